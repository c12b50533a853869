/*
 * Binds a contact search result and picks the row's controls from the search type and from the
 * field that matched. Type 2 shows a checkbox that follows the result's selected and enabled
 * state. Type 0 shows a business-card icon that carries the contact as its tag and uses the shared
 * child click listener. The display name is shown with the keyword highlighted. When the name does
 * not contain the keyword, ContactsUtils.getMatchedValue supplies a label and value for the
 * matching field, shown in tvPre and tvDesc.
 */
package com.jd.sdk.imui.widget.expand;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.widget.DDExpandView;

import java.util.ArrayList;

public class SearchContactsExpandLayoutManager extends SearchExpandLayoutManager {
    private int mSearchType;
    private ArrayList<SelectMemberBean> mSelectMemberList;

    public SearchContactsExpandLayoutManager(Context context, DDExpandView view, int limitCount) {
        super(context, view, limitCount);
    }

    @Override
    protected void bindData(Holder holder, SearchResultBean data, String keyword) {
        ContactUserBean contactUserBean = data.getContactUserBean();
        holder.ivCheckBox.setVisibility(mSearchType == 2 ? View.VISIBLE : View.GONE);
        holder.ivCheckBox.setSelected(data.isSelected());
        holder.ivCheckBox.setEnabled(data.isEnabled());
        holder.ivBusinessCard.setVisibility(mSearchType == 0 ? View.VISIBLE : View.GONE);
        // The tag lets the listener from setOnChildViewClickListener know which contact's card was
        // tapped.
        holder.ivBusinessCard.setTag(data.getContactUserBean());
        holder.ivBusinessCard.setOnClickListener(mOnChildViewClickListener);
        String nickName = ContactsUtils.getShowName(contactUserBean);

        SpannableString nickNameString = DDTextUtils.highLightText(nickName, getKeyword(), getColor(R.color.ddui_orange_text));
        // With no display name, the keyword is shown highlighted in its place, and the extra rows
        // are hidden.
        if (TextUtils.isEmpty(nickNameString)) {
            SpannableString nickString = DDTextUtils.highLightText(keyword, getKeyword(), getColor(R.color.ddui_orange_text));
            holder.tvNickName.setText(nickString);
            holder.tvPre.setVisibility(View.GONE);
            holder.tvDesc.setVisibility(View.GONE);
            return;
        } else {
            holder.tvNickName.setText(nickNameString);
        }

        // The extra rows are hidden by default, so a reused row does not keep the previous
        // result's matched field.
        holder.tvPre.setVisibility(View.GONE);
        holder.tvDesc.setVisibility(View.GONE);
        // When the name already contains the keyword, the highlighted name explains the hit and no
        // extra field is shown.
        if (nickName.contains(getKeyword())) {
            return;
        }
        Pair nameValue = ContactsUtils.getMatchedValue(mContext, getKeyword(), contactUserBean);
        holder.tvPre.setVisibility(View.GONE);
        holder.tvDesc.setVisibility(View.GONE);

        // If no field matched, only the name is shown.
        if (nameValue == null) {
            return;
        }
        // first is the label shown in tvPre, and second is the value, highlighted in tvDesc. Both
        // are cast to String.
        String mapKey = (String) nameValue.first;
        holder.tvPre.setText(mapKey);
        holder.tvPre.setVisibility(View.VISIBLE);
        holder.tvDesc.setVisibility(View.VISIBLE);
        SpannableString descString = DDTextUtils.highLightText((String) nameValue.second, getKeyword(), getColor(R.color.ddui_orange_text));
        holder.tvDesc.setText(descString);

    }


    /**
     * 2 shows checkboxes, 0 shows business-card icons, and any other value shows neither.
     */
    public void setSearchType(int searchType) {
        mSearchType = searchType;
    }

    public void setSelectMemberList(ArrayList<SelectMemberBean> selectMemberList) {
        mSelectMemberList = selectMemberList;
    }
}
