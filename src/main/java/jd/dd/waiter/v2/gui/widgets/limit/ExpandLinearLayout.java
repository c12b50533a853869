/*
 * Shows a list of item views under an optional header row and above a footer whose center text,
 * when tapped, is reported to an OnLimitLayoutListener, so callers can switch between showing the
 * first few items and all of them. The content is inflated once in the constructor and each child
 * is looked up and cached. Every setter checks its cached view for null, so a layout that lacks
 * one of the ids silently ignores that call. Items come in through setViews, which owns the
 * container's children. collapse hides children from the stored limit count onward and expand
 * shows them all, and both swap the footer arrow icon.
 */
package jd.dd.waiter.v2.gui.widgets.limit;

import jd.dd.waiter.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jd.dd.waiter.ui.chat.widget.DDSwipeListView;

/**
 * Declared as a DDSwipeListView.HeaderView, so an instance can be passed wherever that type is
 * expected.
 */
public class ExpandLinearLayout extends FrameLayout implements DDSwipeListView.HeaderView {

    private RelativeLayout mHeader;
    private View mHeaderDivider;
    private TextView mHeaderLeftText;
    private TextView mHeaderRightText;
    private LinearLayout mItemContainer;

    /**
     * Only handed out through getBottomDivider; this class never changes it.
     */
    private View mBottomDivider;

    private RelativeLayout mFooter;
    private TextView mFooterCenterText;
    private View mFooterCenterTextLayout;
    private ImageView mFooterCenterImage;

    /**
     * Holds views added by addFooterBottomView; hideFooterBottomView empties and hides it.
     */
    private FrameLayout mFooterAppendLayout;

    private OnLimitLayoutListener mOnLimitLayoutListener;

    /**
     * Number of items that collapse() leaves visible; it stays 0 until setLimitCount is called,
     * which the manager's create() does.
     */
    private int mLimitCount;

    public ExpandLinearLayout(@NonNull Context context) {
        this(context,null);
    }

