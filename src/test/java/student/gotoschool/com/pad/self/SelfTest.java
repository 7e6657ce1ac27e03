/*
 * Robolectric tests for the self-study area: the home fragment with its banner, categories and
 * book groups, the category and school-textbook grids, a book's lesson list, and the click-read
 * screen with recording, evaluation, upload and submission. Tests drive screens by clicks and move
 * the main looper's clock with frames, so timed work such as banner autoplay, sheet animations and
 * recordings runs. For click-read, speak points the iflytek.input property at a recorded sentence
 * and registers its audio with ShadowMediaPlayer, and reflection reaches private fields to push
 * evaluation results. One test holds the upload route on the uploads semaphore, and silence
 * releases spare permits after each test.
 */
package student.gotoschool.com.pad.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechEvaluator;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import stub.server.StubServer;
import student.gotoschool.com.pad.MainActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ServerTest;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.model.ClickReadModel;
import student.gotoschool.com.pad.binding.BooksListActivityBinding;
import student.gotoschool.com.pad.binding.LessonDetailActivityBinding;
import student.gotoschool.com.pad.binding.LessonTaskActivityBinding;
import student.gotoschool.com.pad.binding.MainSelfFragmentBinding;
import student.gotoschool.com.pad.ui.self.view.LessonDetailListActivity;
import student.gotoschool.com.pad.ui.self.view.ScoreActivity;
import student.gotoschool.com.pad.ui.self.view.ScoreDetailActivity;
import student.gotoschool.com.pad.ui.self.view.SelfBooksListActivity;
import student.gotoschool.com.pad.ui.self.view.SelfFragment;
import student.gotoschool.com.pad.ui.self.view.SelfLessonTaskActivity;
import student.gotoschool.com.pad.util.SharedPrefs;

/**
 * The self-study jobs (home, book grid, school textbooks by class, lesson list,
 * click-read) and the rules click-read rests on.
 */
public class SelfTest extends ServerTest {

    /** Answers of the held upload route, one per recording. */
    private final Semaphore uploads = new Semaphore(0);

    /**
     * Runs after each test. It clears the input property so later tests start with no recorded
     * voice, and it releases permits so an upload handler still waiting on the semaphore can
     * return.
     */
    @After
    public void silence() {
        System.clearProperty("iflytek.input");
        // 100 permits is more than the three uploads the one test using the semaphore makes.
        uploads.release(100);
    }

    /**
     * Moves the main looper's clock forward by the given milliseconds and runs every task due in
     * that time. Delayed posts such as banner autoplay need this.
     */
    private static void frames(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Gives -1 while the list has no adapter, so a wait on a count cannot pass before the data
     * arrives. An empty adapter gives 0.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The screens read their data from these id and title extras.
     */
    private static Intent intent(Class<?> screen, String id, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("title", title);
    }

    /** Banner on autoplay with its dots, categories, book groups of at most three covers. */
    @Test
    public void homeShowsBannerCategoriesAndBookGroups() {
        signIn("1001");
        // Retrofit is set up by hand because the fragment sits in a plain activity.
        RetrofitClient.init(RuntimeEnvironment.getApplication());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelfFragment fragment = new SelfFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MainSelfFragmentBinding b = fragment.getBinding();
        // The banner dots, content entries and categories load as separate lists, so the wait
        // covers all three.
        await(() -> count(b.recyclerView) == 3 && count(b.recyclerContent) == 2 && count(b.recyclerCategory) == 2);
        // A short advance lets the lists lay out their children before getChildAt is used.
        frames(100);

        assertEquals(3, b.bannerLayout.getAdapter().getCount());
        assertTrue(b.recyclerView.getChildAt(0).isSelected());
        // Three seconds of clock move the banner from page 0 to page 1, and the selected dot
        // follows it.
        frames(3000);
        assertEquals(1, b.bannerLayout.getCurrentItem());
        assertTrue(b.recyclerView.getChildAt(1).isSelected());
        assertFalse(b.recyclerView.getChildAt(0).isSelected());

        assertEquals("学校课本", text(b.recyclerContent.getChildAt(0), R.id.text));
        View hot = b.recyclerCategory.getChildAt(0);
        assertEquals("热门推荐", text(hot, R.id.tv_title));
        assertEquals("小熊的一天", text(hot, R.id.tv_title3));
        // a book without a title shows its group's
        assertEquals("新概念英语", text(b.recyclerCategory.getChildAt(1), R.id.tv_title1));

        hot.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(SelfBooksListActivity.class.getName(), more.getComponent().getClassName());
        // The more link passes the group's id, 11 for the hot group, to the book grid.
        assertEquals("11", more.getStringExtra("id"));
        b.recyclerContent.getChildAt(1).performClick();
        assertEquals("绘本故事", shadowOf(host).getNextStartedActivity().getStringExtra("title"));
        // rv_lesson2 is the group's second cover, and its click opens the lessons of book 102.
        hot.findViewById(R.id.rv_lesson2).performClick();
        Intent cover = shadowOf(host).getNextStartedActivity();
        assertEquals(LessonDetailListActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals("102", cover.getStringExtra("id"));

        // the row bound again to the group of one book, as a recycled row is, shows that book alone
        b.recyclerCategory.getAdapter().bindViewHolder(b.recyclerCategory.getChildViewHolder(hot), 1);
        // The empty third title shows that rebinding cleared the value left from the three-book
        // group.
        assertEquals("新概念英语", text(hot, R.id.tv_title1));
        assertEquals("", text(hot, R.id.tv_title3));
    }

    /**
     * Returns the progress bar that sits directly in the content frame, or null if there is none.
     * Only direct children are searched.
     */
    private static ProgressBar loading(MainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ProgressBar) {
                return (ProgressBar) content.getChildAt(i);
            }
        }
        return null;
    }

