/*
 * Shows the sound passed as an Intent extra (title, singer and circular cover) and drives the
 * shared MusicPlayerManage with a play/pause toggle and a next button. The icon is redrawn from
 * the manager's playing flag after each action. Next shows whatever the manager then reports as
 * current, and the activity keeps no playback state of its own.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.manage.MusicPlayerManage;

import gdwh.myjs.R;

/**
 * The sound from "sanskrit_sound", with play/pause and next through MusicPlayerManage.
 */
public class MusicPlayerActivity extends BaseActivity {
    private ImageView playOrStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        setTitleBar(R.string.music_player);
        findViewById(R.id.delete_dialog).setVisibility(View.GONE);
        playOrStop = findViewById(R.id.play_or_stop);
        MusicPlayerManage player = MusicPlayerManage.getInstance(this);
        // Only the extra is shown at start; playback was begun by the caller, for example
        // SleepMusicActivity calls startPlaying before opening this screen.
        showSound((DtoSanskritSound) getIntent().getSerializableExtra("sanskrit_sound"));
        playOrStop.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.resume();
            }
            // isPlaying reflects the manager's flag, which pause and resume set at once, so the
            // icon changes even before an asynchronous prepare finishes.
            showPlayState();
        });
        findViewById(R.id.next_music).setOnClickListener(v -> {
            player.playNext();
            showSound(player.getCurrentSound());
        });
    }

    private void showSound(DtoSanskritSound sound) {
        // A missing extra, or an empty play list after next, leaves the views as they were.
        if (sound == null) {
            return;
        }
        ((TextView) findViewById(R.id.song_name)).setText(sound.getTitle());
        ((TextView) findViewById(R.id.singer_name)).setText(sound.getSinger());
        ImageLoadingManage.loadImage(this, sound.getLogoUrl(), findViewById(R.id.music_cover), new GlideCircleTransform(this), R.drawable.music_sheet_bg);
        showPlayState();
    }

    private void showPlayState() {
        playOrStop.setImageResource(MusicPlayerManage.getInstance(this).isPlaying() ? R.drawable.index_music_play : R.drawable.index_music_stop);
    }
}
