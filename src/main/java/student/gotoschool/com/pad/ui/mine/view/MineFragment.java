/*
 * Shows the signed-in user's profile screen: the stored user name at setup, then on each resume a
 * profile fetch through the presenter and the stored avatar image, plus four rows that each open
 * another screen. The presenter answers through the callback methods implemented here: onSuccess
 * fills the study-time, star and excellent-task counters, and onUnauthorized posts a logout event,
 * blanks the stored token, id and avatar, and opens the login screen with an exit flag.
 */
package student.gotoschool.com.pad.ui.mine.view;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseFragment;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.MineFragmentBinding;
import student.gotoschool.com.pad.api.result.PersonInfoQuestResult;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.mine.presenter.MineFragmentPresenter;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

public class MineFragment extends BaseFragment<MineFragmentBinding> implements MineFragmentPresenter.MineFragmentCallback {

    private MineFragmentBinding binding;

    private MineFragmentPresenter presenter;

    @Override
    public void init() {
        // onResume and onSuccess both write to this binding, so they rely on init having run
        // first.
        binding = getBinding();
        // The fragment is the presenter's callback here, and is passed again as the callback on
        // each fetch.
        presenter = new MineFragmentPresenter(this);

        binding.tvCnName.setText(UserUtil.getUserName(getActivity()));

        binding.llPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PersonInfoActivity.class));
            }
        });
        binding.llSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));
            }
        });
        binding.llAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AboutActivity.class));
            }
        });

        binding.llRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), RecordActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any screen opened below triggers a new fetch;
        // its outcome arrives through onSuccess, onUnauthorized or onError.
        presenter.fetchPersonInfo(UserUtil.getToken(getContext()), this);
        // An empty stored avatar means none is set (onUnauthorized writes "" for it), so the image
        // load is skipped and the view keeps whatever it already shows.
        if (!UserUtil.getAvatar(getContext()).equals("")) {
            Glide.with(getContext())
                    .load(UserUtil.getAvatar((getContext())))
                    .into(binding.avatar);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.main_mine_fragment;
    }

    @Override
    public void onSuccess(PersonInfoQuestResult result) {
        // Study time gets an "h" suffix, so a time of 12 shows as "12h".
        binding.tvTime.setText(result.getInfo().getTime() + "h"); //学习时长
        binding.tvStar.setText(result.getInfo().getStars());  //星星数量
        binding.tvTask.setText(result.getInfo().getExcellent());  //优秀任务数量
    }

    @Override
    public void onUnauthorized(int code, String message) {
        ToastUtil.show(getContext(), message);
        // The logout event is posted before the stored credentials are blanked and the login
        // screen is opened.
        LogoutEvent event = new LogoutEvent();
        event.setLoggedIn(false);
        event.setExit(true);
        EventBus.getDefault().post(event);

        SharedPrefs preferences = new SharedPrefs(getContext());
        // Values are overwritten with empty strings rather than removed, which matches the
        // empty-string avatar check in onResume.
        preferences.put("token", "");
        preferences.put("id", "");
        preferences.put("avatar", "");

        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("exit", true);
        startActivity(intent);
    }

    @Override
    public void onError(String errorMsg) {

    }

}
