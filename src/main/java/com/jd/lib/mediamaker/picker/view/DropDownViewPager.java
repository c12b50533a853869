package com.jd.lib.mediamaker.picker.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Preview pager that the page can be dragged down on: a drag collapses the page chrome, a long
 * enough drag closes the preview (back to the view it was opened from, whose place
 * {@link #getViewInfo(View)} recorded), a short one springs back.
 */
public class DropDownViewPager extends ViewPager {

    public interface DropDownListener {
        @Nullable
        String getPageTag();

        boolean isPageLoaded();

        @Nullable
        View getPageView();

        Intent getIntent();

        void onExit(String reason, boolean exitWithAnim);

        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onCollapsed(boolean needLoad);

        void onExpanded(boolean needLoad);
    }

    private static final String REASON_DRAG = "2";

    private DropDownListener listener;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean exiting;

    public DropDownViewPager(Context context) {
        this(context, null);
    }

    public DropDownViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) listener.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * The screen place and size of the view a preview opens from; null when there is none.
     */
    @Nullable
    public static Bundle getViewInfo(@Nullable View view) {
        if (view == null) return null;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Bundle info = new Bundle();
        info.putInt("left", location[0]);
        info.putInt("top", location[1]);
        info.putInt("width", view.getWidth());
        info.putInt("height", view.getHeight());
        return info;
    }

    public void setDropViewPagerListener(DropDownListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the preview; it shrinks the page back to the view it opened from when that is known.
     */
    public void exit(String reason) {
        if (listener == null || exiting) return;
        exiting = true;
        Intent intent = listener.getIntent();
        Bundle info = intent == null ? null : intent.getBundleExtra("EXTRA_VIEW_INFO");
        View page = listener.getPageView();
        if (info == null || page == null || page.getWidth() == 0 || page.getHeight() == 0) {
            listener.onExit(reason, false);
            return;
        }
        int[] location = new int[2];
        page.getLocationOnScreen(location);
        float baseX = location[0] - page.getTranslationX() - page.getPivotX() * (1 - page.getScaleX());
        float baseY = location[1] - page.getTranslationY() - page.getPivotY() * (1 - page.getScaleY());
        float scaleX = info.getInt("width") / (float) page.getWidth();
        float scaleY = info.getInt("height") / (float) page.getHeight();
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationX(location[0] - baseX);
        page.setTranslationY(location[1] - baseY);
        page.animate().scaleX(scaleX).scaleY(scaleY)
                .translationX(info.getInt("left") - baseX)
                .translationY(info.getInt("top") - baseY)
                .alpha(0f).setDuration(200)
                .withEndAction(() -> listener.onExit(reason, true)).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener != null && listener.isPageLoaded()) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getRawY() - downY;
                    // A mostly downward move is a drag of the page, not a page swipe.
                    if (dy > getHeight() / 40f && dy > 2 * Math.abs(ev.getRawX() - downX)) {
                        dragging = true;
                        listener.onCollapsed(false);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        View page = listener.getPageView();
        float dy = Math.max(0, ev.getRawY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (page != null) {
                    float scale = 1f - Math.min(0.5f, dy / Math.max(1, getHeight()));
                    page.setTranslationX(ev.getRawX() - downX);
                    page.setTranslationY(dy);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dy > getHeight() / 5f) {
                    exit(REASON_DRAG);
                } else {
                    if (page != null) {
                        page.animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).setDuration(150).start();
                    }
                    listener.onExpanded(false);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
