/*
 * Binds each control to its own preference key and posts a distinct EventBus type whenever a value
 * is stored. Listeners read the preference themselves, because the events carry no content. The
 * mode switch, the merit word and the vibration switch are handled here; the two seek bars go
 * through BaseActivity.bindSeekBar.
 */
package britenex.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.SpUtil;

import gdwh.myjs.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 念珠设置: mode (437), knock sound (441), merit word (447), bead type (434) and vibration.
 */
public class NianZhuSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nianzhu_setting);
        setTitleBar(R.string.nianzhu_setting);
        CompoundButton mode = findViewById(R.id.setting_mode);
        // Any nonzero stored mode reads as checked, while the listener writes back only 0 or 1.
        // The state is set before the listener is attached, so loading it neither rewrites the
        // preference nor posts 437.
        mode.setChecked(SpUtil.getInt(this, "toggle_mode", 0) != 0);
        mode.setOnCheckedChangeListener((button, checked) -> {
            SpUtil.putInt(this, "toggle_mode", checked ? 1 : 0);
            EventBus.getDefault().post(new EventBusMessage(437));
        });
        bindSeekBar(R.id.setting_sound, "nianzhu_sound", 441);
        EditText word = findViewById(R.id.setting_word);
        // Typing alone stores nothing; the word is saved and 447 is posted only when the save
        // button is pressed.
        word.setText(SpUtil.getString(this, "nianzhu_word", "功德+1"));
        findViewById(R.id.setting_word_save).setOnClickListener(v -> {
            SpUtil.putString(this, "nianzhu_word", word.getText().toString());
            EventBus.getDefault().post(new EventBusMessage(447));
        });
        bindSeekBar(R.id.setting_type, "nianzhu_type", 434);
        CompoundButton vibration = findViewById(R.id.setting_vibration);
        // Unlike the mode switch, only an exact 1 turns vibration on, and changing it posts no
        // event.
        vibration.setChecked(SpUtil.getInt(this, "vibration_nianzhu", 0) == 1);
        vibration.setOnCheckedChangeListener((button, checked) -> SpUtil.putInt(this, "vibration_nianzhu", checked ? 1 : 0));
    }
}
