/*
 * Runs MainActivity.checkForUpdate() only once write access to external storage is held. It runs
 * the check at once when the permission is granted, shows the activity's rationale when Android
 * asks for one, and otherwise requests the permission. The activity must pass its permission
 * result to onRequestPermissionsResult for the check to resume.
 */
package student.gotoschool.com.pad;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs {@link MainActivity}'s update check behind the storage permission and routes the result.
 */
final class MainActivityPermissionsDispatcher {

    private static final int REQUEST_CHECKFORUPDATE = 0;

    private static final String[] PERMISSION_CHECKFORUPDATE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private MainActivityPermissionsDispatcher() {
    }

    /**
     * The rationale branch holds back the system prompt until the user accepts, which happens
     * through proceed() on the request object.
     */
    static void checkForUpdateWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKFORUPDATE)) {
            target.checkForUpdate();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKFORUPDATE)) {
            target.showStoragePermissionRationale(new CheckForUpdatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKFORUPDATE, REQUEST_CHECKFORUPDATE);
        }
    }

    /**
     * Only the result for request code 0 with every permission granted continues; a denial or any
     * other code is ignored.
     */
    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CHECKFORUPDATE && PermissionUtils.verifyPermissions(grantResults)) {
            target.checkForUpdate();
        }
    }

    private static final class CheckForUpdatePermissionRequest implements PermissionRequest {

        /**
         * Held weakly so that an open rationale does not keep a destroyed activity alive;
         * proceed() then does nothing.
         */
        private final WeakReference<MainActivity> weakTarget;

        private CheckForUpdatePermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_CHECKFORUPDATE, REQUEST_CHECKFORUPDATE);
            }
        }

        @Override
        public void cancel() {
        }
    }
}
