/*
 * Lists contact search results with each contact's avatar and display name, highlighting the
 * keyword. If the name yields no highlight, the pin is highlighted in its place. If the name does
 * not contain the keyword, a second line can show the title and highlighted value of another
 * matching field from ContactsUtils.getMatchedValue.
 */
package com.jd.sdk.imui.addressbook.contact.search;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchAdapter extends DDBaseAdapter<DDDefaultViewHolder> {

    /**
     * setData copies the given elements into this list, so later changes to the caller's list do
     * not change the rows.
     */
    private final List<ContactUserBean> mDataList = new ArrayList<>();

    private String mKeyword;

    public List<ContactUserBean> getData() {
        return mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ContactUserBean> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @NonNull
    @Override
    public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DDDefaultViewHolder(mLayoutInflater.inflate(R.layout.list_item_contact_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {
        // Every path below sets both the type label and the value line, because a recycled holder
        // would otherwise keep a previous row's match text.
        ContactUserBean contactUserBean = mDataList.get(position);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_group_member_avatar);
        ChatUITools.loadCircleAvatar(imageView, contactUserBean.getAvatar());
        int highLightColor = ContextCompat.getColor(holder.getContext(), R.color.color_2D82E9);

        String showName = ContactsUtils.getShowName(contactUserBean);
        SpannableString highLightShowName = DDTextUtils.highLightText(showName, mKeyword, highLightColor);
        // 联系人备注非命中项，则高亮联系人pin
        if (TextUtils.isEmpty(highLightShowName)) {
            SpannableString highLightPin = DDTextUtils.highLightText(contactUserBean.getUserPin(), mKeyword, highLightColor);
            holder.setText(R.id.tv_group_member_name, highLightPin);
            holder.setVisible(R.id.tv_group_member_rtx_type, false);
            holder.setText(R.id.tv_group_member_rtx, "");
            return;
        }
        holder.setText(R.id.tv_group_member_name, highLightShowName);

        if(showName.contains(mKeyword)){
            holder.setVisible(R.id.tv_group_member_rtx_type, false);
            holder.setText(R.id.tv_group_member_rtx, "");
            return;
        }
        // A null pair means no other field matched, so the extra line stays hidden. Otherwise
        // first is the label and second is the value to highlight.
        Pair<String, String> pair = ContactsUtils.getMatchedValue(holder.getContext(), mKeyword, contactUserBean);
        if(pair==null){
            holder.setVisible(R.id.tv_group_member_rtx_type, false);
            holder.setText(R.id.tv_group_member_rtx, "");
            return;
        }

        String title = pair.first;
        String highLightValue = pair.second;
        SpannableString highLightString = DDTextUtils.highLightText(highLightValue, mKeyword, highLightColor);
        holder.setVisible(R.id.tv_group_member_rtx_type, true);
        holder.setText(R.id.tv_group_member_rtx_type, title);
        holder.setText(R.id.tv_group_member_rtx, highLightString);
    }
}
