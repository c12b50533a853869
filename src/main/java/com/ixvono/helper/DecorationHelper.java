/*
 * Builds a RecyclerView horizontal divider of fixed thickness in the app's divider color, and
 * makes an activity draw behind transparent status and navigation bars.
 */
package com.ixvono.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.ui.util.DensityUtils;
import com.ixvono.R;
import com.obdanor.web.view.FlexibleDividerDecoration;
import com.obdanor.web.view.HorizontalDividerItemDecoration;

public class DecorationHelper {

    public static RecyclerView.ItemDecoration createDivider(Context context, int dividerDp) {
        // The thickness is one dp in pixels times dividerDp, so the rounding of 1dp gets scaled.
        // For example, if 1dp is 3 px, a dividerDp of 2 gives 6 px.
        final int dividerWidth = DensityUtils.dp2px(context, 1) * dividerDp;
        // Returns the same size for every item position.
        FlexibleDividerDecoration.SizeProvider dividerProvider = new FlexibleDividerDecoration.SizeProvider() {
            @Override
            public int getSize(int i, RecyclerView recyclerView) {
                return dividerWidth;
            }
        };

        return new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(context)
                .color(context.getResources().getColor(R.color.divider))
                .sizeProvider(dividerProvider).build();
    }

    public static void setTransparentStatusBar(Activity activity) {
        // The bar-color setters need API 21. On older devices the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.setStatusBarColor(Color.TRANSPARENT);

            // This call replaces the flags set above. The final visibility is LAYOUT_FULLSCREEN
            // plus LIGHT_STATUS_BAR, without the HIDE_NAVIGATION and STABLE layout flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

}
