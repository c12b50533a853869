/*
 * Builds the swipeable smiley panel. The constructor works out how many smileys fit on one page
 * from the screen width and the page height, creates every page view and one indicator dot per
 * page up front, and caches the pages in mPageList. When the pager asks for a page,
 * instantiateItem slices that page's range out of the smiley list, adds a delete entry for the
 * small size type, and binds the slice to the page's GridView through a new SmilyAdapter. Taps are
 * forwarded together with that page's own slice, so positions are relative to the page and not to
 * the whole list.
 */
package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.util.SmilyParser;

//表情滑动的adapter
public class SmilyPageAdapter extends PagerAdapter {

    private List<Object>                mSmilyList;
    private ArrayList<ImageView>        mIndicatorList;
    private LinearLayout                mSmilyIndicatorLayout;
    /**
     * Filled once in the constructor and indexed by pager position; instantiateItem and
     * destroyItem attach and detach these same views instead of inflating new ones.
     */
    private ArrayList<View>             mPageList = new ArrayList<View>();      //页面列表，每一页是一个表情gridview
    private int                         mPageCount;
    private Context                     mContext;
    private int                         mSizeType;                              //表情类型
    private float[]                     mSize;                                  //单个表情的宽和高

    /**
     * Only a starting value, since the constructor always overwrites it with the count computed
     * from the screen size.
     */
    private int                         mPageSize = 11*4;                       //表情gridview默认每页放4*11个
    /**
     * Holds the GridView of whichever page was instantiated most recently, because each
     * instantiateItem call replaces it.
     */
    private GridView                    mSmileyGridView;
    private GridViewItemSelected                listener;

    public static final int SSMAL_SIZE = 0;
    public static final int SBIG_SIZE  = 1;
    public static final String SMILY_DELETE = "#E-删除";

    //初始化时基本能算出 来每页能放几个表情，以及创建出能够放下所有表情的页面数
    public SmilyPageAdapter(Context context, List<Object> list, LinearLayout point, ArrayList<ImageView> pointList, int sizeType) {
        mContext = context;
        mSmilyList = list;
        mIndicatorList = pointList;
        mSmilyIndicatorLayout = point;

        if(sizeType == SSMAL_SIZE){
            mSize = new float[]{ DensityUtil.px(R.dimen.width_smily), DensityUtil.px(R.dimen.height_smily) };
        }else if(sizeType == SBIG_SIZE){
            mSize = new float[]{ DensityUtil.px(R.dimen.width_smily_big), DensityUtil.px(R.dimen.height_smily_big) };
        }

        mSizeType = sizeType;

        int width = DensityUtil.getWidthPixels() - DensityUtil.px(R.dimen.offset_simly_page) * 2;
        int height = DensityUtil.px(R.dimen.height_smily_page);

        //算出每页可放置几个表情
        mPageSize = (int) (width * height/(mSize[0] * mSize[1]));

        //除文本之外加一个删除按钮，这里需要减一
        if(sizeType == SSMAL_SIZE){
            // Frees one cell for the delete entry that instantiateItem adds to each non-empty
            // small page, so 40 cells become 39 smileys plus delete.
            mPageSize--;
        }

        // Rounds up so a partly filled last page still gets its own page: 100 smileys at 39 per
        // page gives ceil(2.56) = 3 pages.
        mPageCount = (int) Math.ceil(mSmilyList.size()*1.0/mPageSize);

        // An empty list gives 0 pages, so one empty page is kept and the pager and indicator still
        // have a page and a dot.
        if(mPageCount <= 0){
            mPageCount = 1;
        }

        // Clears the dots already in the layout, but the caller's pointList is only appended to
        // below and is never cleared here.
        mSmilyIndicatorLayout.removeAllViews();
        mPageList.clear();

        int widthIndicator = DensityUtil.px(R.dimen.height_smily_page_indicator);
        int offsetIndicator = DensityUtil.px(R.dimen.margin_horizontal_smily_indicator);
        //选择 指示点布局
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthIndicator, widthIndicator);
        lp.leftMargin = offsetIndicator;
        lp.rightMargin = offsetIndicator;


