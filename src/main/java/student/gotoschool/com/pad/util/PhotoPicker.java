/*
 * Reads image-picking settings from radio groups and text fields inside a given root view and
 * turns them into calls on a TakePhoto instance. create looks up all the views once. After that,
 * each onClick sets compression and TakePhoto options before it starts a pick or capture, so the
 * settings apply to that request. The form is read afresh on every click, so changes made in the
 * view between clicks take effect. The root view must contain every id looked up in initViews.
 */
package student.gotoschool.com.pad.util;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import java.io.File;

import student.gotoschool.com.pad.R;

public class PhotoPicker {
    private RadioGroup cropRadioGroup;
    private RadioGroup compressRadioGroup;
    private RadioGroup fromRadioGroup;
    private RadioGroup cropSizeRadioGroup;
    private RadioGroup cropToolRadioGroup;
    private RadioGroup showProgressRadioGroup;
    private RadioGroup pickToolRadioGroup;
    private RadioGroup compressToolRadioGroup;
    private RadioGroup correctToolRadioGroup;
    private RadioGroup rawFileRadioGroup;
    private EditText cropHeightEditText;
    private EditText cropWidthEditText;
    private EditText limitEditText;
    private EditText sizeEditText;
    private EditText heightPxEditText;
    private EditText widthPxEditText;

    private View rootView;

    /**
     * The constructor looks up the views at once, so the root view must already hold its inflated
     * layout.
     */
    public static PhotoPicker create(View rootView) {
        return new PhotoPicker(rootView);
    }

