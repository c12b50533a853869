/*
 * Binds chat search results, one SearchResultPojo per row, for a BaseQuickAdapter list. setKeyword
 * must hold the current query before rows bind. convert returns early when the item, the keyword
 * or the contact pin is missing, leaving that row's views as they were. A row shows an avatar, a
 * name, an '@' shop name when LogicUtils.isBshopCustomer accepts the contact app, a vendor tag,
 * and either the single matching message with the keyword highlighted and its time, or a count of
 * matching records.
 */
package jd.dd.waiter.v2.adapters;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.model.SearchResultPojo;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.ui.utils.DateUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.utils.ChatUIUtils;
import jd.dd.waiter.v3.widgets.VendorNameTag;

public class SearchChatAdapter extends BaseQuickAdapter<SearchResultPojo, BaseViewHolder> {
    private static final String TAG = "SearchChatAdapter";

    private String mKeyword;

    public SearchChatAdapter(int layoutResId) {
        super(layoutResId);
    }

    private int getColor(int color){
        return getContext().getResources().getColor(color);
    }

    private String getString(@StringRes int stringId) {
        return StringUtils.string(stringId);
    }


    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * Formats through the context's resources, unlike the one-argument overload, which goes
     * through StringUtils.
     */
    private String getString(@StringRes int resId, Object... formatArgs) {
        return getContext().getResources().getString(resId, formatArgs);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultPojo data) {
        //非法数据
        if (data == null) {
            LogUtils.e(TAG, "ERROR: 参数不全。data is null");
            return;
        }
        if (TextUtils.isEmpty(mKeyword)) {
            LogUtils.e(TAG, "ERROR: 参数不全。mKeyword is null");
            return;
        }

        if (TextUtils.isEmpty(data.getContactsPin())) {
            LogUtils.e(TAG, "ERROR: 参数不全。pin is null");
            return;
        }

        //头像
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.getInstance().displayCircleImage(
                ivAvatar,
                data.getAvatar(),
                R.drawable.icon_profile_avatar_bg
        );

        //名称
        helper.setText(R.id.tv_contact_name, data.getNameByAppType());

        //中台名称或店铺名称
        if (LogicUtils.isBshopCustomer(data.getContactsApp())
                && jd.dd.utils.StringUtils.isNotNullOrEmpty(data.getRealShopName())) {
            TextView txtShopName = helper.getView(R.id.txt_shop_name);
            String shopName = "@" + data.getRealShopName();
            txtShopName.setText(shopName);
            ViewUtils.setViewVisible(txtShopName, true);
        } else {
            // The shop name is hidden explicitly in the else branch because a recycled row may
            // have shown one before.
            ViewUtils.setViewVisible((TextView) helper.getView(R.id.txt_shop_name), false);
        }

        //账号对应的vendor名称
        VendorNameTag view1 = helper.getView(R.id.search_chat_vendor_name);
        view1.setVendorInfo(data.getVendorName(), data.getVenderId(), data.getMyPin());

        // A count of exactly 1 means one matched message whose text and time can be shown. For any
        // other count the time is blanked and a formatted count is shown instead; for example, 5
        // fills search_record_count_fmt with 5.
        if (data.getMsgCount() == 1) {
            //聊天记录
            helper.setText(
                    R.id.tv_datetime,
                    DateUtils.getTimeStr(getContext(), data.getDatetime())
            );
            helper.setText(
                    R.id.tv_last_msg,
                    DDTextUtils.highLightText(data.getMsgContent(), mKeyword, Integer.valueOf(getColor(R.color.primary_dark_blue)))
            );
        } else {
            helper.setText(R.id.tv_datetime, "");
            helper.setText(
                    R.id.tv_last_msg,
                    getString(R.string.search_record_count_fmt, data.getMsgCount())
            );
        }

        // The badge size is 13 dp converted to pixels for the current screen.
        ChatUIUtils.setCAppIdIcon(helper.getView(R.id.badge_iv), data.getMyPin(), data.getContactsApp(),
                DisplayUtils.dp2px(getContext(), 13.0F));
    }
}
