/*
 * Collects feedback text, a contact phone and an optional photo, then submits them through
 * FeedbackPresenter. onConfirm and onPickPhoto are the entry points for submitting and for
 * choosing a photo. A picked or captured photo arrives in onTakeSuccess, where it is kept as a
 * multipart part and previewed, and onConfirm sends whatever part is held. The presenter answers
 * through onSuccess, which closes the screen, or onError, and both hide the progress bar.
 */
package student.gotoschool.com.pad.ui.mine.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.Result;
import student.gotoschool.com.pad.binding.FeedBackBinding;
import student.gotoschool.com.pad.photo.BaseTakePhotoActivity;
import student.gotoschool.com.pad.ui.mine.callback.MineCallback;
import student.gotoschool.com.pad.ui.mine.presenter.FeedbackPresenter;
import student.gotoschool.com.pad.ui.update.PhotoChooseDialog;
import student.gotoschool.com.pad.util.InputValidator;
import student.gotoschool.com.pad.util.PhotoPicker;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

public class MineFeedBackActivity extends BaseTakePhotoActivity<FeedBackBinding> implements MineCallback, FeedbackPresenter.FeedbackCallback {

    private FeedBackBinding binding;
    private Context context;
    private PhotoPicker photoHelper;
    /**
     * Null until a photo is taken; onConfirm passes it as it is, so feedback without a photo sends
     * null.
     */
    private MultipartBody.Part imagePart;
    private FeedbackPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.module_activity_mine_feed_back;
    }

    @Override
    public void init() {
        binding = getBinding();
        context = this;
        photoHelper = PhotoPicker.create(getPickerRoot());
        binding.setPresenter(this);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineFeedBackActivity.this.finish();
            }
        });

        presenter = new FeedbackPresenter(this, this);
    }

    @Override
    public void onConfirm() {
        // Both fields are trimmed, so text of only spaces counts as empty.
        String content = binding.etContent.getText().toString().trim();
        String phone = binding.etNum.getText().toString().trim();
        // Content is checked before the phone, so with both invalid only the content toast
        // appears.
        if (content.isEmpty()) {
            ToastUtil.showToast(context, "内容不能为空");
            return;
        }
        // On a false result nothing is sent and the progress bar stays hidden.
        if (!InputValidator.validate(context, phone)) return;
        // Shown before the request and hidden again in onSuccess or onError.
        binding.progressBar.setVisibility(View.VISIBLE);

        presenter.submitFeedback(UserUtil.getUserId(context), content, phone, imagePart, this);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineFeedBackActivity.this.finish();
            }
        });
    }

    @Override
    public void onPickPhoto() {

        PhotoChooseDialog dialog = new PhotoChooseDialog(this, false, false);
        dialog.show();
        dialog.setListener(new PhotoChooseDialog.PhotoChooseListener() {
            @Override
            public void onCamera() {
                photoHelper.onClick(getPhotoTaker(), 2);
            }

            @Override
            public void onGallery() {
                photoHelper.onClick(getPhotoTaker(), 1);
            }

            // Cancelling does nothing, so any earlier photo stays in imagePart.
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
        // Each new photo replaces the previous part; the form field is named "avatar", as in the
        // profile avatar upload.
        imagePart = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
        Glide.with(this).load(new File(result.getImage().getOriginalPath())).into(binding.imageView);
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        super.onTakeFail(result, msg);
        // A failed take only logs, leaving imagePart and the preview as they were.
        Log.e("result", "takeFail: " + msg);
    }

    @Override
    public void onTakeCancel() {
        super.onTakeCancel();
    }

    @Override
    public void onSuccess(Result result) {
        binding.progressBar.setVisibility(View.GONE);
        ToastUtil.showToast(context, result.getResult());
        // The screen closes on every success reply, whatever its content.
        finish();
    }

    @Override
    public void onError(String message) {
        binding.progressBar.setVisibility(View.GONE);
        ToastUtil.showToast(context, message);
    }
}
