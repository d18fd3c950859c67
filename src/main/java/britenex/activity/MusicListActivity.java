/*
 * Fills the shared list layout with GeneralUtil.SONG_NAMES, so a row's position is the track's
 * index in that array. A tap stores that index as an int preference, posts an event, and closes
 * the screen.
 */
package britenex.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.SpUtil;
import britenex.utils.GeneralUtil;

import gdwh.myjs.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The six background tracks; a tap chooses one ("chanyin_select", event 442) and closes.
 */
public class MusicListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitleBar(R.string.music_list);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, GeneralUtil.SONG_NAMES));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The choice is saved before the event is posted, so a subscriber that reads
            // "chanyin_select" on 442 already sees the new index.
            SpUtil.putInt(this, "chanyin_select", position);
            EventBus.getDefault().post(new EventBusMessage(442));
            finish();
        });
    }
}
