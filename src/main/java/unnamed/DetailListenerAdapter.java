/*
 * Start/end listener for the article details screen; both onStart and onEnd are empty.
 */
package unnamed;

import com.calridex.act.ArticleDetailsActivity;

public class DetailListenerAdapter implements StartEndListener {
	final ArticleDetailsActivity activity;

	public DetailListenerAdapter(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// do nothing
	}

	@Override
	public void onEnd() {
	}
}
