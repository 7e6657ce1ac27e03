/*
 * Wraps one private SharedPreferences file, named "qsx" by default, or by name for subclasses. put
 * picks the editor method from the value's runtime type, and get picks the getter from the
 * default's type. A value must therefore be read back with a default of the same type: after
 * put("count", 3), get("count", 0) returns 3, but get("count", "") throws ClassCastException.
 */
package student.gotoschool.com.pad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store. A value is stored with its own type, and read back with the type of
 * the default that is passed to {@link #get(String, Object)}.
 */
public class SharedPrefs {

    private final SharedPreferences preferences;

    public SharedPrefs(Context context) {
        this(context, "qsx");
    }

    protected SharedPrefs(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Only Integer, Long, Boolean and Float keep their type. Any other object is stored as its
        // toString, so a Double 1.5 comes back as the String "1.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value is written as a null string, which SharedPreferences treats as removing
            // the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so an immediate get
        // sees the new value.
        editor.apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        // A String or null default falls through to here, so get("k", null) returns null for a
        // missing key.
        return preferences.getString(key, (String) defaultValue);
    }
}
