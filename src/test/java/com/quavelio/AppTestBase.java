package com.quavelio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.quavelio.global.GlobalParams;
import com.quavelio.utils.AESUtils;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

/**
 * Starts the app as the host does (MainApplication and MainActivity from the manifest) against the
 * backend replacement, which the JVM's proxy and trust store settings point every backend URL at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;
    protected MainActivity activity;

    @BeforeClass
    public static void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
        // the replacement's certificate is the one the app trusts here
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
    }

    @Before
    public void logOut() {
        GlobalParams.isLogin = false;
        GlobalParams.USERNAME = null;
        GlobalParams.USERPHONE = null;
        GlobalParams.USERTOKEN = null;
        GlobalParams.NICKNAME = null;
        GlobalParams.USERIMG = null;
    }

    protected MainActivity startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    protected BaseUI currentUI() {
        return MiddleManager.getInstance().currentUI;
    }

    /**
     * Idles the main looper until no backend call is in flight and the condition holds, or 10 s
     * pass; fails on the deadline. Waiting for the calls keeps a late answer to an earlier tap
     * from landing after the condition was checked.
     */
    protected void waitFor(String what, BooleanSupplier condition) {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // a call posts its answer before it counts as finished: the idle below delivers it
            boolean quiet = calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
            // advancing the clock lets layout frames and delayed posts run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (quiet && condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until the backend has answered every call; the answers wait on the main looper, not yet shown. */
    protected static void answered() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** All texts of the views under root that are shown, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Pulls the shown list to refresh with no network (then back online); true while the spinner still turns. */
    protected boolean pulledOffline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SwipeRefreshLayout srl = (SwipeRefreshLayout) view(R.id.srl);
        // what the layout does on a pull
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) currentUI()).onRefresh();
        shadowOf(cm).setActiveNetworkInfo(online);
        return srl.isRefreshing();
    }

    private static int users;

    /** A new user of the test's own, logged in as a login leaves the app (the seeded account stays as it is). */
    protected String logInNewUser() {
        String phone = String.format("136%08d", (System.nanoTime() / 1000 + ++users) % 100000000);
        GlobalParams.USERTOKEN = server.state().addUser(phone, AESUtils.MD5("abc123")).userToken;
        GlobalParams.isLogin = true;
        GlobalParams.USERNAME = phone;
        return phone;
    }

    protected String shown(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected View view(int id) {
        return currentUI().getChild().findViewById(id);
    }

    protected void click(int id) {
        View v = view(id);
        if (v == null) {
            v = activity.findViewById(id);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
