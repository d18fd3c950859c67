/*
 * Connects XiangActivity's layout to its fields: for each id it finds the view in the given
 * source, casts it to the field's type and stores it on the target. Eight of the views also get a
 * click listener that forwards to the target's onViewClicked. unbind later clears each of the
 * twenty-eight fields. bind must run before any code reads those fields, and unbind undoes the
 * field assignments so the target stops holding the views.
 */
package britenex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.view.DragView;
import britenex.buddha.widget.RoundImage;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gdwh.myjs.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The type parameter lets the same binder fill XiangActivity or a subclass. Every assignment goes
 * straight to the target's fields, which have no access modifier, so this binder has to live in
 * the same package.
 */
public class XiangActivity$$ViewBinder<T extends XiangActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id missing from the layout stops binding with an
   * error carrying the quoted description rather than leaving a null field. The description
   * strings only feed that message. The single local view variable is reused for each id in turn.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fire_xiang, "field 'fireXiang'");
    // castView converts the found View to the declared field type, here DragView. A layout whose
    // view has another class fails at this point, again reporting the description text.
    target.fireXiang = finder.castView(view, R.id.fire_xiang, "field 'fireXiang'");
    view = finder.findRequiredView(source, R.id.fire_tv, "field 'fireTv'");
    target.fireTv = finder.castView(view, R.id.fire_tv, "field 'fireTv'");
    view = finder.findRequiredView(source, R.id.top_xiang, "field 'topXiang'");
    target.topXiang = finder.castView(view, R.id.top_xiang, "field 'topXiang'");
    view = finder.findRequiredView(source, R.id.xiang_img, "field 'xiangImg'");
    target.xiangImg = finder.castView(view, R.id.xiang_img, "field 'xiangImg'");
    view = finder.findRequiredView(source, R.id.bottom_xiang_img, "field 'bottomXiangImg'");
    target.bottomXiangImg = finder.castView(view, R.id.bottom_xiang_img, "field 'bottomXiangImg'");
    view = finder.findRequiredView(source, R.id.xiang_countdown, "field 'xiangCountdown'");
    target.xiangCountdown = finder.castView(view, R.id.xiang_countdown, "field 'xiangCountdown'");
    view = finder.findRequiredView(source, R.id.xiang_layout, "field 'xiangLayout'");
    target.xiangLayout = finder.castView(view, R.id.xiang_layout, "field 'xiangLayout'");
    view = finder.findRequiredView(source, R.id.gif_img, "field 'gifImg'");
    target.gifImg = finder.castView(view, R.id.gif_img, "field 'gifImg'");
    // The description names both the field and onViewClicked because this one view serves two
    // bindings. The same view reference is then given the listener below.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once. doClick passes the clicked view on, so onViewClicked can tell the
    // eight sources apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All eight listeners call the same method. Routing between them happens there by view
          // id, not here.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    // statusBarFix, like titleView below, is a plain View field, so the found view is stored
    // directly without castView.
    target.statusBarFix = view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // titleName is clickable as well as titleBack. onViewClicked treats both ids the same way and
    // closes the screen.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
    target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
    target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
    view = finder.findRequiredView(source, R.id.music_cover, "field 'musicCover'");
    target.musicCover = finder.castView(view, R.id.music_cover, "field 'musicCover'");
    view = finder.findRequiredView(source, R.id.song_name, "field 'songName'");
    target.songName = finder.castView(view, R.id.song_name, "field 'songName'");
    view = finder.findRequiredView(source, R.id.singer_name, "field 'singerName'");
    target.singerName = finder.castView(view, R.id.singer_name, "field 'singerName'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    // playOrStop, nextMusic, deleteDialog and musicDialogLayout repeat the same anonymous-listener
    // pattern. Each listener captures target, which is why the bind parameter is declared final.
    view = finder.findRequiredView(source, R.id.play_or_stop, "field 'playOrStop' and method 'onViewClicked'");
    target.playOrStop = finder.castView(view, R.id.play_or_stop, "field 'playOrStop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_music, "field 'nextMusic' and method 'onViewClicked'");
    target.nextMusic = finder.castView(view, R.id.next_music, "field 'nextMusic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delete_dialog, "field 'deleteDialog' and method 'onViewClicked'");
    target.deleteDialog = finder.castView(view, R.id.delete_dialog, "field 'deleteDialog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.music_dialog_layout, "field 'musicDialogLayout' and method 'onViewClicked'");
    target.musicDialogLayout = finder.castView(view, R.id.music_dialog_layout, "field 'musicDialogLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets each field bound above back to null, in the same order, so the activity no longer
   * references its views. Listeners attached in bind are not removed here. Code that reads these
   * fields after unbind gets null.
   */
  @Override
  public void unbind(T target) {
    target.fireXiang = null;
    target.fireTv = null;
    target.topXiang = null;
    target.xiangImg = null;
    target.bottomXiangImg = null;
    target.xiangCountdown = null;
    target.xiangLayout = null;
    target.gifImg = null;
    target.layout = null;
    target.statusBarFix = null;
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
    target.musicCover = null;
    target.songName = null;
    target.singerName = null;
    target.linearLayout = null;
    target.playOrStop = null;
    target.nextMusic = null;
    target.deleteDialog = null;
    target.musicDialogLayout = null;
  }
}
