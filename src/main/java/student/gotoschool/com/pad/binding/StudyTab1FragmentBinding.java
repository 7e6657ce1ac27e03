/*
 * Declares the view holder for mine_study_tab1_fragment, whose only exposed view is a RecyclerView
 * set once in the constructor. The inflate overloads create the layout through DataBindingUtil,
 * substituting the default binding component when none is given. The bind overloads wrap an
 * already inflated view. The three-argument inflate forwards the container and attach flag
 * unchanged.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import student.gotoschool.com.pad.R;

public abstract class StudyTab1FragmentBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView recycler;

    /**
     * localFieldCount is passed straight to ViewDataBinding; the subclass passes 0.
     */
    protected StudyTab1FragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
    }

    @NonNull
    public static StudyTab1FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This layout id and the one in bind are what tie the result to this type.
     */
    @NonNull
    public static StudyTab1FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.mine_study_tab1_fragment
                , root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static StudyTab1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach.
     */
    @NonNull
    public static StudyTab1FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.mine_study_tab1_fragment, null, false
                , bindingComponent);
    }

    public static StudyTab1FragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the binding registered for this layout id.
     */
    public static StudyTab1FragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (StudyTab1FragmentBinding) bind(bindingComponent, view, R.layout.mine_study_tab1_fragment);
    }
}
