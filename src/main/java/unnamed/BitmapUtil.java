/*
 * Decodes an image file into a Bitmap, and returns null when the file cannot be decoded or
 * decoding throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    public static Bitmap decodeBitmapFile(String fileName) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return bitmap;
    }

}
