/*
 * Runnable that builds form parameters with an MD5 token and uploads the chosen image file as the
 * face part, reporting through UploadResponseHandler. UploadManager runs each instance on a fresh
 * thread and lends it its handler.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadTask implements Runnable {

    final UploadManager uploader;
    private String filePath;
    private int memberId;
    UploadCallback callback;

    public UploadTask(UploadManager uploader, String filePath, int memberId, UploadCallback callback) {
        this.uploader = uploader;
        this.filePath = filePath;
        this.memberId = memberId;
        this.callback = callback;
    }

    @Override
    public void run() {
        Map params = new HashMap();
        params.put("openid", "OPEN_ID_PLACEHOLDER");
        // actime is the current time in milliseconds as text; it is both sent and hashed into
        // actoken, so both must come from this one value.
        String actime = String.valueOf(System.currentTimeMillis());
        params.put("actime", actime);
        String md5Text = "OPEN_ID_PLACEHOLDER" + actime + "ACCESS_SECRET_PLACEHOLDER";
        String actoken = Md5Util.md5(md5Text);
        params.put("actoken", actoken);
        params.put("mid", memberId);

        Map<String, File> files = new HashMap<String, File>();
        File face = new File(filePath);
        // A missing file skips the network and, when a callback exists, posts a ResultTask with
        // code 2 to the manager's handler.
        if (face != null && face.exists()) {
            files.put("face", face);
            String url = "http://app.example/api/edit_face.php";
            UploadResponseHandler uploadResponseHandler = new UploadResponseHandler(this);
            MultipartUploader.upload(uploader.handler, url, params, files, uploadResponseHandler);
        } else {
            if(callback!=null) {
                uploader.handler.post(new ResultTask(new UploadResponseHandler(this), 2, null));
            }
        }
    }

}
