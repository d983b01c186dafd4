/*
 * Image-load listener for one pager page: once the image finishes loading, it hides that page's
 * progress bar. Only completion is handled here.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.calridex.act.adapter.ImagePagerAdapter;

public class ImageLoadingCallback extends ImageLoadListener {
    final ImagePagerAdapter adapter;
    final ProgressBar progressBar;

    public ImageLoadingCallback(ImagePagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadComplete() {
        progressBar.setVisibility(View.GONE);
    }
}
