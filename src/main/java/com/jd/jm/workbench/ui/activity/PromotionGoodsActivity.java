/*
 * Shows the goods of one promotion, passed in the launching intent, as a paged list with group
 * title rows. Loading chains asynchronous actions sent through sendAction with the plugin
 * credentials. A page request is answered in onUIEvent case 12. It is followed by an image
 * request, answered in case 16, and, for type 1, a remaining-count request, answered in case 17.
 * Each parsed page waits in tempList until its image URLs arrive. classifyGoodsList then splits it
 * by bind type and appends it, with any missing title rows, to list, which backs the adapter. page
 * and noMoreData carry paging state between these callbacks and the pull-up handler.
 */
package com.jd.jm.workbench.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkbenchApp;
import com.jd.jm.workbench.adapter.PromotionGoodsAdapter;
import com.jd.jmworkstation.data.entity.MultiRequest;
import com.jd.jm.workbench.data.bean.PromotionGoodsInfo;
import com.jd.jm.workbench.data.bean.PromotionInfo;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshBase;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshListView;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.push.PromotionActions;
import com.jd.push.PromotionJsonParser;
import com.jd.push.ListFooterHelper;
import com.jd.push.BundleKeys;

import java.util.ArrayList;
import java.util.List;

public class PromotionGoodsActivity extends PromotionBasicActivity implements AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Filled only in setViewsProperty when bound is 2 and favorMode is 0, 2, 7 or 16. Otherwise it
     * stays empty, so title rows built with showHintFullGoods then carry an empty notice.
     */
    String noticeStr = "";

    private PullToRefreshListView pullList;
    private ListView listView;
    private FrameLayout contentLayout;
    private LinearLayout layout_nodata;
    private TextView emptyTV;
    private TextView titleTV;
    private LinearLayout titleLayout;
    private TextView noticeTV;
    private TextView groupView;

    private int type;
    /**
     * Once true, pull-up sends no further request and only ends the refresh gesture.
     */
    private boolean noMoreData;
    private long promoId;
    private PromotionGoodsAdapter adapter;
    /**
     * One-based page number sent with each request. It advances only in updateUI, so a retry after
     * a failed load asks for the same page again.
     */
    private int page;
    /**
     * Chooses how classifyGoodsList groups a batch by bind type; it is forced to 0 for types 1, 4
     * and 6.
     */
    private int bound;
    private int favorMode;
    /**
     * Derived in initView from type and favorMode. It stays 0 for type 10 with an unlisted favor
     * mode and for any unlisted type.
     */
    private int adapterType;

    /**
     * goodsList, giftsList and goodsNotPartIN hold the latest batch split by bind type 1, 2 and 3.
     * They are cleared and refilled on every classifyGoodsList call.
     */
    private List<PromotionGoodsInfo> goodsList = new ArrayList<>();
    private List<PromotionGoodsInfo> giftsList = new ArrayList<>();
    private List<PromotionGoodsInfo> goodsNotPartIN = new ArrayList<>();
    /**
     * All rows shown so far, products and title rows together. It is cleared when page 1 is
     * classified and appended to on later pages.
     */
    private List<PromotionGoodsInfo> list = new ArrayList<>();
    /**
     * The latest parsed page, in request order, waiting for its image URLs; index i must match URL
     * i of the image reply.
     */
    private List<PromotionGoodsInfo> tempList = new ArrayList<>();
    /**
     * The latest type-1 batch whose remaining counts were requested, matched by position in case
     * 17.
     */
    private List<PromotionGoodsInfo> goodsForNumList = new ArrayList<>();
    private String proActivityRules;

    @Override
    public int getLayoutID() {
        return R.layout.promotion_goods_detail;
    }

    @Override
    public void setViewsProperty() {
        super.setViewsProperty();
        findViewById(R.id.backBtn).setOnClickListener(this);
        TextView toptext = (TextView) findViewById(R.id.toptext);
        toptext.setText(R.string.commodity_details);

        // Precondition: the intent must carry a PromotionInfo under the key "PromotionInfo", since
        // its fields are read right away.
        PromotionInfo promotionInfo = (PromotionInfo) getIntent().getSerializableExtra("PromotionInfo");
        type = promotionInfo.getType();
        favorMode = promotionInfo.getFavorMode();
        promoId = promotionInfo.getPromoId();
        proActivityRules = promotionInfo.getProActivityRules();
        bound = promotionInfo.getBound();

        // Types 1, 4 and 6 ignore bound by zeroing it, which sends them to the default branch of
        // classifyGoodsList. For other types, bound 2 picks the notice text by favor mode.
        if (type == 1 || type == 4 || type == 6) {
            bound = 0;
        } else if (bound == 2){
            switch (favorMode) {
                case 0:
                    noticeStr = getString(R.string.promotion_notice_text, getString(R.string.full_sales_promotion));
                    break;
                case 2:
                    noticeStr = getString(R.string.promotion_goods_notice_text, getString(R.string.full_reduce_promotion));
                    break;
                case 7:
                    String tag = promotionInfo.getProWay();
                    noticeStr = getString(R.string.promotion_goods_notice_text, tag);
                    break;
                case 16:
                    noticeStr = getString(R.string.promotion_goods_notice_text, getString(R.string.full_release_promotion));
                    break;
                default:
                    break;
            }
        }
        // Must run before the first request, because the reply handlers use pullList, adapter and
        // the title views looked up there.
        initView();
        // 第一页从1开始
        if (page == 0) {
            page = 1;
        }
        // The dialog opened here is closed by updateUI or by the error paths in updateList.
        showProgressDialog(0);
        requestPromotionDetailGoodsList();

    }

    @Override
    public void onResume(){
        super.onResume();
        // 第一页从1开始
        if (page == 0) {
            page = 1;
        }
    }

    /**
     * 请求服务器只接口
     */
    private void requestPromotionDetailGoodsList() {
        // Asks for one page of goods for this promotion type and id. updateList handles the result
        // through onUIEvent case 12.
        Intent intent1 = new Intent(PromotionActions.GET_PROMOTION_GOODS);
        intent1.putExtra("plugin_secret", pluginSecret);
        intent1.putExtra("plugin_appkey", pluginAppKey);
        intent1.putExtra("plugin_token", pluginToken);
        intent1.putExtra(PromotionActions.PROMOTION_TYPE, type);
        intent1.putExtra(PromotionActions.PROMO_ID, promoId);
        /**
         * 第几页从第一页开始
         */
        intent1.putExtra(PromotionActions.PAGE, page);
        sendAction(intent1);
    }

    /**
     * 获取图片
     */
    private void requestPromotionGoodsImage(long[] array) {
        // Ware ids travel wrapped in a Bundle under WARE_IDS. The URLs read in case 16 must come
        // back in the same order.
        Intent intentImage = new Intent(PromotionActions.GET_PROMOTION_GOODS_IMAGE);
        intentImage.putExtra("plugin_secret", pluginSecret);
        intentImage.putExtra("plugin_appkey", pluginAppKey);
        intentImage.putExtra("plugin_token", pluginToken);
        Bundle bundleImage = new Bundle();
        bundleImage.putLongArray(PromotionActions.WARE_IDS, array);
        intentImage.putExtra(PromotionActions.WARE_IDS, bundleImage);
        sendAction(intentImage);
    }

    /**
     * 获取商品剩余数量
     */
    private void requestPromotionGoodsNum(long[] array) {

        // Same packing as the image request. The item numbers read in case 17 are assigned to
        // goodsForNumList by position.
        Intent intentNum = new Intent(PromotionActions.GET_PROMOTION_GOODS_NUM);
        intentNum.putExtra("plugin_secret", pluginSecret);
        intentNum.putExtra("plugin_appkey", pluginAppKey);
        intentNum.putExtra("plugin_token", pluginToken);
        Bundle bundleWareIds = new Bundle();
        bundleWareIds.putLongArray(PromotionActions.WARE_IDS, array);
        intentNum.putExtra(PromotionActions.WARE_IDS, bundleWareIds);
        sendAction(intentNum);

    }

    /**
     * 初始化视图
     */
    private void initView() {

        // Example: type 10 with favorMode 2 gives adapterType 4, and type 4 gives 2. The adapter
        // is built with this value a few lines below.
        switch(type){
            case 1:
                adapterType = 1;
                break;
            case 4:
                adapterType = 2;
                break;
            case 6:
                adapterType = 3;
                break;
            case 10:
                switch (favorMode) {
                    case 0:
                        adapterType = 5;
                        break;
                    case 2:
                        adapterType = 4;
                        break;
                    case 7:
                        adapterType = 6;
                        break;
                    case 16:
                        adapterType = 7;
                        break;
                    default:
                        break;
                }
        }

        pullList = (PullToRefreshListView) findViewById(R.id.lv_promoGoods);
        // Only pulling from the end is enabled, so the gesture loads the next page;
        // onPullDownToRefresh does nothing.
        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullList.setOnRefreshListener(this);
        listView = pullList.getRefreshableView();
        listView.setOnScrollListener(this);

        adapter = new PromotionGoodsAdapter(this, adapterType, proActivityRules);
        listView.setAdapter(adapter);

        contentLayout = (FrameLayout) findViewById(R.id.contentLayout);
        layout_nodata = (LinearLayout) findViewById(R.id.layout_nodata);
        emptyTV = (TextView) findViewById(R.id.emptyTV);
        layout_nodata.setOnClickListener(this);
        // Content stays hidden until a batch is classified or an empty state is shown.
        contentLayout.setVisibility(View.GONE);

        titleTV = (TextView) findViewById(R.id.titleTV);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        noticeTV = (TextView) findViewById(R.id.noticeTV);
    }

    /**
     * 添加监听事件
     */
    @Override
    protected void addEventListener() {
        // Registers the three event ids that onUIEvent handles: 12 for the page, 16 for images and
        // 17 for remaining counts.
        WorkbenchApp.eventDispatcher.register(this, 12, 16, 17);
    }

    @Override
    protected void onUIEvent(int type, Bundle bundle) {
        switch (type) {
            case 12:
                updateList(bundle);
                break;
            case 16:
                MultiRequest multiRequest = (MultiRequest) bundle.getSerializable(PromotionActions.MULTI_REQUEST);
                if (multiRequest != null) {

                    String[] strings = multiRequest.getImageUrls();
                    // Image URLs are matched to tempList by index, so the reply is dropped unless
                    // it has exactly one URL per pending item. A reply for an outdated batch is
                    // ignored this way; the loading dialog and the pull-up still end.
                    if (strings == null || tempList == null || strings.length != tempList.size()) {
                        closeDialog();
                        pullList.onRefreshComplete();
                        return;
                    }
                    // Attaches URL i to tempList item i and rebuilds list for the current page.
                    classifyGoodsList(tempList, strings);

                    /**
                     * 判断该页以前是否没有标题
                     * 给出默认提示语
                     */
                    if (noMoreData && !hasTitle()) {

                        switch (bound) {
                            case 1:
                                list.add(newPromotionGoodsInfo(1, true, true));
                                break;
                            case 2:
                                list.add(newPromotionGoodsInfo(1, true, false));
                                break;
                            case 3:
                                list.add(newPromotionGoodsInfo(3, true, true));
                                break;
                            default:
                                break;
                        }
                    }
                    updateUI(list);
                }
                break;
            case 17:
                MultiRequest multiRequest1 = (MultiRequest) bundle.getSerializable(PromotionActions.MULTI_REQUEST);
                if (multiRequest1 != null) {
                    String[] strings = multiRequest1.getItemNums();
                    // Counts are assigned by position up to the shorter length, so a short reply
                    // leaves the remaining items untouched. A null array skips the loop but still
                    // refreshes the adapter.
                    for (int i = 0; strings != null && i < goodsForNumList.size() && i < strings.length; i++) {
                        goodsForNumList.get(i).setPromoGoodsNumber(strings[i]);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 更新商品列表参数
     *
     * @param bundle 返回的参数
     */
    private void updateList(Bundle bundle) {
        // Three outcomes follow: a parsed page, an unparsable reply (null list), or a failure flag
        // with an optional error message.
        if (bundle.getBoolean(BundleKeys.SUCCESS)) {
            String json = bundle.getString(BundleKeys.DATA);
            List<PromotionGoodsInfo> list2 = PromotionJsonParser.parseGoodsList(json);
            if (list2 != null) {
                if (list2.isEmpty()) {
                    //空白处理
                    if (page == 1) {//只有第一页显示
                        if (type == 1 || type == 6) {
                            contentLayout.setVisibility(View.VISIBLE);
                            titleLayout.setVisibility(View.VISIBLE);
                            titleTV.setVisibility(View.VISIBLE);
                            noticeTV.setVisibility(View.VISIBLE);
                            noticeTV.setText(R.string.all_goods_take_activities);
                            pullList.setVisibility(View.GONE);
                            closeDialog();
                        } else if (bound == 2) {
                            titleLayout.setVisibility(View.VISIBLE);
                            titleTV.setVisibility(View.VISIBLE);
                            noticeTV.setVisibility(View.VISIBLE);
                            noticeTV.setText(noticeStr);
                            pullList.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                            closeDialog();
                        } else {
                            if (bound == 3) {
                                this.list.add(newPromotionGoodsInfo(3, true, true));
                            } else if (bound == 0 || bound == 1) {
                                this.list.add(newPromotionGoodsInfo(1, true, true));
                            }
                            updateUI(this.list);
                            contentLayout.setVisibility(View.VISIBLE);
                        }

                    } else if (page > 1) {
                        if (!hasTitle()) {
                            if (bound == 2) {
                                this.list.add(newPromotionGoodsInfo(1, true, false));
                            } else if (bound == 3) {
                                this.list.add(newPromotionGoodsInfo(3, true, true));
                            } else if (bound == 0 || bound == 1) {
                                this.list.add(newPromotionGoodsInfo(1, true, true));
                            }
                            updateUI(this.list);
                        }
                        ListFooterHelper.showNoMoreData(this, pullList);
                        closeDialog();
                    }
                    noMoreData = true;
                } else {
                    // A batch under 10 items marks the last page; updateUI uses the same threshold
                    // of 10.
                    if (list2.size() < 10) {
                        noMoreData = true;
                    }
                    // Only type 1 asks for remaining counts; every non-empty batch asks for
                    // images.
                    if (type == 1) {
                        requestGoodNumData(list2);
                    }
                    requestImageData(list2);
                }
            } else {
                //空白处理
                if (this.list.size() == 0) {
                    onEventFaild("", false);
                } else if (this.list.size() > 0) {
                    ToastUtils2.show(this, getString(R.string.loginmodule_load_error));
                }
                closeDialog();
                pullList.onRefreshComplete();
            }
        } else {
            // Same split as above, but using the server error message when present.
            String errorStr = bundle.getString(BundleKeys.ERROR_MSG);
            if (this.list.size() == 0) {
                onEventFaild(errorStr, false);
            } else if (this.list.size() > 0) {
                String msg = bundle.getString(BundleKeys.ERROR_MSG);
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.loginmodule_load_error);
                }
                ToastUtils2.show(this, msg);
            }
            closeDialog();
            pullList.onRefreshComplete();
        }
    }

    /**
     * Types 1 and 6 always report a title, so they never get the trailing title rows. For other
     * types, only a title row of bind type 1 or 3 counts. Example: list holding [gift title, gift]
     * returns false.
     */
    private boolean hasTitle() {
        if (type == 1 || type == 6) {
            return true;
        } else if (list == null) {
            return true;
        } else if (list.size() == 0) {
            return false;
        }
        for (PromotionGoodsInfo info : list) {
            if (info == null) {
                continue;
            }
            if (info.isTitle()) {
                if (info.getBindType() == 1) {
                    return true;
                } else if (info.getBindType() == 3) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * 请求获取图片
     *
     * @param list2 商品列表
     */
    private void requestImageData(List<PromotionGoodsInfo> list2) {
        // Ids are collected in list order, and tempList is then replaced by this same batch, so
        // the reply's URLs line up with it by index.
        long[] laryy = new long[list2.size()];
        for (int i = 0; i < list2.size(); i++) {
            laryy[i] = list2.get(i).getWareId();
        }
        requestPromotionGoodsImage(laryy);
        if (tempList != null) {
            tempList.clear();
            tempList.addAll(list2);
        }
    }

    /**
     * 请求获取剩余数量
     *
     * @param list2 商品列表
     */
    private void requestGoodNumData(List<PromotionGoodsInfo> list2) {
        // Same ordering rule as requestImageData, applied to goodsForNumList for the count reply.
        long[] laryy = new long[list2.size()];
        for (int i = 0; i < list2.size(); i++) {
            laryy[i] = list2.get(i).getWareId();
        }

        requestPromotionGoodsNum(laryy);

        if (goodsForNumList != null) {
            goodsForNumList.clear();
            goodsForNumList.addAll(list2);
        }

    }

    /**
     * 刷新页面
     *
     * @param list 商品列表
     */
    private void updateUI(List<PromotionGoodsInfo> list) {
        // Ends the dialog and the pull gesture before the list changes.
        closeDialog();
        pullList.onRefreshComplete();
        //刷新
        if (page == 1) {
            adapter.setData(list);
        }
        //添加列表项
        else if (page > 1) {
            adapter.notifyDataSetChanged();
        }
        //page页数判断
        if (list.size() >= 10 || tempList.size() >= 10) {
            page++;
        } else {
            //无数据，即是最后一页
            noMoreData = true;
        }

        //底部信息加载
        if (noMoreData) {
            // The no-more-data footer is shown after a 500 ms delay.
            pullList.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ListFooterHelper.showNoMoreData(PromotionGoodsActivity.this, pullList);
                }
            }, 500);

        }
    }

    /**
     * 将搭配套餐的商品分为三组 套装主商品 附加商品、搭配购买商品
     */
    private void classifyGoodsList(List<PromotionGoodsInfo> list, String[] strings) {
        // Precondition: strings has exactly one URL per item of list, which onUIEvent checks
        // before calling.
        giftsList.clear();
        goodsList.clear();
        goodsNotPartIN.clear();
        // Items whose bind type is not 1, 2 or 3 still get their URL but join no group, so they
        // are not shown.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setImageUrl(strings[i]);
            if (list.get(i).getBindType() == 1) {
                goodsList.add(list.get(i));
            } else if (list.get(i).getBindType() == 2) {
                giftsList.add(list.get(i));
            } else if (list.get(i).getBindType() == 3) {
                goodsNotPartIN.add(list.get(i));
            }
        }

        boolean buyTitle = false;
        boolean giftTitle = false;
        boolean goodsTitle = false;
        /**
         * 1、分页
         * 2、数据刷新
         * 将顺序打乱
         * 所以用标记的方法使得标注不被重复
         */
        if (page <= 1) {
            this.list.clear();
        } else {
            for (PromotionGoodsInfo info : this.list) {
                if (info == null || !info.isTitle()) {
                    continue;
                }
                switch (info.getBindType()) {
                    case 1:
                        goodsTitle = true;
                        break;
                    case 2:
                        giftTitle = true;
                        break;
                    case 3:
                        buyTitle = true;
                        break;
                    default:
                        break;
                }
            }
        }
        // Example for bound 1: on page 2, with a gift title already present, a batch [gift, main]
        // appends the gift, then a bind type 1 title if missing, then the main item.
        switch (bound) {
            case 1:
                if (giftsList != null && giftsList.size() > 0) {
                    if (!giftTitle) {
                        this.list.add(newPromotionGoodsInfo(2,false, false));
                    }
                    this.list.addAll(giftsList);

                    if (goodsList != null && goodsList.size() > 0) {
                        if (!goodsTitle) {
                            this.list.add(newPromotionGoodsInfo(1,false, false));
                        }
                        this.list.addAll(goodsList);
                    }
                } else if (goodsList != null && goodsList.size() > 0) {
                    if (!goodsTitle) {
                        this.list.add(newPromotionGoodsInfo(1,false, false));
                    }
                    this.list.addAll(goodsList);
                }
                break;

            // Bound 2 lists only bind type 2 items; goods with bind type 1 or 3 are not appended.
            // Without gifts, only a bind type 1 title carrying the notice is added.
            case 2:
                if (giftsList != null && giftsList.size() > 0) {
                    if (!giftTitle) {
                        this.list.add(newPromotionGoodsInfo(2,false, false));
                    }
                    this.list.addAll(giftsList);
                } else {
                    if (!goodsTitle) {
                        this.list.add(newPromotionGoodsInfo(1,true, false));
                    }
                }
                break;

            // Same shape as bound 1, but the second group is the bind type 3 items with a type 3
            // title.
            case 3:
                if (giftsList != null && giftsList.size() > 0) {
                    if (!giftTitle) {
                        this.list.add(newPromotionGoodsInfo(2,false, false));
                    }
                    this.list.addAll(giftsList);

                    if (goodsNotPartIN != null && goodsNotPartIN.size() > 0) {

                        if (!buyTitle) {
                            this.list.add(newPromotionGoodsInfo(3,false, false));
                        }
                        this.list.addAll(goodsNotPartIN);
                    }
                } else if (goodsNotPartIN != null && goodsNotPartIN.size() > 0) {

                    if (!buyTitle) {
                        this.list.add(newPromotionGoodsInfo(3,false, false));
                    }
                    this.list.addAll(goodsNotPartIN);
                }
                break;

            default:
                // Type 4 with adapterType 2 groups like bound 1. Otherwise the header view is
                // shown, the notice is hidden, and only bind type 1 goods are appended, with no
                // title rows.
                if (adapterType == 2 && type == 4) {
                    if (giftsList != null && giftsList.size() > 0) {
                        if (!giftTitle) {
                            this.list.add(newPromotionGoodsInfo(2,false, false));
                        }
                        this.list.addAll(giftsList);
                        if (goodsList != null && goodsList.size() > 0) {

                            if (!goodsTitle) {
                                this.list.add(newPromotionGoodsInfo(1,false, false));
                            }
                            this.list.addAll(goodsList);
                        }
                    } else if (goodsList != null && goodsList.size() > 0) {
                        if (!goodsTitle) {
                            this.list.add(newPromotionGoodsInfo(1,false, false));
                        }
                        this.list.addAll(goodsList);
                    }
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                    titleTV.setVisibility(View.VISIBLE);
                    noticeTV.setVisibility(View.GONE);
                    this.list.addAll(goodsList);
                    break;
                }
        }
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 创建商品分组的Model类
     *
     * @param bindType         int 分组类型
     * @param showHintFullGoods 是否显示提示语
     * @param showApplicabilityGoods  是否显示回店铺查看更多信息的提示
     */
    private PromotionGoodsInfo newPromotionGoodsInfo(int bindType, boolean showHintFullGoods, boolean showApplicabilityGoods) {
        // Builds a header row rather than a product; bindType tells which group it heads. The
        // notice text and the go-back-to-store message are set only when their flags ask for them.
        PromotionGoodsInfo info = new PromotionGoodsInfo();
        info.setIsTitle(true);
        info.setBindType(bindType);

        if (showHintFullGoods) {
            info.setNotice(noticeStr);
        }
        if (showApplicabilityGoods) {
            info.setMessage(getString(R.string.for_more_information_please_go_back_to_the_store_to_check));
        }
        return info;
    }

    /**
     * 加载异常
     */
    private void onEventFaild(String msg, boolean type) {
        // The flag named type decides whether the error layout is tappable to retry (false, with a
        // toast) or inert (true). Every call shown here passes false.
        contentLayout.setVisibility(View.GONE);
        layout_nodata.setVisibility(View.VISIBLE);
        if (!type) {
            layout_nodata.setClickable(true);
            ToastUtils2.showStringWithDuration(this, (TextUtils.isEmpty(msg) ? getString(R.string.load_error_try_again) : msg), Toast.LENGTH_SHORT);
        } else {
            layout_nodata.setClickable(false);
        }
        emptyTV.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        } else if (v.getId() == R.id.layout_nodata) {
            // A tap on the error layout re-requests the current page without showing the progress
            // dialog.
            requestPromotionDetailGoodsList();
        }

    }

    /**
     * Only the page number is kept in the instance state.
     */
    protected void saveInstanceState(Bundle outState) {
        if (outState != null)
            outState.putInt("page", page);
    }

    protected void restoreInstanceState(Bundle savedState) {
        if (savedState != null) {
            page = savedState.getInt("page");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // After the last page, the refresh indicator is ended after 500 ms instead of sending a
        // request.
        if (!noMoreData) {
            requestPromotionDetailGoodsList();
        } else {
            pullList.postDelayed(new Runnable() {

                @Override
                public void run() {
                    pullList.onRefreshComplete();
                }
            }, 500);
        }
    }

    @Override
    public String getPageID() {
        return "PromotionGoodsDetail";
    }
}
