package com.xj.hpqq.huopinquanqiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.util.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.HttpRequest;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;
import shopserver.ShopServer;

import static org.junit.Assert.fail;

/**
 * What the job tests share: the stub shop server, waiting for its answers on the main looper, reading the screen, and
 * closing each screen a test started after it, as when the user leaves it, so that its timers (countdowns, tickers)
 * stop and don't reach into the next test's windows.
 */
@Config(shadows = ShadowScrollBarFade.class)
public abstract class AppTest {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.startForTests();
        server.store().endSessions();
        // FileProvider keeps the storage roots it read in a static cache, while each test has storage of its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Runs the main looper until the condition holds (the server's answers come on other threads). Its clock moves
     * on a little each round, as time passes while the answer comes, so that frames are drawn meanwhile.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (System.nanoTime() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /**
     * Starts an activity with the intent its starter gives (null: none) and shows its window, as a device's window
     * manager does (Robolectric leaves windows hidden, so views inside them never learn they are shown).
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPEN.add(controller);
        T activity = controller.setup().get();
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        waitFor(() -> activity.getWindow().getDecorView().getWindowVisibility() == View.VISIBLE);
        return activity;
    }

    /** Leaves the screen (Back), as the user does before visiting it again. */
    public static void close(Activity activity) {
        for (ActivityController<?> controller : OPEN) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                OPEN.remove(controller);
                return;
            }
        }
    }

    @After
    public void closeScreens() {
        while (!OPEN.isEmpty()) {
            close(OPEN.get(OPEN.size() - 1).get());
        }
    }

    /** Starts the activity that the given one started last, with that intent. */
    public static Activity startNext(Activity activity) throws ClassNotFoundException {
        Intent intent = nextStarted(activity);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The texts of the visible TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static boolean screenShows(Activity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Sends one request through the app's DaVinci (its cookies) and returns the answer (success or failure text). */
    public static String call(String url, JSONObject body) {
        final String[] answer = new String[1];
        final boolean[] done = new boolean[1];
        OnDaVinciRequestListener listener = new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                answer[0] = s;
                done[0] = true;
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                answer[0] = s;
                done[0] = true;
            }
        };
        HttpRequest request = DaVinci.with(RuntimeEnvironment.getApplication()).getHttpRequest();
        if (body == null) {
            request.doGet(url, null, listener);
        } else {
            request.doPost(url, body, listener);
        }
        waitFor(() -> done[0]);
        return answer[0];
    }

    /**
     * Logs the phone's user in as the login screen does (captcha, SMS code, auth/clientcode) and saves what
     * LoginRequest saves; returns the user's id.
     */
    public String login(String phone) throws JSONException {
        call("http://api.shopmall.example/sms/getvcode?phone=" + phone, null);
        call("http://api.sms.example/api/sms/send", new JSONObject().put("Phone", phone)
                .put("ImgCode", server.store().captchaCode(phone)));
        JSONObject user = new JSONObject(call("http://www.shop.example/auth/clientcode", new JSONObject()
                .put("UserName", phone).put("Password", server.store().smsCode(phone))));
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.put("phone", phone);
        sp.put("user_id", user.getString("UserId"));
        sp.put("username", user.getString("UserName"));
        return user.getString("UserId");
    }

    /** Taps the row at the position of a list or grid, as a user would. */
    public static void clickItem(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** The activity that the given one started last (null when none). */
    public static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
