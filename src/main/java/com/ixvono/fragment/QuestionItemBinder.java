/*
 * Fills one question row in a BaseViewHolder from an InformationNoticeItem. It sets the title
 * colour from the read flag and writes the url, id and content fields into text views. It shows or
 * hides two views depending on whether imageUrl has text. getItemType and getLayoutId give the row
 * type 51 and its layout.
 */
package com.ixvono.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvono.R;
import com.ixvono.entity.InformationNoticeItem;

import org.jetbrains.annotations.NotNull;

public class QuestionItemBinder {

    public static final int ITEM_TYPE = 51;

    @LayoutRes
    public int getLayoutId() {
        return R.layout.md_item_question;
    }

    public void bindQuestionItem(@NotNull BaseViewHolder helper, InformationNoticeItem data) {
        helper.setText(R.id.tv_item_question_title, data.title);

        // Read items get the gray title colour and unread items get black, so a recycled row never
        // keeps the previous item's colour.
        if (data.read) {
            helper.setTextColor(R.id.tv_item_question_title, ContextCompat.getColor(helper.itemView.getContext(), R.color.mm_text_color_gray));
        } else {
            helper.setTextColor(R.id.tv_item_question_title, ContextCompat.getColor(helper.itemView.getContext(), R.color.mm_text_color_black));
        }

        helper.setText(R.id.tv_question_f, data.url);
        // The id is joined with two spaces and a fixed suffix into one label.
        helper.setText(R.id.tv_question_same, data.id + "  同问");

        // TextUtils.isEmpty treats both null and "" as empty. INVISIBLE keeps the space of both
        // views in the layout, so the row height does not change. The else branch makes both views
        // visible again, so a recycled row does not stay hidden.
        if (TextUtils.isEmpty(data.imageUrl)) {
            helper.getView(R.id.tv_question_s).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_question_h).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_question_h).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_question_s).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_question_s, data.imageUrl);
        }

        helper.setText(R.id.tv_item_question_sub_title, data.content);
    }

    public int getItemType() {
        return ITEM_TYPE;
    }
}
