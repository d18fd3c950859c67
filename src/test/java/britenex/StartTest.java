/*
 * Checks that the app starts on the home screen, that a named sign-in sets the user and posts two
 * bus events, and that each home tile opens its screen. All three drive real activities through
 * AppTestBase's helpers (start, startHome, click, next).
 */
package britenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import britenex.activity.ChanActivity;
import britenex.activity.NianZhuActivity;
import britenex.activity.XiangActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.activity.MainActivity;
import britenex.buddha.activity.SignActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.SleepMusicActivity;
import britenex.fragment.HomeFragment;

import gdwh.myjs.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTheHomeTab() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("gdwh.myjs");
        // Only activities the manifest registers for MAIN/LAUNCHER in this package are returned,
        // and the first must be MainActivity; an empty result makes get(0) throw rather than fail
        // the assertion.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, PackageManager.MATCH_ALL);
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        HomeFragment home = startHome();
        assertNotNull(home.getView().findViewById(R.id.nianzhu_layout));
    }

    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBusMessage message) {
            types.add(message.getType());
        }
    }

    @Test
    public void signingInSetsTheUserPostsTheUserEventsAndCloses() {
        Events events = new Events();
        // Registering before the login screen starts means no post made during the sign-in is
        // missed.
        EventBus.getDefault().register(events);
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.login_btn));
        assertFalse("an empty name does not sign in", UserInfo.isLogin());
        ((TextView) login.findViewById(R.id.user_name)).setText("ananda");
        click(login.findViewById(R.id.login_btn));
        assertTrue(UserInfo.isLogin());
        // The list holds exactly 80 then 443, so the empty-name attempt posted nothing and the
        // real sign-in posted these two types in this order.
        assertEquals(List.of(80, 443), events.types);
        assertTrue(login.isFinishing());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        HomeFragment home = startHome();
        Activity activity = home.getActivity();
        // tiles and screens are parallel arrays: the tile at index i must open the screen at index
        // i, so both need the same length and order.
        int[] tiles = {R.id.nianzhu_layout, R.id.xiang_layout, R.id.zuochan_layout, R.id.sign_layout, R.id.view_more_layout};
        Class<?>[] screens = {NianZhuActivity.class, XiangActivity.class, ChanActivity.class, SignActivity.class, SleepMusicActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home.getView().findViewById(tiles[i]));
            Activity opened = next(activity);
            assertEquals(screens[i], opened.getClass());
        }
    }
}
