/*
 * Builds small rounded label drawables that go in front of list titles and attaches them to items.
 * Each create method converts fixed dp sizes to pixels for the given Context and passes them, with
 * string and color resources, to a ShapeTextDrawable builder, or to a GifCallbackDrawable builder
 * in createLiveBadge. The set...Title methods pair a title with one of these drawables through
 * ExposureUtils.buildTitle and store the result on an InformationMultipleItem, replacing its
 * title. The span helpers put a drawable on the first character of a text instead. Nothing is
 * cached, so every call builds new drawables.
 */
package com.obdanor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.jm.ui.drawable.GifCallbackDrawable;
import com.jm.ui.drawable.ShapeTextDrawable;
import com.jm.ui.util.DensityUtils;
import com.obdanor.R;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.view.DrawableIconSpan;

public class InformationTagDrawables {

    /**
     * Unlike most builders here it sets no placeholder icon and no text gap, so the drawable
     * carries only the text; its four corner arguments are all 2dp.
     */
    public static Drawable createLiveTagDrawable(Context context) {
        int radius = DensityUtils.dpToPx(context, 2);
        int paddingH = DensityUtils.dpToPx(context, 4);
        int paddingV = DensityUtils.dpToPx(context, 2);
        int textSize = DensityUtils.dpToPx(context, 10);
        String tag = context.getResources().getString(R.string.jmarticle_article_info_tag_live);
        return ShapeTextDrawable.ShapeBuilder.create(context)
                .setText(tag, textSize, R.color.jmui_white_ffffff)
                .setPadding(paddingH, paddingV, paddingH, paddingV)
                .setRadius(radius, radius, radius, radius)
                .setGradient(315, R.color.jmui_red_fc1009, R.color.jmui_red_fd5b5b)
                .build();
    }

    /**
     * The label comes from the caller, not from resources. Padding receives 4dp, 5dp, 5dp, 4dp in
     * that order and the corner arguments 10dp, 2dp, 2dp, 10dp, so the local variable names do not
     * describe the slots they fill.
     */
    public static Drawable createTopicTagDrawable(Context context, String name) {
        int lrMargin = DensityUtils.dpToPx(context, 10);
        int paddingH = DensityUtils.dpToPx(context, 5);
        int paddingV = DensityUtils.dpToPx(context, 2);
        int radius = DensityUtils.dpToPx(context, 4);
        DensityUtils.dpToPx(context, 6);
        return ShapeTextDrawable.ShapeBuilder.create(context)
                .setText(name, DensityUtils.dpToPx(context, 12), R.color.jmui_red_ff1010)
                .setPadding(radius, paddingH, paddingH, radius)
                .setTextGap(radius)
                .setRadius(lrMargin, paddingV, paddingV, lrMargin)
                .setGradient(45, R.color.jmui_red_ff1010, R.color.jmui_red_ff1010)
                .build();
    }

    /**
     * Uses createLiveBadgeDrawable, not createLiveTagDrawable, so the title gets the version with
     * a placeholder icon and 10dp outer corners.
     */
    public static void setLiveTitle(Context context, InformationMultipleItem item, String title) {
        item.setTitle(ExposureUtils.buildTitle(context, title, createLiveBadgeDrawable(context)));
    }

    /**
     * The label is a literal string and the icon is chosen here; setTopicTitle calls the same
     * builder with another literal and icon.
     */
    public static void setTextTagTitle(Context context, InformationMultipleItem item, String title) {
        item.setTitle(ExposureUtils.buildTitle(context, title, createTextTagDrawable(context, "文章专题", R.drawable.jmui_ic_tag_topics_svg)));
    }

    public static void setArticleTitle(Context context, InformationMultipleItem item, String title) {
        item.setTitle(ExposureUtils.buildTitle(context, title, createArticleTagDrawable(context)));
    }

