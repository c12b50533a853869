/*
 * Binds contact search results for a BaseQuickAdapter list in two modes, chosen by which
 * constructor is used. With a group member list, each row is a candidate for a group: existing
 * members are greyed and marked as joined, and the name, account label and pin are highlighted.
 * Without that list, rows show the name or pin, an optional '@' shop name, a vendor tag, an app
 * badge, a label and value explaining a fuzzy match, and a more button that routes taps to the
 * listener set by setMoreClickListener. setKeyword, and setMyPin for the more button, should be
 * called before rows bind.
 */
package jd.dd.waiter.v2.adapters;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.model.SearchResultPojo;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.utils.ChatUIUtils;
import jd.dd.waiter.v3.widgets.VendorNameTag;

public class SearchContactsAdapter extends BaseQuickAdapter<SearchResultPojo, BaseViewHolder> {
    private static final String TAG = "SearchContactsAdapter";

    private String mKeyword;
    /**
     * When non-null, convert switches to group-add mode. Entries are compared against
     * CommonUtil.formatAppPin(pin, app), so they must be in that same form.
     */
    private ArrayList<String> mGroupMemberList;

    private View.OnClickListener mMoreClickListener;


    /**
     * Used only to decide whether the more button is offered.
     */
    private String mMyPin;

    public SearchContactsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SearchContactsAdapter(int layoutResId, ArrayList<String> groupMemberList) {
        super(layoutResId);
        mGroupMemberList = groupMemberList;
    }

    private int getColor(int color) {
        return getContext().getResources().getColor(color);
    }

    private String getString(@StringRes int stringId) {
        return StringUtils.string(stringId);
    }

