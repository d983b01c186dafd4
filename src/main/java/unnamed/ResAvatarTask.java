/*
 * Loads an avatar from a drawable resource off the UI thread and shows it in a circular avatar
 * view. doInBackground loads the resource at the given size through SmartImageView and crops it to
 * a circle. onPostExecute, on the UI thread, sets the bitmap on the view's inner image view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calridex.lib.imageview.SmartImageView;
import com.calridex.view.CircleImageView;

/**
 * 异步加载本地资源头像的AsyncTask实现类（框架：AsyncTask）
 * 
 * 
 */
public class ResAvatarTask extends AsyncTask {

	final CircleImageView avatarView;
	final int resId;
	final int size;

	/**
	 * 构造函数
	 *
	 * @param avatarView
	 *            头像视图对象
	 * @param resId
	 *            资源文件的ID
	 * @param size
	 *            加载图片的规格
	 */
	public ResAvatarTask(CircleImageView avatarView, int resId, int size) {
		this.avatarView = avatarView;
		this.resId = resId;
		this.size = size;
	}

	protected Bitmap loadBitmap(Void... params) {
		return avatarView.toCircleBitmap(SmartImageView.loadResourceBitmap(avatarView
				.getContext(), resId, size, 0));
	}

	protected void showBitmap(Bitmap b) {
		CircleImageView.getImageView(avatarView).setImageBitmap(b);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The raw params are ignored, and the varargs loadBitmap is called with no arguments.
		return loadBitmap();
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}

}
