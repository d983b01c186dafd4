package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 接口，在加载图片完成后，显示图片内容
 * 
 * 
 */
public interface ImageLoadCallback {

	/**
	 * 加载图片完成，显示内容
	 * 
	 * @param drawable
	 *            待显示的图片内容
	 * @param url 
	 * 			  图片的URL
	 */
	void onImageLoaded(Drawable drawable, String url);
}
