/*
 * Copies text to the system clipboard, choosing the clipboard class by platform level.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardUtil {

    @TargetApi(11)
	public static boolean copyToClipboard(Context context, String content) {
        // copy to clipboard
    	if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
    		ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE); 
    		cm.setText(content);
    	} else {
    		android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    		cm.setText(content);
    	}
        
        return true;
    }
}
