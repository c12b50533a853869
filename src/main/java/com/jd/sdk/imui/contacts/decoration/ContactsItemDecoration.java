/*
 * Draws a thin divider line under contact rows in a RecyclerView, starting 15dp in from the left
 * edge. getItemOffsets reserves a 1-pixel strip below each row, except where the next row has a
 * different view type. onDraw then paints the divider only into rows whose bottom decoration
 * height is positive, so the two methods must agree on that height. The color is read from a
 * resource once, at construction.
 */
package com.jd.sdk.imui.contacts.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;

public class ContactsItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerHeight = 1;

    private final int marginLeft;
    private final Rect mBounds = new Rect();
    private final GradientDrawable mDivider = new GradientDrawable();

    public ContactsItemDecoration(Context context) {
        mDivider.setColor(context.getResources().getColor(R.color.base_color_surface_border));
        // Converts 15dp to pixels using the screen density. For example, at density 2.0 this gives
        // 30px, and every divider starts that far right of the left bound.
        marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // pos is NO_POSITION (-1) for a view being removed; such a row skips the type lookup and
        // keeps its divider.
        final int pos = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // The pos + 1 bound sends the last row to the else branch, so it always gets a divider.
        // For example, with 5 items and pos 4, 5 > 5 is false, so the offset is 1.
        if (pos != RecyclerView.NO_POSITION && adapter.getItemCount() > pos + 1) {
            // no divider between items of different view types
            final int shouldHaveDivider = adapter.getItemViewType(pos) != adapter.getItemViewType(pos + 1) ? 0 : 1;
            outRect.set(0, 0, 0, shouldHaveDivider);
        } else {
            outRect.set(0, 0, 0, 1);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        // save/restore undoes the padding clip below, so later decorations and drawing are not
        // clipped.
        c.save();
        final int left;
        final int right;
        // With clipToPadding, dividers span between the horizontal paddings and the canvas is
        // clipped to the padded area. Otherwise they run the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adds translationY so the divider moves with its row during item animations.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top;

            int bottomDecorationHeight = parent.getLayoutManager().getBottomDecorationHeight(child);
            // Rows that getItemOffsets gave a zero bottom offset are skipped. For the rest, the
            // divider fills exactly the reserved strip from bottom minus its height up to bottom.
            if (bottomDecorationHeight > 0) {
                top = bottom - bottomDecorationHeight;
                mDivider.setBounds(left + marginLeft, top, right, bottom);
                mDivider.draw(c);
            }
        }
        c.restore();
    }
}
