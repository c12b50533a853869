/*
 * Fills a DDExpandView with one inflated row per data item, up to a limit, and keeps those rows in
 * step with later data. create inflates the rows once. It tags each view with its item and a
 * holder from the subclass, and tells the expand view whether to show its footer. update reuses
 * those rows: a shorter list removes rows from the front and rebinds the rest, while a list of
 * equal or greater length rebinds the existing rows and adds none. reset clears everything so
 * create can run again. Subclasses supply bindViewHolder and bindDataAndView.
 */
package com.jd.sdk.imui.widget.expand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.widget.DDExpandView;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ExpandLinearLayoutManager<T, V extends ExpandLinearLayoutManager.ViewHolder> {
    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    public final String TAG = this.getClass().getSimpleName();
    private static final int DEFAULT_LIMIT = 3;
    protected Context mContext;
    private final DDExpandView mExpandView;
    protected View.OnClickListener mOnChildViewClickListener;
    private List<T> mData;
    private List<View> mViews;
    private boolean mIsItemViewCreated;
    /**
     * The constructor always overwrites this default.
     */
    private int mLimitCount = DEFAULT_LIMIT;


    public ExpandLinearLayoutManager(Context context, DDExpandView view, int limitCount) {
        mExpandView = view;
        mContext = context;
        mLimitCount = limitCount;
    }

    /**
     * Rebinds the existing rows in order, using the holders that create stored as tags. When the
     * sizes differ, it logs and binds only the smaller count: 5 items and 3 rows rebind items 0 to
     * 2. Any exception is only logged, so rows bound before the failure keep their new data.
     */
    private void fillData(List<T> dataSource) {
        try {
            int size = dataSource.size();
            int viewSize = mViews.size();
            if (size != viewSize) {
                LogUtils2.error("DDUI_CRASH", "ExpandLinearLayoutManager update 时 ，dataSource.size() != view.size() 有问题。" +
                        "viewSize：" + viewSize + ",dataSize:" + size);
                size = Math.min(size, viewSize);
            }

            for (int i = 0; i < size; i++) {
                T t = dataSource.get(i);
                View view = mViews.get(i);
                V viewHolder = (V) view.getTag(R.id.ddui_holder_id);
                view.setTag(R.id.ddui_data_id, t);
                bindDataAndView(viewHolder, t);
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "=DDUI= ERROR: fillData 失败");
        }
    }

    /**
     * 刷新数据，数据移除后刷新数据
     *
     * @param dataSource 数据
     */
    private void fillDataAfterRemoveItem(List<T> dataSource) {
        // The stored list is replaced first. The footer is then shown or hidden against the expand
        // view's limit, and size is clamped to that limit.
        mData = dataSource;
        int size = dataSource.size();
        if (size <= mExpandView.getLimitCount()) {
            mExpandView.hideFooterLayout();
        } else {
            mExpandView.showFooterLayout();
            size = mExpandView.getLimitCount();
        }

        for (int i = 0; i < size; i++) {
            T t = dataSource.get(i);
            View view = null;
            // Items past the last remaining row have no view and are skipped, so no new rows are
            // created here.
            if (i < mViews.size()) {
                view = mViews.get(i);
            }

            if (view != null) {

                V viewHolder = (V) view.getTag(R.id.ddui_holder_id);
                view.setTag(R.id.ddui_data_id, t);

                if (i >= size) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }

                bindDataAndView(viewHolder, t);
            }


        }
    }

    /**
     * Ignored for null or empty data, or once rows exist; call reset first to rebuild.
     */
    public void create(List<T> dataSource, @LayoutRes int layoutResId, DDExpandView.OnItemClickListener itemClickListener) {
        if (dataSource == null || dataSource.size() <= 0) return;
        if (mIsItemViewCreated) return;
        mData = dataSource;
        int preSize = 0;
        // A zero or negative limit becomes 0. If the view keeps that value, any non-empty list
        // shows the footer and inflates no rows.
        if (mLimitCount <= 0) {
            mLimitCount = preSize;
        }
        mExpandView.setLimitCount(mLimitCount);

        int size = dataSource.size();
        // For example, with a limit of 3, five items show the footer and inflate 3 rows, while two
        // items hide it and inflate 2.
        if (size <= mExpandView.getLimitCount()) {
            mExpandView.hideFooterLayout();
        } else {
            mExpandView.showFooterLayout();
            size = mExpandView.getLimitCount();
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        mViews = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Inflating against mExpandView gives the right layout params without attaching the
            // view; addViews attaches all the rows at once.
            View view = inflater.inflate(layoutResId, mExpandView, false);
            T t = dataSource.get(i);
            view.setTag(R.id.ddui_data_id, t);
            V viewHolder = bindViewHolder(view);
            // Storing the holder and the item as tags lets update rebind a row without inflating
            // it again.
            view.setTag(R.id.ddui_holder_id, viewHolder);
            bindDataAndView(viewHolder, t);
            mViews.add(view);
        }
        mExpandView.addViews(mViews, itemClickListener);

        // Set only after every row is added, so update and a second create see a complete row
        // list.
        mIsItemViewCreated = true;

    }


    /**
     * Returns 0 when there is no context.
     */
    protected int getColor(int res) {
        if (mContext == null) return 0;
        return mContext.getResources().getColor(res);
    }

    protected abstract V bindViewHolder(View view);

    protected abstract void bindDataAndView(V holder, T bean);


    public abstract static class ViewHolder {
    }

    /** A row's tap, with the row's position in the section. */
    public interface ChildItemOnClickListener extends DDExpandView.OnItemClickListener {
        void onClick(View view, int position);

        /**
         * Sends the expand view's item callback to onClick, so implementers write only that one
         * method.
         */
        @Override
        default void onItemClick(View view, int position) {
            onClick(view, position);
        }
    }

    public List<T> getData() {
        return mData;
    }

    public DDExpandView getExpandView() {
        return mExpandView;
    }

    /**
     * Returns an empty string when there is no context, although the lookup itself goes through
     * StringUtils.
     */
    protected String getString(int resid) {
        if (mContext == null) return "";
        return StringUtils.string(resid);
    }

    public int getViewCount() {
        if (mViews == null) return 0;
        return mViews.size();
    }

    public boolean isItemViewCreated() {
        return mIsItemViewCreated;
    }

    protected CharSequence getString(int resId, Object... args) {
        if (mContext == null) return "";
        return mContext.getString(resId, args);
    }

    /**
     * Clears the data, the row list, and the expand view's content, so create accepts new data
     * again.
     */
    public void reset() {
        mData = null;
        mIsItemViewCreated = false;
        if (mViews != null) {
            mViews.clear();
        }
        mExpandView.removeAllContent();
    }

    public void setOnChildViewClickListener(View.OnClickListener clickListener) {
        mOnChildViewClickListener = clickListener;
    }

    public void setOnLimitLayoutListener(DDExpandView.OnExpandViewListener listener) {
        if (mExpandView != null) {
            mExpandView.setOnExpandViewListener(listener);
        }
    }

    /**
     * 更新数据
     *
     * @param dataSource 数据
     */
    public void update(List<T> dataSource) {
        // Does nothing before create, for empty data, or when no rows exist.
        if (!mIsItemViewCreated) return;
        //数据为空
        if (dataSource == null || dataSource.size() == 0) return;

        if (mViews == null || mViews.size() == 0) {
            return;
        }

        //数据减少了
        if (dataSource.size() < mViews.size()) {
            // Removes the surplus rows starting from the first one. With 4 rows and 2 items, rows
            // 0 and 1 go and the remaining two rows get items 0 and 1.
            int count = mViews.size() - dataSource.size();

            Iterator<View> iterator = mViews.iterator();
            while (iterator.hasNext() && count > 0) {
                View view = iterator.next();
                iterator.remove();
                mExpandView.removeContent(view);
                count--;
            }

            fillDataAfterRemoveItem(dataSource);
        } else {
            // When the list is the same length or longer, the row count and the footer stay as
            // they are, and items beyond the rows are not shown.
            fillData(dataSource);
        }


    }
}
