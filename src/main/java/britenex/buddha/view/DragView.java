package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The flame that the user drags to the incense; DragViewUtil moves it.
 */
public class DragView extends ImageView {
    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
