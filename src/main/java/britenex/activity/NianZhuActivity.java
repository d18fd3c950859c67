/*
 * Runs a tap-counting screen. Each tap on the bead area, or each 2-second tick in auto mode, does
 * the following: raises a session count and a daily count, plays a sound unless muted, may
 * vibrate, floats a merit text, and animates the bead image. Counts go to the server in batches.
 * The unsent amount is knockCount minus lastSubmittedCount, and it is posted at every 108th knock,
 * every 3 minutes, and once more in onDestroy. Today's total is fetched at start and after event
 * 80. Settings screens steer behaviour through SpUtil keys and EventBus messages, and a looping
 * background track plays from parallel song arrays.
 */
package britenex.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.DtoWoodenFishBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.widget.RoundImage;
import britenex.utils.GeneralUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gdwh.myjs.R;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 念珠
 */

public class NianZhuActivity extends BaseActivity {

    /**
     * The song id stored under "chanyin_select" indexes musicResIds, coverResIds and songNames in
     * parallel. The three arrays must line up entry for entry and cover every id that can be
     * stored; playNextMusic cycles ids 0 through 5.
     */
    private int[] musicResIds = GeneralUtil.MUSIC_RES_IDS;
    private int[] coverResIds = GeneralUtil.COVER_RES_IDS;
    private String[] songNames = GeneralUtil.SONG_NAMES;
    @Bind(R.id.today_nianzhu_num)
    TextView todayNianzhuNum;
    @Bind(R.id.single_nianzhu_num)
    TextView singleNianzhuNum;
    @Bind(R.id.nianzhu_tv)
    TextView nianzhuTv;
    @Bind(R.id.nianzhu_img)
    ImageView nianzhuImg;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    /**
     * Holds the JSON body of the latest merit batch. Every batch overwrites it before handing it
     * to the upload task.
     */
    private String woodenFishJson = "";
    /**
     * 电子木鱼解析对象
     */
    private DtoWoodenFishBean woodenFishBean;
    /**
     * Kept so onDestroy can cancel a daily-total fetch that is still running.
     */
    private AsyncTask<Void, Void, DtoChantBuddhaDayData> chantDayDataTask;
    /**
     * 提交功德数据的AsyncTask对象
     */
    private AsyncTask<String, Void, DtoMeritResult> meritTask;
    /**
     * Background-track player. It is created on first play or song change, released before being
     * replaced, and released again in onDestroy.
     */
    private MediaPlayer musicPlayer;
    /**
     * Knock-sound player. It is non-null only while a knock sound plays, because its completion
     * listener releases it and sets it back to null.
     */
    private MediaPlayer soundPlayer;
    /**
     * 自动敲钟开关
     */
    private Handler autoKnockHandler;
    /**
     * Handler for the 3-minute batch upload started by toggleAutoSubmit; null means no upload is
     * scheduled.
     */
    private Handler autoSubmitHandler;
    /**
     * Taken from the bead ImageView's drawable on each knock that is not a milestone, then
     * started.
     */
    private AnimationDrawable nianzhuAnimation;
    /**
     * 每天敲钟次数
     */
    private int todayKnockCount = 0;
    /**
     * Text floated up for each knock. It is loaded from "nianzhu_word" at start and on event 447,
     * both with this same default.
     */
    private String meritWord = "功德+1";
    /**
     * 敲钟次数
     */
    public int knockCount = 0;
    /**
     * 上次提交的敲钟次数
     */
    public int lastSubmittedCount = 0;

    /**
     * Cached copy of the "control_music" flag: 0 means knock sounds play, any other value means
     * muted. Each use reads the flag again first.
     */
    private int controlMusicState = 0;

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
    @Bind(R.id.word_animal_layout)
    RelativeLayout wordAnimalLayout;
    @Bind(R.id.control_music)
    ImageView controlMusic;
    @Bind(R.id.status_bar_fix)
    View statusBarFix;

