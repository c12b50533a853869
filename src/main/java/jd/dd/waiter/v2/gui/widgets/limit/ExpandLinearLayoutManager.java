/*
 * Keeps a list of data items in step with a matching list of inflated item views inside an
 * ExpandLinearLayout. Only the first limit-count views stay visible, and the layout's footer is
 * shown only when there are more items than that. Subclasses supply bindViewHolder, which runs
 * once per new view and whose holder is stored in the view's tag, and bindDataAndView, which runs
 * each time data is bound. create must run first: update does nothing until it has, and reset
 * clears the state so create can run again. addData appends deduplicated items and inflates views
 * for them.
 */
package jd.dd.waiter.v2.gui.widgets.limit;

import jd.dd.waiter.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

/**
 * T is the item data type; V is the holder type kept in each item view's tag.
 */
public abstract class ExpandLinearLayoutManager<T,V extends ExpandLinearLayoutManager.ViewHolder> {

    private static final String TAG = "ExpandLinearLayoutManager";

    private static final int DEFAULT_LIMIT = 3;
    private ExpandLinearLayout mLimitLayout;
    protected Context mContext;
    /**
     * Copied into the layout by create(), which turns values at or below 0 into 0.
     */
    private int mLimitCount = DEFAULT_LIMIT;

    //实际数据
    private List<T> mData;

    //提前View
    private List<View> mViews;

    /**
     * Set by create and addData and cleared by reset; create refuses to run while it is set, and
     * update refuses to run until it is.
     */
    private boolean mIsItemViewCreated;
    public boolean isItemViewCreated() {
        return mIsItemViewCreated;
    }


    public ExpandLinearLayoutManager(Context context,ExpandLinearLayout limitLayout,int limitCount){
        mLimitLayout = limitLayout;
        mContext = context;
        mLimitCount = limitCount;
    }

    protected abstract void bindDataAndView(V holder, T data);

    protected abstract V bindViewHolder(View view);

    /**
     * Binds data by index into the existing views without adding, removing or hiding any. If the
     * sizes differ, only the shorter count is bound. Example: 5 items and 4 views binds 4, so the
     * fifth item gets no view. Any exception is logged and the rest of the binding is skipped.
     */
    private void fillData(List<T> dataSource){
        mData = dataSource;
        try {
            int dataSize = dataSource.size();
            int viewSize = mViews.size();
            if(dataSize != viewSize){
                LogUtils.e(TAG, "ExpandLinearLayoutManager update 时 ，dataSource.size() != view.size() 有问题。"
                                                + "viewSize：" + viewSize + ",dataSize:" + dataSize);
                dataSize = Math.min(dataSize, viewSize);
            }

            for (int i = 0;i<dataSize;i++) {
                T data = dataSource.get(i);
                View view = mViews.get(i);
                V holder = (V) view.getTag(R.id.wp_gui_widgets_view_holder_tag);
                view.setTag(R.id.wp_gui_widgets_data_tag,data);
                bindDataAndView(holder,data);
            }
        } catch (Exception e) {
            LogUtils.log("=DDUI= ERROR: fillData 失败");
        }
    }

    /**
     * Called by update once surplus views are gone, and resets every visibility because removal
     * changes which items fall inside the limit. Example: with a limit of 3 and 4 items, the
     * footer is shown and index 3 is hidden; with 3 items, the footer is hidden and all three are
     * visible.
     */
    private void fillDataAfterRemoveItem(List<T> dataSource){
        mData = dataSource;
        int subscribeCount = dataSource.size();
        if (subscribeCount <= mLimitLayout.getLimitCount()){
            mLimitLayout.hideFooterLayout();
        }else{
            mLimitLayout.showFooterLayout();
            subscribeCount = mLimitLayout.getLimitCount();
        }
        for (int i = 0; i < dataSource.size(); i++) {
            T data = dataSource.get(i);
            View view = null;
            if (i < mViews.size()) {
                view = mViews.get(i);
            }
            if (view != null) {
                V holder = (V) view.getTag(R.id.wp_gui_widgets_view_holder_tag);
                view.setTag(R.id.wp_gui_widgets_data_tag, data);
                if(i >= subscribeCount){
                    view.setVisibility(View.GONE);
                }else{
                    view.setVisibility(View.VISIBLE);
                }
                bindDataAndView(holder, data);
            }
        }
    }

