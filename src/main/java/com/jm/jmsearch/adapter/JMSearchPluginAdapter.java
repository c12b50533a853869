/*
 * Shows a list of SearchDateEntity rows that may hold only two item types: 22 as an icon column
 * and 20 as a plugin block filled by SearchItemBuilder. Layouts are registered in the constructor,
 * and convert dispatches on the same codes. Taps on tv_more reach the child-click listener.
 */
package com.jm.jmsearch.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.jmsearch.R;
import com.jm.jmsearch.help.SearchItemBuilder;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.util.ExposureUtils;

import java.util.List;

public class JMSearchPluginAdapter extends BaseMultiItemQuickAdapter<SearchDateEntity, BaseViewHolder> {

    /**
     * Passed to SearchItemBuilder when plugin rows are bound.
     */
    private Context context;

    public JMSearchPluginAdapter(Context context, List<SearchDateEntity> data) {
        super(data);
        this.context = context;
        addItemType(22, R.layout.jm_search_in_time_search_plugin_column);
        addItemType(20, R.layout.jm_search_in_time_search_plugin_hou);

        // 增加点击事件监听
        addChildClickViewIds(R.id.tv_more);
    }

    private void bindIconItem(BaseViewHolder helper, SearchDateEntity item) {
        helper.setText(R.id.tv_detail, item.getName());
        ImageView avatarView = helper.getView(R.id.iv_avatar);
        ExposureUtils.loadImage(item.getIconUrl(), avatarView, R.drawable.jm_a_7x_cate_name_card);
    }
    private void bindPluginItem(BaseViewHolder helper, SearchDateEntity item) {
        SearchItemBuilder.bindDateEntry(context, this, helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchDateEntity item) {
        switch (helper.getItemViewType()) {
            case 22:
                bindIconItem(helper, item);
                break;
            case 20:
                bindPluginItem(helper, item);
                break;
            default:
                // Any other type code fails fast here, so callers must filter the list to types 20
                // and 22 before handing it in.
                throw new IllegalStateException("Unexpected value: " + helper.getItemViewType());
        }
    }
}
