/*
 * Binds one contact row of the order-search result list. On top of the avatar set by the base
 * class, it sets the client-app mark and shows a "more" button only for customers of a design
 * vendor account. It fills the name with the search keyword highlighted, and fills the description
 * with a fixed prefix followed by the highlighted keyword. Clicks on "more" go to the listener
 * given through setMoreClickListener. Because the click lambda reads that field at click time, the
 * listener can be set or replaced after rows are bound.
 */
package jd.dd.waiter.v2.gui.widgets;

import jd.dd.waiter.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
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
public class SearchContactsByOrderExpandLayoutManager extends SearchExpandLayoutManager {
    /**
     * Read when the button is clicked, not when the row is bound, so rows already bound use
     * whatever listener is current; null makes the click do nothing.
     */
    private View.OnClickListener mMoreClickListener;

    public SearchContactsByOrderExpandLayoutManager(Context context, ExpandLinearLayout container, int maxCount) {
        super(context, container, maxCount);
    }

    @Override
    protected void bindData(Holder viewHolder, SearchResultPojo searchResultPojo, String keyword) {
        // 添加CAPP ICON
        ChatUIUtils.setCAppIdIcon(viewHolder.cappMark, searchResultPojo.getMyPin(), searchResultPojo.getContactsApp(), DisplayUtils.dp2px(mContext, 13F));
        // 只有设计服务商的客户才显示“更多”
        boolean isDesignVender = VenderUtils.isDesignVenderByPin(searchResultPojo.getMyPin());
        boolean isCustomer = LogicHelper.isCustomer(searchResultPojo.getContactsApp());
        // The row's data is put on the tag even when the button is hidden, so a listener can read
        // it back from the clicked view.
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

        SpannableString title = DDTextUtils.highLightText(searchResultPojo.getNameByAppType(),
            getKeyword(), getColor(R.color.blue_text));
        // 如果没有title,使用传入的标题
        if (TextUtils.isEmpty(title)) {
            SpannableString highLight = DDTextUtils.highLightText(keyword,
                getKeyword(), getColor(R.color.blue_text));
            viewHolder.name.setText(highLight);
            // Returning here skips the shop name and description steps below, so those views are
            // not set on this path.
            return;
        } else {
            if (LogicUtils.isBshopCustomer(searchResultPojo.getContactsApp()) && StringUtils.isNotNullOrEmpty(searchResultPojo.getRealShopName())) {
                viewHolder.shopName.setText("@" + searchResultPojo.getRealShopName());
                ViewUtils.setViewVisible(viewHolder.shopName, true);
            } else {
                ViewUtils.setViewVisible(viewHolder.shopName, false);
            }
            viewHolder.name.setText(title);
        }

        // 固定的描述前置文案
        String keyWord = jd.dd.waiter.util.StringUtils.string(R.string.search_result_your_keyword);
        viewHolder.preDesc.setVisibility(View.VISIBLE);
        viewHolder.preDesc.setText(keyWord);

        // The keyword is highlighted against itself, so the whole description text is shown in the
        // highlight color.
        SpannableString spannableString = DDTextUtils.highLightText(getKeyword(), getKeyword(),
            getColor(R.color.blue_text));
        viewHolder.desc.setText(spannableString);

    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        mMoreClickListener = moreClickListener;
    }
}
