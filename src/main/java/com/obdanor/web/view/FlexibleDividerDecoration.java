package com.obdanor.web.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the list dividers (HorizontalDividerItemDecoration): per position a divider is
 * drawn from a drawable, a paint or a colour, with a size, unless the visibility provider hides
 * it. The subclass says where the divider stands (getDividerBound) and what space it takes
 * (setItemOffsets).
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SIZE = 2;

    protected PaintProvider paintProvider;
    protected ColorProvider colorProvider;
    protected DrawableProvider drawableProvider;
    protected SizeProvider dimensionProvider;
    protected SizeProvider fallbackDimensionProvider;
    protected VisibilityProvider visibilityProvider;
    protected boolean showLastDivider;
    protected boolean positionInsideItem;
    private final Paint paint = new Paint();

    protected FlexibleDividerDecoration(BaseBuilder<?> builder) {
        paintProvider = builder.paintProvider;
        colorProvider = builder.colorProvider;
        drawableProvider = builder.drawableProvider;
        dimensionProvider = builder.sizeProvider;
        visibilityProvider = builder.visibilityProvider;
        showLastDivider = builder.showLastDivider;
        positionInsideItem = builder.positionInsideItem;
        if (paintProvider == null && colorProvider == null && drawableProvider == null) {
            final int color = ContextCompat.getColor(builder.context, android.R.color.darker_gray);
            colorProvider = (position, parent) -> color;
        }
        fallbackDimensionProvider = (position, parent) -> DEFAULT_SIZE;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isHidden(position, itemCount, parent)) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            if (drawableProvider != null) {
                Drawable drawable = drawableProvider.getDrawable(position, parent);
                drawable.setBounds(bounds);
                drawable.draw(c);
            } else if (paintProvider != null) {
                c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paintProvider.getPaint(position, parent));
            } else {
                paint.setColor(colorProvider.dividerColor(position, parent));
                paint.setStrokeWidth(dimensionProvider != null ? dimensionProvider.getSize(position, parent) : DEFAULT_SIZE);
                if (bounds.height() > 0) {
                    c.drawRect(bounds, paint);
                } else {
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null || isHidden(position, adapter.getItemCount(), parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position, parent);
    }

    private boolean isHidden(int position, int itemCount, RecyclerView parent) {
        if (!showLastDivider && position >= itemCount - 1) {
            return true;
        }
        return visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent);
    }

    /** The span index after this item in its row: equal to the span count when it ends the row. */
    protected int getDividerSizeSpanFix(GridLayoutManager layoutManager, int position) {
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        return lookup.getSpanIndex(position, layoutManager.getSpanCount()) + lookup.getSpanSize(position);
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect out, int position, RecyclerView parent);

    public interface PaintProvider {
        Paint getPaint(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable getDrawable(int position, RecyclerView parent);
    }

    /** The divider's thickness at a position, in px. */
    public interface SizeProvider {
        int getSize(int position, RecyclerView parent);
    }

    /** An adapter that hides the divider under some rows. */
    public interface HideDividerRule {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /** True hides the divider after the item at position. */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    @SuppressWarnings("unchecked")
    public static class BaseBuilder<T extends BaseBuilder<T>> {
        protected final Context context;
        protected final Resources resources;
        private PaintProvider paintProvider;
        private ColorProvider colorProvider;
        private DrawableProvider drawableProvider;
        private SizeProvider sizeProvider;
        private VisibilityProvider visibilityProvider;
        private boolean showLastDivider;
        private boolean positionInsideItem;

        public BaseBuilder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        public T paint(final Paint paint) {
            return paintProvider((position, parent) -> paint);
        }

        public T paintProvider(PaintProvider provider) {
            paintProvider = provider;
            return (T) this;
        }

        public T color(final int color) {
            return colorProvider((position, parent) -> color);
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }

        public T colorProvider(ColorProvider provider) {
            colorProvider = provider;
            return (T) this;
        }

        public T drawable(final Drawable drawable) {
            return drawableProvider((position, parent) -> drawable);
        }

        public T drawableProvider(DrawableProvider provider) {
            drawableProvider = provider;
            return (T) this;
        }

        public T size(final int size) {
            return sizeProvider((position, parent) -> size);
        }

        public T sizeProvider(SizeProvider provider) {
            sizeProvider = provider;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            visibilityProvider = provider;
            return (T) this;
        }

        public T showLastDivider() {
            showLastDivider = true;
            return (T) this;
        }

        public T positionInsideItem(boolean inside) {
            positionInsideItem = inside;
            return (T) this;
        }

        /** A paint and a drawable exclude each other: the divider is drawn one way. */
        protected void checkParams() {
            if (paintProvider != null && drawableProvider != null) {
                throw new IllegalArgumentException("Use either paint or drawable for the divider, not both");
            }
        }
    }
}
