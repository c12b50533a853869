/*
 * Pages through photos in a ViewPager, one editable page per item holding a FilterImageView and a
 * PasteLayout of sticker views. Pages other than the current position are bound on the helper's
 * executor: the bitmap is decoded there and the view work is posted to the activity's UI thread,
 * while the current page is bound at once. Inflated pages are cached by position, so their paste
 * views can be copied into each LocalMedia's itemList and off-screen pages can be refiltered.
 * destroyItem saves and disposes a page's paste views before dropping it from the cache.
 */
package com.jd.lib.mediamaker.editer.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.photo.paste.view.PasteLayout;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.utils.BitmapUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import paste.PasteCallback;
import paste.PasteView;

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * The adapter's own copy of the caller's list; setItems replaces its contents.
     */
    public final List<LocalMedia> items = new ArrayList<>();
    public final Context context;
    public final OnItemBoundListener listener;
    public final PhotoEditHelper poolProvider;
    /**
     * The page that is bound synchronously and the only one that reports onItemBound; callers keep
     * it in step through setCurrentPosition.
     */
    public int currentPosition = 0;
    /**
     * Pages currently alive in the pager, keyed by position; entries are added in instantiateItem
     * and removed in destroyItem.
     */
    public final ConcurrentHashMap<Integer, View> views = new ConcurrentHashMap<>();

    // 注入线程池
    public PhotoPagerAdapter(Context context, List<LocalMedia> items,PhotoEditHelper poolProvider,
                             @NonNull OnItemBoundListener listener) {
        this.context = context;
        this.items.addAll(items);
        this.listener = listener;
        this.poolProvider = poolProvider;
    }

    public View getView(int position) {
        return views.containsKey(position) ? views.get(position) : null;
    }

    /**
     * Does nothing when the page has no paste layout or the layout is empty. Otherwise it rebuilds
     * media.itemList from the beans of the PasteView children, skipping null beans. With isDestroy
     * the views are disposed and the layout cleared only after the copy, so state is kept before
     * the views go away.
     */
    public final void savePasteState(View itemView, int position, boolean isDestroy) {
        if (itemView == null) {
            return;
        }
        PasteLayout layout = itemView.findViewById(R.id.jdmm_ppl_paste);
        if (layout == null) {
            return;
        }
        if (layout.getChildCount() <= 0) {
            return;
        }
        if (items != null && position < items.size()) {
            LocalMedia media = items.get(position);
            media.itemList = null;
            media.itemList = new ArrayList<>();
            for (int n = 0; n < layout.getChildCount(); n++) {
                View child = layout.getChildAt(n);
                if (child instanceof PasteView) {
                    PasteView pasteView = (PasteView) child;
                    if (pasteView.getPasteBean() != null) {
                        media.itemList.add(pasteView.getPasteBean());
                    }
                }
            }
        }
        if (isDestroy) {
            for (int n = 0; n < layout.getChildCount(); n++) {
                View child = layout.getChildAt(n);
                if (child instanceof PasteView) {
                    PasteView pasteView = (PasteView) child;
                    pasteView.dispose();
                }
            }
            layout.clearAll();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and then added with MATCH_PARENT params so the page fills the
        // pager.
        View itemView = LayoutInflater.from(context).inflate(2131494832, null);
        // 缓存 item
        views.put(position, itemView);
        container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final LocalMedia media = items.get(position);
        // Off-screen pages are bound on the executor to keep decoding off the main thread; the
        // current page, or any page when no executor exists, is bound right away.
        if (poolProvider != null && poolProvider.getExecutor() != null && currentPosition != position) {
            poolProvider.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    bindItem(container, itemView, media, position);
                }
            });
        } else {
            bindItem(container, itemView, media, position);
        }
        return itemView;
    }

    public final void bindItem(ViewGroup container, View itemView, LocalMedia media, int position) {
        if (media == null) {
            return;
        }
        // Decoded on the calling thread; the UI block retries the decode once if this result is
        // null or recycled.
        final Bitmap initialBitmap = BitmapUtils2.loadBitmapSafely(context, media.getDisplayPath());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = initialBitmap;
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = BitmapUtils2.loadBitmapSafely(context, media.getDisplayPath());
                }
                FilterImageView imageView = itemView.findViewById(R.id.jdmm_image_display);
                PasteLayout pasteLayout = itemView.findViewById(R.id.jdmm_ppl_paste);

                pasteLayout.setListener(listener);
                imageView.setImageBitmap(bitmap);
                if (!imageView.isFilterApplied(media.getBeanPath(), media.scale)) {
                    imageView.setLookupFilter(bitmap, media.getBeanPath(), media.scale, false, poolProvider == null ? null : poolProvider.getExecutor());
                }
                // Sizes fall back to 0 when decoding failed, and fitPasteLayout receives those
                // sizes.
                int bW = bitmap == null ? 0 : bitmap.getWidth();
                int bH = bitmap == null ? 0 : bitmap.getHeight();
                View paste_touch_layout = itemView.findViewById(R.id.jdmm_paste_touch_layout);
                boolean fitCenter = PhotoEditHelper.fitPasteLayout(container, imageView, pasteLayout, paste_touch_layout, bW, bH);
                // Only the current page notifies the listener, and it does so before the saved
                // paste items are restored.
                if (listener != null && currentPosition == position) {
                    listener.onItemBound(itemView, media, position);
                }
                PhotoEditHelper.restorePasteItems(pasteLayout, media, fitCenter, null);
            }
        });
    }

    /**
     * Posts only when the context is an Activity that is not finishing; otherwise the runnable is
     * dropped and the page stays unbound.
     */
    public void runOnUiThread(Runnable runnable) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.runOnUiThread(runnable);
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is removed only for a ViewPager container, but paste state is saved in either
        // case; exceptions are logged, not thrown.
        if (container instanceof ViewPager && object instanceof View) {
            try {
                container.removeView((View) object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            savePasteState(views.remove(position), position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both branches notify the pager; a null or empty list leaves the adapter with no pages.
     */
    public void setItems(List<LocalMedia> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * With isClear true, every cached page also disposes and clears its paste views after saving.
     */
    public void saveAllPasteStates(boolean isClear) {
        try {
            for (Integer key : views.keySet()) {
                View itemView = views.get(key);
                if (itemView == null) continue;
                savePasteState(itemView, key, isClear);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Refilters every cached page except currentPosition. Pages that already have this filter
     * are skipped.
     */
    public void applyFilter(String beanPath, float scale, int currentPosition) {
        try {
            for (Integer key : views.keySet()) {
                if (!key.equals(currentPosition)) {
                    View itemView = views.get(key);
                    // The cached key is used as the index into items, so each page is paired with
                    // the media at the same position.
                    final LocalMedia media = items.get(key);
                    if (itemView == null || media == null) continue;
                    final FilterImageView imageView = itemView.findViewById(R.id.jdmm_image_display);
                    if (imageView.isFilterApplied(beanPath, scale)) continue;
                    poolProvider.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh bitmap is decoded from the display path on the executor
                            // before the filter is applied.
                            Bitmap bitmap = BitmapUtils2.loadBitmapSafely(imageView.getContext(), media.getDisplayPath());
                            imageView.setLookupFilter(bitmap, beanPath, scale, false, poolProvider.getExecutor());
                        }
                    });
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The listener is also a PasteCallback, which is why bindItem hands it to each page's
     * PasteLayout.
     */
    public interface OnItemBoundListener extends PasteCallback {
        void onItemBound(View itemView, LocalMedia media, int position);
    }
}
