package com.jd.sdk.imui.widget.expand;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ImageLoader;
import com.jd.sdk.imui.widget.DDExpandView;
import com.jd.sdk.libbase.imageloader.strategy.ImageLoaderOptions;

/**
 * Rows of one section of the chat search (contacts, groups, chats): the avatar of the hit's
 * contact or group, then the section's own binding of name and description, highlighted by the
 * keyword. Rows are left as they are while there is no keyword.
 */
public abstract class SearchExpandLayoutManager extends ExpandLinearLayoutManager<SearchResultBean, SearchExpandLayoutManager.Holder> {

    private String mKeyword;

    public SearchExpandLayoutManager(Context context, DDExpandView view, int limitCount) {
        super(context, view, limitCount);
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected Holder bindViewHolder(View view) {
        Holder holder = new Holder();
        holder.ivAvatar = view.findViewById(R.id.iv_search_expand_avatar);
        holder.tvNickName = view.findViewById(R.id.tv_search_expand_name);
        holder.tvPre = view.findViewById(R.id.tv_search_expand_pre);
        holder.tvDesc = view.findViewById(R.id.tv_search_expand_desc);
        holder.ivCheckBox = view.findViewById(R.id.iv_search_expand_check);
        holder.ivBusinessCard = view.findViewById(R.id.iv_search_expand_card);
        return holder;
    }

    @Override
    protected void bindDataAndView(Holder holder, SearchResultBean data) {
        if (data == null || TextUtils.isEmpty(getKeyword())) {
            return;
        }
        String avatar = null;
        String title = null;
        ContactUserBean contact = data.getContactUserBean();
        if (data.isGroupChat()) {
            avatar = data.getGroupBean().getAvatar();
            title = data.getGroupBean().getGid();
        } else if (contact != null) {
            avatar = contact.getAvatar();
            title = contact.getUserPin();
        }
        if (holder.ivAvatar != null) {
            ImageLoader.get().loadIntoCircle(avatar, holder.ivAvatar, new ImageLoaderOptions());
        }
        bindData(holder, data, title);
    }

    /**
     * @param keyword what the row shows, highlighted, when the hit has no name: the contact's pin
     *                or the group's id
     */
    protected abstract void bindData(Holder holder, SearchResultBean data, String keyword);

    public interface OnChildViewClickListener extends View.OnClickListener {
    }

    public static class Holder extends ExpandLinearLayoutManager.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvNickName;
        public TextView tvPre;
        public TextView tvDesc;
        public ImageView ivCheckBox;
        public ImageView ivBusinessCard;
    }
}
