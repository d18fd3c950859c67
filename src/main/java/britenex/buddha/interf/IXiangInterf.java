package britenex.buddha.interf;

/**
 * Told when the user lets go of the dragged flame.
 */
public interface IXiangInterf {
    void startBurning();
}
