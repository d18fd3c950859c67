/*
 * Pager adapter that builds one center-cropped ImageView per banner when the pager asks for a
 * page. It loads the banner's image URL into that view with a placeholder drawable, and removes
 * the view when the pager drops the page.
 */
package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.manage.ImageLoadingManage;

import gdwh.myjs.R;

import java.util.List;

/**
 * One image page a banner, loaded by its URL.
 */
public class ScrollPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Kept by reference. getCount reads its size each time, so a change to the list has to be
     * followed by notifying the adapter.
     */
    private final List<StudyBannerBean> banners;

    public ScrollPagerAdapter(Context context, List<StudyBannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page's view is itself the key object returned by instantiateItem, so comparing
        // identities is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadingManage.loadImage(context, banners.get(position).getImgUrl(), imageView, new CenterCrop(), R.drawable.music_sheet_bg);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key is an ImageView added above.
        container.removeView((View) object);
    }
}
