package app.util;

import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.weldaza.horizonfitnesscenter.R;

public class ButtonStyler {

    /**
     * This method will determine the most accessible foreground color when setting background
     * color.
     * @param button
     * @param backgroundColor
     */
    public static void setButtonColor(Button button, @ColorInt int backgroundColor) {
        int backgroundContrastingTextColor = backgroundColor == ContextCompat.getColor(button.getContext(), R.color.brandColor) ?
            ContextCompat.getColor(button.getContext(), R.color.brandContrastingColor) :
            ColorUtils.getContrastingTextColor(backgroundColor);

        button.setTextColor(backgroundContrastingTextColor);
        button.setBackgroundColor(backgroundColor);
    }


}
