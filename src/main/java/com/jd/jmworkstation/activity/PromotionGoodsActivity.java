/*
 * Shows the goods of one promotion in a list that loads more pages when pulled up. initData reads
 * a PromotionInfo from the intent, derives a display mode and a notice text, and dispatches a page
 * request. Replies come back through onUiTask, keyed by notification ids 12, 16 and 17. A
 * non-empty page triggers a follow-up image request for the same ware ids, and for type 1 an
 * item-number request too. wareList and itemNumList hold that page so the replies can be matched
 * by index. groupGoodsByBind then sorts the page by bind type into displayGoods with header items,
 * and showGoods hands it to the adapter and advances page.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.PromotionBasicActivity;
import com.jd.jm.workbench.adapter.PromotionGoodsAdapter;
import com.jd.push.BundleKeys;
import com.jd.push.PromotionActions;
import com.jd.jm.workbench.data.bean.PromotionGoodsInfo;
import com.jd.jm.workbench.data.bean.PromotionInfo;
import com.jd.jmworkstation.data.entity.MultiRequest;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshBase;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshListView;
import com.jd.push.PromotionJsonParser;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.push.ListFooterHelper;

import java.util.ArrayList;
import java.util.List;

public class PromotionGoodsActivity extends PromotionBasicActivity implements AbsListView.OnScrollListener, PullToRefreshBase.d {
    private TextView titleText, noticeText, emptyText;
    private LinearLayout noDataLayout, titleLayout;
    private FrameLayout contentLayout;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private long promoId;
    /**
     * displayMode is picked from promoType and favorMode in initGoodsViews and passed to the
     * adapter. page is the 1-based page to request next and is 0 until initData runs. promoBound
     * comes from the promotion and is forced to 0 for types 1, 4 and 6.
     */
    private int displayMode, page, promoType, promoBound, favorMode;
    /**
     * Stays empty unless promoBound is 2 and favorMode is one of 2, 0, 16 or 7; title items copy
     * it as their notice, empty or not.
     */
    String promoNotice = "";
    /**
     * Only ever set to true: by an empty page, by a page of fewer than 10 goods, or by showGoods.
     * Once set, pull-up stops requesting.
     */
    private boolean isLastPage;
    /**
     * bind1Goods, bind2Goods and bind3Goods are per-page buckets rebuilt by groupGoodsByBind.
     * displayGoods accumulates every page plus header items. wareList holds the latest page
     * awaiting image URLs, and itemNumList the latest page awaiting item numbers.
     */
    private List<PromotionGoodsInfo> bind1Goods = new ArrayList<>(),
            bind2Goods = new ArrayList<>(),
            bind3Goods = new ArrayList<>(),
            displayGoods = new ArrayList<>(),
            wareList = new ArrayList<>(),
            itemNumList = new ArrayList<>();
    /**
     * Copied from the promotion and handed unchanged to the adapter.
     */
    private String proActivityRules;
    private PromotionGoodsAdapter goodsAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.promotion_goods_detail;
    }

    @Override
    public void initData() {
        super.initData();
        ((LinearLayout) findViewById(R.id.backBtn)).setOnClickListener(this);
        ((TextView) findViewById(R.id.toptext)).setText("商品详情");
        PromotionInfo info = (PromotionInfo) getIntent().getSerializableExtra("PromotionInfo");
        promoType = info.getType();
        favorMode = info.getFavorMode();
        promoId = info.getPromoId();
        proActivityRules = info.getProActivityRules();
        promoBound = info.getBound();
        // With promoBound reset to 0, these three types take only the bound-0 branches below and
        // in groupGoodsByBind, and promoNotice stays empty for them.
        if (promoType == 1 || promoType == 4 || promoType == 6) {
            promoBound = 0;
        } else {
            // Only bound 2 gets a notice. It is formatted with a fixed label per favorMode, or
            // with the promotion's own proWay for mode 7; any other favorMode leaves it empty.
            if (promoBound == 2) {
                switch (favorMode) {
                    case 2:
                        promoNotice = getString(R.string.promotion_goods_notice_text, "满减促销");
                        break;
                    case 0:
                        promoNotice = getString(R.string.promotion_notice_text, "满赠促销");
                        break;
                    case 16:
                        promoNotice = getString(R.string.promotion_goods_notice_text, "满减送促销");
                        break;
                    case 7:
                        promoNotice = getString(R.string.promotion_goods_notice_text, info.getProWay());
                        break;
                }
            }
        }
        // Must run before the request, because the reply handlers use the adapter and the views it
        // looks up.
        initGoodsViews();
        // page is 0 by field default, so the first request asks for page 1.
        if (page == 0) {
            page = 1;
        }
        // Every reply path calls dismissAllDialogs, which closes this dialog.
        showDialogById(0);
        requestGoodsPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first load, page is at least 1, so this only matters if onResume runs before
        // initData sets it.
        if (page == 0) {
            page = 1;
        }
    }

    /**
     * Sends the current value of page, so the caller relies on showGoods having already advanced
     * it. Used for the first load, for a retry from the no-data layout and for pull-up while pages
     * remain.
     */
    private void requestGoodsPage() {
        Intent intent = new Intent(PromotionActions.GET_PROMOTION_GOODS);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        intent.putExtra(PromotionActions.PROMOTION_TYPE, promoType);
        intent.putExtra(PromotionActions.PROMO_ID, promoId);
        intent.putExtra(PromotionActions.PAGE, page);
        dispatchIntent(intent);
    }

    /**
     * The ids go into a Bundle stored under WARE_IDS, and that Bundle is put on the intent under
     * the same key. Their order is the order of wareList, which the index matching of image URLs
     * relies on.
     */
    private void requestGoodsImages(long[] ids) {
        Intent intent = new Intent(PromotionActions.GET_PROMOTION_GOODS_IMAGE);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        Bundle bundle = new Bundle();
        bundle.putLongArray(PromotionActions.WARE_IDS, ids);
        intent.putExtra(PromotionActions.WARE_IDS, bundle);
        dispatchIntent(intent);
    }

    /**
     * Same packing as the image request; the order of ids matches itemNumList, which the
     * item-number reply is applied to by index.
     */
    private void requestGoodsItemNums(long[] ids) {
        Intent intent = new Intent(PromotionActions.GET_PROMOTION_GOODS_NUM);
        intent.putExtra("plugin_secret", pluginSecret);
        intent.putExtra("plugin_appkey", pluginAppKey);
        intent.putExtra("plugin_token", pluginToken);
        Bundle bundle = new Bundle();
        bundle.putLongArray(PromotionActions.WARE_IDS, ids);
        intent.putExtra(PromotionActions.WARE_IDS, bundle);
        dispatchIntent(intent);
    }

    private void initGoodsViews() {
        // Type 1 maps to mode 1, type 4 to 2 and type 6 to 3. Type 10 maps by favorMode: 2 to 4, 0
        // to 5, 16 to 7 and 7 to 6. Any other combination leaves displayMode at 0.
        switch (promoType) {
            case 1:
                displayMode = 1;
                break;
            case 4:
                displayMode = 2;
                break;
            case 10:
                switch (favorMode) {
                    case 2:
                        displayMode = 4;
                        break;
                    case 0:
                        displayMode = 5;
                        break;
                    case 16:
                        displayMode = 7;
                        break;
                    case 7:
                        displayMode = 6;
                        break;
                }
                break;
            case 6:
                displayMode = 3;
                break;
        }
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_promoGoods);
        // Only pulling from the end is enabled, so paging happens through onPullUpToRefresh and
        // the pull-down callback stays empty.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setOnScrollListener(this);
        goodsAdapter = new PromotionGoodsAdapter(this, displayMode, proActivityRules);
        listView.setAdapter(goodsAdapter);

        contentLayout = (FrameLayout) findViewById(R.id.contentLayout);
        noDataLayout = (LinearLayout) findViewById(R.id.layout_nodata);
        emptyText = (TextView) findViewById(R.id.emptyTV);
        noDataLayout.setOnClickListener(this);
        // Content stays hidden until a reply makes it visible, either directly or through
        // groupGoodsByBind.
        contentLayout.setVisibility(View.GONE);

        titleText = (TextView) findViewById(R.id.titleTV);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        noticeText = (TextView) findViewById(R.id.noticeTV);
    }

    @Override
    protected void initBeforeView() {
        // Registers the three ids that onUiTask switches on; any other id falls through without
        // action.
        registerNotify(12, 16, 17);
    }

    @Override
    protected void onUiTask(int hid, Bundle args) {
        switch (hid) {
            case 12:
                handleGoodsResponse(args);
                break;
            case 16:
                // Carries the image URLs for the page last stored in wareList.
                MultiRequest request = (MultiRequest) args.getSerializable(PromotionActions.MULTI_REQUEST);
                if (request != null) {
                    String[] urls = request.getImageUrls();
                    // The image URLs are matched to wareList by index, so a response whose length
                    // differs from the current page's goods is dropped and the list is left
                    // unchanged; the loading dialog and the pull-up still end.
                    if (urls == null || wareList == null || urls.length != wareList.size()) {
                        dismissAllDialogs();
                        refreshListView.j();
                        return;
                    }
                    // Writes the URLs into the goods and rebuilds or extends displayGoods with
                    // group headers.
                    groupGoodsByBind(wareList, urls);
                    // A closing header with the notice is added only once, and only if no bind-1
                    // or bind-3 header exists yet. For example, with promoBound 3 it is a bind-3
                    // title with notice and message; with bound 2 it has no message; with bound 0
                    // nothing is added here.
                    if (isLastPage && !hasBoundTitle()) {
                        switch (promoBound) {
                            case 1:
                                displayGoods.add(createTitleItem(1, true, true));
                                break;
                            case 2:
                                displayGoods.add(createTitleItem(1, true, false));
                                break;
                            case 3:
                                displayGoods.add(createTitleItem(3, true, true));
                                break;
                        }
                    }
                    showGoods(displayGoods);
                }
                break;
            case 17:
                // Carries item numbers, requested only for promotion type 1.
                MultiRequest request2 = (MultiRequest) args.getSerializable(PromotionActions.MULTI_REQUEST);
                if (request2 != null) {
                    String[] urls2 = request2.getItemNums();
                    // Item numbers are assigned by index to the goods of the last requested page,
                    // in the same order; goods beyond a shorter response keep no number.
                    for (int i = 0; urls2 != null && i < itemNumList.size() && i < urls2.length; i++) {
                        itemNumList.get(i).setPromoGoodsNumber(urls2[i]);
                    }
                    // Runs even when nothing was assigned, so the list is redrawn on every
                    // item-number reply.
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void handleGoodsResponse(Bundle args) {
        if (args.getBoolean(BundleKeys.SUCCESS)) {
            // A null result means the data could not be parsed and leads to the error branch
            // below; an empty list means the server has no more goods.
            List<PromotionGoodsInfo> temp = PromotionJsonParser.parseGoodsList(args.getString(BundleKeys.DATA));
            if (temp != null) {
                if (temp.isEmpty()) {
                    if (page == 1) {
                        // Types 1 and 6 with no listed goods hide the list and show a fixed notice
                        // text in its place.
                        if (promoType == 1 || promoType == 6) {
                            contentLayout.setVisibility(View.VISIBLE);
                            refreshListView.setVisibility(View.GONE);
                            titleLayout.setVisibility(View.VISIBLE);
                            titleText.setVisibility(View.VISIBLE);
                            noticeText.setVisibility(View.VISIBLE);
                            noticeText.setText("所有上架商品都将参加活动");
                            dismissAllDialogs();
                        } else if (promoBound == 2) {
                            contentLayout.setVisibility(View.VISIBLE);
                            refreshListView.setVisibility(View.GONE);
                            titleLayout.setVisibility(View.VISIBLE);
                            titleText.setVisibility(View.VISIBLE);
                            noticeText.setVisibility(View.VISIBLE);
                            noticeText.setText(promoNotice);
                            dismissAllDialogs();
                        } else {
                            // Bounds 0 and 1 both add a bind-1 header with notice and message, and
                            // bound 3 a bind-3 header; any other bound adds nothing, but showGoods
                            // still runs. With page 1 the adapter gets the list, and because it
                            // has fewer than 10 entries, isLastPage is set there as well.
                            switch (promoBound) {
                                case 1:
                                    displayGoods.add(createTitleItem(1, true, true));
                                    break;
                                case 0:
                                    displayGoods.add(createTitleItem(1, true, true));
                                    break;
                                case 3:
                                    displayGoods.add(createTitleItem(3, true, true));
                                    break;
                            }
                            showGoods(displayGoods);
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (page > 1) {
                        if (!hasBoundTitle()) {
                            if (promoBound == 2) {
                                displayGoods.add(createTitleItem(1, true, false));
                            } else {
                                switch (promoBound) {
                                    case 1:
                                        displayGoods.add(createTitleItem(1, true, true));
                                        break;
                                    case 0:
                                        displayGoods.add(createTitleItem(1, true, true));
                                        break;
                                    case 3:
                                        displayGoods.add(createTitleItem(3, true, true));
                                        break;
                                }
                            }
                            showGoods(displayGoods);
                        }
                        ListFooterHelper.showNoMoreData(this, refreshListView);
                        dismissAllDialogs();
                    }
                    isLastPage = true;
                } else {// temp is not empty
                    // A full page is 10 goods here; for example, 7 goods mark this as the last
                    // page, but their images are still requested.
                    if (temp.size() < 10) {// last page
                        isLastPage = true;
                    }
                    // Item numbers are requested before images, and both requests carry the same
                    // ids in the same order.
                    if (promoType == 1) {
                        loadItemNumbers(temp);
                    }
                    //向服务器获取商品的图片地址
                    loadGoodsImages(temp);
                }
            } else {
                // The parse failed. With nothing on screen, the full error layout is shown;
                // otherwise the list is kept and only a toast appears.
                if (displayGoods.size() == 0) {
                    showError("", false);
                } else if (displayGoods.size() > 0) {
                    ToastUtil.show(this, getString(R.string.load_error));
                }
                dismissAllDialogs();
                refreshListView.j();
            }
        } else {
            // The request failed. The same split applies, using the server's message or a default
            // string when it is empty.
            String errorString = args.getString(BundleKeys.ERROR_MSG);
            if (displayGoods.size() == 0) {
                showError(errorString, false);
            } else if (displayGoods.size() > 0) {
                errorString = args.getString(BundleKeys.ERROR_MSG);
                ToastUtil.show(this, TextUtils.isEmpty(errorString) ? getString(R.string.load_error) : errorString);
            }
            dismissAllDialogs();
            refreshListView.j();
        }
    }

    /**
     * Types 1 and 6 always count as having the title, so no closing header is ever added for them.
     * Otherwise it is true as soon as any title of bind type 1 or 3 is in displayGoods, including
     * a group header from groupGoodsByBind; bind-2 titles do not count.
     */
    private boolean hasBoundTitle() {
        boolean has = false;
        if (promoType == 1 || promoType == 6) {
            has = true;
        } else {
            if (displayGoods == null) {
                has = true;
            } else {
                if (displayGoods.size() == 0) {
                    return false;
                }
                for (PromotionGoodsInfo info : displayGoods) {
                    if (info != null && info.isTitle()) {
                        if (info.getBindType() == 1) {
                            return true;
                        }
                        if (info.getBindType() == 3) {
                            return true;
                        }
                    }
                }
            }
        }
        return has;
    }

    /**
     * wareList is replaced with just this page, so the image reply's length check and index
     * matching refer to it.
     */
    private void loadGoodsImages(List<PromotionGoodsInfo> temp) {
        long[] ids = new long[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            ids[i] = temp.get(i).getWareId();
        }
        requestGoodsImages(ids);
        if (wareList != null) {
            wareList.clear();
            wareList.addAll(temp);
        }
    }

    /**
     * itemNumList is replaced with just this page; the item-number reply is applied to these
     * objects, which are the same ones appended to displayGoods.
     */
    private void loadItemNumbers(List<PromotionGoodsInfo> temp) {
        long[] ids = new long[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            ids[i] = temp.get(i).getWareId();
        }
        requestGoodsItemNums(ids);
        if (itemNumList != null) {
            itemNumList.clear();
            itemNumList.addAll(temp);
        }
    }

    private void showGoods(List<PromotionGoodsInfo> temp) {
        dismissAllDialogs();
        refreshListView.j();
        // On page 1 the adapter receives the list. Later pages only notify, since displayGoods has
        // been appended to in place.
        if (page == 1) {
            goodsAdapter.setData(temp);
        } else if (page > 1) {
            goodsAdapter.notifyDataSetChanged();
        }
        // The page counter advances when the shown list or the server's page reaches 10 entries. On
        // later pages the shown list is the whole accumulated list, headers included.
        if (temp.size() >= 10 || wareList.size() >= 10) {// has next page
            // For example, page 1 returning 10 goods moves page to 2, so the next pull-up requests
            // page 2.
            page++;
        } else {// last page
            isLastPage = true;
        }
        // The no-more-data footer is posted after 500 ms rather than shown at once.
        if (isLastPage) {
            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ListFooterHelper.showNoMoreData(PromotionGoodsActivity.this, refreshListView);
                }
            }, 500);
        }
    }

    /**
     * Assumes urls has the same length as goods; the caller checks this before calling.
     */
    private void groupGoodsByBind(List<PromotionGoodsInfo> goods, String[] urls) {
        bind2Goods.clear();
        bind1Goods.clear();
        bind3Goods.clear();
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).setImageUrl(urls[i]);

            // Goods whose bind type is not 1, 2 or 3 get their image but land in no bucket, so
            // they are not displayed.
            if (goods.get(i).getBindType() == 1) {
                bind1Goods.add(goods.get(i));
            } else if (goods.get(i).getBindType() == 2) {
                bind2Goods.add(goods.get(i));
            } else if (goods.get(i).getBindType() == 3) {
                bind3Goods.add(goods.get(i));
            }
        }
        boolean hasTitle1 = false, hasTitle2 = false, hasTitle3 = false;
        // Page 1 rebuilds the list from scratch. On later pages the existing headers are scanned
        // so each group header appears only once; for example, if page 1 already added a bind-2
        // header, page 2's bind-2 goods are appended without another one.
        if (page <= 1) {
            displayGoods.clear();
        } else {
            for (PromotionGoodsInfo info : displayGoods) {
                if (info != null && info.isTitle()) {
                    switch (info.getBindType()) {
                        case 1:
                            hasTitle1 = true;
                            break;
                        case 2:
                            hasTitle2 = true;
                            break;
                        case 3:
                            hasTitle3 = true;
                            break;
                    }
                }
            }
        }
        // The default branch covers bound 0 and any bound other than 1, 2 or 3. Type 4 (mode 2)
        // lists the bind-2 group first, then bind-1, each with a header. Other types show the
        // title bar and append only bind-1 goods, with no headers.
        switch (promoBound) {
            default:
                if (displayMode == 2 && promoType == 4) {
                    if (bind2Goods != null && bind2Goods.size() > 0) {
                        if (!hasTitle2) {
                            displayGoods.add(createTitleItem(2, false, false));
                        }
                        displayGoods.addAll(bind2Goods);
                        if (bind1Goods != null && bind1Goods.size() > 0) {
                            if (!hasTitle1) {
                                displayGoods.add(createTitleItem(1, false, false));
                            }
                            displayGoods.addAll(bind1Goods);
                        }
                    } else {
                        if (bind1Goods != null && bind1Goods.size() > 0) {
                            if (!hasTitle1) {
                                displayGoods.add(createTitleItem(1, false, false));
                            }
                            displayGoods.addAll(bind1Goods);
                        }
                    }
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    noticeText.setVisibility(View.GONE);
                    displayGoods.addAll(bind1Goods);
                }
                break;
            // Bind-2 goods come first under their header, followed by bind-1 goods under theirs;
            // when there are no bind-2 goods, only the bind-1 group is added.
            case 1:
                if (bind2Goods != null && bind2Goods.size() > 0) {
                    if (!hasTitle2) {
                        displayGoods.add(createTitleItem(2, false, false));
                    }
                    displayGoods.addAll(bind2Goods);
                    if (bind1Goods != null && bind1Goods.size() > 0) {
                        if (!hasTitle1) {
                            displayGoods.add(createTitleItem(1, false, false));
                        }
                        displayGoods.addAll(bind1Goods);
                    }
                } else {
                    if (bind1Goods != null && bind1Goods.size() > 0) {
                        if (!hasTitle1) {
                            displayGoods.add(createTitleItem(1, false, false));
                        }
                        displayGoods.addAll(bind1Goods);
                    }
                }
                break;
            // Only bind-2 goods are listed. When the page has none, a bind-1 header carrying the
            // notice is added instead, at most once.
            case 2:
                if (bind2Goods != null && bind2Goods.size() > 0) {
                    if (!hasTitle2) {
                        displayGoods.add(createTitleItem(2, false, false));
                    }
                    displayGoods.addAll(bind2Goods);
                } else {
                    if (!hasTitle1) {
                        displayGoods.add(createTitleItem(1, true, false));
                    }
                }
                break;
            // Same layout as bound 1, but the second group is bind-3 goods.
            case 3:
                if (bind2Goods != null && bind2Goods.size() > 0) {
                    if (!hasTitle2) {
                        displayGoods.add(createTitleItem(2, false, false));
                    }
                    displayGoods.addAll(bind2Goods);
                    if (bind3Goods != null && bind3Goods.size() > 0) {
                        if (!hasTitle3) {
                            displayGoods.add(createTitleItem(3, false, false));
                        }
                        displayGoods.addAll(bind3Goods);
                    }
                } else {
                    if (bind3Goods != null && bind3Goods.size() > 0) {
                        if (!hasTitle3) {
                            displayGoods.add(createTitleItem(3, false, false));
                        }
                        displayGoods.addAll(bind3Goods);
                    }
                }
                break;
        }
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a header pseudo-item flagged as a title, whose bind type names the group it heads.
     * The notice copies promoNotice, and the message is a fixed text.
     */
    private PromotionGoodsInfo createTitleItem(int bind, boolean showNotice, boolean showBoundMessage) {
        PromotionGoodsInfo titleInfo = new PromotionGoodsInfo();
        titleInfo.setIsTitle(true);
        titleInfo.setBindType(bind);
        if (showNotice) {
            titleInfo.setNotice(promoNotice);
        }
        if (showBoundMessage) {
            titleInfo.setMessage("更多商品信息请去商家后台查看");
        }
        return titleInfo;
    }

    /**
     * Hides the content and shows the no-data layout. When it is clickable, a tap re-requests the
     * current page through onClick; every call shown passes false.
     */
    private void showError(String errorString, boolean forbiddenClick) {
        contentLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        if (!forbiddenClick) {
            noDataLayout.setClickable(true);
            ToastUtil.show(this, TextUtils.isEmpty(errorString) ? getString(R.string.load_error_try_again) : errorString, 0, false);
        } else {
            noDataLayout.setClickable(false);
        }
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_nodata:
                // Retries with the unchanged page value, so a failed page is asked for again.
                requestGoodsPage();
                break;
            case R.id.backBtn:
                finish();
                break;

        }
    }

    /**
     * Needed for OnScrollListener; has no effect.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * page was already advanced by showGoods, so this asks for the next page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!isLastPage) {
            requestGoodsPage();
        } else {
            // With no more pages, the delayed call runs after 500 ms and no request is sent.
            refreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListView.j();
                }
            }, 500);
        }
    }
}
