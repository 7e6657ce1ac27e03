package student.gotoschool.com.pad.util;

import android.content.Context;

/**
 * The stored profile of the logged-in student, kept apart from the app's other settings.
 */
public class StudentPrefs extends SharedPrefs {

    private static StudentPrefs instance;

    private StudentPrefs(Context context) {
        super(context, "student");
    }

    public static synchronized StudentPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new StudentPrefs(context.getApplicationContext());
        }
        return instance;
    }
}
