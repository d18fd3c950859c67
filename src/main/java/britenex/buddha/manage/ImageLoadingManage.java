package britenex.buddha.manage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ImageLoadingManage {

    /**
     * Loads the image at url into view through the transformation, showing placeholder until it
     * arrives or when it fails.
     */
    public static void loadImage(Context context, String url, ImageView view, BitmapTransformation transformation, int placeholder) {
        Glide.with(context).load(url).transform(transformation).placeholder(placeholder).error(placeholder).into(view);
    }
}
