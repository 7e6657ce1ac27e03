/*
 * Drives the homework screens under Robolectric against a stub server: the homework tab in a bare
 * host activity, the class "more" pager, the exercise books, answering and reviewing a paper, the
 * score screen, the sign-in calendar and the ranking list. Each test may first edit the server's
 * JSON arrays, then signs a user in, builds the screen, and polls with await until asynchronous
 * loads land before it checks views, toasts and the next started Intent. Helpers lay lists out at
 * a fixed size so view holders exist before lookups, and advance the main looper so pager moves
 * and posted work finish. openHome and openPaper keep their controllers in fields so a test, or
 * the @After method, can drive the later lifecycle steps.
 */
package student.gotoschool.com.pad.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import stub.server.StubServer;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ServerTest;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.ui.discover.view.DiscoverDetailActivity;
import student.gotoschool.com.pad.ui.mine.profile.InfoRefreshEvent;
import student.gotoschool.com.pad.ui.mine.view.AddClassActivity;
import student.gotoschool.com.pad.ui.self.view.ScoreActivity;
import student.gotoschool.com.pad.ui.self.view.ScoreDetailActivity;
import student.gotoschool.com.pad.ui.self.view.SelfLessonTaskActivity;
import student.gotoschool.com.pad.ui.task.view.TaskBookActivity;
import student.gotoschool.com.pad.ui.task.view.TaskBookMoreActivity;
import student.gotoschool.com.pad.ui.task.view.TaskDetailActivity;
import student.gotoschool.com.pad.ui.task.view.TaskMainFragment;
import student.gotoschool.com.pad.ui.task.view.TaskRankActivity;
import student.gotoschool.com.pad.ui.task.view.TaskSingnInActivity;
import student.gotoschool.com.pad.util.SharedPrefs;

/**
 * The homework jobs on the seed data: 李明 (1001) is in 三年级一班 (a pending paper
 * of all seven question types, a done one, a timed-out one, a pending click-read task) and 三年级二班;
 * 1002 is in no class.
 */
public class TaskTest extends ServerTest {

    /**
     * Set only by openHome. Tests that build their screen directly leave it null, and closeHome
     * checks for that before tearing anything down.
     */
    private ActivityController<AppCompatActivity> hostController;
    private AppCompatActivity host;
    private TaskMainFragment fragment;

