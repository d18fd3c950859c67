/*
 * A banner with id, type, title and image; only imgUrl has a getter.
 */
package britenex.buddha.entity;

public class StudyBannerBean {
    private int id;
    private int type;
    private String title;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
