package com.braneza.ecmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braneza.ecmobile.activity.E0_ProfileActivity;
import com.valviza.baozhanggui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import shop.ShopServer;
import shop.StartApp;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: a fresh shop server for each test, reached through the proxy setting,
 * and helpers to drive screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.startAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Keeps the seeded member's session, as a sign-up would. */
    protected void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("uid", "1").putString("sid", "seed-sid-0001").putString("name", "demo").commit();
    }

    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        StartApp.idleUntil(condition);
    }

    /** Idles long enough for a request that changes nothing visible to come back. */
    protected static void idleForReply() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    protected static List<String> texts(Activity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first row of the given cell class. */
    protected static <T extends View> T row(List<View> rows, Class<T> type) {
        for (View row : rows) if (type.isInstance(row)) return type.cast(row);
        throw new AssertionError("no " + type.getSimpleName() + " row");
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The member hub, opened from the launcher's top bar. */
    protected static E0_ProfileActivity hub() throws Exception {
        Activity home = StartApp.launch();
        click(home, R.id.index_profile);
        return next(home, E0_ProfileActivity.class);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that the activity started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
