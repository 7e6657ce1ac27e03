/*
 * Exercises the app's update flow under Robolectric against the test server that ServerTest
 * provides, together with its signIn and await helpers. The server's data has a "version" object
 * whose "intro" appears in the update dialog and whose "title" decides whether an update is
 * offered. The first test follows the path from the main screen to the installer: storage
 * permission, update dialog, unknown-sources prompt and settings round trip, download, then the
 * install intent. The second drives the same check from the settings screen, first with nothing
 * newer and then with a package that fails the app's check.
 */
package student.gotoschool.com.pad.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import student.gotoschool.com.pad.MainActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ServerTest;
import student.gotoschool.com.pad.ui.mine.view.SettingActivity;

/**
 * The update check and download (at start, and from the settings).
 */
public class UpdateTest extends ServerTest {

    @Before
    public void storageHasRoom() {
        // Registers 100000 blocks total, free and available for the external storage directory
        // before each test, so any free-space query on it reports room for the download.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    private static DialogFragment updateDialog(FragmentActivity activity) {
        // Null until the app has shown its update dialog under the fragment tag "update".
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update");
    }

    /** The next screen the activity opens with this action, once it has been asked to. */
    private static Intent awaitStarted(Activity activity, String action) {
        // A one-element array, because the lambda can only capture effectively final locals; it
        // keeps the intent of the latest poll.
        Intent[] started = new Intent[1];
        // Each poll consumes the next started activity, so intents with other actions that were
        // started earlier are dropped rather than returned.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && action.equals(started[0].getAction()));
        return started[0];
    }

    /**
     * Behind the storage permission the main screen offers the newer version; its package
     * downloads once unknown sources are allowed, and goes to the installer.
     */
    @Test
    public void startupUpdateDownloadsAndInstalls() {
        signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the posted work shows that the dialog still does not appear while storage
        // permission is missing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(updateDialog(main));

        Application app = RuntimeEnvironment.getApplication();
        // The shadow grant comes first so the app's own permission checks pass; the result is then
        // delivered by hand with request code 0.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Waits for the dialog's view as well, since the lookups below need it.
        await(() -> updateDialog(main) != null && updateDialog(main).getView() != null);
        TextView content = updateDialog(main).getView().findViewById(R.id.tv_content);
        assertEquals(server.data().getAsJsonObject("version").get("intro").getAsString(), content.getText().toString());

        updateDialog(main).getView().findViewById(R.id.tv_update).performClick();
        // Pressing update while installs from unknown sources are not allowed shows this prompt;
        // its positive button opens the system setting.
        AlertDialog unknownSources = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        unknownSources.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = awaitStarted(main, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // Allows installs before returning from settings with RESULT_OK, as a user who switched
        // the option on would.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);

        Intent install = awaitStarted(main, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands at qsx/qsx_student.apk on external storage, and its length must equal
        // the served file's.
        File apk = new File(Environment.getExternalStorageDirectory(), "qsx/qsx_student.apk");
        assertEquals(server.file("qsx_student.apk").length, apk.length());
    }

    /**
     * The settings say when nothing is newer, and refuse a package not signed as the app; the
     * main screen behind, also told of that download, is left alone.
     */
    @Test
    public void settingsCheckRefusesForeignPackage() {
        signIn("1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With title "16" the check reports the latest-version toast; with "17" below, the dialog
        // is offered.
        server.data().getAsJsonObject("version").addProperty("title", "16");
        // Built and then paused and stopped, so the main screen sits behind settings while it
        // still hears of the download.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_check_update).performClick();
        await(() -> "您已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(updateDialog(settings));

        server.data().getAsJsonObject("version").addProperty("title", "17");
        // Installs are allowed up front, so no unknown-sources prompt stands between the click and
        // the download.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        settings.findViewById(R.id.ll_check_update).performClick();
        await(() -> updateDialog(settings) != null && updateDialog(settings).getView() != null);
        updateDialog(settings).getView().findViewById(R.id.tv_update).performClick();
        await(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        // A package that fails the check stays in temp/ rather than moving to qsx/. No install
        // intent is started, and the main screen is not finished.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "temp/qsx_student.apk").isFile());
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