    /** When the book groups cannot be had, the failure is shown and the loading indicator ends. */
    @Test
    public void failedBookGroupsEndLoading() {
        signIn("1001");
        // The books route answers with a 500 result, so the book groups fail to load.
        server.route("api/study/books", request -> StubServer.result(500, "服务器错误"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the start-up load has ended, with the bar present and gone, before switching
        // to the second tab.
        await(() -> loading(main) != null && loading(main).getVisibility() == View.GONE);
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        await(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        // The failure toast carries the server's message, and the bar stays gone instead of
        // spinning.
        assertEquals(View.GONE, loading(main).getVisibility());
    }

    /** A category's books in three columns; a category without books shows tv_arrow. */
    @Test
    public void categoryShowsBookGrid() {
        signIn("1001");
        SelfBooksListActivity a = Robolectric.buildActivity(SelfBooksListActivity.class,
                intent(SelfBooksListActivity.class, "2", "绘本故事")).setup().get();
        BooksListActivityBinding b = a.getBinding();
        // Category 2 has three books.
        await(() -> count(b.recyclerView) == 3);
        frames(100);
        assertEquals(3, ((GridLayoutManager) b.recyclerView.getLayoutManager()).getSpanCount());
        // The class list stays hidden for an ordinary category.
        assertEquals(View.GONE, b.recyclerLesson.getVisibility());
        assertEquals("小熊的一天", text(b.recyclerView.getChildAt(0), R.id.tv_title));
        b.recyclerView.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LessonDetailListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("id"));

        // Category 99 has no books, so the empty marker tv_arrow is shown.
        SelfBooksListActivity empty = Robolectric.buildActivity(SelfBooksListActivity.class,
                intent(SelfBooksListActivity.class, "99", "空")).setup().get();
        await(() -> empty.getBinding().tvArrow.getVisibility() == View.VISIBLE);
    }

    /** The student's classes; the first loads by itself, picking one loads its books, one without books empties the grid. */
    @Test
    public void schoolBooksFollowTheChosenClass() {
        signIn("1001");
        SelfBooksListActivity a = Robolectric.buildActivity(SelfBooksListActivity.class,
                intent(SelfBooksListActivity.class, "1", "学校课本")).setup().get();
        BooksListActivityBinding b = a.getBinding();
        // Id 1 is the school-textbook category. recyclerLesson lists the student's three classes,
        // and the grid shows the first class's two books without any click.
        await(() -> count(b.recyclerLesson) == 3 && count(b.recyclerView) == 2);
        // The first visit shows the guide and stores false under guide_self_book, so the second
        // visit below shows no guide.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("guide"));
        assertFalse((Boolean) new SharedPrefs(a).get("guide_self_book", true));
        assertEquals(View.VISIBLE, b.tvTip.getVisibility());

        // Tapping the title opens the class list. Picking a class sets the title, hides the list
        // and reloads the grid.
        b.tvTitle.performClick();
        assertEquals(View.VISIBLE, b.recyclerLesson.getVisibility());
        frames(100);
        b.recyclerLesson.getChildAt(1).performClick();
        assertEquals("三年级二班", b.tvTitle.getText().toString());
        assertEquals(View.GONE, b.recyclerLesson.getVisibility());
        await(() -> count(b.recyclerView) == 1);
        frames(100);
        assertEquals("三年级英语下册", text(b.recyclerView.getChildAt(0), R.id.tv_title));
        b.tvTitle.performClick();
        frames(100);
        // The third class has no books, so the grid empties and tv_arrow shows.
        b.recyclerLesson.getChildAt(2).performClick();
        await(() -> b.tvArrow.getVisibility() == View.VISIBLE);
        frames(100);
        assertEquals(0, b.recyclerView.getChildCount());

        SelfBooksListActivity again = Robolectric.buildActivity(SelfBooksListActivity.class,
                intent(SelfBooksListActivity.class, "1", "学校课本")).setup().get();
        await(() -> count(again.getBinding().recyclerView) == 2);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("guide"));
    }

    /** A book's cover, introduction and lessons; a lesson opens click-read. */
    @Test
    public void bookShowsItsLessons() {
        signIn("1001");
        LessonDetailListActivity a = Robolectric.buildActivity(LessonDetailListActivity.class,
                intent(LessonDetailListActivity.class, "101", null)).setup().get();
        LessonDetailActivityBinding b = a.getBinding();
        await(() -> count(b.recyclerView) == 3);
        frames(100);
        assertEquals("三年级英语上册", b.tvTitle2.getText().toString());
        assertEquals("三年级英语上册", b.tvTitle.getText().toString());
        assertTrue(b.tvContent.getText().toString().contains("六个单元"));
        assertEquals("Unit 2 Colours", text(b.recyclerView.getChildAt(1), R.id.tv_title));
        b.recyclerView.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SelfLessonTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("id"));
        // The lesson opens click-read with its id and type 1, the type used for self-study
        // records.
        assertEquals("1", next.getStringExtra("type"));
    }