    /**
     * Shares the corner arguments (10dp, 2dp, 2dp, 10dp) and 4dp text gap of
     * createTextTagDrawable, but reads its label from resources, pads 4dp on every side and uses
     * two different gradient colors.
     */
    public static Drawable createArticleTagDrawable(Context context) {
        int lrMargin = DensityUtils.dpToPx(context, 10);
        int paddingV = DensityUtils.dpToPx(context, 2);
        int radius = DensityUtils.dpToPx(context, 4);
        String text = context.getResources().getString(R.string.jmarticle_article_info_tag_normal);
        return ShapeTextDrawable.ShapeBuilder.create(context)
                .setPlaceholder(R.drawable.order_article)
                .setText(text, DensityUtils.dpToPx(context, 12), R.color.jmui_white_ffffff)
                .setPadding(radius, radius, radius, radius)
                .setTextGap(radius)
                .setRadius(lrMargin, paddingV, paddingV, lrMargin)
                .setGradient(45, R.color.c_red_ff6675, R.color.c_red_ff6693)
                .build();
    }

    public static void setTopicTitle(Context context, InformationMultipleItem item, String title) {
        item.setTitle(ExposureUtils.buildTitle(context, title, createTextTagDrawable(context, "讨论专题", R.drawable.order_comment_discuss)));
    }

    /**
     * Attaches the drawable from createVideoTagDrawable.
     */
    public static void setTagTitle(Context context, InformationMultipleItem item, String title) {
        item.setTitle(ExposureUtils.buildTitle(context, title, createVideoTagDrawable(context)));
    }

