package com.dallerio.selfpublishing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dallerio.selfpublishing.fragment.HomePageFragment;
import com.dallerio.selfpublishing.fragment.MePageFragment;
import com.dallerio.selfpublishing.ui.SearchActivity;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once per sandbox on a free port (the app's setting is pointed at it before the app's
 * classes load), gives every test fresh server state, runs AsyncTasks inline and resets ButterKnife's click debounce.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {
    protected static final StubServer server;

    static {
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            socket.close();
            System.setProperty("selfpublishing.server", "http://127.0.0.1:" + port);
            server = new StubServer(port).start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetState() throws Exception {
        server.reset();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the home and me pages are process-wide singletons: each test's MainActivity gets new ones
        for (Class<?> page : new Class<?>[]{HomePageFragment.class, MePageFragment.class}) {
            for (Field f : page.getDeclaredFields()) {
                if (f.getType() == page) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Logs the seeded user in as LoginActivity does. */
    protected static void login(String userId) {
        SharedPreferencesUtils.putShareData("UserID", userId);
    }

    /** A user's pull up at the end of the list inside an XRefreshView, to load the next page. */
    protected static void pullUp(View refresh) {
        ListView list = (ListView) ((ViewGroup) refresh).getChildAt(0);
        list.setSelection(list.getCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));
        idle();
    }

    /** The share sheet that the screen started last: a chooser of a plain text with the item's title and link. */
    protected static void assertShared(Activity screen, String title, String link) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constants.SERVER + link));
    }

    /** Types the keyword into the search screen, presses search and gives the list of what was found. */
    protected static ListView search(SearchActivity activity, String keyword) {
        EditText edit = activity.findViewById(R.id.search_edit_text);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        return activity.findViewById(R.id.search_list);
    }

    /** Makes the stand-in's method fail, so the app's request gets no answer (a null result). */
    protected static void noAnswer(String method) {
        server.method(method, r -> {
            throw new IOException("no answer");
        });
    }

    /** Takes the device's network away from the screen, or gives it back. */
    protected static void online(Activity screen, boolean on) {
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : null);
    }

    /** Runs what the main looper holds, including the results of background work. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
