/*
 * Shows an incense stick that a logged-in user lights, counts its burn time down second by second
 * while shrinking the stick image, and plays looping background music. A java.util.Timer posts a
 * tick each second to a main-looper Handler, which updates the countdown text, stores the
 * remaining seconds and resizes the stick until showFireState restores the unlit look. The
 * burn-time fields, the timer objects and mediaPlayer are shared by that handler, onViewClicked
 * and the EventBus handler. onCreate binds views before initView and initData read them, and
 * onDestroy cancels the timers and releases the player.
 */
package britenex.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.IXiangInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DragViewUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.DragView;
import britenex.buddha.widget.RoundImage;
import britenex.utils.GeneralUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gdwh.myjs.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

public class XiangActivity extends BaseActivity implements IXiangInterf {

    @Bind(R.id.fire_xiang)
    DragView fireXiang;
    @Bind(R.id.fire_tv)
    TextView fireTv;
    @Bind(R.id.top_xiang)
    ImageView topXiang;//正在烧的香上面的烟
    @Bind(R.id.xiang_img)
    ImageView xiangImg;//正在烧的香中间的正条
    @Bind(R.id.bottom_xiang_img)
    ImageView bottomXiangImg;//正在烧的香底座
    @Bind(R.id.xiang_countdown)
    TextView xiangCountdown;//显示正在倒计时烧香
    @Bind(R.id.xiang_layout)
    LinearLayout xiangLayout;
    @Bind(R.id.gif_img)
    GifImageView gifImg;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.status_bar_fix)
    View statusBarFix;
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
    private int surplusSeconds = 0;//倒计时剩余时间，单位：秒
    private int countdownMinutes = 0;//倒计时设置的时间，单位：分钟
    /**
     * timer and timerTask exist only while a countdown runs: startCountdown creates them, and
     * showFireState, event 439 and onDestroy cancel and null them. handler is created anew for
     * each countdown and kept afterwards, which is why cleanup only removes its pending messages.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Only updateXiangHeight reads this, measuring the remaining seconds against it. It is filled
     * from xiang_time, which is stored in seconds, divided by 60.
     */
    private int totalMinutes = 0;//设置的香烧的时间，单位：分钟
    private Handler handler;
    private DragViewUtil dragViewUtil;
    //播放背景音乐
    private MediaPlayer mediaPlayer;

    /**
     * 资源ID数组*音频文件
     */
    private int musicResIds[] = GeneralUtil.MUSIC_RES_IDS;

    /**
     * 资源ID数组*专辑图片
     */
    private int coverResIds[] = GeneralUtil.COVER_RES_IDS;

    /**
     * 音乐名称数组
     */
    private String songNames[] = GeneralUtil.SONG_NAMES;

    /**
     * Only a logged-in user can start; otherwise the login screen opens with a toast and nothing
     * else changes. The countdown starts from countdownMinutes in seconds; the default 30 minutes
     * gives 1800. The views then switch to the burning look: countdown text, smoke and animation
     * are shown, the lighting stick and its label are hidden, and the centre images are chosen by
     * xiang_type.
     */
    @Override//开始烧香
    public void startBurning() {
        if (UserInfo.isLogin()) {
            // The timer's first tick fires at once but reaches the screen only after the main
            // thread handles it, so the next line sets the starting text directly. That first tick
            // then shows the same 1800 before decrementing.
            startCountdown(countdownMinutes * 60);
            xiangCountdown.setText(TimeUtil.formatSeconds(countdownMinutes * 60));
            xiangCountdown.setVisibility(View.VISIBLE);
            topXiang.setVisibility(View.VISIBLE);
            fireXiang.setVisibility(View.INVISIBLE);
            fireTv.setVisibility(View.INVISIBLE);
            gifImg.setVisibility(View.VISIBLE);
            setXiangCenterImages();
        } else //跳转登录
        {
            startActivity(new Intent(XiangActivity.this, LoginActivity.class));
            Toast.makeText(XiangActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ButterKnife.bind fills the view fields that initView and initData read, so it must come
     * first. Registering with EventBus enables onEventMainThread until onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang, false);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops new ticks, and removeMessages(1) drops ticks already queued.
        // Together they keep handleMessage from running against the views that unbind has just
        // cleared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            handler.removeMessages(1);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        switch (event.getType()) {
            // 438 only reapplies the unlit stick images for the current xiang_type. It leaves the
            // timer and the stick height alone.
            case 438:
                //刷新
                setXiangImages();//刷新香静态图
                break;
            // 439 stops any running countdown and resets to an unlit stick, with a new burn length
            // taken from the event content.
            case 439:
                //结束之前的所有定时器
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                // Back to a whole unlit stick.
                showFireState();
                // showFireState runs first because it also sets countdownMinutes from xiang_time.
                // Assigning the event value afterwards is what lets the event's value win.
                countdownMinutes = (int) event.getContent();
                topXiang.setVisibility(View.INVISIBLE);
                fireXiang.setVisibility(View.VISIBLE);
                fireTv.setVisibility(View.VISIBLE);
                gifImg.setVisibility(View.INVISIBLE);//烧香动画隐藏
                xiangCountdown.setVisibility(View.INVISIBLE);
                //拿到设置香的时间
                int xiangSetTime = SpUtil.getInt(this, "xiang_time", 30 * 60);
                // totalMinutes still comes from xiang_time, not from the event, so the height
                // bands in updateXiangHeight scale against the stored setting. For example, a
                // stored 2700 gives 45.
                totalMinutes = xiangSetTime / 60;
                break;
            // 442 switches the music to the index stored in chanyin_select. The old player is
            // released first so two tracks never play together, then a new looping player starts
            // at once. There is no try/catch here, unlike the click handler, so an index outside
            // the three arrays or a null from MediaPlayer.create throws in this method.
            case 442:
                //音乐名称改变
                int selectPosition = SpUtil.getInt(this, "chanyin_select", 0);
                /* 如果已经有音乐在播放，关闭*/
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                /* 添加音乐*/
                musicCover.setImageResource(coverResIds[selectPosition]);
                songName.setText(songNames[selectPosition]);
                // index_music_play is the icon shown while music plays; onViewClicked shows
                // stop_muyu while paused.
                playOrStop.setImageResource(R.drawable.index_music_play);  // 开始的播放按钮
                mediaPlayer = MediaPlayer.create(XiangActivity.this, musicResIds[selectPosition]);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                break;
        }
    }

    /*设置香的高度*/
    private void updateXiangHeight() {
        //六分之五
        int sixFiveTime = (totalMinutes * 60) / 6 * 5;
        //三分之二
        int thirdTwoTime = (totalMinutes * 60) / 3 * 2;
        //二分之一
        int halfTime = (totalMinutes * 60) / 2;
        //三分之一
        int thirdOneTime = (totalMinutes * 60) / 3;
        //六分之一
        int sixOneTime = (totalMinutes * 60) / 6;

        //按剩余时间所在区间设置香的高度
        if (sixFiveTime < surplusSeconds) {
            // More than five sixths of the time left keeps the full 211 dp stick. The thresholds
            // are integer divisions of totalMinutes*60: for 30 minutes (1800 s) they are 1500,
            // 1200, 900, 600 and 300. So 1600, 1300, 1000, 700, 400 and 100 s left give 211, 175,
            // 140, 105, 70 and 35 dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(this, 7), Utils.dip2px
                    (this, 211));
            // The height passed to the constructor is overwritten here. Every band uses a width of
            // 7 dp and a top margin of -2 dp, and dip2px converts each value to pixels for the
            // screen density.
            layoutParams.height = Utils.dip2px(this, 211);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = Utils.dip2px(this, -2);

            xiangImg.setLayoutParams(layoutParams);
            return;
        }
        // Comparisons are strict on both sides, so a remaining time exactly on a threshold (for
        // example 1500 of 1800) matches no branch. In that case the stick keeps the previous
        // tick's height. With totalMinutes 0 every threshold is 0, and any positive remainder
        // lands in the first branch.
        if (thirdTwoTime < surplusSeconds && surplusSeconds < sixFiveTime) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(this, 7), Utils.dip2px
                    (this, 211));
            layoutParams.height = Utils.dip2px(this, 175);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = Utils.dip2px(this, -2);

            xiangImg.setLayoutParams(layoutParams);
            return;
        }
        if (halfTime < surplusSeconds && surplusSeconds < thirdTwoTime) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(this, 7), Utils.dip2px
                    (this, 211));
            layoutParams.height = Utils.dip2px(this, 140);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = Utils.dip2px(this, -2);

            xiangImg.setLayoutParams(layoutParams);
            return;
        }
        if (thirdOneTime < surplusSeconds && surplusSeconds < halfTime) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(this, 7), Utils.dip2px
                    (this, 211));
            layoutParams.height = Utils.dip2px(this, 105);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = Utils.dip2px(this, -2);

            xiangImg.setLayoutParams(layoutParams);
            return;
        }
        if (sixOneTime < surplusSeconds && surplusSeconds < thirdOneTime) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(this, 7), Utils.dip2px
                    (this, 211));
            layoutParams.height = Utils.dip2px(this, 70);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = Utils.dip2px(this, -2);

            xiangImg.setLayoutParams(layoutParams);
            return;
        }
        // This band also covers 0 seconds left. The tick after that sees zero and showFireState
        // restores the full stick.
        if (surplusSeconds < sixOneTime) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(this, 7), Utils.dip2px
                    (this, 211));
            layoutParams.height = Utils.dip2px(this, 35);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = Utils.dip2px(this, -2);

            xiangImg.setLayoutParams(layoutParams);
            return;
        }
    }

    /*
     * 设置默认页、烧香设置页的显示图片
     * */
    private void setXiangImages() {
        // xiang_type picks the body and base images; 0 and any unknown value use the default pair.
        // These are the unlit images, while setXiangCenterImages supplies the burning ones.
        int xiangType = SpUtil.getInt(this, "xiang_type", 0);//type为0是默认
        int bodyImg;
        int bottomImg;
        switch (xiangType) {
            case 0://默认
                bodyImg = R.drawable.body_xiang;
                bottomImg = R.drawable.default_xiang_bottom;
                break;
            case 1://普通香
                //图片
                bodyImg = R.drawable.ordinary_xiang;
                bottomImg = R.drawable.bottom_ordinary_xiang;
                break;
            case 2://金桂香
                //图片
                bodyImg = R.drawable.osmanthus_xiang;
                bottomImg = R.drawable.bottom_osmanthus_xiang;
                break;
            case 3://檀香
                //图片
                bodyImg = R.drawable.sandalwood_xiang;
                bottomImg = R.drawable.bottom_sandalwood_xiang;
                break;
            case 4://沉香
                //图片
                bodyImg = R.drawable.agilawood_xiang;
                bottomImg = R.drawable.bottom_agilawood_xiang;
                break;
            default:
                bodyImg = R.drawable.body_xiang;
                bottomImg = R.drawable.default_xiang_bottom;
                break;
        }
        // The images are set as view backgrounds, so when updateXiangHeight resizes xiangImg the
        // body image follows the new bounds.
        xiangImg.setBackgroundResource(bodyImg);
        bottomXiangImg.setBackgroundResource(bottomImg);
    }

    /*
     * 设置默认页、烧香设置页的中间显示图片
     * */
    private void setXiangCenterImages() {
        // Uses the same type mapping as setXiangImages but with the centre body images used while
        // burning. The default branch for an unknown type falls back to the unlit body_xiang, not
        // a centre image.
        int xiangType = SpUtil.getInt(this, "xiang_type", 0);//type为0是默认
        int bodyImg;
        int bottomImg;
        switch (xiangType) {
            case 0://默认
                bodyImg = R.drawable.center_default_xiang;
                bottomImg = R.drawable.default_xiang_bottom;
                break;
            case 1://普通香
                //图片
                bodyImg = R.drawable.center_ordinary_xiang;
                bottomImg = R.drawable.bottom_ordinary_xiang;
                break;
            case 2://金桂香
                //图片
                bodyImg = R.drawable.center_osmanthus_xiang;
                bottomImg = R.drawable.bottom_osmanthus_xiang;
                break;
            case 3://檀香
                //图片
                bodyImg = R.drawable.center_sandalwood_xiang;
                bottomImg = R.drawable.bottom_sandalwood_xiang;
                break;
            case 4://沉香
                //图片
                bodyImg = R.drawable.center_agilawood_xiang;
                bottomImg = R.drawable.bottom_agilawood_xiang;
                break;
            default:
                bodyImg = R.drawable.body_xiang;
                bottomImg = R.drawable.default_xiang_bottom;
                break;
        }
        xiangImg.setBackgroundResource(bodyImg);
        bottomXiangImg.setBackgroundResource(bottomImg);
    }

    /**
     * All eight bound views route here, and the branch is chosen by view id. R.id.layout has no
     * case, so its click changes nothing. Back and title both close the screen.
     */
    @OnClick({R.id.layout, R.id.title_back, R.id.title_name, R.id.title_img2, R.id.delete_dialog, R.id
            .music_dialog_layout, R.id.play_or_stop, R.id.next_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            // Opening the settings screen requires login; otherwise the user gets a toast and the
            // login screen.
            case R.id.title_img2://设置，公用setting_muyu图片
                //需要判断是否有登录
                if (UserInfo.isLogin()) {
                    //跳转
                    startActivity(new Intent(XiangActivity.this, XiangSettingActivity.class));
                } else {
                    //提示并且跳转
                    Toast.makeText(XiangActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    //跳转登录界面
                    startActivity(new Intent(XiangActivity.this, LoginActivity.class));
                }

                break;
            case R.id.music_dialog_layout:
            case R.id.play_or_stop:
                // If a player exists, this toggles it, swaps the icon (stop_muyu while paused,
                // index_music_play while playing) and returns. Otherwise it creates a looping
                // player for chanyin_select and starts it. Errors such as an out-of-range index go
                // to ExCatch.handle instead of escaping. The song name is refreshed from the
                // stored index on every press, but the cover is not.
                try {
                    /* 音乐播放与暂停*/
                    int selectPosition = SpUtil.getInt(this, "chanyin_select", 0);
                    songName.setText(songNames[selectPosition]);
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            playOrStop.setImageResource(R.drawable.stop_muyu);// 播放暂停按钮
                        } else {
                            mediaPlayer.start();
                            playOrStop.setImageResource(R.drawable.index_music_play);// 开始的播放按钮
                        }
                        // Returning here keeps a second player from being created while one
                        // already exists.
                        return;
                    }
                    /* 如果音乐未播放，播放*/
                    mediaPlayer = MediaPlayer.create(XiangActivity.this, musicResIds[selectPosition]);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    playOrStop.setImageResource(R.drawable.index_music_play);// 开始的播放按钮
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.next_music:
                try {
                    /* 下一首*/
                    //判断选择的是哪首音乐
                    int selectPosition = SpUtil.getInt(this, "chanyin_select", 0);
                    // The next index wraps after 5: 0 becomes 1, 4 becomes 5 and 5 becomes 0. Only
                    // indexes 0 to 5 are produced, so each of the three arrays needs at least six
                    // entries. A stored value above 5 also resets to 0.
                    int musicPosition;
                    if (selectPosition < 5) {
                        musicPosition = selectPosition + 1;
                    } else {
                        musicPosition = 0;
                    }
                    /* 如果已经有音乐在播放，关闭*/
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    /* 添加音乐*/
                    musicCover.setImageResource(coverResIds[musicPosition]);
                    songName.setText(songNames[musicPosition]);
                    playOrStop.setImageResource(R.drawable.index_music_play);  // 开始的播放按钮
                    mediaPlayer = MediaPlayer.create(XiangActivity.this, musicResIds[musicPosition]);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    // Storing the new index makes later play presses, event 442 and initData pick
                    // the same track. It is saved last, so a failure above leaves the old index
                    // stored.
                    SpUtil.putInt(this, "chanyin_select", musicPosition);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.delete_dialog://音乐列表
                startActivity(new Intent(this, MusicListActivity.class));
                break;
        }
    }

    /*
     * 开始计时
     * */
    private void startCountdown(int time) {
        // The tick handler counts this field down; callers pass minutes times 60.
        surplusSeconds = time;
        // Timer runs the task on its own background thread every 1000 ms, starting immediately.
        // The task only posts message 1, and the Handler on the main looper does the work, so view
        // updates and field changes stay on the UI thread.
        timer = new Timer();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each tick shows the current value and then decrements, so a 1800 s burn displays
                // 1800 first and reaches 0 after 1800 ticks. The next tick stores 0 and calls
                // showFireState, which cancels this timer. The remaining time is written to
                // xiang_surplus_time on every tick.
                if (msg.what == 1) {
                    xiangCountdown.setText(TimeUtil.formatSeconds(surplusSeconds));
                    if (surplusSeconds > 0) {
                        surplusSeconds--;//剩余时间--
                        //剩余时间保存到本地
                        SpUtil.putInt(XiangActivity.this, "xiang_surplus_time", surplusSeconds);
                        //更新香的高度
                        updateXiangHeight();
                    } else {//香烧完，恢复未点燃的状态
                        SpUtil.putInt(XiangActivity.this, "xiang_surplus_time", 0);
                        showFireState();
                    }
                }
            }
        };
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage(1);
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /*
     * 显示香已经烧完了的状态
     * */
    private void showFireState() {
        //图片还原
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(this, 7), Utils.dip2px(this,
                211));
        // This restores the full 211 dp height without the -2 dp top margin that updateXiangHeight
        // sets, then reapplies the unlit images.
        layoutParams.height = Utils.dip2px(this, 211);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        xiangImg.setLayoutParams(layoutParams);
        setXiangImages();
        //倒计时取消
        //结束之前的所有定时器
        if (timer != null) {
            // Cancelling timer and task stops further ticks, and removeMessages drops ones already
            // queued. This keeps a stale tick from decrementing or resizing the stick after the
            // reset.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            handler.removeMessages(1);
        }
        xiangCountdown.setVisibility(View.INVISIBLE);
        topXiang.setVisibility(View.INVISIBLE);
        fireXiang.setVisibility(View.VISIBLE);
        fireTv.setVisibility(View.VISIBLE);
        gifImg.setVisibility(View.INVISIBLE);
        // countdownMinutes goes back to the stored xiang_time (seconds, default 1800) in minutes,
        // so the next startBurning uses the setting. Event 439 overrides it right after this call.
        countdownMinutes = SpUtil.getInt(this, "xiang_time", 30 * 60) / 60;
    }

    private void initData() {
        dragViewUtil = new DragViewUtil();
        dragViewUtil.attach(fireXiang, this);
        setXiangImages();
        //拿到设置香的时间
        int xiangSetTime = SpUtil.getInt(this, "xiang_time", 30 * 60);
        // totalMinutes and countdownMinutes both come from xiang_time, stored in seconds with a
        // default of 30*60. Integer division drops leftover seconds, so 1830 gives 30.
        totalMinutes = xiangSetTime / 60;
        xiangCountdown.setVisibility(View.INVISIBLE);
        topXiang.setVisibility(View.INVISIBLE);
        fireXiang.setVisibility(View.VISIBLE);
        fireTv.setVisibility(View.VISIBLE);
        gifImg.setVisibility(View.INVISIBLE);
        countdownMinutes = SpUtil.getInt(this, "xiang_time", 30 * 60) / 60;
        //获得音乐名称和封面
        int selectPosition = SpUtil.getInt(this, "chanyin_select", 0);
        musicCover.setImageResource(coverResIds[selectPosition]);
        songName.setText(songNames[selectPosition]);
    }

    private void initView() {
        // Sets up the shared title bar for this screen: hides the unused items, sets the title
        // text and the settings icon, and makes the bar transparent.
        titleImg1.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.xiang1));
        titleImg2.setImageResource(R.drawable.setting_muyu);
        appTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        // statusBarFix takes the status bar's height, so the content below it starts underneath
        // the bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight
                (this)));
    }
}
