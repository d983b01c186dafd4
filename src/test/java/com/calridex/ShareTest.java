/*
 * Drives the article screen's share menu, the Weibo compose screen and the article capture screen
 * under Robolectric, and checks what each share target receives. The WeChat, QQ and Weibo client
 * classes keep the last request in static fields and take a scripted next answer, so resetStandIns
 * clears them before every test and each assertion reads the most recent call. Helpers open an
 * activity, wait for its content, tap a popup item by index and then idle the main looper so
 * posted callbacks and toasts have run before the checks.
 */
package com.calridex;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calridex.act.ArticleCaptureActivity;
import com.calridex.act.ArticleDetailsActivity;
import com.calridex.myshare.sina.ShareSinaActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import unnamed.AccessTokenStore;
import unnamed.OauthToken;
import unnamed.WeiboShareClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Sharing an article to the SDK stand-ins, the Weibo compose screen, and the article capture.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    // article 123 of the seed, as the server shows it
    private static final String TITLE = "午间快讯：今日要闻回顾";
    /**
     * The description the article carries; WeChat gets it as the message description, QQ as the
     * summary, and Weibo as the start of the post text.
     */
    private static final String DESC = "最新消息：午间快讯：今日要闻回顾";
    /**
     * The article link that every target gets and that copy link puts on the clipboard.
     */
    private static final String URL = "http://app.example/a/123.html";
    /**
     * The picture URL passed in the intent; QQ gets it as one string, Qzone as a one-item list,
     * and Weibo as image_url.
     */
    private static final String LITPIC = "http://app.example/img/a123.png";

    /**
     * JUnit runs this rule around every test, and the helpers poll through its static waitFor.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /** Robolectric's WebView has no renderer and never takes a size; this one takes its page's, as on a device. */
    @Implements(WebView.class)
    public static class RenderedWebView extends ShadowWebView {
        /**
         * Robolectric injects the WebView this shadow belongs to, so the reflector calls act on
         * that real object.
         */
        @RealObject
        private WebView view;

        /**
         * Replaces WebView's measuring: the width is the size held in the width spec and the
         * height is always 300, so a spec of 480 exactly gives a 480 by 300 view instead of 0 by
         * 0.
         */
        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            // setMeasuredDimension is protected and final on View, so the reflector reaches it on
            // the real object; the measure pass needs this call to have a result.
            reflector(ViewFrame.class, view).setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), 300);
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(ViewFrame.class, view).setFrame(left, top, right, bottom);
        }
    }

    /**
     * Reflector view of View's non-public methods, used only by RenderedWebView.
     */
    @ForType(View.class)
    interface ViewFrame {
        void setMeasuredDimension(int width, int height);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    /**
     * The client classes keep their state in static fields that outlive a test, so each test
     * starts with mounted storage, a success answer for WeChat, no recorded request and no Weibo
     * error queued.
     */
    @Before
    public void resetStandIns() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WXAPIFactory.setNextErrCode(BaseResp.ErrCode.ERR_OK);
        WXAPIFactory.lastReq = null;
        Tencent.lastParams = null;
        // Passing null leaves no Weibo error waiting, so an error queued in one test cannot fail a
        // post in the next.
        WeiboShareClient.failNext(null);
        WeiboShareClient.lastText = null;
        WeiboShareClient.lastImage = null;
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 100 ms, so click handlers that post work,
        // such as toasts and popup dismissal, finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Opens article 123 with the title and picture already in the intent and an empty intro, and
     * returns only once the detail content is visible, that is after the article has loaded.
     */
    private static ArticleDetailsActivity openArticle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class)
                .putExtra("aid", "123").putExtra("title", TITLE).putExtra("litpic", LITPIC).putExtra("intro", "");
        final ArticleDetailsActivity a = Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup().get();
        // DESC and URL come from the loaded article, so a tap before this layout shows would share
        // incomplete data.
        ApiServerRule.waitFor(() -> a.findViewById(R.id.detail_content_layout).getVisibility() == View.VISIBLE);
        return a;
    }

    private static PopupWindow openShareMenu(ArticleDetailsActivity a) {
        // The share button shows a PopupWindow, and the shadow application keeps the latest one,
        // so this returns the menu just opened.
        a.findViewById(R.id.detail_share_layout).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static GridView grid(PopupWindow popup) {
        return (GridView) popup.getContentView().findViewById(R.id.popup_gridview);
    }

    /** Taps target i of the popup: 0 WeChat, 1 Moments, 2 QQ, 3 Weibo, 4 Qzone, 5 copy link. */
    private static void tap(PopupWindow popup, int i) {
        GridView grid = grid(popup);
        // A fresh item view from the adapter is clicked rather than going through the grid, so
        // only a listener the adapter sets on each item view is reached, not a GridView item-click
        // listener.
        grid.getAdapter().getView(i, null, grid).performClick();
        idle();
    }

    private static SendMessageToWX.Req weChatReq() {
        // lastReq holds the last request sent to WeChat; the cast fails if something other than a
        // SendMessageToWX.Req was sent.
        return (SendMessageToWX.Req) WXAPIFactory.lastReq;
    }

    /**
     * Builds the compose screen from the given intent and waits until its image preview shows, so
     * every intent passed here must carry an image URL or path.
     */
    private static ShareSinaActivity openWeibo(Intent intent) throws Exception {
        final ShareSinaActivity s = Robolectric.buildActivity(ShareSinaActivity.class, intent).setup().get();
        ApiServerRule.waitFor(() -> s.findViewById(R.id.sina_share_image).getVisibility() == View.VISIBLE);
        return s;
    }

    private static void send(final ShareSinaActivity s) throws Exception {
        // Authorization, the post and the result toast all run from this one click and the idle
        // after it.
        s.findViewById(R.id.sina_share_send).performClick();
        idle();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void shareMenuSendsTheArticleToEachTarget() throws Exception {
        ArticleDetailsActivity a = openArticle();
        PopupWindow popup = openShareMenu(a);
        assertTrue(popup.isShowing());
        // The article menu offers six targets, in the order listed on tap.
        assertEquals(6, grid(popup).getAdapter().getCount());

        // A WeChat chat gets the session scene, the title and description, the link as a web page
        // and a thumbnail made from the picture.
        tap(popup, 0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, weChatReq().scene);
        assertEquals(TITLE, weChatReq().message.title);
        assertEquals(DESC, weChatReq().message.description);
        assertEquals(URL, ((WXWebpageObject) weChatReq().message.mediaObject).webpageUrl);
        assertNotNull("thumbnail of the litpic", weChatReq().message.thumbData);
        // The success toast follows from the ERR_OK answer set in resetStandIns.
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        tap(popup, 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, weChatReq().scene);
        assertEquals(URL, ((WXWebpageObject) weChatReq().message.mediaObject).webpageUrl);

        tap(popup, 2);
        Bundle qq = Tencent.lastParams;
        assertEquals(Arrays.asList(TITLE, DESC, URL, LITPIC), Arrays.asList(qq.getString("title"),
                qq.getString("summary"), qq.getString("targetUrl"), qq.getString("imageUrl")));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // Qzone gets the picture as a list of one URL, unlike QQ's single string.
        tap(popup, 4);
        assertEquals(URL, Tencent.lastParams.getString("targetUrl"));
        assertEquals(Arrays.asList(LITPIC), Tencent.lastParams.getStringArrayList("imageUrl"));

        // Weibo opens the compose screen instead of calling a client, with description, link and
        // picture URL as extras.
        tap(popup, 3);
        Intent weibo = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareSinaActivity.class.getName(), weibo.getComponent().getClassName());
        assertEquals(Arrays.asList(DESC, URL, LITPIC), Arrays.asList(weibo.getStringExtra("text"),
                weibo.getStringExtra("url"), weibo.getStringExtra("image_url")));

        // Copy link comes last because it is the only target that closes the popup, which the
        // final assertion checks.
        tap(popup, 5);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getText().toString());
        assertEquals(text(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void shareTargetsToastCancelAndFailure() throws Exception {
        PopupWindow popup = openShareMenu(openArticle());
        WXAPIFactory.setNextErrCode(BaseResp.ErrCode.ERR_USER_CANCEL);
        tap(popup, 0);
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        WXAPIFactory.setNextErrCode(BaseResp.ErrCode.ERR_AUTH_DENIED);
        tap(popup, 1);
        assertEquals("拒绝", ShadowToast.getTextOfLatestToast());
        Tencent.cancelNext();
        tap(popup, 2);
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        Tencent.failNext(-6, "network");
        tap(popup, 4);
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboAuthorizesOnceKeepsTheTokenAndPostsTextOrTextWithImage() throws Exception {
        ArticleDetailsActivity a = openArticle();
        PopupWindow popup = openShareMenu(a);
        tap(popup, 3);
        Intent compose = shadowOf(a).getNextStartedActivity();

        ShareSinaActivity s = openWeibo(compose);
        // The compose text is the description, a space and the link.
        assertEquals(DESC + " " + URL, ((EditText) s.findViewById(R.id.sina_share_text)).getText().toString());
        assertNotNull(((ImageView) s.findViewById(R.id.sina_share_image)).getDrawable());
        // the preview popup drops the image
        s.findViewById(R.id.sina_share_image).performClick();
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        // Deleting in the preview closes it and hides the image layout, so the first post goes out
        // as text only.
        preview.getContentView().findViewById(R.id.delete_image).performClick();
        idle();
        assertFalse(preview.isShowing());
        assertEquals(View.GONE, s.findViewById(R.id.sina_image_layout).getVisibility());

        // No token is stored yet, so the first send has to authorize.
        assertFalse(AccessTokenStore.loadAccessToken(s).isValid());
        send(s);
        // The authorization toast shows and the token is saved, and the post then carries the text
        // without an image.
        assertTrue(ShadowToast.showedToast(text(R.string.weibosdk_demo_toast_auth_success)));
        assertTrue(AccessTokenStore.loadAccessToken(s).isValid());
        assertEquals(DESC + " " + URL, WeiboShareClient.lastText);
        assertNull(WeiboShareClient.lastImage);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A successful post finishes the screen.
        assertTrue(s.isFinishing());

        // the kept token serves the next post, which keeps its image
        int toasts = ShadowToast.shownToastCount();
        // The same compose intent still carries the picture, so this post has an image; exactly
        // one new toast, the success one, shows that no authorization ran again.
        ShareSinaActivity again = openWeibo(compose);
        send(again);
        assertNotNull(WeiboShareClient.lastImage);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());

        // a renewed token, stored as an authorization stores it, is the one the next post uses
        OauthToken renewed = AccessTokenStore.loadAccessToken(s);
        // Changing the loaded token and saving it as authorization does must make the next post
        // use it, rather than a token held from earlier.
        renewed.setToken("renewed-token");
        AccessTokenStore.saveAccessToken(s, renewed);
        send(openWeibo(compose));
        assertEquals("renewed-token", WeiboShareClient.lastToken);
    }

    @Test
    public void weiboErrorAnswerToastsItsText() throws Exception {
        ArticleDetailsActivity a = openArticle();
        tap(openShareMenu(a), 3);
        ShareSinaActivity s = openWeibo(shadowOf(a).getNextStartedActivity());
        // Error answers come as JSON with error and error_code; code 20019 gets a fixed message
        // instead of the error text.
        WeiboShareClient.failNext("{\"error\":\"repeat content!\",\"error_code\":\"20019\"}");
        send(s);
        assertEquals("您已经提交相同的信息，请稍后再分享信息...", ShadowToast.getTextOfLatestToast());
        // Other codes show the answer's error text, and the screen stays open after a failed post.
        WeiboShareClient.failNext("{\"error\":\"text too long\",\"error_code\":\"20012\"}");
        send(s);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("text too long"));
        assertFalse(s.isFinishing());
    }

    @Test
    @Config(shadows = RenderedWebView.class)
    public void captureOpensThePictureWithStickersAndSharesIt() throws Exception {
        ArticleDetailsActivity a = openArticle();
        a.findViewById(R.id.detail_capture_layout).performClick();
        // The capture button writes a picture file first and passes its path along with the title,
        // description and link.
        Intent next = LaunchTest.nextStarted(a);
        assertEquals(ArticleCaptureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(TITLE, DESC, URL), Arrays.asList(next.getStringExtra("title"),
                next.getStringExtra("description"), next.getStringExtra("url")));
        File capture = new File(next.getStringExtra("filepath"));
        assertTrue(capture.length() > 0);

        ActivityController<ArticleCaptureActivity> controller = Robolectric.buildActivity(ArticleCaptureActivity.class, next).setup();
        ArticleCaptureActivity c = controller.get();
        // Idling lets the picture load into the image view.
        idle();
        assertNotNull(((ImageView) c.findViewById(R.id.capture_image)).getDrawable());
        ViewPager pager = (ViewPager) c.findViewById(R.id.capture_viewpager);
        // Three sticker pages, the first holding four items.
        assertEquals(3, pager.getAdapter().getCount());
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        assertEquals(4, page.getChildCount());

        // a tapped sticker goes over the picture, can be dragged, and a second tap removes it
        ImageView sticker = (ImageView) c.findViewById(R.id.capture_txt);
        // Tapping item 1 shows its sticker in the capture_txt view over the picture.
        page.getChildAt(1).performClick();
        idle();
        assertEquals(View.VISIBLE, sticker.getVisibility());
        assertNotNull(sticker.getDrawable());
        int left = sticker.getLeft();
        int top = sticker.getTop();
        // A down at (10, 10) and a move to (40, 30) is a drag of 30 across and 20 down, so the
        // sticker's left and top move by 30 and 20.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        assertEquals(Arrays.asList(left + 30, top + 20), Arrays.asList(sticker.getLeft(), sticker.getTop()));
        // A second tap on the same item hides the sticker; item 2 is tapped next, before sharing.
        page.getChildAt(1).performClick();
        assertEquals(View.GONE, sticker.getVisibility());
        page.getChildAt(2).performClick();

        // share captures the picture again and its targets get the local file
        c.findViewById(R.id.head_action).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The capture menu has five targets.
        assertEquals(5, grid(popup).getAdapter().getCount());
        // A WeChat chat gets the path of a new non-empty file instead of a web page.
        tap(popup, 0);
        String shared = ((WXImageObject) weChatReq().message.mediaObject).imagePath;
        assertTrue(new File(shared).length() > 0);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Moments gets the image bytes instead of a path.
        tap(popup, 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, weChatReq().scene);
        assertNotNull(((WXImageObject) weChatReq().message.mediaObject).imageData);
        // QQ gets the same local file as imageLocalUrl, Weibo gets it as image_path, and the
        // compose screen shows it.
        tap(popup, 2);
        assertEquals(shared, Tencent.lastParams.getString("imageLocalUrl"));
        tap(popup, 3);
        Intent weibo = shadowOf(c).getNextStartedActivity();
        assertEquals(shared, weibo.getStringExtra("image_path"));
        assertNotNull(((ImageView) openWeibo(weibo).findViewById(R.id.sina_share_image)).getDrawable());

        // Clicking the popup's outer layout closes it and deletes the shared file; destroying the
        // activity deletes the first capture file as well.
        popup.getContentView().findViewById(R.id.popup_layout).performClick();
        assertFalse(popup.isShowing());
        assertFalse(new File(shared).exists());
        controller.pause().stop().destroy();
        assertFalse(capture.exists());
    }

    @Test
    public void captureOfAViewWithoutPictureToastsAndOpensNothing() throws Exception {
        // Robolectric's own WebView never takes a size, like a page not rendered yet
        ArticleDetailsActivity a = openArticle();
        // Without RenderedWebView the WebView stays 0 by 0, so there is nothing to capture: no
        // activity starts and the not-supported toast shows.
        a.findViewById(R.id.detail_capture_layout).performClick();
        assertNull(LaunchTest.nextStarted(a));
        assertEquals(text(R.string.capture_nonsupport), ShadowToast.getTextOfLatestToast());
    }
}
