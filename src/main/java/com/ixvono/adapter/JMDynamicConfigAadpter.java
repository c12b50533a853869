package com.ixvono.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.ixvono.R;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.InformationMultipleViewHolder;
import com.obdanor.util.InformationAdapterBindHelper;

import java.util.List;

/**
 * The content lists' feed adapter (the topic page's list, my subscriptions), written from its callers: a
 * multi-type list with load-more whose rows are the content items that InformationItemBuilder and the
 * subscription presenter make, bound by InformationAdapterBindHelper: a topic card (JmTopicStyleEntity) and an
 * article with one picture (SingleImgTextStyleEntity, the search's row layout).
 */
public class JMDynamicConfigAadpter extends BaseMultiItemQuickAdapter<InformationMultipleItem, InformationMultipleViewHolder>
        implements LoadMoreModule {
    private final Context context;

    public JMDynamicConfigAadpter(List<InformationMultipleItem> data, Context context) {
        super(data);
        this.context = context;
        addItemType(InformationMultipleItem.SINGLE_IMG_TEXT_STYLE, R.layout.item_search_information_image_text);
        addItemType(InformationMultipleItem.JM_TOPIC_STYLE, R.layout.jm_mtt_item_topic);
    }

    @Override
    protected void convert(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        switch (holder.getItemViewType()) {
            case InformationMultipleItem.SINGLE_IMG_TEXT_STYLE:
                InformationAdapterBindHelper.bindSingleImgTextStyle(context, this, holder, item);
                break;
            case InformationMultipleItem.JM_TOPIC_STYLE:
                InformationAdapterBindHelper.bindTopicStyle(context, holder, item);
                break;
            default:
                break;
        }
    }

    /** The screens call this when they pause; none of these rows runs an animation of its own. */
    public void pauseAnimation() {
    }

    /** The screens call this when they resume; none of these rows runs an animation of its own. */
    public void resumeAnimation() {
    }
}
