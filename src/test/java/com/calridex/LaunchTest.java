/*
 * Drives the app from its launcher activity under Robolectric, against the server that
 * ApiServerRule provides for each test. It checks that the splash hands over to MainActivity and
 * that the first list inside the ViewPager fills with an article whose id is 14. findList searches
 * a view tree for the first ListView. nextStarted advances the main looper's clock until an
 * activity start is recorded. ScreensTest reuses both helpers.
 */
package com.calridex;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calridex.act.LoadingActivity;
import com.calridex.act.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.Article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity against the stand-in API server and prints where
 * it got: `mvn -B test -Dtest=LaunchTest`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Depth-first, pre-order search: the view itself wins if it is a ListView; otherwise children
     * are tried in index order, so a list nested in an earlier child beats a later sibling.
     * Returns null for a leaf or a group holding no ListView, which callers read as "page not
     * built yet".
     */
    static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Runs the main looper, its clock included, until the activity starts another one. */
    static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        // The 15-second deadline is wall time, while each pass moves the looper's virtual clock by
        // 200 ms, so delays the app schedules on the main thread advance even though real time
        // barely passes.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // getNextStartedActivity consumes the recorded start, so each intent is returned once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The short real sleep gives worker threads time to post their replies between looper
            // passes; after 15 s the method returns null so callers fail with assertNotNull
            // instead of hanging.
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void splashOpensMainWhoseHomeTabListsTheNewestArticles() throws Exception {
        // setup() runs the activity through create, start and resume, so the splash has begun its
        // own work before polling starts.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        System.out.println("started " + splash.getLocalClassName());
        Intent next = nextStarted(splash);
        assertNotNull("the splash opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing confirms that the splash called finish() after starting main.
        assertTrue(splash.isFinishing());
        System.out.println("splash -> " + next.getComponent().getShortClassName());

        // Main is built from the splash's own intent, so any extras it carries reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // The list fills asynchronously from the server, so this polls until some ListView under
        // the pager has an adapter with at least one item.
        ApiServerRule.waitFor(() -> {
            ListView list = findList(pager);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        ListView list = findList(pager);
        // The cast requires the adapter to hold Article objects.
        Article first = (Article) list.getAdapter().getItem(0);
        // the seed's newest choiceness article (typeid -1)
        assertEquals(14, first.id);
        System.out.println("home tab: " + list.getAdapter().getCount() + " articles, newest \"" + first.title + "\"");
    }
}
