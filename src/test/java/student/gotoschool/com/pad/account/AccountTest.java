/*
 * Drives the account screens under Robolectric against the stub server that ServerTest provides.
 * Each test builds an activity, types into its fields and clicks a button. It then checks the
 * toast, the next started intent, the stored preferences or the server's student record. Answers
 * that depend on the server come back later, so those checks wait through await. Refusals from
 * local checks are read straight after the click. The inherited signIn and smsCode set up a stored
 * session and read the code issued for a number. The helpers below share the queue of started
 * intents, which each read empties.
 */
package student.gotoschool.com.pad.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import student.gotoschool.com.pad.MainActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ServerTest;
import student.gotoschool.com.pad.ui.account.view.AccountLoginActivity;
import student.gotoschool.com.pad.ui.account.view.ForgetActivity;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.account.view.PersonActivity;
import student.gotoschool.com.pad.ui.account.view.ResetPassActivity;
import student.gotoschool.com.pad.ui.account.vm.StudentVm;
import student.gotoschool.com.pad.util.SharedPrefs;

/**
 * The account jobs: the login gate, SMS codes, code and password login, the forgotten and
 * the changed password.
 */
public class AccountTest extends ServerTest {

    /**
     * Does not wait. Robolectric's getNextStartedActivity removes the intent from the queue, so a
     * second call returns the following intent or null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next screen the activity opens, once the server's answer has arrived. */
    private static Intent awaitNext(Activity activity) {
        // A one-element array lets the lambda keep what it found, because lambdas capture only
        // effectively final locals. The intent has already been taken off the queue, so it has to
        // be returned from here and cannot be read again.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = next(activity)) != null);
        return started[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast is compared. An earlier toast with the same text satisfies the wait at
     * once if no other toast came after it.
     */
    private static void awaitToast(final String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Defaults to an empty string, so a missing key and a cleared one both read as "". The cast
     * assumes the stored value is a String.
     */
    private static String pref(String key) {
        return (String) new SharedPrefs(RuntimeEnvironment.getApplication()).get(key, "");
    }

    /** A stored token goes straight to the main screen; without one the login screen stays. */
    @Test
    public void launcherSkipsLoginOnlyWithStoredToken() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no stored session nothing is started, and the launcher stays open.
        assertNull(next(login));
        assertFalse(login.isFinishing());

        signIn("1001");
        // A new instance is built after signIn, so this launcher sees the stored token from its
        // start.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** A valid number gets a code and locks the button for 60 s; an invalid one is refused. */
    @Test
    public void smsCodeCountsDownSixtySeconds() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button send = login.findViewById(R.id.identifying);
        // The seven-digit number fails the local check. The toast is therefore read with no await,
        // and the button stays enabled.
        type(login, R.id.et_account, "1380000");
        send.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());

        type(login, R.id.et_account, "13800000001");
        send.performClick();
        awaitToast("验证码已发送");
        assertNotNull(smsCode("13800000001"));
        assertFalse(send.isEnabled());
        // Advances the main looper one second past the 60-second lock. This lets the countdown
        // finish, after which the button is enabled again with the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("重新发送", send.getText().toString());
    }

    /** An empty or wrong code is refused; the right one logs in and stores the session. */
    @Test
    public void codeLoginStoresSessionAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "13800000001");
        login.findViewById(R.id.identifying).performClick();
        await(() -> smsCode("13800000001") != null);
        String code = smsCode("13800000001");

        // The code field is still empty, so the login is refused locally and no request is made.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        // Picks a code that is sure to be wrong: "000000", unless that happens to be the issued
        // code, in which case "111111".
        type(login, R.id.et_password, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.bt_login).performClick();
        awaitToast("验证码错误");
        assertNull(next(login));