    /**
     * bind must run before initView and initData, because both use the bound view fields straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_nianzhu, false);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {

        // Sends any knocks not yet uploaded before teardown. For example, knockCount 250 with
        // lastSubmittedCount 216 posts a batch of 34. The task's result handler touches no views,
        // so it may finish after the fields are unbound.
        int unsentCount = knockCount - lastSubmittedCount;
        if (unsentCount > 0) {
            woodenFishBean = new DtoWoodenFishBean();
            woodenFishBean.setProvinceId(0);
            woodenFishBean.setCityName("");
            woodenFishBean.setPropsId(unsentCount);
            woodenFishBean.setCityId(0);
            woodenFishBean.setProvinceName("");
            woodenFishJson = new Gson().toJson(woodenFishBean);
            meritTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(Executors.newCachedThreadPool(), woodenFishJson);
        }

        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Both handler runnables reschedule themselves, so clearing their callbacks is what stops
        // the auto-knock and auto-upload loops once the views are gone.
        if (autoKnockHandler != null) {
            autoKnockHandler.removeCallbacksAndMessages(null);
            autoKnockHandler = null;
        }
        if (autoSubmitHandler != null) {
            autoSubmitHandler.removeCallbacksAndMessages(null);
            autoSubmitHandler = null;
        }
        if (chantDayDataTask != null) {
            chantDayDataTask.cancel(true);
            chantDayDataTask = null;
        }

        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    /**
     * Reacts to messages posted on the default EventBus, chosen by message type; any type not
     * listed is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.getType()) {
            //敲钟设置
            case 437:
                // toggle_mode 0 is tap mode: the bead area accepts taps and any running auto-knock
                // loop stops. Any other value blocks taps and starts auto-knocking, but only for a
                // logged-in user. The same branch appears in initData.
                if (SpUtil.getInt(this, "toggle_mode", 0) == 0) {
                    layout.setClickable(true);
                    if (autoKnockHandler != null) {
                        autoKnockHandler.removeCallbacksAndMessages(null);
                        autoKnockHandler = null;
                    }
                } else {
                    layout.setClickable(false);
                    if (UserInfo.isLogin()) {
                        // toggleAutoKnock starts a loop when autoKnockHandler is null and stops
                        // the running one otherwise.
                        toggleAutoKnock();
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                        Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            //敲钟声音修改
            case 441:
                // Plays the newly chosen sound as a sample; it stays silent if a knock sound is
                // still playing.
                playKnockSound();
                break;
            //敲钟文字修改
            case 447:
                meritWord = SpUtil.getString(this, "nianzhu_word", "功德+1");
                break;
            //敲钟类型修改
            case 434:
                updateNianzhuImage();
                break;
            // Resets the session counter, and what it has sent, and reloads today's total from the
            // server.
            case 80:
                knockCount = 0;
                lastSubmittedCount = 0;
                singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), knockCount));
                // When this fetch returns, its total replaces todayKnockCount and the daily label.
                chantDayDataTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            // Switches the background track to the id stored in "chanyin_select". The old player
            // is released first, then the cover, name and play icon are updated, and the new track
            // loops from the start. The stored id must fall within the song arrays.
            case 442:
                int songId = SpUtil.getInt(this, "chanyin_select", 0);
                if (musicPlayer != null) {
                    musicPlayer.release();
                    musicPlayer = null;
                }
                musicCover.setImageResource(coverResIds[songId]);
                songName.setText(songNames[songId]);
                playOrStop.setImageResource(R.drawable.index_music_play);
                musicPlayer = MediaPlayer.create(this, musicResIds[songId]);
                musicPlayer.setLooping(true);
                musicPlayer.start();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.next_music, R.id.play_or_stop, R.id.layout, R.id.title_img2, R.id.title_back, R.id.title_name, R.id.music_dialog_layout, R.id.control_music, R.id.delete_dialog})
    public void onViewClicked(View view) {
        // Each case handles one view, except that play_or_stop shares a case with
        // music_dialog_layout and title_back shares one with title_name.
        switch (view.getId()) {
            case R.id.control_music:
                // Flips the stored flag. From 0 (sound on) it stores 1 and shows the closed icon;
                // from anything else it stores 0 and shows the open icon. Knocks read the flag
                // again each time.
                controlMusicState = SpUtil.getInt(this, "control_music", 0);
                if (controlMusicState == 0) {
                    controlMusic.setImageResource(R.drawable.close_music_muyu);
                    SpUtil.putInt(this, "control_music", 1);
                } else {
                    controlMusic.setImageResource(R.drawable.open_music_muyu);
                    SpUtil.putInt(this, "control_music", 0);
                }
                break;
            case R.id.delete_dialog:
                // delete_dialog opens the song list screen.
                startActivity(new Intent(this, MusicListActivity.class));
                break;
            case R.id.music_dialog_layout:
            case R.id.play_or_stop:
                toggleMusicPlay();
                break;
            case R.id.next_music:
                playNextMusic();
                break;
            case R.id.layout:
                // Knocks count only for a logged-in user; otherwise the login screen opens with a
                // toast.
                if (UserInfo.isLogin()) {
                    // A zero-delay post runs the knock on a later pass of the main message loop,
                    // after this click has finished dispatching.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Counters go up first, so submitKnock sees the new session count and
                            // treats the 108th knock as a milestone. Labels, merit text, sound and
                            // vibration follow.
                            knockCount++;
                            todayKnockCount++;
                            submitKnock(knockCount);
                            singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), knockCount));
                            todayNianzhuNum.setText(String.format(getString(R.string.today_muyu_num), todayKnockCount));
                            showMeritFloat();
                            controlMusicState = SpUtil.getInt(NianZhuActivity.this, "control_music", 0);
                            if (controlMusicState == 0) {
                                playKnockSound();
                            }
                            vibrateKnock();
                        }
                    }, 0);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.title_name:
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, NianZhuSettingActivity.class));
                } else {
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Starts a loop that knocks every 2000 ms with the same steps as a tap. It does no login check
     * of its own, so callers check first. Calling it again while a loop runs stops the loop
     * instead.
     */
    private void toggleAutoKnock() {
        if (autoKnockHandler == null) {
            autoKnockHandler = new Handler();
            Runnable autoKnockRunnable = new Runnable() {
                @Override
                public void run() {
                    knockCount++;
                    todayKnockCount++;
                    // These checks guard against fields that unbind has already set to null.
                    if (singleNianzhuNum != null) {
                        singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), knockCount));
                    }
                    if (todayNianzhuNum != null) {
                        todayNianzhuNum.setText(String.format(getString(R.string.today_muyu_num), todayKnockCount));
                    }
                    submitKnock(knockCount);
                    showMeritFloat();
                    controlMusicState = SpUtil.getInt(NianZhuActivity.this, "control_music", 0);
                    if (controlMusicState == 0) {
                        playKnockSound();
                    }
                    vibrateKnock();
                    // Each tick schedules the next one, so only removeCallbacksAndMessages on this
                    // handler ends the loop.
                    autoKnockHandler.postDelayed(this, 2000);
                }
            };
            autoKnockHandler.postDelayed(autoKnockRunnable, 2000);
        } else {
            autoKnockHandler.removeCallbacksAndMessages(null);
            autoKnockHandler = null;
        }
    }

    /**
     * Adds a new TextView for every knock, centred at the bottom of wordAnimalLayout. It then
     * moves the text 100 px up while fading it from full to half opacity over 500 ms. Quick knocks
     * therefore show several floating texts at once. An empty meritWord falls back to the default
     * text.
     */
    private void showMeritFloat() {
        if (wordAnimalLayout != null) {
            final TextView meritText = new TextView(this);
            if (!TextUtils.isEmpty(meritWord)) {
                meritText.setText(meritWord);
            } else {
                meritText.setText("功德+1");
            }
            meritText.setTextSize(18);
            meritText.setGravity(Gravity.CENTER_HORIZONTAL);
            meritText.setTextColor(getResources().getColor(R.color.color_33));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            meritText.setLayoutParams(layoutParams);
            wordAnimalLayout.addView(meritText);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(meritText, "translationY", 0.0f, -100.0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(meritText, "alpha", 1.0f, 0.5f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, alpha);
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The end listener removes each text once its animation ends, so added views
                    // do not build up. The null check covers an animation that ends after unbind
                    // has cleared the field.
                    if (wordAnimalLayout != null) {
                        wordAnimalLayout.removeView(meritText);
                    }
                }
            });
        }
    }

    private void initData() {
        // Sizes the spacer to the status bar height reported by Common.getStatusBarHeight.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
        singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), knockCount));
        updateNianzhuImage();
        if (SpUtil.getInt(this, "toggle_mode", 0) == 0) {
            layout.setClickable(true);
        } else {
            layout.setClickable(false);
            if (UserInfo.isLogin()) {
                toggleAutoKnock();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            }
        }
        // After the mode is applied, the rest of setup loads the merit word and starts the
        // daily-total fetch and the upload loop. It then shows the selected song's cover and name
        // without starting playback.
        meritWord = SpUtil.getString(this, "nianzhu_word", "功德+1");
        //获取当天念佛数据
        chantDayDataTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool());

        // toggleAutoSubmit is called only here, and autoSubmitHandler is still null on a fresh
        // activity, so this call starts the loop rather than stopping it.
        toggleAutoSubmit();

        int songId = SpUtil.getInt(this, "chanyin_select", 0);
        musicCover.setImageResource(coverResIds[songId]);
        songName.setText(songNames[songId]);
    }

    /**
     * Hides the extra title-bar parts and sets the title and settings icon. The control_music icon
     * is set 100 ms later from the stored flag: the open icon for 0 and the closed icon otherwise.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.nianzhu1));
        appTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        titleImg2.setImageResource(R.drawable.setting_muyu);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                controlMusicState = SpUtil.getInt(NianZhuActivity.this, "control_music", 0);
                if (controlMusicState == 0) {
                    controlMusic.setImageResource(R.drawable.open_music_muyu);
                } else {
                    controlMusic.setImageResource(R.drawable.close_music_muyu);
                }
            }
        }, 100);
    }

    /**
     * Resets the image to the selected bead drawable and starts it as a frame animation. The cast
     * requires every drawable chosen in updateNianzhuImage to be an AnimationDrawable; any
     * exception is caught in submitKnock.
     */
    private void startNianzhuAnimation() {
        updateNianzhuImage();
        nianzhuAnimation = (AnimationDrawable) nianzhuImg.getDrawable();
        nianzhuAnimation.start();
    }

    /**
     * 切换音乐播放或暂停
     */
    private void toggleMusicPlay() {
        // With no player yet, it creates one for the stored song and starts it looping. Otherwise
        // it pauses or resumes the existing player and swaps the icon. The song name is refreshed
        // from the stored id every time, and exceptions go to ExCatch.handle.
        try {
            int songId = SpUtil.getInt(NianZhuActivity.this, "chanyin_select", 0);
            songName.setText(songNames[songId]);
            if (musicPlayer != null) {
                if (musicPlayer.isPlaying()) {
                    musicPlayer.pause();
                    playOrStop.setImageResource(R.drawable.stop_muyu);
                } else {
                    musicPlayer.start();
                    playOrStop.setImageResource(R.drawable.index_music_play);
                }
            } else {
                musicPlayer = MediaPlayer.create(this, musicResIds[songId]);
                musicPlayer.setLooping(true);
                musicPlayer.start();
                playOrStop.setImageResource(R.drawable.index_music_play);
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 更新念珠图片
     */
    private void updateNianzhuImage() {
        // Does nothing while the view is unbound. "nianzhu_type" values 0 to 4 pick one of five
        // bead drawables; any other value keeps the default, which is the same drawable as case 0.
        if (nianzhuImg != null) {
            int selectedPosition = SpUtil.getInt(this, "nianzhu_type", 0);
            int resourceId = R.drawable.nianzhu_animal; // 默认图片资源ID
            switch (selectedPosition) {
                case 0:
                    resourceId = R.drawable.nianzhu_animal;
                    break;
                case 1:
                    resourceId = R.drawable.rosewood_nianzhu_animal;
                    break;
                case 2:
                    resourceId = R.drawable.sandalwood_nianzhu_animal;
                    break;
                case 3:
                    resourceId = R.drawable.agilawood_nianzhu_animal;
                    break;
                case 4:
                    resourceId = R.drawable.puti_niazhu_animal;
                    break;
            }
            nianzhuImg.setImageResource(resourceId);
        }
    }

    /**
     * 播放念珠声音
     */
    private void playKnockSound() {
        // "nianzhu_sound" values 0 to 4 select nianzhu1 through nianzhu5. Any other stored value
        // keeps muyu1, so a stored 7 plays muyu1.
        int selectedPosition = SpUtil.getInt(this, "nianzhu_sound", 0);
        int resourceId = R.raw.muyu1; // 默认声音资源ID
        switch (selectedPosition) {
            case 0:
                resourceId = R.raw.nianzhu1;
                break;
            case 1:
                resourceId = R.raw.nianzhu2;
                break;
            case 2:
                resourceId = R.raw.nianzhu3;
                break;
            case 3:
                resourceId = R.raw.nianzhu4;
                break;
            case 4:
                resourceId = R.raw.nianzhu5;
                break;
        }
        // 上一次的声音未播放完时不再播放
        if (soundPlayer == null) {
            soundPlayer = MediaPlayer.create(this, resourceId);
            soundPlayer.setLooping(false);
            soundPlayer.start();
            // Until this listener releases the player, later knocks make no sound; they are
            // dropped, not queued.
            soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    soundPlayer.release();
                    soundPlayer = null;
                }
            });
        }
    }

    private void playNextMusic() {
        try {
            // Moves the stored song id forward by one and wraps after 5: 2 becomes 3, and 5 or any
            // larger value becomes 0. The old player is released before the new track starts
            // looping. Saving the new id keeps toggleMusicPlay and event 442 on the same song.
            int songId = SpUtil.getInt(NianZhuActivity.this, "chanyin_select", 0);
            if (songId < 5) {
                songId += 1;
            } else {
                songId = 0;
            }
            if (musicPlayer != null) {
                musicPlayer.release();
                musicPlayer = null;
            }
            musicCover.setImageResource(coverResIds[songId]);
            songName.setText(songNames[songId]);
            playOrStop.setImageResource(R.drawable.index_music_play);
            musicPlayer = MediaPlayer.create(this, musicResIds[songId]);
            musicPlayer.setLooping(true);
            musicPlayer.start();
            SpUtil.putInt(this, "chanyin_select", songId);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    private void vibrateKnock() {
        // Vibrates only when "vibration_nianzhu" is 1. The pattern {100, 400} with repeat -1 waits
        // 100 ms, vibrates for 400 ms, and plays once.
        int vibrationState = SpUtil.getInt(this, "vibration_nianzhu", 0);
        if (vibrationState == 1) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{100, 400}, -1);
        }
    }

    /**
     * The parameter only decides whether this knock is a milestone; the batch size uses the field
     * this.knockCount. Every 108th knock (108, 216, and so on) blocks taps and runs a 1.0 to 1.3
     * scale pulse about the image centre for 500 ms. It also posts the unsent count: at 216, with
     * 108 already sent, it posts 108. Every other knock just runs the bead frame animation.
     */
    private void submitKnock(int knockCount) {
        try {
            if (knockCount % 108 == 0) {
                layout.setClickable(false);
                // 创建一个缩放动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                        nianzhuImg.getWidth() / 2, nianzhuImg.getHeight() / 2);
                scaleAnimation.setDuration(500);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Auto-knock mode keeps the bead area blocked.
                        layout.setClickable(SpUtil.getInt(NianZhuActivity.this, "toggle_mode", 0) == 0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                nianzhuImg.startAnimation(scaleAnimation);

                // The batch count is carried in propsId, with zero ids and empty names for
                // province and city.
                woodenFishBean = new DtoWoodenFishBean();
                woodenFishBean.setProvinceId(0);
                woodenFishBean.setCityName("");
                woodenFishBean.setPropsId(this.knockCount - lastSubmittedCount);
                woodenFishBean.setCityId(0);
                woodenFishBean.setProvinceName("");
                woodenFishJson = new Gson().toJson(woodenFishBean);
                meritTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(Executors.newCachedThreadPool(), woodenFishJson);
                // Moving lastSubmittedCount forward right after queuing the upload keeps the same
                // knocks from going out twice. It moves forward whether or not the upload
                // succeeds, because the task's result is not checked.
                lastSubmittedCount = this.knockCount;
            } else {
                startNianzhuAnimation();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Every 180000 ms (3 minutes) it posts whatever knocks are unsent and moves lastSubmittedCount
     * forward. When nothing is unsent it only reschedules. Calling it while the loop runs stops
     * the loop.
     */
    private void toggleAutoSubmit() {
        try {
            if (autoSubmitHandler == null) {
                autoSubmitHandler = new Handler();
                Runnable autoSubmitRunnable = new Runnable() {
                    @Override
                    public void run() {
                        int unsentCount = knockCount - lastSubmittedCount;
                        if (unsentCount > 0) {
                            woodenFishBean = new DtoWoodenFishBean();
                            woodenFishBean.setProvinceId(0);
                            woodenFishBean.setCityName("");
                            woodenFishBean.setPropsId(knockCount - lastSubmittedCount);
                            woodenFishBean.setCityId(0);
                            woodenFishBean.setProvinceName("");
                            woodenFishJson = new Gson().toJson(woodenFishBean);
                            meritTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(Executors.newCachedThreadPool(), woodenFishJson);

                            lastSubmittedCount = knockCount;
                        }
                        autoSubmitHandler.postDelayed(this, 180000);
                    }
                };
                autoSubmitHandler.postDelayed(autoSubmitRunnable, 180000);
            } else {
                autoSubmitHandler.removeCallbacksAndMessages(null);
                autoSubmitHandler = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }


    /**
     * 请求当天念佛数据
     */
    private class GetChantBuddhaDataByDatePost extends AsyncTask<Void, Void, DtoChantBuddhaDayData> {
        /**
         * Requests data for the current date on the worker thread. Any exception is passed to
         * ExCatch.handle and turned into a null result.
         */
        @Override
        protected DtoChantBuddhaDayData doInBackground(Void... params) {
            try {
                DataHandle<DtoChantBuddhaDayData> dataHandle = new DataHandle<>(new DtoChantBuddhaDayData());
                return dataHandle.appCallPost(
                        AppCallPost.GetChantBuddhaDataByDate(DateUtil.getCurrentDate()), new TypeToken<DtoChantBuddhaDayData>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        /**
         * On the main thread, it replaces todayKnockCount with the server's curDayTimes. Knocks
         * counted locally before the reply are therefore overwritten by the server figure. A null
         * result leaves both the label and the tally as they were.
         */
        @Override
        protected void onPostExecute(DtoChantBuddhaDayData dtoChantBuddhaDayData) {
            super.onPostExecute(dtoChantBuddhaDayData);
            if (dtoChantBuddhaDayData != null) {
                try {
                    todayNianzhuNum.setText(String.format(getString(R.string.today_muyu_num), dtoChantBuddhaDayData.getCurDayTimes()));
                    todayKnockCount = dtoChantBuddhaDayData.getCurDayTimes();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    /**
     * Posts one merit batch, with the JSON string as its only argument. The server result is
     * returned but onPostExecute does nothing with it.
     */
    private class PostChantBuddhaForWoodenFish extends AsyncTask<String, Void, DtoMeritResult> {

        @Override
        protected DtoMeritResult doInBackground(String... strings) {
            try {
                DataHandle<DtoMeritResult> dataHandle = new DataHandle<>(new DtoMeritResult());
                return dataHandle.appCallPost(
                        AppCallPost.PostChantBuddhaForNianzhu(strings[0]), new TypeToken<DtoMeritResult>() {
                }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoMeritResult dtoMeritResult) {
            super.onPostExecute(dtoMeritResult);
        }
    }
}
