/*
 * Stand-in for TakePhoto (com.jph.takephoto, not served by any reachable registry), written from
 * the app's calls. It starts the platform's picker (ACTION_PICK / ACTION_GET_CONTENT) or camera
 * (ACTION_IMAGE_CAPTURE into the given file, asking for the camera permission first), and from the
 * result makes a real image file: a picked image's bytes are copied into the cache dir; cropping
 * (centre crop to the aspect ratio or output size) writes the given output file; compressing scales
 * into the bounds and lowers the JPEG quality until the size fits. The activity hands on its
 * activity and permission results.
 */
package com.jph.takephoto.app;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * TakePhoto here is a class that is built directly with an activity and a listener; in the
 * TakePhoto library, TakePhoto is an interface, and TakePhotoImpl implements it.
 */
public class TakePhoto {

    /** The activity's side: told the outcome of each pick or capture. */
    public interface TakeResultListener {

        void onTakeSuccess(TResult result);

        void onTakeFail(TResult result, String msg);

        void onTakeCancel();
    }

    private static final int PICK = 0x7701;
    private static final int CAPTURE = 0x7702;
    private static final int CAMERA_PERMISSION = 0x7703;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private int limit;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The options are ignored here. The library applies them to later picks and captures, for
     * instance to use its own gallery or to correct the rotation of taken images.
     */
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    /** Compress each taken image with config (null: no compression); no progress dialog is shown. */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    public void onPickMultiple(int limit) {
        // Several images are picked through the platform's document picker, with multiple
        // selection allowed when limit is above 1. The library instead opens its own album screen,
        // where the user picks up to limit images.
        pick(Intent.ACTION_GET_CONTENT, limit, null, null);
    }

    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(Intent.ACTION_GET_CONTENT, limit, null, options);
    }

    public void onPickFromDocuments() {
        pick(Intent.ACTION_GET_CONTENT, 1, null, null);
    }

    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        pick(Intent.ACTION_GET_CONTENT, 1, outPutUri, options);
    }

    public void onPickFromGallery() {
        pick(Intent.ACTION_PICK, 1, null, null);
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(Intent.ACTION_PICK, 1, outPutUri, options);
    }

    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
            return;
        }
        capture();
    }

    private void pick(String action, int limit, Uri outPutUri, CropOptions options) {
        this.limit = limit;
        this.outPutUri = outPutUri;
        cropOptions = options;
        Intent intent = Intent.ACTION_PICK.equals(action)
                ? new Intent(action).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                : new Intent(action).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, PICK);
    }

    private void capture() {
        limit = 1;
        Uri target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(outPutUri.getPath()));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CAPTURE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CAMERA_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            capture();
        } else {
            listener.onTakeFail(null, "没有相机权限");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK && requestCode != CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onTakeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == CAPTURE) {
                images.add(take(new File(outPutUri.getPath())));
            } else {
                ClipData clip = data.getClipData();
                if (clip == null) {
                    images.add(take(copy(data.getData(), 0)));
                }
                for (int i = 0; clip != null && i < clip.getItemCount() && i < limit; i++) {
                    images.add(take(copy(clip.getItemAt(i).getUri(), i)));
                }
            }
        } catch (IOException | RuntimeException e) {
            listener.onTakeFail(images.isEmpty() ? null : new TResult(images), e.toString());
            return;
        }
        listener.onTakeSuccess(new TResult(images));
    }

    /** Copies a picked image into the cache dir. */
    private File copy(Uri uri, int index) throws IOException {
        File file = new File(activity.getCacheDir(), "takephoto/" + System.currentTimeMillis() + "_" + index + ".jpg");
        file.getParentFile().mkdirs();
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /** Crops (into the output file; for several picks, beside it) and compresses one image. */
    private TImage take(File file) throws IOException {
        if (cropOptions != null) {
            File out = new File(outPutUri != null ? outPutUri.getPath()
                    : new File(activity.getCacheDir(), "takephoto/crop_" + file.getName()).getPath());
            crop(file, out);
            file = out;
        }
        if (compressConfig == null) {
            return new TImage(file.getPath(), null);
        }
        File out = new File(activity.getCacheDir(), "takephoto/compress_" + file.getName());
        out.getParentFile().mkdirs();
        Bitmap bitmap = decode(file, compressConfig.maxWidth, compressConfig.maxHeight);
        float scale = 1;
        if (compressConfig.maxWidth > 0 && compressConfig.maxHeight > 0) {
            scale = Math.min(1, Math.min((float) compressConfig.maxWidth / bitmap.getWidth(),
                    (float) compressConfig.maxHeight / bitmap.getHeight()));
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        for (int quality = 90; ; quality -= 10) {
            write(bitmap, out, quality);
            if (compressConfig.maxSize <= 0 || out.length() <= compressConfig.maxSize || quality <= 10) {
                break;
            }
        }
        if (!compressConfig.reserveRaw) {
            file.delete();
        }
        return new TImage(file.getPath(), out.getPath());
    }

    /** Centre crop to the output size's (or else the aspect's) ratio, then scale to the output size. */
    private void crop(File in, File out) throws IOException {
        // Cropping happens with no screen. The image is centre-cropped to the ratio and scaled to
        // the output size. In the library, the user crops the image by hand in its own crop tool
        // or in the system's.
        Bitmap bitmap = decode(in, 0, 0);
        int ratioX = cropOptions.outputX > 0 ? cropOptions.outputX : cropOptions.aspectX;
        int ratioY = cropOptions.outputY > 0 ? cropOptions.outputY : cropOptions.aspectY;
        if (ratioX > 0 && ratioY > 0) {
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratioX / ratioY);
            int height = Math.min(bitmap.getHeight(), bitmap.getWidth() * ratioY / ratioX);
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                    Math.max(1, width), Math.max(1, height));
        }
        if (cropOptions.outputX > 0 && cropOptions.outputY > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, cropOptions.outputX, cropOptions.outputY, true);
        }
        out.getParentFile().mkdirs();
        write(bitmap, out, 90);
    }

    /** Decodes an image, subsampled to about the bounds given (0: full size). */
    private static Bitmap decode(File file, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        read(file, options);
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0
                && (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = read(file, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        return bitmap;
    }

    private static Bitmap read(File file, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static void write(Bitmap bitmap, File file, int quality) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
