/*
 * A prop's id and name, exposed read-only through getters.
 */
package britenex.buddha.entity;

public class DtoPropsBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
