package com.jd.lib.mediamaker.editer.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.photo.paint.PaintView;
import com.jd.lib.mediamaker.editer.photo.paste.view.CsViewPager;
import com.jd.lib.mediamaker.editer.photo.paste.view.DecalsView;
import com.jd.lib.mediamaker.editer.photo.paste.view.FontView;
import com.jd.lib.mediamaker.editer.photo.paste.view.PasteLayout;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.filter.FilterDataManager;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.MediaFileUtils;
import com.jd.lib.mediamaker.utils.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import editor.PaintData;
import paste.PasteBean;

/**
 * The photo editor's work beside its screen: the thread pools (pages, filter previews, filters),
 * the merge of paint or mosaic strokes into a picture, the sizing of a page's edit layers to its
 * picture fitted into the pager, the texts and stickers of a page put back, and the save of every
 * edited picture before the editor returns: the picture as shown (its cut file holds crops and
 * strokes), its filter, then its texts and stickers drawn over it, written as its new cut file.
 */
public class PhotoEditHelper {

    public interface PhotoEditHelperListener {
        PaintView getPaintView();

        void showLoading(int msgStrId);

        void dismissLoading();

        void finishEdit(boolean success, boolean delete);

        void reportError(int status, int dataCount, int errorCount);

        void refreshPages();
    }

    /** The longest side a saved picture keeps. */
    static final int MAX_SAVE_SIDE = 4096;

    /** Set from startSave until its result is handed back (or the editor closes); a second start is ignored. */
    public static volatile boolean saving = false;

    private final PhotoEditHelperListener listener;
    private final ExecutorService executor = ThreadPoolUtils.newThreadPool(2, 4);
    private final ExecutorService previewRenderer = ThreadPoolUtils.newThreadPool(1, 1);
    private final ExecutorService filterRenderer = ThreadPoolUtils.newThreadPool(1, 1);

    private Activity saveActivity;
    private final List<SaveItem> saveItems = new ArrayList<>();
    private Bitmap.CompressFormat saveFormat;

    /** One picture to save: its media and the overlay of its texts and stickers, if any. */
    private static class SaveItem {
        final LocalMedia media;
        final Bitmap overlay;

        SaveItem(LocalMedia media, Bitmap overlay) {
            this.media = media;
            this.overlay = overlay;
        }
    }

    public PhotoEditHelper(PhotoEditHelperListener listener) {
        this.listener = listener;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /** Filter previews while the filter sheet is open (one at a time). */
    public ExecutorService getPreviewRenderer() {
        return previewRenderer;
    }

    /** Filters of a picture shown again (after a crop or a merge of strokes). */
    public ExecutorService getFilterRenderer() {
        return filterRenderer;
    }

    /**
     * The picture with the strokes drawn over it, at the size of the editor's paint layer (the
     * strokes' own coordinates); null without a picture.
     */
    public Bitmap mergePaintData(Bitmap bitmap, PaintData paintData) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        PaintView paintView = listener == null ? null : listener.getPaintView();
        int width = paintView != null && paintView.getWidth() > 0 ? paintView.getWidth() : bitmap.getWidth();
        int height = paintView != null && paintView.getHeight() > 0 ? paintView.getHeight() : bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        if (paintData != null) {
            paintData.draw(canvas);
        }
        return result;
    }

    /**
     * Takes, on the main thread, what the save needs: each picture of the list with its texts and
     * stickers (as kept on the media) drawn into an overlay of the size they were placed in.
     */
    public void prepareSave(Activity activity, CsViewPager viewPager, PasteLayout pasteContainer,
                            PhotoPagerAdapter pagerAdapter, PaintView paintView,
                            List<LocalMedia> mediaList, Bitmap.CompressFormat compressFormat) {
        saveActivity = activity;
        saveFormat = compressFormat;
        saveItems.clear();
        if (mediaList == null) {
            return;
        }
        int pagerWidth = viewPager == null ? 0 : viewPager.getWidth();
        int pagerHeight = viewPager == null ? 0 : viewPager.getHeight();
        for (LocalMedia media : mediaList) {
            if (media == null) {
                continue;
            }
            Bitmap overlay = null;
            if (media.itemList != null && !media.itemList.isEmpty()) {
                int[] size = pictureSize(media.getDisplayPath());
                int[] fitted = fit(pagerWidth, pagerHeight, size[0], size[1]);
                if (media.viewWidth > 0 && media.viewHeight > 0) {
                    fitted = new int[]{media.viewWidth, media.viewHeight};
                }
                overlay = drawPasteItems(activity, media, fitted[0], fitted[1]);
            }
            saveItems.add(new SaveItem(media, overlay));
        }
    }

