/*
 * Loads the study records requested with the argument "2" into a vertical list, reusing the tab-1
 * layout and binding type. init attaches a RecordAdapter and starts a single fetch with the saved
 * token, passing this fragment as the callback. onSuccess fills the list and onError shows its
 * message as a toast. An unauthorized reply is not acted on.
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
import student.gotoschool.com.pad.util.UserUtil;

public class StudyRecordTab2Fragment extends BaseFragment<StudyTab1FragmentBinding> implements TabFragmentPresenter.RecordCallback {

    private Context context;
    private RecordAdapter adapter;
    private TabFragmentPresenter presenter;
    private StudyTab1FragmentBinding binding;

    @Override
    public int getLayout() {
        return R.layout.mine_study_tab1_fragment;
    }

    @Override
    public void init() {
        binding = getBinding();
        context = getContext();
        presenter = new TabFragmentPresenter(getContext(),this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        adapter = new RecordAdapter(context);
        binding.recycler.setAdapter(adapter);
        // The fetch starts after the adapter is attached, because onSuccess writes into that
        // adapter.
        presenter.fetchRecords(UserUtil.getToken(context), "2", this);
    }

    @Override
    public void onSuccess(RecordQuestResult result) {
        // A null or empty result list leaves the adapter unchanged and shows a toast saying there
        // are no records yet.
        if (result.getList() == null || result.getList().size() == 0) {
            ToastUtil.show(context, "暂时没有记录哦");
            return;
        }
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
