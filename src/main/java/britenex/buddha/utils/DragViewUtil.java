/*
 * Makes a DragView follow a finger by offsetting its translation from the raw touch-down point. On
 * release or cancel the view snaps back to where it was laid out, and only a release calls
 * startBurning().
 */
package britenex.buddha.utils;

import android.view.MotionEvent;
import android.view.View;

import britenex.buddha.interf.IXiangInterf;
import britenex.buddha.view.DragView;

/**
 * Lets the user drag a view with a finger. On letting go the view goes back to its place and the
 * callback's startBurning() is called.
 */
public class DragViewUtil {
    /**
     * Screen coordinates of the last ACTION_DOWN. Raw values keep the offset correct while the
     * view itself moves under the finger.
     */
    private float downX;
    private float downY;

    public void attach(DragView view, IXiangInterf callback) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Example: down at x 200 and now at x 260 gives a translation of 60.
                    v.setTranslationX(event.getRawX() - downX);
                    v.setTranslationY(event.getRawY() - downY);
                    return true;
                case MotionEvent.ACTION_UP:
                    putBack(v);
                    callback.startBurning();
                    return true;
                // A cancelled gesture returns the view but starts no burning.
                case MotionEvent.ACTION_CANCEL:
                    putBack(v);
                    return true;
                default:
                    return false;
            }
        });
    }

    private static void putBack(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
    }
}
