/*
 * Shows the signed-in user's study records in a vertical list and handles an expired session. init
 * builds the presenter, the layout manager and a RecordAdapter, then starts one fetch with the
 * saved token and "1", passing this fragment as the callback. The presenter answers through
 * onSuccess, onError or onUnauthorized. Records reach the list only through onSuccess.
 */
package student.gotoschool.com.pad.ui.mine.view.study;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseFragment;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.RecordQuestResult;
import student.gotoschool.com.pad.binding.StudyTab1FragmentBinding;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.mine.adapter.RecordAdapter;
import student.gotoschool.com.pad.ui.mine.presenter.TabFragmentPresenter;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

public class StudyRecordFragment extends BaseFragment<StudyTab1FragmentBinding> implements TabFragmentPresenter.RecordCallback {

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
        // The adapter must be attached before the fetch below starts, because onSuccess writes
        // into this adapter.
        binding.recycler.setAdapter(adapter);
        presenter.fetchRecords(UserUtil.getToken(context), "1", this);
    }

    @Override
    public void onSuccess(RecordQuestResult result) {
        // A null or empty list leaves the adapter untouched and only shows a toast saying there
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
        // Session is no longer valid: clear saved credentials and go back to login
        ToastUtil.show(getContext(), msg);
        // The logout event goes out with login false and exit true, and it is posted before the
        // saved values are blanked.
        LogoutEvent e = new LogoutEvent();
        e.setLogin(false);
        e.setExit(true);
        EventBus.getDefault().post(e);
        // Token, id and avatar are overwritten with empty strings, not removed.
        SharedPrefs sp = new SharedPrefs(getContext());
        sp.put("token", "");
        sp.put("id", "");
        sp.put("avatar", "");
        Intent in = new Intent(getContext(), LoginActivity.class);
        in.putExtra("exit", true);
        startActivity(in);
    }
}
