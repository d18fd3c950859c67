/*
 * Shows the shared activity_list layout under the sign title string, with a back button that
 * closes the screen.
 */
package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.base.BaseActivity;

import gdwh.myjs.R;

/**
 * 签到
 */
public class SignActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitleBar(R.string.sign);
    }
}
