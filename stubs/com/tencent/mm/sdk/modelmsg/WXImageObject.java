// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the real SDK.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * An image given either as a local file path or as a bitmap. The bitmap is copied into imageData
 * at once, so the caller may recycle it afterwards.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;
    public byte[] imageData;

    /**
     * The SDK also offers a constructor that takes the image bytes directly; this stub has only
     * these two.
     */
    public WXImageObject() {
    }

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
