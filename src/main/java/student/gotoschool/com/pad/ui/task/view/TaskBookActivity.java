/*
 * Shows a screen whose title is picked from the position extra, with three tabs whose fragments
 * all receive that same position. A search bar toggles between full width and zero width through a
 * 300 ms animated layout change. The expanded flag records which state the bar is in, so each tap
 * on the search text alternates between expand and collapse. The data-binding variables showSearch
 * and keyword are set alongside each width change.
 */
package student.gotoschool.com.pad.ui.task.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.TaskActivityBinding;
import student.gotoschool.com.pad.util.KeyboardUtil;

/**
 * 我的习题本
 */
public class TaskBookActivity extends BaseActivity<TaskActivityBinding> {
    private TaskActivityBinding binding;
    private AutoTransition transition;

    private Context context;
    private int position;
    private Boolean expanded = false;

    @Override
    public void init() {
        binding = getBinding();
        context = this;

        // getExtras() must not be null here. A missing key yields 0, which matches neither branch
        // below and leaves the title text unchanged.
        position = getIntent().getExtras().getInt("position");

        if (position == 1) {
            binding.titleView.setText("我的评测");
        } else if (position == 2) {
            binding.titleView.setText("听说训练");
        }

        // Only the argument bundle of each newInstance call is kept; the SmartTabLayout adapter
        // instantiates each fragment itself from the class and those arguments.
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter adapter = new
                com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getSupportFragmentManager(), com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems.with(context)
                .add("待完成", TaskFinishFragment.class, TaskFinishFragment.newInstance(position).getArguments())
                .add("未完成", TaskPageFinishFragment.class, TaskPageFinishFragment.newInstance(position).getArguments())
                .add("已完成", TaskFinishListFragment.class, TaskFinishListFragment.newInstance(position).getArguments())
                .create());

        binding.viewPager.setAdapter(adapter);
        // Must follow setAdapter, because the tab strip is built from the pager's adapter.
        binding.tabLayout.setViewPager(binding.viewPager);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


    }

    private void expand() {
        //set Visible
        binding.setShowSearch(true);
        binding.setKeyword("取消");

        RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) binding.searchLayout.getLayoutParams();
        parameters.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        parameters.setMargins(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        binding.searchLayout.setLayoutParams(parameters);

        // Runs after the params change. Setting params only schedules a layout pass, so the
        // transition still captures the old bounds as its start and animates to the new width.
        animateLayout(binding.searchLayout);

        expanded = true;
    }


    private void collapse() {

        RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) binding.searchLayout.getLayoutParams();
        // dpToPx(0) is 0, so the bar shrinks to no width while keeping its 10 dp margins.
        parameters.width = dpToPx(0);
        parameters.setMargins(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        binding.searchLayout.setLayoutParams(parameters);

        animateLayout(binding.searchLayout);
        expanded = false;

        binding.setShowSearch(false);
        binding.setKeyword("");

        KeyboardUtil.hideKeyboard(this);
    }

    void animateLayout(ViewGroup container) {
        // Creates a new AutoTransition on each call. beginDelayedTransition animates every change
        // under the container made before the next frame.
        transition = new AutoTransition();
        transition.setDuration(300);
        TransitionManager.beginDelayedTransition(container, transition);
    }

    private int dpToPx(float value) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, cast to 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_task_activity;
    }
}
