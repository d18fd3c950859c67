/*
 * Fetches one page of system messages from the app server on a background thread and appends each
 * message's contents as a row of a plain list. The AsyncTask's background step runs a
 * ListMessageVip call through DataHandle. Its empty-list default means a failed call just leaves
 * the list empty, and onPostExecute fills the adapter on the main thread.
 */
package britenex.buddha.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSysMessage;

import com.google.gson.reflect.TypeToken;

import gdwh.myjs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The system messages, one line each.
 */
public class SystemMessageActivity extends BaseActivity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitleBar(R.string.system_message);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        // The arguments are pageIndex 1 and pageSize 10, read back as params[0] and params[1].
        new ListMessageVip().executeOnExecutor(Executors.newCachedThreadPool(), 1, 10);
    }

    private class ListMessageVip extends AsyncTask<Integer, Void, List<DtoSysMessage>> {
        @Override
        protected List<DtoSysMessage> doInBackground(Integer... params) {
            return new DataHandle<List<DtoSysMessage>>(new ArrayList<>())
                    .appCallPost(AppCallPost.ListMessageVip(params[0], params[1]), new TypeToken<List<DtoSysMessage>>() {
                    }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> list) {
            // The list is never null here, because getResult falls back to the empty list given to
            // DataHandle.
            for (DtoSysMessage message : list) {
                adapter.add(message.getContents());
            }
        }
    }
}