    private PhotoPicker(View rootView) {
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {
        cropRadioGroup = rootView.findViewById(R.id.rgCrop);
        compressRadioGroup = rootView.findViewById(R.id.rgCompress);
        compressToolRadioGroup = rootView.findViewById(R.id.rgCompressTool);
        cropSizeRadioGroup = rootView.findViewById(R.id.rgCropSize);
        fromRadioGroup = rootView.findViewById(R.id.rgFrom);
        pickToolRadioGroup = rootView.findViewById(R.id.rgPickTool);
        rawFileRadioGroup = rootView.findViewById(R.id.rgRawFile);
        correctToolRadioGroup = rootView.findViewById(R.id.rgCorrectTool);
        showProgressRadioGroup = rootView.findViewById(R.id.rgShowProgressBar);
        cropToolRadioGroup = rootView.findViewById(R.id.rgCropTool);
        cropHeightEditText = rootView.findViewById(R.id.etCropHeight);
        cropWidthEditText = rootView.findViewById(R.id.etCropWidth);
        limitEditText = rootView.findViewById(R.id.etLimit);
        sizeEditText = rootView.findViewById(R.id.etSize);
        heightPxEditText = rootView.findViewById(R.id.etHeightPx);
        widthPxEditText = rootView.findViewById(R.id.etWidthPx);
    }

    public void onClick(com.jph.takephoto.app.TakePhoto takePhoto, int id) {
        // Each call targets a new file named by the current millisecond under "temp" on external
        // storage, creating that directory when missing; the Uri goes only to the crop and capture
        // calls.
        String path = Environment.getExternalStorageDirectory() + "/temp/" + System.currentTimeMillis() + ".jpg";
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        // Both configuration steps run before the switch so that the pick or capture started below
        // uses them.
        configCompress(takePhoto);
        configTakePhoto(takePhoto);

        // id 1 starts a pick from files or the gallery, id 2 starts a camera capture, and any
        // other id does nothing beyond the configuration above.
        switch (id) {
            case 1:
                // The limit field must hold an integer, or parseInt throws NumberFormatException.
                // A value above 1, such as 3, is passed on as the count for multiple selection; 1
                // or less uses single selection.
                int limit = Integer.parseInt(limitEditText.getText().toString());
                if (limit > 1) {
                    if (cropRadioGroup.getCheckedRadioButtonId() == R.id.rbCropYes) {
                        takePhoto.onPickMultipleWithCrop(limit, buildCropOptions());
                    } else {
                        takePhoto.onPickMultiple(limit);
                    }
                } else {
                    // For single selection, the source radio group chooses between the document
                    // picker and the gallery, each with or without cropping.
                    if (fromRadioGroup.getCheckedRadioButtonId() == R.id.rbFile) {//从文件中选择
                        if (cropRadioGroup.getCheckedRadioButtonId() == R.id.rbCropYes) {
                            takePhoto.onPickFromDocumentsWithCrop(imageUri, buildCropOptions());
                        } else {
                            takePhoto.onPickFromDocuments();
                        }
                    } else {//从相册中选择
                        if (cropRadioGroup.getCheckedRadioButtonId() == R.id.rbCropYes) {
                            takePhoto.onPickFromGalleryWithCrop(imageUri, buildCropOptions());
                        } else {
                            takePhoto.onPickFromGallery();
                        }
                    }
                }
                break;
            case 2:
                // A capture writes to the new file's Uri, cropping it first when cropping is
                // chosen.
                if (cropRadioGroup.getCheckedRadioButtonId() == R.id.rbCropYes) {
                    takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions());
                } else {
                    takePhoto.onPickFromCapture(imageUri);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 配置TakePhoto参数
     *
     * @param takePhoto
     */
    private void configTakePhoto(com.jph.takephoto.app.TakePhoto takePhoto) {
        com.jph.takephoto.model.TakePhotoOptions.Builder builder = new com.jph.takephoto.model.TakePhotoOptions.Builder();
        // Options start from the builder defaults, and only the in-app gallery and image
        // correction are switched on when selected.
        if (pickToolRadioGroup.getCheckedRadioButtonId() == R.id.rbPickWithOwn) {
            builder.setWithOwnGallery(true);
        }

        if (correctToolRadioGroup.getCheckedRadioButtonId() == R.id.rbCorrectYes) {
            builder.setCorrectImage(true);
        }
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 配置压缩参数
     */
    private void configCompress(com.jph.takephoto.app.TakePhoto takePhoto) {
        // With compression off, null and false are passed so that a setting from an earlier click
        // does not carry over.
        if (compressRadioGroup.getCheckedRadioButtonId() != R.id.rbCompressYes) {
            takePhoto.onEnableCompress(null, false);
            return;
        }
        // All three fields must hold integers whenever compression is on.
        int maxSize = Integer.parseInt(sizeEditText.getText().toString());
        int width = Integer.parseInt(widthPxEditText.getText().toString());
        int height = Integer.parseInt(heightPxEditText.getText().toString());

        boolean showProgressBar = showProgressRadioGroup.getCheckedRadioButtonId() == R.id.rbShowYes;
        boolean enableRawFile = rawFileRadioGroup.getCheckedRadioButtonId() == R.id.rbRawYes;

        com.jph.takephoto.compress.CompressConfig config;
        // The in-app compressor takes one pixel limit, the larger side: width 800 and height 600
        // give 800. The Luban branch keeps width and height separate.
        if (compressToolRadioGroup.getCheckedRadioButtonId() == R.id.rbCompressWithOwn) {
            config = new com.jph.takephoto.compress.CompressConfig.Builder()
                    .setMaxSize(maxSize)
                    .setMaxPixel(width >= height ? width : height)
                    .enableReserveRaw(enableRawFile)
                    .create();
        } else {
            config = com.jph.takephoto.compress.CompressConfig.ofLuban(new com.jph.takephoto.model.LubanOptions.Builder()
                    .setMaxHeight(height)
                    .setMaxWidth(width)
                    .setMaxSize(maxSize)
                    .create());
            // In this branch the keep-raw flag is set on the finished config, matching the builder
            // option used in the other branch.
            config.enableReserveRaw(enableRawFile);
        }

        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private com.jph.takephoto.model.CropOptions buildCropOptions() {
        // Returns null when cropping is off; onClick calls this only after checking that cropping
        // is chosen.
        if (cropRadioGroup.getCheckedRadioButtonId() != R.id.rbCropYes) {
            return null;
        }
        int height = Integer.parseInt(cropHeightEditText.getText().toString());
        int width = Integer.parseInt(cropWidthEditText.getText().toString());

        boolean withOwnCrop = cropToolRadioGroup.getCheckedRadioButtonId() == R.id.rbCropOwn;

        com.jph.takephoto.model.CropOptions.Builder builder = new com.jph.takephoto.model.CropOptions.Builder();
        // Aspect mode passes width and height as a ratio, for example 16 and 9, while the other
        // mode passes them as the output size in pixels.
        if (cropSizeRadioGroup.getCheckedRadioButtonId() == R.id.rbAspect) {
            builder.setAspectX(width).setAspectY(height);
        } else {
            builder.setOutputX(width).setOutputY(height);
        }

        builder.setWithOwnCrop(withOwnCrop);
        return builder.create();
    }
}
