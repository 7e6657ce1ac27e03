/*
 * Static helpers for package and version details, app cache size and clearing, and user fields
 * kept in SharedPrefs. Each user accessor builds a fresh SharedPrefs from the context and reads or
 * writes one key, so values carry between calls only through that store. setStartTime and
 * setEndTime work as a pair: writing the end adds the seconds since the stored start to a running
 * total that getTime reads.
 */
package student.gotoschool.com.pad.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;

/**
 * <b>功能：</b>UserUtil<br>
 */
public final class UserUtil {

    private UserUtil() {

    }

    /**
     * A null context or an unknown package gives null; GET_META_DATA asks for the metaData bundle
     * to be filled.
     */
    public static ApplicationInfo getAppInfo(Context context) {

        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static Bundle getMetaData(Context context) {
        ApplicationInfo info = getAppInfo(context);
        if (info == null) {
            // An empty Bundle is returned only when no ApplicationInfo could be read.
            return new Bundle();
        }
        return info.metaData;
    }

    /**
     * 获取{@link PackageInfo}
     */
    public static PackageInfo getPackageInfo(Context context) {

        if (context == null) {
            return null;
        }

        try {
            // Flags 0 asks for only the basic package fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    @SuppressWarnings("unused")
    public static PackageInfo getPackageInfoByName(Context context, String name) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(
                    name, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取包名
     */
    public static String getPackageName(Context context) {
        // getPackageInfo returns null for a null context, so this method and the version helpers
        // need a non-null context.
        return getPackageInfo(context).packageName;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionLabel(Context context) {
        // Joins a fixed prefix, "v", the versionName and the versionCode in parentheses: name
        // "1.2" with code 5 ends in "v1.2(5)".
        return "去上学v" + getPackageInfo(context).versionName + "(" + getVersionCode(context) + ")";
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }


    /**
     * 获取应用标签
     */
    public static String getAppLabel(Context context) {
        try {
            // A missing label resource gives an empty string.
            return context.getString(context.getApplicationInfo().labelRes);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public static String getCacheSize(Context context) {
        long number = 0;
        // Adds the internal cache directory and the StorageDirs app directory, and Formatter turns
        // the byte total into a localized readable size.
        number += FileUploadUtils.getFileSize(context.getCacheDir());
        number += FileUploadUtils.getFileSize(StorageDirs.getAppDir(context));
        return Formatter.formatFileSize(context, number);
    }

    public static boolean clearCache(Context context) {
        // Three directories are cleared, but the returned result reflects only the app directory.
        FileUploadUtils.clearDirectory(context.getCacheDir());
        File cacheDir = new File(Environment.getExternalStorageDirectory().getPath() + "/swt");
        FileUploadUtils.clearDirectory(cacheDir);

        return FileUploadUtils.clearDirectory(StorageDirs.getAppDir(context));
    }

    /**
     * 当前时间的秒
     *
     * @return
     */
    public static long currentTimeSeconds() {
        // Integer division drops the leftover milliseconds: 1500 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    public static String getUserId(Context context) {
        // The cast requires the stored "id" to be a String; "0" is returned when nothing is
        // stored.
        return (String) new SharedPrefs(context).get("id", "0");
    }

    public static String getToken(Context context) {
        return (String) new SharedPrefs(context).get("token", "");
    }

    public static String getUserName(Context context) {
        // Two spaces are returned when no name is stored.
        return (String) new SharedPrefs(context).get("name", "  ");
    }

    public static void setUserName(Context context, String name) {
        new SharedPrefs(context).put("name", name);
    }

    public static void setUserEname(Context context, String ename) {
        new SharedPrefs(context).put("ename", ename);
    }

    public static String getUserEname(Context context) {
        return (String) new SharedPrefs(context).get("ename", "  ");
    }

    public static void setAvatar(Context context, String avatar) {
        new SharedPrefs(context).put("avatar", avatar);
    }

    public static String getAvatar(Context context) {
        return (String) new SharedPrefs(context).get("avatar", "");
    }

    public static void setSchool(Context context, String school) {
        new SharedPrefs(context).put("school", school);
    }

    public static String getSchool(Context context) {
        return (String) new SharedPrefs(context).get("school", "");
    }

    /**
     * 存储当前开始的秒
     *
     * @param context
     * @param start
     */
    public static void setStartTime(Context context, long start) {
        // Stored under "star", the key that getStart reads.
        new SharedPrefs(context).put("star", start);
    }

    /**
     * 存储当前结束的秒
     *
     * @param context
     * @param end
     */
    public static void setEndTime(Context context, long end) {
        // "end" must be stored first because getEnd reads it back. The interval is added to the
        // running total, e.g. start 100, end 160, old total 30 gives 90. Without an earlier
        // setStartTime, start reads as 0 and the whole end value is added.
        new SharedPrefs(context).put("end", end);
        long timeOld = getTime(context);
        long time = getEnd(context) - getStart(context) + timeOld;
        setTime(context, time);
    }

    public static void setTime(Context context, long time) {
        new SharedPrefs(context).put("time", time);
    }

    public static long getTime(Context context) {
        // Gives 0 when nothing is stored; the stored value must be a Long for the cast to succeed.
        return (long) new SharedPrefs(context).get("time", 0L);
    }

    public static long getStart(Context context) {
        return (long) new SharedPrefs(context).get("star", 0L);
    }

    public static long getEnd(Context context) {
        return (long) new SharedPrefs(context).get("end", 0L);
    }

}
