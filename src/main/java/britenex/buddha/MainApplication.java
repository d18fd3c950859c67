/*
 * Keeps the running Application in a static field set in onCreate, so code without a Context, such
 * as UserInfo, can reach preferences. getInstance returns null before that.
 */
package britenex.buddha;

import android.app.Application;

import britenex.buddha.entity.DtoPropsBean;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {
    /**
     * The signed-in user's props, replaced by HomeFragment on event 443.
     */
    public static List<DtoPropsBean> propsList = new ArrayList<>();
    private static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MainApplication getInstance() {
        return instance;
    }
}
