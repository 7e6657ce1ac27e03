package student.gotoschool.com.pad.photo;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;

/**
 * Base of the screens that take a photo: {@link #getPhotoTaker()} picks or captures one (through
 * PhotoPicker, whose options are the views of {@link #getPickerRoot()}), and the outcome comes
 * back to onTakeSuccess / onTakeFail / onTakeCancel. Activity and permission results are handed
 * on to the taker.
 */
public abstract class BaseTakePhotoActivity<B extends ViewDataBinding> extends BaseActivity<B>
        implements TakePhoto.TakeResultListener {

    private TakePhoto photoTaker;

    private View pickerRoot;

    public TakePhoto getPhotoTaker() {
        if (photoTaker == null) {
            photoTaker = new TakePhoto(this, this);
        }
        return photoTaker;
    }

    /** The photo options (layout photo_picker_options), not shown. */
    public View getPickerRoot() {
        if (pickerRoot == null) {
            pickerRoot = LayoutInflater.from(this).inflate(R.layout.photo_picker_options, null);
        }
        return pickerRoot;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPhotoTaker().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getPhotoTaker().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onTakeSuccess(TResult result) {
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
    }

    @Override
    public void onTakeCancel() {
    }
}
