// Replaces the maker's helper library android.Wei, which cannot be had. The app's own text decoding
// is not rebuilt: decode hands its input back unchanged, and the shipped database holds plain text.
package android.Wei;

public class Base {
	public static String decode(String Str) {
		return Str;
	}
}
