/*
 * Binds one contact row of the contact search list, choosing what the description shows by where
 * the keyword was found. The name is shown with the keyword highlighted; when it is empty, the
 * contact pin is shown instead and the rest of the row is reset. Otherwise an "@" shop name is
 * shown for shop customers and the vendor tag is set. The description is then cleared when the
 * name already contains the keyword, or else filled from the contact's matched field. A "more"
 * button appears only for customers of a design vendor account and forwards clicks to the listener
 * set through setMoreClickListener.
 */
package jd.dd.waiter.v2.gui.widgets;

import jd.dd.waiter.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.model.SearchResultPojo;
import jd.dd.utils.StringUtils;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.utils.ChatUIUtils;

// 查找联系人expand布局管理
public class SearchContactsExpandLayoutManager extends SearchExpandLayoutManager {
    private static final String TAG = "SearchContactsExpandLayoutManager";
    /**
     * Read when the button is clicked, so it can be set after rows are bound; null makes the click
     * do nothing.
     */
    private View.OnClickListener mMoreClickListener;

    public SearchContactsExpandLayoutManager(Context context, ExpandLinearLayout container, int maxCount) {
        super(context, container, maxCount);
    }

    @Override
    protected void bindData(Holder viewHolder, SearchResultPojo searchResultPojo, String keyword) {
        // 添加CAPP ICON
        ChatUIUtils.setCAppIdIcon(viewHolder.cappMark, searchResultPojo.getMyPin(), searchResultPojo.getContactsApp(), DisplayUtils.dp2px(mContext, 13F));
        // 只有设计服务商的客户才显示“更多”
        boolean isDesignVender = VenderUtils.isDesignVenderByPin(searchResultPojo.getMyPin());
        boolean isCustomer = LogicHelper.isCustomer(searchResultPojo.getContactsApp());
        // The tag carries the row's data for the click listener, and it is set whether or not the
        // button is shown.
        viewHolder.more.setTag(searchResultPojo);
        if (isDesignVender && isCustomer) {
            ViewUtils.setViewVisible(viewHolder.more, true);
            viewHolder.more.setOnClickListener(v -> {
                if (mMoreClickListener != null) {
                    mMoreClickListener.onClick(v);
                }
            });
        } else {
            ViewUtils.setViewVisible(viewHolder.more, false);
            viewHolder.more.setOnClickListener(null);
        }

        String title = searchResultPojo.getNameByAppType();
        SpannableString name = DDTextUtils.highLightText(title, getKeyword(), getColor(R.color.blue_text));

        // 如果没有title,使用传入的标题
        if (TextUtils.isEmpty(name)) {
            // keyword is the contact pin supplied by the base class; shop name, prefix and
            // description are hidden or cleared and the vendor tag is set from this row before
            // returning early.
            SpannableString highLight = DDTextUtils.highLightText(keyword,
                    getKeyword(), getColor(R.color.blue_text));
            viewHolder.name.setText(highLight);
            ViewUtils.setViewVisible(viewHolder.shopName, false);
            viewHolder.vendorName.setVendorInfo(searchResultPojo.getVendorName(), searchResultPojo.getVenderId(), searchResultPojo.getMyPin());
            viewHolder.preDesc.setVisibility(View.GONE);
            viewHolder.desc.setText("");
            return;
        } else {
            viewHolder.name.setText(name);
        }

        // 如果是店铺客服，展示店铺名，否则隐藏
        if (LogicUtils.isBshopCustomer(searchResultPojo.getContactsApp()) && StringUtils.isNotNullOrEmpty(searchResultPojo.getRealShopName())) {
            // The shop name is highlighted too, so a keyword that matches the shop shows up in it.
            SpannableString sName = DDTextUtils.highLightText("@" + searchResultPojo.getRealShopName(), getKeyword(), getColor(R.color.blue_text));
            viewHolder.shopName.setText(sName);
            ViewUtils.setViewVisible(viewHolder.shopName, true);
        } else {
            ViewUtils.setViewVisible(viewHolder.shopName, false);
        }

        //设计服务商设置
        viewHolder.vendorName.setVendorInfo(searchResultPojo.getVendorName(), searchResultPojo.getVenderId(), searchResultPojo.getMyPin());

        // 名称已包含关键词，不显示关键词命中
        if (title.contains(getKeyword())) {
            // preDesc is hidden and desc is cleared on this path.
            viewHolder.preDesc.setVisibility(View.GONE);
            viewHolder.desc.setText("");
            return;
        }

        // The pair's first value becomes the prefix label and its second becomes the highlighted
        // description; on null, both views are reset as in the name-match case.
        Pair<String, String> pair = searchResultPojo.getMatchedValue(mContext, getKeyword());
        if (pair == null) {
            viewHolder.preDesc.setVisibility(View.GONE);
            viewHolder.desc.setText("");
        } else {
            String preDesc = pair.first;
            viewHolder.preDesc.setVisibility(View.VISIBLE);
            viewHolder.preDesc.setText(preDesc);

            String descStr = pair.second;
            SpannableString spannableString = DDTextUtils.highLightText(descStr, getKeyword(),
                    getColor(R.color.blue_text));
            viewHolder.desc.setText(spannableString);
        }
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        mMoreClickListener = moreClickListener;
    }
}
