package com.jd.sdk.imui.widget.expand;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.widget.DDExpandView;

/**
 * Rows of the chat search's network section (accounts found on the server): the account's name
 * and under it its pin, highlighted.
 */
public class SearchNetExpandLayoutManager extends SearchExpandLayoutManager {

    public SearchNetExpandLayoutManager(Context context, DDExpandView view, int limitCount) {
        super(context, view, limitCount);
    }

    @Override
    protected void bindData(Holder holder, SearchResultBean data, String keyword) {
        ContactUserBean contact = data.getContactUserBean();
        if (contact == null) {
            return;
        }
        int color = getColor(R.color.ddui_orange_text);
        String name = ContactsUtils.getShowName(contact);
        holder.tvNickName.setText(DDTextUtils.highLightText(TextUtils.isEmpty(name) ? keyword : name, getKeyword(), color));
        holder.tvPre.setVisibility(View.GONE);
        holder.tvDesc.setVisibility(View.VISIBLE);
        holder.tvDesc.setText(DDTextUtils.highLightText(contact.getUserPin(), getKeyword(), color));
    }
}
