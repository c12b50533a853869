/*
 * Shows card types in a two-column grid and turns taps into selection events. All holders share
 * one click listener, which reads the card type from the view's tag. For status 1 it updates the
 * selection, and for any status other than 2 it posts event 16 with the card type, which the
 * presenter handles in onJPEvent. Gap adds spacing between the columns.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branorio.lib.event.JPDataEvent;
import com.branorio.lib.event.JPEventManager;
import com.branorio.widget.recycler.AbsRecyclerAdapter;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

/**
 * 银行卡类型列表Adapter
 */
public class QuickToCardTypeAdapter extends AbsRecyclerAdapter<LocalPayConfig.QuickCardType, QuickToCardTypeHolder> {

    /**
     * Gap uses this value: an item's position modulo COLUMNS gives its column.
     */
    public static final int COLUMNS = 2;

	int maxLines;

	private final View.OnClickListener onItemClickListener = new View.OnClickListener() {

		@Override
        public void onClick(final View view) {
			// A click whose tag is not a QuickCardType is ignored entirely and is not recorded.
			final Object obj = view.getTag();
            if (!(obj instanceof LocalPayConfig.QuickCardType)) {
                return;
            }
            final LocalPayConfig.QuickCardType cardType = (LocalPayConfig.QuickCardType) obj;
			final int status = cardType.getStatus();
            // Only status 1 moves the selection. The tapped type is selected, every other non-null
            // item is deselected, and the whole list is redrawn.
            if (status == 1) {
                cardType.setSelected(true);
                for (int i = 0; i < getItemCount(); i++) {
                    LocalPayConfig.QuickCardType cardTypes = get(i);
                    if (cardTypes != null && !cardType.equals(cardTypes)) {
                        cardTypes.setSelected(false);
                    }
                }
                notifyDataSetChanged();
            }
            // Status 0 still posts without changing the selection, so the presenter can react to
            // it; status 2 posts nothing, but the click is still recorded.
            if (status != 2) {
                JPEventManager
                        .post(new JPDataEvent<>(16,
                                QuickToCardTypeAdapter.class.getName(), cardType));
			}
            BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_ONE_BANK_CHOOSECARDTYPE", QuickToCardTypeAdapter.class);
		}
	};

	@Override
    @NonNull
    public QuickToCardTypeHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Every holder uses the same listener, so the item view's tag, not its position,
        // identifies the tapped item.
        final QuickToCardTypeHolder holder = new QuickToCardTypeHolder(parent, this);
        holder.itemView.setOnClickListener(onItemClickListener);
		return holder;
	}

    public static class Gap extends RecyclerView.ItemDecoration {

        private final int gap;

        public Gap(final int gap) {
            this.gap = gap;
        }

        @Override
        public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
                                   @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
            // Items outside the first column get a left offset of gap. Position 3 gives 3 % 2 = 1
            // and is offset; position 4 gives 0 and is not.
            if (parent.getChildAdapterPosition(view) % COLUMNS != 0) {
                outRect.left = gap;
            }
        }
    }
}
