/*
 * Shows customer orders for a date range in a list that can be pulled from the top or the bottom,
 * and lets a typed order number replace that list with search results. There are two request
 * objects, one to list orders and one to search by number. Both get the same account and token,
 * and each reports to its own callback, which fills the shared adapter and toggles the empty view.
 * refreshFromTop decides whether a list response replaces the list and the cached first page, or
 * is appended to it. Clearing the search text brings the cached page back. Android calls
 * onContentChanged after setContentView in onCreate, so all view setup happens there, ending with
 * a load of today's orders.
 */
package jd.dd.waiter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Calendar;

import jd.dd.waiter.AppSession;
import jd.dd.waiter.ErrorMessages;
import jd.dd.waiter.R;
import jd.dd.waiter.http.ProtocolHandler.ResponseCallback;
import jd.dd.waiter.http.entities.IepCustomerOrder;
import jd.dd.waiter.http.protocol.OrderListRequest;
import jd.dd.waiter.http.protocol.OrderSearchRequest;
import jd.dd.waiter.ui.adapter.OrderListAdapter;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.controller.filter.FilterListener;
import jd.dd.waiter.ui.controller.filter.FilterMenu;
import jd.dd.waiter.ui.controller.workspace.SearchBar;
import jd.dd.waiter.ui.fragment.FragmentDateControl;
import jd.dd.waiter.util.DateUtils;
import jd.dd.waiter.util.ListUtils;
import jd.dd.waiter.util.NetworkUtils;

