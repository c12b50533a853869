/*
 * Binds one quick-reply data model to one page of the quick-reply panel. The holder builds a
 * DDQuickViewFace from the item view and registers itself as its scroll listener. It forwards
 * empty-button clicks and scroll events to the outer listener along with the bound model.
 * bindViewModel has to run before onPageSelected, refreshData, setSelection or an empty load
 * result, because those use the model without a null check. A successful load fills the view face,
 * shows the empty hint if there are no groups, and then scrolls back to the last-chosen reply.
 */
package jd.dd.waiter.ui.quickreplay.widget.internation;

import android.view.View;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewHolderInterface;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewHolderListener;
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.ui.quickreplay.widget.adapter.QuickReplyAdapter;
import jd.dd.waiter.util.LogUtils;

@Deprecated
public class DDQuickViewHolder implements DDQuickViewHolderInterface {

    private DDQuickReplyModelBasic modelBasic;

    private DDQuickViewHolderListener mListener;

    private DDQuickViewFace mViewFace;

    public DDQuickViewHolder(View itemView, int quickReplyType, OnPhaseItemClickListener listener, DDQuickViewHolderListener mListener) {
        this.mListener = mListener;
        this.mViewFace = new DDQuickViewFace(itemView);
        mViewFace.setQuickReplyType(quickReplyType);
        mViewFace.setOnChildClickListener(listener);
        mViewFace.setQuickViewScrollListener(this);
    }

    /**
     * Returns the index of the first child whose phaseid equals id, skipping null children. It
     * returns 0 for a null or empty list or when nothing matches, so the scroll falls back to the
     * first child. Example: phaseids [5, null, 9] with id 9 give 2.
     */
    private int getQuickReplyPosition(DDMallShortCutsGroup group, int id) {
        int position = 0;
        final List<DDMallShortCutsChild> list = group.sps;
        if (list == null || list.size() == 0) {
            return position;
        }
        final int size = group.sps.size();
        for (int i = 0; i < size; i++) {
            final DDMallShortCutsChild shortCutsChild = group.sps.get(i);
            if (shortCutsChild == null) {
                continue;
            }
            if (shortCutsChild.phaseid == id) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Acts only when CollectionUtils reports the groups as empty. The hint is resolved only for a
     * nonzero resource id, and the button label only when the model enables it; otherwise each
     * stays an empty string.
     */
    private void handleEmpty(List<DDMallShortCutsGroup> source) {
        if (!CollectionUtils.isListEmpty(source)) {
            return;
        }
        String hint = "";
        int emptyHint = modelBasic.getEmptyHint();
        if (emptyHint != 0) {
            hint = DDUniversalUI.getInstance().getContextProvider().string(emptyHint);
        }
        String button = "";
        if (modelBasic.isEmptyButtonEnable()) {
            button = DDUniversalUI.getInstance().getContextProvider().string(2131820592);
        }
        mViewFace.showEmptyMessage(button, hint);
    }

    @Override
    public void bindViewModel(DDQuickReplyModelBasic ddQuickReplyModelBasic) {
        this.modelBasic = ddQuickReplyModelBasic;
    }

    @Override
    public int getQuickReplyType() {
        if (modelBasic != null) {
            return modelBasic.getQuickReplyType();
        }
        // -1 means no model has been bound yet.
        return -1;
    }

    @Override
    public void onChooseQuickReply() {
    }

    @Override
    public void onEmptyButtonClick(View v) {
        if (mListener != null) {
            mListener.onEmptyButtonClick(modelBasic, v);
        }
    }

    @Override
    public void onPageSelected() {
        mViewFace.setViewVisible(true);
        // Only a page with empty data notifies the listener on selection, and it always passes
        // true as the isRegisterLogin flag.
        if (modelBasic.isEmptyData()) {
            //空数据切换页面得到结果
            if (mListener != null) {
                mListener.onQuickViewScroll(modelBasic, true);
            }
        }
    }

    @Override
    public void onPageUnSelected() {
        mViewFace.setViewVisible(false);
    }

    @Override
    public void onQuickReplyLoadFail(String data) {
        mViewFace.onDataFetchFail();
    }

    @Override
    public void onQuickReplyLoaded(List<DDMallShortCutsGroup> data, boolean fromCache) {
        // The view face gets the data before setSelection, so the scroll runs on a filled list.
        mViewFace.onDataFetchSuccess(data, fromCache);
        handleEmpty(data);
        // 更新Position
        setSelection();
    }

    @Override
    public void onQuickViewScroll(boolean isRegisterLogin) {
        if (mListener != null) {
            mListener.onQuickViewScroll(modelBasic, isRegisterLogin);
        }
    }

    @Override
    public void refreshData() {
        // The loading state is shown before the model is asked to load.
        mViewFace.showLoading();
        modelBasic.loadData();
    }

    @Override
    public void releaseResource() {
        if (modelBasic != null) {
            modelBasic.releaseResource();
        }
        // With the listener cleared, the null checks in onEmptyButtonClick and onQuickViewScroll
        // drop any later events. mViewFace is kept.
        this.mListener = null;
        LogUtils.d("DDQuickViewHolder", "---------->releaseResource()");

    }

    @Override
    public void setSelection() {
        if (mViewFace == null) {
            return;
        }
        // The position comes from the model's cached data, not from the list passed to the load
        // callback.
        final List<DDMallShortCutsGroup> source = modelBasic.getCacheData();
        if (source == null || source.size() == 0) {
            return;
        }
        // Indices are counted in the order returned by QuickReplyAdapter.sort, not in raw cache
        // order.
        final List<DDMallShortCutsGroup> copyList = QuickReplyAdapter.sort(source);
        LastQuickReplyEntity entity = modelBasic.getLastSelectedQuickReply();
        if (entity == null) {
            return;
        }
        // If no group id matches, both indices stay 0 and the view scrolls to the first child of
        // the first group.
        int groupIndex = 0;
        int childIndex = 0;
        for (int i = 0; i < copyList.size(); i++) {
            final DDMallShortCutsGroup item = copyList.get(i);
            if (item == null) {
                continue;
            }
            if (item.groupid == entity.getGroupId()) {
                groupIndex = i;
                childIndex = getQuickReplyPosition(item, entity.getQuickReplyId());
                break;
            }
        }
        // 滚动至合适位置
        mViewFace.setSelection(groupIndex, childIndex);
    }
}
