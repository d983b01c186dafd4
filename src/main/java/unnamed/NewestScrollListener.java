/*
 * Toggles the fragment's root view with scroll direction. Scrolling with positive dy slides it in
 * and shows it, and negative dy slides it out and sets it GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.calridex.R;
import com.calridex.fragment.NewestFragment;

public class NewestScrollListener implements ScrollListener {

    final NewestFragment fragment;

    public NewestScrollListener(NewestFragment fragment){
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
        // A dy of zero leaves the view as it is.
        if(dy>0){
            // Checking visibility first keeps the animation from replaying on every scroll event
            // once the view is already in the target state.
            if(NewestFragment.getRootView(fragment)!=null && NewestFragment.getRootView(fragment).getVisibility()!=View.VISIBLE){
                NewestFragment.getRootView(fragment).startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(),
                        R.anim.slide_top_in));
                NewestFragment.getRootView(fragment).setVisibility(View.VISIBLE);
            }
        }else if(dy<0){
            // The hide animation runs only while the view is still visible.
            if(NewestFragment.getRootView(fragment)!=null && NewestFragment.getRootView(fragment).getVisibility()==View.VISIBLE){
                NewestFragment.getRootView(fragment).startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(),
                        R.anim.slide_top_out));
                NewestFragment.getRootView(fragment).setVisibility(View.GONE);
            }
        }
    }

}
