package britenex.buddha.music.appraise;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import gdwh.myjs.R;

/**
 * Decides whether a sound may be played.
 */
public class MusicAppraise {
    private static final MusicAppraise INSTANCE = new MusicAppraise();

    public static MusicAppraise getInstance() {
        return INSTANCE;
    }

    /**
     * True for a signed-in user; anybody else gets the no_login toast and the sign-in screen.
     */
    public boolean canPlay(Activity activity, DtoSanskritSound sound) {
        if (UserInfo.isLogin()) {
            return true;
        }
        Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }
}
