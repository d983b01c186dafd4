/*
 * Shows or hides the fragment's root view as its list scrolls. A positive dy slides the view in
 * and makes it VISIBLE, and a negative dy slides it out and sets it GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.calridex.R;
import com.calridex.fragment.ChoicenessFragment;

public class ChoicenessScrollListener implements ScrollListener {

    final ChoicenessFragment fragment;

    public ChoicenessScrollListener(ChoicenessFragment fragment){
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
        // A dy of zero changes nothing.
        if(dy>0){
            // The visibility check makes the animation play once per change of state, not on every
            // scroll event while the view is already shown.
            if(ChoicenessFragment.getRootView(fragment)!=null && ChoicenessFragment.getRootView(fragment).getVisibility()!=View.VISIBLE){
                ChoicenessFragment.getRootView(fragment).startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(),
                        R.anim.slide_top_in));
                ChoicenessFragment.getRootView(fragment).setVisibility(View.VISIBLE);
            }
        }else if(dy<0){
            // Likewise, the hide animation runs only while the view is still visible.
            if(ChoicenessFragment.getRootView(fragment)!=null && ChoicenessFragment.getRootView(fragment).getVisibility()==View.VISIBLE){
                ChoicenessFragment.getRootView(fragment).startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(),
                        R.anim.slide_top_out));
                ChoicenessFragment.getRootView(fragment).setVisibility(View.GONE);
            }
        }
    }

}
