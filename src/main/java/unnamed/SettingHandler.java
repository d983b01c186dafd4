/*
 * Runs on the Handler's looper thread and updates SettingPage after the background cache clear
 * finishes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {
	final SettingPage owner;

	SettingHandler(SettingPage owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Re-reads the cache size so the label shows the post-clear value, then hides the progress
		// dialog shown by clearCache.
		case 1:
			owner.cacheSizeText.setText(CacheManager.getInstance(owner.context).getCacheSize());
			owner.progressDialog.hide();
			break;
		}
	}
}
