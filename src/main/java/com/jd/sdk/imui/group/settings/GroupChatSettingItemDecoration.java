/*
 * Adds spacing and dividers to the group settings RecyclerView according to each row's Setting.
 * Section-starting rows (MEMBER, NAME, NICKNAME, QUIT) get a 10dp gap above and below. Grouped
 * rows (NOTICE, MANAGEMENT, SHOW_MEMBER_NAME, TOP, SHIELD) get a 1-pixel gap above, which onDraw
 * fills with the divider drawable. HEADER gets no spacing. Both passes find the Setting through
 * the row's adapter position in the MultiTypeAdapter's item list.
 */
package com.jd.sdk.imui.group.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.model.Setting;
import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;

class GroupChatSettingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Measured in pixels, not dp, and shared by the offset and drawing code so the gap and the
     * line match.
     */
    private final int mDividerHeight = 1;
    private final Drawable mDivider;
    private final int mSectionGap;

    GroupChatSettingItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.dd_shape_divider_line_1dp);
        // 10dp converted to pixels for the current screen; at density 3.0 this is 30 px, and the
        // cast truncates any fraction.
        mSectionGap = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10,
                context.getResources().getDisplayMetrics());
    }

    @Nullable
    private Setting getSetting(@NonNull View view, @NonNull RecyclerView parent) {
        // getChildAdapterPosition gives NO_POSITION for views without a current adapter position,
        // such as rows being removed.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) {
            return null;
        }
        MultiTypeAdapter adapter = (MultiTypeAdapter) parent.getAdapter();
        if (adapter == null) {
            return null;
        }
        // The catch turns a non-SettingItem entry or an out-of-range position into null, and such
        // rows get no spacing or divider.
        try {
            return ((SettingItem) adapter.getItems().get(pos)).setting;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        Setting currSetting = getSetting(view, parent);
        if (currSetting == null) {
            return;
        }

        int top = 0;
        int bottom = 0;
        switch (currSetting) {
            case HEADER:
                break;
            case MEMBER:
            case NAME:
            case NICKNAME:
            case QUIT:
                // Offsets of adjacent rows add up. For example, MEMBER followed by NAME leaves
                // 10dp plus 10dp, or 20dp, between them.
                top = mSectionGap;
                bottom = mSectionGap;
                break;
            case NOTICE:
            case MANAGEMENT:
            case SHOW_MEMBER_NAME:
            case TOP:
            case SHIELD:
                top = mDividerHeight;
                break;
            default:
                // Settings not listed return without touching outRect, so they keep whatever
                // offsets it already holds.
                return;
        }

        // HEADER reaches this point with both values at 0.
        outRect.top = top;
        outRect.bottom = bottom;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        // Only attached children are visited, so dividers are drawn just for rows currently laid
        // out.
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            Setting currSetting = getSetting(view, parent);
            if (currSetting == null) {
                continue;
            }

            switch (currSetting) {
                case HEADER:
                case MEMBER:
                case NAME:
                case NICKNAME:
                case QUIT:
                    break;
                case NOTICE:
                case MANAGEMENT:
                case SHOW_MEMBER_NAME:
                case TOP:
                case SHIELD:
                    // draw the divider just above the item
                    mDivider.setBounds(
                            parent.getLeft(),
                            view.getTop() - mDividerHeight,
                            parent.getRight(),
                            view.getTop());
                    mDivider.draw(c);
                    break;
            }
        }
    }
}
