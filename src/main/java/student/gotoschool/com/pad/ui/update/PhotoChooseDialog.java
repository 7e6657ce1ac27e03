/*
 * Sets up a title-less dialog with three buttons, all routed to one onClick that dismisses the
 * dialog and calls the matching listener method. The listener must be set before any button is
 * pressed.
 */
package student.gotoschool.com.pad.ui.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import student.gotoschool.com.pad.R;

/**
 * Asks where a photo comes from: the camera or the gallery.
 */
public class PhotoChooseDialog extends Dialog implements View.OnClickListener {

    private PhotoChooseListener listener;

    public PhotoChooseDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_choose);
        // Closing with the back key or an outside touch, when these flags allow it, goes through
        // the Dialog's own cancel rather than onClick, so the listener is not told.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_gallery).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setListener(PhotoChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before dispatch, so a listener that opens the camera or gallery starts with
        // the dialog already closed.
        dismiss();
        if (v.getId() == R.id.tv_camera) {
            listener.onCamera();
        } else if (v.getId() == R.id.tv_gallery) {
            listener.onGallery();
        } else {
            listener.onCancel();
        }
    }

    public interface PhotoChooseListener {
        void onCamera();

        void onGallery();

        void onCancel();
    }
}
