/*
 * Shared helpers for the basic module: file deletion, SharedPreferences access, emptiness checks,
 * and dp-based measuring of images and text for bridge calls. getImageSize and measureText take an
 * args array whose first element is the params JSONObject and whose optional second element is an
 * IBridgeCallback. With a callback and forceSync false, the work moves to ThreadPoolHelper and the
 * result arrives through the callback; otherwise it runs on the calling thread. Both return a
 * zero-filled JSONObject, and in the async case that same object is filled later by the pool task.
 * Context comes from TaroNative.INSTANCE's controller, with the TNContext as a fallback when
 * creating the measuring TextView.
 */
package com.jd.taronative.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.jd.silk.view.image.ImageSizeCache;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.api.interfaces.ITNImageCallback;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TrackingHelper;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TNLogger;
import com.weltetia.sdk.threadpool.ThreadPoolHelper;

import java.io.File;
import java.util.Collection;
import java.util.Map;

import measure.CardFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jd.taronative.basic.utils.BasicConstants.KEY_LINE_COUNT;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_FONT_FAMILY;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_FONT_SIZE;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_FONT_WEIGHT;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_HEIGHT;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_LINE_HEIGHT;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_MAX_HEIGHT;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_MAX_WIDTH;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_TEXT_OVERFLOW;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_WIDTH;
import static com.jd.taronative.basic.utils.BasicConstants.VALUE_CLIP;
import static com.jd.taronative.basic.utils.BasicConstants.VALUE_ELLIPSIS;
import static com.jd.taronative.basic.utils.BasicConstants.VALUE_NORMAL;

/**
 * 基础工具类
 */
public class BasicUtils {

    private static final String TAG = "BasicUtil";

