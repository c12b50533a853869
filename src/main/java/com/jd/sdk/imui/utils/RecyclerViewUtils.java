package com.jd.sdk.imui.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item clicks for a RecyclerView whose adapter sets no listener of its own: a single tap on a row
 * reports the row's view and its adapter position.
 */
public class RecyclerViewUtils {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static void setOnItemClickListener(@NonNull RecyclerView recyclerView, @NonNull OnItemClickListener listener) {
        GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null) {
                    return false;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                listener.onItemClick(child, position);
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }
}
