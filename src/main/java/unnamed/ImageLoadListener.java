package unnamed;

/**
 * Told by SmartImageView.loadImage once it has set an image, the loaded one or the fallback.
 */
public abstract class ImageLoadListener {

	/**
	 * Called on the thread that started the load.
	 */
	public abstract void onLoadComplete();
}
