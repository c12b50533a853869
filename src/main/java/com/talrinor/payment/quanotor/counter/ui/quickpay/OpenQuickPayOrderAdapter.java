/*
 * Backs a drag-sortable list of quick-pay tools using two caller-owned lists: bindTools holds the
 * shown rows in order, and unBindTools is the pool offered for swapping. A row can be reordered by
 * long press or by dragging its handle. Each row also has swipe menu actions: change swaps the
 * row's tool with one picked in OpenQuickPayCardListFragment, and delete moves the tool to the
 * pool. Both lists are changed in place, so the caller sees the new order and contents through the
 * same references, and getAccountList and getBankList read the current order. Drag handles and
 * menus are shown only when the current list sizes allow their action.
 */
package com.talrinor.payment.quanotor.counter.ui.quickpay;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQueryOKPResultData;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.drag.DragAdapter;
import com.talrinor.payment.quanotor.widget.drag.DragImageView;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.swipe.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class OpenQuickPayOrderAdapter extends DragAdapter<OpenQuickPayOrderAdapter.ItemViewHolder> {

    private final int recordKey;
    @NonNull
    private final BaseActivity baseActivity;

    /**
     * Shown rows in display order. Moves, changes and deletes mutate it in place, so it must be a
     * modifiable list.
     */
    @NonNull
    private final List<LocalQueryOKPResultData.OpkTool> bindTools;
    /**
     * Tools that are not shown. It receives deleted or swapped-out rows and gives up the one
     * chosen on change.
     */
    @NonNull
    private final List<LocalQueryOKPResultData.OpkTool> unBindTools;
    /**
     * Read only in onBindViewHolder, so a change affects only rows bound after it.
     */
    private boolean canDrag;

    public OpenQuickPayOrderAdapter(int recordKey,
                                    @NonNull BaseActivity baseActivity,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull final List<LocalQueryOKPResultData.OpkTool> bindTools,
                                    @NonNull final List<LocalQueryOKPResultData.OpkTool> unBindTools) {
        super(recyclerView);
        this.recordKey = recordKey;
        this.baseActivity = baseActivity;
        this.bindTools = bindTools;
        this.unBindTools = unBindTools;
    }

    @NonNull
    public ArrayList<String> getAccountList() {
        final ArrayList<String> list = new ArrayList<>();
        for (LocalQueryOKPResultData.OpkTool tool : bindTools) {
            list.add(tool.getBankCardId());
        }
        return list;
    }

    /**
     * Tool names in the same order as getAccountList, so index i of both lists refers to the same
     * row.
     */
    public ArrayList<String> getBankList() {
        final ArrayList<String> list = new ArrayList<>();
        for (LocalQueryOKPResultData.OpkTool tool : bindTools) {
            list.add(tool.getName());
        }
        return list;
    }

    @Override
    public int getItemCount() {
        // Only bound tools are rows; unBindTools never appears here.
        return bindTools.size();
    }

    @Override
    protected boolean onItemMove(@NonNull RecyclerView.ViewHolder viewHolder,
                                 @NonNull RecyclerView.ViewHolder target) {
        // Positions are read before the list changes; a stale target position such as NO_POSITION
        // (-1) is rejected up front, and a stale source makes remove throw, so false is returned.
        final int fromPosition = viewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        if (toPosition < 0 || toPosition >= this.bindTools.size()) {
            return false;
        }
        try {
            // Removing and then inserting at toPosition moves one element. For example, moving
            // from 0 to 2 in [A,B,C] gives [B,C,A], which matches notifyItemMoved(0, 2).
            this.bindTools.add(toPosition, this.bindTools.remove(fromPosition));
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("OPEN_QUICK_PAY_ORDER_ADAPTER_ON_ITEM_MOVE_EX", "OpenQuickPayOrderAdapter onItemMove 72", e);
            return false;
        }
        // Notified only after the list changed successfully, so the view never moves a row the
        // data did not.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        final LocalQueryOKPResultData.OpkTool opkTool = bindTools.get(position);
        holder.icon.setImageUrl(opkTool.getLogoUrl());
        holder.title.setText(opkTool.getName());

        // Dragging needs at least two rows. With one row, the handle is hidden and the long press
        // is cleared, which also removes listeners left on a reused holder.
        if (canDrag && this.bindTools.size() > 1) {
            holder.drag.setVisibility(View.VISIBLE);

            // Both vertical gestures on the handle start a drag; horizontal ones do nothing here.
            holder.drag.setDragCallback(new DragImageView.DragCallback() {
                @Override
                public void onDown() {
                    startDrag(holder);
                }

                @Override
                public void onUp() {
                    startDrag(holder);
                }

                @Override
                public void onLeft() {

                }

                @Override
                public void onRight() {

                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startDrag(holder);
                    return true;
                }
            });

        } else {
            holder.drag.setVisibility(View.GONE);
            holder.itemView.setOnLongClickListener(null);
        }
        // Captures the tool bound at this position now. The click handlers look it up again with
        // indexOf, because its position may have changed by the time they run.
        final LocalQueryOKPResultData.OpkTool target = bindTools.get(position);
        holder.menuChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed before the action changes the list.
                holder.itemLayout.closeMenu(true);
                OpenQuickPayCardListFragment.startNew(recordKey, baseActivity, unBindTools, new OpenQuickPayCardListFragment.Callback() {
                    @Override
                    public void onSelect(@NonNull LocalQueryOKPResultData.OpkTool opkTool) {
                        try {
                            unBindTools.remove(opkTool);
                            // The index is read before removal so that the chosen tool takes the
                            // same slot. For example, with bindTools [A,B] and pool [C], choosing
                            // C for B gives [A,C] and pool [B]. The row count and the pool size
                            // stay the same, so rebinding that one row is enough.
                            int targetIndex = bindTools.indexOf(target);
                            bindTools.remove(target);
                            unBindTools.add(target);
                            bindTools.add(targetIndex, opkTool);
                            notifyItemChanged(targetIndex);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            BuryManager.getEllaRia().onException("OPEN_QUICK_PAY_ORDER_ADAPTER_ON_BIND_VIEW_HOLDER_ON_CLICK_ON_SELECT_EX", "OpenQuickPayOrderAdapter onBindViewHolder onClick onSelect 87 opkTool=" + opkTool + " ", e);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        holder.menuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemLayout.closeMenu(true);
                try {
                    // The index is read before removal, so notifyItemRemoved points at the row
                    // that left.
                    int idx = bindTools.indexOf(target);
                    bindTools.remove(target);
                    unBindTools.add(target);
                    notifyItemRemoved(idx);
                    // When the pool has just become non-empty (size 1), every row must show its
                    // change menu; when one row is left, its delete menu and drag handle must go.
                    // In both cases all remaining rows are rebound. For example, deleting B from
                    // [A,B] with an empty pool leaves bindTools [A] and pool [B], so both
                    // conditions hold.
                    if (unBindTools.size() == 1 || bindTools.size() == 1) {
                        notifyItemRangeChanged(0, bindTools.size());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    BuryManager.getEllaRia().onException("OPEN_QUICK_PAY_ORDER_ADAPTER_ON_BIND_VIEW_HOLDER_ON_CLICK_EX", "OpenQuickPayOrderAdapter onBindViewHolder onClick 112 v=" + v + " ", e);
                }
            }
        });
        // Change needs a tool to swap in. Delete needs another row to remain, so this menu can
        // never empty the list.
        holder.enableChangeMenu(unBindTools.size() != 0);
        holder.enableDeleteMenu(bindTools.size() > 1);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a SwipeMenuLayout, or this cast throws; the holder keeps it to
        // close the menu.
        final SwipeMenuLayout itemView = (SwipeMenuLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jdpay_open_quick_pay_card_list_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    protected static class ItemViewHolder extends DragViewHolder {

        /**
         * The original background, restored when drag selection ends and used to detect whether
         * the highlight is already applied.
         */
        private final Drawable background;
        /**
         * Highlight color chosen once by dark mode when the holder is created, and laid over the
         * background while the row is dragged.
         */
        private final ColorDrawable aboveDrawable;
        private final CPImageView icon;
        private final TextView title;
        private final DragImageView drag;
        private final View menuChange;
        private final View menuDelete;
        @NonNull
        private final SwipeMenuLayout itemLayout;

        public ItemViewHolder(@NonNull SwipeMenuLayout itemView) {
            super(itemView);
            this.background = itemView.getBackground();
            if (UiUtil.isDarkMode()) {
                this.aboveDrawable = new ColorDrawable(0xFF2E2E2E);
            } else {
                this.aboveDrawable = new ColorDrawable(0xFFEEEEEE);
            }
            this.icon = itemView.findViewById(R.id.iv_icon);
            this.title = itemView.findViewById(R.id.tv_title);
            this.drag = itemView.findViewById(R.id.iv_drag);
            this.menuChange = itemView.findViewById(R.id.menu_view_change);
            this.menuDelete = itemView.findViewById(R.id.menu_view_delete);
            this.itemLayout = itemView;
        }

        private void enableChangeMenu(boolean enable) {
            if (enable) {
                this.menuChange.setVisibility(View.VISIBLE);
            } else {
                this.menuChange.setVisibility(View.GONE);
            }
        }

        private void enableDeleteMenu(boolean enable) {
            if (enable) {
                this.menuDelete.setVisibility(View.VISIBLE);
            } else {
                this.menuDelete.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onSelectedChanged(boolean isSelected) {
            if (isSelected) {
                final Drawable above = this.itemView.getBackground();
                // Wraps only while the background is still the original, so repeated selection
                // callbacks don't stack layers. A null background gets the plain color instead.
                if (above == background) {
                    if (above == null) {
                        this.itemView.setBackground(aboveDrawable);
                    } else {
                        this.itemView.setBackground(new LayerDrawable(new Drawable[]{above, this.aboveDrawable}));
                    }
                }

            } else {
                // Restores the exact original drawable, dropping any layer added above it.
                this.itemView.setBackground(background);
            }
        }
    }
}
