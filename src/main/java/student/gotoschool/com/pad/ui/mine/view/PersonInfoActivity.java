/*
 * Shows and edits the signed-in user's profile. init wires the listeners and asks
 * PersonInfoPresenter for the profile. onPersonInfo binds the result into a PersonInfoViewModel,
 * caches names, avatar and first school through UserUtil, and fills the SchoolAdapter list. Name,
 * birthday and sex edits update the view model first and then call the matching presenter modify
 * method. An avatar change passes a permission check, a photo dialog and an immediate upload.
 * onUnauthorized logs the user out, and an InfoRefreshEvent received on the main thread reloads
 * the profile.
 */
package student.gotoschool.com.pad.ui.mine.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.PersonInfoQuestResult;
import student.gotoschool.com.pad.api.result.UserInfoQuestResult;
import student.gotoschool.com.pad.binding.PersonInfoBinding;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.photo.BaseTakePhotoActivity;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.mine.adapter.SchoolAdapter;
import student.gotoschool.com.pad.ui.mine.presenter.PersonInfoPresenter;
import student.gotoschool.com.pad.ui.mine.profile.InfoRefreshEvent;
import student.gotoschool.com.pad.ui.mine.profile.PersonInfoViewModel;
import student.gotoschool.com.pad.ui.update.BottomDialogFragment;
import student.gotoschool.com.pad.ui.update.EditNameDialog;
import student.gotoschool.com.pad.ui.update.PhotoChooseDialog;
import student.gotoschool.com.pad.util.PhotoPicker;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;
import student.gotoschool.com.pad.widget.CustomLinearLayoutManager;