        //按页面数增加页面
        for(int i = 0; i < mPageCount; i++){
            View view = null;
            //对应滑动页面的布局文件，一个滑动页面内是一个gridview
            if(mSizeType == SSMAL_SIZE)
                view = LayoutInflater.from(mContext).inflate(R.layout.chatting_smily_small_gridview, null);
            else if(mSizeType == SBIG_SIZE)
                view = LayoutInflater.from(mContext).inflate(R.layout.chatting_smily_big_gridview, null);
            mPageList.add(view);

            // The dot for page 0 gets the highlighted drawable and every other dot gets the plain
            // one, matching the pager's initial page.
            ImageView iv = new ImageView(mContext);
            iv.setLayoutParams(lp);
            //设置集合对象mIndicatorList，方便对其进行操控
            if(i == 0)
                iv.setImageResource(R.drawable.shape_circle_2ad2c9_radius_8);
            else
                iv.setImageResource(R.drawable.shape_circle_c4c9c9_radius_8);
            mIndicatorList.add(iv);
            mSmilyIndicatorLayout.addView(iv, lp);
        }

    }

    public interface GridViewItemSelected{
        void onGridViewItemSelected(final AdapterView<?> parent, final View view, final int position, final long id,final List<Object> subList);
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough to match them.
        return arg0 == arg1;
    }

    /**
     * Detaches the view from the pager but keeps it in mPageList, so the same view is attached
     * again when that position comes back.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(mPageList.get(position));
    }

    //填充GridView的内容,对页面的操作就是对GridView的操作
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = mPageList.get(position);
        ((ViewPager) container).addView(convertView);

        mSmileyGridView = (GridView)convertView.findViewById(R.id.chatting_smily_gridview);
        mSmileyGridView.setFocusable(false);

        int startIndex = mPageSize * position;
        // Page 2 with 39 per page and 100 smileys gives start 78; 117 is more than 99, so end is
        // clamped to 100 and the page shows 22 smileys.
        int endIndex = (position + 1) * mPageSize > mSmilyList.size() - 1 ?  mSmilyList.size() : (position + 1) * mPageSize;
        ArrayList<Object> subList = new ArrayList<>();
        subList.addAll(mSmilyList.subList(startIndex, endIndex));

        //把删除按钮加入进去
        if(mSizeType == SSMAL_SIZE && CollectionUtils.size(subList) > 0){
            SmilyParser.SmilyEntry entry = new SmilyParser.SmilyEntry();
            entry.mIcon = R.drawable.icon_chatting_bar_smiley_delete;
            entry.mName = "删除";
            entry.mText = SMILY_DELETE;
            subList.add(entry);
        }

        //构造adapter,绑定到页面所对应的GridView
        SmilyAdapter smilyAdapter = new SmilyAdapter(mContext, mSizeType);

        mSmileyGridView.setAdapter(smilyAdapter);
        mSmileyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at click time, so one set after the pages were built still
                // gets the callbacks.
                if (listener != null) {
                    listener.onGridViewItemSelected(parent, view, position, id,subList);
                }
            }
        });

        smilyAdapter.setItems(subList);
        return convertView;
    }

    public void setOnGridViewItemSelectedListener(GridViewItemSelected listener) {
        this.listener = listener;
    }


    /**
     * Returns the smileys per page, which for the small size type does not count the delete cell.
     */
    public int getRecentSmilyPageSize(){
        return mPageSize;
    }

    private static class DipUtil {

        /* Convert dip units into pixels*/
        public static int dip2px(Context context, float dipValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dipValue * scale + 0.5f);
        }

        /* converts pixels into dip units*/
        public static int px2dip(Context context, float pxValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f) - 15;
        }
    }
}
