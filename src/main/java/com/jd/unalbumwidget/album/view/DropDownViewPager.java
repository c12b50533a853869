package com.jd.unalbumwidget.album.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The album widget's preview pager: it hands its page changes to its listener and leaves the preview through
 * exit(event). (The unification album's DropDownViewPager answers another listener.)
 */
public class DropDownViewPager extends ViewPager {

    public interface DropViewPagerListener {
        Intent getHostIntent();

        String getCurrentMediaPath();

        View getCurrentView();

        boolean canDropDown();

        void onDragStart(boolean startFromGuide);

        void onDragRestore(boolean startFromGuide);

        void onExit(String when, boolean isBaseVideo);

        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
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

    public void setDropViewPagerListener(DropViewPagerListener listener) {
        this.listener = listener;
    }

    /** Leaves the preview; event tells how (1 the back button, 4 the back key). */
    public void exit(String event) {
        if (listener != null) {
            listener.onExit(event, false);
        }
    }
}
