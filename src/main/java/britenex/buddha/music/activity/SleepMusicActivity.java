/*
 * Loads up to twelve sounds of type 5 in the background and shows them in a four-column grid.
 * soundList backs both the adapter and the play queue. A tap that MusicAppraise allows hands the
 * whole list and the tapped index to MusicPlayerManage, then opens MusicPlayerActivity with that
 * sound. The sign-in check happens per tap, so the grid loads for anyone.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.adapter.SleepMusicAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicPlayerManage;

import com.google.gson.reflect.TypeToken;

import gdwh.myjs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The sounds of the home tab's grid; a tap plays as there.
 */
public class SleepMusicActivity extends BaseActivity {
    private final List<DtoSanskritSound> soundList = new ArrayList<>();
    private SleepMusicAdapter soundAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_music);
        setTitleBar(R.string.view_more);
        soundAdapter = new SleepMusicAdapter(this, (i, obj) -> {
            DtoSanskritSound sound = (DtoSanskritSound) obj;
            // When canPlay refuses, it has already shown the toast and opened sign-in, so nothing
            // more is needed here.
            if (MusicAppraise.getInstance().canPlay(this, sound)) {
                // Index i matches soundList because the adapter holds a copy of this same list in
                // the same order.
                MusicPlayerManage.getInstance(this).startPlaying(soundList, i);
                startActivity(new Intent(this, MusicPlayerActivity.class).putExtra("sanskrit_sound", sound));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(soundAdapter);
        // The arguments map to type 5, pageIndex 1 and pageSize 12 as params[0] to params[2].
        new ListAllByType().executeOnExecutor(Executors.newCachedThreadPool(), 5, 1, 12);
    }

    private class ListAllByType extends AsyncTask<Integer, Void, List<DtoSanskritSound>> {
        @Override
        protected List<DtoSanskritSound> doInBackground(Integer... params) {
            return new DataHandle<List<DtoSanskritSound>>(new ArrayList<>())
                    .appCallPost(AppCallPost.SoundListAllByType(params[0], params[1], params[2]), new TypeToken<List<DtoSanskritSound>>() {
                    }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> list) {
            // soundList is kept as the queue source and then copied into the adapter; a failed
            // call adds the empty default and shows nothing.
            soundList.addAll(list);
            soundAdapter.refreshData(soundList);
        }
    }
}
