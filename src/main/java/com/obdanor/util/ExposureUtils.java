package com.obdanor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltatix.utils.CommonUtils;
import com.obdanor.view.TagSpan;

import java.util.Set;

import jd.dd.waiter.ui.quickreplay.ShortcutListGenarator;

/**
 * The search and information lists' shared helpers: image loading with placeholders, titles with a
 * tag in front, keyword highlighting, time texts and the once-only exposure check.
 */
public class ExposureUtils {

    /** The url's image into the view; the placeholder while it loads, and when the url is empty or fails. */
    public static void loadImage(String url, ImageView imageView, int placeholder) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** A shop or account avatar: the url's image cut to a circle. */
    public static void loadAvatar(String url, View view, int placeholder) {
        if (!(view instanceof ImageView)) return;
        ImageView imageView = (ImageView) view;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView);
    }

    /** A service logo, loaded as an image. */
    public static void loadLogo(String url, ImageView imageView, int placeholder) {
        loadImage(url, imageView, placeholder);
    }

    /** The url's image as the view's background; the placeholder until it loads, and when it fails. */
    public static void loadBackground(Context context, String url, View view, int placeholder) {
        if (view == null) return;
        view.setBackgroundResource(placeholder);
        if (TextUtils.isEmpty(url)) return;
        Glide.with(context).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                getView().setBackgroundResource(placeholder);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholderDrawable) {
            }
        });
    }

    /** The title with the tag drawable drawn in front of it. */
    public static CharSequence buildTitle(Context context, String title, Drawable tag) {
        return buildSpan(context, title, tag);
    }

    public static SpannableString buildSpan(Context context, String text, Drawable tag) {
        SpannableString span = new SpannableString(" " + (text == null ? "" : text));
        if (tag != null) {
            TagSpan tagSpan = new TagSpan(context, tag);
            tagSpan.setGapDp(4);
            span.setSpan(tagSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** Every place of the keyword in the text, highlighted. */
    public static CharSequence highlightKeyword(String keyword, String text) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) return text == null ? "" : text;
        return ImageTextHelper.INSTANCE.highlightMatches(keyword, text);
    }

    public static String makeQueryStringAllRegExp(String str) {
        return ShortcutListGenarator.makeQueryStringAllRegExp(str);
    }

    /** A video's length in seconds as hh:mm:ss. */
    public static String formatDuration(long seconds) {
        return CommonUtils.formatDuration(seconds);
    }

    /** Seconds as m:ss (h:mm:ss from an hour on); blank for none. */
    public static String formatTime(long seconds) {
        if (seconds <= 0) return "";
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    public static String formatTime(String time) {
        return time == null ? "" : time;
    }

    /**
     * True once for each position of the list's data: the position is kept in records, so an item
     * that scrolls out and back is reported only the first time.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean shouldReportExposure(BaseQuickAdapter adapter, RecyclerView recyclerView, int position, Set records) {
        if (adapter == null || recyclerView == null || position < 0 || position >= adapter.getData().size()) {
            return false;
        }
        return records.add(position);
    }

    /** A list's loading view: the jumping-dots tip that the content lists show while they load. */
    public static View getLoadingView(Context context) {
        View loadingView = android.view.LayoutInflater.from(context).inflate(com.obdanor.R.layout.layout_loading_jumpingbeans, null);
        com.ixvono.helper.MttResourceHelper.buildLoadingTip(loadingView.findViewById(com.obdanor.R.id.tv_jumpingbeans));
        return loadingView;
    }

    /** A list's view when it has no rows. */
    public static View getEmptyView(Context context) {
        return com.jd.push.EmptyViewFactory.createNoDataView(context, null, "");
    }

    /** A list's view when the network is down. */
    public static View getNetErrorView(Context context) {
        return com.jd.push.EmptyViewFactory.createErrorView(context, null, context.getString(com.obdanor.R.string.pinsdk_connect_disconnected2));
    }

    /** A list's view when its load failed. */
    public static View getErrorView(Context context) {
        return com.jd.push.EmptyViewFactory.createErrorView(context, null, "");
    }

    /** A comment's time (milliseconds) as it shows under the comment. */
    public static String toDisplayText(long time) {
        return CommonUtils.formatDateTimeMinutes(time);
    }
}
