/*
 * Gives typed access to the views of the main_self_fragment layout: a BannerLayout, three
 * RecyclerViews and a toolbar. The inflate overloads create that layout through DataBindingUtil,
 * and the bind overloads wrap a view already inflated from it; each shorter overload adds
 * DataBindingUtil's default component and delegates. MainSelfBannerBinding is a concrete subclass
 * that finds the views by id and passes them to the protected constructor, which keeps them in
 * final, non-null fields.
 */
package student.gotoschool.com.pad.binding;

public abstract class MainSelfFragmentBinding extends android.databinding.ViewDataBinding {
    @android.support.annotation.NonNull public final student.gotoschool.com.pad.widget.banner.BannerLayout bannerLayout;
    @android.support.annotation.NonNull public final android.support.v7.widget.RecyclerView recyclerView;
    @android.support.annotation.NonNull public final android.support.v7.widget.RecyclerView recyclerContent;
    @android.support.annotation.NonNull public final android.support.v7.widget.RecyclerView recyclerCategory;
    @android.support.annotation.NonNull public final android.support.v7.widget.Toolbar toolbar;
    /**
     * recyclerView, recyclerContent and recyclerCategory are all RecyclerViews, so only the
     * argument order ties each one to its id. MainSelfBannerBinding passes recy, recy_content and
     * rv_category in that order.
     */
    protected MainSelfFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , student.gotoschool.com.pad.widget.banner.BannerLayout bannerLayout, android.support.v7.widget.RecyclerView recyclerView, android.support.v7.widget.RecyclerView recyclerContent
        , android.support.v7.widget.RecyclerView recyclerCategory, android.support.v7.widget.Toolbar toolbar) {
        super(bindingComponent, root_, localFieldCount);
        this.bannerLayout = bannerLayout;
        this.recyclerView = recyclerView;
        this.recyclerContent = recyclerContent;
        this.recyclerCategory = recyclerCategory;
        this.toolbar = toolbar;
    }
    @android.support.annotation.NonNull
    public static MainSelfFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Default-component form of the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The return type holds only because the layout id is fixed to main_self_fragment.
     */
    @android.support.annotation.NonNull
    public static MainSelfFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.main_self_fragment, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MainSelfFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainSelfFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return android.databinding.DataBindingUtil.inflate(inflater, student.gotoschool.com.pad.R.layout.main_self_fragment, null, false, bindingComponent);
    }
    public static MainSelfFragmentBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainSelfFragmentBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inherited bind is keyed on main_self_fragment, so the cast holds only for views
        // inflated from that layout.
        return (MainSelfFragmentBinding)bind(bindingComponent, view, student.gotoschool.com.pad.R.layout.main_self_fragment);
    }
}
