/*
 * Loads one font from the app's assets on first use, keeps it in a static field, and applies it to
 * text views, skipping null views.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import com.calridex.AppContext;

public class TypefaceUtil {
    private static Typeface typeface = null;

    public static Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(AppContext.getInstance().getAssets(),
                    "fonts/lkss.TTF");
        }

        return typeface;
    }

    public static void applyTypeface(TextView v) {
        if (v != null) {
            v.setTypeface(getTypeface());
        }
    }
}
