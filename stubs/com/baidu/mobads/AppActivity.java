// Stand-in for the Baidu ad SDK's landing-page activity, which is not rebuilt here: there is no
// landing page, so the title bar theme is taken and not used.
package com.baidu.mobads;

public class AppActivity {
	public enum ActionBarColorTheme {
		ACTION_BAR_RED_THEME
	}

	public static void setActionBarColorTheme(ActionBarColorTheme colorTheme) {
	}
}
