/*
 * Robolectric tests of playing sounds: the sign-in gate on sound cells and on the message icon,
 * the full player screen, the mini player bar on the home screen, and the more-sounds list. Played
 * files are checked against the data sources that AppTestBase records from every MediaPlayer.
 */
package britenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.activity.MainActivity;
import britenex.buddha.activity.SystemMessageActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.SleepMusicActivity;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.SpUtil;

import gdwh.myjs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class MusicTest extends AppTestBase {

    /**
     * Waits for the sounds and taps cell i; returns the player screen that opened, or null.
     */
    private static Activity tapSound(Activity activity, int i) throws InterruptedException {
        // The grid fills from the server asynchronously, so its items are awaited first.
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // Laying out gives findViewHolderForAdapterPosition a holder for cell i.
        layOut(grid);
        click(grid.findViewHolderForAdapterPosition(i).itemView);
        // peek leaves the intent in place, so next(activity) can still take it. Only an intent for
        // the player yields a screen; any other gives null.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        return started == null || !started.getComponent().getClassName().equals(MusicPlayerActivity.class.getName()) ? null : next(activity);
    }

    private boolean played(String file) {
        // The file URL is built from the call URL by replacing /appcall with /files/ and the file
        // name.
        return mediaRequests.contains(DataSource.toDataSource(server.callUrl().replace("/appcall", "/files/" + file)));
    }

    @Test
    public void tappingASoundIsGatedThenPlaysItAndOpensThePlayer() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
                // Signed out, a tap opens no player; a toast and a sign-in intent follow instead.
                assertNull(tapSound(home.get(), 1));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        // No MediaPlayer was given the second sound's file.
        assertFalse(played("sound2.wav"));

        signIn("ananda");
        Activity player = tapSound(home.get(), 1);
        // The player receives the tapped sound as a serializable extra.
        assertEquals("心经", ((DtoSanskritSound) player.getIntent().getSerializableExtra("sanskrit_sound")).getTitle());
        assertEquals("心经", text(player, R.id.song_name));
        assertTrue(played("sound2.wav"));
        // Opening the player from a tap also starts playback.
        assertTrue(MusicPlayerManage.getInstance(player).isPlaying());
        // The play button now pauses, and its icon switches to the stop drawable.
        click(player.findViewById(R.id.play_or_stop));
        assertFalse(MusicPlayerManage.getInstance(player).isPlaying());
        assertEquals(R.drawable.index_music_stop, shownResId(player.findViewById(R.id.play_or_stop)));
        // Next from the second sound moves to the third title and file.
        click(player.findViewById(R.id.next_music));
        assertEquals("往生咒", text(player, R.id.song_name));
        assertTrue(played("sound3.wav"));
    }


    @Test
    public void miniPlayerBarFollowsThePlayerAndDeleteHidesIt() throws Exception {
        // Signed in before the home screen is built, so taps are not gated.
        signIn("ananda");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        View bar = activity.findViewById(R.id.music_dialog_layout);
        assertEquals("no sound yet", View.GONE, bar.getVisibility());
        tapSound(activity, 0);
        // Starting a sound stores the index_music flag, which the bar depends on.
        assertTrue(SpUtil.getBoolean(activity, "index_music"));
        // Pause and resume make the home screen refresh the bar from that state.
        home.pause().resume();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("大悲咒", text(activity, R.id.song_name));
        assertEquals("妙音", text(activity, R.id.singer_name));
        ImageView playOrStop = activity.findViewById(R.id.play_or_stop);
        assertEquals(R.drawable.index_music_play, shownResId(playOrStop));
        click(playOrStop);
        assertFalse(MusicPlayerManage.getInstance(activity).isPlaying());
        assertEquals(R.drawable.index_music_stop, shownResId(playOrStop));
        // Tapping the bar itself resumes playback and brings back the play icon.
        click(bar);
        assertTrue(MusicPlayerManage.getInstance(activity).isPlaying());
        assertEquals(R.drawable.index_music_play, shownResId(playOrStop));
        // Next from the first sound loads the second, with its own singer text and file.
        click(activity.findViewById(R.id.next_music));
        assertEquals("心经", text(activity, R.id.song_name));
        assertEquals("未知", text(activity, R.id.singer_name));
        assertTrue(played("sound2.wav"));
        // Delete hides the bar and stops playback, and the flag is cleared so that a later resume
        // keeps the bar hidden.
        click(activity.findViewById(R.id.delete_dialog));
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(MusicPlayerManage.getInstance(activity).isPlaying());
        home.pause().resume();
        assertEquals("the cleared flag keeps it hidden", View.GONE, bar.getVisibility());
    }

    @Test
    public void messageIconIsGatedThenOpensTheMessages() throws Exception {
        MainActivity activity = start(MainActivity.class);
        // Signed out, the message icon gives the same toast and sign-in intent as a sound cell.
        click(activity.findViewById(R.id.land_chat_iv));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        signIn("ananda");
        click(activity.findViewById(R.id.land_chat_iv));
        Activity messages = next(activity);
        assertEquals(SystemMessageActivity.class, messages.getClass());
        ListView list = messages.findViewById(R.id.list_view);
        // The list fills from the server: three entries, starting with the welcome line.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("欢迎来到佛缘", list.getAdapter().getItem(0));
    }

    @Test
    public void viewMoreListsTheSoundsAndATapPlaysAsOnTheHomeTab() throws Exception {
        signIn("ananda");
        // The list screen is opened directly; cell 2 plays the third file and shows that sound's
        // singer.
        SleepMusicActivity more = start(SleepMusicActivity.class);
        Activity player = tapSound(more, 2);
        assertEquals("往生咒", text(player, R.id.song_name));
        assertEquals("清音", text(player, R.id.singer_name));
        assertTrue(played("sound3.wav"));
    }
}
