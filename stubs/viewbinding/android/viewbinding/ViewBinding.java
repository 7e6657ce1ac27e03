/*
 * Stand-in for com.android.databinding:viewbinding, which the data binding runtime 9.5.0 names but
 * no reachable registry serves: the one interface its ViewDataBinding implements.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
