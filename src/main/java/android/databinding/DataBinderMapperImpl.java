/*
 * Turns an inflated layout's root view into its binding object, and turns a root tag back into a
 * layout id. getDataBinder checks that the view's tag names the requested layout, then picks the
 * binding class with a switch over layout ids. getLayoutId walks NAMES and returns the LAYOUTS
 * entry at the same index. Both methods build the same tag form, "layout/" + name + "_0", so the
 * three lists must stay in step. A layout added to only one or two of NAMES, LAYOUTS and the
 * switch is either rejected or left unmapped.
 */
package android.databinding;

import android.view.View;

import student.gotoschool.com.pad.binding.AccountLoginBindingImpl;
import student.gotoschool.com.pad.binding.ClickReadBinding;
import student.gotoschool.com.pad.binding.FeedBackBindingImpl;
import student.gotoschool.com.pad.binding.ItemTaskFinishingViewBindingImpl;
import student.gotoschool.com.pad.binding.LessonDetailActivityBindingImpl;
import student.gotoschool.com.pad.binding.LessonDetailContentBinding;
import student.gotoschool.com.pad.binding.LoginBindingImpl;
import student.gotoschool.com.pad.binding.MainActivityBindingImpl;
import student.gotoschool.com.pad.binding.MainDiscoverFragmentBindingImpl;
import student.gotoschool.com.pad.binding.MainDiscoverHistoryNoticeActivityBindingImpl;
import student.gotoschool.com.pad.binding.MainSelfBannerBinding;
import student.gotoschool.com.pad.binding.MainTaskMoreActivityBindingImpl;
import student.gotoschool.com.pad.binding.MineAboutActivityBindingImpl;
import student.gotoschool.com.pad.binding.MineAddClassActivityBindingImpl;
import student.gotoschool.com.pad.binding.MineFragmentBindingImpl;
import student.gotoschool.com.pad.binding.NoticeBinding;
import student.gotoschool.com.pad.binding.PasswordResetBindingImpl;
import student.gotoschool.com.pad.binding.PersonBindingImpl;
import student.gotoschool.com.pad.binding.PersonInfoBindingImpl;
import student.gotoschool.com.pad.binding.ResetPasswordBindingImpl;
import student.gotoschool.com.pad.binding.SelfScoreActivityBindingImpl;
import student.gotoschool.com.pad.binding.SelfScoreDetailActivityBindingImpl;
import student.gotoschool.com.pad.binding.SettingActivityBindingImpl;
import student.gotoschool.com.pad.binding.SmartRecyclerBinding;
import student.gotoschool.com.pad.binding.StudyTab1FragmentBindingImpl;
import student.gotoschool.com.pad.binding.TaskDetailNavBinding;
import student.gotoschool.com.pad.binding.TaskFinishFragmentBindingImpl;
import student.gotoschool.com.pad.binding.TaskFinishingBinding;
import student.gotoschool.com.pad.binding.TaskItemBindingImpl;
import student.gotoschool.com.pad.binding.TaskSearchBinding;
import student.gotoschool.com.pad.binding.TaskSignBindingImpl;
import student.gotoschool.com.pad.binding.ViewPagerTabBinding;
import student.gotoschool.com.pad.R;

