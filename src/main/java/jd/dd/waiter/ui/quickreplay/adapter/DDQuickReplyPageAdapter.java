/*
 * ViewPager adapter for the quick-reply pages. UiFlavorsManager supplies the page count, and every
 * page gets a DDQuickViewHolder whose model depends on its position: page 0 always gets a personal
 * DDQuickReplyPerson model, and other positions get a team model from UiFlavorsManager, which may
 * be null. Holders are kept in a SparseArray by position, so selection, refresh and item clicks
 * can be routed to the right page. The adapter registers itself with each holder as its item-click
 * and scroll/empty listener and forwards those events to listeners set from outside. Item clicks
 * are reported with the reply type of the currently selected page. One destroyed page view is kept
 * through a weak reference so the next instantiateItem can reuse it.
 */
package jd.dd.waiter.ui.quickreplay.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import jd.dd.waiter.R;
import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewHolderInterface;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewHolderListener;
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyPerson;
import jd.dd.waiter.ui.quickreplay.widget.internation.DDQuickViewHolder;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 快捷回复adapter类
 */
@Deprecated
public class DDQuickReplyPageAdapter extends PagerAdapter implements View.OnClickListener, OnPhaseItemClickListener, DDQuickViewHolderListener {
    private Context mContext;

    private OnPhaseItemClickListener mOnChildClickListener;  // 选中item接口回调
    private LayoutInflater mLayoutInflater;
    /**
     * Holds at most one destroyed page view. If the garbage collector drops it, instantiateItem
     * inflates a new view instead.
     */
    private WeakReference<View> mCacheView;
    /**
     * Holders are keyed by page position and stored whenever a page is built, whether its view is
     * freshly inflated or reused from the cache.
     */
    private SparseArray<DDQuickViewHolderInterface> mHolderArray;
    private DDQuickViewHolderListener ddQuickViewHolderListener; //快捷回复下滚动监听


    private String mMyPin;
    private String mChattingAppPin;
    /**
     * The last index passed to onPageSelected. It starts at 0, so when page 0 is built it receives
     * its selected callback at once in instantiateItem.
     */
    private int mSelectedPageIndex = 0;
    /**
     * Stored by setChatInfo; only its two pins are read in this class.
     */
    private ChattingUserInfo info;



    private DDQuickViewHolderInterface getHolder(int position) {
        return mHolderArray.get(position);
    }
    /**
     * The count is asked of UiFlavorsManager on every getCount call, not cached.
     */
    private int getPages() {
        return UiFlavorsManager.getInstance().getQuickReplyPage();
    }

    public int getmSelectedPageIndex() {
        return mSelectedPageIndex;
    }


