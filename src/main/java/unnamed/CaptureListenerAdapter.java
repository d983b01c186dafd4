package unnamed;

import com.calridex.act.ArticleCaptureActivity;

/**
 * Both callbacks accept start and end events and do nothing with them.
 */
public class CaptureListenerAdapter implements StartEndListener {
	final ArticleCaptureActivity activity;

	public CaptureListenerAdapter(ArticleCaptureActivity activity) {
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