/**
 * Maps each layout that has a binding class to its binding, as the data binding compiler's
 * generated mapper does: the root view must carry the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout file names, in the same order as LAYOUTS: index i of one array pairs with index i of
     * the other, so entries must be inserted or removed at the same position in both. For example,
     * index 5 is "activity_main" here and R.layout.activity_main there.
     */
    private static final String[] NAMES = {
            "account_forget_activity",
            "account_login_activity",
            "account_password_login_activity",
            "account_password_reset_activity",
            "account_person_activity",
            "activity_main",
            "item_task_child_list_view",
            "item_task_finishing_view",
            "main_discover_fragment",
            "main_discover_history_notice_activity",
            "main_lesson_detail_activity",
            "main_mine_fragment",
            "main_notice_detail_activity",
            "main_self_fragment",
            "main_self_lesson_detail_activity",
            "main_self_lesson_task_activity",
            "main_seft_books_list_activity",
            "main_task_activity",
            "main_task_detail_activity",
            "main_task_finish_fragment",
            "main_task_fragment",
            "main_task_more_activity",
            "mian_task_finish_fragment",
            "mine_about_activity",
            "mine_add_class_activity",
            "mine_record_activity",
            "mine_self_score_activity",
            "mine_self_score_detail_activity",
            "mine_setting_activity",
            "mine_study_tab1_fragment",
            "module_activity_mine_feed_back",
            "person_info_activity"
    };

    /**
     * Layout ids matching NAMES position by position, with 32 entries in each. getLayoutId returns
     * the entry at the index where the name matched, so a shifted order would hand back the wrong
     * layout without any error.
     */
    private static final int[] LAYOUTS = {
            R.layout.account_forget_activity,
            R.layout.account_login_activity,
            R.layout.account_password_login_activity,
            R.layout.account_password_reset_activity,
            R.layout.account_person_activity,
            R.layout.activity_main,
            R.layout.item_task_child_list_view,
            R.layout.item_task_finishing_view,
            R.layout.main_discover_fragment,
            R.layout.main_discover_history_notice_activity,
            R.layout.main_lesson_detail_activity,
            R.layout.main_mine_fragment,
            R.layout.main_notice_detail_activity,
            R.layout.main_self_fragment,
            R.layout.main_self_lesson_detail_activity,
            R.layout.main_self_lesson_task_activity,
            R.layout.main_seft_books_list_activity,
            R.layout.main_task_activity,
            R.layout.main_task_detail_activity,
            R.layout.main_task_finish_fragment,
            R.layout.main_task_fragment,
            R.layout.main_task_more_activity,
            R.layout.mian_task_finish_fragment,
            R.layout.mine_about_activity,
            R.layout.mine_add_class_activity,
            R.layout.mine_record_activity,
            R.layout.mine_self_score_activity,
            R.layout.mine_self_score_detail_activity,
            R.layout.mine_setting_activity,
            R.layout.mine_study_tab1_fragment,
            R.layout.module_activity_mine_feed_back,
            R.layout.person_info_activity
    };

    /**
     * Builds the binding for a single-root layout, or fails when the view does not carry that
     * layout's tag. Each binding constructor receives the same component and root view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The entry name comes from the view's own Resources, so a layoutId that is not a resource
        // there makes this call throw before the tag is looked at.
        String name = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        // A root without any tag is reported separately from a wrong tag, as a plain
        // RuntimeException.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must match exactly. For R.layout.main_task_fragment the name is
        // "main_task_fragment", so only the tag "layout/main_task_fragment_0" passes, and a view
        // inflated from another layout is rejected here instead of being bound with the wrong
        // class.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Binding classes do not follow file names: account_forget_activity gets
        // ResetPasswordBindingImpl and mine_record_activity gets ViewPagerTabBinding. The class
        // for a layout has to be read from this switch, not guessed from its name.
        switch (layoutId) {
            case R.layout.account_forget_activity:
                return new ResetPasswordBindingImpl(component, view);
            case R.layout.account_login_activity:
                return new AccountLoginBindingImpl(component, view);
            case R.layout.account_password_login_activity:
                return new LoginBindingImpl(component, view);
            case R.layout.account_password_reset_activity:
                return new PasswordResetBindingImpl(component, view);
            case R.layout.account_person_activity:
                return new PersonBindingImpl(component, view);
            case R.layout.activity_main:
                return new MainActivityBindingImpl(component, view);
            case R.layout.item_task_child_list_view:
                return new TaskItemBindingImpl(component, view);
            case R.layout.item_task_finishing_view:
                return new ItemTaskFinishingViewBindingImpl(component, view);
            case R.layout.main_discover_fragment:
                return new MainDiscoverFragmentBindingImpl(component, view);
            case R.layout.main_discover_history_notice_activity:
                return new MainDiscoverHistoryNoticeActivityBindingImpl(component, view);
            case R.layout.main_lesson_detail_activity:
                return new LessonDetailActivityBindingImpl(component, view);
            case R.layout.main_mine_fragment:
                return new MineFragmentBindingImpl(component, view);
            case R.layout.main_notice_detail_activity:
                return new NoticeBinding(component, view);
            case R.layout.main_self_fragment:
                return new MainSelfBannerBinding(component, view);
            case R.layout.main_self_lesson_detail_activity:
                return new LessonDetailContentBinding(component, view);
            case R.layout.main_self_lesson_task_activity:
                return new ClickReadBinding(component, view);
            case R.layout.main_seft_books_list_activity:
                return new SmartRecyclerBinding(component, view);
            case R.layout.main_task_activity:
                return new TaskSearchBinding(component, view);
            case R.layout.main_task_detail_activity:
                return new TaskDetailNavBinding(component, view);
            case R.layout.main_task_finish_fragment:
                return new TaskFinishingBinding(component, view);
            case R.layout.main_task_fragment:
                return new TaskSignBindingImpl(component, view);
            case R.layout.main_task_more_activity:
                return new MainTaskMoreActivityBindingImpl(component, view);
            case R.layout.mian_task_finish_fragment:
                return new TaskFinishFragmentBindingImpl(component, view);
            case R.layout.mine_about_activity:
                return new MineAboutActivityBindingImpl(component, view);
            case R.layout.mine_add_class_activity:
                return new MineAddClassActivityBindingImpl(component, view);
            case R.layout.mine_record_activity:
                return new ViewPagerTabBinding(component, view);
            case R.layout.mine_self_score_activity:
                return new SelfScoreActivityBindingImpl(component, view);
            case R.layout.mine_self_score_detail_activity:
                return new SelfScoreDetailActivityBindingImpl(component, view);
            case R.layout.mine_setting_activity:
                return new SettingActivityBindingImpl(component, view);
            case R.layout.mine_study_tab1_fragment:
                return new StudyTab1FragmentBindingImpl(component, view);
            case R.layout.module_activity_mine_feed_back:
                return new FeedBackBindingImpl(component, view);
            case R.layout.person_info_activity:
                return new PersonInfoBindingImpl(component, view);
            // Reached only by a layout that exists in resources and whose root carries its correct
            // tag but has no case here; the caller then gets null instead of an exception.
            default:
                return null;
        }
    }

    /**
     * Multi-root inflation is never mapped: every call returns null, whatever the views or layout
     * id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse lookup from a root tag to its layout id, by a linear scan over the 32 names. For
     * example, "layout/mine_setting_activity_0" matches index 28 and returns
     * R.layout.mine_setting_activity.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag never matches, since String.equals(null) is false, so it falls through to 0
        // like any unknown tag.
        for (int i = 0; i < NAMES.length; i++) {
            if (("layout/" + NAMES[i] + "_0").equals(tag)) {
                return LAYOUTS[i];
            }
        }
        // 0 means that no layout in the table has this tag; valid resource ids are never 0.
        return 0;
    }

    /**
     * No BR id is translated to a name; every id yields null.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
