/*
 * Declares the view holder for mine_self_score_detail_activity, with six view fields set once in
 * the constructor and no bindable variables. The inflate overloads create the layout through
 * DataBindingUtil, passing the default binding component when none is given. The bind overloads
 * wrap a view already inflated from that layout, and a concrete subclass supplies the views and
 * the binding pass.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import student.gotoschool.com.pad.R;

public abstract class SelfScoreDetailActivityBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button btnDetail;
    /**
     * In the subclass this view comes from the id recy.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Comes from the id title, while tvTitle comes from tv_title; the two are distinct views.
     */
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTopTitle;

    /**
     * Arguments are positional, and textTitle, tvTitle and tvTopTitle share the type TextView, so
     * an ordering mistake compiles without error.
     */
    protected SelfScoreDetailActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button btnDetail
            , RecyclerView recyclerView
            , TextView textTitle
            , Toolbar toolbar
            , TextView tvTitle
            , TextView tvTopTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnDetail = btnDetail;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvTopTitle = tvTopTitle;
    }

    /**
     * Delegates with the default component; when attachToRoot is true the layout is added to root.
     */
    @NonNull
    public static SelfScoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This layout id and the one in bind are what tie the returned object to this type.
     */
    @NonNull
    public static SelfScoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.mine_self_score_detail_activity
                , root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SelfScoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, so the caller adds getRoot() to a hierarchy itself.
     */
    @NonNull
    public static SelfScoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.mine_self_score_detail_activity, null, false
                , bindingComponent);
    }

    public static SelfScoreDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the binding registered for this layout id is a subclass of this type.
     */
    public static SelfScoreDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SelfScoreDetailActivityBinding) bind(bindingComponent, view, R.layout.mine_self_score_detail_activity);
    }
}
