/*
 * Loads a user avatar from a URL off the UI thread. doInBackground returns the circle-cropped
 * bitmap from loadBitmap, and onPostExecute, on the UI thread, sets it on the avatar view's inner
 * image view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calridex.lib.imageview.SmartImageView;
import com.calridex.view.CircleImageView;

/**
 * 异步加载用户头像的AsyncTask实现类（框架：AsyncTask）
 * 
 * 
 */
public class UserAvatarTask extends AsyncTask {

	final CircleImageView avatarView;
	final String url;
	final boolean large;
	final int size;

	public UserAvatarTask(CircleImageView avatarView, boolean large, String url,
                          int size) {
		this.avatarView = avatarView;
		this.large = large;
		this.url = url;
		this.size = size;
	}

	/**
	 * 加载圆形头像图片
	 *
	 * @param params
	 *            无
	 */
	protected Bitmap loadBitmap(Void... params) {
		// large picks SmartImageView.loadCachedBitmap, otherwise loadUncachedBitmap. Either way the
		// avatar view crops the bitmap to a circle.
		return large ? avatarView.toCircleBitmap(SmartImageView.loadCachedBitmap(avatarView
				.getContext(), url, size, 0)) : avatarView
				.toCircleBitmap(SmartImageView.loadUncachedBitmap(avatarView.getContext(), url,
						size, 0));
	}

	/**
	 * 显示图片内容
	 *
	 * @param bitmap
	 *            加载的圆形头像图片
	 */
	protected void showBitmap(Bitmap bitmap) {
		CircleImageView.getImageView(avatarView).setImageBitmap(bitmap);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Runs on a worker thread. The raw params are ignored, and the varargs loadBitmap is
		// called with no arguments.
		return loadBitmap();
	}

	@Override
	protected void onPostExecute(Object result) {
		// The result is cast to Bitmap because the task is declared with raw types, and it is
		// passed on even if it is null.
		showBitmap((Bitmap) result);
	}
}