    public ExpandLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ExpandLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot false and then added explicitly, so this FrameLayout gets the
        // content as its single child; findView must run before setListener because the listener
        // is attached to a view that findView caches.
        View contentView = LayoutInflater.from(context).inflate(R.layout.wp_gui_widgets_expand_linearlayout, (ViewGroup) getRootView(), false);
        findView(contentView);
        setListener();
        addView(contentView);
    }

    private void findView(View parent){
        mHeader = parent.findViewById(R.id.wp_gui_widgets_expandl_linear_layout_header);
        mHeaderDivider = parent.findViewById(R.id.wp_gui_widgets_expandl_linear_layout_header_divider);
        mBottomDivider =  parent.findViewById(R.id.wp_gui_widgets_expandl_linear_layout_bottom_divider);
        mHeaderLeftText = parent.findViewById(R.id.wp_gui_widgets_expandl_linear_layout_header_left_text);
        mHeaderRightText = parent.findViewById(R.id.wp_gui_widgets_expandl_linear_layout_header_right_text);

        mFooter = parent.findViewById(R.id.wp_gui_widgets_expandl_linear_layout_footer);
        mFooterCenterText = parent.findViewById(R.id.wp_gui_widgets_expandl_linear_layout_footer_center_text);
        mFooterCenterTextLayout = parent.findViewById(R.id.wp_gui_widgets_expandl_linear_layout_footer_center_text_layout);
        mFooterCenterImage = parent.findViewById(R.id.wp_gui_widgets_expandl_linear_layout_footer_center_image);

        mItemContainer = parent.findViewById(R.id.wp_gui_widgets_expandl_linear_layout_item_container);

        mFooterAppendLayout = parent.findViewById(R.id.wp_cs_widgets_expand_layout_footer_append_layout);
    }

    private void setListener(){
        if (mFooterCenterTextLayout != null){
            // The listener field is read at click time, so setOnLimitLayoutListener can be called
            // after construction and still take effect.
            mFooterCenterTextLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnLimitLayoutListener != null){
                        mOnLimitLayoutListener.onFooterCenterTextClick(ExpandLinearLayout.this);
                    }
                }
            });
        }
    }

    /**
     * Each call adds another child instead of replacing the last one, so repeated calls stack
     * views; each is given full width and its own height.
     */
    public void addFooterBottomView(View view){
        if (mFooterAppendLayout != null){
            mFooterAppendLayout.setVisibility(VISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            mFooterAppendLayout.addView(view,lp);
        }
    }

    /**
     * Uses the stored limit and switches to the down arrow. Example: with a limit of 3 and 5
     * items, indexes 3 and 4 become GONE.
     */
    public  void collapse(){
        collapse(getLimitCount());
        setFooterCenterIcon(false);
    }

    public void collapse(int limitCount){
        if (mItemContainer == null) {
            return;
        }
        int count = mItemContainer.getChildCount();
        // Nothing changes when limitCount is negative or not below the child count. Children
        // before limitCount keep their current visibility, so this never re-shows a hidden item.
        if (limitCount < count && limitCount >= 0) {
            for (int i = limitCount; i < count; i++) {
                mItemContainer.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    public void expand(){
        if (mItemContainer == null) {
            return;
        }
        int count = mItemContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            mItemContainer.getChildAt(i).setVisibility(VISIBLE);
        }
        // The up arrow marks the expanded state, matching setFooterCenterIcon(true).
        setFooterCenterIcon(true);
    }

    public View getBottomDivider() {
        return mBottomDivider;
    }

    public int getLimitCount() {
        return mLimitCount;
    }

    public void hideFooterBottomView(){
        if (mFooterAppendLayout != null){
            mFooterAppendLayout.removeAllViews();
            mFooterAppendLayout.setVisibility(GONE);
        }
    }

    public void hideFooterLayout(){
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
    }

    public void removeAllItem() {
        if (mItemContainer != null) {
            mItemContainer.removeAllViews();
        }
    }

    public void removeItem(View item){
        if (item != null && mItemContainer != null) {
            mItemContainer.removeView(item);
        }
    }

    /**
     * true selects the up arrow for the expanded state; false selects the down arrow for the
     * collapsed state.
     */
    public void setFooterCenterIcon(boolean isOpen){
        if (mFooterCenterImage == null){
            return;
        }
        Drawable drawable;
        if (isOpen){
            drawable = getResources().getDrawable(R.drawable.wp_gui_widget_expand_icon_up);
        }else {
            drawable = getResources().getDrawable(R.drawable.wp_gui_widget_expand_icon_down);
        }
        if (drawable != null){
            mFooterCenterImage.setImageDrawable(drawable);
        }
    }

    public void setFooterCenterText(CharSequence text){
        if (mFooterCenterText != null){
            mFooterCenterText.setText(text);
        }
    }

    public void setFooterCenterText(int resid){
        if (mFooterCenterText != null){
            mFooterCenterText.setText(resid);
        }
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setHeaderDividerVisible(int visibility){
        if (mHeaderDivider != null){
            mHeaderDivider.setVisibility(visibility);
        }
    }

    public void setHeaderLeftText(CharSequence text){
        if (mHeaderLeftText != null){
            mHeaderLeftText.setText(text);
        }
    }

    public void setHeaderLeftText(int resid){
        if (mHeaderLeftText != null){
            mHeaderLeftText.setText(resid);
        }
    }

    public void setHeaderRightText(CharSequence text){
        if (mHeaderRightText != null){
            mHeaderRightText.setText(text);
        }
    }

    public void setHeaderRightText(int resid){
        if (mHeaderRightText != null){
            mHeaderRightText.setText(resid);
        }
    }
    public void setHeaderRightTextDrawable(int left, int top, int right, int bottom) {
        if (mHeaderRightText != null) {
            mHeaderRightText.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }
    public void setHeaderRightTextDrawablePadding(int padding) {
        if (mHeaderRightText != null) {
            mHeaderRightText.setCompoundDrawablePadding(padding);
        }
    }

    /**
     * Takes a View visibility constant; GONE also frees the header's space.
     */
    public void setHeaderVisible(int visible){
        if (mHeader != null){
            mHeader.setVisibility(visible);
        }
    }

    public void setHeaderRightClickListener(OnClickListener listener){
        if (mHeaderRightText != null) {
            mHeaderRightText.setOnClickListener(listener);
        }
    }

    public void setLimitCount(int limitCount) {
        this.mLimitCount = limitCount;
    }

    public void setOnLimitLayoutListener(OnLimitLayoutListener onLimitLayoutListener) {
        this.mOnLimitLayoutListener = onLimitLayoutListener;
    }

    /**
     * The container is cleared first, so each call replaces every item. Null entries are skipped
     * but still use up an index, so position is the index in views rather than in the container.
     * Example: [a, null, b] adds a and b with positions 0 and 2. Any click listener already set on
     * a view is replaced.
     */
    public void setViews(final List<View> views,final OnItemClickListener listener){
        if (mItemContainer == null){
            return;
        }
        mItemContainer.removeAllViews();
        if (views != null && views.size() > 0){
            final int size = views.size();
            for (int i = 0; i < size; i++) {
                final View view = views.get(i);
                // Copied into a final local so each click listener captures its own index.
                final int position = i;
                if (view != null){
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null){
                                listener.onItemClick(view,position);
                            }
                        }
                    });
                    mItemContainer.addView(view);
                }
            }
        }
    }

    public void showFooterLayout(){
        if (mFooter != null) {
            mFooter.setVisibility(VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the header row reclaims the text's space.
     */
    public void toggleRightTextVisible(boolean visible) {
        if (mHeaderRightText != null) {
            mHeaderRightText.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Receives footer center-text taps, along with the layout that was tapped, typically to decide
     * whether to call expand or collapse.
     */
    public interface OnLimitLayoutListener{
        void onFooterCenterTextClick(ExpandLinearLayout layout);
    }

    /**
     * position is the item's index in the list last passed to setViews.
     */
    public interface OnItemClickListener{
        void  onItemClick(View itemView,int position);
    }
}
