/*
 * Robolectric tests of NianZhuActivity. They cover counting knocks, the floated word, the knock
 * sound and vibration, the sign-in gate, and sending counts to the server on every 108th knock,
 * every three minutes and on leaving. Auto-knock mode, mute, the background music bar and the
 * settings screen are covered too. Settings are written with SpUtil before or during a screen's
 * life, and server totals are read back by opening a fresh screen, whose today counter loads from
 * the server.
 */
package britenex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.activity.MusicListActivity;
import britenex.activity.NianZhuActivity;
import britenex.activity.NianZhuSettingActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.SpUtil;
import britenex.utils.GeneralUtil;

import gdwh.myjs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class NianZhuTest extends AppTestBase {

    /**
     * Text of each view added to the word layout, in order; filled by the listener that open()
     * installs.
     */
    private final List<String> floatedWords = new ArrayList<>();

    private NianZhuActivity open() throws InterruptedException {
        NianZhuActivity activity = start(NianZhuActivity.class);
        // The today counter stays empty until the server total arrives.
        waitFor(() -> !text(activity, R.id.today_nianzhu_num).isEmpty());
        idleFor(Duration.ofMillis(100)); // the mute icon is set 100 ms after start
        ((ViewGroup) activity.findViewById(R.id.word_animal_layout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                floatedWords.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return activity;
    }

    /**
     * click() idles after each tap, so the tasks posted by one knock run before the next.
     */
    private static void knock(NianZhuActivity activity, int times) {
        for (int i = 0; i < times; i++) {
            click(activity.findViewById(R.id.layout));
        }
    }

    /**
     * Today's total as a newly opened beads screen reads it from the server.
     */
    private String todayOnServer() throws InterruptedException {
        // Lets pending submits reach the server before a new screen reads the total.
        settle();
        return text(open(), R.id.today_nianzhu_num);
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void opensWithTitleBeadTypeAndCounters() throws Exception {
        signIn("ananda");
        // Any activity serves as a context for writing the setting before the screen reads it.
        SpUtil.putInt(Robolectric.setupActivity(Activity.class), "nianzhu_type", 2);
        NianZhuActivity activity = open();
        assertEquals("念珠", text(activity, R.id.title_name));
        ImageView bead = activity.findViewById(R.id.nianzhu_img);
        assertTrue(bead.getDrawable() instanceof AnimationDrawable);
        // Bead type 2 is expected to show the sandalwood animation drawable.
        assertEquals(R.drawable.sandalwood_nianzhu_animal, shownResId(bead));
        assertEquals("本次：0", text(activity, R.id.single_nianzhu_num));
        assertEquals("今日：0", text(activity, R.id.today_nianzhu_num));
    }

    @Test
    public void aKnockCountsFloatsTheWordSoundsAndVibrates() throws Exception {
        signIn("ananda");
        NianZhuActivity activity = open();
        // Written after open(), so these settings take effect on the next knock without reopening
        // the screen.
        SpUtil.putInt(activity, "vibration_nianzhu", 1);
        SpUtil.putInt(activity, "nianzhu_sound", 1);
        knock(activity, 1);
        assertEquals("本次：1", text(activity, R.id.single_nianzhu_num));
        assertEquals("今日：1", text(activity, R.id.today_nianzhu_num));
        assertEquals("功德+1", floatedWords.get(0));
        // Sound setting 1 leads to the nianzhu2 raw file.
        assertTrue(mediaRequests.contains(raw(R.raw.nianzhu2)));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration setting 1 gives a pattern of a 100 ms pause, then 400 ms.
        assertArrayEquals(new long[]{100, 400}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void signedOutTapsAndSettingsOpenTheSignIn() throws Exception {
        NianZhuActivity activity = open();
        // Signed out, a knock counts nothing and opens the sign-in screen with a toast.
        knock(activity, 1);
        assertEquals("本次：0", text(activity, R.id.single_nianzhu_num));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The settings icon is gated the same way.
        click(activity.findViewById(R.id.title_img2));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void every108thKnockPulsesAndPostsTheKnocksSinceTheLastSubmit() throws Exception {
        signIn("ananda");
        NianZhuActivity activity = open();
        // 100 knocks, then the three-minute tick sends them. The next 7 are not sent yet, so the
        // fresh screen reads 100.
        knock(activity, 100);
        idleFor(Duration.ofMinutes(3)); // the auto-submit sends 100
        knock(activity, 7);
        assertEquals("今日：100", todayOnServer());
        // performClick without idling, so the posted tasks can be stepped one at a time below.
        activity.findViewById(R.id.layout).performClick();
        ImageView bead = activity.findViewById(R.id.nianzhu_img);
        shadowOf(Looper.getMainLooper()).runOneTask(); // the debounce reset
        shadowOf(Looper.getMainLooper()).runOneTask(); // the knock
        assertTrue(bead.getAnimation() instanceof ScaleAnimation);
        // The pulse disables taps; after 600 ms they are enabled again.
        assertFalse("blocked during the pulse", activity.findViewById(R.id.layout).isClickable());
        idleFor(Duration.ofMillis(600));
        assertTrue(activity.findViewById(R.id.layout).isClickable());
        assertEquals("the 108th sends the 8 since the last submit", "今日：108", todayOnServer());
    }

    @Test
    public void unsentKnocksGoEveryThreeMinutesAlsoAfterAnIdlePeriodAndOnLeaving() throws Exception {
        signIn("ananda");
        // Built through a controller so that the lifecycle can be driven to destroy at the end.
        ActivityController<NianZhuActivity> controller = Robolectric.buildActivity(NianZhuActivity.class).setup();
        NianZhuActivity activity = controller.get();
        knock(activity, 5);
        // First tick at 3 minutes sends 5.
        idleFor(Duration.ofMinutes(3));
        assertEquals("今日：5", todayOnServer());
        // A tick with nothing unsent passes; the 2 knocks after it go with the following tick, for
        // a total of 7.
        idleFor(Duration.ofMinutes(3));
        knock(activity, 2);
        idleFor(Duration.ofMinutes(3));
        assertEquals("今日：7", todayOnServer());
        knock(activity, 1);
        // Leaving the screen sends the 1 unsent knock, for a total of 8.
        controller.pause().stop().destroy();
        assertEquals("今日：8", todayOnServer());
    }

    @Test
    public void signingInAgainStartsTheSessionCountAndWhatItSendsAfresh() throws Exception {
        signIn("ananda");
        NianZhuActivity activity = open();
        knock(activity, 5);
        idleFor(Duration.ofMinutes(3));
        // Signing in again while the screen stays open resets the session count to 0. The later
        // tick sends only the 2 new knocks: 5 + 2 = 7, and the first 5 are not sent again.
        signIn("ananda");
        assertEquals("本次：0", text(activity, R.id.single_nianzhu_num));
        knock(activity, 2);
        idleFor(Duration.ofMinutes(3));
        assertEquals("今日：7", todayOnServer());
    }

    @Test
    public void autoKnockModeKnocksEveryTwoSecondsForASignedInUserOnly() throws Exception {
        Activity any = Robolectric.setupActivity(Activity.class);
        // Mode 1 is auto-knock. Signed out, opening the screen leads straight to sign-in.
        SpUtil.putInt(any, "toggle_mode", 1);
        NianZhuActivity signedOut = open();
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        signIn("ananda");
        NianZhuActivity activity = open();
        // In auto mode taps are blocked from the start.
        assertFalse(activity.findViewById(R.id.layout).isClickable());
        // At one knock per 2 s, 4 s gives 2 knocks.
        idleFor(Duration.ofSeconds(4));
        assertEquals("本次：2", text(activity, R.id.single_nianzhu_num));
        // 218 s in all reaches the 108th knock at 216 s; the count then holds at 108 and taps stay
        // blocked.
        idleFor(Duration.ofSeconds(214)); // the 108th knock and its pulse
        assertEquals("本次：108", text(activity, R.id.single_nianzhu_num));
        assertFalse("taps stay blocked", activity.findViewById(R.id.layout).isClickable());
    }

    @Test
    public void muteToggleFlipsTheSettingTheIconAndTheKnockSound() throws Exception {
        signIn("ananda");
        NianZhuActivity activity = open();
        ImageView mute = activity.findViewById(R.id.control_music);
        // A fresh screen shows the sound as on, with control_music unset or 0.
        assertEquals(R.drawable.open_music_muyu, shownResId(mute));
        // Muting stores 1 and swaps the icon; the next knock requests no knock sound.
        click(mute);
        assertEquals(1, SpUtil.getInt(activity, "control_music", 0));
        assertEquals(R.drawable.close_music_muyu, shownResId(mute));
        knock(activity, 1);
        assertFalse(mediaRequests.contains(raw(R.raw.nianzhu1)));
        // Unmuting stores 0 and brings back the open icon.
        click(mute);
        assertEquals(0, SpUtil.getInt(activity, "control_music", 1));
        assertEquals(R.drawable.open_music_muyu, shownResId(mute));
    }

    @Test
    public void musicBarPlaysPausesWrapsAndTakesTheListChoice() throws Exception {
        // Not signed in: the music bar works without an account.
        NianZhuActivity activity = open();
        ImageView play = activity.findViewById(R.id.play_or_stop);
        click(play);
        // The first play requests the first background track and shows the playing icon.
        assertTrue(mediaRequests.contains(raw(GeneralUtil.MUSIC_RES_IDS[0])));
        assertEquals(R.drawable.index_music_play, shownResId(play));
        // A second tap pauses and shows the stopped icon.
        click(play);
        assertEquals(R.drawable.stop_muyu, shownResId(play));
        // Index 5 is the last of the six tracks, so next wraps to index 0.
        SpUtil.putInt(activity, "chanyin_select", 5);
        click(activity.findViewById(R.id.next_music));
        assertEquals(0, SpUtil.getInt(activity, "chanyin_select", -1));
        assertEquals(GeneralUtil.SONG_NAMES[0], text(activity, R.id.song_name));
        // The bar's delete button opens the track list rather than closing the bar.
        click(activity.findViewById(R.id.delete_dialog));
        Activity list = next(activity);
        assertEquals(MusicListActivity.class, list.getClass());
        ListView tracks = list.findViewById(R.id.list_view);
        assertEquals(6, tracks.getAdapter().getCount());
        // Picking row 3 stores index 3, closes the list and plays track 3 on the screen below.
        tracks.performItemClick(null, 3, 3);
        idle();
        assertEquals(3, SpUtil.getInt(activity, "chanyin_select", -1));
        assertTrue(list.isFinishing());
        assertEquals(GeneralUtil.SONG_NAMES[3], text(activity, R.id.song_name));
        assertEquals(raw(GeneralUtil.MUSIC_RES_IDS[3]), mediaRequests.get(mediaRequests.size() - 1));
    }

    @Test
    public void settingsAreSavedAndReachTheScreen() throws Exception {
        signIn("ananda");
        NianZhuActivity activity = open();
        click(activity.findViewById(R.id.title_img2));
        Activity settings = next(activity);
        assertEquals(NianZhuSettingActivity.class, settings.getClass());
        ((SeekBar) settings.findViewById(R.id.setting_type)).setProgress(4);
        // Bead type 4 reaches the still-open screen at once and shows the puti animation drawable.
        assertEquals(R.drawable.puti_niazhu_animal, shownResId(activity.findViewById(R.id.nianzhu_img)));
        ((SeekBar) settings.findViewById(R.id.setting_sound)).setProgress(2);
        // Moving the sound bar previews the chosen sound; position 2 plays nianzhu3.
        assertEquals(raw(R.raw.nianzhu3), mediaRequests.get(mediaRequests.size() - 1));
        ((EditText) settings.findViewById(R.id.setting_word)).setText("南无阿弥陀佛");
        // The word is stored through the save button, and the next knock floats it.
        click(settings.findViewById(R.id.setting_word_save));
        ((CompoundButton) settings.findViewById(R.id.setting_vibration)).setChecked(true);
        // Checking vibration stores 1 right away.
        assertEquals(1, SpUtil.getInt(settings, "vibration_nianzhu", 0));
        knock(activity, 1);
        assertEquals("南无阿弥陀佛", floatedWords.get(0));
        ((CompoundButton) settings.findViewById(R.id.setting_mode)).setChecked(true);
        // Turning on auto mode blocks taps on the open screen.
        assertEquals(1, SpUtil.getInt(settings, "toggle_mode", 0));
        assertFalse(activity.findViewById(R.id.layout).isClickable());
        // The earlier manual knock made 1; one auto knock 2 s later makes 2.
        idleFor(Duration.ofSeconds(2));
        assertEquals("本次：2", text(activity, R.id.single_nianzhu_num));
    }

    @Test
    public void backAndTitleCloseTheScreen() throws Exception {
        NianZhuActivity activity = open();
        // Both the back arrow and the title close the screen.
        click(activity.findViewById(R.id.title_back));
        assertTrue(activity.isFinishing());
        NianZhuActivity again = open();
        click(again.findViewById(R.id.title_name));
        assertTrue(again.isFinishing());
    }
}
