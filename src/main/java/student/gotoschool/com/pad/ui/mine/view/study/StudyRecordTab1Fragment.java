/*
 * Loads the study records requested with the argument "1" into a vertical list. init attaches a
 * RecordAdapter to the recycler and starts one fetch with the saved token, passing this fragment
 * as the callback. Results come back through onSuccess, and failures come back through onError as
 * a toast. An unauthorized reply is not acted on.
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

public class StudyRecordTab1Fragment extends BaseFragment<StudyTab1FragmentBinding> implements TabFragmentPresenter.RecordCallback {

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
        presenter = new TabFragmentPresenter(getContext(),this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        adapter = new RecordAdapter(context);
        binding.recycler.setAdapter(adapter);
        // The request is made once, when init runs, and nothing in this fragment reloads the list
        // later.
        presenter.fetchRecords(UserUtil.getToken(context), "1", this);
    }

    @Override
    public void onSuccess(RecordQuestResult result) {
        // A null or empty list keeps the adapter as it was and only tells the user, with a toast,
        // that there are no records yet.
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
