// Replaces the maker's helper library android.Wei, which cannot be had: resource look-up by name.
package android.Wei;

import android.content.Context;

public class ResOper {
	/**
	 * 按名称取资源id，没有时返回0
	 */
	public static int getResourceId(Context context, String Name, String Type, String PackageName) {
		return context.getResources().getIdentifier(Name, Type, PackageName);
	}
}
