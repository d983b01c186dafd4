/*
 * Callback pair for delivering a loaded drawable and signalling completion.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface LoadListener {

	public void onDrawableLoaded(Drawable drawable);

	public void onDone();
}
