package britenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import britenex.buddha.activity.MainActivity;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.login.activity.LoginActivity;
import britenex.fragment.HomeFragment;

import gdwh.myjs.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AppServer;

/**
 * Starts a fresh stand-in server for each test, points the app at it, and offers the steps a user takes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppServer server;
    /**
     * Every data source that a MediaPlayer was given in this test, in order.
     */
    protected final List<DataSource> mediaRequests = new ArrayList<>();

    @Before
    public void pointAtServer() throws Exception {
        server = new AppServer(0);
        DataHandle.serverUrl = server.callUrl();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            mediaRequests.add(dataSource);
            return new MediaInfo(1000, 0);
        });
    }

    /**
     * Stops the server and drops the subscribers of this test's screens.
     */
    @After
    public void reset() throws Exception {
        server.stop();
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (background tasks and HTTP meanwhile).
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /**
     * Lets answers that change nothing visible arrive.
     */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(10);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out a view on a 1080 px wide screen, so that its children exist.
     */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 2000);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    /**
     * The activity that the given one started last, created and shown.
     */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static DataSource raw(int resId) {
        return DataSource.toDataSource("android.resource://gdwh.myjs/" + resId);
    }

    protected static int shownResId(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected static HomeFragment startHome() throws InterruptedException {
        FragmentActivity activity = start(MainActivity.class);
        idle();
        return (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    protected static void signIn(String name) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        click(login.findViewById(R.id.login_btn));
    }
}
