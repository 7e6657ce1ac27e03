/*
 * newInstance returns a plain instance whose view is just the inflated upload layout, with no
 * buttons or callbacks. It stays on screen until the code that showed it dismisses it.
 */
package student.gotoschool.com.pad.ui.update;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import student.gotoschool.com.pad.R;

/**
 * Shown while a recording is being uploaded.
 */
public class UploadDialogFragment extends DialogFragment {

    public static UploadDialogFragment newInstance() {
        return new UploadDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_upload, container, false);
    }
}