    /**
     * Appends items after the existing ones, skipping nulls and items already in mData by
     * equals(); the new list is not checked against itself. Returns early on null or empty input.
     */
    public void addData(List<T> data, int newItemLayoutId, ExpandLinearLayout.OnItemClickListener listener) {
        if (CollectionUtils.isListEmpty(data)) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // 数据去重
        List<T> list = new ArrayList<>();
        for (T t : data) {
            if (t != null && !mData.contains(t)) {
                list.add(t);
            }
        }

        // Built as a copy so mData is only replaced at the end.
        List<T> dataSource = new ArrayList<>(mData);
        dataSource.addAll(list);
        int currentViewSize = mViews == null ? 0 : mViews.size();
        int nextDataSize = dataSource.size();

        int subscribeCount;
        // Uses the layout's limit count, which create() sets. Example: with a limit of 3, 2
        // existing items plus 2 new ones make 4, so the footer is shown and subscribeCount is 3.
        if (nextDataSize <= mLimitLayout.getLimitCount()){
            mLimitLayout.hideFooterLayout();
            subscribeCount = nextDataSize;
        }else{
            mLimitLayout.showFooterLayout();
            subscribeCount = mLimitLayout.getLimitCount();
        }

        if (mViews == null) {
            mViews = new ArrayList<>();
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Inflates views only for indexes past the current view count; existing views are reused.
        for (int i = currentViewSize; i < nextDataSize; i++) {
            View item = inflater.inflate(newItemLayoutId,mLimitLayout,false);
            V viewHolder = bindViewHolder(item);
            item.setTag(R.id.wp_gui_widgets_view_holder_tag,viewHolder);
            mViews.add(item);
        }

        // 把多余的view移除出去，
        while (mViews.size() > nextDataSize) {
            // Trims from the end whenever more views exist than data items.
            View remove = mViews.remove(mViews.size() - 1);
            mLimitLayout.removeItem(remove);
        }

        // Rebinds every item, old and new alike, and resets each visibility against the new limit.
        for (int i = 0; i < nextDataSize; i++) {
            T itemData = dataSource.get(i);
            View item = mViews.get(i);
            item.setTag(R.id.wp_gui_widgets_data_tag,itemData);
            V holder = (V) item.getTag(R.id.wp_gui_widgets_view_holder_tag);
            bindDataAndView(holder,itemData);
            if(i >= subscribeCount){
                item.setVisibility(View.GONE);
            }
            else{
                item.setVisibility(View.VISIBLE);
            }

        }
        mData = dataSource;
        // setViews clears the container, re-adds every view and reinstalls every click listener.
        mLimitLayout.setViews(mViews,listener);
        mIsItemViewCreated = true;
    }

    /**
     * Runs once; it is ignored after views exist until reset(). Every item gets a view, and
     * items past the limit count start hidden.
     */
    public void create(List<T> data,int newItemLayoutId,ExpandLinearLayout.OnItemClickListener listener){
        if (data == null || mIsItemViewCreated){
            return;
        }
        this.mData = data;

        // A negative limit is clamped to 0, which hides every item and shows the footer whenever
        // there is data.
        if (mLimitCount <= 0){
            mLimitCount = 0;
        }
        mLimitLayout.setLimitCount(mLimitCount);
        int totalCount = data.size();
        int subscribeCount;

        if (totalCount <= mLimitLayout.getLimitCount()){
            mLimitLayout.hideFooterLayout();
            subscribeCount = totalCount;
        }else{
            mLimitLayout.showFooterLayout();
            subscribeCount = mLimitLayout.getLimitCount();
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);

        mViews = new ArrayList<>();
        // Every item gets a view; those at or past subscribeCount start hidden.
        for (int i = 0;i < totalCount;i++){
            View item = inflater.inflate(newItemLayoutId,mLimitLayout,false);
            T t = data.get(i);
            item.setTag(R.id.wp_gui_widgets_data_tag,t);
            V viewHolder = bindViewHolder(item);
            item.setTag(R.id.wp_gui_widgets_view_holder_tag,viewHolder);
            bindDataAndView(viewHolder,t);
            item.setVisibility(i >= subscribeCount ? View.GONE : View.VISIBLE);
            mViews.add(item);
        }

        mLimitLayout.setViews(mViews,listener);
        mIsItemViewCreated = true;
    }

    /**
     * Returns 0 when there is no context.
     */
    protected int getColor(int resId) {

        if (mContext == null) {
            return 0;
        }
        return mContext.getResources().getColor(resId);
    }

    public List<T> getData() {
        return mData;
    }

    public ExpandLinearLayout getLimitLayout() {
        return mLimitLayout;
    }

    /**
     * Returns an empty string without a context; otherwise the text is resolved through
     * StringUtils rather than through mContext.
     */
    protected String getString(int resId) {

        if (mContext == null) {
            return "";
        } else {
            return StringUtils.string(resId);
        }
    }

    protected String getString(int resId, Object... param) {
        if (mContext == null) {
            return "";
        } else {
            return mContext.getString(resId, param);
        }
    }

    public int getViewCount() {
        return mViews == null ? 0 : mViews.size();
    }

    /**
     * Clears data and views so that create can rebuild them; footer visibility and listeners are
     * left as they were.
     */
    public void reset(){
        mData = null;
        mIsItemViewCreated = false;
        if (mViews != null) {
            mViews.clear();
        }
        mLimitLayout.removeAllItem();
    }

    public void setOnLimitLayoutListener(ExpandLinearLayout.OnLimitLayoutListener listener) {
        if (mLimitLayout != null) {
            mLimitLayout.setOnLimitLayoutListener(listener);
        }
    }

    /**
     * Requires create first. Null or empty data is ignored and the old items stay; use reset to
     * clear them. With fewer items than views, the surplus views are removed and the rest rebound.
     * Otherwise fillData binds in place and never adds views, so a longer list is bound only up to
     * the view count.
     */
    public void update(List<T> dataSource){
        if (!mIsItemViewCreated){
            return;
        }
        if (dataSource == null || dataSource.size() == 0){
            return;
        }
        if (mViews == null || mViews.size() == 0){
            return;
        }
        if (dataSource.size() < mViews.size()){
            int removeCount = mViews.size() - dataSource.size();
            // Iterates from the front, so the first views are removed. Example: 5 views and 3
            // items gives removeCount 2, removing the views at indexes 0 and 1.
            Iterator<View> iterator = mViews.iterator();
            while (iterator.hasNext() && removeCount > 0){
                View next = iterator.next();
                iterator.remove();
                mLimitLayout.removeItem(next);
                -- removeCount;
            }
            fillDataAfterRemoveItem(dataSource);
            return;
        }
        fillData(dataSource);
    }

    /**
     * Empty base type for subclass holders; the manager only stores and passes them back.
     */
    public abstract static class ViewHolder{

    }

}