    /** Saves what prepareSave took, off the main thread, then hands the list back through finishEdit. */
    public void startSave() {
        if (saving || saveActivity == null) {
            return;
        }
        saving = true;
        listener.showLoading(R.string.mm_media_save_local);
        final Activity activity = saveActivity;
        final List<SaveItem> items = new ArrayList<>(saveItems);
        final Bitmap.CompressFormat format = saveFormat;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int missing = 0;
                int failed = 0;
                for (SaveItem item : items) {
                    int result;
                    try {
                        result = saveItem(activity, item, format);
                    } catch (Throwable t) {
                        result = 3;
                    }
                    if (result == 4) {
                        missing++;
                    } else if (result == 3) {
                        failed++;
                    }
                }
                final int missingCount = missing;
                final int failedCount = failed;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saving = false;
                        listener.dismissLoading();
                        if (missingCount > 0) {
                            listener.reportError(5004, items.size(), missingCount);
                        }
                        if (failedCount > 0) {
                            listener.reportError(5003, items.size(), failedCount);
                        }
                        listener.finishEdit(true, false);
                    }
                });
            }
        });
    }

    /**
     * 0: nothing to apply, 1: saved as the media's cut file, 3: the file could not be written,
     * 4: the picture could not be read.
     */
    static int saveItem(Context context, SaveItem item, Bitmap.CompressFormat format) {
        LocalMedia media = item.media;
        String filter = media.getBeanPath();
        if (filter == null && item.overlay == null) {
            return 0;
        }
        // The picture is read at its own size (up to MAX_SAVE_SIDE), not the screen's.
        String path = media.getDisplayPath();
        int[] size = pictureSize(path);
        int side = Math.max(size[0], size[1]);
        Bitmap bitmap = null;
        if (side > 0) {
            float scale = Math.min(1f, (float) MAX_SAVE_SIDE / side);
            bitmap = BitmapUtils2.decodeBitmapFromPath(context, path, Math.round(size[0] * scale), Math.round(size[1] * scale));
        }
        if (bitmap == null) {
            bitmap = BitmapUtils2.loadBitmapSafely(context, path);
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return 4;
        }
        if (filter != null) {
            Bitmap filtered = FilterDataManager.applyLookupFilter(context, bitmap, filter, media.scale);
            if (filtered != null && !filtered.isRecycled()) {
                bitmap = filtered;
            }
        }
        if (item.overlay != null) {
            Bitmap target = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(target);
            canvas.drawBitmap(item.overlay, null, new Rect(0, 0, target.getWidth(), target.getHeight()),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
            bitmap = target;
        }
        String savedPath = MediaFileUtils.saveBitmap(bitmap, null, format);
        if (!MediaFileUtils.isPathExists(savedPath)) {
            return 3;
        }
        media.setCutPath(savedPath);
        return 1;
    }

    /** The texts and stickers of a media drawn at the size they were placed in; null when none shows. */
    static Bitmap drawPasteItems(Context context, LocalMedia media, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        PasteLayout layout = new PasteLayout(context);
        layoutOffscreen(layout, width, height);
        restorePasteItems(layout, media, true, null);
        layoutOffscreen(layout, width, height);
        return layout.getBitmapFromView();
    }

    private static void layoutOffscreen(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Width and height of a picture file without decoding it; 0, 0 when it cannot be read. */
    static int[] pictureSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** The largest size of the picture's shape that fits the container; 0, 0 when either is unknown. */
    static int[] fit(int containerWidth, int containerHeight, int width, int height) {
        if (containerWidth <= 0 || containerHeight <= 0 || width <= 0 || height <= 0) {
            return new int[]{0, 0};
        }
        float scale = Math.min((float) containerWidth / width, (float) containerHeight / height);
        return new int[]{Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale))};
    }

    private static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /** Sizes the current page's picture, texts and strokes layers to a new picture fitted into the pager. */
    public static void layoutEditViews(CsViewPager viewPager, FilterImageView imageView, PasteLayout pasteLayout,
                                       PaintView paintView, int width, int height) {
        if (viewPager == null) {
            return;
        }
        int[] fitted = fit(viewPager.getWidth(), viewPager.getHeight(), width, height);
        if (fitted[0] <= 0) {
            return;
        }
        setSize(imageView, fitted[0], fitted[1]);
        setSize(pasteLayout, fitted[0], fitted[1]);
        setSize(paintView, fitted[0], fitted[1]);
    }

    /**
     * Sizes a page's layers (picture, strokes, texts) to its picture fitted into the container;
     * false when the container or the picture has no size yet (the layers stay as they are).
     */
    public static boolean fitPasteLayout(ViewGroup container, FilterImageView imageView, PasteLayout pasteLayout,
                                         View touchLayout, int width, int height) {
        if (container == null) {
            return false;
        }
        int[] fitted = fit(container.getWidth(), container.getHeight(), width, height);
        if (fitted[0] <= 0) {
            return false;
        }
        setSize(imageView, fitted[0], fitted[1]);
        setSize(pasteLayout, fitted[0], fitted[1]);
        if (touchLayout != null) {
            setSize(touchLayout.findViewById(R.id.paint_view), fitted[0], fitted[1]);
        }
        return true;
    }

    /**
     * Puts a media's texts and stickers back on its page's layout, none selected. A layout that is
     * not laid out at its size yet (fitCenter false) gets them after its next layout (none if it
     * still has no size then); then onRestored runs, if given.
     */
    public static void restorePasteItems(final PasteLayout layout, final LocalMedia media, boolean fitCenter,
                                         final Runnable onRestored) {
        if (layout == null || media == null || media.itemList == null || media.itemList.isEmpty()) {
            return;
        }
        if (!fitCenter || layout.getWidth() <= 0) {
            layout.post(new Runnable() {
                @Override
                public void run() {
                    if (layout.getWidth() > 0) {
                        restorePasteItems(layout, media, true, onRestored);
                    }
                }
            });
            return;
        }
        layout.clearAll();
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for (PasteBean bean : new ArrayList<>(media.itemList)) {
            if (bean == null) {
                continue;
            }
            if (bean.type == ReBean.TYPE.FONT) {
                FontView fontView = (FontView) inflater.inflate(R.layout.mm_media_layout_paste_font_item, null);
                fontView.addToLayout(bean, layout);
            } else if (bean.type == ReBean.TYPE.DECALS) {
                DecalsView decalsView = (DecalsView) inflater.inflate(R.layout.mm_media_layout_paste_decals_item, null);
                decalsView.bindBean(bean, layout);
            }
        }
        layout.clearSelection();
        if (onRestored != null) {
            onRestored.run();
        }
    }
}
