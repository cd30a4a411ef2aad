// Replaces the maker's helper library android.Wei, which cannot be had: the app's shared preferences.
package android.Wei;

import android.content.Context;

public class PreferencesOper {
	public static String GetPreferences(Context context, String Key, String DefaultValue) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(Key, DefaultValue);
	}

	public static void SetPreferences(Context context, String Key, String Value) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(Key, Value).commit();
	}
}
