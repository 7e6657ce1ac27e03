/*
 * Runs the record-audio permission flow for DiscoverDetailActivity. requestPermission starts
 * recording at once if the permission is held, shows the activity's rationale when the system
 * advises it, and otherwise asks the system directly. handleRequestResult then maps the answer to
 * startRecording, onPermissionNeverAskAgain or onPermissionDenied. The rationale receives a
 * callback that holds the activity weakly and either asks again or reports denial.
 */
package student.gotoschool.com.pad.ui.discover.view;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Requests the record-audio permission for {@link DiscoverDetailActivity} and routes the result.
 */

final class DiscoverDetailPermissions {

  private static final String[] RECORD_AUDIO_PERMISSIONS = new String[] { "android.permission.RECORD_AUDIO" };

  /**
   * Results with any other request code are ignored by handleRequestResult.
   */
  private static final int REQUEST_RECORD_AUDIO = 0;

  private DiscoverDetailPermissions() {
  }

  static void handleRequestResult(DiscoverDetailActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
    case REQUEST_RECORD_AUDIO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startRecording();
      } else {
        // After a refusal, the system advising no rationale means the user chose not to be asked
        // again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, RECORD_AUDIO_PERMISSIONS)) {
          target.onPermissionNeverAskAgain();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
    default:
      break;
    }
  }

  static void requestPermission(DiscoverDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, RECORD_AUDIO_PERMISSIONS)) {
      target.startRecording();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, RECORD_AUDIO_PERMISSIONS)) {
        target.showRationale(new PermissionRequestCallback(target));
      } else {
        ActivityCompat.requestPermissions(target, RECORD_AUDIO_PERMISSIONS, REQUEST_RECORD_AUDIO);
      }
    }
  }

  private static final class PermissionRequestCallback implements PermissionRequest {
    /**
     * Held weakly so that a pending dialog does not keep the activity alive; if it is gone, both
     * actions return without doing anything.
     */
    private final WeakReference<DiscoverDetailActivity> weakTarget;

    private PermissionRequestCallback(DiscoverDetailActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      DiscoverDetailActivity target = this.weakTarget.get();
      if (target == null)
        return;
      ActivityCompat.requestPermissions(target, DiscoverDetailPermissions.RECORD_AUDIO_PERMISSIONS,
          DiscoverDetailPermissions.REQUEST_RECORD_AUDIO);
    }

    @Override
    public void cancel() {
      DiscoverDetailActivity target = this.weakTarget.get();
      if (target == null)
        return;
      target.onPermissionDenied();
    }
  }
}
