/*
 * Robolectric tests for the article details screen and the screens it leads to, run against
 * ApiServer. Each screen is opened from the intent that its static start or launch method fires
 * from a plain host activity. Intents are taken from the application's started-activity queue by
 * class, and lists are polled until they reach a row count. Taps on the details screen are spaced
 * more than a second apart because that screen takes at most one tap a second. Login comes either
 * from a saved token or through AssistActivity and UserLoginActivity, with results handed back by
 * hand.
 */
package com.calridex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.account.AssistActivity;
import com.calridex.account.UserLoginActivity;
import com.calridex.account.entity.AccountToken;
import com.calridex.act.ArticleDetailsActivity;
import com.calridex.act.ArticleListActivity;
import com.calridex.act.CommentActivity;
import com.calridex.act.FavoriteActivity;
import com.calridex.act.ImageShowActivity;
import com.calridex.act.MyCommentActivity;
import com.calridex.act.WebViewActivity;
import com.calridex.lib.imageshow.ImageShowViewPager;
import com.calridex.lib.imageshow.TouchImageView;
import com.calridex.view.WebViewTrend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import unnamed.AccountManager;
import unnamed.AccountStorage;
import unnamed.ArticleTypeStore;
import unnamed.Favorite;
import unnamed.TypeItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Article details, comments, favorites, my comments, web view and image viewer, each started as
 * the app starts it, against the stand-in API server.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * A fresh ApiServer is started for each test; the retry test stops it and starts its own.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /** A plain screen to start others from, as the app's lists do. */
    private Activity host;
    /**
     * Time of the last tap in ms. It is 0 before any tap, so the first tap never waits.
     */
    private long lastTap;

    @Before
    public void setUp() {
        // AccountManager and storage outlive a test, so each test starts logged out.
        AccountManager.getInstance().logout(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Logs tester (mid 1) in as the app's auto-login does: from the saved token. */
    private void login() {
        // The access token matches what the server gave tester in AccountTest's login, so requests
        // made with it are accepted as tester's.
        AccountToken t = new AccountToken();
        t.setUserId(1);
        t.setAccessToken("tk_tester_1");
        t.setRefreshToken("10001");
        t.setUserName("测试员");
        t.setSex("男");
        t.setAvatar("http://app.example/img/face_tester.png");
        AccountStorage.saveToken(app, t);
        AccountManager.getInstance().autoLogin(app);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next started screen of this class (earlier ones are skipped). */
    private Intent started(Class<?> type) {
        Intent i;
        // Started intents from every screen queue on the application in order. Intents for other
        // classes are dropped until one for type turns up, so calls must follow the order in which
        // the screens were started. An empty queue fails the test.
        do {
            i = shadowOf(app).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " was not started", i);
        } while (!type.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    /** Taps a view; the details screen takes at most one tap a second. */
    private void tap(View v) throws InterruptedException {
        // For example, a last tap at 1000 ms and a current time of 1500 ms give a 600 ms sleep.
        // Views on other screens are tapped without waiting.
        long wait = lastTap + 1100 - System.currentTimeMillis();
        if (wait > 0 && v.getContext() instanceof ArticleDetailsActivity) {
            Thread.sleep(wait);
        }
        // performClick returns true only if a click listener ran. The idle afterwards runs what
        // the click posted to the main thread.
        assertTrue(v.performClick());
        lastTap = System.currentTimeMillis();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void tap(Activity a, int id) throws InterruptedException {
        tap(a.findViewById(id));
    }

    private static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.chat_message)).setText(text);
    }

    private static ViewGroup group(Activity a, int id) {
        return (ViewGroup) a.findViewById(id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String toast(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private ArticleDetailsActivity details(long aid) throws Exception {
        // The screen is started through its own static start method, so the intent carries exactly
        // the extras the app sets.
        ArticleDetailsActivity.start(host, aid, "t", "http://app.example/img/a.png", "intro");
        return loaded(open(ArticleDetailsActivity.class, started(ArticleDetailsActivity.class)));
    }

    private static ArticleDetailsActivity loaded(final ArticleDetailsActivity a) throws Exception {
        // Both groups get at least one child once loaded, because even an article without comments
        // shows a placeholder row, which the comment test relies on.
        ApiServerRule.waitFor(() -> group(a, R.id.detail_about_comment_viewgroup).getChildCount() > 0
                && group(a, R.id.detail_about_recommend_viewgroup).getChildCount() > 0);
        return a;
    }

    /** The number the comment ring draws. */
    private static String ring(Activity a) {
        final StringBuilder drawn = new StringBuilder();
        // The view draws onto a throwaway 40 x 40 canvas whose drawText only records the string.
        // The returned text is therefore what the ring paints, e.g. "3" for three comments.
        a.findViewById(R.id.detail_comment_num).draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    private static WebView web(Activity a) {
        return (WebView) a.findViewById(R.id.detail_webview);
    }

    /** The list of a paged screen, once it holds n rows. */
    private static ListAdapter rows(Activity a, final int n) throws Exception {
        final View root = a.findViewById(android.R.id.content);
        ApiServerRule.waitFor(() -> {
            // LaunchTest.findList finds the ListView under the content view. Polling covers both
            // the first page and later reloads.
            ListView l = LaunchTest.findList(root);
            return l.getAdapter().getCount() == n;
        });
        return LaunchTest.findList(root).getAdapter();
    }

    private static View row(ListAdapter rows, int i) {
        // A null convertView and parent make the adapter build a fresh row, so the row reflects
        // the data at the time of the call.
        return rows.getView(i, null, null);
    }

    @Test
    public void detailsShowTheArticleItsFavoriteStateCountRecommendationsAndComments() throws Exception {
        // Type 1 gets a name so that the details HTML can show the article's channel label.
        TypeItem latest = new TypeItem();
        latest.id = 1;
        latest.typeName = "最新";
        ArticleTypeStore.insertTypes(app, Arrays.asList(latest));
        login();
        ArticleDetailsActivity a = details(123);
        String html = shadowOf(web(a)).getLastLoadDataWithBaseURL().data;
        // The HTML joins the server's title, the channel name from the type store and the intro
        // passed to start. Inline images become img tags.
        assertTrue(html, html.contains("午间快讯：今日要闻回顾</div><div class='body_source'><font id='type_channel' >最新</font> intro"));
        assertTrue(html, html.contains("<img src=\"http://app.example/img/a123_1.png\">"));
        // Article 123 is already among tester's favorites, so detail_fav2 shows and detail_fav is
        // hidden.
        assertEquals(View.GONE, a.findViewById(R.id.detail_fav).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_fav2).getVisibility());
        assertEquals("3", ring(a));
        // Five recommendations and three comments, with the ring matching the comment count.
        ViewGroup recommend = group(a, R.id.detail_about_recommend_viewgroup);
        assertEquals(5, recommend.getChildCount());
        assertEquals("老旧小区改造进度过半", text(recommend.getChildAt(4), R.id.recomment_title));
        ViewGroup comments = group(a, R.id.detail_about_comment_viewgroup);
        assertEquals(3, comments.getChildCount());
        assertEquals("希望多报道这类消息", text(comments.getChildAt(0), R.id.feedback_msg));
        // the threads that hand both lists to the screen end once they have posted them
        ApiServerRule.waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                Arrays.stream(stack).anyMatch(f -> f.getMethodName().contains("postToHandler"))));
    }

    @Test
    public void aTapOnTheLoadingViewAfterAnErrorLoadsTheArticleAgain() throws Exception {
        // With the server stopped, the first load fails and shows the tappable message layout.
        api.server().stop();
        ArticleDetailsActivity.start(host, 123, "t", "", "intro");
        final ArticleDetailsActivity a = open(ArticleDetailsActivity.class, started(ArticleDetailsActivity.class));
        final View message = a.findViewById(R.id.load_message_layout);
        ApiServerRule.waitFor(() -> message.getVisibility() == View.VISIBLE);
        // A second server on a new port. Only http.proxyPort is moved to it, and it is stopped in
        // finally because the rule's own server is already stopped.
        ApiServer again = ApiServer.start(0);
        try {
            System.setProperty("http.proxyPort", String.valueOf(again.getPort()));
            // The tap on the message retries the load, after which the content shows and the
            // loading view is gone.
            tap(message);
            loaded(a);
            assertEquals(View.VISIBLE, a.findViewById(R.id.detail_content_layout).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.loading_view).getVisibility());
        } finally {
            again.stop();
        }
    }

    @Test
    public void favoriteLoggedOutLogsInFirstThenAddsAndRemovesIt() throws Exception {
        ArticleDetailsActivity a = details(32);
        // Logged out, the favorite tap starts AssistActivity and then the login page. The login
        // result is fed back by hand, and the favorite is added once the user is logged in.
        tap(a, R.id.detail_fav_layout);
        AssistActivity assist = open(AssistActivity.class, started(AssistActivity.class));
        Intent loginIntent = started(UserLoginActivity.class);
        final UserLoginActivity login = open(UserLoginActivity.class, loginIntent);
        ((EditText) login.findViewById(R.id.username)).setText("tester");
        ((EditText) login.findViewById(R.id.password)).setText("abc123");
        tap(login, R.id.action_dologin);
        ApiServerRule.waitFor(login::isFinishing);
        shadowOf(assist).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        final View fav = a.findViewById(R.id.detail_fav2);
        ApiServerRule.waitFor(() -> fav.getVisibility() == View.VISIBLE);
        assertEquals(toast(R.string.detail_favor_success), ShadowToast.getTextOfLatestToast());

        FavoriteActivity.start(host);
        // tester's favorites now hold 3 rows with article 32 first, where the list test sees 2
        // rows without it.
        ListAdapter stowed = rows(open(FavoriteActivity.class, started(FavoriteActivity.class)), 3);
        assertEquals(32, ((Favorite) stowed.getItem(0)).id);

        // A second tap, spaced by tap(), removes the favorite again: the icons swap back and the
        // unfavor toast shows.
        tap(a, R.id.detail_fav_layout);
        ApiServerRule.waitFor(() -> fav.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_fav).getVisibility());
        assertEquals(toast(R.string.detail_unfavor_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentFromTheDetailsScreenIsPostedAndTheCommentsReload() throws Exception {
        login();
        final ArticleDetailsActivity a = details(32);
        final ViewGroup comments = group(a, R.id.detail_about_comment_viewgroup);
        tap(comments.getChildAt(0)); // the "no comments yet" row
        // Whichever way the chat opens, the bottom bar hides while the chat layout shows, and
        // detail_chat_back swaps them back.
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_chat_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.detail_bar_layout).getVisibility());
        tap(a, R.id.detail_chat_back);
        assertEquals(View.GONE, a.findViewById(R.id.detail_chat_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_bar_layout).getVisibility());

        tap(a, R.id.detail_comment_layout);
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_chat_layout).getVisibility());
        // Whitespace alone is refused with comment_message_isnull, so the text is checked after
        // trimming.
        type(a, "  ");
        tap(a, R.id.chat_send);
        assertEquals(toast(R.string.comment_message_isnull), ShadowToast.getTextOfLatestToast());

        // Surrounding spaces are trimmed: the posted comment shows as "写得好", the ring reads 1 and
        // the field is cleared.
        type(a, " 写得好 ");
        tap(a, R.id.chat_send);
        // The first child has a feedback_msg only once a real comment row replaces the
        // placeholder.
        ApiServerRule.waitFor(() -> comments.getChildAt(0).findViewById(R.id.feedback_msg) != null);
        assertEquals("写得好", text(comments.getChildAt(0), R.id.feedback_msg));
        assertEquals("1", ring(a));
        assertEquals("", ((EditText) a.findViewById(R.id.chat_message)).getText().toString());
        assertEquals(toast(R.string.comment_send_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentScreenListsPostsOnTopAndTheOpenDetailsCountGrows() throws Exception {
        login();
        final ArticleDetailsActivity a = details(123);
        // The comments title opens CommentActivity for the same article, which lists its 3
        // comments.
        tap(a, R.id.detail_about_comment_title_layout);
        CommentActivity c = open(CommentActivity.class, started(CommentActivity.class));
        ListAdapter list = rows(c, 3);
        type(c, "顶");
        tap(c, R.id.chat_send);
        // A post goes to the top, so 3 rows become 4. The details screen still open behind it
        // updates its list and ring to 4 without being reopened.
        list = rows(c, 4);
        assertEquals("顶", text(row(list, 0), R.id.feedback_msg));
        assertEquals(toast(R.string.comment_send_success), ShadowToast.getTextOfLatestToast());
        final ViewGroup comments = group(a, R.id.detail_about_comment_viewgroup);
        ApiServerRule.waitFor(() -> comments.getChildCount() == 4);
        assertEquals("4", ring(a));
    }

    @Test
    public void commentScreenLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        login();
        CommentActivity.start(host, 123);
        CommentActivity c = open(CommentActivity.class, started(CommentActivity.class));
        rows(c, 3);
        // 3 existing plus 18 posted makes 21 comments. Waiting for the toast count to reach i
        // makes each post finish before the next, since only posts toast here.
        for (int i = 1; i <= 18; i++) {
            type(c, "第" + i + "条");
            tap(c, R.id.chat_send);
            final int posted = i;
            ApiServerRule.waitFor(() -> ShadowToast.shownToastCount() == posted);
        }
        // The first page holds 20 rows, so the 21st needs the next page.
        rows(c, 20);
        final ListView list = LaunchTest.findList(c.findViewById(android.R.id.content));
        // scrolled to the end again until the refreshes the posts started have all come back
        ApiServerRule.waitFor(() -> {
            // Row 19 is the last row of the first page, and selecting it triggers the load of page
            // two.
            list.setSelection(19);
            return list.getAdapter().getCount() == 21;
        });
        ListAdapter all = list.getAdapter();
        // Posts go on top, so row 20 is the oldest comment.
        assertEquals("这条新闻很有用", text(row(all, 20), R.id.feedback_msg));
    }

    @Test
    public void detailsOpenTheChannelARecommendedArticleALinkAndAnImage() throws Exception {
        ArticleDetailsActivity a = details(123);
        tap(a, R.id.detail_about_recommend_title_layout);
        // The recommendation title opens the channel list with type "1" as a string extra; the
        // first recommendation opens article 122.
        assertEquals("1", started(ArticleListActivity.class).getStringExtra("type"));
        tap(group(a, R.id.detail_about_recommend_viewgroup).getChildAt(0));
        assertEquals("122", started(ArticleDetailsActivity.class).getStringExtra("aid"));

        WebView web = web(a);
        // A link followed inside the article starts WebViewActivity with that URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.example/more");
        assertEquals("http://app.example/more", started(WebViewActivity.class).getStringExtra("url"));
        // The page's script calls this bridge for taps on an image and on the channel label.
        WebViewTrend.JavascriptInterface bridge = (WebViewTrend.JavascriptInterface) shadowOf(web).getJavascriptInterface("imagelistner");
        // The URL list is comma-joined with a trailing comma. The intent holds only the two URLs,
        // so the empty last piece is dropped, and index 1 becomes the position.
        bridge.openImage("http://app.example/img/x.png,http://app.example/img/y.png,", 1);
        Intent images = started(ImageShowActivity.class);
        assertEquals(Arrays.asList("http://app.example/img/x.png", "http://app.example/img/y.png"), images.getStringArrayListExtra("imgsUrl"));
        assertEquals(1, images.getIntExtra("position", -1));
        bridge.toChannelView();
        assertEquals("1", started(ArticleListActivity.class).getStringExtra("type"));
    }

    @Test
    public void favoritesListOpenAndDeleteThroughTheLongPressMenu() throws Exception {
        login();
        FavoriteActivity.start(host);
        FavoriteActivity f = open(FavoriteActivity.class, started(FavoriteActivity.class));
        // tester starts with 2 favorites, and tapping the first one opens article 123.
        ListAdapter list = rows(f, 2);
        tap(row(list, 0));
        assertEquals("123", started(ArticleDetailsActivity.class).getStringExtra("aid"));

        assertTrue(row(list, 0).performLongClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        List<String> items = Arrays.asList(app.getResources().getStringArray(R.array.favorite_arrcontent));
        // The delete item's index is looked up by its text in favorite_arrcontent, so the test
        // does not depend on the menu's order.
        shadowOf(menu).clickOnItem(items.indexOf(toast(R.string.favorite_operate_delete)));
        list = rows(f, 1);
        // After the delete, one row is left: article 31.
        assertEquals(31, ((Favorite) list.getItem(0)).id);
        assertEquals(toast(R.string.detail_unfavor_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCommentsOpenTheArticleFromTheTitleAndTheCommentsFromTheRow() throws Exception {
        login();
        MyCommentActivity.launch(host);
        // The title inside a row and the row itself lead to different screens for the same article
        // 123: its details and its comments.
        ListAdapter list = rows(open(MyCommentActivity.class, started(MyCommentActivity.class)), 3);
        View first = row(list, 0);
        assertEquals("感谢分享", text(first, R.id.mycomment_msg));
        tap(first.findViewById(R.id.mycomment_title));
        assertEquals("123", started(ArticleDetailsActivity.class).getStringExtra("aid"));
        tap(first);
        assertEquals("123", started(CommentActivity.class).getStringExtra("aid"));
    }

    @Test
    public void webViewLoadsKeepsLinksInsideAndHasItsControls() throws Exception {
        WebViewActivity.launch(host, "http://app.example/page");
        WebViewActivity w = open(WebViewActivity.class, started(WebViewActivity.class));
        WebView web = (WebView) w.findViewById(R.id.webview_layout);
        assertEquals("http://app.example/page", shadowOf(web).getLastLoadedUrl());
        // Links stay in the WebView: the override returns true and loads the URL itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.example/next"));
        assertEquals("http://app.example/next", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView keeps no history of its own: record the two pages as a WebView would.
        shadowOf(web).pushEntryToHistory("http://app.example/page");
        shadowOf(web).pushEntryToHistory("http://app.example/next");
        tap(w, R.id.webview_back_layout);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        tap(w, R.id.webview_arrow_layout);
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        tap(w, R.id.webview_refresh_layout);
        assertEquals(1, shadowOf(web).getReloadInvocations());

        View progress = w.findViewById(R.id.htmlprogessbar);
        // Progress 40 shows the bar, and progress 100 hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // A download starts an ACTION_VIEW intent on the URL; the stop control then finishes the
        // screen.
        shadowOf(web).getDownloadListener().onDownloadStart("http://app.example/f.apk", "", "", "", 1);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://app.example/f.apk", view.getDataString());
        tap(w, R.id.webview_stop_layout);
        assertTrue(w.isFinishing());
    }

    @Test
    public void imagesPageWithTheirLabelLoadFallBackOnFailureAndZoomOnDoubleTap() throws Exception {
        // Three URLs, opened at index 1. The label is 1-based, position + 1 over the count, so it
        // reads "2/3". The third URL has no image on the server.
        ImageShowActivity.start(host, new ArrayList<>(Arrays.asList(
                "http://app.example/img/p1.png", "http://app.example/img/p2.png", "http://app.example/none.png")), 1);
        ImageShowActivity s = open(ImageShowActivity.class, started(ImageShowActivity.class));
        TextView label = (TextView) s.findViewById(R.id.page_number);
        assertEquals("2/3", label.getText().toString());
        final ImageShowViewPager pager = (ImageShowViewPager) s.findViewById(R.id.image_pager);
        // pager.imageView follows the current page, so it is read again after setCurrentItem.
        final TouchImageView image = pager.imageView;
        // Each page's progress view sits beside its image and hides once the load ends, whether
        // the load succeeded or failed.
        ApiServerRule.waitFor(() -> ((View) image.getParent()).findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        float before = scale(image);
        // A double tap zooms to 3 times the fitted scale, and a second double tap returns to it.
        doubleTap(image);
        assertEquals(before * 3, scale(image), 0.01);
        doubleTap(image);
        assertEquals(before, scale(image), 0.01);

        pager.setCurrentItem(2);
        assertEquals("3/3", label.getText().toString());
        final TouchImageView failed = pager.imageView;
        ApiServerRule.waitFor(() -> ((View) failed.getParent()).findViewById(R.id.progress).getVisibility() == View.GONE);
        // The failed page shows ic_full_image_failed, compared pixel for pixel with sameAs.
        Bitmap fallback = BitmapFactory.decodeResource(s.getResources(), R.drawable.ic_full_image_failed);
        Bitmap shown = ((BitmapDrawable) failed.getDrawable()).getBitmap();
        assertTrue(fallback.sameAs(shown));
    }

    private static float scale(TouchImageView v) {
        float[] values = new float[9];
        v.getImageMatrix().getValues(values);
        // values[0] is the matrix's x scale, Matrix.MSCALE_X.
        return values[0];
    }

    private static void doubleTap(View v) {
        // Two down/up pairs at the same point and the current uptime: each pair is a tap, and the
        // second tap comes well within the double-tap timeout.
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 50, 0));
        }
    }
}
