/*
 * Gives Robolectric job tests a fresh backend for each test, plus helpers that drive the app's
 * screens the way a user would. Before each test it starts the backend, routes Retrofit callbacks
 * to the main looper, and resets ButterKnife's click flag and the preferences singleton. After
 * each test it waits out calls still in flight, then stops the backend. Network answers arrive on
 * OkHttp threads and are then posted to the main looper, so every helper that expects an answer
 * goes through waitFor, which alternates short sleeps with running that looper. signIn, openHome,
 * card and row build on one another to reach a booking's card on Home.
 */
package com.evrivik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.StandInServer;

import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.view.HomeActivity;
import com.evrivik.sa.view.login_register.LoginActivity;
import com.evrivik.ui.R;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Runs each job against a fresh stand-in backend on loopback. ApiClient keeps its base URL for the
 * whole run, so every test's backend listens on the port the first one got.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /** Home's lists by tab: Book, In progress, Complete. */
    protected static final int[] LISTS = {R.id.recycle_view_book, R.id.recycle_view_progress, R.id.recycle_view_complete};
    /**
     * Stays 0 until the first test's backend starts. After that it holds the port parsed from that
     * backend's base URL, and every later backend is started on it.
     */
    private static int port;
    protected StandInServer server;

    @Before
    public void startBackend() throws Exception {
        server = StandInServer.start(port);
        if (port == 0) {
            port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
            // Set only on the first test. Later tests reuse the port, so the URL they would set is
            // the same one.
            System.setProperty("evrivik.api.url", server.baseUrl());
        }
        // On a device Retrofit calls back on the main thread; on the JVM it needs telling.
        Field builder = ApiClient.class.getDeclaredField("retrofitBuilder");
        // The builder is a private static field, so it is set through reflection. The executor
        // applies to every Retrofit client built from it from here on, so answers run only when a
        // helper idles the main looper.
        builder.setAccessible(true);
        ((Retrofit.Builder) builder.get(null)).callbackExecutor(
                command -> new Handler(Looper.getMainLooper()).post(command));
        // ButterKnife ignores clicks until a task on the looper re-enables them; a test that ended
        // right after a click would leave them ignored for the next one.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The flag is static and shared by every listener, so it is set back to true directly
        // rather than by running the previous test's pending task.
        clicks.set(null, true);
        // The preferences singleton would otherwise keep the previous test's application.
        Field instance = Class.forName("com.evrivik.sa.dialog.AppPreferences").getDeclaredField("instance");
        instance.setAccessible(true);
        // The next getInstance call then builds a new instance for this test's application.
        instance.set(null, null);
    }

    @After
    public void stopBackend() {
        waitForCalls(); // answers still on their way reach this test's screens, not the next test's
        server.stop();
    }

    /** A new stand-in on the same port, from its seed: the sessions the stopped one held are gone. */
    protected void restartBackend() {
        // The caller must have stopped the previous server first, because the new one starts on
        // the same port.
        server = StandInServer.start(port);
    }

    /** As restartBackend, then the user signs in anew. */
    protected void restartBackend(String email) {
        restartBackend();
        // Drops the session the app stored, which the new backend does not know, before signing in
        // again.
        AppPreferences.getInstance().clearSession();
        signIn(email, "rahasia123");
    }

    /** Runs the main looper until no call of the app's shared client is on its way. */
    protected static void waitForCalls() {
        // The field is null while ApiClient has not built its client, and then no call can be in
        // flight.
        OkHttpClient client = ReflectionHelpers.getStaticField(ApiClient.class, "okHttpClient");
        if (client == null) return;
        // waitFor ends with one more idle, and that idle can run callbacks that start new calls.
        // The loop repeats until the count is still 0 after that last idle.
        do waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        while (client.dispatcher().runningCallsCount() > 0);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // A 15-second deadline, so a screen that never gets its answer fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Runs callbacks already posted from the network threads, which may make the condition
            // true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the OkHttp threads time to finish before the condition is checked again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the final answer posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the looper's clock ahead by millis and runs every task that falls due in that
        // span, including delayed posts.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Clicks and runs the looper: ButterKnife takes the next click only after a posted task has run. */
    protected static void click(View view) {
        view.performClick();
        // 100 ms is enough for the posted task that re-enables clicks, so back-to-back clicks are
        // not dropped.
        idleFor(100);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup takes the activity through create, start, resume and visible, so its views exist
        // and its start-up calls have been sent.
        return controller.setup().get();
    }

    /** Signs in on the login screen; the intent of the screen it starts (Home), or null when refused. */
    protected static Intent signIn(String email, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        click(login.findViewById(R.id.login_home_button));
        // Ends either when the login screen finishes (accepted) or when the refusal text appears
        // in its window (refused).
        waitFor(() -> login.isFinishing() || visibleTexts(login.getWindow().getDecorView()).contains("Email atau password salah"));
        // On success the login screen has started Home, and that intent is returned for openHome.
        return login.isFinishing() ? nextStarted(login) : null;
    }

    /** Signs in with the stand-in's password and opens Home. */
    protected static HomeActivity signIn(String email) {
        return openHome(signIn(email, "rahasia123"));
    }

    /** Opens Home and waits until the day's bookings fill its tabs. */
    protected static HomeActivity openHome(Intent intent) {
        HomeActivity home = open(HomeActivity.class, intent);
        // The pager gets its adapter only after the bookings have loaded, so a non-null adapter
        // means the tabs are filled.
        waitFor(() -> ((ViewPager) home.findViewById(R.id.home_view_pager)).getAdapter() != null);
        return home;
    }

    /** Home's card of one booking in a tab's list. */
    protected static View card(HomeActivity home, int tab, String bookingId) {
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(tab);
        // LISTS is indexed by tab: 0 Book, 1 In progress, 2 Complete.
        RecyclerView list = home.findViewById(LISTS[tab]);
        // Walks every item in the adapter, not only the rows on screen. Each row is scrolled in
        // and laid out by row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = row(list, i);
            // Cards show the id with a leading '#'; booking BK00006 matches the text "#BK00006".
            if (("#" + bookingId).contentEquals(((TextView) card.findViewById(R.id.tv_bookid)).getText())) return card;
        }
        // The list held no card for that id.
        throw new AssertionError(bookingId + " not in tab " + tab);
    }

    /** The row at the position, scrolled into view and laid out at the window's size. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Runs the scroll request so the target position is in range before layout.
        idleFor(100);
        View root = list.getRootView();
        // Measures at the window's own size, exactly, so the RecyclerView binds holders for the
        // rows now in view.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // A position that still got no holder returns null here, and the dereference throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent from its queue of started activities, so a second call
        // returns the next one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** All visible texts under a view, one per line. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view is skipped along with all its descendants.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditTexts count as TextViews, so typed input is included. Empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth first in child order, so lines appear in layout order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
