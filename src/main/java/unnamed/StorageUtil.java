/*
 * Builds fixed paths for the app's folders on external storage, creates folders and empty files on
 * demand, and derives MD5 file names for cached data. All path constants are computed once when
 * the class loads, from the external storage directory at that moment. Most helpers that create
 * things check that storage is mounted first, and I/O failures are caught rather than thrown.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * Paths are under a "calridex" folder on external storage. Directory constants end with a separator
 * so file names can be appended directly.
 */
public class StorageUtil {

    public static final String appDir = Environment
            .getExternalStorageDirectory() + File.separator + "calridex";
    public static final String imageDir = appDir + File.separator + "images"
            + File.separator;
    public static final String tempDir = appDir + File.separator + "temp"
            + File.separator;
    public static final String downloadDir = appDir + File.separator
            + "downloads" + File.separator;
    public static final String userDbDir = appDir + File.separator
            + "userDB" + File.separator;
    public static final String updateDir = appDir + File.separator
            + "softupdate" + File.separator;
    public static final String shareImageDir = appDir
            + File.separator + "shareImage" + File.separator;

    public static final String userInfoDir = appDir
            + File.separator + "userInfo" + File.separator;


    /**
     * Size is taken from available(), which for a local file stream is its byte count. A null or
     * missing file, or any error, gives 0.
     */
    public static int getFileSize(File file) {
        int imageFileSize = 0;

        if (file != null && file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                imageFileSize = fis.available();
                fis.close();
            } catch (Exception e) {
            }
        }
        return imageFileSize;
    }

    public static File getShareImageFile(String userName) {
        File shareImageFile = new File(getShareImageDir(), userName);
        // Creates an empty file if none exists. A failure is only printed, and the File is
        // returned whether or not it exists.
        if (!shareImageFile.exists()) {
            try {
				shareImageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        return shareImageFile;
    }

    public static String getShareImageDir() {
        // The same path is returned whether or not storage is mounted; the folder is created only
        // when it is mounted.
        if (isSdCardMounted()) {
            File dir = new File(StorageUtil.shareImageDir);
            if (!StorageUtil.fileExists(shareImageDir)) {
                dir.mkdirs();
            }
            return shareImageDir;
        }
        return shareImageDir;
    }

    /**
     * Returns null without mounted storage.
     */
    public static File getUserInfoDir() {
        File dir = null;
        if (isSdCardMounted() == true) {
            dir = new File(userInfoDir);
            if (!StorageUtil.fileExists(userInfoDir)) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    public static void createUpdateFile(String filename) {
        // Without mounted storage, neither the folder nor the file is created.
        if (isSdCardMounted()) {
            File dir = new File(updateDir);
            if (!StorageUtil.fileExists(updateDir)) {
                dir.mkdirs();
            } else {
                // A plain file occupying the folder path is deleted so that mkdirs can make the
                // folder.
                if (!dir.isDirectory()) {
                    dir.delete();
                }
                dir.mkdirs();
            }
            File file = new File(updateDir + filename);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean fileExists(String filePath) {
        File f = new File(filePath);
        return f.exists();
    }

    /**
     * Cached image files are named with this hash, so changing it means existing files would no
     * longer be found.
     */
    public static String toMd5Name(String str) {
        return md5(str);
    }

    public static String md5(String content) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] chars = content.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Each char keeps only its low 8 bits. ASCII input therefore hashes the same as in
            // Md5Util.md5, but other characters do not: U+4E2D, for example, becomes the single
            // byte 0x2D.
            bytes[i] = (byte) chars[i];
        }
        byte[] md5Bytes = messageDigest.digest(bytes);
        StringBuffer md5Str = new StringBuffer();
        int digital;
        for (int i = 0; i < md5Bytes.length; i++) {
            digital = md5Bytes[i];
            if (digital < 0) {
                // Adding 256 maps a negative byte into 0..255, so -16 becomes 240 and prints "f0".
                // Values under 16 get a leading zero, so each byte gives two digits.
                digital += 256;
            }
            if (digital < 16) {
                md5Str.append("0");
            }
            md5Str.append(Integer.toHexString(digital));
        }
        return md5Str.toString();

    }

}
