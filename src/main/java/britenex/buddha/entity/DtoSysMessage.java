/*
 * One system message; only its contents are read, one per list row.
 */
package britenex.buddha.entity;

public class DtoSysMessage {
    private int id;
    private String contents;
    private boolean read;

    public String getContents() {
        return contents;
    }
}
