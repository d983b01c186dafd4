/*
 * Lets the user edit and send a Sina Weibo post made of text, a link and an optional image. The
 * static shareWebpage and shareImage methods start the activity with string extras. onCreate
 * builds the editable text and starts the image from a network address or a local file.
 * SinaShareHandler and the callbacks in the unnamed package show or hide the thumbnail and set
 * shareBitmap and hasImage through the static accessors at the bottom. Send picks text-only or
 * image sharing from hasImage, and the finish callbacks close the screen through
 * handleShareFinished.
 */
package com.calridex.myshare.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calridex.R;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ActivityLauncher;
import unnamed.BitmapUtil;
import unnamed.ImageLoader;
import unnamed.ImagePreviewPopup;
import unnamed.SinaImageLoadCallback;
import unnamed.SinaImageShareFinishCallback;
import unnamed.SinaTextShareFinishCallback;
import unnamed.SinaShareHandler;
import unnamed.SinaShareManager;

/**
 * 新浪微博分享编辑界面：文字加链接可编辑，图片来自网络地址或本地文件，可预览并去掉，发送后关闭。
 */
public class ShareSinaActivity extends Activity implements View.OnClickListener {

    private EditText shareText;
    private View imageLayout;
    private View placeholderView;
    private ImageView shareImageView;
    private Bitmap shareBitmap;
    /**
     * Decides at send time whether shareBitmap goes out with the post; it is changed only through
     * setHasImage.
     */
    private boolean hasImage;

    // 消息0去掉图片，消息1显示shareBitmap
    private Handler handler = new SinaShareHandler(this);

    /**
     * 分享网页：imageUrl 为网络图片地址
     */
    public static void shareWebpage(Activity activity, String text, String url, String imageUrl) {
        // Only image_url is set, so onCreate takes the network branch.
        ActivityLauncher.startActivityWithExtras(activity, ShareSinaActivity.class,
                new BasicNameValuePair("text", text),
                new BasicNameValuePair("url", url),
                new BasicNameValuePair("image_url", imageUrl));
    }

    /**
     * 分享图片：localPath 为本地图片文件
     */
    public static void shareImage(Activity activity, String text, String url, String localPath) {
        // Only image_path is set, so onCreate decodes the file at once.
        ActivityLauncher.startActivityWithExtras(activity, ShareSinaActivity.class,
                new BasicNameValuePair("text", text),
                new BasicNameValuePair("url", url),
                new BasicNameValuePair("image_path", localPath));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_sina_layout);

        shareText = (EditText) findViewById(R.id.sina_share_text);
        imageLayout = findViewById(R.id.sina_image_layout);
        placeholderView = findViewById(R.id.sina_image_placeholder);
        shareImageView = (ImageView) findViewById(R.id.sina_share_image);
        shareImageView.setOnClickListener(this);
        findViewById(R.id.sina_share_send).setOnClickListener(this);
        findViewById(R.id.sina_share_cancel).setOnClickListener(this);

        Intent intent = getIntent();
        String text = intent.getStringExtra("text");
        String url = intent.getStringExtra("url");
        String imageUrl = intent.getStringExtra("image_url");
        String imagePath = intent.getStringExtra("image_path");

        StringBuilder content = new StringBuilder();
        if (text != null) {
            content.append(text);
        }
        if (url != null) {
            content.append(" ").append(url);
        }
        shareText.setText(content.toString().trim());

        // An address takes priority over a local path; an empty string counts as absent for both.
        if (imageUrl != null && imageUrl.length() > 0) {
            // 网络图片加载完成前显示占位
            imageLayout.setVisibility(View.VISIBLE);
            // The callback receives this activity and fills in the image once ImageLoader answers.
            ImageLoader.getInstance().load(this, imageUrl, new SinaImageLoadCallback(this));
        } else if (imagePath != null && imagePath.length() > 0) {
            // 本地图片在分享弹出框关闭时被删除，所以这里先读入
            shareBitmap = BitmapUtil.decodeBitmapFile(imagePath);
            // A file that cannot be decoded is treated like no image, taking the same message as
            // the no-image case.
            handler.sendEmptyMessage(shareBitmap != null ? 1 : 0);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sina_share_send:
                String content = shareText.getText().toString();
                if (hasImage) {
                    // hasImage is checked rather than shareBitmap, so a decoded bitmap the user
                    // has removed from the preview is not sent.
                    SinaShareManager.getInstance().shareWithImage(this, content, shareBitmap, new SinaImageShareFinishCallback(this));
                } else {
                    SinaShareManager.getInstance().shareText(this, content, new SinaTextShareFinishCallback(this));
                }
                break;

            case R.id.sina_share_image:
                // This activity is passed in both roles, so the popup can act on the share screen
                // while shown over the tapped image.
                new ImagePreviewPopup(this, this).show(v);
                break;

            case R.id.sina_share_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 微博授权(SSO)的结果要交给 SinaShareManager
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on after the superclass call, whatever the request code; SinaShareManager decides
        // whether the result is its own.
        SinaShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 以下静态方法供 unnamed 包中的回调读写本界面的字段。setter 返回所存的值。
     */
    public static ImageView getShareImageView(ShareSinaActivity activity) {
        return activity.shareImageView;
    }

    public static Bitmap setShareBitmap(ShareSinaActivity activity, Bitmap bitmap) {
        activity.shareBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getShareBitmap(ShareSinaActivity activity) {
        return activity.shareBitmap;
    }

    public static Handler getHandler(ShareSinaActivity activity) {
        return activity.handler;
    }

    public static boolean setHasImage(ShareSinaActivity activity, boolean hasImage) {
        activity.hasImage = hasImage;
        return hasImage;
    }

    public static View getImageLayout(ShareSinaActivity activity) {
        return activity.imageLayout;
    }

    public static View getPlaceholderView(ShareSinaActivity activity) {
        return activity.placeholderView;
    }

    /**
     * 缩略图大小：边长100dp的方框，图片在其中按比例显示
     */
    public static ViewGroup.LayoutParams getImageLayoutParams(ShareSinaActivity activity, Context context) {
        // The cast truncates; for example, density 1.5 gives a 150 px square and density 2 a 200
        // px one.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // Pins the thumbnail to the parent's left edge inside the RelativeLayout.
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        return params;
    }

    /**
     * 发送成功后关闭界面
     */
    public static void handleShareFinished(ShareSinaActivity activity) {
        activity.finish();
    }
}
