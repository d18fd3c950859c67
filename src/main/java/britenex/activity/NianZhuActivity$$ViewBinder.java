/*
 * Finds each view the screen needs by resource id, stores it into the matching field of a
 * NianZhuActivity, and makes the tappable views call the activity's one onViewClicked handler.
 * bind runs from ButterKnife.bind(this) in onCreate, before the activity reads any of these
 * fields. unbind sets the same 26 fields back to null from ButterKnife.unbind in onDestroy. The
 * two lists have to be kept in step.
 */
package britenex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.widget.RoundImage;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gdwh.myjs.R;

/**
 * The bound on NianZhuActivity lets the binder write the activity's package-private view fields
 * directly. The type parameter lets a subclass of the activity reuse it.
 */
public class NianZhuActivity$$ViewBinder<T extends NianZhuActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through the Finder against source, which is the object passed to
     * ButterKnife.bind (here the activity itself). The single local view variable is reused for
     * each id in turn.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the inflated layout, so every id
        // listed here must exist in activity_nianzhu. The quoted text names the field in that
        // error message.
        view = (View) finder.findRequiredView(source, R.id.today_nianzhu_num, "field 'todayNianzhuNum'");
        // castView reports a wrong widget type as an error naming the field, instead of a bare
        // ClassCastException at some later use.
        target.todayNianzhuNum = (TextView) finder.castView(view, R.id.today_nianzhu_num, "field 'todayNianzhuNum'");
        view = (View) finder.findRequiredView(source, R.id.single_nianzhu_num, "field 'singleNianzhuNum'");
        target.singleNianzhuNum = (TextView) finder.castView(view, R.id.single_nianzhu_num, "field 'singleNianzhuNum'");
        view = (View) finder.findRequiredView(source, R.id.nianzhu_tv, "field 'nianzhuTv'");
        target.nianzhuTv = (TextView) finder.castView(view, R.id.nianzhu_tv, "field 'nianzhuTv'");
        view = (View) finder.findRequiredView(source, R.id.word_animal_layout, "field 'wordAnimalLayout'");
        target.wordAnimalLayout = (RelativeLayout) finder.castView(view, R.id.word_animal_layout, "field 'wordAnimalLayout'");
        view = (View) finder.findRequiredView(source, R.id.nianzhu_img, "field 'nianzhuImg'");
        target.nianzhuImg = (ImageView) finder.castView(view, R.id.nianzhu_img, "field 'nianzhuImg'");
        // This id backs both a field and a click method, so the description names both. The
        // listener goes on the same view that was just cast.
        view = (View) finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
        target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // released on the main thread, so a very fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views lead into the one onViewClicked, which tells them apart by
                // view id. The nine ids wired in bind are the same nine listed in its @OnClick
                // annotation, and each needs a matching case there to do anything.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = (View) finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
        target.titleName1 = (TextView) finder.castView(view, R.id.title_name_1, "field 'titleName1'");
        view = (View) finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
        target.countdown = (TextView) finder.castView(view, R.id.countdown, "field 'countdown'");
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
        target.titleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'titleImg1'");
        view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
        target.titleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
        target.titleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'titleText1'");
        view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        // The field is declared as a plain View, so no cast is made and any widget type is
        // accepted for this id.
        target.titleView = view;
        view = (View) finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
        target.appTitleLayout = (RelativeLayout) finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
        view = (View) finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        // The status-bar spacer is also kept as a plain View. The activity only changes its layout
        // params, which needs no narrower type.
        target.statusBarFix = view;
        view = (View) finder.findRequiredView(source, R.id.music_cover, "field 'musicCover'");
        // The cast requires the layout to declare a RoundImage for music_cover; any other widget
        // fails here with the field named.
        target.musicCover = (RoundImage) finder.castView(view, R.id.music_cover, "field 'musicCover'");
        view = (View) finder.findRequiredView(source, R.id.song_name, "field 'songName'");
        target.songName = (TextView) finder.castView(view, R.id.song_name, "field 'songName'");
        view = (View) finder.findRequiredView(source, R.id.singer_name, "field 'singerName'");
        target.singerName = (TextView) finder.castView(view, R.id.singer_name, "field 'singerName'");
        view = (View) finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
        target.linearLayout = (LinearLayout) finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
        view = (View) finder.findRequiredView(source, R.id.play_or_stop, "field 'playOrStop' and method 'onViewClicked'");
        target.playOrStop = (ImageView) finder.castView(view, R.id.play_or_stop, "field 'playOrStop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.next_music, "field 'nextMusic' and method 'onViewClicked'");
        target.nextMusic = (ImageView) finder.castView(view, R.id.next_music, "field 'nextMusic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.delete_dialog, "field 'deleteDialog' and method 'onViewClicked'");
        target.deleteDialog = (ImageView) finder.castView(view, R.id.delete_dialog, "field 'deleteDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The music panel and play_or_stop both reach the same play/pause toggle in onViewClicked,
        // so a tap on either acts the same way.
        view = (View) finder.findRequiredView(source, R.id.music_dialog_layout, "field 'musicDialogLayout' and method 'onViewClicked'");
        target.musicDialogLayout = (RelativeLayout) finder.castView(view, R.id.music_dialog_layout, "field 'musicDialogLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Nothing in bind depends on the order of these lookups, only on each id being present
        // with the expected type.
        view = (View) finder.findRequiredView(source, R.id.control_music, "field 'controlMusic' and method 'onViewClicked'");
        target.controlMusic = (ImageView) finder.castView(view, R.id.control_music, "field 'controlMusic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears every field set in bind, so the destroyed activity no longer holds its views. The
     * click listeners stay attached to the views themselves. Callbacks that can run after this,
     * such as handler ticks and animation ends, have to null-check these fields.
     */
    @Override
    public void unbind(T target) {
        target.todayNianzhuNum = null;
        target.singleNianzhuNum = null;
        target.nianzhuTv = null;
        target.wordAnimalLayout = null;
        target.nianzhuImg = null;
        target.layout = null;
        target.titleBack = null;
        target.titleName = null;
        target.topLayout = null;
        target.titleName1 = null;
        target.countdown = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.statusBarFix = null;
        target.musicCover = null;
        target.songName = null;
        target.singerName = null;
        target.linearLayout = null;
        target.playOrStop = null;
        target.nextMusic = null;
        target.deleteDialog = null;
        target.musicDialogLayout = null;
        target.controlMusic = null;
    }
}
