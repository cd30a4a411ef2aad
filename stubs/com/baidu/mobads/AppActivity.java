// Stand-in for the Baidu ad SDK's landing-page activity: it only keeps the chosen title bar theme.
package com.baidu.mobads;

public class AppActivity {
	public enum ActionBarColorTheme {
		ACTION_BAR_RED_THEME
	}

	private static ActionBarColorTheme theme;

	public static void setActionBarColorTheme(ActionBarColorTheme colorTheme) {
		theme = colorTheme;
	}
}
