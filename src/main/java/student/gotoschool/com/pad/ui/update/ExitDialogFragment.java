/*
 * Shows a title-less confirm/cancel dialog and reports the choice through an ExitDialogListener
 * set with setCallback before either button is pressed. The two buttons order their steps
 * differently.
 */
package student.gotoschool.com.pad.ui.update;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import student.gotoschool.com.pad.R;

/**
 * Asks before logging out.
 */
public class ExitDialogFragment extends DialogFragment {

    private ExitDialogListener callback;

    public static ExitDialogFragment newInstance() {
        return new ExitDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_exit, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the listener runs first and the dialog is dismissed after it.
                callback.onCancel();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the dismiss comes first, and onConfirm runs after it.
                dismiss();
                callback.onConfirm();
            }
        });
        return view;
    }

    public void setCallback(ExitDialogListener callback) {
        this.callback = callback;
    }

    public interface ExitDialogListener {
        void onConfirm();

        void onCancel();
    }
}
