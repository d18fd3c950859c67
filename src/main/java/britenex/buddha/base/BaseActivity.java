package britenex.buddha.base;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.SpUtil;

import gdwh.myjs.R;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends FragmentActivity {

    /**
     * Sets the content view. With fitsStatusBar false the content is drawn under a transparent
     * status bar, and the layout adds its own status-bar spacer.
     */
    public void setContentView(int layoutResID, boolean fitsStatusBar) {
        if (!fitsStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(layoutResID);
    }

    /**
     * For the plain screens: the title bar's text, and its back button closes the screen.
     */
    protected void setTitleBar(int titleResId) {
        ((TextView) findViewById(R.id.title_name)).setText(titleResId);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }

    /**
     * For the settings screens: the seek bar shows the int setting under key, and each change
     * saves it and posts eventType.
     */
    protected void bindSeekBar(int seekBarId, String key, int eventType) {
        SeekBar seekBar = findViewById(seekBarId);
        seekBar.setProgress(SpUtil.getInt(this, key, 0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                SpUtil.putInt(BaseActivity.this, key, progress);
                EventBus.getDefault().post(new EventBusMessage(eventType));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
