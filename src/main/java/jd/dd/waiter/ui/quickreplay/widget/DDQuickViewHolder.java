package jd.dd.waiter.ui.quickreplay.widget;

import android.view.View;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ui.quickreplay.adapter.QuickReplyAdapter;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;

/**
 * Connects one page's view (DDQuickViewFace) with its data model and passes the view's events on
 * to the parent listener.
 */
public class DDQuickViewHolder implements IDDQuickReplyModelListener, DDQuickViewFace.DDQuickViewFaceListener {

    private DDQuickReplyModelBasic modelBasic;
    private DDQuickViewFace mViewFace;
    private final DDQuickViewHolderListener mListener;

    /**
     * 初始化
     * @param view 父布局
     * @param l 选择item监听
     * @param listener 快捷回复列表控件监听 {@link this#mListener}
     */
    public DDQuickViewHolder(View view, QuickReplyAdapter.OnPhaseItemClickListener l,
                             DDQuickViewHolderListener listener) {
        this.mListener = listener;
        mViewFace = DDQuickViewFace.initWithView(view);
        mViewFace.setOnChildClickListener(l);
        mViewFace.setQuickViewScrollListener(this);
    }

    /**
     * view 和model绑定
     * @param model 快捷回复 数据读取model basic {@link DDQuickReplyModelBasic}
     */
    public void bindViewModel(DDQuickReplyModelBasic model) {
        // A model must be bound before onPageSelected, refreshData or onChooseQuickReply are
        // called, since those use it without a null check.
        this.modelBasic = model;
    }

    /**
     * ViewPager被选中
     */
    public void onPageSelected() {
        mViewFace.setViewVisible(true);
        // A page with no data asks the parent to load it, through the same path as a downward
        // swipe.
        if (modelBasic.isEmptyData() && mListener != null) {
            // 向下滑顺序加载数据
            mListener.onQuickViewScroll(mViewFace, modelBasic, true);
        }
    }

    /**
     * ViewPager不被选中
     */
    public void onPageUnSelected() {
        mViewFace.setViewVisible(false);
    }

    /**
     * 数据刷新 显示loading
     */
    public void refreshData() {
        mViewFace.showLoading();
        modelBasic.loadData();
    }

    /**
     * 数据屏幕返回的回调
     * @param groups 数据
     * @param success 是否显示成功提示
     */
    @Override
    public void onQuickReplyLoaded(List<DDMallShortCutsGroup> groups, boolean success) {
        boolean isEmpty = CollectionUtils.isListEmpty(groups);
        // The view is updated before the empty message is shown, so showEmptyMessage's visibility
        // settings win over showContent's.
        mViewFace.onDataFetchSuccess(groups, success);
        if (isEmpty) {
            int emptyHint = modelBasic.getEmptyHint();
            // A hint id of 0 means no hint text, so an empty string is used instead of a resource
            // lookup.
            String msg = emptyHint == 0 ? "" : DDUniversalUI.getInstance().getContextProvider().string(emptyHint);
            // An empty button label hides the button in showEmptyMessage.
            String bt = modelBasic.isEmptyButtonEnable() ? DDUniversalUI.getInstance().getContextProvider().string(R.string.add_quick_reply) : "";
            mViewFace.showEmptyMessage(bt, msg);
        }
    }

    /**
     * 加载失败回调
     * @param message message
     */
    @Override
    public void onQuickReplyLoadFail(String message) {
        mViewFace.onDataFetchFail();
    }


    public void releaseResource() {
        if (modelBasic != null) {
            modelBasic.releaseResource();
        }
    }

    /**
     * 快捷回复 列表控件监听的代理
     */

    /**
     * 滑动时
     * @param viewFace viewface {@link DDQuickViewFace}
     * @param up 是否向下滑动
     */
    @Override
    public void onQuickViewScroll(DDQuickViewFace viewFace, boolean up) {
        if (mListener != null) {
            mListener.onQuickViewScroll(viewFace, modelBasic, up);
        }
    }

    @Override
    public void onEmptyButtonClick(DDQuickViewFace viewFace, View view) {
        if (mListener != null) {
            mListener.onEmptyButtonClick(viewFace, modelBasic, view);
        }
    }

    @Override
    public void onChooseQuickReply(DDQuickViewFace face) {
        modelBasic.sendLog(face.getContext());
    }


    /**
     * 快捷回复列表控件监听
     */
    public interface DDQuickViewHolderListener {
        /**
         * viewpager 滑动
         * @param viewFace viewface {@link DDQuickViewFace}
         * @param model 快捷回复model {@link DDQuickReplyModelBasic}
         * @param up 是否向下滑动
         */
        void onQuickViewScroll(DDQuickViewFace viewFace, DDQuickReplyModelBasic model, boolean up);

        /**
         * 添加快捷回复按钮点击
         * @param viewFace viewface {@link DDQuickViewFace}
         * @param model 快捷回复model {@link DDQuickReplyModelBasic}
         * @param view button
         */
        void onEmptyButtonClick(DDQuickViewFace viewFace, DDQuickReplyModelBasic model, View view);
    }

}
