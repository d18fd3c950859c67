/*
 * Runs the app's home screen. onCreateView binds the layout's views, and then onViewCreated
 * registers with EventBus, sizes the status-bar spacer and starts background tasks for the text
 * banner, the system-message banner, the image carousel and a grid of sounds. onResume, and every
 * return from hidden, fetches the unread-message count and refreshes the mini music bar from the
 * MusicPlayerManage singleton. Each inner AsyncTask sends one AppCallPost request through
 * DataHandle with a Gson TypeToken, and returns null or 0 on failure. Each onPostExecute then
 * updates the views. An EventBus message of type 443 reloads MainApplication.propsList.
 * onDestroyView unbinds the views, unregisters from EventBus and cancels only the props task.
 */
package britenex.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.activity.ChanActivity;
import britenex.activity.NianZhuActivity;
import britenex.activity.XiangActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.activity.SignActivity;
import britenex.buddha.activity.SystemMessageActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.TextBannerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.SleepMusicActivity;
import britenex.buddha.music.adapter.SleepMusicAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.widget.RoundImage;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;

import gdwh.myjs.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.land_chat_iv)
    ImageView landChatIv;
    @Bind(R.id.land_chat_tip)
    View landChatTip;
    @Bind(R.id.land_chat_layout)
    RelativeLayout landChatLayout;
    @Bind(R.id.banner_view)
    TextBannerView bannerView;
    @Bind(R.id.search_btn)
    FrameLayout searchBtn;
    @Bind(R.id.banner_view_message)
    TextBannerView bannerViewMessage;
    @Bind(R.id.banner_view_message_layout)
    LinearLayout bannerViewMessageLayout;
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView carouselFigureView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.nianzhu_layout)
    LinearLayout nianzhuLayout;
    @Bind(R.id.xiang_layout)
    LinearLayout xiangLayout;
    @Bind(R.id.zuochan_layout)
    LinearLayout zuochanLayout;
    @Bind(R.id.sign_layout)
    LinearLayout signLayout;
    @Bind(R.id.more_img)
    ImageView moreImg;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.view_more_layout)
    RelativeLayout viewMoreLayout;
    @Bind(R.id.music_cover)
    RoundImage musicCover;
    @Bind(R.id.song_name)
    TextView songName;
    @Bind(R.id.singer_name)
    TextView singerName;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    @Bind(R.id.play_or_stop)
    ImageView playOrStop;
    @Bind(R.id.next_music)
    ImageView nextMusic;
    @Bind(R.id.delete_dialog)
    ImageView deleteDialog;
    @Bind(R.id.music_dialog_layout)
    RelativeLayout musicDialogLayout;
    /**
     * Holds the layout inflated in onCreateView. In onViewCreated the parameter of the same name
     * shadows this field.
     */
    private View rootView;
    /**
     * Only GetNotReadMessageNums.onPostExecute writes this count, and it reads the value straight
     * back to decide whether landChatTip is shown.
     */
    private int unreadCount = 0;
    private SleepMusicAdapter soundAdapter;
    /**
     * Only ListAllByType fills this list, and each result replaces the entries before it. The
     * adapter shows this same list, so a clicked position indexes straight into it when passed to
     * the player.
     */
    private List<DtoSanskritSound> soundList = new ArrayList<>();
    /**
     * A snapshot of the player's current sound, taken in refreshMusicDialog. The next-track click
     * reads the player directly and does not update this field.
     */
    private DtoSanskritSound currentSound;
    /**
     * Only propsTask is cancelled in onDestroyView. The other task fields hold the most recently
     * started task of their kind, and each new start overwrites them.
     */
    private AsyncTask<Integer, Void, List<DtoPropsBean>> propsTask;
    private AsyncTask allByTypeTask;
    private AsyncTask textBannerTask;
    private AsyncTask<Integer, Void, List<DtoSysMessage>> messageTask;
    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
    private AsyncTask<Void, Void, Integer> unreadMessageTask;

    /**
     * Called from onViewCreated after initView, once the bound fields exist. It starts three
     * fetches, wires pull-to-refresh, and sets up the sound grid before starting the sound fetch,
     * whose onPostExecute uses soundAdapter.
     */
    private void initData() {
        carouselFigureView.setViewPagerSpeed(200);
        textBannerTask = new GetTextBannerInfo().executeOnExecutor(Executors.newCachedThreadPool());
        messageTask = new ListMessageVip().executeOnExecutor(Executors.newCachedThreadPool(), 1, 10);
        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
        // Pull-to-refresh reloads only the carousel and the message banner. The text banner and
        // the sound grid keep the results from their first load.
        smartRefresh.setOnRefreshListener(refresh -> {
            reloadBanners(refresh);
        });
        soundAdapter = new SleepMusicAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int i, Object obj) {
                DtoSanskritSound sound = (DtoSanskritSound) obj;
                // MusicAppraise decides whether the tapped sound may be played. When it refuses,
                // nothing starts and no player screen opens.
                if (MusicAppraise.getInstance().canPlay(getActivity(), sound)) {
                    // The player receives the whole soundList together with the tapped index, not
                    // just the single sound.
                    MusicPlayerManage.getInstance(getContext()).startPlaying(soundList, i);
                    startActivity(new Intent(getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", sound));
                }
            }
        });
        // The grid has four columns, so eight sounds fill two rows, and ten sounds leave two empty
        // cells in a third row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(soundAdapter);
        // The three integers are passed unchanged to AppCallPost.SoundListAllByType.
        allByTypeTask = new ListAllByType().executeOnExecutor(Executors.newCachedThreadPool(), 5, 1, 12);
    }

    /**
     * Sets the spacer's height to the status-bar height, so the content below starts beneath the
     * status bar. If that fails, the spacer keeps its layout size and the exception goes to
     * ExCatch.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        try {
            statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity())));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Syncs the mini music bar with the player each time onResume runs. The bar shows only when a
     * current sound exists and the "index_music" preference is true. The delete_dialog click sets
     * that preference to false, so the bar stays hidden here while it remains false.
     */
    private void refreshMusicDialog() {
        currentSound = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
        if (currentSound != null) {
            songName.setText(currentSound.getTitle());
            // On this path a missing singer shows as empty text. The next-track click shows the
            // not_know string instead.
            singerName.setText(TextUtils.isEmpty(currentSound.getSinger()) ? "" : currentSound.getSinger());
            if (SpUtil.getBoolean(getContext(), "index_music")) {
                musicDialogLayout.setVisibility(View.VISIBLE);
            } else {
                musicDialogLayout.setVisibility(View.GONE);
            }
            musicDialogLayout.setClickable(true);
            ImageLoadingManage.loadImage(getContext(), currentSound.getLogoUrl(), musicCover, new GlideCircleTransform(getContext()), R.drawable.music_sheet_bg);
            // The icon reflects the state: index_music_play while playing and index_music_stop
            // while paused. The toggle in onViewClicked swaps the icons the same way.
            if (MusicPlayerManage.getInstance(getContext()).isPlaying()) {
                playOrStop.setImageResource(R.drawable.index_music_play);
            } else {
                playOrStop.setImageResource(R.drawable.index_music_stop);
            }
        } else {//currentSound=null时，隐藏dialog
            musicDialogLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts new carousel and message tasks and replaces the stored task references. The refresh
     * parameter is not used.
     */
    private void reloadBanners(RefreshLayout refresh) {
        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
        messageTask = new ListMessageVip().executeOnExecutor(Executors.newCachedThreadPool(), 1, 10);
        // Closes the refresh header after 500 ms, whether or not the two tasks have finished by
        // then.
        smartRefresh.finishRefresh(500);
    }

    /**
     * 跑马灯式循环消息
     */
    public void showMessageBanner(List<DtoSysMessage> list) {
        try {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getContents());
            }
            bannerViewMessage.setDatas(strings);
            bannerViewMessage.setItemOnClickListener(new ITextBannerItemClickListener() {
                @Override
                public void onItemClick(String currentTitle, int currentPosition) {
                    startActivity(new Intent(getContext(), SystemMessageActivity.class));
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Inflates the layout with attachToRoot false, since the fragment manager attaches the
     * returned view itself. bind must run here because onViewCreated uses the bound fields
     * straight away.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_app_home, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // onViewCreated registers again when the view is recreated.
        EventBus.getDefault().unregister(this);
        // cancel(true) also interrupts the running request, and a cancelled AsyncTask skips
        // onPostExecute, so MainApplication.propsList is left as it was.
        if (propsTask != null) {
            propsTask.cancel(true);
            propsTask = null;
        }
    }

    /**
     * Only type 443 acts. Each such event starts a fresh ListProps request with the arguments 1
     * and 50 and overwrites propsTask without cancelling any earlier task.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getType() == 443) {
            propsTask = new GetListProps().executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);
        }
    }

    /**
     * Show/hide transactions do not call onResume, so this repeats its unread-count fetch and
     * restarts the banner. Hiding stops the banner, as onStop does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//重新显示时重新获取未读消息数并启动轮播
            unreadMessageTask = new GetNotReadMessageNums().executeOnExecutor(Executors.newCachedThreadPool());
            bannerView.startViewAnimator();
        } else {//隐藏时停止轮播
            bannerView.stopViewAnimator();
        }
    }

    /**
     * Refreshes the music bar, restarts the text banner that onStop halted and refetches the
     * unread count. An exception from any of these steps is passed to ExCatch and skips the
     * remaining steps.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            refreshMusicDialog();
            bannerView.startViewAnimator();
            unreadMessageTask = new GetNotReadMessageNums().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopViewAnimator();//停止轮播
    }

    @OnClick({R.id.land_chat_iv, R.id.nianzhu_layout, R.id.xiang_layout, R.id.zuochan_layout, R.id.sign_layout,
            R.id.view_more_layout, R.id.music_cover, R.id.play_or_stop, R.id.music_dialog_layout, R.id.next_music, R.id.delete_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.land_chat_iv:
                // Opening the message list requires a login. Without one, a toast is shown and the
                // login screen opens instead.
                if (UserInfo.isLogin()) {
                    ActivityUtil.startActivity(getContext(), SystemMessageActivity.class);
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.nianzhu_layout:
                startActivity(new Intent(getContext(), NianZhuActivity.class));
                break;
            case R.id.xiang_layout:
                startActivity(new Intent(getContext(), XiangActivity.class));
                break;
            case R.id.zuochan_layout:
                startActivity(new Intent(getContext(), ChanActivity.class));
                break;
            case R.id.sign_layout:
                startActivity(new Intent(getContext(), SignActivity.class));
                break;
            case R.id.view_more_layout:
                startActivity(new Intent(getContext(), SleepMusicActivity.class));
                break;
            // play_or_stop and the bar's background share one toggle: pause if playing, otherwise
            // resume. The icon is set to the state that results.
            case R.id.play_or_stop:
            case R.id.music_dialog_layout://背景
                if (MusicPlayerManage.getInstance(getContext()).isPlaying()) {
                    MusicPlayerManage.getInstance(getContext()).pause();
                    playOrStop.setImageResource(R.drawable.index_music_stop);
                } else {
                    MusicPlayerManage.getInstance(getContext()).resume();
                    playOrStop.setImageResource(R.drawable.index_music_play);
                }
                break;
            case R.id.next_music:
                try {
                    // playNext runs first, so getCurrentSound returns the new track. If it returns
                    // null, the bar keeps the old track's details.
                    MusicPlayerManage.getInstance(getContext()).playNext();
                    DtoSanskritSound nextSound = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
                    if (nextSound != null) {
                        songName.setText(nextSound.getTitle());
                        singerName.setText(TextUtils.isEmpty(nextSound.getSinger()) ? getString(R.string.not_know) : nextSound.getSinger());
                        ImageLoadingManage.loadImage(getContext(), nextSound.getLogoUrl(), musicCover, new GlideCircleTransform(getContext()), R.drawable.music_sheet_bg);
                        playOrStop.setImageResource(R.drawable.index_music_play);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.delete_dialog:
                // Hides the bar and pauses playback. Storing false under "index_music" makes
                // refreshMusicDialog keep the bar hidden on later resumes.
                musicDialogLayout.setVisibility(View.GONE);
                MusicPlayerManage.getInstance(getContext()).pause();
                SpUtil.putBoolean(getContext(), "index_music", false);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        // Registration happens here and the matching unregister happens in onDestroyView, so each
        // view lifetime has exactly one registration.
        super.onViewCreated(rootView, savedInstanceState);
        EventBus.getDefault().register(HomeFragment.this);
        initView();
        initData();
    }

    /**
     * 单条消息循环式轮播信息
     */
    public void showTextBanner(List<TextBannerBean> list) {
        try {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getContents());
            }
            // A non-empty list shows the banner with those texts, and an empty list hides it. For
            // example, two entries show and rotate two lines, while zero entries collapse the
            // banner.
            if (strings.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setDatas(strings);
            } else {
                bannerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Fetches system messages, with the two integers (1 and 10 from its callers) passed to
     * AppCallPost.ListMessageVip. Any failure returns null.
     */
    private class ListMessageVip extends AsyncTask<Integer, Void, List<DtoSysMessage>> {

        @Override
        protected List<DtoSysMessage> doInBackground(Integer... params) {
            try {
                return (List) new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListMessageVip(params[0], params[1]), new TypeToken<List<DtoSysMessage>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> list) {
            super.onPostExecute(list);
            try {
                // More than one message scrolls. A single message stays still because the animator
                // is stopped. An empty list hides the whole layout. A null list fails inside the
                // try and leaves the views as they were.
                if (list.size() > 0) {
                    bannerViewMessageLayout.setVisibility(View.VISIBLE);
                    showMessageBanner(list);
                    if (list.size() > 1) {
                        bannerViewMessage.startViewAnimator();
                    } else {
                        bannerViewMessage.stopViewAnimator();
                    }
                } else {
                    bannerViewMessageLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Loads the carousel pages by requesting ListByType with the fixed code 91. Any failure
     * returns null.
     */
    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {

        @Override
        protected List<StudyBannerBean> doInBackground(Integer... params) {
            try {
                Type type = new TypeToken<List<StudyBannerBean>>() {
                }.getType();
                DataHandle dataHandle = new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListByType(91), type);
                dataHandle.getAppcallJson();
                dataHandle.getError();
                return (List) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> list) {
            super.onPostExecute(list);
            // The carousel is rebuilt only when the list is non-empty and the fragment still has a
            // context. Otherwise it keeps its previous pages. Exceptions here are printed rather
            // than passed to ExCatch.
            if (list != null && list.size() != 0) {
                try {
                    if (getContext() != null) {
                        ScrollPagerAdapter scrollPagerAdapter = new ScrollPagerAdapter(getContext(), list);
                        carouselFigureView.setCarouselFigureView(scrollPagerAdapter, list.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class GetTextBannerInfo extends AsyncTask<Void, Void, List<TextBannerBean>> {
        @Override
        protected List<TextBannerBean> doInBackground(Void... params) {
            // Without a network no request is made, and the null result leaves the banner
            // untouched.
            if (!Common.isNetworkAvailable(getContext())) {
                return null;
            }
            Type type = new TypeToken<List<TextBannerBean>>() {
            }.getType();
            return (List) new DataHandle<>(new ArrayList<>())
                    .appCallPost(AppCallPost.getTextBanner(), type).getResult();
        }

        @Override
        protected void onPostExecute(List<TextBannerBean> list) {
            super.onPostExecute(list);
            // showTextBanner hides the banner for an empty list. A null result leaves the banner
            // with whatever it showed before.
            if (list != null)
                showTextBanner(list);
        }
    }

    /**
     * Fetches the unread count. DataHandle is given 0 as its default, and an exception also yields
     * 0, so a failed request hides the dot.
     */
    private class GetNotReadMessageNums extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            try {
                Type type = new TypeToken<Integer>() {
                }.getType();
                return new DataHandle<>(0)
                        .appCallPost(AppCallPost.GetNotReadMessageNums(), type).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                unreadCount = integer;
                // The dot shows only for a logged-in user with a nonzero count. For example, a
                // count of 3 while logged in shows it, and the same count while logged out hides
                // it.
                if (UserInfo.isLogin()) {
                    if (unreadCount != 0) {
                        landChatTip.setVisibility(View.VISIBLE);
                    } else {
                        landChatTip.setVisibility(View.GONE);
                    }
                } else {
                    landChatTip.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Loads the props list using the two integers from the 443 event (1 and 50). Any failure
     * returns null.
     */
    private class GetListProps extends AsyncTask<Integer, Void, List<DtoPropsBean>> {
        @Override
        protected List<DtoPropsBean> doInBackground(Integer... params) {
            try {
                Type type = new TypeToken<List<DtoPropsBean>>() {
                }.getType();
                return (List) new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListProps(params[0], params[1]), type).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoPropsBean> list) {
            super.onPostExecute(list);
            try {
                // MainApplication.propsList is replaced only by a non-empty result. A null or empty
                // result keeps its contents.
                if (list.size() > 0) {
                    MainApplication.propsList.clear();
                    MainApplication.propsList.addAll(list);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Loads the sounds for the grid. On failure it returns null, and onPostExecute then keeps the
     * previous list.
     */
    private class ListAllByType extends AsyncTask<Integer, Void, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(Integer... params) {
            try {
                Type type = new TypeToken<List<DtoSanskritSound>>() {
                }.getType();
                return (List) new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.SoundListAllByType(params[0], params[1], params[2]), type).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> list) {
            super.onPostExecute(list);
            if (list != null) {
                // A recreated view loads the list again, so the new results replace the old.
                soundList.clear();
                soundList.addAll(list);
            }
            // The adapter is refreshed only when the list holds sounds. For example, after a first
            // load of twelve sounds, a later null result keeps those twelve and refreshes the
            // adapter with them again. An empty first result never calls refreshData.
            if (soundList.size() > 0) {
                soundAdapter.refreshData(soundList);
            }
        }
    }
}
