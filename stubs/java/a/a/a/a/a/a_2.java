// Stand-in for the helper library's stored settings: strings in the default SharedPreferences.
package a.a.a.a.a;

import android.content.Context;
import android.preference.PreferenceManager;

public class a_2 {
    public static String b(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void a(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
