/*
 * Gives typed access to the views of the main_seft_books_list_activity layout: two RecyclerViews,
 * a SmartRefreshLayout, a toolbar and three TextViews. The inflate overloads create that layout
 * through DataBindingUtil, and the bind overloads wrap an existing view from it; the shorter
 * overloads supply DataBindingUtil's default component. SmartRecyclerBinding is a concrete
 * subclass that locates the views in the inflated tree and hands them to the protected
 * constructor, which stores them in final, non-null fields.
 */
package student.gotoschool.com.pad.binding;

public abstract class BooksListActivityBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull public final android.support.v7.widget.RecyclerView recyclerView;
    @android.support.annotation.NonNull public final android.support.v7.widget.RecyclerView recyclerLesson;
    @android.support.annotation.NonNull public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @android.support.annotation.NonNull public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull public final android.widget.TextView tvArrow;
    @android.support.annotation.NonNull public final android.widget.TextView tvTip;
    @android.support.annotation.NonNull public final android.widget.TextView tvTitle;
    /**
     * SmartRecyclerBinding passes bindings[6], [7], [5], [2], [4], [8] and [3] in this parameter
     * order. The two RecyclerViews share a type, as do the three TextViews, so the order alone
     * keeps them apart.
     */
    protected BooksListActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView, android.support.v7.widget.RecyclerView recyclerLesson, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.support.v7.widget.Toolbar toolbar, android.widget.TextView tvArrow, android.widget.TextView tvTip
        , android.widget.TextView tvTitle) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.recyclerLesson = recyclerLesson;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.tvArrow = tvArrow;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }
    @android.support.annotation.NonNull
    public static BooksListActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The return type is valid only because the layout id is fixed here.
     */
    @android.support.annotation.NonNull
    public static BooksListActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.main_seft_books_list_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static BooksListActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Delegates to the component overload below, which inflates without a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static BooksListActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is not attached to any view
        // group.
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.main_seft_books_list_activity, null, false, bindingComponent);
    }
    public static BooksListActivityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BooksListActivityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because the inherited bind is keyed on main_seft_books_list_activity, the
        // same layout id that inflate uses.
        return (BooksListActivityBinding)bind(bindingComponent, view, student.gotoschool.com.pad.R.layout.main_seft_books_list_activity);
    }
}
