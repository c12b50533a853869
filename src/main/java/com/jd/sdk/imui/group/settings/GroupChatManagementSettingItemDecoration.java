/*
 * Adds spacing and separator lines between rows of the group management settings list, based on
 * which Setting each row holds. A shared lookup maps a child view to its adapter position and then
 * to that row's SettingItem setting. getItemOffsets uses it to reserve space above a row, and
 * onDraw uses it to paint a one-pixel divider into that reserved space for the rows that get one.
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

import com.jd.sdk.imui.group.settings.model.Setting;
import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;

class GroupChatManagementSettingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height in pixels of the drawn divider. It matches the 1-pixel top inset given to FORBID_ALL
     * and SEARCH rows, so the line exactly fills that gap.
     */
    private final int mDividerHeight = 1;
    private final Drawable mDivider;
    private final int mSectionGap;

    GroupChatManagementSettingItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.dd_base_line_divider);

        // Converts 10dp to pixels for the current screen, and the cast truncates the result. For
        // example, 10dp at density 3.0 gives 30px.
        mSectionGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                context.getResources().getDisplayMetrics());
    }

    @Nullable
    private Setting getSetting(@NonNull View view, @NonNull RecyclerView parent) {
        final int position = parent.getChildAdapterPosition(view);
        // Views that are being removed or are not yet bound have no adapter position, so they get
        // no offset and no divider.
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }

        final MultiTypeAdapter adapter = (MultiTypeAdapter) parent.getAdapter();
        if (adapter == null) {
            return null;
        }

        final Setting setting;
        // Any failure while reading the item, such as an index outside the list or an item that is
        // not a SettingItem, is treated as "no setting" instead of breaking layout or drawing.
        try {
            setting = ((SettingItem) adapter.getItems().get(position)).setting;
        } catch (Exception e) {
            return null;
        }
        return setting;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        final Setting setting = getSetting(view, parent);
        if (setting == null) {
            return;
        }

        final int topInset;
        switch (setting) {
            case FORBID_ALL:
            case SEARCH:
                topInset = 1;
                break;
            case TRANSFER:
            case DISBAND:
                // Marks a section break with a blank gap and no line, since onDraw draws nothing
                // for these settings.
                topInset = mSectionGap;
                break;
            case INVITE:
            case VERIFICATION:
                topInset = 0;
                break;
            // Any setting not listed above leaves outRect untouched, so that row gets no extra
            // spacing.
            default:
                return;
        }

        outRect.top = topInset;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            final Setting setting = getSetting(child, parent);
            if (setting == null) {
                continue;
            }

            switch (setting) {
                case FORBID_ALL:
                case SEARCH:
                    // Fills the strip from one pixel above the child's top down to its top, which
                    // is the 1-pixel inset reserved in getItemOffsets, across the parent's
                    // left-to-right span.
                    mDivider.setBounds(parent.getLeft(), child.getTop() - mDividerHeight,
                            parent.getRight(), child.getTop());
                    mDivider.draw(c);
                    break;
                case INVITE:
                case VERIFICATION:
                case TRANSFER:
                case DISBAND:
                default:
                    // do nothing
                    break;
            }
        }
    }
}
