package com.jd.lib.unification.album.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The preview's pager: page changes go to its listener; closing (finishWithAnimation) hands the
 * current page's address to the listener's release. captureValues keeps where a tapped grid cell
 * stood, for the preview to open from it.
 */
public class DropDownViewPager extends ViewPager {

    public interface DropViewPagerListener {
        boolean canDropDown();

        @Nullable
        View getCurrentView();

        @Nullable
        String getUniqueIdentifier();

        Intent getIntent();

        void onDropDownStart(boolean isItemView);

        void onDropDownRecovered(boolean isItemView);

        void onDropDownRelease(String startUri, boolean isItemView);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    private DropViewPagerListener listener;

    public DropDownViewPager(Context context) {
        this(context, null);
    }

    public DropDownViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public static Bundle captureValues(View view) {
        Bundle bundle = new Bundle();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        bundle.putInt("left", location[0]);
        bundle.putInt("top", location[1]);
        bundle.putInt("width", view.getWidth());
        bundle.putInt("height", view.getHeight());
        return bundle;
    }

    public void setDropViewPagerListener(DropViewPagerListener listener) {
        this.listener = listener;
    }

    public void finishWithAnimation(String how) {
        if (listener != null) {
            boolean isItemView = listener.getIntent() != null && listener.getIntent().hasExtra("EXTRA_VIEW_INFO");
            listener.onDropDownRelease(listener.getUniqueIdentifier(), isItemView);
        }
    }
}
