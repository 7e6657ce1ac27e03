package student.gotoschool.com.pad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.af;
import android.support.annotation.ag;
import android.support.annotation.au;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.f_2;
import com.bumptech.glide.g_2;

import java.io.File;

/**
 * Glide 使用帮助类
 */

public final class GlideHelper {

    private GlideHelper() {
    }

    @af
    public static f_2 get(@af Context context) {
        return f_2.b(context);
    }

    @af
    public static AppRequestManager with(@af Context context) {
        return (AppRequestManager) f_2.c(context);
    }

    @af
    public static AppRequestManager with(@af Activity activity) {
        return (AppRequestManager) f_2.a(activity);
    }

    @af
    public static AppRequestManager with(@af FragmentActivity activity) {
        return (AppRequestManager) f_2.a(activity);
    }

    @af
    public static AppRequestManager with(@af Fragment fragment) {
        return (AppRequestManager) f_2.a(fragment);
    }

    @af
    @Deprecated
    public static AppRequestManager with(@af android.app.Fragment fragment) {
        return (AppRequestManager) f_2.a(fragment);
    }

    @af
    public static AppRequestManager with(@af View view) {
        return (AppRequestManager) f_2.a(view);
    }

    /**
     * Returns the default Glide photo cache dir.
     *
     * @param context The context.
     * @return The default Glide cache dir
     */
    @ag
    public static File getPhotoCacheDir(@af Context context) {
        return f_2.a(context);
    }

    /**
     * Returns a sub-dir with the given name in the default Glide photo cache dir.
     *
     * @param context The context.
     * @param cacheName The name of sub-dir, which you want to put the cached files.
     * @return The default Glide photo cache sub-dir.
     */
    @ag
    public static File getPhotoCacheSubDir(@af Context context, @af String cacheName) {
        return f_2.a(context, cacheName);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @au
    public static void init(f_2 glide) {
        f_2.a(glide);
    }

    @SuppressLint("VisibleForTests")
    @au
    public static void init(@af Context context, @af g_2 builder) {
        f_2.a(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @au
    public static void tearDown() {
        f_2.a();
    }

}