public class ActivityOrderManage extends BaseActivity implements
		AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener,
		FilterListener, SearchBar.OnSearchListener,
		FragmentDateControl.OnDateSelectedListener {

	private SwipyRefreshLayout refreshLayout;
	private ListView listView;
	private View emptyView;
	/**
	 * True when the next list response should replace the adapter content and the cache, false
	 * when it should be appended.
	 */
	private boolean refreshFromTop;
	private SearchBar searchBar;
	private OrderListAdapter orderAdapter;
	/**
	 * Holds the orders from the last list response that replaced the list, so clearing the search
	 * can show them again without a network call.
	 */
	private ArrayList<IepCustomerOrder> cachedOrders;
	private FilterMenu filterMenu;
	private OrderListRequest orderRequest = new OrderListRequest();
	private OrderSearchRequest searchRequest = new OrderSearchRequest();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_manage);
	}

	private void initNavigationBar() {
		me.evvedor.navigationbar.NavigationBar navigationBar = getNavigationBar();
		navigationBar.c(4);
		navigationBar.getLeftItems().add(
				navigationBar.newItem(R.id.back, 0, R.drawable.ic_back, 3));

		navigationBar.getRightItems().add(
				navigationBar.newItem(R.id.filter, 0, R.drawable.icon_filter, 5));

		navigationBar.a(R.string.title_order_manage);
	}

	@Override
	public void onContentChanged() {
		// Views are only found after setContentView has installed the layout, which is why this
		// work is not done in onCreate.
		initNavigationBar();
		refreshLayout = (SwipyRefreshLayout) findViewById(R.id.pull_order_mgr);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeColors(getResources().getColor(
				R.color.tab_focus));
		refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);

		orderAdapter = new OrderListAdapter(this);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		listView.setAdapter(orderAdapter);
		emptyView = findViewById(R.id.empty);

		searchBar = new SearchBar();
		searchBar.attach((Activity) this);
		EditText searchText = searchBar.getEditText();
		searchText.setHint(R.string.hint_search_order_number);
		// The keyboard offers digits only, because the search matches order numbers.
		searchText.setInputType(InputType.TYPE_CLASS_NUMBER);
		searchBar.setOnSearchListener(this);

		orderRequest.account = searchRequest.account = AppSession.getInstance().getAccount();
		orderRequest.token = searchRequest.token = AppSession.getInstance().getToken();

		// This sets today as a starting value, and reloadOrders below overwrites both dates.
		orderRequest.startDate = orderRequest.endDate = DateUtils.dateFormat
				.format(Calendar.getInstance().getTime());

		searchRequest.setCallback(searchCallback);
		orderRequest.setCallback(orderListCallback);
		filterMenu = FilterMenu.create((Activity) this).setListener((FilterListener) this);

		// Load today's orders
		Calendar now = Calendar.getInstance();
		// The same Calendar is passed as both ends. The start is formatted before the end is moved
		// forward a day, so the range is today to tomorrow.
		reloadOrders(now, now);
	}

	@Override
	public void onDateSelected(Calendar from, Calendar to, String key) {
		orderRequest.filterKey = key;
		reloadOrders(from, to);
	}

	/**
	 * Reloads the order list for the given date range, starting from the first page.
	 */
	@Override
	public void reloadOrders(Calendar from, Calendar to) {
		// Clearing the search here means the list response is shown as the full list, not as
		// search results.
		searchBar.clearSearch();
		refreshFromTop = true;
		orderRequest.page = 1;
		orderRequest.orders = null;
		orderRequest.startDate = DateUtils.dateFormat.format(from.getTime());
		// The end date is moved one day past the chosen end. Example: picking day D to day D gives
		// the range D to D+1. This changes the caller's Calendar, and a lenient Calendar carries
		// the 31st over to the 1st of the next month.
		to.set(Calendar.DATE, to.get(Calendar.DATE) + 1);
		orderRequest.endDate = DateUtils.dateFormat.format(to.getTime());

		orderRequest.reset();
		refreshList();
		orderRequest.execute();
	}

	private void refreshList() {
		// Dismissing before showing keeps at most one progress indicator open when requests
		// overlap.
		dismissProgress();
		showProgress();
	}

	@Override
	public void onNavigationItemClick(me.evvedor.navigationbar.g item) {
		int id = item.b();
		if (id == R.id.back) {
			finish();
		} else if (id == R.id.filter) {
			filterMenu.show(item.c());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		IepCustomerOrder order = (IepCustomerOrder) parent
				.getItemAtPosition(position);
		String appType = order.app;
		if (TextUtils.isEmpty(appType)) {
			// Orders without an app type are opened with this default type.
			appType = "im.customer";
		}
		startActivity(ActivityOrderDetail.a(this, order.id, order.customer,
				appType));
	}

	private void restoreCachedOrders() {
		if (ListUtils.isNotEmpty(cachedOrders)) {
			orderAdapter.setOrders(cachedOrders);
			// The cache holds the first page, so the list request is set to page 2 to continue
			// after it.
			orderRequest.page = 2;
		}
		// The next search starts again from its first page.
		searchRequest.page = 1;
		emptyView.setVisibility(orderAdapter.getCount() != 0 ? View.INVISIBLE
				: View.VISIBLE);
	}

	@Override
	public void onFilterTextChanged(String text) {
		// Empty text ends search mode and shows the cached list again, with no request sent.
		if (TextUtils.isEmpty(text)) {
			restoreCachedOrders();
		} else {
			searchRequest.orders = null;
			searchRequest.orderNumber = text;
			refreshList();
			searchRequest.execute();
		}
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {

		// The search text decides which request the pull refreshes. A top pull restarts at page 1,
		// and a bottom pull keeps the current page.
		if (TextUtils.isEmpty(searchBar.getEditText().getText().toString())) {
			if (direction == SwipyRefreshLayoutDirection.TOP) {
				refreshFromTop = true;
				orderRequest.page = 1;
				orderRequest.reset();
				orderRequest.orders = null;
				orderRequest.execute();
			} else {
				// Marks the response to be appended to the list rather than replacing it.
				refreshFromTop = false;
				orderRequest.reset();
				orderRequest.orders = null;
				orderRequest.execute();
			}

		} else {
			if (direction == SwipyRefreshLayoutDirection.TOP) {
				searchRequest.page = 1;
				searchRequest.reset();
				searchRequest.orders = null;
				searchRequest.execute();
			} else {
				searchRequest.reset();
				searchRequest.orders = null;
				searchRequest.execute();
			}
		}
	}

	private ResponseCallback orderListCallback = new ResponseCallback() {

		@Override
		public void onResponse(Message msg) {
			// Returns before touching any view if the activity is no longer usable, because the
			// response can arrive after the screen has closed.
			if (NetworkUtils.isActivityInvalid(ActivityOrderManage.this)) {
				return;
			}
			ActivityOrderManage.this.dismissProgress();
			ActivityOrderManage.this.refreshLayout.setRefreshing(false);
			if (orderRequest.isSuccess()) {
				// Only a response to a top refresh becomes the new cache. A response with no
				// orders empties the list.
				if (orderRequest.orders != null) {
					if (refreshFromTop) {
						cachedOrders = orderRequest.orders;
						orderAdapter.setOrders(orderRequest.orders);
					} else {
						orderAdapter.appendOrders(orderRequest.orders);
					}

				} else {
					orderAdapter.setOrders(null);
				}
				emptyView.setVisibility(orderAdapter.getCount() != 0 ? View.INVISIBLE
						: View.VISIBLE);
			} else {
				String msgStr = ErrorMessages.getMessage(orderRequest);
				showError(false, msgStr);
			}
		}
	};

	private ResponseCallback searchCallback = new ResponseCallback() {

		@Override
		public void onResponse(Message msg) {
			if (NetworkUtils.isActivityInvalid(ActivityOrderManage.this)) {
				return;
			}
			ActivityOrderManage.this.dismissProgress();
			ActivityOrderManage.this.refreshLayout.setRefreshing(false);
			if (searchRequest.isSuccess()) {
				ArrayList<IepCustomerOrder> orders = searchRequest.orders;
				// Search results always replace the list and are never cached. A null or empty
				// result clears the list so the empty view shows.
				if (ListUtils.isNotEmpty(orders)) {
					orderAdapter.setOrders(orders);
				} else {
					orderAdapter.setOrders(null);
				}
				emptyView.setVisibility(orderAdapter.getCount() != 0 ? View.INVISIBLE
						: View.VISIBLE);
			} else {
				String msgStr = ErrorMessages.getMessage(searchRequest);
				showError(false, msgStr);
			}
		}
	};

}
