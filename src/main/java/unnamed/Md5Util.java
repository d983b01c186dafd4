/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex digits. It returns an empty
 * string when no MD5 digest is available.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * MD5 加密算法的实现
 *
 */
public class Md5Util {
    private static final String TAG = Md5Util.class.getSimpleName();

    public static String md5(String content) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        byte[] chars = null;
        try {
            chars = content.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.error(TAG,"UnsupportedEncodingException : "+e.toString());
        }
        byte[] md5Bytes = messageDigest.digest(chars);
        StringBuffer md5Str = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255 and
            // prints "ff". Values under 16 get a leading zero, so 10 prints "0a" and every byte
            // takes exactly two digits.
            int digital = md5Bytes[i] & 0xFF;
            if (digital < 16) {
                md5Str.append("0");
            }
            md5Str.append(Integer.toHexString(digital));
        }
        return md5Str.toString();
    }
}
