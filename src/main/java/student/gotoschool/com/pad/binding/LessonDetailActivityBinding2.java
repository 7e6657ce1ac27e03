/*
 * Declares the binding type for the main_lesson_detail_activity layout. It holds five views that a
 * subclass pulls out of the inflated tree, and four nullable bindable values (index, count,
 * enabled, checked). Their getters read protected fields that only subclass setters write. Every
 * inflate overload ends in DataBindingUtil.inflate with that one layout id, and both bind
 * overloads go through ViewDataBinding.bind with it. The returned object is whatever binding the
 * library builds for that layout, cast to this type.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import student.gotoschool.com.pad.R;

public abstract class LessonDetailActivityBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nextStep;
    /**
     * Protected so the concrete setters can assign them directly; each getter returns null until
     * its setter runs.
     */
    @Bindable
    protected Integer index;
    @Bindable
    protected Integer count;
    @Bindable
    protected Boolean enabled;
    @Bindable
    protected Boolean checked;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * Stores the views given by the subclass in the order rootLayout, nextStep, toolbar, title,
     * subtitle; localFieldCount goes straight to ViewDataBinding.
     */
    protected LessonDetailActivityBinding2(DataBindingComponent component, View view, int localFieldCount,
                                           LinearLayout rootLayout, TextView nextStep, Toolbar toolbar, TextView title, TextView subtitle) {
        super(component, view, localFieldCount);

        this.rootLayout = rootLayout;
        this.nextStep = nextStep;
        this.toolbar = toolbar;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Nullable
    public Integer getIndex() {
        return index;
    }

    @Nullable
    public Integer getCount() {
        return count;
    }

    @Nullable
    public Boolean getEnabled() {
        return enabled;
    }

    @Nullable
    public Boolean getChecked() {
        return checked;
    }

    /**
     * Overloads without a component fall back to DataBindingUtil.getDefaultComponent(), so the
     * three- and one-argument forms behave like the four- and two-argument forms with that
     * default.
     */
    @NonNull
    public static LessonDetailActivityBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LessonDetailActivityBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LessonDetailActivityBinding2>inflate(inflater, R.layout.main_lesson_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LessonDetailActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LessonDetailActivityBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the new view tree is left unattached and
        // the caller must add binding.getRoot() to a container itself.
        return DataBindingUtil.<LessonDetailActivityBinding2>inflate(inflater, R.layout.main_lesson_detail_activity, null, false, bindingComponent);
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setIndex(@Nullable Integer index);

    public static LessonDetailActivityBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setChecked(@Nullable Boolean checked);

    public static LessonDetailActivityBinding2 bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LessonDetailActivityBinding2) bind(bindingComponent, view, R.layout.main_lesson_detail_activity);
    }

    public abstract void setCount(@Nullable Integer count);
}
