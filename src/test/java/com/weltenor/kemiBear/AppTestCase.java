package com.weltenor.kemiBear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.weltenor.kemiBear.activity.LoginActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.http.HttpUtil;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM on fresh seed data, and the
 * main looper is run while a test waits for the app's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The seeded account, signed in with its seeded token by {@link #signIn()}. */
    protected static final String PHONE = "13800000000";
    protected static final String TOKEN = "token-13800000000";

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife's click debounce is static: a re-enable lost with the last test's looper
        // would swallow this test's first click.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so it is set with a null receiver.
        debounce.setBoolean(null, true);
        backend = Backend.start();
        // Each test starts from the same seed data.
        backend.reset();
        // Drops listeners that a previous test left waiting.
        HttpGetDate.getInstance().removeAll();
    }

    /**
     * Lets this test's requests answer before the next test starts: an answer arriving later
     * would go to the next test's listener of the same request id, and a request cancelled
     * after it was sent keeps its pooled connection.
     */
    @After
    public void finishRequests() throws Exception {
        answered();
    }

    /**
     * Runs the main looper until no request is running and each answer has been handled: the pool
     * is idle and no listener waits in HttpGetDate (a request not yet on a pool thread counts as
     * waiting too).
     */
    protected static void answered() throws Exception {
        // The client's pool must be a ThreadPoolExecutor, or the cast fails.
        final ThreadPoolExecutor requests = (ThreadPoolExecutor) HttpUtil.getClient().getThreadPool();
        final Field waiting = HttpGetDate.class.getDeclaredField("mHttpMap");
        waiting.setAccessible(true);
        // The field is read again on every check, since answers remove entries while the looper
        // runs.
        waitFor(() -> requests.getActiveCount() == 0 && ((List<?>) waiting.get(HttpGetDate.getInstance())).isEmpty());
    }

    /** Stores the seeded account's login as LoginActivity does. */
    protected static void signIn() {
        BaseSharedPreferences prefs = new BaseSharedPreferences(RuntimeEnvironment.getApplication(), BaseSharedPreferences.UserInfo);
        prefs.openEditor();
        prefs.editor.putString(BaseSharedPreferences.COOKIE, TOKEN);
        prefs.editor.putString("mobile", PHONE);
        prefs.editor.putString("username", "小熊妈妈");
        prefs.closeEditor();
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Uses wall-clock time because the main looper's clock moves only when told to.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // idle runs what is already posted, and the sleep gives pool threads time to post
            // their answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more pass runs whatever the final answer posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending requests finish and their callbacks run. */
    protected static void settle() throws Exception {
        // Runs about 300 ms in 30 steps. Nothing is checked, so a slower answer may still be
        // pending afterwards.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Taps a view as the user would and runs what the tap posted. */
    protected static void click(View view) {
        // Calls the click listener directly, without touch events.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Sets the text directly. No key events are sent.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The shown TextView under root whose text contains the given text, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches on substring, and the first match in depth-first order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (the nearest view up from the shown text with the given id) that shows the text. */
    protected static View row(View root, String text, int rowId) {
        View v = findText(root, text);
        // The text must be shown and an ancestor must carry rowId, or this loop throws.
        while (v.getId() != rowId) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view of a page of the screen's tab pager (R.id.vp_FindFragment_pager), as FragmentPagerAdapter tags it. */
    protected static View page(FragmentActivity screen, int index) {
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_FindFragment_pager + ":" + index).getView();
    }

    /** The next screen the given one opened, checked against the expected screen. */
    protected static Intent next(Activity from, Class<?> screen) {
        // Each call takes the next started screen from the queue. It fails if nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Calls the screen's JSBridge as the page's script would. */
    protected static void js(Activity screen, String method, String json) throws Exception {
        // "JSBridge" must be the name the screen registers its interface under.
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.webView)).getJavascriptInterface("JSBridge");
        Method m = bridge.getClass().getMethod(method, String.class);
        // Allows calling the bridge method even when its class is not public.
        m.setAccessible(true);
        m.invoke(bridge, json);
    }

    /** Calls the page's bridge from a background thread, as the WebView's JavaBridge thread does. */
    protected static void jsFromBridgeThread(Activity page, String method, String json) throws Exception {
        ExecutorService bridge = Executors.newSingleThreadExecutor();
        bridge.submit(() -> {
            js(page, method, json);
            return null;
        }).get();
        bridge.shutdown();
        // Runs what the bridge call posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn down the list from its top. */
    protected static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        // Every event uses the same time. XListView reads raw Y, which these events carry as
        // given.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 5, 0));
        // The header grows by (int)(45 / 1.8) + 7 x (int)(50 / 1.8) = 25 + 189 = 214 px, which is
        // past the 120 px threshold at density 2.
        for (int y = 50; y <= 400; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 20, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 400, 0));
    }

    /** Signs the same account in again through the login screen: the token the open screen holds stops being valid. */
    protected static void signInAgain() throws Exception {
        // The permission is granted before the login screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, PHONE);
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        // Waits until login finishes, after its request has been answered.
        waitFor(login::isFinishing);
    }

    /** Lays the list out 200 px high and brings its rows in one by one, so each reuses the view of a row scrolled off. */
    protected static void scrollThrough(AbsListView list) {
        // getCount includes header and footer rows.
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            // A 200 px height keeps only a few rows on screen at a time, so later rows reuse the
            // views of earlier ones.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 200);
        }
    }
}
