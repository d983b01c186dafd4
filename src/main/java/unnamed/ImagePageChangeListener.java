/*
 * Page listener for the image viewer that updates the page counter whenever a page is selected;
 * scrolling events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.calridex.act.ImageShowActivity;

public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageShowActivity activity;

    public ImagePageChangeListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the label adds one: selecting position 2 of 5 URLs shows
        // "3/5".
        ImageShowActivity.getPageNumberView(activity).setText(((position + 1) + "/" + ImageShowActivity.getImageUrls
                (activity).size()));
    }
}
