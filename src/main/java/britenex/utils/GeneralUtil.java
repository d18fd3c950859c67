package britenex.utils;

import gdwh.myjs.R;

/**
 * The six background tracks: entry i of each array describes the same track.
 */
public class GeneralUtil {
    public static final int[] MUSIC_RES_IDS = {R.raw.chanyin1, R.raw.chanyin2, R.raw.chanyin3, R.raw.chanyin4, R.raw.chanyin5, R.raw.chanyin6};
    public static final int[] COVER_RES_IDS = {R.drawable.chanyin_cover1, R.drawable.chanyin_cover2, R.drawable.chanyin_cover3,
            R.drawable.chanyin_cover4, R.drawable.chanyin_cover5, R.drawable.chanyin_cover6};
    public static final String[] SONG_NAMES = {"大悲咒", "心经", "六字大明咒", "药师咒", "往生咒", "阿弥陀佛"};
}
