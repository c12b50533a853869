/*
 * Supplies bubbles for the like animation. Each call picks one of five praise icons at random. It
 * decodes that icon only when no live cached copy exists, and keeps it in a static cache of soft
 * references keyed by drawable resource id. The system may clear those bitmaps under memory
 * pressure; they are then decoded again on next use. recycleBitmaps recycles every cached bitmap
 * and discards the cache, and the next load builds a new one. All of this state is static and
 * shared by every caller.
 */
package com.ixvono.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.ixvono.R;
import com.ixvono.view.bubble.HiPraiseAnimationView;
import com.ixvono.view.bubble.HiPraiseBubble;

import java.lang.ref.SoftReference;
import java.util.Random;

public class PraiseBubbleHelper {
    /**
     * Five resource ids, so random indices run from 0 to 4.
     */
    public static final int PRAISE_ICONS[] = {
            R.drawable.hi_ic_praise_blue,
            R.drawable.hi_ic_praise_cyan,
            R.drawable.hi_ic_praise_green,
            R.drawable.hi_ic_praise_red,
            R.drawable.hi_ic_praise_yellow
    };
    /**
     * Maps a drawable resource id to a soft reference to its decoded bitmap. It becomes null after
     * recycleBitmaps.
     */
    public static SparseArray<SoftReference<Bitmap>> bitmapCache = new SparseArray<>();

    /**
     * 附加普通气泡，每次随机加载一张图
     */
    public  static void attachBubble(Context context, HiPraiseAnimationView praiseView) {
        HiPraiseBubble bubble = new HiPraiseBubble(PraiseBubbleHelper.loadRandomBitmap(context));
        praiseView.addPraise(bubble);
    }

    /**
     * 附加尺寸自定义气泡，每次随机加载一张图
     */
    public static void attachSizedBubble(Context context, HiPraiseAnimationView praiseView, int bubbleWidth, int bubbleHeight) {
        HiPraiseBubble bubble = new HiPraiseBubble(PraiseBubbleHelper.loadRandomBitmap(context), bubbleWidth, bubbleHeight);
        praiseView.addPraise(bubble);
    }

    /**
     * 随机加载图片
     */
    public static Bitmap loadRandomBitmap(Context context) {
        Bitmap bitmap = null;
        // nextInt(5) returns 0 to 4, so every icon can be chosen and the index never overflows the
        // array.
        int randomIndex = new Random().nextInt(PRAISE_ICONS.length);
        int randomPraiseIcon = PRAISE_ICONS[randomIndex];

        // Rebuilds the cache after recycleBitmaps has set it to null.
        if(bitmapCache == null) {
            bitmapCache = new SparseArray<>();
        }

        SoftReference<Bitmap> softReference = bitmapCache.get(randomPraiseIcon);
        if(softReference != null) {
            bitmap = softReference.get();
        }

        // Covers both the first use of an icon and a reference the garbage collector has cleared.
        if(bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), randomPraiseIcon);
            bitmapCache.put(randomPraiseIcon, new SoftReference<>(bitmap));
        }

        return bitmap;
    }

    /**
     * 回收bitmap
     */
    public static void recycleBitmaps() {
        if(bitmapCache == null) {
            return;
        }

        int size = bitmapCache.size();
        if(size == 0) {
            return;
        }

        // This recycles bitmaps already handed to bubbles as well, so call it only when no view
        // still draws them.
        for(int i = 0; i < size; i++) {
            SoftReference<Bitmap> softReference = bitmapCache.valueAt(i);
            if(softReference != null) {
                Bitmap temp = softReference.get();
                if(temp != null) {
                    temp.recycle();
                }
            }
        }

        bitmapCache.clear();
        // Set to null as well as cleared. loadRandomBitmap checks for null and creates a new map.
        bitmapCache = null;
    }
}