        type(login, R.id.et_password, code);
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(MainActivity.class.getName(), awaitNext(login).getComponent().getClassName());
        assertEquals("1001", pref("id"));
        assertEquals("李明", pref("name"));
        // The stored token must map back to student 1001 on the server, which shows the session
        // belongs to the number that logged in.
        assertEquals("1001", server.student(pref("token")).get("uid").getAsString());
    }

    /** An unknown number becomes a new student, who is sent to complete the profile. */
    @Test
    public void codeLoginOfNewNumberOpensProfile() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "13900000009");
        login.findViewById(R.id.identifying).performClick();
        await(() -> smsCode("13900000009") != null);
        type(login, R.id.et_password, smsCode("13900000009"));
        login.findViewById(R.id.bt_login).performClick();
        Intent intent = awaitNext(login);
        assertEquals(PersonActivity.class.getName(), intent.getComponent().getClassName());
        // The profile screen receives the new student in the "user" extra. A username of "0" is
        // how the tests mark a profile that has not been filled in yet.
        assertEquals("0", ((StudentVm) intent.getSerializableExtra("user")).getUsername());
    }

    /** Password login, with the password shown or hidden and a wrong password refused. */
    @Test
    public void passwordLogin() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.et_password);
        CheckBox show = login.findViewById(R.id.checkbox);
        // The checkbox toggles. The first click drops the password transformation so the text is
        // shown, and the second click puts it back.
        show.performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        show.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.et_account, "13800000001");
        password.setText("000000");
        login.findViewById(R.id.bt_login).performClick();
        awaitToast("账号或密码错误");

        password.setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(MainActivity.class.getName(), awaitNext(login).getComponent().getClassName());
        assertEquals("1001", pref("id"));
    }

    /** A code for the number, then a new password that the server keeps. */
    @Test
    public void forgottenPasswordIsReset() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.et_num, "13800000001");
        forget.findViewById(R.id.identifying).performClick();
        await(() -> smsCode("13800000001") != null);
        type(forget, R.id.et_password, smsCode("13800000001"));
        forget.findViewById(R.id.bt_reset).performClick();
        // This is read without await, so the reset screen must be started during the click itself.
        Intent intent = next(forget);
        assertEquals(ResetPassActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is passed on, so the reset screen gets the extras the forget screen
        // put in it.
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, intent).setup().get();
        type(reset, R.id.et_pass1, "654321");
        // The two fields differ by one digit, so the local match check refuses the change and no
        // request is made.
        type(reset, R.id.et_pass2, "654320");
        reset.findViewById(R.id.bt_login).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.et_pass2, "654321");
        reset.findViewById(R.id.bt_login).performClick();
        await(reset::isFinishing);
        // Student 1001 owns the number used above, so their server record must now hold the new
        // password.
        assertEquals("654321", server.student("1001").get("password").getAsString());
    }

    /** Opened from the settings, it changes the logged-in student's password. */
    @Test
    public void passwordIsChangedWhenLoggedIn() {
        signIn("1001");
        // Built without an intent, unlike the forgotten-password path, so the screen has to rely
        // on the signed-in session.
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class).setup().get();
        type(reset, R.id.et_pass1, "abcdef");
        type(reset, R.id.et_pass2, "abcdef");
        reset.findViewById(R.id.bt_login).performClick();
        awaitToast("密码修改成功");
        assertTrue(reset.isFinishing());
        assertEquals("abcdef", server.student("1001").get("password").getAsString());
    }

    /** The new student (username "0") logs in with the password: the screen it opens. */
    private static Intent newStudentLogsIn() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // This number and password belong to student 1002, whose username is still "0". Their
        // login therefore leads to the profile screen rather than the main screen.
        type(login, R.id.et_account, "13800000002");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.bt_login).performClick();
        return awaitNext(login);
    }

    /** The new student gives a name, a sex and an avatar, and goes on to the main screen. */
    @Test
    public void newStudentCompletesProfile() {
        Intent intent = newStudentLogsIn();
        assertEquals(PersonActivity.class.getName(), intent.getComponent().getClassName());

        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        TextView phone = person.getBinding().tvPhone;
        assertEquals("13800000002", phone.getText().toString());
        person.getBinding().btSave.performClick();
        // The save is refused locally while the name is empty.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        person.getBinding().tvName.performClick();
        // Idling runs the pending fragment transaction, so the "name" dialog can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                person.getSupportFragmentManager().findFragmentByTag("name");
        android.view.View content = (android.view.View) dialog.getDialog().findViewById(R.id.et_name).getParent();
        // The name field's parent is expected to be 280 dp wide, within 1 px. That is 280 ×
        // density in pixels: for example 280 px at density 1, or 420 px at density 1.5.
        assertEquals(280 * content.getResources().getDisplayMetrics().density, content.getWidth(), 1f);
        ((EditText) dialog.getDialog().findViewById(R.id.et_name)).setText("王芳");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        person.getBinding().cbFemale.performClick();
        // Lets the posted name and sex updates reach the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王芳", person.getBinding().tvName.getText().toString());
        assertFalse(person.getBinding().cbMale.isChecked());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns these three bytes for the picked URI, so the app can read
        // the "image" without a real file.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        person.getBinding().ivPortrait.performClick();
        // The portrait click starts a picker. Answering that intent with RESULT_OK and the URI
        // stands in for the user choosing an image.
        shadowOf(person).receiveResult(next(person), Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> !pref("avatar").isEmpty());
        // Once the upload finishes, the stored avatar must equal the one the server recorded for
        // student 1002.
        assertEquals(server.student("1002").get("avatar").getAsString(), pref("avatar"));

        person.getBinding().btSave.performClick();
        assertEquals(MainActivity.class.getName(), awaitNext(person).getComponent().getClassName());
        assertEquals("王芳", server.student("1002").get("username").getAsString());
        // The female box was checked, and the server stores that sex as "0".
        assertEquals("0", server.student("1002").get("sex").getAsString());
        assertEquals("王芳", pref("name"));
    }

    /** On the profile screen: a save the server refuses logs out to the login screen. */
    @Test
    public void refusedSessionOnProfileLogsOut() {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, newStudentLogsIn()).setup().get();
        // After this, the server refuses the token the profile screen is using.
        server.revokeTokens();
        // The name is set through the view model so the save passes the local empty-name check and
        // reaches the server.
        person.getBinding().getViewModel().setName("王芳");
        person.getBinding().btSave.performClick();
        Intent intent = awaitNext(person);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen is opened with exit=true, and the token is cleared to "".
        assertTrue(intent.getBooleanExtra("exit", false));
        assertEquals("", pref("token"));
        assertTrue(person.isFinishing());
    }
}
