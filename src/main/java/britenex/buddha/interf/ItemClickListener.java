/*
 * Receives the tapped position and its item, typed as Object.
 */
package britenex.buddha.interf;

public interface ItemClickListener {
    void onItemClick(int i, Object obj);
}
