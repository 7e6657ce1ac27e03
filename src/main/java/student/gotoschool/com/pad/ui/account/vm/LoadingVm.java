package student.gotoschool.com.pad.ui.account.vm;

import android.databinding.BaseObservable;

/**
 * The password login screen's model; the screen binds nothing from it yet.
 */
public class LoadingVm extends BaseObservable {
}
