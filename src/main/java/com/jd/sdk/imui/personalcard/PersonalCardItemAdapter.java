/*
 * Turns a list of PersonalCardItemBean into card rows. An item whose type is VIEW_TYPE_HEADER
 * draws the contact's avatar, gender, name, account and signature from its ContactUserBean; every
 * other item draws a label, a value and an optional arrow. addDatas replaces the whole list, while
 * updateAvatar and updateData patch one row in place and refresh only that position. A tap on the
 * header avatar reaches OnPersonalCardClickListener with the header item, which is carried on the
 * ImageView's tag.
 */
package com.jd.sdk.imui.personalcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.libbase.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalCardItemAdapter extends DDBaseAdapter<DDDefaultViewHolder> implements View.OnClickListener {

    /**
     * Any other view type, including the default 0 of a bean whose type was never set, uses the
     * plain row layout.
     */
    public static final int VIEW_TYPE_HEADER = 1;

    /**
     * getDataList hands out this same list, so changes made through it skip the notify calls.
     */
    private final List<PersonalCardItemBean> mDataList = new ArrayList<>();
    private OnPersonalCardClickListener mOnPersonalCardClickListener;

    @Override
    public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_HEADER) {
            view = mLayoutInflater.inflate(R.layout.ddimui_list_item_personal_card_header, parent, false);
        } else {
            view = mLayoutInflater.inflate(R.layout.ddimui_list_item_personal_card, parent, false);
        }
        return new DDDefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {
        PersonalCardItemBean personalCardItemBean = mDataList.get(position);
        if (personalCardItemBean.getItemViewType() == VIEW_TYPE_HEADER) {
            ContactUserBean contactUserBean = personalCardItemBean.getContactUserBean();
            ImageView imageView = holder.getView(R.id.headerIV);
            // The tag lets onClick recover the bound item without knowing its position.
            imageView.setTag(personalCardItemBean);
            ChatUITools.loadAvatar(
                    contactUserBean.getMyKey(),
                    imageView,
                    contactUserBean.getSessionKey(),
                    contactUserBean.getAvatar());
            holder.setOnClickListener(imageView, this);

            // Gender 1 shows the male icon, 2 shows the female icon, and any other value hides the
            // icon.
            int gender = contactUserBean.getGender();
            if (gender == 1) {
                holder.setVisible(R.id.genderIV, true);
                holder.setImageResource(R.id.genderIV, R.drawable.ddimui_male);
            } else if (gender == 2) {
                holder.setVisible(R.id.genderIV, true);
                holder.setImageResource(R.id.genderIV, R.drawable.ddimui_female);
            } else {
                holder.setVisible(R.id.genderIV, false);
            }

            holder.setVisible(R.id.jdFlagIV, ContactsUtils.showJDFlag(contactUserBean.getUserApp()));

            // Caps the name width at the screen width minus 140 dp, or minus 160 dp when
            // showJDFlag is true for the user's app. Example: on a 1080 px screen where dip2px
            // turns 160 dp into 480 px, the cap is 600 px.
            int reserveSpace = 140;
            if (ContactsUtils.showJDFlag(contactUserBean.getUserApp())) {
                reserveSpace += 20;
            }

            TextView nameTV = holder.getView(R.id.nameTV);
            nameTV.setMaxWidth(DensityUtils.getScreenWidth() - DensityUtils.dip2px(holder.getContext(), reserveSpace));

            holder.setText(R.id.nameTV, ContactsUtils.getSplitName(ContactsUtils.getShowName(
                    contactUserBean)));

            // Both lines are made visible first because a recycled holder may still be hidden from
            // an earlier bind. The isEEUser branch below then hides the signature again.
            holder.setVisible(R.id.accountTV, true);
            holder.setVisible(R.id.signatureTV, true);

            // Non-EE users get a formatted account line built from the pin, plus their signature.
            // EE users get the ddAccount after a full-width colon and no signature.
            if (!ContactsUtils.isEEUser(contactUserBean.getUserApp())) {
                holder.setText(R.id.accountTV, holder.getContext().getString(R.string.ddimui_dd_account_message_content, contactUserBean.getUserPin()));
                holder.setText(R.id.signatureTV, contactUserBean.getSignature());
            } else {
                holder.setText(R.id.accountTV, holder.getContext().getString(R.string.ddimui_dd_account) + "：" + contactUserBean.getDdAccount());
                holder.setVisible(R.id.signatureTV, false);
            }

            // Header binding stops here, so the row-only views below are set only on plain rows.
            return;
        }

        holder.setText(R.id.dimensionTV, personalCardItemBean.getDescResId());
        holder.setText(R.id.valueTV, personalCardItemBean.getValue());
        holder.setVisible(R.id.arrowMoreIV, personalCardItemBean.isShowArrowMoreIcon());

        // A hidden-mobile row replaces the value just set with the to-be-set text in light gray.
        // Every other row resets the tips color, because a recycled view could still carry the
        // gray.
        if (personalCardItemBean.isHindMobile()) {
            holder.setText(R.id.valueTV, R.string.ddimui_to_be_set);
            holder.setTextColor(R.id.valueTV, ContextCompat.getColor(holder.getContext(), R.color.ddimui_text_light_gray));
        } else {
            holder.setTextColor(R.id.valueTV, ContextCompat.getColor(holder.getContext(), R.color.ddimui_color_text_tips));
        }

        ((TextView)holder.getView(R.id.valueTV)).setHint(personalCardItemBean.getValueHint());

    }

    public static void setViewLayoutParams(TextView view, int valueColorResId) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Clears the list first, so null or an empty list leaves the adapter empty, and then redraws
     * every row.
     */
    public void addDatas(List<PersonalCardItemBean> datas) {
        mDataList.clear();
        if (datas != null && !datas.isEmpty()) {
            mDataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<PersonalCardItemBean> getDataList() {
        return mDataList;
    }

    @Override
    public void onClick(View view) {
        // Only the header avatar is wired to this listener. Clicks are dropped while no listener
        // is set.
        if (view.getId() == R.id.headerIV) {
            if (mOnPersonalCardClickListener != null) {
                mOnPersonalCardClickListener.onAvatarClick((PersonalCardItemBean) view.getTag());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list falls back to the base type; otherwise each position reports its own
        // bean's type.
        if (!mDataList.isEmpty()) {
            return mDataList.get(position).getItemViewType();
        }
        return super.getItemViewType(position);
    }

    public void setOnPersonalCardClickListener(OnPersonalCardClickListener onPersonalCardClickListener) {
        mOnPersonalCardClickListener = onPersonalCardClickListener;
    }

    public void updateAvatar(String avatar) {
        // Updates only the first header item that has a non-null contact bean. It changes that
        // bean in place and refreshes its position. indexOf finds the item through equals, which
        // this bean does not override, so the match is by identity.
        for (PersonalCardItemBean personalCardItemBean : mDataList) {
            ContactUserBean contactUserBean = personalCardItemBean.getContactUserBean();
            if (personalCardItemBean.getItemViewType() == VIEW_TYPE_HEADER && contactUserBean != null) {
                contactUserBean.setAvatar(avatar);
                int index = mDataList.indexOf(personalCardItemBean);
                notifyItemChanged(index);
                return;
            }
        }
    }

    /**
     * 对名片项目进行更新
     */
    public void updateData(PersonalCardItemBean data) {
        if (data == null) {
            return;
        }
        // The description resource id works as the row key. The first row with the same id takes
        // the new value, later rows with that id are left alone, and an unmatched id changes
        // nothing.
        for (PersonalCardItemBean personalCardItemBean : mDataList) {
            if (personalCardItemBean.getDescResId() == data.getDescResId()) {
                personalCardItemBean.setValue(data.getValue());
                int index = mDataList.indexOf(personalCardItemBean);
                notifyItemChanged(index);
                return;
            }
        }
    }

    public interface OnPersonalCardClickListener {

        void onAvatarClick(PersonalCardItemBean personalCardItemBean);

    }
}
