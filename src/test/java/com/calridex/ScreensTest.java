/*
 * Walks the app's screens under Robolectric. It covers splash outcomes (channels stored, server
 * down, ad tap, navigation bundle, share capture), the home pages and their lists, the channel
 * list, user-centre login and logout, settings, the update download and the exit dialog. reset()
 * clears static state and imitates a fresh process by replacing LoadingManager's singleton. main()
 * drives a splash through LaunchTest.nextStarted and builds the MainActivity it starts. Server
 * replies arrive on other threads and are awaited with ApiServerRule.waitFor; idle() runs only
 * what is already due on the main looper.
 */
package com.calridex;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calridex.act.ArticleDetailsActivity;
import com.calridex.act.ArticleListActivity;
import com.calridex.act.LoadingActivity;
import com.calridex.act.MainActivity;
import com.calridex.act.WebViewActivity;
import com.calridex.account.AssistActivity;
import com.calridex.account.UserInfoActivity;
import com.calridex.account.UserLoginActivity;
import com.calridex.account.entity.AccountToken;
import com.calridex.fragment.ChoicenessFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.ArticleDao;
import unnamed.ArticleListLoader;
import unnamed.ArticleTypeStore;
import unnamed.CacheManager;
import unnamed.ConfirmDialog;
import unnamed.LoadingManager;
import unnamed.NavigationHelper;
import unnamed.SharePopupWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static state outlives a test in this JVM: the main-loaded flag, the account, the cache
     * manager's context and the splash config that a new process reads from the settings.
     */
    @Before
    public void reset() throws Exception {
        // Logging out clears the shared account, so a login from an earlier test cannot appear
        // here.
        AppContext.setMainLoaded(false);
        AccountManager.getInstance().logout(app);
        // Dropping CacheManager's instance releases the context it held from an earlier test's
        // application.
        setStatic(CacheManager.class, null);
        // A fresh LoadingManager must read the splash config and exit title from settings again,
        // as a restarted process would.
        newProcess();
        // the database opens first, on internal storage, so each test has its own; the app keeps
        // its files on the SD card of its time
        ArticleTypeStore.getVisibleTypes(app);
        // Mounting external storage only after the database has opened keeps the database on
        // internal storage, while later file work sees a mounted card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Works only for classes that keep their singleton in a static field named instance; any other
     * class throws NoSuchFieldException and fails the test.
     */
    private static void setStatic(Class<?> cls, Object value) throws Exception {
        Field f = cls.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void newProcess() throws Exception {
        // getDeclaredConstructor with setAccessible reaches the no-argument constructor even if it
        // is not public; the new object replaces the singleton.
        Constructor<LoadingManager> c = LoadingManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        setStatic(LoadingManager.class, c.newInstance());
    }

    /**
     * A null intent builds the splash as a plain launch with no navigation extras.
     */
    private static LoadingActivity splash(Intent launch) {
        return Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
    }

    private static void assertStarts(Class<?> cls, Intent next) {
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    /** Runs the splash to its end and opens the MainActivity it starts. */
    private MainActivity main() throws Exception {
        // Fails fast through assertStarts if the splash never opens main within nextStarted's 15
        // s.
        LoadingActivity s = splash(null);
        Intent next = LaunchTest.nextStarted(s);
        assertStarts(MainActivity.class, next);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void splashStoresChannelsAndExitTitleThenOpensMain() throws Exception {
        LoadingActivity s = splash(null);
        assertStarts(MainActivity.class, LaunchTest.nextStarted(s));
        assertTrue(s.isFinishing());
        // Four channel types are stored; the channel tab later shows these four plus one extra
        // row.
        assertEquals(4, ArticleTypeStore.getVisibleTypes(app).size());
        // The exit title is saved asynchronously, possibly after main has started, so it is polled
        // for rather than asserted at once.
        ApiServerRule.waitFor(() -> "精彩新闻不断更新，确定要退出吗".equals(AppConfig.get("exit_title", "")));
    }

    @Test
    public void splashWithServerDownStillOpensMain() throws Exception {
        // With the server stopped, every request fails to connect; the splash must still open main
        // and toast the connect error.
        api.server().stop();
        LoadingActivity s = splash(null);
        assertStarts(MainActivity.class, LaunchTest.nextStarted(s));
        assertEquals(app.getString(R.string.error_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashAdShowsOnNextLaunchAndItsTapOpensTheLinkAfterMain() throws Exception {
        // The first launch saves the ad's image url. newProcess() then discards the in-memory
        // LoadingManager, so the second splash reads the ad back from settings and shows its
        // layout.
        LaunchTest.nextStarted(splash(null));
        ApiServerRule.waitFor(() -> "http://app.example/img/ad_spring.png".equals(AppConfig.get("loading_imageurl", "")));
        newProcess();
        LoadingActivity s = splash(null);
        ApiServerRule.waitFor(() -> s.findViewById(R.id.loading_recommend_layout).getVisibility() == View.VISIBLE);
        // Tapping the ad makes the splash start main and then the ad's link.
        s.findViewById(R.id.loading_recommend).performClick();
        // started activities come back newest first: the link, then main
        Intent web = LaunchTest.nextStarted(s);
        assertStarts(WebViewActivity.class, web);
        assertStarts(MainActivity.class, shadowOf(s).getNextStartedActivity());
        // The link comes from the ad config saved on the first launch.
        assertEquals("http://app.example/ad/spring", web.getStringExtra("url"));
    }

    @Test
    public void navigationBundleOpensItsTargetAfterMain() throws Exception {
        // The receiver is called directly with a bundle for article 123. Because reset() left main
        // unloaded, it starts LoadingActivity carrying the bundle.
        new NavigationReceiver().onReceive(app, new Intent("com.calridex.intent.navigation")
                .putExtra("bundle", NavigationHelper.articleBundle("123", "t", "", "")).putExtra("message", "{\"msg_id\":\"m1\"}"));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertStarts(LoadingActivity.class, launch);
        LoadingActivity s = splash(launch);
        // nextStarted returns the newest start, which is the details screen; main, started before
        // it, is read next.
        Intent details = LaunchTest.nextStarted(s);
        assertStarts(ArticleDetailsActivity.class, details);
        assertStarts(MainActivity.class, shadowOf(s).getNextStartedActivity());
        assertEquals("123", details.getStringExtra("aid"));
    }

    @Test
    public void splashShareCapturesAndItsPopupGoesOnToMain() throws Exception {
        LoadingActivity s;
        // the tap must come within the splash's three seconds: the server's lock holds the type list back
        synchronized (api.server()) {
            // Inside the lock, the splash is built and the share tapped before the server can
            // reply, so the splash cannot leave early.
            s = splash(null);
            s.findViewById(R.id.loading_share).performClick();
            assertEquals(app.getString(R.string.capture_doing), ShadowToast.getTextOfLatestToast());
            // idle() runs what is already due while the lock is still held; once it is released,
            // the server's replies and the capture can go ahead.
            idle();
        }
        // Polls for the share popup for up to 15 s of wall time, advancing the looper clock on
        // each pass.
        for (long end = System.currentTimeMillis() + 15000; shadowOf(app).getLatestPopupWindow() == null
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While the popup is showing, the splash has not started main; dismissing the popup is
        // what starts it.
        assertNull(shadowOf(s).getNextStartedActivity());
        // imagePath is private state of the popup, read by reflection to prove that the capture
        // wrote a non-empty file.
        Field image = SharePopupWindow.class.getDeclaredField("imagePath");
        image.setAccessible(true);
        assertTrue(new File((String) image.get(popup)).length() > 0);
        popup.dismiss();
        assertStarts(MainActivity.class, shadowOf(s).getNextStartedActivity());
    }

    private static ListView page(ViewPager pager, int i) {
        // getItem returns the adapter's fragment for position i. Its view is null until that page
        // is created and after the pager destroys it, so page returns null then.
        View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        return v == null ? null : LaunchTest.findList(v);
    }

    private static int count(ListView l) {
        // -1 separates "no list or adapter yet" from an empty list, so waits such as == 4 stay
        // false until the page exists.
        return l == null || l.getAdapter() == null ? -1 : l.getAdapter().getCount();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeTabListsRefreshPageHideIndicatorAndOpenArticles() throws Exception {
        MainActivity m = main();
        ViewPager pager = (ViewPager) m.findViewById(R.id.viewpager);
        View indicator = m.findViewById(R.id.indicator);
        // Page 0 loads four items and page 1 a first page of twenty.
        ApiServerRule.waitFor(() -> count(page(pager, 0)) == 4);
        pager.setCurrentItem(1);
        ApiServerRule.waitFor(() -> count(page(pager, 1)) == 20);
        ListView newest = page(pager, 1);
        // Selecting the last of the first 20 rows loads the next page, which adds 3 for 23 in all.
        // While the list is scrolled down, the indicator is hidden.
        newest.setSelection(19);
        ApiServerRule.waitFor(() -> count(newest) == 23);
        assertEquals(View.GONE, indicator.getVisibility());
        // Scrolling back to the top shows the indicator again once the looper is idled.
        newest.setSelection(0);
        idle();
        assertEquals(View.VISIBLE, indicator.getVisibility());
        pager.setCurrentItem(2);
        ApiServerRule.waitFor(() -> count(page(pager, 2)) == 4);

        // Page 0 is shown again and idled, so its rows are laid out before they are clicked.
        pager.setCurrentItem(0);
        idle();
        ListView choice = page(pager, 0);
        choice.getChildAt(0).performClick();
        Intent details = shadowOf(m).getNextStartedActivity();
        assertStarts(ArticleDetailsActivity.class, details);
        assertEquals("14", details.getStringExtra("aid"));
        // Opening article 14 sets its readFlag in the stored list for type -1.
        assertEquals(1, ArticleDao.getArticles(app, -1).get(0).readFlag);
        // Row 3 carries a link, so it opens WebViewActivity instead of the details screen.
        choice.getChildAt(3).performClick();
        Intent web = shadowOf(m).getNextStartedActivity();
        assertStarts(WebViewActivity.class, web);
        assertEquals("http://share.example/topic/11", web.getStringExtra("url"));
    }

    @Test
    public void homeListsToastOnlyTheArticlesNotStoredBefore() throws Exception {
        MainActivity m = main();
        ViewPager pager = (ViewPager) m.findViewById(R.id.viewpager);
        ApiServerRule.waitFor(() -> count(page(pager, 0)) == 4 && count(page(pager, 1)) == 20);
        // On the first load all four choiceness items are new, so the toast counts 4.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.list_new_items, 4)));
        // a page shown again refreshes its stored list, and nothing on the server is new
        pager.setCurrentItem(2, false);
        // Jumping two pages without smooth scrolling lets the pager destroy page 0's view, so
        // page(pager, 0) becomes null.
        ApiServerRule.waitFor(() -> count(page(pager, 2)) == 4 && page(pager, 0) == null);
        ShadowToast.reset();
        // The adapter is taken while page 0 is away, so its first item can be compared by identity
        // after the page returns.
        ArticleListLoader choiceness = ChoicenessFragment.getAdapter(
                (ChoicenessFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0));
        Object stored = choiceness.getItem(0);
        pager.setCurrentItem(0);
        // A different object at index 0 proves that the list reloaded; no toast proves that none
        // of its items counted as new.
        ApiServerRule.waitFor(() -> count(page(pager, 0)) == 4 && choiceness.getItem(0) != stored);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void channelTabOpensTheChannelsArticleList() throws Exception {
        MainActivity m = main();
        // idle() after the click lets the tab switch finish before visibility is checked.
        m.findViewById(R.id.tbtn_toolbar_channel).performClick();
        idle();
        assertEquals(View.VISIBLE, m.findViewById(R.id.channel_content).getVisibility());
        ListView channels = (ListView) m.findViewById(R.id.channel_content).findViewById(R.id.listview);
        // The four stored channels plus one more row.
        assertEquals(4 + 1, channels.getAdapter().getCount());
        TextView first = (TextView) channels.getChildAt(0).findViewById(R.id.channel_title);
        assertEquals("科技", first.getText().toString());
        // Clicking the first channel opens its article list, whose three items come from the
        // server.
        channels.getChildAt(0).performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertStarts(ArticleListActivity.class, next);
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, next).setup().get();
        ApiServerRule.waitFor(() -> count(LaunchTest.findList(list.findViewById(R.id.listview_layout))) == 3);
        assertEquals("科技", ((TextView) list.findViewById(R.id.head_title)).getText().toString());
        // head_action leads to AssistActivity and head_back finishes the list screen.
        list.findViewById(R.id.head_action).performClick();
        assertStarts(AssistActivity.class, shadowOf(list).getNextStartedActivity());
        list.findViewById(R.id.head_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void userCentreTabLogsInShowsTheUserAndLogoutReturnsHome() throws Exception {
        MainActivity m = main();
        // With no account, the user-centre tab starts AssistActivity and the toolbar falls back to
        // home.
        m.findViewById(R.id.tbtn_toolbar_usercenter).performClick();
        Intent assistIntent = LaunchTest.nextStarted(m);
        assertStarts(AssistActivity.class, assistIntent);
        assertTrue(((RadioButton) m.findViewById(R.id.tbtn_toolbar_home)).isChecked());
        assertEquals(View.VISIBLE, m.findViewById(R.id.home_content).getVisibility());

        AssistActivity assist = Robolectric.buildActivity(AssistActivity.class, assistIntent).setup().get();
        // AssistActivity starts the login for a result. The test runs the login itself and hands
        // the result back with receiveResult.
        ShadowActivity.IntentForResult forLogin = shadowOf(assist).getNextStartedActivityForResult();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, forLogin.intent).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("tester");
        ((EditText) login.findViewById(R.id.password)).setText("abc123");
        login.findViewById(R.id.action_dologin).performClick();
        // The login finishes only after the server answers, so the wait is on isFinishing.
        ApiServerRule.waitFor(login::isFinishing);
        shadowOf(assist).receiveResult(forLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle();
        // After the result comes back, main switches to the user centre and shows the account's
        // name from the server.
        assertEquals(View.VISIBLE, m.findViewById(R.id.usercenter_content).getVisibility());
        assertTrue(((RadioButton) m.findViewById(R.id.tbtn_toolbar_usercenter)).isChecked());
        assertEquals("测试员", ((TextView) m.findViewById(R.id.user_name)).getText().toString());
        // Leaving the tab and coming back now shows the user centre directly, because an account
        // exists.
        m.findViewById(R.id.tbtn_toolbar_home).performClick();
        m.findViewById(R.id.tbtn_toolbar_usercenter).performClick();
        idle();
        assertEquals(View.VISIBLE, m.findViewById(R.id.usercenter_content).getVisibility());

        // Logging out returns main to home with the home button checked.
        m.findViewById(R.id.usercenter_login_out).performClick();
        idle();
        assertEquals(View.VISIBLE, m.findViewById(R.id.home_content).getVisibility());
        assertTrue(((RadioButton) m.findViewById(R.id.tbtn_toolbar_home)).isChecked());
    }

    @Test
    public void settingsTabShowsVersionClearsCacheAndOpensFeedbackAndRecharge() throws Exception {
        File junk = new File(app.getCacheDir(), "junk");
        // 3 << 20 is 3,145,728 bytes (3 MiB) of zeros, so the shown cache size starts with "3.".
        Files.write(junk.toPath(), new byte[3 << 20]);
        MainActivity m = main();
        m.findViewById(R.id.tbtn_toolbar_setting).performClick();
        idle();
        assertEquals(View.VISIBLE, m.findViewById(R.id.setting_content).getVisibility());
        assertEquals(app.getString(R.string.setting_version, "1.0"), ((TextView) m.findViewById(R.id.setting_version_txt)).getText().toString());
        TextView size = (TextView) m.findViewById(R.id.setting_cache_size);
        assertTrue(size.getText().toString().startsWith("3."));
        // Clearing runs asynchronously; the test waits for the size text to change and then checks
        // that the file was deleted.
        m.findViewById(R.id.setting_clearcache_layout).performClick();
        ApiServerRule.waitFor(() -> !size.getText().toString().startsWith("3."));
        assertFalse(junk.exists());
        m.findViewById(R.id.setting_feedback_layout).performClick();
        // Feedback goes through a chooser rather than a fixed activity.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(m).getNextStartedActivity().getAction());
        m.findViewById(R.id.setting_recharge_layout).performClick();
        assertStarts(WebViewActivity.class, shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void updateConfirmDownloadsTheApkAndStartsItsInstall() throws Exception {
        MainActivity m = main();
        m.findViewById(R.id.tbtn_toolbar_setting).performClick();
        idle();
        m.findViewById(R.id.setting_version_layout).performClick();
        // The version check asks the server; a newer version appears as a ConfirmDialog once the
        // reply arrives.
        ApiServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) confirm.findViewById(R.id.title_dialog)).getText().toString());
        confirm.findViewById(R.id.btn_yes).performClick();
        assertEquals(app.getString(R.string.update_loading), ShadowToast.getTextOfLatestToast());
        // Confirming starts SoftUpdateService, which the test runs by hand as the system would.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SoftUpdateService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(SoftUpdateService.class, service).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is shown while the download runs, and it is gone once the install
        // intent has been started.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        ApiServerRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file, reached through the install intent's data path, must be 20480
        // bytes.
        assertEquals(20480, new File(install.getData().getPath()).length());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // the system restarts the sticky service with a null intent: nothing to download
        Robolectric.buildService(SoftUpdateService.class).create().get().onStartCommand(null, 0, 2);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void updateCheckToastsNewestOrTheServersMessage() throws Exception {
        MainActivity m = main();
        m.findViewById(R.id.tbtn_toolbar_setting).performClick();
        idle();
        // An installed versionCode of 2 leads to the "newest" toast; 0 leads to a toast carrying
        // the server's own message.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        m.findViewById(R.id.setting_version_layout).performClick();
        ApiServerRule.waitFor(() -> app.getString(R.string.update_soft_newest).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        m.findViewById(R.id.setting_version_layout).performClick();
        ApiServerRule.waitFor(() -> "版本号无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backOpensTheExitDialogWhoseStayDismissesAndQuitFinishes() throws Exception {
        MainActivity m = main();
        // The exit title loads asynchronously; waiting for it keeps the dialog from showing an
        // empty title.
        ApiServerRule.waitFor(() -> !LoadingManager.getInstance().getExitTitle().isEmpty());
        m.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("精彩新闻不断更新，确定要退出吗", ((TextView) exit.findViewById(R.id.dialog_title)).getText().toString());
        // Stay only dismisses the dialog; the second Back opens a new one, whose quit finishes
        // main.
        exit.findViewById(R.id.dialog_stay).performClick();
        assertFalse(exit.isShowing());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_quit).performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void titleAvatarStartsLoginOrOpensUserInfoAndFollowsTheAccount() throws Exception {
        MainActivity m = main();
        m.findViewById(R.id.head_action).performClick();
        assertStarts(AssistActivity.class, shadowOf(m).getNextStartedActivity());
        ImageView avatar = (ImageView) m.findViewById(R.id.avatar_icon);
        AccountToken t = new AccountToken();
        t.setUserId(1);
        t.setAvatar("http://app.example/img/face_tester.png");
        t.setSex("男");
        // The login is notified directly with a hand-built token, skipping the server login, so
        // the title avatar should load the token's image.
        AccountManager.getInstance().notifyLogin(app, t);
        // getCreatedFromResId tells the default resource apart from the downloaded image: any
        // other id means the avatar has loaded.
        ApiServerRule.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.user_head_small);
        m.findViewById(R.id.head_action).performClick();
        assertStarts(UserInfoActivity.class, shadowOf(m).getNextStartedActivity());
        // After logout and an idle, the avatar returns to the default drawable.
        AccountManager.getInstance().logout(app);
        idle();
        assertEquals(R.drawable.user_head_small, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
