// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the real SDK.
package com.tencent.mm.sdk.modelmsg;

/**
 * The message carried by SendMessageToWX.Req: a media object plus title, description and thumb.
 */
public class WXMediaMessage {

    /**
     * The content of a message: a web page or an image.
     */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    /**
     * No size limit here, unlike the SDK, whose argument check refuses a thumbData above its size
     * cap.
     */
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
