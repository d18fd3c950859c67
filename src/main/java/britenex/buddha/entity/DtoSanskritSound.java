/*
 * A playable sound as returned by SoundListAllByType. It is Serializable so MusicPlayerActivity
 * can receive it as the "sanskrit_sound" Intent extra.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoSanskritSound implements Serializable {
    private int id;
    private int type;
    private String title;
    private String singer;
    private String logoUrl;
    private String soundUrl;

    public String getTitle() {
        return title;
    }

    public String getSinger() {
        return singer;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSoundUrl() {
        return soundUrl;
    }
}
