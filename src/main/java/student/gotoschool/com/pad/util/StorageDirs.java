package student.gotoschool.com.pad.util;

import android.content.Context;

import java.io.File;

public class StorageDirs {

    /**
     * The app's own folder for the files it keeps (external when mounted).
     */
    public static File getAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