    /**
     * 创建测量用的textView实例
     */
    private static TextView createTextView(TNContext tnContext) {
        TextView textView = null;
        // The global controller's context is tried first; if that throws, including when
        // getController() returns null, the TNContext's context is used, and null is returned when
        // neither works.
        try {
            textView = new TextView(TaroNative.INSTANCE.getController().getContext());
        } catch (Throwable throwable) {
            try {
                if (tnContext != null && tnContext.getContext() != null) {
                    textView = new TextView(tnContext.getContext());
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return textView;
    }

    /**
     * 递归删除目录
     */
    public static void deleteRecursively(File directoryOrFile) {
        // Children are deleted before their parent because File.delete does not remove a non-empty
        // directory. listFiles returns null for plain files, which ends the recursion, and failed
        // deletes are ignored.
        if (directoryOrFile != null && directoryOrFile.exists()) {
            File[] list = directoryOrFile.listFiles();
            if (list != null) {
                for (File file : list) {
                    //递归调用自己
                    deleteRecursively(file);
                }
            }
            //删除当前文件
            directoryOrFile.delete();
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String absolutePath) {
        boolean isSuccess = false;
        // Returns false for empty paths and for paths that do not exist; a single File.delete is
        // attempted with no recursion, unlike deleteRecursively.
        if (!TextUtils.isEmpty(absolutePath)) {
            File file = new File(absolutePath);
            if (file.exists()) {
                isSuccess = file.delete();
            }
        }
        return isSuccess;
    }

    /**
     * 获取SharedPreferences对象
     */
    public static SharedPreferences getSharedPreferences2(String preferencesName) {
        SharedPreferences sharedPreferences = null;
        TaroNative.TNController controller = TaroNative.INSTANCE.getController();
        // Returns null when no controller is set; preferences are opened with MODE_PRIVATE.
        if (controller != null) {
            sharedPreferences = controller.getContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * 获取SharedPreferences的Editor对象
     */
    public static SharedPreferences.Editor getPreferencesEditor(String preferencesName) {
        SharedPreferences.Editor editor = null;
        SharedPreferences sharedPreferences = getSharedPreferences2(preferencesName);
        // Null is passed on from getSharedPreferences2, so callers must check the editor before
        // using it.
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
        return editor;
    }

    /**
     * Runs on a pool thread: the cache is checked first, and only a miss leads to a full image
     * load whose listener calls the callback.
     */
    private static void loadImageSizeAsync(final ITNImageLoader imageLoader, final String urlString, final JSONObject jsonObject, final IBridgeProcessor.IBridgeCallback callback) {
        boolean hasCache = fillImageSizeFromCache(imageLoader, urlString, jsonObject);
        if (hasCache) {
            //有缓存，直接回调
            callback.call(jsonObject);
        } else {
            //无缓存，下载测量后回调
            loadImageSize(imageLoader, urlString, jsonObject, callback);
        }
    }

    /**
     * The callback is called even when doMeasureText returned early, in which case result still
     * holds the zeros set by measureText.
     */
    private static void measureTextAsync(final CardFragment cardFragment, final JSONObject result, final TNContext tnContext, final IBridgeProcessor.IBridgeCallback callback) {
        TNLogger.trace("measureText", "in thread");
        doMeasureText(cardFragment, result, tnContext);
        callback.call(result);
    }

    /**
     * 有缓存则直接写入宽高
     *
     * @return boolean 有（缓存或解码matrix）true，否则false
     */
    private static boolean fillImageSizeFromCache(@NonNull ITNImageLoader imageLoader, @NonNull String urlString, @NonNull JSONObject jsonObject) {
        //是否有缓存
        boolean hasCache = false;

        float width = 0;
        float height = 0;
        //仅解码边界
        BitmapFactory.Options boundOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the loader can report pixel sizes in outWidth/outHeight
        // without returning a bitmap, which the null-bitmap branch below relies on.
        boundOptions.inJustDecodeBounds = true;
        //缓存的图片尺寸
        Pair<Float, Float> lastMatrixImageSize = ImageSizeCache.getInstance().getSize(urlString);

        // The size cache is consulted only when TrackingHelper.isImageInfoMeasure() is on;
        // otherwise the loader is asked.
        if (TrackingHelper.isImageInfoMeasure() && lastMatrixImageSize != null) {
            //有缓存的尺寸，直接内存读取
            hasCache = true;
            width = TrackingHelper.pxToDp(lastMatrixImageSize.first);
            height = TrackingHelper.pxToDp(lastMatrixImageSize.second);
        } else {
            Bitmap bitmap = imageLoader.getImageCacheWithOptions(urlString, boundOptions);

            // A null bitmap with positive bounds counts as a hit; a null bitmap with zero bounds
            // is a miss.
            if (bitmap == null && boundOptions.outWidth > 0 && boundOptions.outHeight > 0) {
                //内存中没有缓存，但是磁盘有缓存，描述文件已解码
                width = TrackingHelper.pxToDp(boundOptions.outWidth);
                height = TrackingHelper.pxToDp(boundOptions.outHeight);
                hasCache = true;
            } else if (bitmap != null) {
                //其它情况：本地资源、内存有缓存
                hasCache = true;
                width = TrackingHelper.pxToDp(bitmap.getWidth());
                height = TrackingHelper.pxToDp(bitmap.getHeight());
            }
        }

        // On a miss nothing is written, so the caller's existing values, normally the zeros from
        // getImageSize, remain.
        if (hasCache) {
            try {
                jsonObject.put(STYLE_WIDTH, width);
                jsonObject.put(STYLE_HEIGHT, height);
            } catch (Exception e) {
                //ignore
            }
        }
        return hasCache;
    }

    /**
     * 获取图片尺寸，单位为dp
     * 可以支持同步和异步两种做法
     *
     * @param args callback为null，则为同步，只读取缓存中的尺寸；否则异步，无缓存时加载图片后回调
     * @return JSONObject 图片尺寸
     */
    @NonNull
    public static JSONObject getImageSize(Object[] args, boolean forceSync) {
        // Pre-filled with 0 x 0 so that every early return and every failed load still yields a
        // well-formed size object.
        JSONObject imageSize = new JSONObject();
        try {
            imageSize.put(STYLE_WIDTH, 0);
            imageSize.put(STYLE_HEIGHT, 0);
        } catch (Exception e) {
            //ignore
        }
        if (!BasicUtils.isArrayNotEmpty(args)) {
            return imageSize;
        }

        // A first element that is not a JSONObject is treated as missing params.
        JSONObject params = args[0] instanceof JSONObject ? (JSONObject) args[0] : null;
        IBridgeProcessor.IBridgeCallback callback = null;
        // forceSync ignores any callback, which makes the call synchronous and cache-only.
        if (!forceSync && args.length > 1 && args[1] instanceof IBridgeProcessor.IBridgeCallback) {
            callback = (IBridgeProcessor.IBridgeCallback) args[1];
        }
        if (params == null) {
            if(callback != null){
                callback.call(imageSize);
            }
            return imageSize;
        }
        // optString returns "" when src is absent, which is caught by the empty check below.
        String urlString = params.optString("src");
        if (TextUtils.isEmpty(urlString)) {
            if(callback != null){
                callback.call(imageSize);
            }
            return imageSize;
        }

        ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(urlString);
        if (imageLoader == null) {
            if(callback != null){
                callback.call(imageSize);
            }
            return imageSize;
        }
        // 异步测量，不阻塞主线程
        if (callback != null) {
            //跳线程并回调
            IBridgeProcessor.IBridgeCallback finalCallback = callback;
            // The returned imageSize is the same object the pool task fills later, so a
            // synchronous reader sees 0 x 0 until then; the real size comes through the callback.
            ThreadPoolHelper.getInstance().execute(() -> loadImageSizeAsync(imageLoader, urlString, imageSize, finalCallback));
        } else {
            //无回调，同步读取缓存中的尺寸
            fillImageSizeFromCache(imageLoader, urlString, imageSize);
        }
        return imageSize;
    }

    /**
     * 加载图片，写入宽高后回调
     */
    private static void loadImageSize(@NonNull ITNImageLoader imageLoader, @NonNull String urlString, @NonNull final JSONObject result, @NonNull final IBridgeProcessor.IBridgeCallback callback) {
        // Both listener methods call the callback; on failure the result keeps the values it
        // already held, normally 0 x 0.
        imageLoader.loadImage(urlString, new ITNImageCallback() {
            @Override
            public void onSuccess(Drawable drawable) {
                float width = TrackingHelper.pxToDp(drawable.getIntrinsicWidth());
                float height = TrackingHelper.pxToDp(drawable.getIntrinsicHeight());
                try {
                    result.put(STYLE_WIDTH, width);
                    result.put(STYLE_HEIGHT, height);
                } catch (Exception e) {
                    //ignore
                }
                callback.call(result);
            }

            @Override
            public void onFail(@NonNull JSONObject errorResult) {
                callback.call(result);
            }
        });
    }

    /**
     * 获取文本尺寸，单位为dp
     *
     * @param tnContext 上下文，全局Context不可用时使用
     * @param args      参数值，其中第1个为参数JSONObject，第2个为IBridgeCallback对象，如果为null，走同步逻辑
     * @param forceSync 是否强制同步逻辑
     * @return JSONObject 测量结果
     */
    @NonNull
    public static JSONObject  measureText(final TNContext tnContext, Object[] args, boolean forceSync) {
        // Zero width, height and line count are what every early return and failed measurement
        // reports.
        JSONObject result = new JSONObject();
        try {
            result.put(STYLE_WIDTH, 0);
            result.put(STYLE_HEIGHT, 0);
            result.put(KEY_LINE_COUNT, 0);
        } catch (Exception e) {
            //ignore
        }
        // Without a controller nothing is measured: the zeros go to the callback when args carry
        // one and forceSync is false, and are then returned.
        if (TaroNative.INSTANCE.getController() == null) {
            if (!forceSync && args != null && args.length > 1 && args[1] instanceof IBridgeProcessor.IBridgeCallback) {
                ((IBridgeProcessor.IBridgeCallback) args[1]).call(result);
            }
            return result;
        }
        // An empty args array has no callback to notify, so the method just returns.
        if (!BasicUtils.isArrayNotEmpty(args)) {
            return result;
        }

        JSONObject params = args[0] instanceof JSONObject ? (JSONObject) args[0] : null;
        IBridgeProcessor.IBridgeCallback callback = null;
        if (!forceSync && args.length > 1 && args[1] instanceof IBridgeProcessor.IBridgeCallback) {
            callback = (IBridgeProcessor.IBridgeCallback) args[1];
        }
        if (params == null) {
            if(callback != null){
                callback.call(result);
            }
            return result;
        }
        String text = params.optString("text");
        if (TextUtils.isEmpty(text)) {
            if(callback != null){
                callback.call(result);
            }
            return result;
        }

        // 超过宽度后省略的溢出行为: 默认clip(不显示在盒子里)；ellipsis(已省略号形式表示)
        String fontFamily = params.optString(STYLE_FONT_FAMILY, VALUE_NORMAL);
        // Each parseSizeValue pair's flag selects a default. max-width and max-height become 0,
        // which doMeasureText treats as no limit because only values above 0 are applied.
        // line-height becomes NaN, which fails the > 0 test and is never set. font-size becomes
        // 14, so with the flag true the text is measured at 14 dp, or round(14 x scale) px with
        // useNew.
        Pair<Float, Boolean> widthPair = TrackingHelper.parseSizeValue(tnContext,params.opt(STYLE_MAX_WIDTH), "basic max_width");
        float width = widthPair.second ? 0f : widthPair.first;
        Pair<Float, Boolean> maxHeightPair = TrackingHelper.parseSizeValue(tnContext,params.opt(STYLE_MAX_HEIGHT), "basic max_height");
        float maxHeight = maxHeightPair.second ? 0f : maxHeightPair.first;
        Pair<Float, Boolean> lineHeightPair = TrackingHelper.parseSizeValue(tnContext,params.opt(STYLE_LINE_HEIGHT), "basic light_height");
        float lineHeight = lineHeightPair.second ? Float.NaN : lineHeightPair.first;
        Pair<Float, Boolean> fontSizePair = TrackingHelper.parseSizeValue(tnContext,params.opt(STYLE_FONT_SIZE), "basic font_size");
        float fontSize = fontSizePair.second ? 14f : fontSizePair.first;
        String  fontWeight = params.optString(STYLE_FONT_WEIGHT, VALUE_NORMAL);
        String overflow = params.optString(STYLE_TEXT_OVERFLOW, VALUE_CLIP);

        Typeface typeface = null;
        // optString yields "normal" when family or weight is absent, so a typeface is resolved
        // unless both are present as empty strings.
        if (!TextUtils.isEmpty(fontFamily) || !TextUtils.isEmpty(fontWeight)) {
            typeface = TrackingHelper.getTypefaceByType(TrackingHelper.resolveFontFamily(fontFamily, fontWeight));
        }

        // The measure inputs are copied into a CardFragment, and the pool task reads these fields
        // rather than the params object.
        CardFragment cardFragment = new CardFragment();
        cardFragment.lineHeight = lineHeight;
        cardFragment.maxHeight = maxHeight;
        cardFragment.fontSize = fontSize;
        cardFragment.typeface = typeface;
        cardFragment.maxWidth = width;
        cardFragment.textOverflow = overflow;
        cardFragment.text = text;
        cardFragment.useNew = params.optBoolean("useNew", false);

        if (callback == null) {
            //同步测量
            TNLogger.trace("measureText", "in current thread");
            doMeasureText(cardFragment, result, tnContext);
        } else {
            //跳线程测量后回调
            IBridgeProcessor.IBridgeCallback finalCallback = callback;
            // As with getImageSize, the returned result is the object that the pool task fills
            // later.
            ThreadPoolHelper.getInstance().execute(() -> measureTextAsync(cardFragment, result, tnContext, finalCallback));
        }
        return result;
    }

    /**
     * 文本测量，不需要上下文
     *
     * @param args      参数值，其中第1个为参数JSONObject，第2个为IBridgeCallback对象，如果为null，走同步逻辑
     * @param forceSync 是否强制同步逻辑
     * @return JSONObject 测量结果
     */
    @Deprecated
    @NonNull
    public static JSONObject measureTextNoContext(Object[] args, boolean forceSync) {
        // Passes a null TNContext, so createTextView has no fallback context.
        return measureText(null, args, forceSync);
    }

    private static void doMeasureText(@NonNull CardFragment cardFragment, @NonNull JSONObject jsonObject, final TNContext tnContext) {
        int lineCount;
        TextView textView;
        try {
            // When no TextView can be created the error is reported and jsonObject keeps its
            // zeros.
            textView = createTextView(tnContext);
            if (textView == null) {
                TNLogger.info(TAG, "measureText error!");
                TNErrorReporter.reportThrowableError(tnContext, 100, "createTextView", "measureTextError", cardFragment.toString(), new RuntimeException("measureText error"));
                return;
            }
            if (cardFragment.typeface != null) {
                textView.setTypeface(cardFragment.typeface);
            }
            // Limits arrive in dp and are converted to px for the TextView; values at or below 0
            // leave the view unbounded on that axis.
            if (cardFragment.maxWidth > 0) {
                textView.setMaxWidth((int) TrackingHelper.dpToPx(cardFragment.maxWidth));
            }
            if (cardFragment.maxHeight > 0) {
                textView.setMaxHeight((int) TrackingHelper.dpToPx(cardFragment.maxHeight));
            }
            // setLineHeight needs API 28 (P), so on older devices line-height is ignored.
            if (cardFragment.lineHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                textView.setLineHeight((int) (TrackingHelper.dpToPx(cardFragment.lineHeight)));
            }
            textView.setText(cardFragment.text);
            // useNew sets an explicit px size of round(fontSize x controller scale), e.g. 14 x 2.5
            // = 35 px; otherwise the size is given in dip and scaled by the system.
            if (cardFragment.useNew && TaroNative.INSTANCE.getController() != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(cardFragment.fontSize * TaroNative.INSTANCE.getController().getScale()));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, cardFragment.fontSize);
            }
            if (!TextUtils.isEmpty(cardFragment.textOverflow)) {
                switch (cardFragment.textOverflow) {
                    case VALUE_ELLIPSIS:
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        break;
                    case VALUE_CLIP:
                        textView.setEllipsize(null);
                        break;
                    default:
                        break;
                }
            }
            //测量计算
            textView.measure(0, 0);
            // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0 on both axes, so the view
            // takes its wanted size, limited only by max width and height; the line count is read
            // after that pass.
            lineCount = textView.getLineCount();
        } catch (Exception e) {
            // An exception skips all writes, leaving the zeros in place.
            TNErrorReporter.reportSubStateThrowable(tnContext, 100, "createTextView", "measureTextError2", e);
            return;
        }
        try {
            // Measured px are converted back to dp, the same unit the caller sent.
            jsonObject.put(STYLE_WIDTH, TrackingHelper.pxToDp(textView.getMeasuredWidth()));
            jsonObject.put(STYLE_HEIGHT, TrackingHelper.pxToDp(textView.getMeasuredHeight()));
            jsonObject.put(KEY_LINE_COUNT, lineCount);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 判断SparseArrayCompat容器对象是否为非空
     *
     * @param sparseArrayCompat SparseArrayCompat容器对象
     * @return 非空返回true，空/参数为null，返回false
     */
    public static boolean isSparseArrayNotEmpty(SparseArrayCompat sparseArrayCompat) {
        return sparseArrayCompat != null && sparseArrayCompat.size() > 0;
    }

    /**
     * 判断Collection容器对象是否为非空
     *
     * @param collection Collection容器对象
     * @return 非空返回true，空/参数为null，返回false
     */
    public static boolean isCollectionNotEmpty(Collection collection) {
        return collection != null && collection.size() > 0;
    }

    /**
     * 判断Map容器对象是否为非空
     *
     * @param map Map容器对象
     * @return 非空返回true，空/参数为null，返回false
     */
    public static boolean isMapNotEmpty(Map map) {
        return map != null && map.size() > 0;
    }

    /**
     * 判断JSONArray容器对象是否非空
     *
     * @param jsonArray JSONArray容器对象
     * @return 非空返回true，空/参数为null，返回false
     */
    public static boolean isJsonArrayNotEmpty(JSONArray jsonArray) {
        return jsonArray != null && jsonArray.length() > 0;
    }

    /**
     * 判断数组非空
     *
     * @return 非空返回true，空/参数为null，返回false
     */
    public static boolean isArrayNotEmpty(Object[] array) {
        // Covers both null and zero length; the measure methods use it to guard every access to
        // args.
        return array != null && array.length > 0;
    }

}
