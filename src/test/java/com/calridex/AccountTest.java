/*
 * Robolectric tests of the account flows, driven through the real screens against ApiServer. Each
 * test starts logged out, acts through views and checks the stored AccountToken, AccountManager's
 * in-memory token, toasts, dialogs and the screens that follow. A login runs as it does in the
 * app: LoginChecker starts AssistActivity, which starts UserLoginActivity for a result. The
 * helpers feed each result back to its caller, because separately built Robolectric activities do
 * not receive results on their own. Images are checked by polling decoded bitmaps and comparing
 * one pixel with a tolerance.
 */
package com.calridex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calridex.account.AssistActivity;
import com.calridex.account.UserInfoActivity;
import com.calridex.account.UserLoginActivity;
import com.calridex.account.UserRegisterActivity;
import com.calridex.account.entity.AccountToken;
import com.calridex.act.EditPersionalInfoActivity;
import com.calridex.act.FavoriteActivity;
import com.calridex.act.LoadingActivity;
import com.calridex.act.MainActivity;
import com.calridex.act.MyCommentActivity;
import com.calridex.view.CircleImageView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AccountStorage;
import unnamed.BackgroundTask;
import unnamed.LoginCallback;
import unnamed.LoginChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs against the stand-in API server: login, register, auto-login, logout, user
 * centre, profile edit and avatar upload.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    /**
     * A new ApiServer is started for each test, so a test that stops it still leaves the next test
     * a running server.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by recorder, so "[success]" means exactly one success callback and no cancel.
     */
    private final List<String> events = new ArrayList<String>();
    private final LoginCallback recorder = new LoginCallback() {
        public void onLoginSuccess() {
            events.add("success");
        }

        public void onLoginCancel() {
            events.add("cancel");
        }
    };

    /**
     * Set by loginPage and read by returnToCaller, so a test must call loginPage first.
     */
    private AssistActivity assist;
    private Intent loginIntent;

    @Before
    public void loggedOut() {
        // AccountManager is a shared singleton and storage outlives a test, so logging out here
        // keeps an earlier test's token from leaking in. The AppContext main-loaded flag is reset
        // for the same reason.
        AccountManager.getInstance().logout(context);
        AppContext.setMainLoaded(false);
    }

    /** A token stored by an earlier run, picked up as at start. */
    private static void loggedIn(int mid, String userid, String uname, String sex, String face) {
        // saveToken only writes storage, so autoLogin is then needed to read it back into
        // AccountManager; after both calls the stored and the in-memory token are set.
        stored(mid, userid, uname, sex, face);
        AccountManager.getInstance().autoLogin(RuntimeEnvironment.getApplication());
    }

    private static void stored(int mid, String userid, String uname, String sex, String face) {
        AccountToken t = new AccountToken();
        t.setUserId(mid);
        // The access token is built from mid, e.g. 1 gives "tk_1", and the userid argument is
        // stored in the refresh-token field.
        t.setAccessToken("tk_" + mid);
        t.setRefreshToken(userid);
        t.setUserName(uname);
        t.setEmail("");
        t.setSex(sex);
        t.setAvatar(face);
        AccountStorage.saveToken(RuntimeEnvironment.getApplication(), t);
    }

    private static void loggedInAsTester() {
        loggedIn(1, "10001", "测试员", "男", "http://app.example/img/face_tester.png");
    }

    /**
     * Fails with "nothing started" when the previous step started no screen, and checks that the
     * intent targets cls before building the activity with that exact intent. setup() takes the
     * activity to a resumed, visible state.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** From the activity that started a login, through AssistActivity, to the login page. */
    private UserLoginActivity loginPage(Activity from) {
        // The intent AssistActivity started is kept in loginIntent because receiveResult needs
        // that same intent to match the request.
        assist = start(AssistActivity.class, shadowOf(from).getNextStartedActivity());
        loginIntent = shadowOf(assist).getNextStartedActivity();
        return start(UserLoginActivity.class, loginIntent);
    }

    /** Hands the finished login page's result back to AssistActivity, as the system would. */
    private void returnToCaller(UserLoginActivity login) throws Exception {
        // The login answer comes from a background request, so this waits until the page finishes.
        // Its result code and intent then go to AssistActivity as the system would deliver them.
        // The final waitFor(() -> true) idles the main looper once, so the result is handled and
        // recorder is called before the caller asserts.
        ApiServerRule.waitFor(login::isFinishing);
        shadowOf(assist).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        ApiServerRule.waitFor(() -> true);
    }

    /**
     * Fills both fields and clicks. Refused input gets its toast within the click, so callers can
     * read toast() straight after.
     */
    private static void submit(Activity a, int nameId, String name, int pwdId, String pwd, int buttonId) {
        ((EditText) a.findViewById(nameId)).setText(name);
        ((EditText) a.findViewById(pwdId)).setText(pwd);
        a.findViewById(buttonId).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean dialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /**
     * Waits until a CircleImageView shows a loaded bitmap (the layout's own is 96 px) whose pixel at
     * (width / xDiv, middle) is near the colour.
     */
    private static void shows(Activity a, int id, int xDiv, int colour) throws Exception {
        ImageView image = CircleImageView.getImageView((CircleImageView) a.findViewById(id));
        ApiServerRule.waitFor(() -> {
            Drawable d = image.getDrawable();
            Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
            // Requiring a width above 96 rules out the layout's own 96 px image, so only a loaded
            // bitmap passes. The pixel is taken on the middle row: xDiv 2 samples the centre
            // column, 4 the column a quarter of the way in.
            return b != null && b.getWidth() > 96 && near(b.getPixel(b.getWidth() / xDiv, b.getHeight() / 2), colour);
        });
    }

    private static int titleAvatarWidth(Activity a) {
        Drawable d = ((ImageView) a.findViewById(R.id.avatar_icon)).getDrawable();
        // Returns -1 when the title avatar holds no bitmap drawable; that value never equals a
        // wanted width.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    private static boolean near(int colour, int want) {
        // Each of red, green and blue must differ by under 16, e.g. 200 against 215 passes and 200
        // against 216 fails. Alpha is not compared.
        return Math.abs(Color.red(colour) - Color.red(want)) < 16 && Math.abs(Color.green(colour) - Color.green(want)) < 16
                && Math.abs(Color.blue(colour) - Color.blue(want)) < 16;
    }

    @Test
    public void loginStoresTheTokenTellsTheScreensAndTheCaller() throws Exception {
        // MainActivity is built before the login so that its user views exist to be updated when
        // the login succeeds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginChecker.checkLogin(main, recorder);
        UserLoginActivity login = loginPage(main);
        submit(login, R.id.username, "tester", R.id.password, "abc123", R.id.action_dologin);
        returnToCaller(login);

        assertEquals("[success]", events.toString());
        assertTrue(assist.isFinishing());
        assertEquals(1, AccountStorage.loadToken(context).getUserId());
        // This access token is the server's answer for tester, unlike the "tk_" + mid tokens the
        // helpers store.
        assertEquals("tk_tester_1", AccountManager.getInstance().getAccountToken().getAccessToken());
        assertEquals("测试员", text(main, R.id.user_name));
        assertEquals("10001", text(main, R.id.user_id));
        // the seed's face images are 120 x 90
        ApiServerRule.waitFor(() -> titleAvatarWidth(main) == 120);
    }

    @Test
    public void loginRefusesBadInputAndAWrongPassword() throws Exception {
        // Built on its own, with no caller. The first three submits are refused before any
        // request, so no dialog of any kind has appeared.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        submit(login, R.id.username, "", R.id.password, "abc123", R.id.action_dologin);
        assertEquals(context.getString(R.string.login_username_isnull), toast());
        submit(login, R.id.username, "a b", R.id.password, "abc123", R.id.action_dologin);
        assertEquals(context.getString(R.string.login_username_format), toast());
        submit(login, R.id.username, "tester", R.id.password, "", R.id.action_dologin);
        assertEquals(context.getString(R.string.login_pwd_isnull), toast());
        assertNull("a request was sent", ShadowDialog.getLatestDialog());

        // This input is well formed, so it reaches the server. The server's message is toasted,
        // the request dialog closes and the page stays open with nobody logged in.
        submit(login, R.id.username, "tester", R.id.password, "wrong1", R.id.action_dologin);
        ApiServerRule.waitFor(() -> "密码错误".equals(toast()));
        assertFalse(dialogShowing());
        assertFalse(login.isFinishing());
        assertFalse(AccountManager.getInstance().isLoggedIn(context));
    }

    @Test
    public void registerFromTheLoginPageLogsTheNewUserIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginChecker.checkLogin(main, recorder);
        UserLoginActivity login = loginPage(main);
        // head_operate on the login page opens registration for a result, so the new account's
        // result travels two hops: from register to login, then from login to AssistActivity.
        login.findViewById(R.id.head_operate).performClick();
        ShadowActivity.IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
        UserRegisterActivity register = start(UserRegisterActivity.class, toRegister.intent);
        submit(register, R.id.edit_username, "newbie", R.id.edit_pwd, "pass99", R.id.action_doregister);
        ApiServerRule.waitFor(register::isFinishing);
        shadowOf(login).receiveResult(toRegister.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        returnToCaller(login);

        assertEquals("[success]", events.toString());
        AccountToken stored = AccountStorage.loadToken(context);
        // The stored token carries the id the server assigned to the new account, 3, and
        // AccountManager reports the same id.
        assertEquals(3, stored.getUserId());
        assertEquals("newbie", stored.getUserName());
        assertEquals(3, AccountManager.getInstance().getUserId(context));
    }

    @Test
    public void registerRefusesBadInputAndATakenName() throws Exception {
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        // Each row is name, password and expected toast. "x" is under 2 characters. The
        // letters-only, digits-only and spaced passwords all get login_pwd_format, so a password
        // needs both letters and digits and no space.
        String[][] cases = {
                {"", "abc123", context.getString(R.string.register_username_isnull)},
                {"x", "abc123", context.getString(R.string.login_username_format)},
                {"newbie", "", context.getString(R.string.register_pwd_isnull)},
                {"newbie", "abcdef", context.getString(R.string.login_pwd_format)},
                {"newbie", "123456", context.getString(R.string.login_pwd_format)},
                {"newbie", "abc 123", context.getString(R.string.login_pwd_format)},
        };
        for (String[] c : cases) {
            submit(register, R.id.edit_username, c[0], R.id.edit_pwd, c[1], R.id.action_doregister);
            assertEquals(c[0] + "/" + c[1], c[2], toast());
        }
        assertNull("a request was sent", ShadowDialog.getLatestDialog());

        // A valid but existing name reaches the server and is refused with the server's message;
        // the page stays open.
        submit(register, R.id.edit_username, "tester", R.id.edit_pwd, "abc123", R.id.action_doregister);
        ApiServerRule.waitFor(() -> "用户名已存在".equals(toast()));
        assertFalse(dialogShowing());
        assertFalse(register.isFinishing());
    }

    @Test
    public void aLaterLaunchLogsInFromTheStoredTokenWithoutTheServer() {
        // Only storage is filled and the server is then stopped, so the name can come only from
        // the stored token read at launch.
        stored(1, "10001", "测试员", "男", "http://app.example/img/face_tester.png");
        api.server().stop();
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertEquals("测试员", AccountManager.getInstance().getAccountToken().getUserName());
    }

    @Test
    public void logoutFromTheUserCentreAndFromUserInfoClearsTheToken() throws Exception {
        // a face no other test loads: ImageLoader answers once, so no late answer follows the reset
        loggedIn(1, "10001", "测试员", "男", "http://app.example/img/face_logout.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the 120 px face before logging out keeps its load from landing after the
        // reset.
        ApiServerRule.waitFor(() -> titleAvatarWidth(main) == 120);
        main.findViewById(R.id.usercenter_login_out).performClick();
        // After logout the photo falls back to the resource image and the title avatar to a 48 px
        // one. Storage still returns a token, but with user id 0.
        shows(main, R.id.user_photo, 2, 0xff5c6bc0); // user_head_small
        assertEquals(48, titleAvatarWidth(main));
        assertFalse(AccountManager.getInstance().isLoggedIn(context));
        assertEquals(0, AccountStorage.loadToken(context).getUserId());

        // the title avatar of a logged-in user opens the user info page
        loggedInAsTester();
        main.findViewById(R.id.head_action).performClick();
        UserInfoActivity info = start(UserInfoActivity.class, shadowOf(main).getNextStartedActivity());
        // Logging out here also finishes the page and empties the stored token.
        info.findViewById(R.id.action_dologinout).performClick();
        assertTrue(info.isFinishing());
        assertFalse(AccountManager.getInstance().isLoggedIn(context));
        assertEquals(0, AccountStorage.loadToken(context).getUserId());
    }

    @Test
    public void userCentreShowsTheUserAndOpensItsRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // logged out, the tab asks for a login first
        main.findViewById(R.id.tbtn_toolbar_usercenter).performClick();
        // One idle lets the tab's click handling start AssistActivity before loginPage looks for
        // it.
        ApiServerRule.waitFor(() -> true);
        UserLoginActivity login = loginPage(main);
        submit(login, R.id.username, "reader", R.id.password, "pass456", R.id.action_dologin);
        returnToCaller(login);
        ApiServerRule.waitFor(() -> main.findViewById(R.id.usercenter_content).isShown());
        assertEquals("读者小王", text(main, R.id.user_name));
        assertEquals("10002", text(main, R.id.user_id));
        // the avatar comes from its URL, the sex icon from a resource (CircleImageView's two loads)
        shows(main, R.id.user_photo, 2, 0xff77d9c4); // the stand-in's face_reader.png
        shows(main, R.id.user_sex, 4, 0xffec407a); // female.png: a pink "F" (male.png: a blue "M")

        // Each row id is paired with the screen its click must start. getNextStartedActivity
        // consumes one intent per click, so each check sees only its own row's intent.
        Object[][] rows = {
                {R.id.usercenter_box_layout, FavoriteActivity.class},
                {R.id.usercenter_comment_layout, MyCommentActivity.class},
                {R.id.usercenter_edit_layout, EditPersionalInfoActivity.class},
        };
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void profileEditSavesNameAndSexAndTheScreensFollow() throws Exception {
        // main is built before the edit screen so the test can show that a saved name reaches
        // screens that are already open.
        loggedInAsTester();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditPersionalInfoActivity edit = Robolectric.buildActivity(EditPersionalInfoActivity.class).setup().get();
        assertEquals("测试员", text(edit, R.id.user_edit_name));
        ((EditText) edit.findViewById(R.id.user_edit_name)).setText("新昵称");
        edit.findViewById(R.id.user_sex_female_img).performClick();
        edit.findViewById(R.id.user_edit_over_btn).performClick();
        // The save runs in the background. The success toast marks the point after which storage
        // and AccountManager are checked.
        ApiServerRule.waitFor(() -> context.getString(R.string.edit_save_success).equals(toast()));

        AccountToken stored = AccountStorage.loadToken(context);
        assertEquals("新昵称", stored.getUserName());
        assertEquals("女", stored.getSex());
        assertEquals("新昵称", AccountManager.getInstance().getAccountToken().getUserName());
        assertEquals("新昵称", text(main, R.id.user_name));
    }

    @Test
    public void aRefusedProfileSaveKeepsTheStoredToken() throws Exception {
        // User 99 is unknown to the server, so the save is refused and both the stored and the
        // in-memory name must stay unchanged.
        loggedIn(99, "10099", "无此人", "男", "");
        EditPersionalInfoActivity edit = Robolectric.buildActivity(EditPersionalInfoActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.user_edit_name)).setText("新昵称");
        // No message is awaited here. Instead the pool's completed-task count is read before the
        // click and polled until it grows. The waitFor(() -> true) after it runs whatever that
        // task posted to the main thread before the token is read.
        long done = BackgroundTask.threadPool.getCompletedTaskCount();
        edit.findViewById(R.id.user_edit_over_btn).performClick();
        ApiServerRule.waitFor(() -> BackgroundTask.threadPool.getCompletedTaskCount() > done);
        ApiServerRule.waitFor(() -> true);
        assertEquals("无此人", AccountStorage.loadToken(context).getUserName());
        assertEquals("无此人", AccountManager.getInstance().getAccountToken().getUserName());
    }

    /** Writes a square JPEG of one colour where the crop step would have written its output. */
    private static void cropWrote(Intent crop, int colour) throws Exception {
        // The crop request names its output Uri in EXTRA_OUTPUT. A 300 x 300 JPEG of the colour is
        // written to that file path as the crop's result.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream os = new FileOutputStream(new File(out.getPath()))) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }

    /** Picks "拍照" (0) or "相册" (1) on the avatar dialog and answers that step; returns the crop request. */
    private static ShadowActivity.IntentForResult pickAndCrop(EditPersionalInfoActivity edit, int item) {
        edit.findViewById(R.id.user_edit_photo).performClick();
        // Item 0 starts ACTION_IMAGE_CAPTURE and is answered with no data; item 1 starts
        // ACTION_PICK and is answered with a media content Uri.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(item == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, pick.intent.getAction());
        Intent data = item == 0 ? null : new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, data);
        // Either answer must lead straight to a crop request with request code 0, which the caller
        // answers after writing the file.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(0, crop.requestCode);
        return crop;
    }

    @Test
    public void aPhotoFromTheGalleryOrTheCameraIsCroppedUploadedAndShown() throws Exception {
        loggedInAsTester();
        EditPersionalInfoActivity edit = Robolectric.buildActivity(EditPersionalInfoActivity.class).setup().get();
        int[] colours = {Color.RED, Color.BLUE};
        // Gallery first (item 1), then camera (item 0). Uploads for user 1 are numbered from 1, so
        // the uploaded name ends in 2 - item: item 1 gives face_1_1 and item 0 gives face_1_2.
        for (int item = 1; item >= 0; item--) {
            ShadowActivity.IntentForResult crop = pickAndCrop(edit, item);
            cropWrote(crop.intent, colours[item]);
            shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
            String face = "http://app.example/upload/face_1_" + (2 - item) + ".jpg";
            // Storage changes only when the upload is answered, so it is polled. The in-memory
            // token and the shown photo, red and then blue, must follow.
            ApiServerRule.waitFor(() -> face.equals(AccountStorage.loadToken(context).getAvatar()));
            assertEquals(face, AccountManager.getInstance().getAccountToken().getAvatar());
            shows(edit, R.id.user_edit_photo, 2, colours[item]);
            assertFalse(dialogShowing());
        }
    }

    @Test
    public void aFailedUploadToastsClosesTheDialogAndKeepsTheAvatar() throws Exception {
        loggedInAsTester();
        EditPersionalInfoActivity edit = Robolectric.buildActivity(EditPersionalInfoActivity.class).setup().get();
        String error = context.getString(R.string.modify_face_error);
        // no server: the upload fails before it starts
        api.server().stop();
        ShadowActivity.IntentForResult crop = pickAndCrop(edit, 0);
        cropWrote(crop.intent, Color.RED);
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
        ApiServerRule.waitFor(() -> error.equals(toast()));
        assertFalse(dialogShowing());
        // a server that takes the file and refuses it (ret 1): the loading dialog shown meanwhile closes
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            byte[] answer = "{\"ret\":1,\"msg\":\"refused\",\"data\":[]}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        refusing.start();
        try {
            // Only the HTTP proxy port is moved to this server; ApiServerRule.after clears the
            // property at the end.
            System.setProperty("http.proxyPort", String.valueOf(refusing.getAddress().getPort()));
            crop = pickAndCrop(edit, 1);
            cropWrote(crop.intent, Color.RED);
            shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
            // A dismissed ProgressDialog as the latest dialog shows that the loading dialog did
            // appear for the upload and was closed by the refusal.
            ApiServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                    && shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
            assertFalse(dialogShowing());
        } finally {
            refusing.stop(0);
        }
        assertEquals("http://app.example/img/face_tester.png", AccountStorage.loadToken(context).getAvatar());
    }
}
