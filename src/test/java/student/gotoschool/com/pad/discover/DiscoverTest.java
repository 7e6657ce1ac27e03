/*
 * Drives the discover tab and the pages it opens against the stub server. openTab hosts the tab in
 * a bare AppCompatActivity. list, newsCount, item and title read its RecyclerView, and drag fakes
 * swipe gestures on the refresh layout. frames advances the main looper 100 ms so that posted UI
 * work runs. Tests change the server's data through server.array and server.data, before opening
 * the tab or between gestures. The practice tests call the page's JavaScript bridge through the
 * inherited bridge and recordSentence helpers. They then check the javascript: URLs the page loads
 * back and the audio and notes the server keeps.
 */
package student.gotoschool.com.pad.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import stub.server.StubServer;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ServerTest;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.ui.discover.view.DiscoverDetailActivity;
import student.gotoschool.com.pad.ui.discover.view.DiscoverFragment;
import student.gotoschool.com.pad.ui.discover.view.HistoryNoticeActivity;
import student.gotoschool.com.pad.ui.discover.view.NoticeDetailActivity;

/**
 * The discover jobs: latest notice and paged news, notice history and detail, a news
 * item's page, and the practice page's recording bridge.
 */
public class DiscoverTest extends ServerTest {

    /**
     * Set only by openTab, and null in tests that never call it.
     */
    private AppCompatActivity host;
    private DiscoverFragment fragment;

    /**
     * Opens the discover tab in a plain host, as the main screen's tab does. The main screen (a
     * BaseActivity) has set the server's address up by then, also for the pages opened from here.
     */
    private void openTab() {
        signIn("1001");
        RetrofitClient.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new DiscoverFragment();
        // commitNow attaches the fragment synchronously, so getBinding and getView work straight
        // after openTab returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private RecyclerView list() {
        return fragment.getBinding().recyclerView;
    }

    /** Page 1 and the latest notice are both shown. */
    private void awaitTab() {
        // Page 1 of the stub news holds five items, and a non-empty title means the notice has
        // arrived. Both conditions are checked so neither load is still pending.
        await(() -> newsCount() == 5 && fragment.getBinding().tvTitle.getText().length() > 0);
    }

    private int newsCount() {
        // Returns -1 while there is no adapter. This keeps it apart from an empty list (0), so the
        // wait for 0 in emptyFirstPageShowsTip cannot pass before loading.
        return list().getAdapter() == null ? -1 : list().getAdapter().getItemCount();
    }

    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger drag over the refresh layout: down-to-up loads more, up-to-down refreshes. */
    private void drag(float fromY, float toY) {
        RecyclerView list = list();
        // Scrolls to the last item before a pull up and to the first before a pull down, so the
        // list sits at the edge the gesture pulls from.
        list.scrollToPosition(fromY > toY ? list.getAdapter().getItemCount() - 1 : 0);
        frames();
        View layout = fragment.getBinding().refreshLayout;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are sent 50 ms apart at x = 100. For example, drag(400, 100) moves the
        // finger 300 px upward, which counts as load more.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static View item(RecyclerView list, int position) {
        // Lays the list out 480 × 4000 px so rows for the positions read here are bound.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View item) {
        return ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
    }

    private static JsonObject news(String title, String time) {
        JsonObject news = new JsonObject();
        news.addProperty("title", title);
        news.addProperty("createTime", time);
        // Every news item added by a test links to the same stub page.
        news.addProperty("url", StubServer.FILES_URL + "discover_news_1.html");
        return news;
    }

