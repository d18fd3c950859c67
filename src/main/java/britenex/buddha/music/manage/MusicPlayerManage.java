package britenex.buddha.music.manage;

import android.content.Context;
import android.media.MediaPlayer;

import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the sounds of a list, one at a time, from their audio URLs. One per app.
 */
public class MusicPlayerManage {
    private static MusicPlayerManage instance;
    private final Context context;
    private final List<DtoSanskritSound> playList = new ArrayList<>();
    private int index;
    private MediaPlayer player;
    /**
     * Whether the user wants sound: set at once, the player follows when it is prepared.
     */
    private boolean playing;

    private MusicPlayerManage(Context context) {
        this.context = context;
    }

    /**
     * The app's player.
     */
    public static synchronized MusicPlayerManage getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new MusicPlayerManage(app);
        }
        return instance;
    }

    /**
     * Plays sound i of the list and sets the home tab's "index_music" flag.
     */
    public void startPlaying(List<DtoSanskritSound> list, int i) {
        playList.clear();
        playList.addAll(list);
        SpUtil.putBoolean(context, "index_music", true);
        play(i);
    }

    /**
     * The current sound, or null when nothing was started.
     */
    public DtoSanskritSound getCurrentSound() {
        return playList.isEmpty() ? null : playList.get(index);
    }

    /**
     * Playing or not.
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Pause.
     */
    public void pause() {
        playing = false;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Play: resumes the current sound.
     */
    public void resume() {
        if (player == null) {
            if (getCurrentSound() != null) {
                play(index);
            }
            return;
        }
        playing = true;
        if (!player.isPlaying()) {
            player.start();
        }
    }

    /**
     * Next sound, wrapping after the last.
     */
    public void playNext() {
        if (!playList.isEmpty()) {
            play((index + 1) % playList.size());
        }
    }

    private void play(int i) {
        index = i;
        playing = true;
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(playList.get(i).getSoundUrl());
            player.setLooping(true);
            player.setOnPreparedListener(mp -> {
                if (playing) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
