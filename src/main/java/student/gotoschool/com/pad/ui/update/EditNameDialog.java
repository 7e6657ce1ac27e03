/*
 * Builds a title-less name dialog whose heading comes from the "type" argument set by newInstance.
 * On confirm it passes the trimmed text to the registered listener and closes; cancel only closes.
 * setListener must be called before the user can confirm, since the confirm handler calls the
 * listener directly.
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
import android.widget.EditText;
import android.widget.TextView;

import student.gotoschool.com.pad.R;

/**
 * Asks for a name: type 1 the Chinese name, type 2 the English name.
 */
public class EditNameDialog extends DialogFragment {

    private EditNameListener listener;

    public static EditNameDialog newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        EditNameDialog fragment = new EditNameDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_edit_name, container, false);
        // Any type other than 1 gets the English-name heading, and the arguments must come from
        // newInstance for this read to work.
        final EditText nameInput = view.findViewById(R.id.et_name);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getArguments().getInt("type") == 1
                ? R.string.mine_edit_cn_name : R.string.mine_edit_en_name);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before delivery: "  Tom " arrives as "Tom", and blank input arrives as
                // an empty string.
                listener.onClick(nameInput.getText().toString().trim());
                dismiss();
            }
        });
        return view;
    }

    public void setListener(EditNameListener listener) {
        this.listener = listener;
    }

    public interface EditNameListener {
        void onClick(String name);
    }
}