    /**
     * One placeholder character is prepended before HTML parsing so the icon span can cover index
     * 0, which means text may contain HTML markup and entities. If parsing leaves only that
     * character, as with empty text, no span is set and the placeholder shows as plain text.
     */
    public static SpannableString buildTagSpan(TextView textView, String text, Drawable tag) {
        DrawableIconSpan iconSpan = new DrawableIconSpan(textView.getContext(), tag);
        // The value passed is 2dp already converted to pixels.
        iconSpan.setExtraWidthDp(DensityUtils.dpToPx(textView.getContext(),2));
        Spanned spanned = Html.fromHtml("图" + text);
        SpannableString spannableString = new SpannableString(spanned);
        if (spannableString.length() > 1) {
            spannableString.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static Drawable createVideoTagDrawable(Context context) {
        int lrMargin = DensityUtils.dpToPx(context, 10);
        int paddingV = DensityUtils.dpToPx(context, 2);
        int paddingH = DensityUtils.dpToPx(context, 4);
        // The 4.5dp value fills the second and third padding slots and 4dp the first and fourth;
        // the stroke width is the literal 2, not converted from dp, so it is the same on every
        // density.
        int paddingHf = DensityUtils.dpToPx(context, 4.5f);
        String text = context.getResources().getString(R.string.jmarticle_article_info_tag_video);
        return ShapeTextDrawable.ShapeBuilder.create(context)
                .setPlaceholder(R.drawable.order_icon_video)
                .setText(text, DensityUtils.dpToPx(context, 12), R.color.jmui_red_ff4d4d)
                .setPadding(paddingH, paddingHf, paddingHf, paddingH)
                .setTextGap(paddingH)
                .setRadius(lrMargin, paddingV, paddingV, lrMargin)
                .setStroke(2, R.color.jmui_red_ff4d4d)
                .build();
    }

    /**
     * Delegates to ExposureUtils.buildSpan with a new comment tag drawable on each call.
     */
    public static SpannableString buildCommentSpan(Context context, String text) {
        return ExposureUtils.buildSpan(context, text, createCommentTagDrawable(context));
    }

    /**
     * Outline style with no gradient: 10dp text and a stroke of width 2 in the same color, corner
     * arguments 6dp, 2dp, 2dp, 6dp.
     */
    public static Drawable createCommentTagDrawable(Context context) {
        int textSize = DensityUtils.dpToPx(context, 10);
        int lrMargin = DensityUtils.dpToPx(context, 2);
        int paddingV = DensityUtils.dpToPx(context, 3);
        int paddingH = DensityUtils.dpToPx(context, 4);
        int radius = DensityUtils.dpToPx(context, 6);
        String tag = context.getResources().getString(R.string.jmarticle_article_info_tag_sns_comment);
        return ShapeTextDrawable.ShapeBuilder.create(context)
                .setText(tag, textSize, R.color.c_red_ff9a78)
                .setPadding(paddingH, paddingV, paddingH, paddingV)
                .setRadius(radius, lrMargin, lrMargin, radius)
                .setStroke(2, R.color.c_red_ff9a78)
                .build();
    }

    /**
     * Shared by setTextTagTitle and setTopicTitle: the caller supplies the label and placeholder
     * icon, while the layout is fixed at 4dp padding and text gap, corner arguments 10dp, 2dp,
     * 2dp, 10dp, and one color at both gradient ends.
     */
    public static Drawable createTextTagDrawable(Context context, String title, int icon) {
        int lrMargin = DensityUtils.dpToPx(context, 10);
        int paddingV = DensityUtils.dpToPx(context, 2);
        int paddingH = DensityUtils.dpToPx(context, 4);
        return ShapeTextDrawable.ShapeBuilder.create(context)
                .setPlaceholder(icon)
                .setText(title, DensityUtils.dpToPx(context, 12), R.color.jmui_white_ffffff)
                .setPadding(paddingH, paddingH, paddingH, paddingH)
                .setTextGap(paddingH)
                .setRadius(lrMargin, paddingV, paddingV, lrMargin)
                .setGradient(45, R.color.jmui_red_ff1010, R.color.jmui_red_ff1010)
                .build();
    }

    /**
     * Same gradient colors as createLiveTagDrawable but a different label resource, plus a
     * placeholder icon, a 4dp text gap, 12dp text and corner arguments 10dp, 2dp, 2dp, 10dp.
     */
    public static Drawable createLiveBadgeDrawable(Context context) {
        int radius = DensityUtils.dpToPx(context, 10);
        int paddingV = DensityUtils.dpToPx(context, 2);
        int paddingH = DensityUtils.dpToPx(context, 4);
        String label = context.getResources().getString(R.string.article_info_tag_live);
        return ShapeTextDrawable.ShapeBuilder.create(context)
                .setPlaceholder(R.drawable.icon_jm_zan)
                .setText(label, DensityUtils.dpToPx(context, 12), R.color.jmui_white_ffffff)
                .setPadding(paddingH, paddingH, paddingH, paddingH)
                .setTextGap(paddingH)
                .setRadius(radius, paddingV, paddingV, radius)
                .setGradient(45, R.color.jmui_red_fc1009, R.color.jmui_red_fd5b5b)
                .build();
    }

    /**
     * The label is a literal instead of a resource, and the corner arguments are 10dp, 0, 2dp, 0.
     */
    public static GifCallbackDrawable createLiveBadge(Context context, View view) {
        int radius = DensityUtils.dpToPx(context, 10);
        int paddingV = DensityUtils.dpToPx(context, 2);
        int paddingH = DensityUtils.dpToPx(context, 4);
        String label = "直播";
        GifCallbackDrawable.GifCallbackDrawableBuilder builder = GifCallbackDrawable.GifCallbackDrawableBuilder.create(context)
                .setPlaceholder(R.drawable.jmu_ic_dounddot)
                .setText(label, DensityUtils.dpToPx(context, 12), R.color.jmui_white_ffffff)
                .setPadding(paddingH, paddingH, paddingH, paddingH)
                .setTextGap(paddingH)
                .setRadius(radius, 0, paddingV, 0)
                .setGradient(45, R.color.jmui_red_ff5c94, R.color.jmui_red_ff7ea8);
        GifCallbackDrawable build = builder.build();
        // A null view skips registration and the drawable is returned with no callback view.
        if (view != null) {
            build.addCallbackView(view);
        }
        return build;
    }
}
