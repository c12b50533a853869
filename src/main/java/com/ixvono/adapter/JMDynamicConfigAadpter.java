package com.ixvono.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.ixvono.R;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.InformationMultipleViewHolder;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.util.InformationAdapterBindHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The content lists' feed adapter (the topic page's list, my subscriptions), written from its callers: a
 * multi-type list with load-more whose rows are the content items that InformationItemBuilder and the
 * subscription presenter make, bound by InformationAdapterBindHelper: a topic card (JmTopicStyleEntity) and an
 * article with one picture (SingleImgTextStyleEntity, the search's row layout); and, for the hot list, the service
 * numbers' strip (an account template, ACCOUT_STYLE: its service numbers side by side in MttHotSnoNewAdapter, whose
 * follow buttons the OnFollowChangeListener hears).
 */
public class JMDynamicConfigAadpter extends BaseMultiItemQuickAdapter<InformationMultipleItem, InformationMultipleViewHolder>
        implements LoadMoreModule {
    private final Context context;
    private final MttHotSnoNewAdapter snoAdapter = new MttHotSnoNewAdapter(null);
    private final Map<String, Integer> snoPositionMap = new HashMap<>();
    private RecyclerView snoRecyclerView;
    private OnFollowChangeListener onFollowChangeListener;

    /** Hears a tap on a strip's follow button: isFollow is the state asked for. */
    public interface OnFollowChangeListener {
        void onFollowChanged(long snoId, boolean isFollow, @NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position);
    }

    public JMDynamicConfigAadpter(List<InformationMultipleItem> data, Context context) {
        super(data);
        this.context = context;
        addItemType(InformationMultipleItem.SINGLE_IMG_TEXT_STYLE, R.layout.item_search_information_image_text);
        addItemType(InformationMultipleItem.JM_TOPIC_STYLE, R.layout.jm_mtt_item_topic);
        addItemType(InformationMultipleItem.ACCOUT_STYLE, R.layout.jmmtt_item_hot_sno_strip);
        snoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            InformationMultipleItem item = snoAdapter.getItem(position);
            if (onFollowChangeListener != null && item.getObject() instanceof MttResources.Resource) {
                String id = ((MttResources.Resource) item.getObject()).getServicenoId();
                onFollowChangeListener.onFollowChanged(Long.parseLong(id), !item.isSubscribe(), adapter, view, position);
            }
        });
    }

    public void setOnFollowChangeListener(OnFollowChangeListener listener) {
        onFollowChangeListener = listener;
    }

    public MttHotSnoNewAdapter getSnoAdapter() {
        return snoAdapter;
    }

    public RecyclerView getSnoRecyclerView() {
        return snoRecyclerView;
    }

    /** A strip's service number id -> its position in the strip. */
    public Map<String, Integer> getSnoPositionMap() {
        return snoPositionMap;
    }

    /** Puts an account template's service numbers into the strip, each followed as its card says. */
    private void bindSnoStrip(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        RecyclerView strip = holder.getView(R.id.hot_sno_list);
        if (strip.getAdapter() != snoAdapter) {
            strip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            strip.setAdapter(snoAdapter);
        }
        snoRecyclerView = strip;
        List<InformationMultipleItem> numbers = new ArrayList<>();
        snoPositionMap.clear();
        if (item.getObject() instanceof MttResources.ResourceTemplate) {
            for (MttResources.Resource resource : ((MttResources.ResourceTemplate) item.getObject()).getResourcesList()) {
                InformationMultipleItem number = new InformationMultipleItem();
                number.setObject(resource);
                number.setSubscribe(resource.getRichServiceno().getFollowed() == 1);
                snoPositionMap.put(resource.getServicenoId(), numbers.size());
                numbers.add(number);
            }
        }
        snoAdapter.setNewInstance(numbers);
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
            case InformationMultipleItem.ACCOUT_STYLE:
                bindSnoStrip(holder, item);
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
