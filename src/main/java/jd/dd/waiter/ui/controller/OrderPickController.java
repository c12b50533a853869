/*
 * Runs an order screen that shows either the order's goods or its tracking entries in one ListView
 * by swapping adapters. The goods tab supports a pick mode that switches buttons, turns on item
 * checking in the goods adapter and reports to a weakly held listener. geteControllerAtView
 * assigns the list view before initViewStaus, which needs it; received goods or tracks then re-run
 * toggleAdapter for the current tab. As the scroll view scrolls, the tab header is translated so
 * it stays pinned at the top once scrolled past.
 */
package jd.dd.waiter.ui.controller;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.entities.IepProduct;
import jd.dd.network.http.entities.IepOrderTrack;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.adapter.GoodsDetailInOrderAdapter;
import jd.dd.waiter.ui.adapter.GoodsTrackInOrderAdapter;
import jd.dd.waiter.ui.widget.scrollview.ObservableScrollView;
import jd.dd.waiter.ui.widget.scrollview.ObservableScrollViewCallbacks;
import jd.dd.waiter.ui.widget.scrollview.ScrollState;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;

public class OrderPickController implements View.OnClickListener, AdapterView.OnItemClickListener,
    ObservableScrollViewCallbacks, AdapterView.OnItemLongClickListener {

  private ListView mListViewGoods;

  private GoodsDetailInOrderAdapter mGoodsAdatper;

  private GoodsTrackInOrderAdapter mTrackAadapter;

  private boolean isPickMode;

  /**
   * Weak reference so the controller does not keep the listener alive; every callback checks get()
   * for null.
   */
  private WeakReference<IOrderPickListener> mListenerRef;

  private View btBottom;

  private View btRight;

  private View btLeft;

  private View mHeader;

  /**
   * True while the goods tab is shown; item clicks pick goods only then, and long clicks copy
   * tracks only otherwise.
   */
  private boolean mTabLeftSelected = true;

  private ObservableScrollView mScrollView;

  /**
   * Header position in scroll-view coordinates, computed once on the first scroll and reused
   * afterwards.
   */
  private Rect mHeaderRectInScrollView;

  public static OrderPickController geteControllerAtView(Activity activity, IOrderPickListener listener, String vid) {

    OrderPickController controller = new OrderPickController();

    controller.mListViewGoods = (ListView) activity.findViewById(R.id.order_goods_list_view);

    if (listener != null) {
      controller.mListenerRef = new WeakReference<IOrderPickListener>(listener);
    }

    controller.initViewStaus(activity, vid);

    return controller;
  }

  /**
   * Outside pick mode only the bottom button shows; in pick mode the left and right buttons show
   * instead.
   */
  private void togglePickStatus(boolean isPickMode) {

    this.isPickMode = isPickMode;

    // 设置状态
    ViewUtils.setViewVisible(btBottom, !isPickMode);
    ViewUtils.setViewVisible(btLeft, isPickMode);
    ViewUtils.setViewVisible(btRight, isPickMode);

    if (mListenerRef != null && mListenerRef.get() != null) {
      mListenerRef.get().onEnterPickMode(isPickMode);
    }

    // adapter勾选功能打开
    mGoodsAdatper.togglePickMode(isPickMode);

  }

  public String getPickGoodsContent() {
    return mGoodsAdatper.getPickContent();
  }

  /**
   * Ends by calling togglePickStatus(false), so the listener is told onEnterPickMode(false) during
   * setup.
   */
  public void initViewStaus(Activity activity, String vid) {
    isPickMode = false;

    // listen scroll
    mScrollView = (ObservableScrollView) activity.findViewById(R.id.order_scroll_view);
    mScrollView.addScrollViewCallbacks(this);

    // header
    mHeader = activity.findViewById(R.id.tabs);
    ViewUtils.setViewVisible(mHeader, false);

    // bottom
    btLeft = mHeader.findViewById(R.id.tab_left_bt);
    btBottom = mHeader.findViewById(R.id.show_pick_goods_bt);
    btRight = mHeader.findViewById(R.id.finish_pick_goods_bt);
    btLeft.setOnClickListener(this);
    btRight.setOnClickListener(this);
    btBottom.setOnClickListener(this);

    mGoodsAdatper = new GoodsDetailInOrderAdapter(activity, vid);
    mListViewGoods.setAdapter(mGoodsAdatper);
    mListViewGoods.setOnItemClickListener(this);
    mListViewGoods.setOnItemLongClickListener(this);

    mTrackAadapter = new GoodsTrackInOrderAdapter(activity);

    // default show
    togglePickStatus(isPickMode);
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.show_pick_goods_bt:
        // 进入选择商品模式
        togglePickStatus(true);

        break;
      case R.id.tab_left_bt:
        // 退出选择商品模式
        togglePickStatus(false);

        break;
      case R.id.finish_pick_goods_bt:
        // 提交选择的商品详情

        if (mListenerRef != null && mListenerRef.get() != null) {
          mListenerRef.get().onFinishPick();
        }
        break;
      default:
    }
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

    // 列表 选择效果
    if (parent instanceof ListView) {
      if (mTabLeftSelected) {

        // ListView positions count header views, so subtracting them gives the adapter index, e.g.
        // one header and position 3 gives item 2.
        int innerPosition = position - ((ListView) parent).getHeaderViewsCount();
        mGoodsAdatper.toggleItemPicked(innerPosition);
      }
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

    if (parent instanceof ListView) {
      if (!mTabLeftSelected) {

        int innerPosition = position - ((ListView) parent).getHeaderViewsCount();
        IepOrderTrack track = (IepOrderTrack) mTrackAadapter.getItem(innerPosition);
        if (track != null) {
          String trackTxt = track.time + " " + track.content;
          DialogUtil.showCopyDialog(parent.getContext(), StringUtils.string(R.string.txt_copyable), trackTxt, null);
        }
      }
    }

    // Returning true consumes the long press even when no dialog is shown.
    return true;
  }

  public void onReceivedGoods(List<IepProduct> productList) {
    if (CollectionUtils.isListEmpty(productList)) {
      return;
    }

    // The adapter gets its own list; empty input returns early and keeps the previous items.
    List<IepProduct> tempList = new ArrayList<>(productList);

    mListViewGoods.setFocusableInTouchMode(false);
    mListViewGoods.setFocusable(false);

    // 需要填充详情
    mGoodsAdatper.setItems(tempList);

    // Re-runs the tab layout so the list height is recomputed for the new item count.
    toggleAdapter(mTabLeftSelected);
  }

  public void onReceivedTracks(List<IepOrderTrack> trackList) {

    if (CollectionUtils.isListEmpty(trackList)) {
      return;
    }
    List<IepOrderTrack> tempList = new ArrayList<>(trackList);
    mTrackAadapter.setItems(tempList);

    toggleAdapter(mTabLeftSelected);
  }

  @Override
  public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    if (mHeader != null) {

      if (mHeaderRectInScrollView == null) {
        mHeaderRectInScrollView = new Rect();
        mScrollView.offsetDescendantRectToMyCoords(mHeader, mHeaderRectInScrollView);
      }

      // The header moves by how far the scroll has passed its top, never negative, e.g. header top
      // 300 and scrollY 450 gives 150, and scrollY 200 gives 0.
      int dy = scrollY - mHeaderRectInScrollView.top;
      if (dy < 0) {
        dy = 0;
      }

      ViewCompat.setTranslationY(mHeader, dy);
    }

  }

  @Override
  public void onDownMotionEvent() {

  }

  @Override
  public void onUpOrCancelMotionEvent(ScrollState scrollState) {

  }

  public void showContent(boolean isSuccess) {
    ViewUtils.setViewVisible(mListViewGoods, isSuccess);
  }

  /**
   * 根据tab，填充
   */
  public void toggleAdapter(boolean tabLeft) {

    int listTopMargin = 0;
    int scrollHeight = 0;

    if (tabLeft) {
      // The list height is the item count times the row height, so the ListView inside the scroll
      // view lays out every row without scrolling itself, e.g. 5 rows of 80 px give 400.
      scrollHeight = mGoodsAdatper.getCount() * DensityUtil.px(R.dimen.chatting_goods_item_height);

      mListViewGoods.setAdapter(mGoodsAdatper);
      // listview
      listTopMargin = DensityUtil.px(R.dimen.chatting_goods_header_height);
    } else {

      scrollHeight = mTrackAadapter.getCount() * DensityUtil.px(R.dimen.chatting_order_track_item_height);
      mListViewGoods.setAdapter(mTrackAadapter);
    }

    // 切换按钮
    mTabLeftSelected = tabLeft;
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mListViewGoods.getLayoutParams();
    lp.height = scrollHeight;
    lp.topMargin = listTopMargin;
    ViewUtils.setViewVisible(mHeader, tabLeft);

    // Setting the layout params again is what makes the changed height and margin take effect.
    mListViewGoods.setLayoutParams(lp);
  }

}
