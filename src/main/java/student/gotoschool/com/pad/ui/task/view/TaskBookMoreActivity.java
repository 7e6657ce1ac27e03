/*
 * Two-tab screen for one class. It reads cid and title from the extras, passes cid to both tab
 * fragments through their argument bundles, and shows title in the toolbar, whose back arrow
 * finishes the activity.
 */
package student.gotoschool.com.pad.ui.task.view;

import android.content.Context;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.view.View;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.MainTaskMoreActivityBinding;

/**
 * 待完成 已完成
 */
public class TaskBookMoreActivity extends BaseActivity<MainTaskMoreActivityBinding> {
    private MainTaskMoreActivityBinding binding;
    private AutoTransition transition;

    private Context context;

    private String classId;
    private String title;
    private Boolean expanded = false;

    @Override
    public void init() {
        binding = getBinding();
        context = this;

        Bundle bundle = getIntent().getExtras();
        // Without extras, classId and title stay null. The tabs are still built with a null id,
        // and setText(null) shows an empty title.
        if (bundle != null) {
            classId = bundle.getString("cid");
            title = bundle.getString("title");
        }

        // Only the arguments of each newInstance result are passed on; the adapter creates the
        // fragments itself.
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter adapter = new
                com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getSupportFragmentManager(), com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems.with(context)
                .add("待完成", TaskGradeFragment.class, TaskGradeFragment.newInstance(classId).getArguments())
                .add("已完成", TaskCourseGradeFragment.class, TaskCourseGradeFragment.newInstance(classId).getArguments())
                .create());

        binding.viewPager.setAdapter(adapter);
        // Follows setAdapter so the tab strip can read the pager's pages.
        binding.tabLayout.setViewPager(binding.viewPager);

        binding.titleView.setText(title);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_task_more_activity;
    }
}
