package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns Unix timestamps, given in seconds as strings, into date text in the device's time zone.
 */
public class DateFormatUtil {

    //转换时间戳
    public static String formatDateTime(String sTime) {
    	String time = "";
    	// Empty input and the literal text "null" return an empty string without being parsed.
    	if (!TextUtils.isEmpty(sTime) && !"null".equals(sTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long date = Long.valueOf(sTime);
            // Seconds are turned into milliseconds, so "60" becomes 60000 ms, which prints as
            // "1970-01-01 00:01" in a UTC time zone.
            time = sdf.format(new Date(date * 1000));
        }
        
        return time;
    }

    //转换时间戳
    public static String formatDate(String sTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // There is no empty check here: null, empty or non-numeric text makes Long.valueOf throw.
        long date = Long.valueOf(sTime);
        return sdf.format(new Date(date * 1000));
    }

}
