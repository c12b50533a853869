/*
 * Shows a mixed list of SearchDateEntity rows and picks a layout for each row by its numeric item
 * type. The constructor registers each type's layout with BaseMultiItemQuickAdapter. convert
 * switches on the same codes to pick a bind helper, so a new type needs both a layout entry and a
 * case. Plugin rows are filled by SearchItemBuilder, while icon, title and detail rows set text
 * and load an icon through ExposureUtils. Taps on the tv_more view reach the adapter's child-click
 * listener.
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

public class JMSearchInTimeAdapter extends BaseMultiItemQuickAdapter<SearchDateEntity, BaseViewHolder> {

    /**
     * Kept for the adapter's lifetime so that plugin rows can pass it to SearchItemBuilder.
     */
    private Context context;

    public JMSearchInTimeAdapter(Context context, List<SearchDateEntity> data) {
        super(data);
        this.context = context;
        // 各条目类型对应的布局
        addItemType(20, R.layout.jm_search_in_time_search_plugin_hou);
        // Types 21, 22 and 23 share one column layout and are all bound by bindIconItem, so they
        // differ only by type code.
        addItemType(22, R.layout.jm_search_in_time_search_plugin_column);
        addItemType(21, R.layout.jm_search_in_time_search_plugin_column);
        addItemType(25, R.layout.jm_search_in_time_search_plugin_title);
        addItemType(23, R.layout.jm_search_in_time_search_plugin_column);
        addItemType(24, R.layout.jm_search_in_time_search_plugin_detail);
        addItemType(26, R.layout.jm_search_in_time_search_blank_line);


        // 增加点击事件监听
        addChildClickViewIds(R.id.tv_more);

    }

    private void bindDetailItem(BaseViewHolder helper, SearchDateEntity item) {

        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_sub_title, item.getDescription());
        ImageView avatarView = helper.getView(R.id.iv_avatar);
        // Detail rows use a different placeholder drawable than icon rows.
        ExposureUtils.loadImage(item.getIconUrl(), avatarView, R.drawable.default_placeholder);
    }

    private void bindTitleItem(BaseViewHolder helper, SearchDateEntity item) {
        // Title rows set only the name, on a view referenced by a literal id.
        helper.setText(2131302890, item.getName());
    }

    private void bindIconItem(BaseViewHolder helper, SearchDateEntity item) {
        helper.setText(R.id.tv_detail, item.getName());
        ImageView avatarView = helper.getView(R.id.iv_avatar);
        ExposureUtils.loadImage(item.getIconUrl(), avatarView, R.drawable.jm_a_7x_cate_name_card);
    }

    private void bindPluginItem(BaseViewHolder helper, SearchDateEntity item) {
        SearchItemBuilder.bindDateEntry(context, this, helper, item);
    }

    private void bindEmptyItem(BaseViewHolder helper, SearchDateEntity item) {
        // empty
    }

    private void bindBlankItem(BaseViewHolder helper, SearchDateEntity item) {
        // empty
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
            // bindBlankItem is empty, so type 26 rows show only their layout.
            case 26:
                bindBlankItem(helper, item);
                break;
            case 21:
                bindIconItem(helper, item);
                break;
            case 25:
                bindTitleItem(helper, item);
                break;
            case 23:
                bindIconItem(helper, item);
                break;
            case 24:
                bindDetailItem(helper, item);
                break;
            // Any type without its own case binds nothing.
            default:
                bindEmptyItem(helper, item);
                break;
        }
    }
}
