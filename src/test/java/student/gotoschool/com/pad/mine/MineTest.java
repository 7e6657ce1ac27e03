/*
 * Robolectric tests for the mine area of the app: the mine tab, profile editing, avatar upload,
 * joining a class, study records, settings, about and feedback, each run against the server
 * inherited from ServerTest. Every test signs a student in, builds a screen with Robolectric,
 * clicks and types on its views, then checks the shown text, toasts, started activities,
 * SharedPrefs values or what the server stored. Dialogs and fragment transactions only appear
 * after the main looper has run its queued work, so helpers idle it before lookups. Server answers
 * are awaited by condition, and each started screen is popped once from the shadow's
 * started-activity queue.
 */
package student.gotoschool.com.pad.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.server.StubServer;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ServerTest;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.binding.MineFragmentBinding;
import student.gotoschool.com.pad.binding.PersonInfoBinding;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.account.view.ResetPassActivity;
import student.gotoschool.com.pad.ui.mine.view.AboutActivity;
import student.gotoschool.com.pad.ui.mine.view.AddClassActivity;
import student.gotoschool.com.pad.ui.mine.view.MineFeedBackActivity;
import student.gotoschool.com.pad.ui.mine.view.MineFragment;
import student.gotoschool.com.pad.ui.mine.view.PersonInfoActivity;
import student.gotoschool.com.pad.ui.mine.view.RecordActivity;
import student.gotoschool.com.pad.ui.mine.view.SettingActivity;
import student.gotoschool.com.pad.util.SharedPrefs;

/**
 * The mine jobs: the mine tab, the profile, joining a class, study records, settings,
 * about and feedback.
 */
public class MineTest extends ServerTest {

    /**
     * Runs the tasks queued on the main looper, so posted UI work such as fragment commits, dialog
     * shows and main-thread callbacks takes effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next activity the given activity started and returns its class name, or null when
     * nothing was started. Each call consumes one intent, so tests call it once per click to match
     * each click with its screen.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Sets the text of the EditText with this id, as if the user had typed it. The cast throws if
     * the id names another kind of view.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the latest toast has exactly this text. An earlier toast with the same text
     * still counts, which is why profileEdits resets the toasts before waiting for the same
     * success text again.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads a string from the app's SharedPrefs. An absent key gives the empty default passed
     * here.
     */
    private static String pref(String key) {
        return (String) new SharedPrefs(RuntimeEnvironment.getApplication()).get(key, "");
    }

