/*
 * A text banner whose only field is its contents string.
 */
package britenex.buddha.entity;

public class TextBannerBean {
    private String contents;

    public String getContents() {
        return contents;
    }
}