    // ---- click-read ----

    /** The speech stand-in hears the lesson's reference sentence: a loud tone, full marks. */
    private static void speak() throws Exception {
        // Copies the server's reference sentence to a temp file and names it in iflytek.input so
        // the evaluator hears it. The same file's URL gets a 1000 ms media entry with no
        // preparation delay, so ShadowMediaPlayer can prepare and play the reference audio.
        File wav = File.createTempFile("spoken", ".wav");
        Files.write(wav.toPath(), server.file("self_sentence.wav"));
        System.setProperty("iflytek.input", wav.getPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.FILES_URL + "self_sentence.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Every lesson opened here carries type 1 and the title Unit. The controller is returned so a
     * test can deliver a new intent to the same activity.
     */
    private static ActivityController<SelfLessonTaskActivity> openLesson(String id) {
        return Robolectric.buildActivity(SelfLessonTaskActivity.class,
                intent(SelfLessonTaskActivity.class, id, "Unit").putExtra("type", "1")).setup();
    }

    /** The buttons laid over the page, one per answer region. */
    private static List<Button> regions(SelfLessonTaskActivity a) {
        // Only Button children of rlLayout count as regions; other child views are skipped.
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < a.getBinding().rlLayout.getChildCount(); i++) {
            if (a.getBinding().rlLayout.getChildAt(i) instanceof Button) {
                buttons.add((Button) a.getBinding().rlLayout.getChildAt(i));
            }
        }
        return buttons;
    }

    private static int sheetState(SelfLessonTaskActivity a) {
        return BottomSheetBehavior.from(a.findViewById(R.id.bottom_sheet)).getState();
    }

    /** Taps a region, then records and stops. */
    private static ClickReadModel.Answer record(SelfLessonTaskActivity a, Button region) {
        // One second lets the sheet expand. The first record click starts recording and the
        // second, 500 ms later, stops it. The permission must already be granted, or the first
        // click only requests it.
        region.performClick();
        frames(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(a));
        a.getBinding().ivRecord.performClick();
        frames(500);
        a.getBinding().ivRecord.performClick();
        return a.getBinding().getAnswer();
    }

    /** Taps a region, then records and stops; waits until the recording is uploaded. */
    private static ClickReadModel.Answer readAloud(SelfLessonTaskActivity a, Button region) {
        ClickReadModel.Answer answer = record(a, region);
        // The upload sets the answer's user sound URL, so a non-null URL marks the upload as done.
        await(() -> answer.getUserSoundsUrl() != null);
        return answer;
    }

    /** The speech cloud's last result, as it arrives for the recording in progress. */
    private static void lastResult(SelfLessonTaskActivity a, String xml) throws Exception {
        // Reflection reaches the activity's private evaluator and the listener inside it, so the
        // test can deliver a result as the cloud would. The true flag marks it as the last result,
        // and a recording must be in progress.
        Field evaluator = SelfLessonTaskActivity.class.getDeclaredField("evaluator");
        evaluator.setAccessible(true);
        Field listener = SpeechEvaluator.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((EvaluatorListener) listener.get(evaluator.get(a))).onResult(new EvaluatorResult(xml), true);
    }

    /**
     * Page with regions, sheet with English and Chinese, reference audio, record (once the
     * permission is granted) and evaluate, upload, next page, submit -> score.
     */
    @Test
    public void clickReadScoresEveryRegionAndSubmits() throws Exception {
        signIn("1001");
        // The evaluating flag is set, so scores stay visible whatever the evaluation count.
        server.student("1001").addProperty("evaluating", 1);
        speak();
        ActivityController<SelfLessonTaskActivity> c = openLesson("201");
        SelfLessonTaskActivity a = c.get();
        LessonTaskActivityBinding b = a.getBinding();
        // Lesson 201's first page has three regions, and the sheet starts hidden below its parent.
        await(() -> regions(a).size() == 3);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState(a));
        View sheet = a.findViewById(R.id.bottom_sheet);
        assertTrue(sheet.getTop() >= ((View) sheet.getParent()).getHeight());

        List<Button> page1 = regions(a);
        page1.get(0).performClick();
        frames(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(a));
        assertEquals("Hello, I'm Miss White.", text(a.getWindow().getDecorView(), R.id.tv_en));
        assertFalse(b.ivPlay.isChecked());
        // ll_trans reveals the Chinese translation.
        a.findViewById(R.id.ll_trans).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cn).getVisibility());
        assertEquals("你好，我是怀特老师。", text(a.getWindow().getDecorView(), R.id.tv_cn));

        // recording waits for the permission; the granted result starts it
        b.ivRecord.performClick();
        // Without the permission, the first record click only asks for RECORD_AUDIO and leaves
        // play enabled.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Discards the intent the permission request left in the queue, so later started-activity
        // checks see only screens.
        shadowOf(a).getNextStartedActivity();
        assertTrue(b.ivPlay.isEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The granted result, sent with the request's own code, starts the recording, which
        // disables play.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(b.ivPlay.isEnabled());
        // After 500 ms of recording, the second click stops it, and the evaluation and upload
        // follow.
        frames(500);
        b.ivRecord.performClick();
        ClickReadModel.Answer first = b.getAnswer();
        await(() -> first.getUserSoundsUrl() != null);
        frames(1000);
        // Full marks, because the voice evaluated is the reference sentence itself.
        assertEquals(100, first.getScore());
        assertEquals("100", text(a.getWindow().getDecorView(), R.id.tv_score));
        readAloud(a, page1.get(1));
        readAloud(a, page1.get(2));

        // The button reads next page while more pages remain, and reads submit on the last page.
        assertEquals("下一页", b.nextStep.getText().toString());
        b.nextStep.performClick();
        // Next page starts the same screen with a page extra of 1. newIntent hands it to the same
        // activity, and the submission below still carries page one's recordings.
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(1, page.getIntExtra("page", -1));
        c.newIntent(page);
        assertEquals(2, regions(a).size());
        assertEquals("提交", b.nextStep.getText().toString());
        for (Button region : regions(a)) {
            readAloud(a, region);
        }
        b.nextStep.performClick();
        // Submission is asynchronous, so the test waits for the score screen's intent.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent score = shadowOf(a).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(100, score.getIntExtra("score", -1));
        JsonObject submission = server.array("selfSubmissions").get(0).getAsJsonObject();
        assertEquals("201", submission.get("taskId").getAsString());
        // Page 301 holds the three recordings of page one. Page 302's first URL is fetched to show
        // that the server serves what was uploaded.
        assertEquals(3, submission.getAsJsonObject("pages").getAsJsonObject("301").getAsJsonArray("urls").size());
        // the recordings are stored and served back
        String url = submission.getAsJsonObject("pages").getAsJsonObject("302").getAsJsonArray("urls").get(0).getAsString();
        try (InputStream in = new URL(url).openStream()) {
            assertEquals('R', in.read());
        }
        // Five evaluations were counted, one per region across both pages: 3 + 2.
        assertEquals(5, server.student("1001").get("evaluatingNum").getAsInt());
        // Student 1001 starts with three records (two self-study, one homework), so index 3 is the
        // one this submission added.
        JsonObject record = server.array("records").get(3).getAsJsonObject();
        assertEquals("1", record.get("type").getAsString());
        assertEquals("Unit 1 Hello 点读练习", record.get("title").getAsString());

        // read-only from the answer card: stored scores, no recording, one's own recording replayed
        ScoreDetailActivity card = Robolectric.buildActivity(ScoreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScoreDetailActivity.class).putExtras(score)).setup().get();
        // The detail button is clicked again on each check until the card starts the review
        // screen, since the card may need its data first.
        await(() -> {
            card.findViewById(R.id.bt_detail).performClick();
            return shadowOf(card).peekNextStartedActivity() != null;
        });
        SelfLessonTaskActivity review = Robolectric.buildActivity(SelfLessonTaskActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        regions(review).get(1).performClick();
        frames(1000);
        // Review shows the stored score. The record click starts nothing and leaves play enabled.
        assertEquals("100", text(review.getWindow().getDecorView(), R.id.tv_score));
        review.getBinding().ivRecord.performClick();
        assertTrue(review.getBinding().ivPlay.isEnabled());
        assertNull(shadowOf(review).getNextStartedActivity());
        // Maps every file descriptor to the key recording and registers media info for that key,
        // so the replay of one's own recording can prepare and play under ShadowMediaPlayer.
        DataSource.setFileDescriptorTransform((fd, offset) -> "recording");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("recording"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        review.getBinding().btnReplay.performClick();
        frames(100);
        // The player is private, so reflection reads it to check that the replay is playing.
        java.lang.reflect.Field player = SelfLessonTaskActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertTrue(((android.media.MediaPlayer) player.get(review)).isPlaying());
    }

    /** Submitting with an answer not yet scored: nothing is sent, the region is marked. */
    @Test
    public void submitWaitsForEveryAnswer() {
        signIn("1001");
        // Lesson 202 has a single region on its only page, so the button reads submit at once.
        SelfLessonTaskActivity a = openLesson("202").get();
        await(() -> regions(a).size() == 1);
        assertEquals("提交", a.getBinding().nextStep.getText().toString());
        a.getBinding().nextStep.performClick();
        frames(500);
        assertEquals("做完所有的题才能提交。", ShadowToast.getTextOfLatestToast());
        // The unanswered region gets the unpracticed background.
        assertEquals(R.drawable.main_task_click_unprictice_bg,
                shadowOf(regions(a).get(0).getBackground()).getCreatedFromResId());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, server.array("selfSubmissions").size());
    }

    /** Not entitled and past five evaluations: the score is kept but hidden behind the vip mark. */
    @Test
    public void scoresHiddenAfterFiveEvaluationsWithoutEntitlement() throws Exception {
        signIn("1001");
        // evaluatingNum is already 5 and the evaluating flag is unset, so this sixth evaluation is
        // scored and counted but the score is not shown.
        server.student("1001").addProperty("evaluatingNum", 5);
        speak();
        // Granting before the lesson opens lets the first record click record at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SelfLessonTaskActivity a = openLesson("202").get();
        await(() -> regions(a).size() == 1);
        ClickReadModel.Answer answer = readAloud(a, regions(a).get(0));
        frames(1000);
        assertEquals(100, answer.getScore());
        assertEquals("", text(a.getWindow().getDecorView(), R.id.tv_score));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(6, server.student("1001").get("evaluatingNum").getAsInt());
    }

    /** A 204 (the lesson has no click-read content) disables recording and paging. */
    @Test
    public void noContentDisablesRecording() {
        signIn("1001");
        // The server answers lesson 203 with a 204 status.
        SelfLessonTaskActivity a = openLesson("203").get();
        await(() -> "该课暂无点读内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.getBinding().ivRecord.isEnabled());
        assertFalse(a.getBinding().ivPlay.isEnabled());
        assertEquals(View.INVISIBLE, a.getBinding().nextStep.getVisibility());
    }

    /** A last result with a failure code, or one that cannot be read, lets the student record again. */
    @Test
    public void unusableEvaluationLetsRecordAgain() throws Exception {
        signIn("1001");
        speak();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SelfLessonTaskActivity a = openLesson("202").get();
        await(() -> regions(a).size() == 1);
        regions(a).get(0).performClick();
        frames(1000);
        // One last result has a failure code and one has an empty code that cannot be read. Each
        // must re-enable play, so the student can record again.
        for (String xml : new String[]{"<FinalResult><ret value=\"11401\"/></FinalResult>", "<FinalResult><ret value=\"\"/></FinalResult>"}) {
            // Each pass starts a recording first, because a result is handled for the recording in
            // progress.
            a.getBinding().ivRecord.performClick();
            assertFalse(a.getBinding().ivPlay.isEnabled());
            lastResult(a, xml);
            assertTrue(a.getBinding().ivPlay.isEnabled());
        }
        assertEquals("没有获取到结果,请重录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * An upload answered late: its url goes to the region recorded, not to the one tapped since,
     * and the next page waits for it behind the upload dialog.
     */
    @Test
    public void lateUploadKeepsItsRegionAndNextPageWaits() throws Exception {
        signIn("1001");
        server.student("1001").addProperty("evaluating", 1);
        speak();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each upload blocks until the test releases a permit, then replies with a URL built from
        // the request's index, so recording1 belongs to the first region.
        server.route("api/study/audio", request -> {
            uploads.acquire();
            JsonObject data = new JsonObject();
            data.addProperty("url", StubServer.FILES_URL + "recording" + request.get("index"));
            Map<String, Object> answer = StubServer.result(200, "上传成功");
            answer.put("data", data);
            return answer;
        });
        SelfLessonTaskActivity a = openLesson("201").get();
        await(() -> regions(a).size() == 3);
        List<Button> page = regions(a);
        // Region one is recorded, and its upload is now held.
        ClickReadModel.Answer first = record(a, page.get(0));
        frames(100);
        // Tapping region two while the upload is held moves the sheet to another answer.
        page.get(1).performClick();
        // The released upload's URL must land on the first answer, while the answer now shown must
        // still have none.
        uploads.release();
        await(() -> first.getUserSoundsUrl() != null);
        assertEquals(StubServer.FILES_URL + "recording1", first.getUserSoundsUrl());
        assertNull(a.getBinding().getAnswer().getUserSoundsUrl());

        // A permit released ahead of time lets the second region's upload answer at once.
        uploads.release();
        readAloud(a, page.get(1));
        // The last region's upload is held, so next step has to wait for it.
        ClickReadModel.Answer last = record(a, page.get(2));
        frames(1000);
        // Clears earlier intents, so the null check below sees only what next step starts.
        shadowOf(a).clearNextStartedActivities();
        a.getBinding().nextStep.performClick();
        frames(100);
        assertNull(shadowOf(a).getNextStartedActivity());
        // The upload dialog is shown while the last upload is pending.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("upload"));
        uploads.release();
        await(() -> last.getUserSoundsUrl() != null);
        // Once the held upload answers, its URL arrives and the dialog is removed.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("upload"));
        // With the dialog gone, next step pages on to page 1.
        a.getBinding().nextStep.performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("page", -1));
    }
}