    /** The latest notice and page 1 at once; load more appends page 2; a refresh shows new news. */
    @Test
    public void latestNoticeAndPagedNews() {
        openTab();
        awaitTab();
        View root = fragment.getView();
        assertEquals("下周一举行英语朗读比赛，请同学们在发现页的练习中多读多练。",
                ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-03-18 16:00", ((TextView) root.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("每日口语练习：问候", title(item(list(), 0)));

        drag(400, 100);
        // Page 2 adds two items, so 5 + 2 = 7.
        await(() -> newsCount() == 7);
        assertEquals("寒假作业展示", title(item(list(), 6)));

        server.array("news").add(news("今天的新消息", "2024-03-21 08:00"));
        drag(100, 400);
        // The wait needs both five items and the new title at position 0. The count alone would
        // already be 5 before the refresh arrives.
        await(() -> newsCount() == 5 && "今天的新消息".equals(title(item(list(), 0))));
        assertEquals(View.GONE, root.findViewById(R.id.tv_tip).getVisibility());
    }

    /** Load more stops at the total the server gave; a refresh learns the new total. */
    @Test
    public void pagingStopsAtTotal() throws Exception {
        openTab();
        awaitTab();
        drag(400, 100);
        await(() -> newsCount() == 7);
        for (int i = 0; i < 4; i++) {
            server.array("news").add(news("旧闻" + i, "2024-01-0" + (i + 1) + " 08:00"));
        }
        drag(400, 100);
        // Nothing is expected to change, so there is no condition to await. The sleep plus frames
        // gives any stray request time to land before the count is checked to still be 7.
        Thread.sleep(300);
        frames();
        assertEquals(7, newsCount());

        drag(100, 400);
        // The refresh learns the new total of 7 + 4 = 11. Loading more then goes 5, 10, 11 in
        // pages of five.
        await(() -> newsCount() == 5);
        drag(400, 100);
        await(() -> newsCount() == 10);
        drag(400, 100);
        await(() -> newsCount() == 11);
    }

    /** An empty first page shows the tip. */
    @Test
    public void emptyFirstPageShowsTip() {
        // Gson's JsonObject.add replaces the existing member. Doing it before openTab means the
        // first load already sees no news.
        server.data().add("news", new JsonArray());
        openTab();
        await(() -> newsCount() == 0);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tv_tip).getVisibility());
    }

    /** No notice yet is no error, and the news still show. */
    @Test
    public void noNoticeIsNoError() {
        server.data().add("notices", new JsonArray());
        openTab();
        await(() -> newsCount() == 5);
        // null means no toast was shown at all, so there was no error message.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** The notice opens its detail; ll_notice opens the history, whose items open the detail. */
    @Test
    public void noticeDetailAndHistory() {
        openTab();
        awaitTab();
        fragment.getView().findViewById(R.id.tv_title).performClick();
        // The fragment starts its screens through its host, so the intent is read from the host's
        // queue.
        Intent intent = shadowOf(host).getNextStartedActivity();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        // Lets the detail screen's asynchronous content load before its views are read.
        frames();
        assertEquals("英语朗读比赛", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-03-18 16:00", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().startsWith("下周一"));

        fragment.getView().findViewById(R.id.ll_notice).performClick();
        intent = shadowOf(host).getNextStartedActivity();
        assertEquals(HistoryNoticeActivity.class.getName(), intent.getComponent().getClassName());
        HistoryNoticeActivity history = Robolectric.buildActivity(HistoryNoticeActivity.class, intent).setup().get();
        RecyclerView notices = history.findViewById(R.id.recy);
        await(() -> notices.getAdapter() != null);
        // The stub history has three notices, and they are checked in the order the server sends
        // them.
        assertEquals(3, notices.getAdapter().getItemCount());
        assertEquals("英语朗读比赛", title(item(notices, 0)));
        assertEquals("开学通知", title(item(notices, 2)));

        item(notices, 1).performClick();
        intent = shadowOf(history).getNextStartedActivity();
        detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        frames();
        assertEquals("家长会通知", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A news item opens its page, served by the server, with its title. */
    @Test
    public void newsItemOpensItsPage() throws Exception {
        openTab();
        awaitTab();
        item(list(), 1).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DiscoverDetailActivity.class.getName(), intent.getComponent().getClassName());
        DiscoverDetailActivity page = Robolectric.buildActivity(DiscoverDetailActivity.class, intent).setup().get();
        assertEquals("春天来了，去公园走走", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(intent.getStringExtra("url"), url);
        // Fetches the URL directly to show the stub server really serves the page the WebView was
        // given.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(readAll(in), "UTF-8").contains("公园里的花都开了"));
        }
    }

    private DiscoverDetailActivity practicePage() {
        signIn("1001");
        RetrofitClient.init(RuntimeEnvironment.getApplication());
        // Recording needs this permission. bridgeCallsFromItsOwnThread denies it again after the
        // page is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverDetailActivity.class)
                .putExtra("url", StubServer.FILES_URL + "discover_practice_1.html")
                .putExtra("title", "每日口语练习：问候");
        return Robolectric.buildActivity(DiscoverDetailActivity.class, intent).setup().get();
    }

    /** A page opens without extras; links to other servers stay out of the page's view. */
    @Test
    public void pageOpensOnlyItsServer() {
        // A page built with no extras must still set up its WebView.
        assertTrue(Robolectric.buildActivity(DiscoverDetailActivity.class).setup().get().findViewById(R.id.webView) != null);
        DiscoverDetailActivity page = practicePage();
        WebView web = page.findViewById(R.id.webView);
        // true means the app takes the link, so the WebView does not load it. Only the stub
        // server's files return false.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StubServer.FILES_URL + "discover_news_1.html"));
    }

    /** The bridge's calls come on its own thread; a replay before recording plays nothing. */
    @Test
    public void bridgeCallsFromItsOwnThread() throws Exception {
        DiscoverDetailActivity page = practicePage();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // A denied permission with the rationale flag set makes the page show its explanation
        // dialog instead of recording.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        Throwable[] failure = new Throwable[1];
        // The bridge is called from a plain thread, as a WebView calls its JavaScript interface.
        // An exception thrown there would not fail the test, so it is kept in failure and checked
        // after join.
        Thread thread = new Thread(() -> {
            try {
                bridge(page).record(0, "Good morning, teacher.", "improve");
                bridge(page).stop();
                bridge(page).repeat(1);
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        thread.join();
        assertEquals(null, failure[0]);
        frames();
        assertEquals("请开启录音权限才可以进行语音评测", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Even without recording, stop makes the page load stopRecord().
        assertEquals("javascript:stopRecord()", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The page records two sentences (each uploaded), then submits them; the answers are saved. */
    @Test
    public void practicePageRecordsUploadsAndSubmits() throws Exception {
        DiscoverDetailActivity page = practicePage();
        WebView web = page.findViewById(R.id.webView);
        String[] sentences = {"Good morning, teacher.", "Nice to meet you."};
        for (int sort = 0; sort < 2; sort++) {
            recordSentence(page, sort, sentences[sort]);
            assertEquals("javascript:stopRecord()", shadowOf(web).getLastLoadedUrl());
        }
        JsonArray audios = server.array("discoverAudios");
        assertEquals(2, audios.size());
        // Each upload keeps its sentence's sort, and the second sentence has sort 1.
        assertEquals(1, audios.get(1).getAsJsonObject().get("sort").getAsInt());
        String url = audios.get(0).getAsJsonObject().get("url").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            // The uploaded file starts with the four ASCII bytes "RIFF", so a RIFF audio file was
            // recorded and stored.
            assertEquals("RIFF", new String(readAll(in), 0, 4, "US-ASCII"));
        }

        bridge(page).submit("");
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful submit the page gets cancelSubmit(). The answers keep the uploaded
        // URL and each sentence's sort as a string.
        assertEquals("javascript:cancelSubmit()", shadowOf(web).getLastLoadedUrl());
        JsonArray answers = server.array("discoverNotes").get(0).getAsJsonObject().getAsJsonArray("answers");
        assertEquals(2, answers.size());
        assertEquals(url, answers.get(0).getAsJsonObject().get("answer_audio").getAsString());
        assertEquals("1", answers.get(1).getAsJsonObject().get("sort").getAsString());
    }

    /** A submit before anything was recorded is refused and the page keeps its submit. */
    @Test
    public void submitBeforeRecordingIsRefused() {
        DiscoverDetailActivity page = practicePage();
        bridge(page).submit("");
        await(() -> "请先录音再提交".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submit must not load cancelSubmit(), and the server must hold no notes.
        assertNotEquals("javascript:cancelSubmit()", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(0, server.array("discoverNotes").size());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops when read returns -1 at the end of the stream. A blocking read into a non-empty
        // buffer does not return 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
