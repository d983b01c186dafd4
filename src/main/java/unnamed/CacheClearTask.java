/*
 * Clears the cache off the UI thread, then tells SettingPage's handler.
 */
package unnamed;

class CacheClearTask implements Runnable {
	final SettingPage owner;

	CacheClearTask(SettingPage owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		CacheManager.getInstance(owner.context).clear();
		// Message 1 makes SettingHandler refresh the size and hide the dialog.
		owner.handler.sendEmptyMessage(1);
	}
}
