/*
 * Gates photo picking on PersonInfoActivity behind the camera and external-storage read and write
 * permissions. requestPermissionsWithCheck either calls pickPhoto at once, hands the activity a
 * request object to show a rationale with, or asks the system directly. The activity must forward
 * its permission result to handleRequestPermissionsResult, which picks the photo when everything
 * is granted and otherwise reports a denial, telling apart the case where the system will no
 * longer ask.
 */
package student.gotoschool.com.pad.ui.mine.view;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonInfoPermissions {

    /**
     * Ties the system request to the result handler; results with any other code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 2;

    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PersonInfoPermissions() {
    }

    static void requestPermissionsWithCheck(PersonInfoActivity target) {
        // All three permissions must already be held; if any one is missing, the next branches
        // decide how to ask.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.pickPhoto();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.showRationaleForPhoto(new PersonInfoPermissions.PersonInfoPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }

    }

    static void handleRequestPermissionsResult(PersonInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickPhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                    target.onPhotoPermissionNeverAsk();
                } else {
                    target.onPhotoPermissionDenied();
                }
                break;
            default:
        }
    }

    private static final class PersonInfoPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep the activity alive; if it has been
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<PersonInfoActivity> activityRef;

        private PersonInfoPermissionRequest(PersonInfoActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PersonInfoActivity activity = this.activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, PersonInfoPermissions.PERMISSIONS, PERMISSION_REQUEST_CODE);
            }

        }

        @Override
        public void cancel() {
            PersonInfoActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.onPhotoPermissionDenied();
            }

        }
    }
}
