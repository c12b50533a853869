/*
 * Shows a customer's orders in a pull-to-refresh list with paging. onViewCreated reads the pins
 * and app from the arguments, builds the list views, then creates one OrderListRequest and runs
 * it; that same request and its mParam serve every later load. Pulling from the top resets to page
 * 1 and replaces the list, pulling from the bottom bumps the page and appends, and mIsRefresh
 * records which, so the request listener knows whether to replace, append or undo the page bump. A
 * successful response is mapped to IepShopOrder items and applied to the adapter and empty view on
 * the UI thread, and the total it reports bounds further paging.
 */
package jd.dd.waiter.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.color.request.OrderListRequest;
import jd.dd.network.http.entities.IepOrderProduct;
import jd.dd.network.http.entities.IepShopOrder;
import jd.dd.network.http.entities.OrderListParamIn;
import jd.dd.network.http.entities.TOrderListColor;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.adapter.OrderListAdapter;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v3.utils.ToastUI;

public class FragmentOrderList extends BaseFragment
        implements SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    // ****************** Constant Variables **************************

    private static final String TAG = FragmentOrderList.class.getSimpleName();

    private static final int REQUEST_CODE_SHOW_ORDER_DETAIL = 1;

    // ****************** Created **************************

    /**
     * 入参
     */
    public static FragmentOrderList newInstance(String myPin, String userPin, String userApp) {
        Bundle bundle = new Bundle();
        bundle.putString(ActivityOrderListNew.KEY_MY_PIN, myPin);
        bundle.putString(ActivityOrderListNew.KEY_USER_PIN, userPin);
        bundle.putString(ActivityOrderListNew.KEY_USER_APP, userApp);
        FragmentOrderList fragment = new FragmentOrderList();
        fragment.setArguments(bundle);
        return fragment;
    }
    // ****************** View **************************

    private View mView, mEmpty;

    private SwipyRefreshLayout mPull;

    private ListView mListView;

    private OrderListAdapter mAdapter;

    private ImageView mBackIv;

    // ****************** Variables **************************

    private String myPin, mUserPin, mUserApp;

    /**
     * true means the next response replaces the list, false means it is appended; starting true
     * makes the first load a replace.
     */
    private boolean mIsRefresh = true;

    private OrderListRequest mRequest;

    private OrderListParamIn mParam;

    /**
     * Total order count from the last successful response; -1 until one arrives, which
     * isLoadAllOrders treats as not yet known.
     */
    private int mOrdersCount = -1;

    // ****************** Methods **************************

    private OrderListParamIn getRequestParam() {
        // Builds page 1 of 20; paging later changes page on this same object, and isLoadAllOrders
        // uses its pageSize.
        OrderListParamIn param = new OrderListParamIn();
        param.customer = mUserPin;
        param.lang = "zh_CN";
        param.source = "CN";
        param.encryptNew = "true";
        param.authType = 4;
        param.page = 1;
        param.pageSize = 20;
        return param;
    }

    private void initRequest() {
        mParam = getRequestParam();
        mRequest = new OrderListRequest(myPin, mParam);
        // The listener serves every execute of this request, the first load, pull-to-refresh and
        // load-more alike, so it reads mIsRefresh to tell them apart.
        mRequest.setOnEventListener(msg -> {

            if (mRequest == null) {
                return;
            }

            // A failed request or a null result stops the spinner and shows a failure toast, and
            // the list stays as it is; mResult still holds the last page after a failure.
            if (mRequest.mResult == null || !mRequest.responseSuccess()) {
                // Only a load-more had bumped the page in onRefresh, so only it is stepped back; a
                // refresh stays at page 1.
                if (!mIsRefresh) {
                    mParam.page--;
                }
                setRefreshStatus(false);
                ToastUI.showFailure(StringUtils.string(2131824080));
                return;
            }

            try {
                setRefreshStatus(false);
                final TOrderListColor result = mRequest.mResult;
                // The total is kept for isLoadAllOrders; result.data is mapped before setAdapter,
                // and an empty page maps to null.
                mOrdersCount = result.totalSize;
                setAdapter(converToOrderInShop(result.data));
                setEmptyView();
            } catch (Exception e) {
                LogUtils.d(TAG, e.toString());
            }
        });
        addAutoFinishTasker(mRequest);
        mRequest.execute();
    }

    private ArrayList<IepShopOrder> converToOrderInShop(List<TOrderListColor.OrderBasicVO> orders) {
        // A null or empty list returns null rather than an empty list, and that null is what
        // setAdapter then passes to the adapter.
        if (CollectionUtils.isListEmpty(orders)) {
            return null;
        }
        ArrayList<IepShopOrder> list = new ArrayList<>();
        for (TOrderListColor.OrderBasicVO order : orders) {
            IepShopOrder item = new IepShopOrder();
            item.orderId = order.orderId;
            item.status = order.status;
            item.orderStatus2 = order.statusCode;
            // orderTime and orderPrice stay at their defaults when time is empty or shouldPay is
            // null.
            if (!TextUtils.isEmpty(order.time)) {
                item.orderTime = order.time;
            }
            item.payType = order.payType;
            // Every item takes the customer pin from the arguments, not from the response;
            // onItemClick passes it on as order.pin.
            item.pin = mUserPin;
            if (order.shouldPay != null) {
                item.orderPrice = order.shouldPay.toString();
            }
            item.remark = order.orderRemark;
            item.products = getProducts(order.wareList);
            item.sendPayLabInfos = order.sendPayLabInfos;
            list.add(item);
        }
        return list;
    }

    private ArrayList<IepOrderProduct> getProducts(List<TOrderListColor.ware> wareList) {
        if (CollectionUtils.isListEmpty(wareList)) {
            return null;
        }
        ArrayList<IepOrderProduct> list = new ArrayList<>();
        for (TOrderListColor.ware ware : wareList) {
            IepOrderProduct item = new IepOrderProduct();
            item.imageUrl = ware.imgPath;
            list.add(item);
        }
        return list;
    }

    private void setEmptyView() {
        if (mHostActivity == null) {
            return;
        }
        // runOnUiThread runs at once on the UI thread and otherwise queues, and setAdapter is
        // called first from the same thread, so the count checked here already includes the new
        // data.
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null) {
                    mEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                if (mAdapter.getCount() > 0) {
                    mEmpty.setVisibility(View.GONE);
                } else {
                    mEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setAdapter(final ArrayList<IepShopOrder> data) {
        if (mHostActivity == null) {
            return;
        }
        mHostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A refresh replaces the orders and a load-more appends them; data can be null
                // when the page came back empty.
                if (mIsRefresh) {
                    mAdapter.setOrders(data);
                } else {
                    mAdapter.addOrders(data);
                }
            }
        });
    }

    private void setRefreshStatus(final boolean isRefreshing) {
        if (mPull == null) {
            return;
        }
        mPull.post(new Runnable() {
            @Override
            public void run() {
                mPull.setRefreshing(isRefreshing);
            }
        });
    }

    private boolean isLoadAllOrders() {
        if (mOrdersCount == -1) {
            return false;
        }
        if (mParam == null) {
            return false;
        }
        // Example with pageSize 20 and a total of 45: page 2 gives 40, not past 45, so more loads;
        // page 3 gives 60, so a further pull-up just stops the spinner. With a total of 40, page 2
        // gives exactly 40, so one more page is still requested.
        if (mParam.page * mParam.pageSize > mOrdersCount) {
            return true;
        }
        return false;
    }

    private void getParams() {
        if (getArguments() == null) {
            LogUtils.d(TAG, "bundle is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        Bundle bundle = getArguments();
        myPin = bundle.getString(ActivityOrderListNew.KEY_MY_PIN);
        mUserPin = bundle.getString(ActivityOrderListNew.KEY_USER_PIN);
        mUserApp = bundle.getString(ActivityOrderListNew.KEY_USER_APP);
    }

    // ****************** LifeCircle Methods **************************

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the fields from getParams are used by initView for the adapter and by
        // initRequest for the request, and initView must create mAdapter before a response reaches
        // setAdapter.
        getParams();
        initView();
        initRequest();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(2131493210, container, false);
        return mView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The empty header added in initView occupies position 0 and its item is null, so a header
        // tap returns here; for other rows getItemAtPosition skips the header offset.
        final IepShopOrder order = (IepShopOrder) parent.getItemAtPosition(position);
        if (order == null) {
            return;
        }
        UiFlavorsManager.getInstance().OpenOrderDetailPage(mHostActivity,
                    order.orderId,
                    order.pin,
                    mUserApp,
                    myPin,
                    REQUEST_CODE_SHOW_ORDER_DETAIL);
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull reloads page 1 and replaces the list; any other direction is a bottom pull,
        // which appends the next page unless every order is already loaded.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh = true;
            mParam.page = 1;
            mRequest.execute();
        } else {
            if (isLoadAllOrders()) {
                setRefreshStatus(false);
            } else {
                mIsRefresh = false;
                // Incremented before the request is sent. A failed load steps it back in the
                // request listener.
                mParam.page++;
                mRequest.execute();
            }
        }
    }

    // ****************** UI Methods **************************

    private void initView() {
        mPull = mView.findViewById(2131297753);
        mPull.setOnRefreshListener(this);
        mPull.setColorSchemeResources(2131099754);
        // BOTH lets one layout serve pull-to-refresh at the top and load-more at the bottom, split
        // by direction in onRefresh.
        mPull.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mEmpty = mView.findViewById(2131298029);
        mListView = mView.findViewById(2131300993);
        mAdapter = new OrderListAdapter(mHostActivity);
        mAdapter.setCustomerAppId(mUserApp);
        mAdapter.setMyPin(myPin);
        View header = new View(mHostActivity);
        mListView.addHeaderView(header);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
        mBackIv = mView.findViewById(2131301943);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHostActivity != null) {
                    mHostActivity.finish();
                }
            }
        });
    }

}
