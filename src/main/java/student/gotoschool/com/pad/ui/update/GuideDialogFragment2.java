/*
 * newInstance stores the play button's left edge as the "left" argument. onCreateView then uses it
 * to slide the arrow sideways before the guide shows. A tap anywhere on the root view dismisses
 * it.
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
 * One-time guide of the click-read screen; its arrow stands over the play button, whose left
 * edge is given. A tap closes it.
 */
public class GuideDialogFragment2 extends DialogFragment {

    /**
     * Must be used instead of the bare constructor, because onCreateView reads the "left" argument
     * without a null check.
     */
    public static GuideDialogFragment2 newInstance(int left) {
        Bundle bundle = new Bundle();
        bundle.putInt("left", left);
        GuideDialogFragment2 fragment = new GuideDialogFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guide_click_read, container, false);
        // Translation is in pixels from the arrow's laid-out position: a left of 240 moves it 240
        // px right, and 0 leaves it where the layout puts it.
        view.findViewById(R.id.iv_arrow).setTranslationX(getArguments().getInt("left"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
