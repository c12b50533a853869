package com.jd.sdk.imui.widget.expand;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.widget.DDExpandView;

/**
 * Rows of the chat search's group section: the group's name, and under it the members whose
 * nicknames matched the keyword, highlighted.
 */
public class SearchGroupsExpandLayoutManager extends SearchExpandLayoutManager {

    public SearchGroupsExpandLayoutManager(Context context, DDExpandView view, int limitCount) {
        super(context, view, limitCount);
    }

    @Override
    protected void bindData(Holder holder, SearchResultBean data, String keyword) {
        int color = getColor(R.color.ddui_orange_text);
        String name = data.getGroupBean() == null ? null : data.getGroupBean().getName();
        holder.tvNickName.setText(DDTextUtils.highLightText(TextUtils.isEmpty(name) ? keyword : name, getKeyword(), color));
        String members = TextUtils.join("、", data.getGroupMemberNicknames());
        boolean showMembers = !TextUtils.isEmpty(members);
        holder.tvPre.setVisibility(View.GONE);
        holder.tvDesc.setVisibility(showMembers ? View.VISIBLE : View.GONE);
        if (showMembers) {
            holder.tvDesc.setText(DDTextUtils.highLightText(members, getKeyword(), color));
        }
    }
}
