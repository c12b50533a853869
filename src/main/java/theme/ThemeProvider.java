package theme;

import android.graphics.drawable.Drawable;

/**
 * Interface used for providing the drawables and colors of a theme
 *
 */
public interface ThemeProvider {
    /**
     * @return A drawable suitable as a 'Back' icon
     */
    Drawable getBackIcon();

    /**
     * Colors are returned as int values.
     */
    int getPrimaryColor();

    int getDividerColor();

    int getAccentColor();

    Drawable getNextIcon();

    int getTextColor();

    /**
     * Elevation is an int; the default provider returns 0.
     */
    int getElevation();

    Drawable getLogoDrawable();
}
