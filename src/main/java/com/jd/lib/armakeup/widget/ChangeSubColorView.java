/*
 * Shows a horizontal strip of color swatches for one makeup entry, built from the color values of
 * a chosen item in ArMakeupData. initView inflates the layout into this view and finds the list
 * and its root container. setData then builds a new color list of up to two strings, a new adapter
 * and a new layout manager, and wires the click handler. A tap refreshes the tapped swatch and the
 * previous one, then reports the tapped index to the registered listener. setCurPosition must be
 * called before setData for its value to reach the adapter.
 */
package com.jd.lib.armakeup.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.armakeup.EyebrowColorAdapter;
import com.jd.lib.armakeup.R;
import com.jd.lib.armakeup.model.ArMakeupData;

import java.util.ArrayList;

/**
 * 更改眉色布局
 */
public class ChangeSubColorView extends RelativeLayout {
    private RecyclerView mColorRv;
    private ArrayList<String> mColorsList;
    private EyebrowColorAdapter mColorAdapter;
    private LinearLayoutManager mColorLayoutManager;
    /**
     * Index of the last tapped swatch; it is written on each click and passed to the listener.
     */
    private int mColorPosition = 0;
    /**
     * Initial selection given to the adapter when setData runs; changing it later has no effect
     * until setData is called again.
     */
    private int mCurPosition = 0;
    private RelativeLayout mRootView;

    public ChangeSubColorView(Context context) {
        super(context);
        initView();
    }

    public ChangeSubColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChangeSubColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChangeSubColorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void initView() {
        // Inflates with this view as parent and attaches the result, so view is this layout and
        // the lookups search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_layout_change_sub_color, this);
        mColorRv = (RecyclerView) view.findViewById(R.id.color_rv);
        mRootView = (RelativeLayout) view.findViewById(R.id.color_rl);
    }

    public void setBg() {
        // Only the inner root container turns transparent; this view's own background is
        // unchanged.
        mRootView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setCurPosition(int position) {
        mCurPosition = position;
    }

    /**
     * 设置颜色数据
     */
    public void setData(int pos, ArMakeupData data) {
        // When data or its colors list is null, mColorsList keeps its earlier value, which is null
        // before the first successful call, and the adapter is still rebuilt with it.
        if (data != null && data.colors != null) {
            mColorsList = new ArrayList<>();
            mColorsList.clear();
            // pos must be a valid index into data.colors, or get throws. Empty or null strings are
            // skipped, so the list holds zero, one or two entries; for example, colorValue set and
            // colorValue2 empty gives one swatch.
            if (!TextUtils.isEmpty(data.colors.get(pos).colorValue)) {
                mColorsList.add(data.colors.get(pos).colorValue);
            }
            if (!TextUtils.isEmpty(data.colors.get(pos).colorValue2)) {
                mColorsList.add(data.colors.get(pos).colorValue2);
            }
        }
        // Each call replaces any earlier adapter and layout manager.
        mColorAdapter = new EyebrowColorAdapter(mColorsList, mCurPosition);
        mColorLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        mColorRv.setLayoutManager(mColorLayoutManager);
        mColorRv.setAdapter(mColorAdapter);
        mColorAdapter.setOnItemClickListener(new EyebrowColorAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // Redraws the tapped item, and also the previous one when the adapter reports an
                // index other than -1, so the old highlight clears.
                mColorAdapter.notifyItemChanged(position);
                if (mColorAdapter.getPreviousPosition() != -1) {
                    mColorAdapter.notifyItemChanged(mColorAdapter.getPreviousPosition());
                }
                mColorPosition = position;
                // A listener must be set through setOnUpdateEyebrowListener before any tap,
                // because it is called without a null check.
                mOnUpdateEyebrowListener.update(mColorPosition);
            }
        });
    }

    public OnUpdateEyebrowListener mOnUpdateEyebrowListener;

    public void setOnUpdateEyebrowListener(OnUpdateEyebrowListener onUpdateEyebrowListener) {
        this.mOnUpdateEyebrowListener = onUpdateEyebrowListener;
    }

    public interface OnUpdateEyebrowListener {
        /**
         * Receives the index of the tapped swatch within the current color list.
         */
        void update(int position);
    }
}