    /**
     * Maps a page position to a reply type: 0 gives 0, 1 gives 1, and any other position, such as
     * a third page at 2, gives -1.
     */
    private int getReplyType(int position) {
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
        }
        return -1;
    }

    /**
     * bindViewModel runs before loadCache, so the holder is already attached when loading starts.
     * A null holder, or a null team model for a page other than 0, leaves the page without a
     * model.
     */
    private void initData(DDQuickViewHolderInterface holder, int position) {
        // 分组和Item快捷回复
        //数据
        if (holder != null) {
            if (position == 0) {
                DDQuickReplyModelBasic b = new DDQuickReplyPerson(mContext,holder, mMyPin, mChattingAppPin);
                holder.bindViewModel(b);
                b.loadCache();
            } else {
                DDQuickReplyModelBasic b = UiFlavorsManager.getInstance().obtainTeamQuickReplyItem(holder, mContext, mMyPin, mChattingAppPin);
                if (b != null) {
                    holder.bindViewModel(b);
                    b.loadCache();
                }
            }
        }
    }


    /**
     * Clears both listeners and the inflater and asks stored holders to release their resources,
     * but the holders stay in mHolderArray. instantiateItem re-creates the inflater if it is
     * needed again.
     */
    public void release() {
        ddQuickViewHolderListener = null;
        mOnChildClickListener = null;
        mLayoutInflater = null;
        final int size = mHolderArray.size();
        for (int i = 0; i < size; i++) {
            final int type = mHolderArray.indexOfKey(i);
            final DDQuickViewHolderInterface h = mHolderArray.get(type);
            if (h != null) {
                h.releaseResource();
            }
        }
        LogUtils.d("DDQuickReplyPageAdapter", "---------->clearLisenter()");
    }
    /**
     * 刷新当前页
     */
    public void refreshPage(int index) {
        // The index is a page position; if no holder has been built for it, nothing happens.
        final DDQuickViewHolderInterface h = mHolderArray.get(index);
        if (h != null) {
            h.refreshData();
        }
    }

    /**
     * 设置item点击监听
     */
    public void setOnChildClickListener(OnPhaseItemClickListener l) {
        mOnChildClickListener = l;
    }

    /**
     * Despite its name, type is used as the page-position key into mHolderArray.
     */
    public void setSelection(int type) {
        DDQuickViewHolderInterface holder = getHolder(type);
        if (holder != null) {
            holder.setSelection();
        }
    }

    /**
     * The pins stay null with this constructor until setChatInfo supplies them.
     */
    public DDQuickReplyPageAdapter(Context context) {
        super();
        this.mContext = context;
        mHolderArray = new SparseArray<DDQuickViewHolderInterface>(2);
    }

    public DDQuickReplyPageAdapter(Context context,String myPin,String appPin) {
        super();
        this.mContext = context;
        mMyPin = myPin;
        mChattingAppPin = appPin;
        mHolderArray = new SparseArray<DDQuickViewHolderInterface>(2);
    }

    /**
     * chatInfo must be non-null. The new pins replace those given to the constructor, but they
     * only reach models created by later initData calls; existing models keep the old pins.
     */
    public void setChatInfo(ChattingUserInfo chatInfo) {
        info = chatInfo;
        mMyPin = chatInfo.getmMyPin();
        mChattingAppPin = chatInfo.getmAppPin();
    }

    /**
     * 设置快捷回复下滚动监听
     */
    public void setDDQuickViewScrollListener(DDQuickViewHolderListener l) {
        ddQuickViewHolderListener = l;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content) {
            Object tag = v.getTag(2131302703);
            if (tag instanceof DDPluginGroupModel) {
                DDPluginGroupModel item = (DDPluginGroupModel) tag;

            }
        }
    }

    /**
     * {@link DDQuickViewHolderListener#onEmptyButtonClick(DDQuickReplyModelBasic, View)}
     */
    @Override
    public void onEmptyButtonClick(DDQuickReplyModelBasic model, View emptyButton) {
        if (ddQuickViewHolderListener != null) {
            ddQuickViewHolderListener.onEmptyButtonClick(model, emptyButton);
        }
    }

    /**
     * {@link DDQuickViewHolderListener#onQuickViewScroll(DDQuickReplyModelBasic, boolean)}
     */
    @Override
    public void onQuickViewScroll(DDQuickReplyModelBasic model, boolean isShow) {
        if (ddQuickViewHolderListener != null) {
            ddQuickViewHolderListener.onQuickViewScroll(model, isShow);
        }
    }

    /**
     * {@link OnPhaseItemClickListener#onItemClick(DDMallShortCutsChild, DDMallShortCutsGroup, int)}
     */
    @Override
    public void onItemClick(DDMallShortCutsChild child, DDMallShortCutsGroup group, int type) {
        if(mOnChildClickListener != null) {
            int t = 0;

            // The reported type comes from the selected page's holder, not from the type argument.
            // For example, if page 1 is selected and its holder reports 1, the listener receives
            // 1, and it receives 0 when no holder exists for that index.
            final DDQuickViewHolderInterface h = getHolder(getmSelectedPageIndex());
            if (h != null) {
                t = h.getQuickReplyType();
            }
            mOnChildClickListener.onItemClick(child, group, t);
        }
    }

    /**
     * Stores the index so later item clicks and newly built pages use it, then walks mHolderArray
     * calling onPageSelected or onPageUnSelected on each holder it finds.
     */
    public void onPageSelected(int index) {
        mSelectedPageIndex = index;
        final int size = mHolderArray.size();
        for (int i = 0; i < size; i++) {
            final int type = mHolderArray.indexOfKey(i);
            final DDQuickViewHolderInterface h = mHolderArray.get(type);
            if (h != null) {
                if (type == index) {
                    h.onPageSelected();
                } else {
                    h.onPageUnSelected();
                }
            }
        }
    }

    /**
     * PagerAdapter.instantiateItem()
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The inflater is created lazily from the container's context, which also restores it
        // after release() set it to null.
        if (this.mLayoutInflater == null) {
            this.mLayoutInflater = LayoutInflater.from(container.getContext());
        }

        View view = null;
        DDQuickViewHolder h = null;

        // find cache view
        if (this.mCacheView != null && this.mCacheView.get() != null) {
            // use cache view and clear weak reference
            view = this.mCacheView.get();
            // Clearing the reference ensures a cached view is reused only once. The fresh holder
            // then replaces the old holder kept in the view's tag.
            this.mCacheView.clear();
            h = new DDQuickViewHolder(view, getReplyType(position), this, this);
            view.setTag(h);
            putHolder(position, h);
        } else {
            // inflate and put holder
            view = mLayoutInflater.inflate(2131493098, null);
            // The layout is inflated without a parent. The view is attached just below with
            // addView at index 0.
            h = new DDQuickViewHolder(view, getReplyType(position), this, this);
            view.setTag(h);
            putHolder(position, h);
        }

        // add view
        container.addView(view, 0);

        // invoke initData
        initData(h, position);

        // onPageSelected only reaches holders that already exist, so a page built after its index
        // was selected would otherwise never get its selected callback.
        if (mSelectedPageIndex == position) {
            onPageSelected(position);
        }

        return view;
    }

    @Override
    public int getCount() {
        return getPages();
    }

    /**
     * PagerAdapter.destroyItem()
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is cached before its holder's resources are released. The holder stays in the
        // view's tag until the view is reused.
        final View view = (View) object;
        // Any earlier cached view is replaced, so only the most recently destroyed page is kept
        // for reuse.
        mCacheView = new WeakReference<>(view);
        container.removeView(view);
        final DDQuickViewHolder h = (DDQuickViewHolder) view.getTag();
        if (h != null) {
            h.releaseResource();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as changed on
        // notifyDataSetChanged, so all pages are destroyed and instantiated again, which rebuilds
        // their holders and models.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * This overwrites any earlier holder for the same position, so the array always holds the
     * newest holder built for each page.
     */
    private void putHolder(int position, DDQuickViewHolderInterface h) {
        mHolderArray.put(position, h);
    }
}
