package britenex.buddha.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;

import gdwh.myjs.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-in stand-in: a name signs the user in, with no password and no server. Today's total (80)
 * and the props (443) depend on the user, so both are reloaded.
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleBar(R.string.login);
        EditText userName = findViewById(R.id.user_name);
        findViewById(R.id.login_btn).setOnClickListener(v -> {
            String name = userName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            UserInfo.login(this, name);
            EventBus.getDefault().post(new EventBusMessage(80));
            EventBus.getDefault().post(new EventBusMessage(443));
            finish();
        });
    }
}
