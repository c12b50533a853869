/*
 * Section block with a header (divider, left and right texts), a content column and a footer, used
 * as a DDSwipeRecyclerView header view. The layout is inflated into the view itself, and its parts
 * are looked up once. Every setter then works on those parts and does nothing when the layout
 * lacks one. Content arrives as ready-made views through addViews, which reports taps with each
 * view's list index. A footer tap goes to OnExpandViewListener unless setFooterClickListener
 * replaces that handler.
 */
package com.jd.sdk.imui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.List;

public class DDExpandView extends LinearLayout implements DDSwipeRecyclerView.HeaderView {

    /**
     * Only stored and returned here; nothing in this class limits the content by it.
     */
    private int mLimitCount;

    private View viewHeaderDivider;
    private TextView tvHeaderLeftText;
    private TextView tvHeaderRightText;
    private TextView tvFooterText;
    private LinearLayout llContent;

    private OnExpandViewListener mOnExpandViewListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** The footer's tap (the section's "more"). */
    public interface OnExpandFooterOnClickListener extends OnClickListener {
        void onFooterClick(View view);

        @Override
        default void onClick(View view) {
            onFooterClick(view);
        }
    }

    public DDExpandView(@NonNull Context context) {
        this(context, null, 0);
    }

    public DDExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DDExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the layout to the view and returns this view itself, so
        // the lookups below search its children.
        View view = View.inflate(context, R.layout.dd_expand_view, this);
        setOrientation(VERTICAL);
        initView(view);
        setListener();
    }

    private void initView(View v) {
        viewHeaderDivider = v.findViewById(R.id.viewHeaderDivider);
        tvHeaderLeftText = v.findViewById(R.id.tvHeaderLeftText);
        tvHeaderRightText = v.findViewById(R.id.tvHeaderRightText);
        tvFooterText = v.findViewById(R.id.tvFooterText);
        llContent = v.findViewById(R.id.llContent);
    }


    private void setListener() {
        if (tvFooterText == null) {
            return;
        }
        // This default handler is replaced, not added to, when setFooterClickListener is called;
        // after that OnExpandViewListener no longer hears footer taps.
        tvFooterText.setOnClickListener(v -> {
            if (mOnExpandViewListener != null) {
                mOnExpandViewListener.onFooterViewClick(this);
            }
        });
    }

    /**
     * 在这之前要保证llContent已设置
     */
    public void addViews(List<View> viewList, OnItemClickListener itemClickListener) {
        if (llContent == null) {
            return;
        }

        // Clearing first means each call replaces the whole content; a null or empty list leaves
        // the column empty.
        llContent.removeAllViews();

        if (ListUtils.isEmpty(viewList)) {
            return;
        }

        int size = viewList.size();
        for (int i = 0; i < size; i++) {
            View v = viewList.get(i);
            if (v == null) {
                continue;
            }
            // The index comes from the full list, so null entries are skipped but still counted:
            // for [a, null, b], tapping b reports 2.
            final int position = i;
            // Replaces any click listener the caller had already set on the view.
            v.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            });

            llContent.addView(v);
        }


    }

    public int getLimitCount() {
        return mLimitCount;
    }

    public void hideFooterLayout() {
        if (tvFooterText == null) {
            return;
        }
        // Hidden with GONE, so the footer takes no space; showFooterLayout brings it back.
        tvFooterText.setVisibility(GONE);
    }

    public void removeAllContent() {
        if (llContent == null) {
            return;
        }
        llContent.removeAllViews();
    }

    public void removeContent(View view) {
        if (view == null) {
            return;
        }
        if (llContent == null) {
            return;
        }
        // removeView does nothing for a view that is not a child of the content column.
        llContent.removeView(view);
    }

    public void setFooterClickListener(OnClickListener l) {
        if (tvFooterText == null) {
            return;
        }

        tvFooterText.setOnClickListener(l);
    }

    public void setFooterText(int resId) {
        if (tvFooterText == null) {
            return;
        }
        tvFooterText.setText(resId);
    }

    public void setFooterText(CharSequence text) {
        if (tvFooterText == null) {
            return;
        }
        tvFooterText.setText(text);
    }

    public void setHeaderDividerVisible(boolean visible) {
        if (viewHeaderDivider == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        viewHeaderDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setHeaderLeftText(int resId) {
        if (tvHeaderLeftText == null) {
            return;
        }
        tvHeaderLeftText.setText(resId);
    }

    public void setHeaderLeftText(CharSequence text) {
        if (tvHeaderLeftText == null) {
            return;
        }
        tvHeaderLeftText.setText(text);
    }

    public void setHeaderRightClickListener(OnClickListener l) {
        if (tvHeaderRightText == null) {
            return;
        }
        tvHeaderRightText.setOnClickListener(l);
    }

    public void setHeaderRightText(int resId) {
        if (tvHeaderRightText == null) {
            return;
        }
        tvHeaderRightText.setText(resId);
    }

    public void setHeaderRightText(CharSequence text) {
        if (tvHeaderRightText == null) {
            return;
        }
        tvHeaderRightText.setText(text);
    }

    public void setHeaderRightTextDrawable(int left, int top, int right, int bottom) {
        if (tvHeaderRightText == null) {
            return;
        }
        // Arguments are drawable resource ids, with 0 meaning none, each drawn at its intrinsic
        // size.
        tvHeaderRightText.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setHeaderRightTextDrawablePadding(int padding) {
        if (tvHeaderRightText == null) {
            return;
        }
        tvHeaderRightText.setCompoundDrawablePadding(padding);

    }

    public void setLimitCount(int limitCount) {
        this.mLimitCount = limitCount;
    }


    public void setOnExpandViewListener(OnExpandViewListener onExpandViewListener) {
        this.mOnExpandViewListener = onExpandViewListener;
    }


    public void setRightTextVisible(boolean visible) {
        if (tvHeaderRightText == null) {
            return;
        }
        tvHeaderRightText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showFooterLayout() {
        if (tvFooterText == null) {
            return;
        }
        tvFooterText.setVisibility(VISIBLE);
    }

    public interface OnExpandViewListener {
        void onFooterViewClick(DDExpandView ddExpandView);
    }
}
