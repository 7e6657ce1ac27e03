package student.gotoschool.com.pad.ui.update;

import android.support.v4.app.DialogFragment;

/**
 * A dialog shown at the bottom of the screen.
 */
public class BottomDialogFragment extends DialogFragment {
}
