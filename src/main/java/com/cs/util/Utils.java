package com.cs.util;

import java.awt.Font;

public class Utils {
	/**
	 * Style names indexed by Font style: PLAIN, BOLD, ITALIC, BOLD|ITALIC.
	 */
	public static final String[] FONT_STYLES = {"Plain", "Bold", "Italic", "Bold Italic"};

	/**
	 * Name, style and size, such as "Dialog, Bold, 12".
	 */
	public static String fontToString(Font font) {
		return font.getName() + ", " + FONT_STYLES[font.getStyle()] + ", " + font.getSize();
	}
}
