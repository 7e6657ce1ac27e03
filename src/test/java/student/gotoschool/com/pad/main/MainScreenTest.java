/*
 * Drives the main screen under Robolectric with a signed-in student. It checks the tab bar's texts
 * and colors and the Back key's first press, then the online report and the usage time stored in
 * SharedPrefs across pause and stop. Finally, after the server revokes the token, it follows the
 * logout to the login screen.
 */
package student.gotoschool.com.pad.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import student.gotoschool.com.pad.MainActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ServerTest;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.util.SharedPrefs;

/**
 * The main frame: its four tabs, the online report and usage time, and a session the
 * server refuses.
 */
public class MainScreenTest extends ServerTest {

    private static String tabText(TabWidget tabs, int index) {
        // Each tab view holds its label in a child with id R.id.text.
        return ((TextView) tabs.getChildTabViewAt(index).findViewById(R.id.text)).getText().toString();
    }

    private static int tabColor(TabWidget tabs, int index) {
        return ((TextView) tabs.getChildTabViewAt(index).findViewById(R.id.text)).getCurrentTextColor();
    }

    /** Four tabs, the current one dark and the others blue; the first Back only warns. */
    @Test
    public void fourTabsAndBackWarnsFirst() {
        signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("作业", tabText(tabs, 0));
        assertEquals("自学", tabText(tabs, 1));
        assertEquals("发现", tabText(tabs, 2));
        assertEquals("我的", tabText(tabs, 3));
        // The current tab is dark gray (#333333) and the others are blue (#33ACBD), so after
        // switching to tab 3 the two colors trade places.
        assertEquals(Color.parseColor("#333333"), tabColor(tabs, 0));

        tabs.getChildTabViewAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#333333"), tabColor(tabs, 3));
        assertEquals(Color.parseColor("#33ACBD"), tabColor(tabs, 0));

        // onKeyDown is called directly, as the key would arrive. The first Back only shows a toast
        // and does not finish.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** The main screen reports the student online, and counts the time it is shown. */
    @Test
    public void reportsOnlineAndCountsUsageTime() {
        signIn("1001");
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        // A preset of 500 shows that setup resets the usage time to 0.
        prefs.put("time", 500L);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0L, prefs.get("time", -1L));
        await(() -> server.student("1001").has("lastOnline"));

        controller.pause().stop();
        // The "star" and "end" times are written by pause and stop, and "time" becomes end −
        // start.
        long start = (Long) prefs.get("star", 0L);
        long end = (Long) prefs.get("end", 0L);
        assertTrue(start > 0 && end >= start);
        assertEquals(end - start, (long) (Long) prefs.get("time", -1L));
    }

    /** A token the server refuses ends the session: the login screen opens, logged out. */
    @Test
    public void refusedTokenLogsOut() {
        signIn("1001");
        server.revokeTokens();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes each intent it returns, so this wait skips any other
        // screen started first and stops at the LoginActivity intent.
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null && started[0].getComponent() != null
                && started[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
        assertTrue(started[0].getBooleanExtra("exit", false));
        // The default "x" proves the token was cleared to "" rather than being absent.
        assertEquals("", new SharedPrefs(RuntimeEnvironment.getApplication()).get("token", "x"));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        controller.pause();
        // The login screen opened with exit=true stays open, while the main screen it replaces
        // finishes.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started[0]).setup().get();
        assertTrue(main.isFinishing());
        assertFalse(login.isFinishing());
    }
}
