/*
 * Connects a HomeFragment instance to the views of its inflated layout, and later undoes that
 * link. bind looks up each of twenty-six ids in source through the finder, casts each view to its
 * field's type and stores it on target. For eleven of those views it also attaches a click
 * listener that forwards to target.onViewClicked, where the view's id picks the action. unbind
 * sets the same twenty-six fields back to null. HomeFragment calls bind from onCreateView, before
 * onViewCreated reads any of these fields.
 */
package britenex.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.widget.RoundImage;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;

import gdwh.myjs.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so an id missing from the layout stops binding
   * with an error that quotes the description string. The single local view variable is reused for
   * each step, and the fields are filled in the order the ids appear here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // statusBarFix and landChatTip are declared as plain View, so the found view is stored without
    // the castView step that the other fields take.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.statusBarFix = view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) finder.castView(view, R.id.ll, "field 'll'");
    // The description names both the field and onViewClicked because this view also gets a
    // listener below. The same wording marks every id in the fragment's @OnClick list.
    view = finder.findRequiredView(source, R.id.land_chat_iv, "field 'landChatIv' and method 'onViewClicked'");
    target.landChatIv = (ImageView) finder.castView(view, R.id.land_chat_iv, "field 'landChatIv'");
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick. doClick
    // passes the clicked view on, so onViewClicked can switch on its id. target is final so that
    // the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.land_chat_tip, "field 'landChatTip'");
    target.landChatTip = view;
    view = finder.findRequiredView(source, R.id.land_chat_layout, "field 'landChatLayout'");
    target.landChatLayout = (RelativeLayout) finder.castView(view, R.id.land_chat_layout, "field 'landChatLayout'");
    // bannerView and bannerViewMessage share the TextBannerView type. The fragment uses the first
    // for the rotating text banner and the second for the system-message banner inside
    // bannerViewMessageLayout.
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = (TextBannerView) finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = (FrameLayout) finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.banner_view_message, "field 'bannerViewMessage'");
    target.bannerViewMessage = (TextBannerView) finder.castView(view, R.id.banner_view_message, "field 'bannerViewMessage'");
    view = finder.findRequiredView(source, R.id.banner_view_message_layout, "field 'bannerViewMessageLayout'");
    target.bannerViewMessageLayout = (LinearLayout) finder.castView(view, R.id.banner_view_message_layout, "field 'bannerViewMessageLayout'");
    view = finder.findRequiredView(source, R.id.carousel_figure_view, "field 'carouselFigureView'");
    target.carouselFigureView = (CarouselFigureView) finder.castView(view, R.id.carousel_figure_view, "field 'carouselFigureView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    // nianzhuLayout, xiangLayout, zuochanLayout and signLayout each get their own listener
    // instance, yet all four reach the same onViewClicked, which opens a different activity for
    // each id.
    view = finder.findRequiredView(source, R.id.nianzhu_layout, "field 'nianzhuLayout' and method 'onViewClicked'");
    target.nianzhuLayout = (LinearLayout) finder.castView(view, R.id.nianzhu_layout, "field 'nianzhuLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xiang_layout, "field 'xiangLayout' and method 'onViewClicked'");
    target.xiangLayout = (LinearLayout) finder.castView(view, R.id.xiang_layout, "field 'xiangLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.zuochan_layout, "field 'zuochanLayout' and method 'onViewClicked'");
    target.zuochanLayout = (LinearLayout) finder.castView(view, R.id.zuochan_layout, "field 'zuochanLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_layout, "field 'signLayout' and method 'onViewClicked'");
    target.signLayout = (LinearLayout) finder.castView(view, R.id.sign_layout, "field 'signLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // moreImg, recyclerView, songName, singerName and linearLayout are bound without listeners.
    // Taps on grid items are handled by the adapter that the fragment sets on recyclerView.
    view = finder.findRequiredView(source, R.id.more_img, "field 'moreImg'");
    target.moreImg = (ImageView) finder.castView(view, R.id.more_img, "field 'moreImg'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.view_more_layout, "field 'viewMoreLayout' and method 'onViewClicked'");
    target.viewMoreLayout = (RelativeLayout) finder.castView(view, R.id.view_more_layout, "field 'viewMoreLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.music_cover, "field 'musicCover' and method 'onViewClicked'");
    target.musicCover = (RoundImage) finder.castView(view, R.id.music_cover, "field 'musicCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.song_name, "field 'songName'");
    target.songName = (TextView) finder.castView(view, R.id.song_name, "field 'songName'");
    view = finder.findRequiredView(source, R.id.singer_name, "field 'singerName'");
    target.singerName = (TextView) finder.castView(view, R.id.singer_name, "field 'singerName'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    // playOrStop, nextMusic, deleteDialog and musicDialogLayout are the music bar's controls, and
    // each one forwards its clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.play_or_stop, "field 'playOrStop' and method 'onViewClicked'");
    target.playOrStop = (ImageView) finder.castView(view, R.id.play_or_stop, "field 'playOrStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.next_music, "field 'nextMusic' and method 'onViewClicked'");
    target.nextMusic = (ImageView) finder.castView(view, R.id.next_music, "field 'nextMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_dialog, "field 'deleteDialog' and method 'onViewClicked'");
    target.deleteDialog = (ImageView) finder.castView(view, R.id.delete_dialog, "field 'deleteDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // musicDialogLayout is the bar's background, and in onViewClicked it shares the play/pause
    // toggle with playOrStop.
    view = finder.findRequiredView(source, R.id.music_dialog_layout, "field 'musicDialogLayout' and method 'onViewClicked'");
    target.musicDialogLayout = (RelativeLayout) finder.castView(view, R.id.music_dialog_layout, "field 'musicDialogLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView. It clears only the field
   * references, so the fragment no longer holds the old views. The click listeners stay attached
   * to those old views.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order that bind set them. Any code that reads one of them
    // after this point gets null.
    target.statusBarFix = null;
    target.ll = null;
    target.landChatIv = null;
    target.landChatTip = null;
    target.landChatLayout = null;
    target.bannerView = null;
    target.searchBtn = null;
    target.bannerViewMessage = null;
    target.bannerViewMessageLayout = null;
    target.carouselFigureView = null;
    target.smartRefresh = null;
    target.nianzhuLayout = null;
    target.xiangLayout = null;
    target.zuochanLayout = null;
    target.signLayout = null;
    target.moreImg = null;
    target.recyclerView = null;
    target.viewMoreLayout = null;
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