    /** Picks a small image in the gallery the photo dialog opens, as the user does. */
    private static void pickImage(Activity activity) throws IOException {
        // Taps the gallery entry of the photo dialog the caller has just opened, then checks that
        // the activity started a pick intent for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Writes a few bytes to a file in the activity's cache directory to act as the picked
        // image. Its content is only what the upload carries.
        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        // Hands the pick result back with the file's Uri, so the activity's result handler runs as
        // it would after a gallery choice.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /**
     * Gets the record list from the fragment behind a pager page. The page fragment must already
     * have its view, so this is only called after the activity has been set up and the pages have
     * loaded.
     */
    private static RecyclerView recordList(ViewPager pager, int page) {
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(page).getView().findViewById(R.id.recycler);
    }

    /**
     * The same array is granted to the application and passed to onRequestPermissionsResult, so
     * the granted state and the delivered result agree.
     */
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Opens the profile screen and waits for the server's profile. */
    private static PersonInfoActivity openProfile(String uid) {
        // Builds and sets up the profile screen, then waits until the shown mobile number equals
        // the one the server holds for this uid, which marks the profile load as done.
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        String mobile = server.student(uid).get("mobile").getAsString();
        await(() -> mobile.equals(person.getBinding().tvMobile.getText().toString()));
        return person;
    }

    /**
     * Idles first because the dialog fragment is added by a transaction posted to the main thread.
     * Without this, the tag lookup can find nothing.
     */
    private static DialogFragment dialog(AppCompatActivity activity, String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The dialog must be showing, since getDialog is used on it directly. Types the name, then
     * confirms.
     */
    private static void enterName(DialogFragment dialog, String name) {
        ((EditText) dialog.getDialog().findViewById(R.id.et_name)).setText(name);
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Reads a field of the student record on the server. A missing field gives null, and
     * getAsString then throws, so this is only read once the server has the field.
     */
    private static String stored(String uid, String field) {
        return server.student(uid).get(field).getAsString();
    }

    /** The profile the server answers, as the app asks for it. */
    private static JsonObject info(String token) throws IOException {
        // Posts the token as a form body to the user info endpoint and returns the info object of
        // the JSON reply. This lets the test compare the screen with the server's own figures
        // rather than with fixed numbers.
        HttpURLConnection connection = (HttpURLConnection) new URL(StubServer.BASE_URL + "api/user/info").openConnection();
        // With output enabled, HttpURLConnection sends a request body, which makes this a POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write(("token=" + token).getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("info");
    }

    /** Cached name at once, then the study figures; the rows open their screens. */
    @Test
    public void mineHome() throws IOException {
        signIn("1001");
        // Sets a known study time on the server, so 3.5 can be checked on the tab as 3.5h.
        server.student("1001").addProperty("time", "3.5");
        // a plain host, set up as the main screen is (BaseActivity names the server)
        RetrofitClient.init(RuntimeEnvironment.getApplication());
        // A plain AppCompatActivity hosts the fragment, so only the fragment's own loading is
        // exercised.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so its binding exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        MineFragmentBinding binding = mine.getBinding();
        // The Chinese name is checked without waiting, because the cached value is shown at once.
        // The time field below has to wait for the server.
        assertEquals("李明", binding.tvCnName.getText().toString());
        await(() -> "3.5h".equals(binding.tvTime.getText().toString()));
        // The token passed here is the same uid the test signed in with.
        JsonObject info = info("1001");
        assertEquals(info.get("stars").getAsString(), binding.tvStar.getText().toString());
        assertEquals(info.get("excellent").getAsString(), binding.tvTask.getText().toString());

        // Each row click is paired with one next call. Because next consumes intents, the clicks
        // and checks must stay in this order.
        binding.llPerson.performClick();
        assertEquals(PersonInfoActivity.class.getName(), next(host));
        binding.llSet.performClick();
        assertEquals(SettingActivity.class.getName(), next(host));
        binding.llAbout.performClick();
        assertEquals(AboutActivity.class.getName(), next(host));
        binding.llRecord.performClick();
        assertEquals(RecordActivity.class.getName(), next(host));
    }

    /** A new student sets the Chinese name (then no longer editable), English name, birthday, sex. */
    @Test
    public void profileEdits() {
        signIn("1002");
        PersonInfoActivity person = openProfile("1002");
        PersonInfoBinding binding = person.getBinding();
        // Student 1002 has no Chinese name yet, so the field shows the unset label and can still
        // be tapped.
        assertEquals("未设置", binding.tvCnName.getText().toString());
        assertTrue(binding.tvCnName.isEnabled());

        binding.tvCnName.performClick();
        // The tag selects the Chinese-name dialog, which dialog looks up after idling.
        enterName(dialog(person, "PERSON_STATUE_CN"), "王芳");
        // The server stores the Chinese name under username. Once it is saved, the field is
        // disabled, so the name can only be set once.
        await(() -> "王芳".equals(stored("1002", "username")));
        assertEquals("王芳", binding.tvCnName.getText().toString());
        assertFalse(binding.tvCnName.isEnabled());

        binding.tvEnName.performClick();
        enterName(dialog(person, "PERSON_STATUE_EN"), "Amy");
        awaitToast("修改成功");
        assertEquals("Amy", stored("1002", "englishName"));

        // Clears the toasts so the next awaitToast cannot be satisfied by the identical success
        // toast left over from the English name.
        ShadowToast.reset();
        binding.tvBirthday.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 is June, and the stored and shown date is
        // 2013-06-06.
        picker.updateDate(2013, 5, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "2013-06-06".equals(stored("1002", "birthday")));
        awaitToast("修改成功");
        assertEquals("2013-06-06", binding.tvBirthday.getText().toString());

        // One click flips the box, which both changes its label and sends the new value. The
        // server keeps sex as a string, here 0.
        binding.checkBox.performClick();
        await(() -> "0".equals(stored("1002", "sex")));
        assertEquals("Girl", binding.checkBox.getText().toString());
    }

    /** The avatar asks for the permissions, then a picked photo is uploaded, shown and stored. */
    @Test
    public void avatarPickedAndUploaded() throws IOException {
        signIn("1001");
        PersonInfoActivity person = openProfile("1001");
        // The avatar URL from before the upload, to prove the upload replaced it.
        String before = stored("1001", "avatar");
        person.getBinding().portraitImage.performClick();
        // Tapping the avatar requests the photo permissions with request code 2. The test answers
        // that request itself, granting the permissions and calling the result handler with the
        // same code.
        assertEquals(2, shadowOf(person).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        int granted = PackageManager.PERMISSION_GRANTED;
        person.onRequestPermissionsResult(2, PHOTO_PERMISSIONS, new int[]{granted, granted, granted});
        pickImage(person);
        awaitToast("头像上传成功");
        String after = stored("1001", "avatar");
        assertNotEquals(before, after);
        // The new URL is also cached in SharedPrefs under avatar. Its last path segment names the
        // file the server saved.
        assertEquals(after, pref("avatar"));
        assertNotNull(server.file(after.substring(after.lastIndexOf('/') + 1)));
    }

    /** A profile the server sends without a Chinese name shows it unset, and editable. */
    @Test
    public void profileWithoutNameShowsItUnset() {
        signIn("1001");
        // Removing username from the server record makes the profile reply come without the field.
        // It must still show as unset and be editable.
        server.student("1001").remove("username");
        PersonInfoBinding binding = openProfile("1001").getBinding();
        assertEquals("未设置", binding.tvCnName.getText().toString());
        assertTrue(binding.tvCnName.isEnabled());
    }

    /** A class code joins the class, and the profile reloads with it. */
    @Test
    public void joinClassByCode() {
        signIn("1001");
        PersonInfoActivity person = openProfile("1001");
        RecyclerView schools = person.getBinding().recyclerView;
        // Student 1001 starts in two classes, and joining adds a third.
        assertEquals(2, schools.getAdapter().getItemCount());
        person.findViewById(R.id.add_class).performClick();
        Intent intent = shadowOf(person).getNextStartedActivity();
        // The add screen is built from the intent the profile started, so whatever extras it
        // carries reach it.
        AddClassActivity add = Robolectric.buildActivity(AddClassActivity.class, intent).setup().get();
        type(add, R.id.et_num, "SUN303");
        add.findViewById(R.id.bt_add).performClick();
        // The add screen finishes on success. The profile's list then growing to three shows that
        // the profile reloaded after the join.
        await(add::isFinishing);
        await(() -> schools.getAdapter().getItemCount() == 3);
        assertEquals("加入班级成功", ShadowToast.getTextOfLatestToast());
    }

    /** The loaded sex does not go back to the server; only a change by the user does. */
    @Test
    public void sexIsSentOnlyWhenItChanges() {
        // The route handler adds to this list while the test reads it, so a concurrent list is
        // used.
        List<String> sent = new CopyOnWriteArrayList<>();
        // Replaces the sex route to log every value sent. The reply adds a userInfo map with an
        // empty avatar to the success result.
        server.route("api/user/sex", request -> {
            sent.add(request.get("value"));
            Map<String, Object> answer = StubServer.result(200, "修改成功");
            answer.put("userInfo", Collections.singletonMap("avatar", ""));
            return answer;
        });
        signIn("1001");
        PersonInfoActivity person = openProfile("1001");
        // Idles so that any listener fired while the loaded value was bound has run before the
        // test checks that nothing was sent.
        idle();
        assertTrue(person.getBinding().checkBox.isChecked());
        assertTrue(sent.isEmpty());
        // Two clicks send the unchecked value and then the checked one, logged in order as 0 and
        // 1.
        person.getBinding().checkBox.performClick();
        await(() -> sent.size() == 1);
        person.getBinding().checkBox.performClick();
        await(() -> sent.size() == 2);
        assertEquals("[0, 1]", sent.toString());
    }

    /** Two tabs, self-study records (type 1) and homework records (type 2). */
    @Test
    public void studyRecordsInTwoTabs() {
        signIn("1001");
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        ViewPager pager = records.findViewById(R.id.viewpager);
        assertEquals("自学记录", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("作业记录", pager.getAdapter().getPageTitle(1).toString());
        // Student 1001 has two self-study records and one homework record. Each page loads on its
        // own, so the wait covers both lists.
        await(() -> recordList(pager, 0).getAdapter().getItemCount() == 2
                && recordList(pager, 1).getAdapter().getItemCount() == 1);
        RecyclerView list = recordList(pager, 0);
        // Measures and lays out the list by hand so it creates view holders. Without a layout
        // pass, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("Unit 1 Hello 点读练习", title.getText().toString());

        // Switches the session to student 1002, who has no records, so the new screen shows the
        // empty-records toast.
        signIn("1002");
        Robolectric.buildActivity(RecordActivity.class).setup();
        awaitToast("暂时没有记录哦");
    }

    /** Cache size and clearing it, change password, and logging out after confirming. */
    @Test
    public void settings() throws IOException {
        signIn("1001");
        // A 4096-byte file in the cache directory makes the shown cache size non-zero before the
        // screen opens.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView cache = settings.findViewById(R.id.tv_cache);
        assertNotEquals("0.00B", cache.getText().toString());
        cache.performClick();
        // Lets the posted dialog transaction run so the cache dialog can be found by its tag.
        idle();
        DialogFragment clear = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("cache");
        clear.getView().findViewById(R.id.tv_update).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00B", cache.getText().toString());
        // Clearing deletes the cache files themselves, not just the label.
        assertFalse(junk.exists());

        settings.findViewById(R.id.ll_mod_password).performClick();
        assertEquals(ResetPassActivity.class.getName(), next(settings));

        // Logout goes through a confirm dialog. The login screen is only started once its confirm
        // button is clicked.
        settings.findViewById(R.id.exit).performClick();
        idle();
        DialogFragment exit = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("exit");
        exit.getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), next(settings));
        assertEquals("", pref("token"));
        assertTrue(settings.isFinishing());
    }

    /** The version label of the manifest; the feedback row. */
    @Test
    public void about() {
        signIn("1001");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The title joins the app name with the manifest's version name and version code, here
        // 1.3.5 and 16.
        assertEquals("去上学v1.3.5(16)", ((TextView) about.findViewById(R.id.tv_titleName)).getText().toString());
        about.findViewById(R.id.ll_feedback).performClick();
        assertEquals(MineFeedBackActivity.class.getName(), next(about));
    }

    /** Feedback with content and phone, once without and once with an image. */
    @Test
    public void feedbackWithAndWithoutImage() throws IOException {
        signIn("1001");
        MineFeedBackActivity feedback = Robolectric.buildActivity(MineFeedBackActivity.class).setup().get();
        type(feedback, R.id.et_content, "希望多一些绘本");
        type(feedback, R.id.et_num, "13800000001");
        feedback.findViewById(R.id.bt_submit).performClick();
        awaitToast("提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());

        // A fresh screen for the second submission, since the first screen finished itself.
        MineFeedBackActivity withImage = Robolectric.buildActivity(MineFeedBackActivity.class).setup().get();
        type(withImage, R.id.et_content, "点读页面的截图");
        type(withImage, R.id.et_num, "13800000001");
        // Tapping the image view opens the photo dialog that pickImage expects.
        withImage.getBinding().imageView.performClick();
        pickImage(withImage);
        withImage.findViewById(R.id.bt_submit).performClick();
        // Waits for this screen to finish, which comes after the image upload and the submission.
        await(withImage::isFinishing);

        // Both submissions reach the server in order. Only the second has an image, whose last
        // path segment is the name of the stored file.
        assertEquals(2, server.array("feedback").size());
        JsonObject first = server.array("feedback").get(0).getAsJsonObject();
        assertEquals("希望多一些绘本", first.get("content").getAsString());
        assertFalse(first.has("image"));
        String image = server.array("feedback").get(1).getAsJsonObject().get("image").getAsString();
        assertNotNull(server.file(image.substring(image.lastIndexOf('/') + 1)));
    }

    /** Feedback needs content and a valid phone; nothing is sent otherwise. */
    @Test
    public void feedbackNeedsContentAndValidPhone() {
        signIn("1001");
        MineFeedBackActivity feedback = Robolectric.buildActivity(MineFeedBackActivity.class).setup().get();
        // The content is empty while the phone is valid, so the content check is what fails.
        type(feedback, R.id.et_num, "13800000001");
        feedback.findViewById(R.id.bt_submit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "内容");
        // A seven-digit number is refused as a phone number.
        type(feedback, R.id.et_num, "1380000");
        feedback.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Runs any posted work, so a send that slipped through would show up as a finished screen
        // or a server entry.
        idle();
        assertFalse(feedback.isFinishing());
        assertEquals(0, server.array("feedback").size());
    }

    /** Joining a class after the session has ended logs out to the login screen. */
    @Test
    public void joinClassWithEndedSessionLogsOut() {
        signIn("1001");
        // Revoking the tokens on the server makes the next authenticated call fail, and the app
        // answers that by logging out.
        server.revokeTokens();
        AddClassActivity add = Robolectric.buildActivity(AddClassActivity.class).setup().get();
        type(add, R.id.et_num, "SUN303");
        add.findViewById(R.id.bt_add).performClick();
        await(add::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(add));
        assertEquals("", pref("token"));
    }

    /** A code that no class has is refused and the screen stays. */
    @Test
    public void wrongClassCodeIsRefused() {
        signIn("1001");
        AddClassActivity add = Robolectric.buildActivity(AddClassActivity.class).setup().get();
        // A code for which the server has no class.
        type(add, R.id.et_num, "NOPE00");
        add.findViewById(R.id.bt_add).performClick();
        awaitToast("班级码不存在");
        assertFalse(add.isFinishing());
    }
}
