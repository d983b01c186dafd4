/*
 * Follows push messages from PushManager.deliver to a posted notification, to its tap, and to the
 * activity the tap opens, both with MainActivity loaded and without it. push() delivers a JSON
 * message, runs the service intent that delivery started, and reads back the notification posted
 * under the message id's hashCode. tap() fires the notification's content intent and drains the
 * main looper. runSplash() pumps LoadingActivity until it starts something. reset() clears the
 * static state that outlives a test (both loaded flags and AllPushManager's singleton), so routing
 * and message counts start clean.
 */
package com.calridex;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calridex.act.ArticleDetailsActivity;
import com.calridex.act.LoadingActivity;
import com.calridex.act.MainActivity;
import com.calridex.act.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AllPushManager;
import unnamed.PushManager;
import unnamed.NavigationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages from the push stand-in (PushManager.deliver) to the notification, its tap and the
 * screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Robolectric builds a new application for every test, and JUnit makes a new instance per
     * test, so this field always refers to the current test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // Both flags decide whether a tap goes straight to its target or through the splash, so
        // every test starts from "not loaded".
        AppContext.setMainLoaded(false);
        NavigationHelper.setLoaded(app, false);
        // Clearing the static instance field by reflection drops the stored message list, so
        // getMessages() counts only this test's deliveries.
        Field f = AllPushManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // PushManager keeps one instance per application: each test's new application gets a
        // fresh one, set up by AppContext.onCreate.
    }

    /**
     * Builds the JSON by plain concatenation with no escaping. id must not contain quotes, and
     * extra must be empty or a valid comma-separated list of members. All three play_ flags are
     * true, which the first test checks against the notification defaults.
     */
    private static String message(String id, String extra) {
        return "{\"msg_id\":\"" + id + "\",\"title\":\"Title " + id + "\",\"text\":\"Text " + id
                + "\",\"play_sound\":true,\"play_vibrate\":true,\"play_lights\":true,\"extra\":{" + extra + "}}";
    }

    /** The stand-in starts the registered service; it runs here as the system would run it. */
    private Notification push(String id, String extra) {
        PushManager.getInstance(app).deliver(message(id, extra));
        // Consumes the service start that deliver recorded; a null here means the delivery started
        // no service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyPushIntentService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 mimic a first start by the system.
        Robolectric.buildService(MyPushIntentService.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup key is id.hashCode(), so the service must post under that id; the method
        // returns null if no such notification exists.
        return shadowOf(nm).getNotification(id.hashCode());
    }

    /** Taps the notification: its broadcast reaches NavigationReceiver. */
    private Intent tap(Notification n) throws Exception {
        // send() fires the PendingIntent. The idle lets the broadcast receiver run on the main
        // looper before the started activity is read.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the activity the receiver started, or null if it started none.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    /** Runs LoadingActivity until it leaves; returns the classes it started, in start order. */
    private List<String> runSplash(Intent intent) throws Exception {
        // The controller is discarded; only the starts this splash records on the application are
        // observed.
        Robolectric.buildActivity(LoadingActivity.class, intent).setup();
        long end = System.currentTimeMillis() + 15000;
        List<Intent> started = new ArrayList<Intent>();
        // Stops after the first pass that records any start, so when the splash starts main and
        // its target together, both are returned. Ends with an empty list after 15 s of wall time.
        while (started.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // getNextStartedActivity takes the latest first
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Inserting at index 0 reverses the latest-first order into start order, for
                // example [MainActivity, ArticleDetailsActivity 3] when the splash opens main and
                // then the article.
                started.add(0, i);
            }
            Thread.sleep(20);
        }
        List<String> classes = new ArrayList<String>();
        for (Intent i : started) {
            // The aid extra is appended after one space, giving strings such as
            // "com.calridex.act.ArticleDetailsActivity 3" that tests compare whole.
            classes.add(target(i) + (i.hasExtra("aid") ? " " + i.getStringExtra("aid") : ""));
        }
        return classes;
    }

    @Test
    public void messageIsPostedWithTitleTextSoundVibrationAndLights() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Notification n = push("m1", "");
        assertNotNull(n);
        assertEquals("Title m1", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Text m1", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // defaults is a bit mask; the expected value ORs the three flags that the message set to
        // true.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS, n.defaults);
    }

    @Test
    public void tapWhileMainIsLoadedOpensArticleUrlOrMainAtOnce() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With NavigationHelper marked loaded, each tap must open its target directly rather than
        // going through LoadingActivity.
        NavigationHelper.setLoaded(app, true);

        // pushtype 1 routes to article details, with aid and title as extras; pushtype 2 routes to
        // WebViewActivity with the url; an empty extra opens MainActivity.
        Intent article = tap(push("a", "\"pushtype\":\"1\",\"aid\":\"3\",\"title\":\"T\",\"litpic\":\"L\",\"intro\":\"I\""));
        assertEquals(ArticleDetailsActivity.class.getName(), target(article));
        assertEquals("3", article.getStringExtra("aid"));
        assertEquals("T", article.getStringExtra("title"));
        Intent url = tap(push("u", "\"pushtype\":\"2\",\"url\":\"http://app.example/x\""));
        assertEquals(WebViewActivity.class.getName(), target(url));
        assertEquals("http://app.example/x", url.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), target(tap(push("d", ""))));
        // Every delivered message is stored when it arrives: three pushes give three messages.
        assertEquals(3, AllPushManager.getInstance(app).getMessages().size());
    }

    @Test
    public void tapWhileMainIsNotLoadedOpensTheTargetAfterMainThroughTheSplash() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Main is torn down, so nothing is loaded when the tap arrives and it must route through
        // the splash.
        main.pause().stop().destroy();

        Intent loading = tap(push("a", "\"pushtype\":\"1\",\"aid\":\"3\""));
        assertEquals(LoadingActivity.class.getName(), target(loading));
        // Index 0 is this test's first message only because reset() cleared the singleton.
        assertEquals("a", AllPushManager.getInstance(app).getMessages().get(0).msgId);
        // The splash starts main before the target, so the article opens on top of main.
        assertEquals(Arrays.asList(MainActivity.class.getName(), ArticleDetailsActivity.class.getName() + " 3"),
                runSplash(loading));

        // a message that opens main opens it once
        assertEquals(Arrays.asList(MainActivity.class.getName()), runSplash(tap(push("d", ""))));
    }

    @Test
    public void customMessageIsToastedAndKept() {
        PushManager.getInstance(app).deliver("{\"msg_id\":\"c1\",\"custom\":\"Hello there\"}");
        // The toast is shown through the main looper, so idle() runs it before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello there", ShadowToast.getTextOfLatestToast());
        assertEquals("c1", AllPushManager.getInstance(app).getMessages().get(0).msgId);
    }

    @Test
    public void badMessageIsReportedAsAToast() {
        // The expected text comes from org.json's own parse error for the same input, so the
        // assertion does not depend on exact wording.
        String error = null;
        try {
            new JSONObject("not json");
        } catch (JSONException e) {
            error = e.getMessage();
        }
        PushManager.getInstance(app).deliver("not json");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // A message that fails to parse is reported but never stored.
        assertEquals(0, AllPushManager.getInstance(app).getMessages().size());
    }
}
