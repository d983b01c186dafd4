/*
 * Gesture listener that turns a mostly horizontal rightward drag into a back press on the target
 * activity; every other gesture is left unhandled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calridex.abs.AbsActivity;

public class SwipeBackListener implements GestureDetector.OnGestureListener {

    final AbsActivity activity;

    AbsActivity targetActivity;

    /**
     * @param targetActivity 手势指向的窗口
     */
    public SwipeBackListener(AbsActivity activity, AbsActivity targetActivity) {
        this.activity = activity;
        this.targetActivity = targetActivity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Fires when the drag has moved more than 100 px right of its start while drifting less than
     * 60 px vertically. From (10,200) to (140,240) the differences are 130 and 40, so
     * onBackPressed runs and true is returned. A leftward drag gives a negative difference and
     * never triggers.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        boolean handle = false;
        if (e2.getX() - e1.getX() > 100
                && Math.abs(e1.getY() - e2.getY()) < 60) {
            targetActivity.onBackPressed();
            handle = true;
        }
        return handle;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