    /**
     * Fills a row in group-add mode. It tests membership on the formatted pin-and-app key and
     * highlights the keyword in the name, the account label and the pin.
     */
    private void setGroupMemberAddState(BaseViewHolder helper, SearchResultPojo data, String mKeyword) {
        String name = data.getNickname();
        String labelName = String.format(getString(R.string.additional_friend_account), data.getContactsPin());
        String pin = data.getContactsPin();
        String app = data.getContactsApp();
        String formatAppPin = CommonUtil.formatAppPin(pin, app);

        //已在群内的成员置灰显示
        if (mGroupMemberList.contains(formatAppPin)) {
            // Each branch sets the joined mark, the name colour and the view addressed by a raw
            // numeric id, so a recycled row does not keep the previous row's state.
            helper.setVisible(R.id.tv_joined, true);
            helper.setTextColor(R.id.tv_contact_name, Color.GRAY);
            helper.setVisible(2131302884, true);

        } else {
            helper.setVisible(R.id.tv_joined, false);
            helper.setTextColor(R.id.tv_contact_name, Color.BLACK);
            helper.setVisible(2131302884, false);
        }
        SpannableString highName = DDTextUtils.highLightText(name, mKeyword, getColor(R.color.primary_dark_blue));
        SpannableString highLabel = DDTextUtils.highLightText(labelName, mKeyword, getColor(R.color.primary_dark_blue));
        SpannableString highPin = DDTextUtils.highLightText(pin, mKeyword, getColor(R.color.primary_dark_blue));

        //头像
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.getInstance().displayCircleImage(
                ivAvatar,
                data.getAvatar(),
                R.drawable.icon_profile_avatar_bg
        );
        // In this mode the second line always shows the formatted account label with the keyword
        // highlighted, and the match-label view is hidden.
        helper.setText(R.id.tv_last_msg, highLabel);
        helper.setVisible(R.id.tv_last_msg, true);
        helper.setVisible(2131302883, false);

        // Falls back to the highlighted pin when the nickname yields no text.
        if (!TextUtils.isEmpty(highName)) {
            helper.setText(R.id.tv_contact_name, highName);
        } else {
            helper.setText(R.id.tv_contact_name, highPin);
        }

    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultPojo data) {
        //非法数据
        if (data == null) {
            LogUtils.e(TAG, "ERROR: 参数不全。data is null");
            return;
        }
        // Each check returns before any view is touched, so a rejected row keeps whatever it
        // showed before.
        if (TextUtils.isEmpty(mKeyword)) {
            LogUtils.e(TAG, "ERROR: 参数不全。mKeyword is null");
            return;
        }

        String contactsPin = data.getContactsPin();
        if (TextUtils.isEmpty(contactsPin)) {
            LogUtils.e(TAG, "ERROR: 参数不全。pin is null");
            return;
        }

        String contactsApp = data.getContactsApp();
        if (TextUtils.isEmpty(contactsApp)) {
            LogUtils.e(TAG, "ERROR: 参数不全。app is null");
            return;
        }

        // Group-add mode returns here, so the badge, more button, vendor tag and match line below
        // are not set in that mode. getContext() is checked because setGroupMemberAddState
        // resolves colours through it.
        if (mGroupMemberList != null && getContext() != null) {
            setGroupMemberAddState(helper, data, mKeyword);
            return;
        }
        ChatUIUtils.setCAppIdIcon(helper.getView(R.id.badge_iv), data.getMyPin(), data.getContactsApp(),
                DisplayUtils.dp2px(getContext(), 13.0F));

        // The more button appears only when the pin set by setMyPin belongs to a design vendor and
        // the result is a customer. A design vendor looking at a non-customer result gets no
        // button.
        boolean isCurrentAccountDesignVender = VenderUtils.isDesignVenderByPin(mMyPin);
        boolean isItemCustomer = LogicUtils.isCustomer(contactsApp);
        View viewMore = helper.getView(R.id.iv_more);
        if (isCurrentAccountDesignVender && isItemCustomer) {  //当前账号为设计类商家且对方为顾客时显示更多按钮
            ViewUtils.setViewVisible(viewMore, true);
            // The result is stored on the button so the shared listener can tell from the view it
            // receives which row was tapped.
            viewMore.setTag(data);
            // The lambda reads the field at tap time, so a listener set after binding still
            // applies.
            viewMore.setOnClickListener(v -> {
                if (mMoreClickListener != null) {
                    mMoreClickListener.onClick(v);
                }
            });
        } else {
            ViewUtils.setViewVisible(viewMore, false);
        }
        //头像
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.getInstance().displayCircleImage(
                ivAvatar,
                data.getAvatar(),
                R.drawable.icon_profile_avatar_bg
        );

        //账号对应的vendor名称
        VendorNameTag view1 = helper.getView(R.id.search_chat_vendor_name);
        view1.setVendorInfo(data.getVendorName(), data.getVenderId(), data.getMyPin());

        //联系人名称
        String nickName = data.getNameByAppType();
        SpannableString highName = DDTextUtils.highLightText(nickName, mKeyword, getColor(R.color.primary_dark_blue));
        // When the name gives no text only the pin is shown; the shop name and match line are
        // cleared in that case.
        if (TextUtils.isEmpty(highName)) {
            helper.setText(R.id.tv_contact_name,
                    DDTextUtils.highLightText(contactsPin, mKeyword, Integer.valueOf(getColor(R.color.primary_dark_blue))));
            ViewUtils.setViewVisible((TextView) helper.getView(R.id.txt_shop_name), false);
            helper.setVisible(2131302883, false);
            helper.setText(R.id.tv_last_msg, "");
        } else {
            helper.setText(R.id.tv_contact_name, highName);
            //中台名称或店铺名称
            if (LogicUtils.isBshopCustomer(data.getContactsApp())
                    && jd.dd.utils.StringUtils.isNotNullOrEmpty(data.getRealShopName())) {
                TextView txtShopName = helper.getView(R.id.txt_shop_name);
                String shopName = "@" + data.getRealShopName();
                txtShopName.setText(DDTextUtils.highLightText(shopName, mKeyword,
                        Integer.valueOf(getColor(R.color.primary_dark_blue))));
                ViewUtils.setViewVisible(txtShopName, true);
            } else {
                ViewUtils.setViewVisible((TextView) helper.getView(R.id.txt_shop_name), false);
            }


            //模糊显示
            if (!nickName.contains(mKeyword)) {
                // The keyword is not a plain substring of the name, so getMatchedValue supplies
                // the field that matched as a label and value pair. A null pair hides the label
                // and clears the line.
                Pair<String, String> pair = data.getMatchedValue(getContext(), mKeyword);
                if (pair == null) {
                    helper.setVisible(2131302883, false);
                    helper.setText(R.id.tv_last_msg, "");
                } else {
                    String label = pair.first;
                    String value = pair.second;
                    SpannableString highLight = DDTextUtils.highLightText(value, mKeyword, getColor(R.color.primary_dark_blue));
                    helper.setVisible(2131302883, true);
                    helper.setText(2131302883, label);
                    helper.setText(R.id.tv_last_msg, highLight);
                }
            } else {
                // The name already contains the keyword, so no extra match line is shown.
                helper.setVisible(2131302883, false);
                helper.setText(R.id.tv_last_msg, "");
            }
        }
    }

    /**
     * Only the tapped view is passed on; the SearchResultPojo is read back from its tag.
     */
    public void setMoreClickListener(View.OnClickListener onClickListener) {
        mMoreClickListener = onClickListener;
    }

    public void setMyPin(String myPin) {
        mMyPin = myPin;
    }
}
