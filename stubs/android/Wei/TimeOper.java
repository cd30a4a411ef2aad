// Replaces the maker's helper library android.Wei, which cannot be had: dates.
package android.Wei;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeOper {
	/**
	 * 今天的日期，如20261216
	 */
	public static int getNowIntDate() {
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}
}
