/*
 * Dialog fragment with two modes chosen by the "flag" argument. Flag 1 inflates the new-update
 * layout and shows caller-supplied release text; flag 2 uses the other layout with fixed
 * cache-cleaning texts; any other flag uses that layout with whatever text it declares. Both
 * buttons report to an UpdateListener the host sets. Cancel also dismisses, while the action
 * button leaves the dialog open so the host can call showProgress and then setProgress while the
 * work runs. The progress methods use views created in onCreateView, so the view must exist before
 * they are called.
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
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import student.gotoschool.com.pad.R;

/**
 * updating and cache cleaning dialog
 */

public class UpdateDialog extends DialogFragment {
    private UpdateListener callback;
    private NumberProgressBar progressBar;
    private TextView cancelButton, updateButton;
    TextView contentView;

    private String content;

    private int type;

    /**
     * Builds the dialog without a content argument, so onCreateView falls back to its two-space
     * default text.
     */
    public static UpdateDialog newInstance(int flag) {
        Bundle bundle = new Bundle();

        UpdateDialog fragment = new UpdateDialog();

        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Content is displayed only when flag is 1; with flag 2 the cache text from resources replaces
     * it.
     */
    public static UpdateDialog newInstance(int flag, String content) {
        Bundle bundle = new Bundle();

        UpdateDialog fragment = new UpdateDialog();

        bundle.putInt("flag", flag);
        bundle.putString("content", content);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar and makes the window background transparent, so only the inflated
        // layout is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.trans);

        type = getArguments().getInt("flag");
        // getString with a default returns the two spaces when the key is absent.
        content = getArguments().getString("content", "  ");

        View view;

        if (type == 1) {
            view = inflater.inflate(R.layout.dialog_new_update_layout, container, false);
        } else {
            view = inflater.inflate(R.layout.dialog_update_layout, container, false);
        }

        contentView = view.findViewById(R.id.tv_content);
        progressBar = view.findViewById(R.id.number_progress_bar);

        cancelButton = view.findViewById(R.id.tv_cancel);
        updateButton = view.findViewById(R.id.tv_update);

        switch (type) {
            case 1:
                contentView.setText(content);
                cancelButton.setText(R.string.dialog_update_bt_cancel);
                updateButton.setText(R.string.dialog_update_bt_update);
                break;
            case 2:
                contentView.setText(R.string.dialog_cache_content);
                cancelButton.setText(R.string.dialog_cache_cancel);
                updateButton.setText(R.string.dialog_cache_clean);
                break;
            default:
                break;
        }


        // callback is dereferenced without a check, so setCallback must run before either button
        // is tapped.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
                dismiss();
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after this call; showProgress and setProgress let the host
                // turn it into a progress display.
                callback.onUpdate();
            }
        });

        return view;
    }

    public void setCallback(UpdateListener callback) {
        this.callback = callback;
    }

    public void setProgress(int progress) {
        // Passes the value straight to the NumberProgressBar.
        progressBar.setProgress(progress);
    }

    /**
     * Swaps the text for the progress bar and disables the action button so onUpdate cannot fire
     * again. Cancel stays active with fixed cancel text.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        cancelButton.setText("取消");
        updateButton.setEnabled(false);
    }

    public interface UpdateListener {
        void onUpdate();

        void onCancel();
    }
}
