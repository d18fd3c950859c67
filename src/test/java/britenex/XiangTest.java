/*
 * Tests the incense screen: its unlit start, lighting by dragging the flame, the timed burn, the
 * settings screen and the music bar. Burn state is read back from the views and from the values
 * SpUtil stores, and two tests take the burn's ticks out of its own timer so that half an hour
 * runs in a loop.
 */
package britenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.activity.XiangActivity;
import britenex.activity.XiangSettingActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.SpUtil;
import britenex.utils.GeneralUtil;

import gdwh.myjs.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;

public class XiangTest extends AppTestBase {

    /**
     * Gives the R.drawable id the view's background was inflated from, via Robolectric's shadow,
     * so tests can compare resource ids.
     */
    private static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String countdown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.xiang_countdown)).getText().toString();
    }

    private static void assertUnlit(XiangActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fire_xiang).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.xiang_countdown).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.top_xiang).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.gif_img).getVisibility());
    }

    /**
     * Drags the flame up by 300 px and lets go.
     */
    private static void dragFlame(XiangActivity activity) {
        View flame = activity.findViewById(R.id.fire_xiang);
        long t = SystemClock.uptimeMillis();
        flame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        flame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200, 0));
        // The flame follows the finger exactly: 200 - 500 = -300.
        assertEquals(-300f, flame.getTranslationY(), 0f);
        flame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 200, 0));
        assertEquals(0f, flame.getTranslationY(), 0f);
        // Lets any work posted during the release run before the caller checks the screen.
        idle();
    }

    /**
     * Waits for the burn's first tick, then stops its one-second timer: the test delivers the
     * ticks itself through the returned handler.
     */
    private static Handler takeOverTicks(XiangActivity activity) throws Exception {
        // Waits until the stored remaining time has reached 1799, after the burn's first tick.
        waitFor(() -> SpUtil.getInt(activity, "xiang_surplus_time", -1) == 1799);
        // Reads the private fields named timer and handler by reflection, so renaming either in
        // XiangActivity makes this throw NoSuchFieldException.
        Field timer = XiangActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(activity)).cancel();
        Field handlerField = XiangActivity.class.getDeclaredField("handler");
        handlerField.setAccessible(true);
        Handler handler = (Handler) handlerField.get(activity);
        // Drops any tick already queued, so none arrives on top of the ones the test delivers.
        handler.removeMessages(1);
        return handler;
    }

    private static void ticks(Handler handler, int count) {
        for (int i = 0; i < count; i++) {
            // Calls handleMessage directly, so each tick runs at once on the test's thread, one
            // second of burn per call.
            handler.handleMessage(handler.obtainMessage(1));
        }
    }

    private static int stickHeight(XiangActivity activity) {
        return activity.findViewById(R.id.xiang_img).getLayoutParams().height;
    }

    @Test
    public void opensUnlitWithTheChosenIncense() {
        // The incense type is stored through a plain Activity before XiangActivity starts, so the
        // screen picks it up when it is created.
        SpUtil.putInt(start(Activity.class), "xiang_type", 3);
        XiangActivity activity = start(XiangActivity.class);
        assertEquals("上香", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        assertUnlit(activity);
        assertEquals(R.drawable.sandalwood_xiang, background(activity, R.id.xiang_img));
        assertEquals(R.drawable.bottom_sandalwood_xiang, background(activity, R.id.bottom_xiang_img));
    }

    @Test
    public void draggingTheFlameLightsTheIncenseForASignedInUserOnly() throws Exception {
        XiangActivity signedOut = start(XiangActivity.class);
        dragFlame(signedOut);
        assertUnlit(signedOut);
        // A signed-out drag leaves the incense unlit and starts LoginActivity instead, with a
        // toast.
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        signIn("ananda");
        XiangActivity activity = start(XiangActivity.class);
        dragFlame(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xiang_countdown).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_xiang).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gif_img).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fire_xiang).getVisibility());
        // While burning, the stick switches to the default burning drawable whatever type is
        // chosen.
        assertEquals(R.drawable.center_default_xiang, background(activity, R.id.xiang_img));
        waitFor(() -> countdown(activity).equals("29:59"));
        assertEquals("29:59", countdown(activity));
        assertEquals(1798, SpUtil.getInt(activity, "xiang_surplus_time", 0));
    }

    @Test
    public void theStickShortensBySixthsAndTheEndBringsBackTheUnlitState() throws Exception {
        signIn("ananda");
        XiangActivity activity = start(XiangActivity.class);
        dragFlame(activity);
        Handler ticks = takeOverTicks(activity);
        // The full stick is 211 px. Each 300 ticks, a sixth of the burn, cuts it to a truncated
        // sixth-multiple: 211*5/6 = 175.8 gives 175, then 140, 105, 70, 35.
        assertEquals(211, stickHeight(activity));
        int[] heights = {175, 140, 105, 70, 35};
        for (int step = 0; step < 5; step++) {
            ticks(ticks, 300);
            assertEquals(heights[step], stickHeight(activity));
        }
        // 1799 - 5 * 300 = 299 seconds left.
        assertEquals(299, SpUtil.getInt(activity, "xiang_surplus_time", 0));
        ticks(ticks, 300);
        assertEquals("00:00", countdown(activity));
        // These 300 ticks go one past the 299 left, yet the stored time reads 0, not -1.
        assertEquals(0, SpUtil.getInt(activity, "xiang_surplus_time", -1));
        assertUnlit(activity);
        // Ending the burn also restores the full stick height.
        assertEquals(211, stickHeight(activity));
    }

    @Test
    public void settingsChangeTheIncenseAndTheBurnTimeEndingABurn() throws Exception {
        signIn("ananda");
        XiangActivity activity = start(XiangActivity.class);
        dragFlame(activity);
        click(activity.findViewById(R.id.title_img2));
        Activity settings = next(activity);
        assertEquals(XiangSettingActivity.class, settings.getClass());
        ((SeekBar) settings.findViewById(R.id.setting_type)).setProgress(2);
        // Moving the seek bar stores the type at once, and the still-open incense screen redraws
        // its stick with the new incense.
        assertEquals(2, SpUtil.getInt(activity, "xiang_type", 0));
        assertEquals(R.drawable.osmanthus_xiang, background(activity, R.id.xiang_img));
        ((EditText) settings.findViewById(R.id.setting_minutes)).setText("45");
        click(settings.findViewById(R.id.setting_minutes_save));
        // The minutes typed in are stored as seconds: 45 * 60 = 2700.
        assertEquals(45 * 60, SpUtil.getInt(activity, "xiang_time", 0));
        // Saving a new burn time puts out the running burn.
        assertUnlit(activity);
        dragFlame(activity);
        assertEquals("45:00", countdown(activity));
    }

    @Test
    public void musicBarPlaysWrapsAndTakesTheListChoice() throws Exception {
        XiangActivity activity = start(XiangActivity.class);
        ImageView play = activity.findViewById(R.id.play_or_stop);
        click(play);
        assertEquals(raw(GeneralUtil.MUSIC_RES_IDS[0]), mediaRequests.get(mediaRequests.size() - 1));
        // The button shows index_music_play while a track plays and stop_muyu once it is stopped.
        assertEquals(R.drawable.index_music_play, shownResId(play));
        click(play);
        assertEquals(R.drawable.stop_muyu, shownResId(play));
        SpUtil.putInt(activity, "chanyin_select", 5);
        click(activity.findViewById(R.id.next_music));
        // Next from stored index 5 gives 0, so the choice wraps past the last track.
        assertEquals(0, SpUtil.getInt(activity, "chanyin_select", -1));
        click(activity.findViewById(R.id.delete_dialog));
        ListView tracks = next(activity).findViewById(R.id.list_view);
        // Taps the fifth track, index 4, in the list the delete_dialog button opens; idle lets the
        // choice reach the incense screen.
        tracks.performItemClick(null, 4, 4);
        idle();
        assertEquals(GeneralUtil.SONG_NAMES[4], ((TextView) activity.findViewById(R.id.song_name)).getText().toString());
        assertEquals(raw(GeneralUtil.MUSIC_RES_IDS[4]), mediaRequests.get(mediaRequests.size() - 1));
    }

    @Test
    public void backAndTitleCloseTheScreen() {
        XiangActivity activity = start(XiangActivity.class);
        click(activity.findViewById(R.id.title_back));
        assertTrue(activity.isFinishing());
        XiangActivity again = start(XiangActivity.class);
        // The title text closes the screen just as the back arrow does.
        click(again.findViewById(R.id.title_name));
        assertTrue(again.isFinishing());
    }
}
