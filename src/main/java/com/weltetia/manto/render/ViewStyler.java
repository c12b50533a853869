/*
 * Applies JSON style properties to text views and loads icons into image views. applyTextStyle
 * reads each style key on its own, so a missing or unusable key skips only that property. loadIcon
 * picks a source from the iconPath prefix: a jdfile path, an http or https path, or a local path
 * read through the ResourceStreamLoader. It shows the bitmap through applyImageScale and reports
 * the outcome to the ImageLoadCallback with the caller's key and native id. applyImageScale turns
 * a content mode name into an ImageView scale type.
 */
package com.weltetia.manto.render;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.manto.MantoCore;
import com.weltetia.manto.b3.JdFileInfo;
import com.weltetia.manto.b3.JdFileResolver;
import com.weltetia.manto.statusbar.ContentModeImageView;
import com.weltetia.manto.statusbar.LineHeightTextView;
import com.weltetia.manto.j.ImageLoadListener;
import com.weltetia.manto.j.ImageLoader2;
import com.weltetia.manto.j.LocalImageLoader;
import com.weltetia.manto.utils.MantoDensityUtils;
import com.weltetia.manto.utils.MantoThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewStyler {
    /**
     * Each property sits in its own try block because getString and getDouble throw when a key is
     * absent, so only that property is skipped and later ones are still applied; a null view or
     * style does nothing.
     */
    public static void applyTextStyle(TextView tv, JSONObject style) {
        if (tv == null || null == style) {
            return;
        }
        try {
            String color = style.getString("color");
            // An empty color string leaves the current text color unchanged.
            if (!TextUtils.isEmpty(color)) {
                tv.setTextColor(MantoDensityUtils.parseColor(color));
            }
        } catch (JSONException ignored) {
        }
        try {
            float fontSize = (float) style.getDouble("fontSize");
            // The converted size is set with COMPLEX_UNIT_PX, so the result of convertToDeviceSize
            // is taken as raw pixels with no further scaling by the view.
            fontSize = MantoDensityUtils.convertToDeviceSize(fontSize);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        } catch (JSONException ignored) {

        }
        try {
            String textAlign = style.getString("textAlign");
            // Any other textAlign value leaves the gravity as it was.
            if ("left".equals(textAlign)) {
                tv.setGravity(Gravity.LEFT);
            } else if ("center".equals(textAlign)) {
                tv.setGravity(Gravity.CENTER);
            } else if ("right".equals(textAlign)) {
                tv.setGravity(Gravity.RIGHT);
            }
        } catch (JSONException ignored) {

        }
        try {
            String fontWeight = style.getString("fontWeight");
            if ("bold".equals(fontWeight)) {
                // Bold is faked on the paint; values other than bold and normal leave it
                // untouched.
                tv.getPaint().setFakeBoldText(true);
            } else if ("normal".equals(fontWeight)) {
                tv.getPaint().setFakeBoldText(false);
            }
        } catch (JSONException ignored) {
        }
        // Default line height is 1.2 times the text size
        int lineHeight = MantoDensityUtils.convertToDeviceSize2(style, "lineHeight", Math.round(tv.getTextSize() * 1.2f));
        // The fallback above reads getTextSize after the fontSize step, so a 20px font gives
        // round(20 * 1.2) = 24; only a LineHeightTextView receives the result, and other text
        // views ignore it.
        if (tv instanceof LineHeightTextView) {
            LineHeightTextView ltv = (LineHeightTextView) tv;
            ltv.setLineH(lineHeight);
        }
        try {
            String lineBreak = style.getString("lineBreak");
            // ellipsis and clip both force a single line and differ only in whether the end is
            // truncated with an ellipsis; break-word and break-all are treated alike and allow
            // wrapping, and unknown values change nothing.
            if ("ellipsis".equals(lineBreak)) {
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setSingleLine(true);
            } else if ("clip".equals(lineBreak)) {
                tv.setEllipsize(null);
                tv.setSingleLine(true);
            } else if ("break-word".equals(lineBreak) || "break-all".equals(lineBreak)) {
                tv.setSingleLine(false);
            }
        } catch (JSONException ignored) {
        }
        try {
            // Content is applied last, and a missing key is caught so the current text stays in
            // place.
            String content = style.getString("content");
            tv.setText(content);
        } catch (Throwable ignored) {}
    }

    public static void loadIcon(final MantoCore mantoCore, final int id, final String appId, final ResourceStreamLoader loader, final ContentModeImageView imageView,
                                JSONObject param, final ImageLoadCallback callback, final String key, final int nativeId,
                                final String contentMode) {
        if (null == imageView || null == param) {
            return;
        }
        try {
            // optString yields an empty string when iconPath is absent, which leads to the else
            // branch that only re-applies contentMode to the image already shown.
            String iconPath = param.optString("iconPath");
            if (!TextUtils.isEmpty(iconPath)) {
                imageView.prepare();
                final Bitmap bmp;
                if (iconPath.startsWith("jdfile://")) {
                    // A jdfile path is resolved per appId; no info or an empty path leaves bmp
                    // null and goes to the failure report below.
                    JdFileInfo jdFileInfo = JdFileResolver.getFileInfo(appId, iconPath);
                    if (jdFileInfo != null && !TextUtils.isEmpty(jdFileInfo.path)) {
                        String uri = jdFileInfo.path;
                        if (!uri.startsWith("file://")) {
                            uri = "file://" + uri;
                        }
                        bmp = ImageLoader2.getInstance().getBitmap(uri, null);
                    } else {
                        bmp = null;
                    }
                } else if (iconPath.startsWith("https://") || iconPath.startsWith("http://")) {
                    // For web paths getBitmap is tried first, and an asynchronous loadImage is
                    // started only when it returns null.
                    bmp = ImageLoader2.getInstance().getBitmap(iconPath, null);
                    if (bmp == null) {
                        // loadImage is handed the view and contentMode, so showing the image is
                        // left to it; the listener only forwards the result, and a success with a
                        // null bitmap reports nothing.
                        ImageLoader2.getInstance().loadImage(imageView, iconPath, null, null, new ImageLoadListener() {
                            @Override
                            public String getCacheKey() {
                                return null;
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                if (callback != null && bitmap != null) {
                                    callback.onLoadSucceeded(mantoCore, key, bitmap.getWidth(), bitmap.getHeight(), nativeId);
                                }
                            }

                            @Override
                            public void onFailure() {
                                if (callback != null) {
                                    callback.onLoadFailed(mantoCore, key, nativeId);
                                }
                            }
                        }, contentMode);
                        // Returning here skips the shared reporting below, so on this path the
                        // callback is called only from the listener.
                        return;
                    }
                } else {
                    // Any other path is read as a local resource through the given loader, with
                    // the id passed as a string.
                    bmp = LocalImageLoader.loadBitmap(String.valueOf(id), loader, iconPath, mantoCore);
                }
                // A recycled bitmap is treated the same as no bitmap and reported as a failure.
                if (bmp != null && !bmp.isRecycled()) {
                    final Bitmap bitmap = bmp;
                    // Display is posted to the UI thread while the callback below runs at once on
                    // the calling thread, so the size can be reported before the bitmap is on
                    // screen.
                    MantoThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            applyImageScale(contentMode, imageView, bitmap);
                        }
                    });
                    if (null != callback) {
                        callback.onLoadSucceeded(mantoCore, key, bmp.getWidth(), bmp.getHeight(), nativeId);
                    }
                } else {
                    // The view is cleared directly here, so a previous icon does not stay visible
                    // after a failed load.
                    imageView.setImageBitmap(null);
                    if (null != callback) {
                        callback.onLoadFailed(mantoCore, key, nativeId);
                    }
                }
            } else {
                // With no iconPath, the current drawable is re-scaled for the new contentMode; if
                // it is null or not a BitmapDrawable, the cast or getBitmap throws, the error is
                // printed and no callback is made.
                MantoThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                            applyImageScale(contentMode, imageView, bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            // Any throwable from the steps above, such as a resolver or loader error, is reported
            // as a load failure.
            if (null != callback) {
                callback.onLoadFailed(mantoCore, key, nativeId);
            }
        }
    }

    /**
     * A null view or bitmap does nothing, and an empty scaleType sets the bitmap without touching
     * the scale type.
     */
    public static void applyImageScale(String scaleType, ImageView imageView, Bitmap bitmap) {
        if (imageView == null) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        if (TextUtils.isEmpty(scaleType)) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // Any non-empty mode is stored on a ContentModeImageView, even one that matches none of
        // the three names below and so leaves the scale type unchanged.
        if (imageView instanceof ContentModeImageView) {
            ((ContentModeImageView)imageView).setContentMode(scaleType);
        }
        // aspectFit keeps the whole image visible, aspectFill crops it to cover the view, and
        // scaleToFill stretches it to the view's bounds; each is set before the bitmap.
        if (TextUtils.equals("aspectFit", scaleType)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (TextUtils.equals("aspectFill", scaleType)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (TextUtils.equals("scaleToFill", scaleType)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        imageView.setImageBitmap(bitmap);
    }
}
