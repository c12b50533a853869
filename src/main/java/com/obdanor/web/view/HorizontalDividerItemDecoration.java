/*
 * Draws horizontal dividers below RecyclerView items, computing a rectangle for each position and
 * reserving room for it under the item. getDividerBound places the rectangle from the child's
 * edges, translation and bottom margin. It calls isStartEdge and isEndEdge, which inspect the
 * grid, staggered or linear layout manager, to decide where the SizeProvider's start and end
 * insets apply. The thickness comes from getDividerSize, which checks the providers inherited from
 * FlexibleDividerDecoration in a fixed order. The nested builder supplies the insets from pixels,
 * dimension resources or a custom provider, and setHiddenPosition suppresses the divider of one
 * position.
 */
package com.obdanor.web.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    /**
     * Supplies start and end insets; the builder's default returns 0 for both, so this is non-null
     * unless setSizeProvider(null) was called.
     */
    private SizeProvider sizeProvider;
    // item hiding
    private Integer hiddenPosition;

    protected HorizontalDividerItemDecoration(HorizontalDividerItemDecorationBuilder builder) {
        super(builder);
        sizeProvider = builder.sizeProvider;
    }

    /**
     * A hidden position gets an empty rectangle. With a size provider the divider is a band of the
     * divider's size just below the child's bottom margin: child bottom 200, bottomMargin 4, size
     * 10 and no translation give top 204 and bottom 214. Without one it collapses to a zero-height
     * line at the band's middle, top = bottom = 209. With positionInsideItem both edges move up by
     * size, so the first case becomes 194 to 204, over the item's own bottom.
     */
    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);

        if (hiddenPosition != null && hiddenPosition == position) {
            return bounds;
        }

        // Translation is added so the divider moves together with a translated child.
        final int translationX = (int) ViewCompat.getTranslationX(child);
        final int translationY = (int) ViewCompat.getTranslationY(child);
        final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        bounds.left = child.getLeft() + translationX;
        bounds.right = child.getRight() + translationX;

        final int size = getDividerSize(position, parent);

        if (sizeProvider != null) {
            // The start inset narrows the band from the left; at an end edge the end inset narrows
            // it from the right, and otherwise the band is extended right by the divider size.
            if (isStartEdge(parent, position)) {
                bounds.left += sizeProvider.getStartSize(position, parent);
            }

            if (isEndEdge(parent, position)) {
                bounds.right -= sizeProvider.getEndSize(position, parent);
            } else {
                bounds.right += getDividerSize(position, parent);
            }

            bounds.top = child.getBottom() + params.bottomMargin + translationY;
            bounds.bottom = bounds.top + size;
        } else {
            final int halfSize = size / 2;

            bounds.top = child.getBottom() + params.bottomMargin + halfSize + translationY;
            bounds.bottom = bounds.top;
        }

        if (positionInsideItem) {
            bounds.top -= size;
            bounds.bottom -= size;
        }

        return bounds;
    }


    /**
     * Reports whether the start inset applies. In a vertical grid that is span index 0; in a
     * horizontal grid it is the first span group or, with reverse layout, the group holding the
     * last item. For staggered grids the view for the position must be attached, because the
     * result of findViewByPosition is dereferenced directly.
     */
    private boolean isStartEdge(RecyclerView parent, int position) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();

            if (gridLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
                final int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
                return spanIndex == 0;
            } else {
                final boolean reverse = gridLayoutManager.getReverseLayout();

                if (reverse) {
                    final int spanIndexOfPosition = spanSizeLookup.getSpanGroupIndex(position, spanCount);
                    final int spanIndexOfLastPosition = spanSizeLookup.getSpanGroupIndex(parent.getAdapter().getItemCount() - 1, spanCount);
                    return spanIndexOfPosition == spanIndexOfLastPosition;
                } else {
                    final int spanIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
                    return spanIndex == 0;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            View view = gridLayoutManager.findViewByPosition(position);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)
                    view.getLayoutParams();
            int spanCount = gridLayoutManager.getSpanCount();
            int spanIndex = layoutParams.getSpanIndex();

            if (gridLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
                return spanIndex == 0;
            } else {
                final boolean reverse = gridLayoutManager.getReverseLayout();

                if (reverse) {
                    // A reversed horizontal staggered item counts as a start edge unless another
                    // last-visible item shares its span.
                    int[] lastPositions = gridLayoutManager.findLastVisibleItemPositions(null);
                    boolean isTheLastOnTop = false;
                    for (int lastPosition : lastPositions) {
                        if (lastPosition == position || lastPosition == RecyclerView.NO_POSITION) {
                            continue;
                        }

                        View sameSpanView = gridLayoutManager.findViewByPosition(lastPosition);
                        if (((StaggeredGridLayoutManager.LayoutParams) sameSpanView.getLayoutParams()).getSpanIndex() == spanIndex) {
                            isTheLastOnTop = true;
                            break;
                        }
                    }
                    // if the other one item didn't locate on top, we can see this view from top.
                    return !isTheLastOnTop;
                } else {
                    // Without reversal the first spanCount positions count as the first column,
                    // for example positions 0 to 2 with three spans.
                    return position < spanCount;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // in a linear list every item touches both edges
            return true;
        }

        // Layout managers not matched above get no start inset.
        return false;
    }

    /**
     * Mirror of isStartEdge for the end inset. A vertical grid compares getDividerSizeSpanFix's
     * result for the position with spanCount, and a reversed horizontal grid uses span group 0.
     */
    private boolean isEndEdge(RecyclerView parent, int position) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            final int childCount = parent.getAdapter().getItemCount();
            if (gridLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
                final int childSizeSpan = getDividerSizeSpanFix(gridLayoutManager, position);
                return childSizeSpan == spanCount;
            } else { // supports horizontal orientation
                final boolean reverse = gridLayoutManager.getReverseLayout();

                if (reverse) {
                    final int spanIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
                    return spanIndex == 0;
                } else {
                    // Scans back from the last item for the latest one with span index 0, the
                    // start of the last group; that item and every later one are end edges.
                    // Example: three spans and seven items of span 1 give span index 0 at position
                    // 6, so only position 6 qualifies. An empty adapter leaves startPosition at 0,
                    // so every position passes.
                    int startPosition = 0;

                    for (int i = childCount - 1; i >= 0; i--) {
                        final int index = spanSizeLookup.getSpanIndex(i, spanCount);

                        if (index == 0) {
                            startPosition = i;
                            break;
                        }
                    }

                    return position >= startPosition;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            View view = gridLayoutManager.findViewByPosition(position);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)
                    view.getLayoutParams();
            int spanCount = gridLayoutManager.getSpanCount();
            int spanIndex = layoutParams.getSpanIndex();

            if (gridLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
                // Vertical staggered grids treat the last span as the end edge.
                return spanIndex == spanCount - 1;
            } else {
                final boolean reverse = gridLayoutManager.getReverseLayout();

                if (reverse) {
                    return position < spanCount;
                } else {
                    int[] lastPositions = gridLayoutManager.findLastVisibleItemPositions(null);
                    boolean isTheLastOnTop = false;
                    for (int lastPosition : lastPositions) {
                        if (lastPosition == position || lastPosition == RecyclerView.NO_POSITION) {
                            continue;
                        }

                        StaggeredGridLayoutManager.LayoutParams sameSpanView =
                                (StaggeredGridLayoutManager.LayoutParams)
                                        gridLayoutManager.findViewByPosition(lastPosition)
                                                .getLayoutParams();
                        if (sameSpanView.getSpanIndex() == spanIndex) {
                            isTheLastOnTop = true;
                            break;
                        }
                    }
                    // if another visible item shares this span, this view is not the last one in it.
                    return !isTheLastOnTop;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // in a linear list every item touches both edges
            return true;
        }

        // Other layout managers get no end inset, so the band is extended by the divider size
        // instead.
        return false;
    }

    /**
     * Thickness comes from the first non-null provider: paint stroke width, then the dimension
     * provider, then the drawable's intrinsic height, then the fallback. With none set it throws,
     * and setItemOffsets hits the same exception.
     */
    private int getDividerSize(int position, RecyclerView parent) {
        if (paintProvider != null) {
            return (int) paintProvider.getPaint(position, parent).getStrokeWidth();
        }

        if (dimensionProvider != null) {
            return dimensionProvider.getSize(position, parent);
        }

        if (drawableProvider != null) {
            return drawableProvider.getDrawable(position, parent).getIntrinsicHeight();
        }

        if (fallbackDimensionProvider != null) {
            return fallbackDimensionProvider.getSize(position, parent);
        }

        throw new RuntimeException("failed to get size");
    }

    /**
     * Reserves the divider's thickness below each item, or nothing when positionInsideItem makes
     * the divider overlap the item.
     */
    @Override
    protected void setItemOffsets(Rect out, int position, RecyclerView parent) {
        if (positionInsideItem) {
            out.set(0, 0, 0, 0);
        } else {
            out.set(0, 0, 0, getDividerSize(position, parent));
        }
    }

    /**
     * Hides the divider of one position; a later call replaces the earlier one, and until the
     * first call the stored value is null, meaning nothing is hidden.
     */
    public void setHiddenPosition(int position) {
        hiddenPosition = position;
    }

    /**
     * Returns pixel insets for the left end of the band on start edges and the right end on end
     * edges.
     */
    public interface SizeProvider {
        int getStartSize(int position, RecyclerView parent);

        int getEndSize(int position, RecyclerView parent);
    }

    public static class HorizontalDividerItemDecorationBuilder extends BaseBuilder<HorizontalDividerItemDecorationBuilder> {
        /**
         * Default insets of 0 keep the provider branch of getDividerBound active, giving bands
         * that span the child's full width.
         */
        private SizeProvider sizeProvider = new SizeProvider() {
            @Override
            public int getStartSize(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getEndSize(int position, RecyclerView parent) {
                return 0;
            }
        };

        public HorizontalDividerItemDecorationBuilder(Context context) {
            super(context);
        }

        /**
         * checkParams, inherited from BaseBuilder, runs before the decoration is constructed.
         */
        public HorizontalDividerItemDecoration build() {
            checkParams();
            return new HorizontalDividerItemDecoration(this);
        }

        /**
         * Uses the same inset at both ends.
         */
        public HorizontalDividerItemDecorationBuilder setSizePx(final int size) {
            return setSizePxRange(size, size);
        }

        public HorizontalDividerItemDecorationBuilder setSizePxRange(
                final int startSize, final int endSize) {
            return setSizeProvider(new SizeProvider() {
                @Override
                public int getStartSize(int position, RecyclerView parent) {
                    return startSize;
                }

                @Override
                public int getEndSize(int position, RecyclerView parent) {
                    return endSize;
                }
            });
        }

        public HorizontalDividerItemDecorationBuilder setSizeProvider(SizeProvider sizeProvider) {
            this.sizeProvider = sizeProvider;
            return this;
        }

        public HorizontalDividerItemDecorationBuilder setSizeRes(@DimenRes int sizeRes) {
            return setSizeResRange(sizeRes, sizeRes);
        }

        /**
         * Both resources are resolved to pixel sizes at this call and stored as fixed values.
         */
        public HorizontalDividerItemDecorationBuilder setSizeResRange(
                @DimenRes int startSizeRes, @DimenRes int endSizeRes) {
            return setSizePxRange(resources.getDimensionPixelSize(startSizeRes),
                    resources.getDimensionPixelSize(endSizeRes));
        }
    }
}
