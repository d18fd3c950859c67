/*
 * Robolectric tests of the home fragment, run against the test server from AppTestBase. They cover
 * the text banner, the message banner, the image carousel, pull-to-refresh, the sound grid, the
 * unread dot and the props reload on event 443. Each test opens the home screen and waits on the
 * looper until network answers have been applied. It then moves the clock forward with idleFor to
 * check the 3-second cycles and the 500 ms refresh end.
 */
package britenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import britenex.buddha.MainApplication;
import britenex.buddha.activity.SystemMessageActivity;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.fragment.HomeFragment;

import gdwh.myjs.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class HomeTest extends AppTestBase {

    /**
     * Advances the paused main looper's clock and runs each task that falls due, so the 3000 ms
     * periods pass without real waiting.
     */
    private static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A variant of the base helper that reads from a view root, since the fragment's views are not
     * in an activity passed to the test.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void textBannerShowsAndCyclesTheServerLines() throws Exception {
        View root = startHome().getView();
        // The banner starts empty and fills only once the server answer is applied, so a non-empty
        // text means it has loaded.
        waitFor(() -> !text(root, R.id.banner_view).isEmpty());
        assertEquals("诸恶莫作，众善奉行", text(root, R.id.banner_view));
        // One 3000 ms step moves the banner from the first server line to the second.
        idleFor(3000);
        assertEquals("自净其意，是诸佛教", text(root, R.id.banner_view));
    }

    @Test
    public void withoutNetworkTheTextBannerIsNotRequested() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, a connectivity check reports that the device is offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        View root = startHome().getView();
        RecyclerView grid = root.findViewById(R.id.recycler_view);
        // The grid still fills while offline, so waiting on it shows the screen has loaded while
        // the banner request was skipped.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals("", text(root, R.id.banner_view));
        // Empty but still visible: a skipped request leaves the banner as it was, while a failed
        // one hides it.
        assertEquals(View.VISIBLE, root.findViewById(R.id.banner_view).getVisibility());
    }

    @Test
    public void serverDownGivesDefaultResultsAndHidesTheEmptyTextBanner() throws Exception {
        // Nothing listens on port 1 of localhost, so every request fails.
        DataHandle.serverUrl = "http://localhost:1/appcall";
        View root = startHome().getView();
        waitFor(() -> root.findViewById(R.id.banner_view).getVisibility() == View.GONE);
        assertEquals(View.GONE, root.findViewById(R.id.banner_view).getVisibility());
        // A failure hides the message banner too and leaves the sound grid empty.
        assertEquals(View.GONE, root.findViewById(R.id.banner_view_message_layout).getVisibility());
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void messageBannerShowsCyclesAndOpensTheMessages() throws Exception {
        HomeFragment home = startHome();
        View root = home.getView();
        waitFor(() -> root.findViewById(R.id.banner_view_message_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.banner_view_message_layout).getVisibility());
        assertEquals("欢迎来到佛缘", text(root, R.id.banner_view_message));
        idleFor(3000);
        assertEquals("今日共修：念佛一百零八遍", text(root, R.id.banner_view_message));
        // The click is checked through the intent it recorded; no messages screen is created.
        click(root.findViewById(R.id.banner_view_message));
        assertEquals(SystemMessageActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void carouselShowsTheType91BannersAndTurnsByItself() throws Exception {
        CarouselFigureView carousel = startHome().getView().findViewById(R.id.carousel_figure_view);
        // The carousel gets an adapter only once its banners arrive.
        waitFor(() -> carousel.getAdapter() != null);
        assertEquals(2, carousel.getAdapter().getCount());
        assertEquals(0, carousel.getCurrentItem());
        // With 2 pages: 0 moves to 1 after 3000 ms and wraps back to 0 after another 3000 ms.
        idleFor(3000);
        assertEquals(1, carousel.getCurrentItem());
        idleFor(3000);
        assertEquals(0, carousel.getCurrentItem());
    }

    @Test
    public void pullingDownReloadsCarouselAndMessagesThenEndsAfter500ms() throws Exception {
        View root = startHome().getView();
        CarouselFigureView carousel = root.findViewById(R.id.carousel_figure_view);
        waitFor(() -> carousel.getAdapter() != null);
        // Kept so that the reload can be told apart: a refresh installs a new adapter instance.
        PagerAdapter first = carousel.getAdapter();
        View refresh = root.findViewById(R.id.smart_refresh);
        // The refresh layout's first child is the content that moves down during the pull.
        View content = ((android.view.ViewGroup) refresh).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag from y 10 down to y 600, far enough to start a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 600, 0));
        // Right after release the content is still offset while the refresh runs.
        assertTrue(content.getTranslationY() > 0);
        waitFor(() -> carousel.getAdapter() != first);
        assertNotSame(first, carousel.getAdapter());
        // The refresh ends 500 ms after the reload, and the content returns to offset 0.
        idleFor(500);
        assertEquals(0f, content.getTranslationY(), 0f);
    }

    @Test
    public void soundGridShowsTheType5SoundsInFourColumnsAlsoInARecreatedView() throws Exception {
        HomeFragment home = startHome();
        RecyclerView grid = home.getView().findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(4, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Laying out makes the grid create child views, so the second cell's title can be read.
        layOut(grid);
        assertEquals("心经", ((TextView) grid.getChildAt(1).findViewById(R.id.sound_title)).getText().toString());
        // Detaching and attaching again rebuild the fragment's view on the same fragment instance,
        // so the view setup runs a second time.
        home.getParentFragmentManager().beginTransaction().detach(home).commitNow();
        home.getParentFragmentManager().beginTransaction().attach(home).commitNow();
        RecyclerView again = home.getView().findViewById(R.id.recycler_view);
        waitFor(() -> again.getAdapter().getItemCount() > 0);
        // settle lets any later answer arrive, so a repeated load would show as more than 3 items.
        settle();
        assertEquals("each sound once", 3, again.getAdapter().getItemCount());
    }

    @Test
    public void unreadDotOnlyForASignedInUserWithUnreadMessages() throws Exception {
        HomeFragment home = startHome();
        View dot = home.getView().findViewById(R.id.land_chat_tip);
        // Signed out, pending answers may arrive, and the dot must stay hidden.
        settle();
        assertEquals(View.GONE, dot.getVisibility());
        signIn("ananda");
        // Called by hand to run the refresh that showing the tab again would run.
        home.onHiddenChanged(false);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void event443ReplacesThePropsOnlyWithANonEmptyList() throws Exception {
        startHome();
        // A marker entry that has to survive the refused request.
        DtoPropsBean kept = new DtoPropsBean();
        MainApplication.propsList.clear();
        MainApplication.propsList.add(kept);
        // Posting event 443 makes the home screen request props. Signed out, the request is
        // refused and the list keeps its entries.
        EventBus.getDefault().post(new EventBusMessage(443));
        settle();
        assertEquals("signed out: the server refuses, the list stays", 1, MainApplication.propsList.size());
        assertTrue(MainApplication.propsList.contains(kept));
        signIn("ananda");
        // After sign-in the test waits, with no second post, until the two server props have
        // replaced the marker.
        waitFor(() -> MainApplication.propsList.size() == 2);
        assertEquals("莲花灯", MainApplication.propsList.get(0).getName());
    }
}
