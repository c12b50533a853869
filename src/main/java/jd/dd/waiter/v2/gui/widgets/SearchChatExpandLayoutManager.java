/*
 * Fills one row of chat search results for the parent SearchExpandLayoutManager: name, optional
 * shop name, vendor info, time or match count, message snippet and app icon. The constructor only
 * forwards the context, container layout and item limit to the parent.
 */
package jd.dd.waiter.v2.gui.widgets;

import jd.dd.waiter.R;

import android.content.Context;
import android.text.SpannableString;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.model.SearchResultPojo;
import jd.dd.utils.StringUtils;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.ui.utils.DateUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v3.utils.ChatUIUtils;

public class SearchChatExpandLayoutManager extends SearchExpandLayoutManager {
    private static final String TAG = "SearchChatExpandLayoutManager";

    public SearchChatExpandLayoutManager(Context context, ExpandLinearLayout layout, int limit) {
        super(context, layout, limit);
    }

    @Override
    protected void bindData(Holder holder, SearchResultPojo pojo, String keyword) {
     String  nickName=pojo.getNameByAppType();
        holder.name.setText(nickName);
     //商家，显示店铺
        if (LogicUtils.isBshopCustomer(pojo.getContactsApp()) && StringUtils.isNotNullOrEmpty(pojo.getRealShopName())) {
            holder.shopName.setText("@" + pojo.getRealShopName());
            ViewUtils.setViewVisible(holder.shopName, true);
        }else{
            ViewUtils.setViewVisible(holder.shopName, false);
        }

        holder.vendorName.setVendorInfo(pojo.getVendorName(), pojo.getVenderId(), pojo.getMyPin());
        //显示消息或消息数量
        if (pojo.getMsgCount() > 1) {
            //隐藏日期
            holder.datetime.setText("");
            String msgsText=getString(R.string.jdweb_search_msgs,pojo.getMsgCount());
            holder.desc.setText(msgsText);
        } else {
            holder.datetime.setText(DateUtils.getTimeStr(mContext, pojo.getDatetime()));
            SpannableString spannableString=DDTextUtils.highLightText(pojo.getMsgContent(),getKeyword(),getColor(R.color._888888));
            holder.desc.setText(spannableString);
        }
        //客户应用图标
        ChatUIUtils.setCAppIdIcon(holder.cappMark, pojo.getMyPin(),pojo.getContactsApp(), DisplayUtils.dp2px(mContext, 13));

    }

}
