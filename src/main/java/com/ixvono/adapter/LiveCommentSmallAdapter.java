/*
 * Shows live comments in a compact list, styling each line by its comment type. setCommentText
 * builds spans for types 2, 3 and 4. It falls back to a plain prefixed string when no span was
 * built or when any step throws. setNameColoredText colors the sender name for view type 3.
 * addComment gathers comments in the adapter's own list and reloads the adapter with that whole
 * list on every call.
 */
package com.ixvono.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.ui.util.DensityUtils;
import com.ixvono.R;
import com.ixvono.entity.LiveComment;
import com.obdanor.view.TagSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Live comment adapter
 */
public class LiveCommentSmallAdapter extends BaseMultiItemQuickAdapter<LiveComment, BaseViewHolder> {

    /**
     * Created on the first addComment call and grown on every later one; nothing here removes
     * entries.
     */
    private List<LiveComment> comments;

    public LiveCommentSmallAdapter(List data) {
        super(data);

        addItemType(1, R.layout.jmmtt_item_live_comment_small_normal);
        addItemType(2, R.layout.jmmtt_item_live_comment_small_normal);
        addItemType(3, R.layout.jmmtt_item_live_comment_small_normal);
        addItemType(4, R.layout.jmmtt_item_live_comment_reward_small);
    }

    /**
     * Builds styled text for the given item's commentType. A null item or view is ignored, and any
     * exception switches to the plain fallback text.
     */
    private void setCommentText(TextView textView, LiveComment item) {
        if (item == null || textView == null) return;

        Context context = textView.getContext();
        SpannableString spannableString = null;
        StringBuilder builder = new StringBuilder();
        try {
            // Reward text is the reward label, then ": ", then the content. The tag span covers
            // indices 0 to 2 at the start of the label.
            if (item.commentType == 4) {
                TagSpan tagSpan = new TagSpan(context
                        , R.color.obdanor_blue_3A
                        , R.color.mqttuiKit_white
                        , getContext().getResources().getString(R.string.jmmtt_live_comment_text_reward)
                        , DensityUtils.dp2px(context, 14)
                        , R.color.mqttuiKit_white);

                builder.append(getContext().getResources().getString(R.string.jmmtt_live_comment_text_reward));
                tagSpan.setTagStyle(5);
                builder.append(": ").append(item.content);
                //处理样式
                spannableString = new SpannableString(builder.toString());
                spannableString.setSpan(tagSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else if (item.commentType == 2) {
                TagSpan tagSpan = new TagSpan(context
                        , R.color.obdanor_gray_c7
                        , R.color.obdanor_link_color
                        , getContext().getResources().getString(R.string.jmmtt_live_comment_text_sys)
                        , DensityUtils.dp2px(context, 14)
                        , R.color.obdanor_gray_bg);
                builder.append(getContext().getResources().getString(R.string.jmmtt_live_comment_text_sys));
                tagSpan.setTagStyle(5);
                ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.obdanor_link_color));
                builder.append(item.name).append(": ").append(item.content);
                //处理样式
                spannableString = new SpannableString(builder.toString());
                spannableString.setSpan(tagSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(secondColorSpan, 1, item.name.length() + 2 + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else if (item.commentType == 3) {
                ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.obdanor_link_color));
                builder.append(item.name).append(": ").append(item.content);
                //处理样式
                spannableString = new SpannableString(builder.toString());
                spannableString.setSpan(secondColorSpan, 1, item.name.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // spannableString stays null for any commentType other than 2, 3 or 4. Those lines get
            // the plain fallback, whose prefix is an empty string.
            if (spannableString != null) {
                textView.setText(spannableString);
            } else {
                // The fallback uses the tag strings (reward, cp) rather than the text strings used
                // in the spans. Type 3 uses the name as the prefix, with no separator before the
                // content.
                builder = new StringBuilder();
                builder.append(item.commentType == 4 ? getContext().getResources().getString(R.string.jmmtt_live_comment_tag_reward) :
                        (item.commentType == 2 ? getContext().getResources().getString(R.string.jmmtt_live_comment_tag_cp) :
                                (item.commentType == 3 ? item.name : "")));
                builder.append(item.content);
                textView.setText(builder.toString());
            }
        } catch (Exception e) {
            // Covers a null name or an out-of-range span end. Either case throws here, and the
            // same plain text as the non-span path is written instead.
            e.printStackTrace();
            builder = new StringBuilder();
            builder.append(item.commentType == 4 ? getContext().getResources().getString(R.string.jmmtt_live_comment_tag_reward) :
                    (item.commentType == 2 ? getContext().getResources().getString(R.string.jmmtt_live_comment_tag_cp) :
                            (item.commentType == 3 ? item.name : "")));
            builder.append(item.content);
            textView.setText(builder.toString());
        }
    }

    /**
     * Colors "name: " in the link color. For the name Amy, spanLength is 5 and covers "Amy: ".
     */
    private void setNameColoredText(TextView textView, LiveComment item) {
        if (item == null || textView == null) return;

        try {
            StringBuffer strBuilder = new StringBuffer();
            strBuilder.append(item.name).append(": ").append(item.content);
            int spanLength = item.name.length() + 2;
            SpannableString spanTxt = new SpannableString(strBuilder);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.obdanor_link_color));
            spanTxt.setSpan(foregroundSpan, 0, spanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanTxt);
        } catch (Exception e) {
            // Only logs, so on failure (for example a null name) the view keeps whatever text it
            // held before.
            e.printStackTrace();
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, LiveComment item) {
        if (item == null) return;

        switch (helper.getItemViewType()) {
            case 1:
                // Writes the content first; setCommentText then replaces it unless item or view is
                // null.
                TextView textView = helper.getView(R.id.comment);
                textView.setText(item.content);
                setCommentText(textView,item);
                break;
            case 2:
                setCommentText((TextView) helper.getView(R.id.comment), item);
                break;
            case 4:
                setCommentText((TextView) helper.getView(R.id.comment), item);
                break;
            case 3:
                setNameColoredText((TextView) helper.getView(R.id.comment), item);
                break;

            default:
                break;
        }
    }

    /**
     * Each call hands the whole accumulated list to setNewData, so the adapter's data becomes this
     * list, replacing what the constructor received. Unlike LiveCommentAdapter, nothing here trims
     * old entries.
     */
    public void addComment(LiveComment comment) {

        if (comments == null) {
            comments = new ArrayList<>();
        }
        comments.add(comment);
        setNewData(comments);


    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
