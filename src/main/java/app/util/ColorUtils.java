package app.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

public class ColorUtils {
	public static final int MEDIUM_ALPHA = Float.valueOf(60 * 255f / 100).intValue(); // 60% opacity

	@ColorInt
	public static int withAlpha(@ColorInt int color, float ratio) {
		int alpha = Math.round(Color.alpha(color) * ratio);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		return Color.argb(alpha, red, green, blue);
	}

	/**
	 * Convert a 4 char hex color to a 7 char color (RGB fully qualified)
	 * <br>
	 * For example, converts #F00 to #FF0000
	 * <br>
	 * <br>
	 * <ul>
	 * <li>4 character hex: #RGB</li>
	 * <li>7 character hex: #RRGGBB</li>
	 * </ul>
	 * @param shortHex shorthand for a hex color
	 * @return the expanded color, or the input unchanged if it is not 4 characters long
	 */
	public static String expandShortHex(String shortHex) {
		return (shortHex.length() == 4) ? shortHex.replaceFirst("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])",
				"#$1$1$2$2$3$3") : shortHex;
	}

	@ColorInt
	public static int resolveThemeColor(Context context, @AttrRes int attributeId) {
		TypedValue typedValue = new TypedValue();
		context.getTheme().resolveAttribute(attributeId, typedValue, true);
		return typedValue.data;
	}

	/**
	 * Calculate an approximate luminance of a color.
	 * <p>
	 * L = (0.2126 * R + 0.7152 * G + 0.0722 * B) / 255, using the 8 bit channel values
	 * without gamma correction.
	 *
	 * @param color Source color
	 * @return The luminance of the color, between 0 and 1
	 */
	public static float getLuminance(@ColorInt int color) {
		float r = Color.red(color);
		float g = Color.green(color);
		float b = Color.blue(color);
		return (0.2126f * r + 0.7152f * g + 0.0722f * b) / 255f;
	}
	@ColorInt
	public static int withOpacity(@ColorInt int color, float opacity) {
		int green = Color.green(color);
		int blue = Color.blue(color);
		int red = Color.red(color);
		int alpha = Math.round(255.0f * opacity);
		return Color.argb(alpha, red, green, blue);
	}

	/**
	 * Determine if white or black text would have higher contrast over the background
	 * @param color Background color
	 * @return The contrasting color to the background
	 */
	@ColorInt
	public static int getContrastingTextColor(@ColorInt int color) {
		if (getLuminance(color) > 0.75f) {
			return Color.BLACK;
		}
		return Color.WHITE;
	}
}
