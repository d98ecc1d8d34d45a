/*
 * Reads and writes boolean flags in the private "gsdk_privacy" preferences file, looked up again
 * from the given Context on every call.
 */
package g.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The privacy module's answers, kept in SharedPreferences.
 */
public class PrivacySpUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("gsdk_privacy", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, Context context, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        // apply() writes to disk in the background, but the in-memory value is visible at once to
        // a following getBoolean.
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
