/*
 * Hosts two study-record tabs in a pager. The adapter builds one page per entry, in the order
 * added, each from a string-resource title and a fragment class, and the tab strip is bound to the
 * same pager so tapping a tab and swiping stay in step. The toolbar's back arrow closes the
 * screen.
 */
package student.gotoschool.com.pad.ui.mine.view;

import android.content.Context;
import android.view.View;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.MineRecordActivityBinding;
import student.gotoschool.com.pad.ui.mine.view.study.StudyRecordFragment;
import student.gotoschool.com.pad.ui.mine.view.study.StudyRecordTab2Fragment;

public class RecordActivity extends BaseActivity<MineRecordActivityBinding> {

    private Context context;

    private MineRecordActivityBinding binding;

    @Override
    public void init() {
        context = this;
        binding = getBinding();

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(context)
                        .add(R.string.mine_study_trip1, StudyRecordFragment.class)
                        .add(R.string.mine_study_trip3, StudyRecordTab2Fragment.class)
                        .create());
        binding.viewPager.setAdapter(adapter);
        // The tab strip takes its titles from the pager's adapter, so the adapter is set first.
        binding.tabLayout.setViewPager(binding.viewPager);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_record_activity;
    }
}
