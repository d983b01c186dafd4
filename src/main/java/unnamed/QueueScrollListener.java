/*
 * Shows the fragment's root view with a slide-in when the list scrolls by a positive dy. It hides
 * the view with a slide-out and GONE when dy is negative.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.calridex.R;
import com.calridex.fragment.QueueFragment;

public class QueueScrollListener implements ScrollListener {

    final QueueFragment fragment;

    public QueueScrollListener(QueueFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Nothing happens when scrolling stops.
     */
    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScroll(int dy) {
        // A dy of zero leaves the view unchanged.
        if(dy>0){
            // The visibility test keeps the animation to one run per state change instead of one
            // per scroll event.
            if(QueueFragment.getRootView(fragment)!=null && QueueFragment.getRootView(fragment).getVisibility()!=View.VISIBLE){
                QueueFragment.getRootView(fragment).startAnimation(AnimationUtils.loadAnimation(
                        fragment.getActivity(), R.anim.slide_top_in));
                QueueFragment.getRootView(fragment).setVisibility(View.VISIBLE);
            }
        }else if(dy<0){
            // The hide animation runs only while the view is still visible.
            if(QueueFragment.getRootView(fragment)!=null && QueueFragment.getRootView(fragment).getVisibility()==View.VISIBLE){
                QueueFragment.getRootView(fragment).startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(),
                        R.anim.slide_top_out));
                QueueFragment.getRootView(fragment).setVisibility(View.GONE);
            }
        }
    }

}
