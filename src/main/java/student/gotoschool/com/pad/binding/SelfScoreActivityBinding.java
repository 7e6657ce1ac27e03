/*
 * Declares the typed view holder for the mine_self_score_activity layout. It holds thirteen view
 * fields, filled once by the constructor, and three bindable variables (visible, title, type),
 * read through getters and written through abstract setters that a concrete subclass implements.
 * The static inflate overloads build the layout through DataBindingUtil, and the bind overloads
 * wrap a view already inflated from that layout. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() and delegates. The subclass decides how a variable change
 * becomes view updates.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

import student.gotoschool.com.pad.R;

public abstract class SelfScoreActivityBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Boolean visible;
    /**
     * Variables are nullable boxed types; null is an accepted value for each setter and is what
     * the getters return before any set.
     */
    @Bindable
    protected String title;
    /**
     * The subclass singles out only the value 1; any other value, including null, selects the
     * alternative label and icon.
     */
    @Bindable
    protected Integer type;
    // views
    @NonNull
    public final Button btnDetail;
    /**
     * The subclass shows this view or makes it INVISIBLE according to visible.
     */
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final BaseRatingBar ratingBar;
    @NonNull
    public final Toolbar toolbar;
    /**
     * In the subclass this view comes from the id tv_score, while tvScoreName comes from
     * tv_score_name.
     */
    @NonNull
    public final TextView tvScoreValue;
    @NonNull
    public final TextView tvScoreName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvShare;
    /**
     * Text is chosen by type in the subclass, not set directly here.
     */
    @NonNull
    public final TextView tvLabel;
    /**
     * Receives a left compound drawable chosen by type in the subclass.
     */
    @NonNull
    public final TextView tvTaskIcon;
    @NonNull
    public final ImageView ivWxFriend;
    @NonNull
    public final ImageView ivWxZone;

    /**
     * Returns the last value passed to setVisible, or null if none was set.
     */
    @Nullable
    public Boolean getVisible() {
        return visible;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public Integer getType() {
        return type;
    }


    /**
     * The implementation stores the value, marks it dirty and schedules a rebind, so views change
     * on the next binding pass rather than inside this call.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setType(@Nullable Integer type);

    /**
     * View arguments are positional, and several share the type TextView or ImageView, so a
     * swapped pair would still compile yet bind the wrong view; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected SelfScoreActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button btnDetail
            , ImageView ivBadge
            , LinearLayout llShare
            , BaseRatingBar ratingBar
            , Toolbar toolbar
            , TextView tvScoreValue
            , TextView tvScoreName
            , TextView tvTitle
            , TextView tvShare
            , TextView tvLabel
            , TextView tvTaskIcon
            , ImageView ivWxFriend
            , ImageView ivWxZone
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnDetail = btnDetail;
        this.ivBadge = ivBadge;
        this.llShare = llShare;
        this.ratingBar = ratingBar;
        this.toolbar = toolbar;
        this.tvScoreValue = tvScoreValue;
        this.tvScoreName = tvScoreName;
        this.tvTitle = tvTitle;
        this.tvShare = tvShare;
        this.tvLabel = tvLabel;
        this.tvTaskIcon = tvTaskIcon;
        this.ivWxFriend = ivWxFriend;
        this.ivWxZone = ivWxZone;
    }

    /**
     * Delegates with the default binding component; when attachToRoot is true the inflated layout
     * is added to root.
     */
    @NonNull
    public static SelfScoreActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelfScoreActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The return type holds only while mine_self_score_activity is the layout mapped to this binding
        // type.
        return DataBindingUtil.inflate(inflater, R.layout.mine_self_score_activity
                , root, attachToRoot, bindingComponent);
    }

    /**
     * Delegates with the default component and no parent.
     */
    @NonNull
    public static SelfScoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attach, so the caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static SelfScoreActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.mine_self_score_activity, null, false
                , bindingComponent);
    }

    /**
     * Wraps a view already inflated from mine_self_score_activity, using the default component.
     */
    public static SelfScoreActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelfScoreActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passing this layout id is what makes the binding created for the view match this type,
        // and the cast relies on that match.
        return (SelfScoreActivityBinding) bind(bindingComponent, view, R.layout.mine_self_score_activity);
    }
}
