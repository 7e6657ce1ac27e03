/*
 * Collects a new student's profile before the main screen. The StudentVm taken from the intent
 * seeds a PersonVm bound to the layout, clicks fill that model through EditNameDialog, the gender
 * boxes and the photo picker, and saving sends it through UserInfoPresenter. The presenter answers
 * through the UserInfoListener callbacks: onResponse for the save, onSuccess for the avatar
 * upload, and onError with an error text. init must run before any click, because every handler
 * reads the binding, presenter and student it sets.
 */
package student.gotoschool.com.pad.ui.account.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import student.gotoschool.com.pad.MainActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.Result;
import student.gotoschool.com.pad.api.result.UserInfoQuestResult;
import student.gotoschool.com.pad.binding.PersonBinding;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.photo.BaseTakePhotoActivity;
import student.gotoschool.com.pad.ui.account.presenter.UserInfoPresenter;
import student.gotoschool.com.pad.ui.account.vm.PersonVm;
import student.gotoschool.com.pad.ui.account.vm.StudentVm;
import student.gotoschool.com.pad.ui.update.EditNameDialog;
import student.gotoschool.com.pad.util.JsonUtil;
import student.gotoschool.com.pad.util.PhotoPicker;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserStore;
import student.gotoschool.com.pad.util.UserUtil;

/**
 * 完善资料: a new student (username "0", extra "user") gives a name, an English name, the sex and
 * an avatar before reaching the main screen.
 */
public class PersonActivity extends BaseTakePhotoActivity<PersonBinding> implements View.OnClickListener,
        UserInfoPresenter.UserInfoListener {

    private PersonBinding binding;

    private Context context;

    private PersonVm viewModel;

    /**
     * This is the student passed in as the extra "user". It is updated and stored only after a
     * save returns 200.
     */
    private StudentVm student;

    private UserInfoPresenter presenter;

    @Override
    public void init() {
        binding = getBinding();
        context = this;
        presenter = new UserInfoPresenter(this, this);
        // The extra is read with a cast, and getMobile is called on it at once, so a launch
        // without a StudentVm under "user" fails right here.
        student = (StudentVm) getIntent().getSerializableExtra("user");
        viewModel = new PersonVm();
        viewModel.setPhone(student.getMobile());
        // A sex of "0" maps to gender 0, and any other value, null included, maps to 1.
        viewModel.setGender("0".equals(student.getSex()) ? 0 : 1);
        binding.setViewModel(viewModel);

        binding.tvName.setOnClickListener(this);
        binding.tvDescription.setOnClickListener(this);
        binding.cbMale.setOnClickListener(this);
        binding.cbFemale.setOnClickListener(this);
        binding.ivPortrait.setOnClickListener(this);
        binding.btSave.setOnClickListener(this);
        binding.tvNextStep.setOnClickListener(this);
        // The toolbar's navigation button only closes this screen, and nothing entered is saved.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == binding.tvName || view == binding.tvDescription) {
            // tvName edits the name with dialog mode 1, and tvDescription edits the English name
            // with mode 2. One dialog serves both, and the captured flag sends its text to the
            // right field.
            final boolean chinese = view == binding.tvName;
            EditNameDialog dialog = EditNameDialog.newInstance(chinese ? 1 : 2);
            dialog.setListener(new EditNameDialog.EditNameListener() {
                @Override
                public void onClick(String name) {
                    if (chinese) {
                        viewModel.setName(name);
                    } else {
                        viewModel.setDescription(name);
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "name");
        } else if (view == binding.cbMale || view == binding.cbFemale) {
            // Male is stored as 1 and female as 0, the same coding init uses when reading the sex.
            viewModel.setGender(view == binding.cbMale ? 1 : 0);
        } else if (view == binding.ivPortrait) {
            // The chosen or captured photo comes back to onTakeSuccess.
            PhotoPicker.create(getPickerRoot()).onClick(getPhotoTaker(), 1);
        } else {
            // Only the name is checked, so an empty name stops the save with a toast and sends
            // nothing.
            if (viewModel.getName() == null || viewModel.getName().isEmpty()) {
                ToastUtil.show(context, "请填写姓名");
                return;
            }
            // The birthday is not edited on this screen, so the value the student arrived with is
            // sent back as it was.
            presenter.updateUserInfo(UserUtil.getToken(context), viewModel.getName(), viewModel.getDescription(),
                    String.valueOf(viewModel.getGender()), student.getBirthday(), this);
        }
    }

    @Override
    public void onTakeSuccess(TResult result) {
        super.onTakeSuccess(result);
        // The upload uses the file at the image's original path.
        File file = new File(result.getImage().getOriginalPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The upload starts at once, apart from the save, and onSuccess stores the avatar URL that
        // comes back.
        presenter.uploadAvatar(UserUtil.getToken(context),
                MultipartBody.Part.createFormData("avatar", file.getName(), requestFile), this);
        // The preview loads the local file straight away, so it shows the new photo even before
        // the upload answers or if it fails.
        Glide.with(this).load(file).into(binding.ivPortrait);
    }

    /**
     * The profile is saved: the student is kept with the given names and goes on to the main
     * screen. A refused session logs out to the login screen.
     */
    @Override
    public void onResponse(String s) {
        // The reply is parsed as a plain Result, and its result text is shown as a toast whatever
        // the code is.
        Result result = JsonUtil.fromJson(s, Result.class);
        ToastUtil.show(context, result.getResult());
        if (result.getCode() == 200) {
            // The local copy takes its values from the view model, not from the reply.
            student.setUsername(viewModel.getName());
            student.setEnglishName(viewModel.getDescription());
            student.setSex(String.valueOf(viewModel.getGender()));
            UserUtil.setUserName(context, viewModel.getName());
            UserUtil.setUserEname(context, viewModel.getDescription());
            // The updated student is stored before the main screen opens and this screen finishes.
            UserStore.saveStudent(context, student);
            startActivity(new Intent(context, MainActivity.class));
            finish();
        } else if (result.getCode() == 401) {
            LogoutEvent event = new LogoutEvent();
            event.setLoggedIn(false);
            event.setExit(true);
            EventBus.getDefault().post(event);
            SharedPrefs prefs = new SharedPrefs(context);
            // Token, id and avatar are overwritten, so later reads of these keys no longer give
            // the old session.
            prefs.put("token", "");
            prefs.put("id", "");
            prefs.put("avatar", "");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("exit", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSuccess(UserInfoQuestResult result) {
        // This stores the avatar URL from the upload reply, and it throws if getUserInfo() returns
        // null.
        UserUtil.setAvatar(context, result.getUserInfo().getAvatar());
    }

    @Override
    public void onError(String s) {
        // The error text is shown as a toast as it arrives, and the entered values stay on screen.
        ToastUtil.show(context, s);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_person_activity;
    }
}