@RuntimePermissions
public class PersonInfoActivity extends BaseTakePhotoActivity<PersonInfoBinding> implements View.OnClickListener,
        PersonInfoPresenter.PersonInfoCallback {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 4;
    private PhotoPicker photoHelper;
    private PersonInfoBinding binding;
    private PersonInfoViewModel viewModel;
    private Context context;
    private BottomDialogFragment photoDialog;
    private PersonInfoPresenter presenter;
    private String token;
    private EditNameDialog nameDialog;
    private final int requestCamera = 1;
    private final int requestGallery = 2;
    private File cameraFile = null;
    private File cropFile = null;
    /**
     * Last sex value sent or loaded; the checkbox listener compares against it to decide whether
     * to call modifySex.
     */
    private int sex;
    /**
     * Set true when a profile arrives and false when a refresh starts.
     */
    private boolean infoLoaded = false;
    private SchoolAdapter adapter;
    private String TAG = "PersonInfoActivity";

    @Override
    public int getLayoutId() {
        return R.layout.person_info_activity;
    }

    @Override
    public void init() {
        binding = getBinding();
        presenter = new PersonInfoPresenter(this, this);
        photoHelper = PhotoPicker.create(getPickerRoot());
        context = this;
        // Created empty; it is attached to the layout only in onPersonInfo, so bound fields stay
        // unfilled until the profile loads.
        viewModel = new PersonInfoViewModel();
        binding.tvCnName.setOnClickListener(this);
        binding.tvEnName.setOnClickListener(this);
        binding.toolbar.setOnClickListener(this);
        binding.tvBirthday.setOnClickListener(this);

        // token holds the user id rather than UserUtil.getToken, which AddClassActivity uses;
        // every modify call here sends this value.
        token = UserUtil.getUserId(context);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new SchoolAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        // Because of the comparison with sex, setting the checkbox to the value already known
        // sends nothing.
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewModel.setGender("Boy");
                } else {
                    viewModel.setGender("Girl");
                }
                viewModel.setSex(isChecked?1:0);
                // Example: with 0 loaded, checking the box gives 1, which differs, so sex becomes
                // 1 and modifySex sends "1"; unchecking then sends "0".
                if ((isChecked?1:0) != sex) {
                    // sex is updated before the reply, and onError only toasts, so a failed
                    // request still leaves sex at the new value.
                    sex = isChecked?1:0;
                    presenter.modifySex(token, "" + (isChecked?1:0), PersonInfoActivity.this);
                }
            }
        });

        binding.addClassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful join, AddClassActivity posts an InfoRefreshEvent, and refresh
                // reloads this screen.
                Intent intent = new Intent(PersonInfoActivity.this, AddClassActivity.class);
                startActivity(intent);
            }
        });
        binding.portraitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through PersonInfoPermissions so the photo dialog opens only once
                // permissions are granted. Calling pickPhoto directly would skip the check.
                PersonInfoPermissions.requestPermissionsWithCheck(PersonInfoActivity.this);
            }
        });

        presenter.getPersonInfo(UserUtil.getUserId(context), this);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_en_name:
                nameDialog = EditNameDialog.newInstance(2);
                // Each click creates a fresh dialog and replaces nameDialog.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                nameDialog.show(transaction, "PERSON_STATUE_EN");
                // The listener is attached after show; the view model changes locally before the
                // server call, so the new name shows even if the request fails.
                nameDialog.setListener(new EditNameDialog.EditNameListener() {
                    @Override
                    public void onClick(String name) {
                        viewModel.setEnglishName(name);
                        presenter.modifyEnglishName(token, name, PersonInfoActivity.this);
                    }
                });
                break;
            case R.id.tv_cn_name:
                nameDialog = EditNameDialog.newInstance(1);
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                nameDialog.show(transaction1, "PERSON_STATUE_CN");
                nameDialog.setListener(new EditNameDialog.EditNameListener() {
                    @Override
                    public void onClick(String name) {
                        // setUsername also recomputes nameUnset, so an empty name marks the name
                        // as unset.
                        viewModel.setUsername(name);
                        presenter.modifyUserName(token, name, PersonInfoActivity.this);
                    }
                });
                break;
            case R.id.tv_birthday:
                showDatePicker();
                break;
            case R.id.toolbar:
                // A click on the toolbar itself closes the screen, since init registers the
                // toolbar with this listener.
                finish();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showDatePicker() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        DatePickerDialog datePicker = new DatePickerDialog(this,
                R.style.AppThemeDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Month is zero-based, so picking 5 March 2010 gives month 2, which becomes "03",
                // and day 5 becomes "05", producing "2010-03-05".
                String monthString = (month + 1 < 10) ? "0" + (month + 1) : (month + 1) + "";
                String dayString = (dayOfMonth < 10) ? "0" + (dayOfMonth) : (dayOfMonth) + "";
               viewModel.setBirthday(year + "-" + monthString + "-" + dayString);
                // getBirthday returns the formatted string unchanged, as it is neither null nor
                // "0".
                presenter.modifyBirthday(token, viewModel.getBirthday(),PersonInfoActivity.this);
            }
        }, year, month, day);
        // Dates after the current moment cannot be picked.
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePicker.show();
    }

    private void showPhotoDialog() {

        // Reached only through pickPhoto, after the permission check.
        PhotoChooseDialog dialog = new PhotoChooseDialog(context, false, false);
        dialog.show();
        dialog.setListener(new PhotoChooseDialog.PhotoChooseListener() {
            @Override
            public void onCamera() {
                // Camera passes 2 and gallery 1 to PhotoPicker, the same mapping as the feedback
                // screen.
                photoHelper.onClick(getPhotoTaker(), 2);
            }

            @Override
            public void onGallery() {
                photoHelper.onClick(getPhotoTaker(), 1);
            }

            // Cancelling does nothing, leaving the current portrait.
            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    public void onTakeSuccess(TResult result) {
        super.onTakeSuccess(result);
        Log.e("result", result.getImage().getOriginalPath());
        File file = new File(result.getImage().getOriginalPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
        // The upload starts as soon as a photo is taken, using the user id.
        presenter.uploadAvatar(UserUtil.getUserId(context), body, this);
        // The local file is shown before the upload reply, so the portrait changes even if the
        // upload fails.
        Glide.with(this).load(new File(result.getImage().getOriginalPath())).into(binding.portraitImage);
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        // Failure is left to the base class; nothing is shown here.
        super.onTakeFail(result, msg);
    }

    @Override
    public void onTakeCancel() {
        super.onTakeCancel();
    }

    @Override
    public void onPersonInfo(PersonInfoQuestResult result) {
        // Marks the profile loaded before any field is read.
        infoLoaded = true;
        // Throws NumberFormatException on a non-numeric sex. Must run before the checkbox can
        // fire, so that sex holds the loaded value.
        sex = Integer.parseInt(result.getInfo().getSex());
        Log.e(TAG, "onSuccess: " + sex);
        // bindPersonInfo parses sex again and sets username, English name, birthday, mobile and
        // avatar in the view model.
        viewModel.bindPersonInfo(result.getInfo());
        binding.setViewModel(viewModel);
        // Caches the raw names, so a "0" reaches UserUtil although the view model displays the
        // placeholder.
        UserUtil.setUserEname(context, result.getInfo().getEnglishName());
        UserUtil.setUserName(context, result.getInfo().getUsername());
        Glide.with(context).load(result.getInfo().getAvatar()).into(binding.portraitImage);
        UserUtil.setAvatar(context, result.getInfo().getAvatar());

        // Only the first school's name is cached; a null or empty list leaves the earlier cached
        // school unchanged.
        if (result.getInfo().getSchool()!= null &&result.getInfo().getSchool().size()>0){
            UserUtil.setSchool(context,result.getInfo().getSchool().get(0).getSchoolName());
        }
        // The adapter receives the list as is, including null.
        adapter.setSchools(result.getInfo().getSchool());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUserInfo(UserInfoQuestResult result) {
        // Only code 200 acts; other codes show nothing here.
        if (result.getCode() == 200) {
            ToastUtil.showToast(context, result.getMessage());
            UserUtil.setAvatar(context, result.getUserInfo().getAvatar());
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.showToast(context, message);
    }

    @Override
    public void onUnauthorized(int code, String message) {
        ToastUtil.showToast(PersonInfoActivity.this, message);
        LogoutEvent event = new LogoutEvent();
        event.setShowMessage(false);
        event.setSuccess(true);
        EventBus.getDefault().post(event);
        SharedPrefs sharedPrefs = new SharedPrefs(PersonInfoActivity.this);
        sharedPrefs.put("token", "");
        sharedPrefs.put("id", "");
        sharedPrefs.put("avatar", "");
        Intent intent = new Intent(PersonInfoActivity.this, LoginActivity.class);
        intent.putExtra("exit", true);
        startActivity(intent);
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(InfoRefreshEvent event) {
        // Reset until the reload reaches onPersonInfo.
        infoLoaded = false;
        // AddClassActivity posts with showMessage true, so its server message is shown here again.
        if (event.getShowMessage()) {
            ToastUtil.showToast(context, event.getMessage());
        }
        presenter.getPersonInfo(UserUtil.getUserId(context), this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to PersonInfoPermissions, which routes it to pickPhoto or the
        // denial handlers below.
        PersonInfoPermissions.handleRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Per its annotation, this runs only once camera, read storage and write storage permissions
     * are all granted.
     */
    @NeedsPermission(
            {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void pickPhoto() {
        showPhotoDialog();
    }

    @OnShowRationale(
            {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForPhoto(final PermissionRequest request) {
        // proceed asks for the permissions again; cancel ends the request, which
        // PermissionsDispatcher reports as a denial.
        new AlertDialog.Builder(this)
                .setMessage("请开启录相机/存储权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied(
            {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPhotoPermissionDenied() {
        // Denial only shows a toast; the photo dialog does not open.
        Toast.makeText(this, "请开启请开启录相机/存储权限才可以进行拍照更换头像", Toast.LENGTH_SHORT).show();

    }

    @OnNeverAskAgain(
            {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPhotoPermissionNeverAsk() {
        // After "never ask again" the system no longer prompts, so the toast points the user to
        // settings.
        Toast.makeText(this, "如需换头像请前往设置开启请开启请开启录相机/存储权限", Toast.LENGTH_SHORT).show();
    }
}
