/*
 * Gates audio recording in SelfLessonTaskActivity on the RECORD_AUDIO runtime permission, using
 * the PermissionsDispatcher helper calls. requestPermission records at once if the permission is
 * already held. Otherwise it either hands the activity a rationale request that it can proceed
 * with or cancel, or asks the system directly. The system's answer must then be passed to
 * onPermissionResult, which calls back recordAudio, onRecordAudioNeverAskAgain or
 * onRecordAudioDenied on the activity.
 */
package student.gotoschool.com.pad.ui.self.view;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RecordAudioPermissions
{

    /**
     * Tags each system request so that onPermissionResult can pick out its own results and ignore
     * any other code.
     */
    private static final int REQUEST_CODE = 3;
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    private RecordAudioPermissions()
    {
    }

    static void requestPermission(SelfLessonTaskActivity activity)
    {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS))
            activity.recordAudio();
        else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS))
            activity.showRecordAudioRationale(new RecordAudioRequest(activity));
        else
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
    }

    private static final class RecordAudioRequest implements PermissionRequest
    {
        /**
         * Weak, so a pending rationale prompt does not keep the activity alive; proceed and cancel
         * do nothing once it has been collected.
         */
        private final WeakReference<SelfLessonTaskActivity> activityRef;

        private RecordAudioRequest(SelfLessonTaskActivity activity)
        {
            activityRef = new WeakReference<SelfLessonTaskActivity>(activity);
        }

        @Override
        public void proceed()
        {
            SelfLessonTaskActivity activity = activityRef.get();
            if (activity == null)
                return;
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }

        @Override
        public void cancel()
        {
            SelfLessonTaskActivity activity = activityRef.get();
            if (activity == null)
                return;
            activity.onRecordAudioDenied();
        }
    }

    static void onPermissionResult(SelfLessonTaskActivity activity, int requestCode, int[] grantResults)
    {
        switch (requestCode)
        {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults))
                    activity.recordAudio();
                else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS))
                    activity.onRecordAudioNeverAskAgain();
                else
                    activity.onRecordAudioDenied();
                break;
            default:
                break;
        }
    }
}
