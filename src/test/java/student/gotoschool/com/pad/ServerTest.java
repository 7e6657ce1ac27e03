package student.gotoschool.com.pad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.StubServer;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.ui.discover.view.DiscoverDetailActivity;
import student.gotoschool.com.pad.util.SharedPrefs;

/**
 * Runs the app's screens under Robolectric against the stub server, started for each test class
 * at the address the app's setting names and reset to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static StubServer server;

    /** What the server printed: its console, where the SMS codes it sends appear. */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StubServer(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                System.out.write(b);
                console.write(b);
            }
        }, true)).start();
    }

    /** The SMS code the server sent last to the phone. */
    protected static String smsCode(String phone) {
        Matcher matcher = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(console.toString());
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    /** How many requests to the path the server has answered in this test. */
    protected static int served(String path) {
        return console.toString().split("\\[stub server\\] " + Pattern.quote(path) + " ", -1).length - 1;
    }

    /** A practice page's bridge, as the page's script calls it. */
    protected static DiscoverDetailActivity.TaskOnlineBridge bridge(DiscoverDetailActivity page) {
        return (DiscoverDetailActivity.TaskOnlineBridge) shadowOf((WebView) page.findViewById(R.id.webView))
                .getJavascriptInterface("taskOnline");
    }

    /** Records one sentence on a practice page; waits until the page holds its uploaded recording. */
    protected static void recordSentence(DiscoverDetailActivity page, int sort, String text) {
        bridge(page).record(sort, text, "improve");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        bridge(page).stop();
        await(() -> {
            Field kept = DiscoverDetailActivity.class.getDeclaredField("urlsBySort");
            kept.setAccessible(true);
            return ((Map<?, ?>) kept.get(page)).size() == sort + 1;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() throws ReflectiveOperationException {
        // Screens of earlier tests are never destroyed: a new bus leaves their subscriptions behind.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server.reset();
        console.reset();
        RetrofitClient.init(RuntimeEnvironment.getApplication());
        // Granted at install on a device, as a normal permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    /** Stores a session for the seeded student as a login does, and answers its token. */
    protected static String signIn(String uid) {
        String token = server.session(uid);
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        prefs.put("token", token);
        prefs.put("id", uid);
        prefs.put("name", server.student(uid).get("username").getAsString());
        prefs.put("ename", server.student(uid).get("englishName").getAsString());
        prefs.put("avatar", server.student(uid).get("avatar").getAsString());
        prefs.put("school", server.student(uid).get("school").getAsString());
        return token;
    }

    /**
     * Runs the main looper until the condition holds: the server's answers arrive on other
     * threads and are handed to the main thread.
     */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
