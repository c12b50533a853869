/*
 * Smoothly scrolls a RecyclerView to an adapter position, slower than the default, optionally
 * after a delay on the main looper. A per-view entry in a static map blocks new requests while a
 * scroll runs. The entry is cleared when the scroller stops or after three seconds, whichever
 * comes first.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.util;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public final class RecyclerUtil {

    private RecyclerUtil() {
    }

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Only posts the request, so the negative-target and block checks run when the delay ends.
     */
    public static void smoothScrollTo(@NonNull final RecyclerView recyclerView, final int target, final long delayMillis) {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(recyclerView, target);
            }
        }, delayMillis);
    }

    private static final Object BLOCK = new Object();
    private static final HashMap<Integer, Object> blockMap = new HashMap<>();
    public static void smoothScrollTo(@NonNull final RecyclerView recyclerView, final int target) {
        if(target < 0) {
            return;
        }

        // The view's hash code is the key, so another call for the same view is ignored until the
        // entry is removed.
        final int key = recyclerView.hashCode();
        if(blockMap.get(key) != null) {
            return;
        }
        blockMap.put(key, BLOCK);

        // Fallback release: it frees the entry even when onStop is never reached, for example when
        // the view has no layout manager.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                blockMap.remove(key);
            }
        }, 3000);

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()){
                // Multiplying the time per pixel by five makes the scroll five times slower, so
                // 0.1 ms per pixel becomes 0.5 ms.
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // 越大越慢
                    return super.calculateSpeedPerPixel(displayMetrics) * 5;
                }

                @Override
                protected int getHorizontalSnapPreference() {
                    // Horizontally, the scroller stops once the target is fully visible instead of
                    // aligning it to the start or end.
                    return SNAP_TO_ANY;
                }

                @Override
                protected void onStop() {
                    super.onStop();
                    blockMap.remove(key);
                }
            };
            smoothScroller.setTargetPosition(target);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }
}
