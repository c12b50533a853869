/*
 * Binds one row of the group search results. The group's nickname is shown with the current
 * keyword highlighted; when that gives empty text, the contact pin passed in by the base class is
 * shown highlighted instead. Only the name view is set, and the other row views are left as they
 * are.
 */
package jd.dd.waiter.v2.gui.widgets;

import jd.dd.waiter.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import jd.dd.model.SearchResultPojo;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;

// 查找联系人expand布局管理
public class SearchGroupExpandLayoutManager extends SearchExpandLayoutManager {

    public SearchGroupExpandLayoutManager(Context context, ExpandLinearLayout container, int maxCount) {
        super(context, container, maxCount);
    }

    @Override
    protected void bindData(Holder viewHolder, SearchResultPojo searchResultPojo, String key) {
        SpannableString name = DDTextUtils.highLightText(searchResultPojo.getNickname(), getKeyword(),
                getColor(R.color.blue_text));

        // 如果没有title,使用传入的标题
        if (TextUtils.isEmpty(name)) {
            SpannableString highLight = DDTextUtils.highLightText(key,
                    getKeyword(), getColor(R.color.blue_text));
            viewHolder.name.setText(highLight);
        } else {
            viewHolder.name.setText(name);
        }
    }
}
