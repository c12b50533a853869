package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.MqHotItem;
import com.jd.jmworkstation.data.protocolbuf.MqService;
import com.jd.jmworkstation.data.protocolbuf.MttResources;
import com.jd.jmworkstation.mtt.MttListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the forum screen's article and hot lists (absent from the tree, written with what
 * its pages call): a resource (its title, service number and, for a live show, the reservation
 * button tv_remind_me with the count), the pinned block (its resources' titles) and the
 * service-number card (MttListAdapter in a row).
 */
public class MqHotAdapter extends BaseMultiItemQuickAdapter<MqHotItem, BaseViewHolder> implements LoadMoreModule {
    private final Context context;
    private RecyclerView servicenoRecyclerView;
    private MttListAdapter servicenoAdapter;
    private final List<MqService.Serviceno> servicenos = new ArrayList<>();

    public MqHotAdapter(Context context, List<MqHotItem> items, int menuId) {
        super(items);
        this.context = context;
        addItemType(1, R.layout.mtt_hot_item);
        addItemType(3, R.layout.mtt_sno_card);
        addItemType(9, R.layout.mtt_hot_pinned);
        addChildClickViewIds(R.id.tv_remind_me);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MqHotItem item) {
        if (item.getItemType() == 3) {
            servicenoRecyclerView = holder.getView(R.id.mtt_sno_list);
            if (servicenoAdapter == null) {
                servicenoAdapter = new MttListAdapter(servicenos);
            }
            servicenoRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            servicenoRecyclerView.setAdapter(servicenoAdapter);
            setServicenoList((List<MqService.Serviceno>) item.getData());
        } else if (item.getItemType() == 9) {
            List<String> titles = new ArrayList<>();
            for (MttResources.Resource resource : (List<MttResources.Resource>) item.getData()) {
                titles.add(resource.getTitle());
            }
            holder.setText(R.id.mtt_pinned_titles, TextUtils.join("\n", titles));
        } else {
            MttResources.Resource resource = (MttResources.Resource) item.getData();
            holder.setGone(R.id.mtt_pinned, !item.isPinned());
            holder.setText(R.id.mtt_title, resource.getTitle());
            holder.setText(R.id.mtt_info, resource.getServicenoName());
            MttResources.LiveVideo live = "LIVEVIDEO".equals(resource.getSourceType()) ? resource.getLiveVideo() : null;
            holder.setGone(R.id.tv_remind_me, live == null);
            if (live != null) {
                holder.setText(R.id.tv_remind_me, context.getString(live.getReservation() ? R.string.mtt_reserved : R.string.mtt_reserve)
                        + " " + context.getString(R.string.mtt_appointments, live.getAppointmentCount()));
            }
        }
    }

    /** The card's list of numbers (null before the card was shown). */
    public RecyclerView getServicenoRecyclerView() {
        return servicenoRecyclerView;
    }

    public MttListAdapter getServicenoAdapter() {
        return servicenoAdapter;
    }

    /** The card's numbers (a copy; the card shows them when it is bound). */
    public void setServicenoList(List<MqService.Serviceno> list) {
        if (list != servicenos) {
            servicenos.clear();
            servicenos.addAll(list);
        }
        if (servicenoAdapter != null) {
            servicenoAdapter.notifyDataSetChanged();
        }
    }
}
