/*
 * Supplies ThemeProvider values by looking up resources through the stored Context on each call,
 * with a fixed black divider and zero elevation. Nothing is cached, so every getter reads
 * resources again and needs a Context that is still usable.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.jd.lib.quanotor.R;

/**
 * A default implementation of {@link ThemeProvider} interface
 * Retrieves icons and colors from the app resources
 *
 */
public class DefaultThemeProvider implements ThemeProvider {
    /**
     * Held strongly for the provider's whole lifetime, so passing an Activity ties the provider to
     * that Activity, while an application Context avoids that.
     */
    private Context context;

    public DefaultThemeProvider(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getBackIcon() {
        return context.getResources().getDrawable(R.drawable.jdpay_fw_selector_titlebar_back);
    }

    @Override
    public int getPrimaryColor() {
        return context.getResources().getColor(R.color.jdpay_acty_bg_color);
    }

    @Override
    public int getAccentColor() {
        return context.getResources().getColor(R.color.jdpay_swipe_yellow);
    }

    @Override
    public Drawable getNextIcon() {
        return context.getResources().getDrawable(R.drawable.jdpay_res_order_detail_arrow);
    }

    @Override
    public int getTextColor() {
        return context.getResources().getColor(R.color.jdpay_black_333333);
    }

    @Override
    public Drawable getLogoDrawable() {
        return context.getResources().getDrawable(R.color.jdpay_acty_bg_color);
    }

    @Override
    public int getDividerColor() {
        return Color.BLACK;
    }

    @Override
    public int getElevation() {
        return 0;
    }
}
