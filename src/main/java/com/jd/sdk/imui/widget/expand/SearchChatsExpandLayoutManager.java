/*
 * Binds a chat search result. The title is the group name for a group chat, or the contact's
 * display name otherwise. When more than one message matched, the description is a hint formatted
 * with the match count. Otherwise it shows the single message's content with the keyword
 * highlighted in orange.
 */
package com.jd.sdk.imui.widget.expand;

import android.content.Context;
import android.text.SpannableString;

import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.widget.DDExpandView;

public class SearchChatsExpandLayoutManager extends SearchExpandLayoutManager {
    public SearchChatsExpandLayoutManager(Context context, DDExpandView view, int limitCount) {
        super(context, view, limitCount);
    }

    @Override
    protected void bindData(Holder holder, SearchResultBean data, String keyword) {
        String nickName;
        if (data.isGroupChat()) {
            nickName = data.getGroupBean().getName();
        } else {
            nickName = ContactsUtils.getShowName(data.getContactUserBean());
        }

        holder.tvNickName.setText(nickName);
        // For example, a count of 3 shows the hint formatted with 3, while a count of 1 or 0 shows
        // the message text itself.
        if (data.getMsgCount() > 1) {
            CharSequence desc = getString(R.string.ddui_appro_hint_relational_records, data.getMsgCount());
            holder.tvDesc.setText(desc);
        } else {

            SpannableString descString = DDTextUtils.highLightText(data.getMsgContent(), getKeyword(), getColor(R.color.ddui_orange_text));
            holder.tvDesc.setText(descString);
        }
    }
}
