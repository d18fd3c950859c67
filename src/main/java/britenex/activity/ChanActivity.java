/*
 * Shows the shared activity_list layout under the zuochan title string, with a back button that
 * closes the screen.
 */
package britenex.activity;

import android.os.Bundle;

import britenex.buddha.base.BaseActivity;

import gdwh.myjs.R;

/**
 * 坐禅
 */
public class ChanActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitleBar(R.string.zuochan);
    }
}
