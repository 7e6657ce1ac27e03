/*
 * Gives typed access to the views of the main_self_lesson_detail_activity layout: an image, a
 * RecyclerView, a SmartRefreshLayout, a toolbar and four TextViews. The static inflate and bind
 * overloads all route to DataBindingUtil.inflate or to the inherited bind with that fixed layout
 * id, adding the default component when none is passed. LessonDetailContentBinding is a concrete
 * subclass that finds the views by id and passes them to the protected constructor. Once set, the
 * final fields stay fixed for the life of the binding.
 */
package student.gotoschool.com.pad.binding;

public abstract class LessonDetailActivityBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull public final android.widget.ImageView ivLesson;
    @android.support.annotation.NonNull public final android.support.v7.widget.RecyclerView recyclerView;
    @android.support.annotation.NonNull public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @android.support.annotation.NonNull public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull public final android.widget.TextView tvContent;
    @android.support.annotation.NonNull public final android.widget.TextView tvTip;
    @android.support.annotation.NonNull public final android.widget.TextView tvTitle;
    @android.support.annotation.NonNull public final android.widget.TextView tvTitle2;
    /**
     * The four TextViews come last, in the order tvContent, tvTip, tvTitle, tvTitle2.
     * LessonDetailContentBinding supplies bindings[7], [9], [3] and [6] for them, matching
     * tv_content, tv_tip, tv_title and tv_title2 in its id table.
     */
    protected LessonDetailActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivLesson, android.support.v7.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.support.v7.widget.Toolbar toolbar, android.widget.TextView tvContent, android.widget.TextView tvTip
        , android.widget.TextView tvTitle, android.widget.TextView tvTitle2) {
        super(bindingComponent, root_, localFieldCount);
        this.ivLesson = ivLesson;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.tvContent = tvContent;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
    }
    @android.support.annotation.NonNull
    public static LessonDetailActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, then uses the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The return type depends on the fixed layout id main_self_lesson_detail_activity.
     */
    @android.support.annotation.NonNull
    public static LessonDetailActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.main_self_lesson_detail_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static LessonDetailActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Default-component shortcut for the parentless inflate below.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static LessonDetailActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and no attach, the caller decides where the returned root goes.
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.main_self_lesson_detail_activity, null, false, bindingComponent);
    }
    public static LessonDetailActivityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Wraps a view that already exists, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LessonDetailActivityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Relies on view coming from main_self_lesson_detail_activity; the inherited bind returns
        // the binding for that layout id, and this cast narrows it.
        return (LessonDetailActivityBinding)bind(bindingComponent, view, student.gotoschool.com.pad.R.layout.main_self_lesson_detail_activity);
    }
}
