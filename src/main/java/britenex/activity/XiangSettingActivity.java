/*
 * Stores the burn time in seconds and shows and edits it in minutes; the incense type uses the
 * shared seek-bar binding.
 */
package britenex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.SpUtil;

import gdwh.myjs.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 上香设置: incense type (438) and burn time ("xiang_time" in seconds; 439 carries the minutes).
 */
public class XiangSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_setting);
        setTitleBar(R.string.xiang_setting);
        bindSeekBar(R.id.setting_type, "xiang_type", 438);
        EditText minutes = findViewById(R.id.setting_minutes);
        // The 30-minute default is in seconds, and integer division drops leftover seconds; for
        // example, 1830 shows as 30.
        minutes.setText(String.valueOf(SpUtil.getInt(this, "xiang_time", 30 * 60) / 60));
        findViewById(R.id.setting_minutes_save).setOnClickListener(v -> {
            String text = minutes.getText().toString().trim();
            // isDigitsOnly accepts an empty string, hence the separate emptiness test; signs and
            // decimals such as "-5" or "1.5" are ignored without feedback.
            if (TextUtils.isDigitsOnly(text) && !text.isEmpty() && Integer.parseInt(text) > 0) {
                int value = Integer.parseInt(text);
                SpUtil.putInt(this, "xiang_time", value * 60);
                // The event carries minutes as an Integer while the preference holds seconds; for
                // example, 45 posts 45 and stores 2700.
                EventBus.getDefault().post(new EventBusMessage(439, value));
            }
        });
    }
}
