/*
 * Builds the sectioned pay-channel list inside a given RecyclerView and keeps it in step with the
 * channel data. init creates PlatChannels from the config and one CashierGroupChannelAdapter per
 * section inside a SectionedRecyclerViewAdapter. It binds any data change to a full refresh, adds
 * a bottom gap after the last row and scrolls to the current channel. Item clicks go to the
 * caller's listener first and then scroll to the current selection. init must run before
 * selectPayChannel, because platChannels is only set in init.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl.PlatChannels;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.section.SectionedAdapter;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.section.SectionedRecyclerViewAdapter;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.util.RecyclerUtil;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.ConvertUtil;

import java.util.ArrayList;

public class CashierPayChannelDelegate {

    public CashierPayChannelDelegate(@NonNull final BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    private final BaseActivity activity;
    /**
     * Null until init creates it from the config.
     */
    private PlatChannels platChannels;
    @Nullable
    private SectionedRecyclerViewAdapter adapter;

    /**
     * Each section gets its own adapter that shares the channel data and the parent adapter and
     * knows its section index.
     */
    private SectionedAdapter createSectionedAdapter(
            @NonNull final Activity activity,
            @NonNull final PlatChannels platChannels,
            @NonNull final SectionedRecyclerViewAdapter adapter,
            final int section,
            @NonNull final PayChannelListener listener
    ) {
        return new CashierGroupChannelAdapter(
                activity,
                platChannels,
                adapter,
                section,
                listener
        );
    }

    private PayChannelListener getPayChannelListener(
            final RecyclerView recyclerView,
            final PayChannelListener listener
    ) {
        // super forwards the click to the caller first, so the scroll reads the current index only
        // after the caller's listener has run.
        return new DefaultChannelListener(listener) {
            @Override
            public void onItemClick(@Nullable IPayChannel<?> payChannel, boolean smoothScroll) {
                super.onItemClick(payChannel, smoothScroll);
                smoothScrollToCurrentPosition(recyclerView);
            }
        };
    }

    private ArrayList<SectionedAdapter> getSectionedAdapters(
            @NonNull final PlatChannels platChannels,
            @NonNull final SectionedRecyclerViewAdapter sectionedAdapter,
            @NonNull final PayChannelListener listener
    ) {
        final ArrayList<SectionedAdapter> sectionedAdapters = new ArrayList<>();
        // One adapter per section, indices 0 to size-1; with zero sections the list is empty.
        for (int i = 0; i < platChannels.size(); i++) {
            sectionedAdapters.add(createSectionedAdapter(
                    activity,
                    platChannels,
                    sectionedAdapter,
                    i,
                    listener
            ));
        }
        return sectionedAdapters;
    }

    private void smoothScrollToCurrentPosition(@NonNull final RecyclerView recyclerView) {
        if (null == adapter) {
            return;
        }
        // The model index is mapped to a view index and then to a flat adapter position before
        // scrolling.
        final SectionedRecyclerViewAdapter.Index currentIndex = platChannels.getCurrentIndex();
        final SectionedRecyclerViewAdapter.Index index = adapter.getViewIndex(currentIndex);
        final int originalPosition = adapter.getOriginalPosition(index);
        RecyclerUtil.smoothScrollTo(recyclerView, originalPosition, 100L);
    }

    public void init(
            @NonNull final RecyclerView recyclerView,
            @NonNull final LocalPayConfig localPayConfig,
            @NonNull final PayChannelListener listener
    ) {
        // A cache size of Integer.MAX_VALUE keeps every off-screen row view in the view cache
        // instead of handing it to the recycled pool.
        recyclerView.setItemViewCacheSize(Integer.MAX_VALUE);
        // The list does not take part in nested scrolling with a parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        this.platChannels = new PlatChannels(localPayConfig);

        final SectionedRecyclerViewAdapter localAdapter = new SectionedRecyclerViewAdapter();
        // Stored in the field before the listener and data binding are created, because both read
        // the field rather than the local.
        this.adapter = localAdapter;

        localAdapter.addSectionedAdapters(
                getSectionedAdapters(
                        platChannels,
                        localAdapter,
                        getPayChannelListener(recyclerView, listener)
                )
        );
        // Any change in the channel data redraws the whole list.
        platChannels.bind(new IDataChange() {
            @Override
            public void onChange() {
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect,
                    @NonNull View view,
                    @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state
            ) {
                final RecyclerView.Adapter adapter = parent.getAdapter();
                if (null == adapter) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }
                final int itemPosition = parent.getChildAdapterPosition(view);
                // ConvertUtil.dip2px turns 11 dp into pixels for the current screen.
                final int marginBottom = ConvertUtil.dip2px(11.0F);
                // Only the last item gets the bottom gap; with 5 items that is position 4, and
                // every other position gets zero offsets.
                if (itemPosition == adapter.getItemCount() - 1) {
                    outRect.set(0, 0, 0, marginBottom);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });

        // Brings the initially selected channel into view once the list is set up.
        smoothScrollToCurrentPosition(recyclerView);
    }

    /**
     * Needs init to have run first, because platChannels is still null before that.
     */
    public void selectPayChannel(String prefreId) {
        platChannels.selectPayChannel(prefreId);
    }

}