    /** Opens the homework tab in a plain host, as the main screen's first tab does. */
    private void openHome(String uid) {
        signIn(uid);
        // The Retrofit client is set up against the application context after sign-in and before
        // the tab is created, so the tab's first requests go through it.
        RetrofitClient.init(RuntimeEnvironment.getApplication());
        // setup() takes the host through create, start and resume, so the fragment added next is
        // driven straight to the resumed state.
        hostController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = hostController.get();
        fragment = new TaskMainFragment();
        // commitNow attaches the fragment synchronously, so getBinding() and the fragment's views
        // exist when openHome returns; a plain commit would only be queued on the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** Ends the tab, so that it leaves the event bus the later tests share. */
    @After
    public void closeHome() {
        if (hostController != null) {
            // The calls follow Android's lifecycle order, so the fragment sees onPause and onStop
            // before onDestroy, as it would on a device.
            hostController.pause().stop().destroy();
        }
    }

    private RecyclerView groups() {
        return fragment.getBinding().recyclerView;
    }

    /**
     * The adapter must be non-null as well as sized, so awaitGroups(0) waits for the load to
     * finish instead of passing before any data has arrived.
     */
    private void awaitGroups(int count) {
        await(() -> groups().getAdapter() != null && groups().getAdapter().getItemCount() == count);
    }

    private static void frames() {
        // idleFor moves the paused main looper's clock 500 ms ahead and runs everything due in
        // that time, letting posted runnables and pager scroll animations complete before views
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View item(RecyclerView list, int position) {
        // An exact 480 by 4000 measure and layout makes the list bind every seed row;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would throw here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // The cast expects the id to name a TextView inside parent. A missing id gives null and
        // then a NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The task rows shown under the first group of the home. */
    private RecyclerView firstGroupTasks() {
        // The group row holds its own nested list of task previews. item() lays that list out in
        // turn when a row is taken from it.
        return item(groups(), 0).findViewById(R.id.child_recycle);
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call yields the oldest not-yet-read
        // start, or null. The null checks after a refused tap rely on earlier starts already
        // having been taken.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The list of the fragment shown in a pager's page. */
    private static RecyclerView page(AppCompatActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The page fragment exists only after the pager has instantiated it, so the page is
        // selected and the looper run before the lookup.
        pager.setCurrentItem(index);
        frames();
        // The tag follows the "android:switcher:<pager id>:<index>" form that FragmentPagerAdapter
        // gives its pages. A page that was never created yields null here.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        return page.getView().findViewById(R.id.finishing_task);
    }

    private static void awaitRows(RecyclerView list) {
        // Only "at least one row" is awaited. The exact counts are asserted afterwards, so a short
        // list fails an assertion instead of hanging.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /** 李明's submission of the click-read homework 202 (one page, one answer), as the self-study area keeps it. */
    private static void submitClickRead() {
        // The record goes straight into the server's "selfSubmissions" array: score 85 for task
        // 202, one page "303" with a single score. It has to be added before the screen that reads
        // it loads.
        server.array("selfSubmissions").add(JsonParser.parseString("{\"uid\": \"1001\", \"taskId\": \"202\", \"type\": \"0\","
                + " \"score\": 85, \"pages\": {\"303\": {\"scores\": [85], \"urls\": [\"\"], \"paths\": [\"\"]}}}"));
    }

    /** Names, school, two class groups, the first open with three previews, stars, the guide once. */
    @Test
    public void homeShowsStudentAndClassGroups() {
        // Added before the tab opens, so the first load already sees the click-read score that the
        // second group's star check reads.
        submitClickRead();
        openHome("1001");
        awaitGroups(2);
        assertEquals("李明", fragment.getBinding().cnName.getText().toString());
        assertEquals("Tom", fragment.getBinding().enName.getText().toString());
        assertEquals("阳光小学", fragment.getBinding().taskSchool.getText().toString());
        // The tips view stays hidden whenever the student has at least one class;
        // withoutClassShowsTips covers the visible case.
        assertEquals(View.GONE, fragment.getBinding().hintView.getVisibility());
        assertEquals("三年级一班", text(item(groups(), 0), R.id.class_name));
        assertEquals("三年级二班", text(item(groups(), 1), R.id.class_name));

        RecyclerView tasks = firstGroupTasks();
        // The preview rows are read by position, 0 pending, 1 done, 2 timed out, so the order of
        // the seed tasks matters for every check below.
        assertEquals(3, tasks.getAdapter().getItemCount());
        View pending = item(tasks, 0);
        assertEquals("Unit 1 综合练习", text(pending, R.id.child_name));
        TextView[] row = rowTexts(pending);
        assertEquals("未完成", row[0].getText().toString());
        assertEquals("截止：2099-12-31 18:00", row[1].getText().toString());
        // The third text is done over total: nothing answered yet out of the paper's seven
        // questions.
        assertEquals("0/7", row[2].getText().toString());
        assertEquals("已完成", rowTexts(item(tasks, 1))[0].getText().toString());
        assertEquals("2/2", rowTexts(item(tasks, 1))[2].getText().toString());
        TextView timedOut = rowTexts(item(tasks, 2))[1];
        // A timed-out row is told apart only by the colour of its closing time, compared here with
        // the resolved mine_red value.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.mine_red), timedOut.getCurrentTextColor());

        // the done click-read task of the second group shows its stars (85 points: 4)
        RecyclerView second = item(groups(), 1).findViewById(R.id.child_recycle);
        // This header click comes before the second group's preview row at position 1 is laid out
        // and read. groupToggleAndMore shows that the same click toggles a group's child_layout.
        item(groups(), 1).findViewById(R.id.rl_top).performClick();
        View listen = item(second, 1);
        RatingBar stars = findRatingBar(listen);
        assertEquals(View.VISIBLE, stars.getVisibility());
        // The rating is compared with a zero delta, so the bar must hold exactly 4, not 4.25.
        assertEquals(4f, stars.getRating(), 0f);

        // The guide fragment appears on this first open, and the "addclass" flag is then stored as
        // false; get() falls back to true when the key is absent.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("guide"));
        assertEquals(false, new SharedPrefs(host).get("addclass", true));
    }

    /** The status pill, the closing time and done/total of a task row (TaskItemBindingImpl's views). */
    private static TextView[] rowTexts(View row) {
        android.databinding.ViewDataBinding binding = android.databinding.DataBindingUtil.getBinding(row);
        // Data binding writes bound values on the next frame. Flushing it here puts the current
        // texts, colours and rating into the views before they are read.
        binding.executePendingBindings();
        // The cast expects the row to have been inflated through TaskChildItemBinding; any other
        // row type throws ClassCastException.
        student.gotoschool.com.pad.binding.TaskChildItemBinding b = (student.gotoschool.com.pad.binding.TaskChildItemBinding) binding;
        return new TextView[]{b.tvStatusLabel, b.tvClosingTime, b.tvScore, b.tvContent};
    }

    private static RatingBar findRatingBar(View row) {
        // Called only for its flush of pending bindings, so the rating bar below shows the bound
        // value.
        rowTexts(row);
        return ((student.gotoschool.com.pad.binding.TaskChildItemBinding) android.databinding.DataBindingUtil.getBinding(row)).ratingBar;
    }

    /** No class yet: the tips, "未加入学校", no guide a second time, no daily practice. */
    @Test
    public void withoutClassShowsTips() {
        // With the flag already false, the guide must not appear, which is checked at the
        // assertion on the "guide" tag below.
        new SharedPrefs(RuntimeEnvironment.getApplication()).put("addclass", false);
        openHome("1002");
        awaitGroups(0);
        assertEquals(View.VISIBLE, fragment.getBinding().hintView.getVisibility());
        assertEquals("未加入学校", fragment.getBinding().taskSchool.getText().toString());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("guide"));
        // Without a class, the daily practice button only shows a toast, and no activity is
        // started.
        fragment.getView().findViewById(R.id.rank).performClick();
        assertEquals("请先加入班级", ShadowToast.getTextOfLatestToast());
        assertNull(next(host));
    }

    /** After joining a class elsewhere, the refresh event reloads the groups and the school. */
    @Test
    public void refreshEventReloadsHome() throws InterruptedException {
        new SharedPrefs(RuntimeEnvironment.getApplication()).put("addclass", false);
        openHome("1002");
        awaitGroups(0);
        // the tab loads when created and again when resumed: both answers are in before the refresh
        await(() -> served("api/paper/list") == 2);
        // A short real-time pause lets the responses already served be delivered before the seed
        // data changes, so only the refresh's reload sees the new member.
        Thread.sleep(200);
        // The third seed class gains student 1002. That makes the next load return one group,
        // named 三年级三班 as checked below.
        server.array("classes").get(2).getAsJsonObject().getAsJsonArray("students").add("1002");
        // The event goes through the default EventBus, so the fragment must still be registered.
        // That holds because each test's tab is torn down in closeHome.
        org.greenrobot.eventbus.EventBus.getDefault().post(new InfoRefreshEvent());
        awaitGroups(1);
        // The school name is polled on its own, because awaitGroups only guarantees that the list
        // has updated.
        await(() -> "阳光小学".equals(fragment.getBinding().taskSchool.getText().toString()));
        assertEquals("三年级三班", text(item(groups(), 0), R.id.class_name));
        assertEquals(View.GONE, fragment.getBinding().hintView.getVisibility());
    }

    /** The header buttons open sign-in, daily practice, my evaluations, listening training, add class. */
    @Test
    public void headerButtons() {
        openHome("1001");
        awaitGroups(2);
        View root = fragment.getView();
        // Each click is followed by next(host), which takes that click's intent, so the checks
        // stay paired with their buttons.
        root.findViewById(R.id.btn_sign).performClick();
        assertEquals(TaskSingnInActivity.class.getName(), next(host).getComponent().getClassName());
        root.findViewById(R.id.rank).performClick();
        Intent practice = next(host);
        assertEquals(DiscoverDetailActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("每日一练", practice.getStringExtra("title"));
        // The practice URL is the stub server's base URL plus the practice path, with the
        // signed-in uid 1001 as its id.
        assertEquals(StubServer.BASE_URL + "SchoolApi/Practice/practice?id=1001", practice.getStringExtra("url"));
        root.findViewById(R.id.my_task).performClick();
        Intent book = next(host);
        assertEquals(TaskBookActivity.class.getName(), book.getComponent().getClassName());
        // The position extra picks the exercise book's kind: 1 for evaluations, as exerciseBook
        // shows by its title, and 2 for listening training, as exerciseBookRoutesByState uses.
        assertEquals(1, book.getIntExtra("position", 0));
        root.findViewById(R.id.tv_listen).performClick();
        assertEquals(2, next(host).getIntExtra("position", 0));
        root.findViewById(R.id.iv_add_school).performClick();
        assertEquals(AddClassActivity.class.getName(), next(host).getComponent().getClassName());
    }

    /** The daily practice page comes from the server; two recorded sentences are submitted for the student. */
    @Test
    public void dailyPractice() throws Exception {
        openHome("1001");
        awaitGroups(2);
        fragment.getView().findViewById(R.id.rank).performClick();
        Intent intent = next(host);
        // The page is fetched over HTTP from the stub server. The "\\A" delimiter matches only at
        // the start of input, so next() returns the whole body.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(intent.getStringExtra("url")).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("How are you today?"));
        }
        // The audio permission is granted before the activity is built, so recording the sentences
        // below is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        DiscoverDetailActivity page = Robolectric.buildActivity(DiscoverDetailActivity.class, intent).setup().get();
        // The WebView must have loaded exactly the URL carried by the intent.
        assertEquals(intent.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        recordSentence(page, 0, "How are you today?");
        recordSentence(page, 1, "I am fine, thank you.");
        bridge(page).submit("");
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored note belongs to the signed-in student and holds one answer for each of the
        // two recorded sentences.
        com.google.gson.JsonObject note = server.array("discoverNotes").get(0).getAsJsonObject();
        assertEquals("1001", note.get("uid").getAsString());
        assertEquals(2, note.getAsJsonArray("answers").size());
    }

    /** A group closes and opens; "更多" lists the class's pending and done papers in two tabs. */
    @Test
    public void groupToggleAndMore() {
        openHome("1001");
        awaitGroups(2);
        View group = item(groups(), 0);
        // The same child_layout view is read after each click, so the asserts follow one group's
        // toggling: open, closed, open again.
        View children = group.findViewById(R.id.child_layout);
        assertEquals(View.VISIBLE, children.getVisibility());
        group.findViewById(R.id.rl_top).performClick();
        assertEquals(View.GONE, children.getVisibility());
        group.findViewById(R.id.rl_top).performClick();
        assertEquals(View.VISIBLE, children.getVisibility());

        group.findViewById(R.id.tv_more).performClick();
        Intent intent = next(host);
        // The "more" intent carries the class id, "1" for the first group. The activity below is
        // then built from that intent.
        assertEquals("1", intent.getStringExtra("cid"));
        TaskBookMoreActivity more = Robolectric.buildActivity(TaskBookMoreActivity.class, intent).setup().get();
        assertEquals("三年级一班", text(more.getWindow().getDecorView(), R.id.tv_title));
        // Page 0 lists the class's pending items, the paper and the click-read task. Page 1 lists
        // the single done paper with its done-over-total count.
        RecyclerView pending = page(more, 0);
        awaitRows(pending);
        assertEquals(2, pending.getAdapter().getItemCount());
        assertEquals("Unit 1 综合练习", text(item(pending, 0), R.id.tv_title));
        assertEquals("待完成", text(item(pending, 0), R.id.tv_statue));
        assertEquals("Unit 1 Hello 跟读", text(item(pending, 1), R.id.tv_title));
        RecyclerView done = page(more, 1);
        awaitRows(done);
        assertEquals(1, done.getAdapter().getItemCount());
        assertEquals("开学摸底", text(item(done, 0), R.id.tv_title));
        assertEquals("2/2", text(item(done, 0), R.id.child_num));
    }

    /** A group the student closed stays closed when the list scrolls it away and back. */
    @Test
    public void closedGroupStaysClosedAfterScrolling() {
        for (String id : new String[]{"4", "5", "6", "7"}) {
            // deepCopy gives each new class its own students array. Without it, adding 1001 would
            // edit the third seed class's array, shared by every copy.
            com.google.gson.JsonObject c = server.array("classes").get(2).getAsJsonObject().deepCopy();
            c.addProperty("id", id);
            c.getAsJsonArray("students").add("1001");
            server.array("classes").add(c);
        }
        openHome("1001");
        // The student is now in six classes: the two seed classes plus the four copies with ids 4
        // to 7.
        awaitGroups(6);
        // The first group is closed before scrolling, so the check below is about that state
        // surviving.
        item(groups(), 0).findViewById(R.id.rl_top).performClick();
        // a short screen: two headers fit
        for (int position : new int[]{5, 0}) {
            // scrollToPosition only takes effect at the next layout, hence the measure and layout
            // after it. At 100 px group 0 leaves the screen, is recycled and is bound again on the
            // way back to 0.
            groups().scrollToPosition(position);
            groups().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            groups().layout(0, 0, 480, 100);
        }
        View first = groups().findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.child_layout).getVisibility());
    }

    /** When a class's papers cannot be loaded, "more" says so. */
    @Test
    public void moreReportsFailedLoad() {
        signIn("1001");
        // Every request for the class's papers now throws on the server side, so the activity's
        // load fails.
        server.route("api/paper/all", request -> {
            throw new IllegalStateException("database down");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskBookMoreActivity.class)
                .putExtra("cid", "1").putExtra("title", "三年级一班");
        // Built directly without the home tab, which also means hostController stays null and
        // closeHome does nothing.
        Robolectric.buildActivity(TaskBookMoreActivity.class, intent).setup();
        await(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Done opens the score, pending the paper, timed out only says so, click-read the lesson task. */
    @Test
    public void taskRouting() {
        openHome("1001");
        awaitGroups(2);
        RecyclerView tasks = firstGroupTasks();
        item(tasks, 1).performClick();
        Intent score = next(host);
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        // The done row opens the score for paper 12 with type 0. The click-read test uses type 1
        // for the score of pages.
        assertEquals("12", score.getStringExtra("id"));
        assertEquals(0, score.getIntExtra("type", -1));
        item(tasks, 0).performClick();
        Intent paper = next(host);
        assertEquals(TaskDetailActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("11", paper.getStringExtra("id"));
        item(tasks, 2).performClick();
        assertEquals("作业已超时", ShadowToast.getTextOfLatestToast());
        // After the timed-out toast there is no pending start, since the two earlier intents were
        // already taken.
        assertNull(next(host));
    }

    /** The exercise book routes by state too: a pending click-read task, a timed-out paper, a done one. */
    @Test
    public void exerciseBookRoutesByState() {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskBookActivity.class).putExtra("position", 2);
        TaskBookActivity listening = Robolectric.buildActivity(TaskBookActivity.class, intent).setup().get();
        RecyclerView pending = page(listening, 0);
        awaitRows(pending);
        // Each row of the book is a class group with its own nested list "recy", which item() lays
        // out to reach the task.
        RecyclerView tasks = item(pending, 0).findViewById(R.id.recy);
        assertEquals("Unit 1 Hello 跟读", text(item(tasks, 0), R.id.tv_title));
        item(tasks, 0).performClick();
        Intent lesson = next(listening);
        assertEquals(SelfLessonTaskActivity.class.getName(), lesson.getComponent().getClassName());
        // The pending click-read task opens the lesson task screen with its id 201 instead of a
        // paper.
        assertEquals("201", lesson.getStringExtra("id"));

        intent = new Intent(RuntimeEnvironment.getApplication(), TaskBookActivity.class).putExtra("position", 1);
        TaskBookActivity evaluations = Robolectric.buildActivity(TaskBookActivity.class, intent).setup().get();
        RecyclerView late = page(evaluations, 1);
        awaitRows(late);
        tasks = item(late, 0).findViewById(R.id.recy);
        // The timed-out page of the evaluations book holds one paper, labelled "超时".
        assertEquals(1, tasks.getAdapter().getItemCount());
        assertEquals("超时", text(item(tasks, 0), R.id.tv_statue));
        item(tasks, 0).performClick();
        assertEquals("作业已超时", ShadowToast.getTextOfLatestToast());
        assertNull(next(evaluations));
        RecyclerView done = page(evaluations, 2);
        awaitRows(done);
        tasks = item(done, 0).findViewById(R.id.recy);
        item(tasks, 0).performClick();
        assertEquals(ScoreActivity.class.getName(), next(evaluations).getComponent().getClassName());
    }

    /** My evaluations: three tabs, grade rows with their pending papers, the search toggle. */
    @Test
    public void exerciseBook() {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskBookActivity.class).putExtra("position", 1);
        TaskBookActivity book = Robolectric.buildActivity(TaskBookActivity.class, intent).setup().get();
        assertEquals("我的评测", text(book.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView grades = page(book, 0);
        awaitRows(grades);
        assertEquals(2, grades.getAdapter().getItemCount());
        View first = item(grades, 0);
        assertEquals("三年级一班", text(first, R.id.tv_grade_name));
        RecyclerView tasks = first.findViewById(R.id.recy);
        assertEquals(1, tasks.getAdapter().getItemCount());
        assertEquals("Unit 1 综合练习", text(item(tasks, 0), R.id.tv_title));
        assertEquals("待完成", text(item(tasks, 0), R.id.tv_statue));
        assertEquals("三年级二班", text(item(grades, 1), R.id.tv_grade_name));

        TextView search = book.getBinding().searchTextView;
        search.performClick();
        // The search tap's visibility and label changes are flushed through the binding before
        // they are read.
        book.getBinding().executePendingBindings();
        assertEquals("取消", search.getText().toString());
        // Search mode hides the tabs and shows the search result list. The second tap restores
        // both.
        assertEquals(View.GONE, book.getBinding().tabContainer.getVisibility());
        assertEquals(View.VISIBLE, book.getBinding().recyclerView.getVisibility());
        search.performClick();
        book.getBinding().executePendingBindings();
        assertEquals(View.VISIBLE, book.getBinding().tabContainer.getVisibility());
        assertEquals(View.GONE, book.getBinding().recyclerView.getVisibility());
    }

    /** My evaluations keep listing papers while listening training is open too. */
    @Test
    public void exerciseBooksKeepTheirKind() {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskBookActivity.class);
        // Each activity gets its own copy of the base intent, so the two position extras do not
        // overwrite each other.
        TaskBookActivity evaluations = Robolectric.buildActivity(TaskBookActivity.class, new Intent(intent).putExtra("position", 1)).setup().get();
        // A listening-training book is opened after the evaluations one. The checks below confirm
        // that the first keeps listing papers.
        Robolectric.buildActivity(TaskBookActivity.class, new Intent(intent).putExtra("position", 2)).setup();
        // the done page is made now; the pending page again when it comes back
        RecyclerView done = page(evaluations, 2);
        awaitRows(done);
        // The first task of the first group on the done page is the done paper.
        assertEquals("开学摸底", text(item(item(done, 0).findViewById(R.id.recy), 0), R.id.tv_title));
        RecyclerView pending = page(evaluations, 0);
        awaitRows(pending);
        assertEquals("Unit 1 综合练习", text(item(item(pending, 0).findViewById(R.id.recy), 0), R.id.tv_title));
    }

    /**
     * Set by openPaper. answerPaper later drives it through pause, stop and destroy to check that
     * the audio player is released.
     */
    private ActivityController<TaskDetailActivity> paper;

    /** Paper 11 as the student opens it to answer. */
    private TaskDetailActivity openPaper() {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("id", "11").putExtra("title", "Unit 1 综合练习");
        paper = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup();
        TaskDetailActivity activity = paper.get();
        RecyclerView questions = activity.getBinding().recyclerView;
        // The adapter is set only once the paper has arrived from the server. Running the looper
        // afterwards lets the first question be laid out.
        await(() -> questions.getAdapter() != null);
        frames();
        return activity;
    }

    /** The question shown now: its view once the pager has settled. */
    private static View shown(TaskDetailActivity activity, int position) {
        frames();
        RecyclerView.ViewHolder holder = activity.getBinding().recyclerView.findViewHolderForAdapterPosition(position);
        // The message names the position, so a failure reports which question the pager had not
        // laid out.
        assertNotNull("question " + position + " not shown", holder);
        return holder.itemView;
    }

    /** Picks an option: A, or D on type 6 (right: questions 3-7, wrong: 1 and 2). */
    private static void answer(View question, int type) {
        // Types 2, 4 and 6 use check boxes: D on type 6, A otherwise. The rest use radio buttons:
        // rb2 on type 1 and rb1 otherwise. For example, type 5 clicks rb1 and type 6 clicks cb_D.
        if (type == 2 || type == 4 || type == 6) {
            question.findViewById(type == 6 ? R.id.cb_D : R.id.cb_A).performClick();
        } else {
            question.findViewById(type == 1 ? R.id.rb2 : R.id.rb1).performClick();
        }
    }

    /** All seven types, audio, previous/next, refused while one is open, submitted -> score. */
    @Test
    public void answerPaper() {
        TaskDetailActivity activity = openPaper();
        TextView nextText = activity.getBinding().nextText;
        TextView lastText = activity.getBinding().lastText;
        View first = shown(activity, 0);
        assertEquals("1.What is it?", text(first, R.id.tv_test_tt));
        assertEquals("A a cat", text(first, R.id.rb1));
        assertEquals("1/7", text(first, R.id.tv_num));
        // The "previous" button is hidden on the first question.
        assertEquals(View.GONE, lastText.getVisibility());

        int[] types = {1, 2, 3, 4, 5, 6, 7};
        // Only questions 1 to 6 are answered here. The seventh is left open so that the first
        // submit below is refused.
        for (int i = 0; i < 6; i++) {
            answer(shown(activity, i), types[i]);
            nextText.performClick();
        }
        View last = shown(activity, 6);
        assertEquals("7.Look, listen and choose.", text(last, R.id.tv_test_tt));
        assertEquals("提交", nextText.getText().toString());

        // the title's audio of question 7 plays
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(StubServer.FILES_URL + "task_word.wav"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        last.findViewById(R.id.iv_voice).performClick();
        frames();
        assertTrue(activity.getBinding().recyclerView.getAdapter() != null
                && ((student.gotoschool.com.pad.ui.task.adapter.TaskDetailAdapter) activity.getBinding().recyclerView.getAdapter()).getMediaPlayer().isPlaying());

        // On the last question "next" acts as submit; with question 7 unanswered it only shows the
        // toast and starts nothing.
        nextText.performClick();
        assertEquals("答完所有题才可以提交", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));

        lastText.performClick();
        View sixth = shown(activity, 5);
        // Going back shows that the earlier tick on D survived leaving the question.
        assertTrue(((android.widget.CheckBox) sixth.findViewById(R.id.cb_D)).isChecked());
        nextText.performClick();
        answer(shown(activity, 6), 7);
        nextText.performClick();
        // The paper now has all seven answers; a successful submit finishes the activity and
        // reports the score of 86.
        await(() -> activity.isFinishing());
        assertEquals("提交成功，得分86", ShadowToast.getTextOfLatestToast());
        paper.pause().stop().destroy();
        // After destroy, the adapter's player is in the END state, so the activity's teardown
        // released it.
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(player(activity)).getState());
        Intent score = next(activity);
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("11", score.getStringExtra("id"));
        TextView shown = Robolectric.buildActivity(ScoreActivity.class, score).setup().get().findViewById(R.id.tv_score);
        await(() -> shown.getText().length() > 0);
        assertEquals("86", shown.getText().toString());
        // The fourth entry of "records" is read as the one this submission added, typed "2" and
        // titled after the paper.
        com.google.gson.JsonObject record = server.array("records").get(3).getAsJsonObject();
        assertEquals("2", record.get("type").getAsString());
        assertEquals("Unit 1 综合练习", record.get("title").getAsString());
    }

    /** The server decides expiry by the closing time: a paper closed meanwhile is refused. */
    @Test
    public void paperClosedMeanwhileIsRefused() {
        TaskDetailActivity activity = openPaper();
        for (com.google.gson.JsonElement e : server.array("papers")) {
            if (e.getAsJsonObject().get("id").getAsString().equals("11")) {
                // The paper's closing time is moved into the past on the server after the paper
                // has opened, so only the server's check at submit can refuse it.
                e.getAsJsonObject().addProperty("closingTime", "2024-01-01 00:00");
            }
        }
        int[] types = {1, 2, 3, 4, 5, 6, 7};
        for (int i = 0; i < 7; i++) {
            answer(shown(activity, i), types[i]);
            nextText(activity).performClick();
        }
        await(() -> "作业已超时".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit leaves the paper open and starts no score screen.
        assertFalse(activity.isFinishing());
        assertNull(next(activity));
    }

    private static TextView nextText(TaskDetailActivity activity) {
        return activity.getBinding().nextText;
    }

    private static android.media.MediaPlayer player(TaskDetailActivity activity) {
        return ((student.gotoschool.com.pad.ui.task.adapter.TaskDetailAdapter) activity.getBinding().recyclerView.getAdapter()).getMediaPlayer();
    }

    /** "Next" tapped while the paper is still loading does nothing; the paper then opens. */
    @Test
    public void nextWhilePaperLoads() {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("id", "11");
        TaskDetailActivity activity;
        // Holding the server's lock across setup and the tap means the paper cannot arrive before
        // the click. The tap therefore lands on an activity with no questions, and await runs only
        // after the lock is released.
        synchronized (server) { // the server answers once the tap is done
            activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
            nextText(activity).performClick();
        }
        await(() -> activity.getBinding().recyclerView.getAdapter() != null);
        // The pager still starts at the first question, so the early tap neither moved it nor
        // failed.
        assertEquals("1/7", text(shown(activity, 0), R.id.tv_num));
    }

    /** A picture answer the student unticks again counts as not given. */
    @Test
    public void untickedAnswerIsNotGiven() {
        TaskDetailActivity activity = openPaper();
        int[] types = {1, 2, 3, 4, 5, 6, 7};
        for (int i = 0; i < 6; i++) {
            answer(shown(activity, i), types[i]);
            nextText(activity).performClick();
        }
        // Question 7 is answered too. At this point all seven have an answer before D on question
        // 6 is unticked.
        answer(shown(activity, 6), 7);
        activity.getBinding().lastText.performClick();
        // A second click on cb_D unticks it, which leaves question 6 without an answer.
        shown(activity, 5).findViewById(R.id.cb_D).performClick();
        nextText(activity).performClick();
        // Called only to let the pager settle on question 7 before submit is tapped.
        shown(activity, 6);
        nextText(activity).performClick();
        assertEquals("答完所有题才可以提交", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** A clip that cannot be loaded stays silent and the paper goes on. */
    @Test
    public void unloadableClipIsSkipped() {
        org.robolectric.shadows.ShadowMediaPlayer.addException(
                org.robolectric.shadows.util.DataSource.toDataSource(StubServer.FILES_URL + "task_word.wav"), new java.io.IOException("unreachable"));
        TaskDetailActivity activity = openPaper();
        // as on a device, a player in the wrong state throws
        shadowOf(player(activity)).setInvalidStateBehavior(org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        answer(shown(activity, 0), 1);
        nextText(activity).performClick();
        shown(activity, 1).findViewById(R.id.iv_voice).performClick();
        // The failed clip leaves the player stopped, and the next steps still move on to question
        // 3.
        assertFalse(player(activity).isPlaying());
        answer(shown(activity, 1), 2);
        nextText(activity).performClick();
        assertEquals("3/7", text(shown(activity, 2), R.id.tv_num));
    }

    /** The answer card shows right and wrong; a cell opens the review, which marks the wrong pick. */
    @Test
    public void reviewPaper() {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreDetailActivity.class)
                .putExtra("id", "12").putExtra("title", "开学摸底").putExtra("type", 0);
        ScoreDetailActivity card = Robolectric.buildActivity(ScoreDetailActivity.class, intent).setup().get();
        RecyclerView cells = card.findViewById(R.id.recy);
        awaitRows(cells);
        assertEquals(2, cells.getAdapter().getItemCount());
        assertEquals("2", text(item(cells, 1), R.id.tv_num));
        item(cells, 1).performClick();
        Intent review = next(card);
        assertEquals(TaskDetailActivity.class.getName(), review.getComponent().getClassName());
        // A review is opened with the "intent" extra 4 and the tapped cell's zero-based position:
        // 1 for the cell labelled "2".
        assertEquals(4, review.getIntExtra("intent", 0));
        assertEquals(1, review.getIntExtra("position", -1));

        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, review).setup().get();
        await(() -> detail.getBinding().recyclerView.getAdapter() != null);
        View wrong = shown(detail, 1);
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.ll_wrong).getVisibility());
        // The wrong question shows its tip with the correct option C. The student's pick, rb2, is
        // drawn in white.
        assertEquals("本题正确选项：C", text(wrong, R.id.tv_tip));
        assertEquals(android.graphics.Color.WHITE, ((TextView) wrong.findViewById(R.id.rb2)).getCurrentTextColor());
        // In review the options stop taking clicks.
        assertFalse(wrong.findViewById(R.id.rb1).isClickable());
        detail.getBinding().lastText.performClick();
        View right = shown(detail, 0);
        assertEquals(View.VISIBLE, right.findViewById(R.id.ll_right).getVisibility());
        // The right question shows its "right" marker and no tip.
        assertEquals(View.GONE, right.findViewById(R.id.tv_tip).getVisibility());
    }

    /** The sign-in calendar opens on this month and moves a month at a time. */
    @Test
    public void signInCalendar() {
        TaskSingnInActivity activity = Robolectric.buildActivity(TaskSingnInActivity.class).setup().get();
        Calendar month = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. add() carries across years, so from
        // December one month forward reads January of the next year.
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", text(activity.getWindow().getDecorView(), R.id.text_date));
        activity.findViewById(R.id.next_month).performClick();
        month.add(Calendar.MONTH, 1);
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", text(activity.getWindow().getDecorView(), R.id.text_date));
        activity.findViewById(R.id.last_month).performClick();
        activity.findViewById(R.id.last_month).performClick();
        month.add(Calendar.MONTH, -2);
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", text(activity.getWindow().getDecorView(), R.id.text_date));
    }

    /** The ranking list opens with its four entries, each field in its own view. */
    @Test
    public void rankingList() {
        TaskRankActivity activity = Robolectric.buildActivity(TaskRankActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy_task);
        // The count is read right after setup without await, so the list must already be filled
        // when setup returns.
        assertEquals(4, list.getAdapter().getItemCount());
        View first = item(list, 0);
        assertEquals("1", text(first, R.id.rank_num));
        assertEquals("甲同学", text(first, R.id.cn_name));
        assertEquals("Student A", text(first, R.id.en_name));
        assertEquals("22", text(first, R.id.rank_days));
        // The sign-in strip opens the same sign-in calendar as the home button.
        activity.findViewById(R.id.ll_sign).performClick();
        assertEquals(TaskSingnInActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** A paper's score (1 of 2 right: 50, two and a half stars), its title; the detail opens the card. */
    @Test
    public void scoreScreen() {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class)
                .putExtra("id", "12").putExtra("title", "开学摸底").putExtra("type", 0);
        ScoreActivity activity = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
        TextView score = activity.findViewById(R.id.tv_score);
        await(() -> score.getText().length() > 0);
        assertEquals("50", score.getText().toString());
        // One of two right gives 50 points, shown as 2.5 stars. Without a top score the badge
        // stays invisible.
        assertEquals(2.5f, activity.getBinding().ratingBar.getRating(), 0f);
        assertEquals("开学摸底", activity.getBinding().tvTitle.getText().toString());
        assertEquals("作业得分", activity.getBinding().tvLabel.getText().toString());
        assertEquals(View.INVISIBLE, activity.getBinding().ivBadge.getVisibility());
        activity.findViewById(R.id.bt_detail).performClick();
        Intent card = next(activity);
        assertEquals(ScoreDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("12", card.getStringExtra("id"));
    }

    /** A click-read task opened from a list has no score with it: its pages' scores are loaded. */
    @Test
    public void clickReadScoreIsLoaded() {
        // The stored submission gives task 202 its page score of 85. With no score in the intent,
        // the screen has to fetch it.
        submitClickRead();
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class)
                .putExtra("id", "202").putExtra("title", "Unit 2 Colours 跟读").putExtra("type", 1);
        ScoreActivity activity = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
        TextView score = activity.findViewById(R.id.tv_score);
        await(() -> score.getText().length() > 0);
        assertEquals("85", score.getText().toString());
        // Type 1 switches the label to the click-read score text, instead of the paper score text
        // used for type 0.
        assertEquals("跟读得分", activity.getBinding().tvLabel.getText().toString());
    }
}
