/*
 * Vertical strip of index labels that the user drags over to jump through a list. setIndexes
 * builds one TextView child per index, with an optional search-icon item first. Each touch move
 * maps the finger's y to a child, marks that child activated, shows an IndexBubble beside it in
 * the parent's overlay and reports the choice to a Listener. select() marks an item from outside
 * without reporting it. LinearRecyclerViewListener links the bar to a RecyclerView both ways:
 * scrolling updates the bar, and choices on the bar scroll the list.
 */
package com.jd.sdk.imui.group.settings.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends LinearLayout {

    /**
     * Maps an adapter position to the name of the index its item belongs under.
     * LinearRecyclerViewListener passes the first visible position, and a null result clears the
     * bar's selection.
     */
    public interface IndexFinder {
        String findIndexName(int position);
    }

    /**
     * Receives only choices made by dragging on the bar; select() never reaches it.
     * positionInIndexes counts within the list given to setIndexes, so the search item is not
     * counted.
     */
    public interface Listener {
        void onIndexSelected(String index, int positionInIndexes);

        void onSearchSelected();
    }

    private static final int INVALID_INDEX = -1;

    /**
     * Copy of the list passed to setIndexes. Child i shows mIndexes.get(i), or mIndexes.get(i - 1)
     * when the search item occupies child 0.
     */
    private final List<String> mIndexes = new ArrayList<>();
    /**
     * When true, child 0 is the search item and every index child is shifted down by one.
     */
    private boolean mShowSearchIcon;

    /**
     * Pixels the finger must move from the down point before a move selects anything, so a plain
     * tap selects nothing.
     */
    private final int mTouchSlop;
    /**
     * Horizontal space between the bubble's right edge (its tip) and the left edge of the touched
     * item.
     */
    private final int mBubbleGap;
    // used in showBubble()
    private final int[] mLocation = new int[2];
    /**
     * The down point is not updated during the gesture, so once the finger has passed the slop,
     * every later move selects.
     */
    private float mDownX;
    private float mDownY;

    /**
     * Child position of the activated item, counting the search item; INVALID_INDEX when no item
     * is activated.
     */
    private int mLastIndex = INVALID_INDEX;

    /**
     * Created lazily by showBubble. clearBubble sets it to null, so the next drag builds a new
     * one.
     */
    private IndexBubble mBubble;

    private Listener mListener;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // At density 2 this gives 20px of horizontal padding and 6px of vertical padding.
        int hPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
        int vPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
        setPadding(hPadding, vPadding, hPadding, vPadding);

        Drawable divider = ContextCompat.getDrawable(context, R.drawable.imui_divider_index_bar);
        setDividerDrawable(divider);
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        mBubbleGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20, resources.getDisplayMetrics());
    }

    // set width and height to wrap_content
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private void clearBubble() {
        ViewGroup group = (ViewGroup) getParent();
        if (group == null) {
            return;
        }

        if (mBubble != null) {
            group.getOverlay().remove(mBubble);
            mBubble = null;
        }
    }

    /**
     * Assumes all children share the bar's full height equally, with padding and dividers
     * included. For example, height 300 with 10 children gives itemHeight 30 (integer division),
     * so y 95 gives floor(3.17) = 3. A y of -5 or 300 gives INVALID_INDEX, which clears the
     * activated item.
     */
    private int findFocusedChild(float y) {
        int count = getChildCount();
        if (count == 0) {
            return INVALID_INDEX;
        }

        int height = getHeight();
        float itemHeight = height / count;
        int index = (int) Math.floor(y / itemHeight);
        if (index < 0 || index >= count) {
            return INVALID_INDEX;
        }
        return index;
    }

    private TextView generateItemView(LayoutInflater inflater) {
        return (TextView) inflater.inflate(R.layout.imui_item_index_name, this, false);
    }

    /**
     * Moves the activated state from mLastIndex to index. Returning early on the same index means
     * a drag within one item neither redraws the bubble nor repeats the callback. An out-of-range
     * index only deactivates the old item and is still recorded. With shouldNotify false, only the
     * activation changes.
     */
    private void notifyIndexChange(int index, boolean shouldNotify) {
        if (index == mLastIndex) {
            return;
        }

        int count = getChildCount();

        if (mLastIndex >= 0 && mLastIndex < count) {
            View child = getChildAt(mLastIndex);
            child.setActivated(false);
        }

        if (index >= 0 && index < count) {
            View child = getChildAt(index);
            child.setActivated(true);

            if (shouldNotify) {
                if (mShowSearchIcon) {
                    // The search item hides the bubble and reports onSearchSelected instead of an
                    // index.
                    if (index == 0) {
                        clearBubble();

                        if (mListener != null) {
                            mListener.onSearchSelected();
                        }
                    } else {
                        // Subtracting one skips the search item: child 3 shows mIndexes.get(2) and
                        // is reported as position 2.
                        String name = mIndexes.get(index - 1);
                        showBubble(child, name);

                        if (mListener != null) {
                            mListener.onIndexSelected(name, index - 1);
                        }
                    }
                } else {
                    String name = mIndexes.get(index);
                    showBubble(child, name);

                    if (mListener != null) {
                        mListener.onIndexSelected(name, index);
                    }
                }
            }
        }
        mLastIndex = index;
    }

    private void setupIndexes(List<String> indexes, boolean showSearchIcon) {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // The old children are dropped; setIndexes resets mLastIndex beforehand because old
        // positions no longer match.
        removeAllViews();

        if (showSearchIcon) {
            TextView textView = generateItemView(inflater);

            // The word only carries the icon span, which is set over its full length.
            SpannableString searchText = new SpannableString("search");
            Drawable searchIcon = ContextCompat.getDrawable(context, R.drawable.imui_fg_catalog);
            // The bounds are needed because a drawable with empty bounds draws nothing inside a
            // span.
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
            searchText.setSpan(new ImageSpanCentre(searchIcon, ImageSpan.ALIGN_BOTTOM), 0,
                    searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(searchText);
            // Clearing the background means this item has no background from the item layout,
            // unlike the letter items.
            textView.setBackground(null);
            addView(textView);
        }

        for (String index : indexes) {
            TextView textView = generateItemView(inflater);
            textView.setText(index);
            addView(textView);
        }
    }

    /**
     * Both locations are in window coordinates, and subtracting the parent's location gives
     * overlay coordinates. Example: parent at (0,100), child at (300,460) with height 40, bubble
     * 96x80 and gap 40 give right = 260 and top = 360 + (40 - 80) / 2 = 340. The bounds are then
     * (164,340,260,420), centred vertically on the item.
     */
    private void showBubble(View child, String name) {
        ViewGroup group = (ViewGroup) getParent();
        if (group == null) {
            return;
        }

        group.getLocationInWindow(mLocation);
        int parentX = mLocation[0];
        int parentY = mLocation[1];

        child.getLocationInWindow(mLocation);
        int childX = mLocation[0];
        int childY = mLocation[1];

        if (mBubble == null) {
            mBubble = new IndexBubble(getContext());
        }

        int childHeight = child.getHeight();
        int width = mBubble.getIntrinsicWidth();
        int height = mBubble.getIntrinsicHeight();
        int right = childX - parentX - mBubbleGap;
        int top = childY - parentY + (childHeight - height) / 2;
        mBubble.setBounds(right - width, top, right, top + height);
        mBubble.setIndexName(name);

        // Removing before adding keeps one copy of the bubble in the overlay while its bounds and
        // name change.
        group.getOverlay().remove(mBubble);
        group.getOverlay().add(mBubble);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the bar receives the rest of the gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = event.getX();
                final float y = event.getY();
                // Horizontal movement past the slop also selects, but the item is always chosen by
                // y.
                if (Math.abs(x - mDownX) > mTouchSlop) {
                    notifyIndexChange(findFocusedChild(y), true);
                } else if (Math.abs(y - mDownY) > mTouchSlop) {
                    notifyIndexChange(findFocusedChild(y), true);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the bubble goes away when the finger lifts; the activated item stays
                // marked.
                clearBubble();
                break;
        }
        return true;
    }

    /**
     * Select the given index item without notifying the {@link Listener}.
     *
     * @param index Suppose to be one of the given indexes.
     */
    public void select(@Nullable String index) {
        if (index == null) {
            notifyIndexChange(INVALID_INDEX, false);
        } else {
            // indexOf gives the first match, or -1 when the name is absent; without the search
            // item, -1 clears the activated item.
            int position = mIndexes.indexOf(index);
            if (mShowSearchIcon) {
                position++;
            }

            notifyIndexChange(position, false);
        }
    }

    public void setIndexes(List<String> indexes, boolean showSearchIcon) {
        // Reset before rebuilding so the next change does not skip or deactivate a child from the
        // old set.
        mLastIndex = INVALID_INDEX;
        mIndexes.clear();
        mIndexes.addAll(indexes);
        mShowSearchIcon = showSearchIcon;
        setupIndexes(indexes, showSearchIcon);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * A Listener that scrolls a RecyclerView to the chosen index. The constructor attaches only
     * the scroll listener, so the caller must still pass this object to setListener.
     */
    public static class LinearRecyclerViewListener implements Listener {

        private final LinearLayoutManager mLayoutManager;
        private final List<Integer> mPositionList = new ArrayList<>();
        private int mPositionOffset = 0;

        /**
         * Constructor.
         *
         * @param recyclerView The RecyclerView that should has a LinearLayoutManager.
         * @param indexBar     Updated with the index of the first visible item while scrolling.
         * @param finder       Used to find the real index name, for updating the IndexBar.
         */
        public LinearRecyclerViewListener(RecyclerView recyclerView, IndexBar indexBar, IndexFinder finder) {
            // Any other layout manager, or none, throws IllegalArgumentException.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                throw new IllegalArgumentException("Only LinearLayoutManager supported");
            }

            mLayoutManager = (LinearLayoutManager) layoutManager;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    int first = mLayoutManager.findFirstVisibleItemPosition();
                    if (first == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // select() reports nothing back, so updates driven by scrolling never trigger
                    // another scroll.
                    String name = finder.findIndexName(first);
                    indexBar.select(name);
                }
            });
        }

        @Override
        public void onIndexSelected(String index, int positionInIndexes) {
            // Example: a position list of [0, 5, 12] with headerSize 2 sends index position 1 to
            // adapter position 7, placed at the top by offset 0. Positions outside the list are
            // ignored.
            int count = mPositionList.size();
            if (positionInIndexes >= 0 && positionInIndexes < count) {
                int position = mPositionList.get(positionInIndexes);
                mLayoutManager.scrollToPositionWithOffset(position + mPositionOffset, 0);
            }
        }

        @Override
        public void onSearchSelected() {
            // Scrolls to adapter position 0, which is before any headers.
            mLayoutManager.scrollToPositionWithOffset(0, 0);
        }

        /**
         * positionList.get(i) is the adapter position of the first item under the i-th index,
         * counted after headerSize header items. Until this is called, choices made on the bar
         * scroll nothing.
         */
        public void setPositionList(List<Integer> positionList, int headerSize) {
            mPositionList.clear();
            mPositionList.addAll(positionList);
            mPositionOffset = headerSize;
        }
    }
}
