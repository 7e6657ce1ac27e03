/*
 * Sets up the same vertical record list, layout and binding as the other study record tabs, but
 * starts no fetch of its own. The list fills only when something calls onSuccess with a result.
 * Errors show their message as a toast.
 */
package student.gotoschool.com.pad.ui.mine.view.study;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import student.gotoschool.com.pad.BaseFragment;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.RecordQuestResult;
import student.gotoschool.com.pad.binding.StudyTab1FragmentBinding;
import student.gotoschool.com.pad.ui.mine.adapter.RecordAdapter;
import student.gotoschool.com.pad.ui.mine.presenter.TabFragmentPresenter;
import student.gotoschool.com.pad.util.ToastUtil;

public class StudyRecordPlaceholderFragment extends BaseFragment<StudyTab1FragmentBinding> implements TabFragmentPresenter.RecordCallback {

    private Context context;
    private TabFragmentPresenter presenter;
    private RecordAdapter adapter;
    private StudyTab1FragmentBinding binding;

    @Override
    public int getLayout() {
        return R.layout.mine_study_tab1_fragment;
    }

    @Override
    public void init() {
        binding = getBinding();
        context = getContext();
        // The presenter is built with this fragment as its callback, but init sends it no request.
        presenter = new TabFragmentPresenter(getContext(),this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        adapter = new RecordAdapter(context);
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void onSuccess(RecordQuestResult result) {
        // The result list goes to the adapter as it comes, with no null or empty check first.
        adapter.addRecords(result.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void onUnauthorized(int code, String msg) {

    }
}
