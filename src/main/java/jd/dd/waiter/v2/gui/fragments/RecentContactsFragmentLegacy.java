/*
 * Shows the current user's recent chat contacts by querying the chat-list content provider and
 * then enriching the resulting cursor in stages before handing it to the list adapter. Data flows
 * from initData's query to addVendorNameAndGoOn, then addBshopInfoAndGoOn, then
 * addViolationMaskAndGoOn, and finally into mAdapter.changeCursor. Each stage gathers keys from
 * the cursor, runs an asynchronous lookup, and on success copies the rows into a MatrixCursor with
 * extra columns. The add* helpers close the cursor they copy from, so only the newest cursor stays
 * open. Row clicks are forwarded to the address function the host installs with setAddressFunc,
 * and that function is released in onDestroy.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.AppId;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.waiter.util.CursorUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbPinMapping;
import jd.dd.database.framework.dbtable.TbVendorInfo;
import jd.dd.network.newhttp.Callback;
import jd.dd.repository.PinMappingRepo;
import jd.dd.repository.VendorInfoRepo;
import jd.dd.repository.ViolationPinRepo;
import jd.dd.utils.CollectionUtils;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.R;
import jd.dd.waiter.v2.adapters.RecentContactsAdapter;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;

public class RecentContactsFragmentLegacy extends BaseFragment {
    private static final String TAG = RecentContactsFragmentLegacy.class.getSimpleName();

    /**
     * Taken from the host activity in onCreate; used only by the query in initData.
     */
    private ContentResolver mContentResolver;

    /**
     * Read from the "myPin" argument. When it is empty, initData returns before creating the
     * adapter, so none of the later stages run.
     */
    private String mMyPin;
    private ListView mListView;
    private View mNoDataView;
    /**
     * Created in initData with no cursor. It receives the final enriched cursor, or an earlier one
     * when a stage is skipped.
     */
    private RecentContactsAdapter mAdapter;

    /**
     * 地址簿功能类
     */
    private AddressBookActivity.AddressFunction mAddressFunc;

    /**
     * vendor_name 列的名称
     */
    public static final String CURSOR_COL_VENDOR_NAME = "vendor_name";
    /**
     * bshop_real_pin 列的名称
     */
    public static final String CURSOR_COL_BSHOP_REAL_PIN = "bshop_real_pin";
    /**
     * bshop_shop_name 列的名称
     */
    public static final String CURSOR_COL_BSHOP_SHOP_NAME = "bshop_shop_name";

    /**
     * Column added by addViolationMask. It holds the integer 1 when the row should be masked and 0
     * otherwise.
     */
    public static final String CURSOR_COL_PIN_NEED_DESEN = "pin_need_desen";

    /**
     * @param pin   我的pin
     * @return  返回封装的实例
     */
    public static RecentContactsFragmentLegacy newInstance(final String pin) {
        Bundle args = new Bundle();
        // This key must match the one read in onCreate.
        args.putString("myPin", pin);
        RecentContactsFragmentLegacy fragment = new RecentContactsFragmentLegacy();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mMyPin = getArguments().getString("myPin");
        }

        LogUtils.i(TAG, "RecentContactsFragmentLegacy onCreate, myPin: " + mMyPin);
        // Calls getActivity() without a null check, so onCreate expects the fragment to be
        // attached.
        mContentResolver = getActivity().getContentResolver();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dd_fragment_recent_contacts_legacy, container, false);
        mListView = (ListView) view.findViewById(R.id.recent_contacts_list);
        mNoDataView = view.findViewById(R.id.recent_contacts_no_data);

        // Runs on every view creation, so a recreated view queries again and installs a fresh
        // adapter.
        initData();
        return view;
    }

    /**
     * 初始化列表并查询最近联系人
     */
    private void initData() {
        // With no pin, the list keeps its inflated state: no adapter is set and the no-data view
        // is not shown.
        if (TextUtils.isEmpty(mMyPin)) {
            LogUtils.w(TAG, "RecentContactsFragmentLegacy initData - myPin 为空");
            return;
        }
        // 单击回调
        mAdapter = new RecentContactsAdapter(getActivity(), null, mMyPin, false);
        // The listener reads mAddressFunc at click time, so clicks made before setAddressFunc are
        // dropped. It passes a null view and position 0.
        mAdapter.setOnItemSelectedListener((selected, tag, pin, realPin, shopName, vendorId, userType) -> {
            if (null != mAddressFunc) {
                mAddressFunc.onAddressItemClick(null, 0, selected, pin, realPin, shopName, tag, vendorId, userType);
            }
        });
        mListView.setAdapter(mAdapter);

        ContentDatabaseManager.getInstance().post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<Cursor>() {
            @Override
            public Cursor doInBackground() throws Exception {

                if (TextUtils.isEmpty(mMyPin)) {
                    LogUtils.w(TAG, "doInBackground - myPin 为空");
                    return null;
                }

                // The table URI is derived from the database owner of mMyPin, so each account
                // reads its own chat list.
                final Uri uri = DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(mMyPin));

                // Selects rows whose chat_list_pin equals my pin and whose chat_list_visible is
                // "1". They are sorted by sort flag, timestamp and message id, all descending, and
                // capped at 300 rows by the LIMIT clause appended to the sort order.
                return mContentResolver.query(
                        uri,
                        RecentContactsAdapter.PROJECTIONS,
                        "chat_list_pin" + "=?" + " AND " + "chat_list_visible" + " =? ",
                        new String[]{mMyPin, String.valueOf(1)},
                        "chat_list_sort DESC , chat_list_sort_timestamp DESC , chat_list_msg_mid DESC " + " " + "LIMIT 300 OFFSET 0 ");
            }

            @Override
            public void onSuccess(final Cursor aCursor) {
                if (mListView == null) {
                    LogUtils.e(TAG, "mListView 为空");
                    return;
                }

                // This is the only place the no-data view is made visible. A null or empty result
                // is closed here and the chain stops.
                if (aCursor == null || aCursor.getCount() <= 0) {
                    LogUtils.e(TAG, "cursor 为空");
                    if (aCursor != null) {
                        aCursor.close();
                    }
                    mNoDataView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    return;
                }

                LogUtils.i(TAG, "cursor.getCount() = " + aCursor.getCount());
                // From here on the cursor belongs to the enrichment chain, which must close or
                // hand it on.
                addVendorNameAndGoOn(aCursor);
            }
        });
    }

    /**
     * 增加vendorName字段
     */
    private void addVendorNameAndGoOn(final Cursor cursor1) {
        Set<String> vendorIdSet = new HashSet<>();
        // Rewinds before scanning. The second rewind after the loop leaves the cursor before its
        // first row for the next consumer.
        cursor1.moveToPosition(-1);
        while (cursor1.moveToNext()) {
            final String vendorId = CursorUtils.getString(cursor1, cursor1.getColumnIndex("chat_list_column_5"));
            if (TextUtils.isEmpty(vendorId)) {
                continue;
            }
            // The set removes duplicates. For example, rows with vendor ids "a", "a", "b" and ""
            // yield a request for two ids, "a" and "b".
            vendorIdSet.add(vendorId);
        }
        cursor1.moveToPosition(-1);
        // The vendor-name query receives the distinct non-empty vendor ids from
        // chat_list_column_5. If it fails, the vendor and bshop steps are skipped and the original
        // cursor goes straight to the violation step. The failure path stops and closes the
        // cursor once the fragment or its view is gone.
        VendorInfoRepo.INSTANCE.queryVendorName(null, mMyPin, new ArrayList<>(vendorIdSet), new Callback<List<TbVendorInfo>>() {
            @Override
            public void onFailure(int code, String message) {
                if (!isAdded() || getView() == null) {
                    cursor1.close();
                    return;
                }
                // The no-data view is hidden because this path is reached only with a non-empty
                // cursor.
                mListView.setVisibility(View.VISIBLE);
                mNoDataView.setVisibility(View.GONE);
                addViolationMaskAndGoOn(cursor1);
            }
            @Override
            public void onSuccess(List<TbVendorInfo> vendorInfoList) {
                LogUtils.i(TAG, "queryVendorName onSuccess: " + CollectionUtils.size(vendorInfoList));
                // When the fragment is detached, the chain stops here and cursor1 is closed.
                if (!isAdded()) {
                    cursor1.close();
                    return;
                }

                // addVendorName closes cursor1, so only cursor2 continues down the chain.
                final Cursor cursor2 = addVendorName(cursor1, vendorInfoList);
                addBshopInfoAndGoOn(cursor2);
            }
        });
    }

    /**
     * 复制游标并追加 vendor_name 列，无名称时用 vendorId 代替
     */
    private Cursor addVendorName(final Cursor cursor1, final List<TbVendorInfo> vendorInfoList) {
        // Copies every column with getString, so values arrive in the new cursor as strings. The
        // appended vendor_name comes from the lookup and falls back to the vendor id. For example,
        // id "100" with map {"100":"ShopX"} gives "ShopX", while id "200" absent from the map
        // gives "200".
        final int cursor1ColumnCount = cursor1.getColumnCount();
        final String[] cursor1ColumnNames = cursor1.getColumnNames();
        final int cursor2ColumnCount = cursor1ColumnCount + 1;
        final String[] cursor2ColumnNames = new String[cursor2ColumnCount];
        System.arraycopy(cursor1ColumnNames, 0, cursor2ColumnNames, 0, cursor1ColumnCount);

        final String[] addColumnNames = new String[]{CURSOR_COL_VENDOR_NAME};
        System.arraycopy(addColumnNames, 0, cursor2ColumnNames, cursor1ColumnCount, addColumnNames.length);

        final MatrixCursor cursor2 = new MatrixCursor(cursor2ColumnNames);

        Map<String, String> vendorNameMap = new ConcurrentHashMap<>();
        for (final TbVendorInfo vendorInfo : vendorInfoList) {
            // If two entries share a vendor id, the later one replaces the earlier one.
            vendorNameMap.put(vendorInfo.getVendorId(), vendorInfo.getVendorName());
        }

        cursor1.moveToPosition(-1);
        while (cursor1.moveToNext()) {
            final Object[] row = new Object[cursor2ColumnCount];
            for (int index = 0; index < cursor1ColumnCount; index++) {
                row[index] = cursor1.getString(index);
            }

            String vendorId = CursorUtils.getString(cursor1, cursor1.getColumnIndex("chat_list_column_5"));
            if (vendorId == null) {
                // Only a null id is replaced by one derived from chat_list_pin. An empty string
                // stays as it is and yields an empty vendor_name.
                vendorId = VenderUtils.getVenderId(CursorUtils.getString(cursor1, cursor1.getColumnIndex("chat_list_pin")));
                // The derived id is written back into the row so later readers of
                // chat_list_column_5 see it.
                row[cursor1.getColumnIndex("chat_list_column_5")] = vendorId;
            }
            String vendorName = vendorNameMap.get(vendorId);
            if (vendorName != null) {
                row[cursor1ColumnCount] = vendorName;
            } else {
                row[cursor1ColumnCount] = vendorId;
            }

            cursor2.addRow(row);
        }

        cursor1.close();
        return cursor2;
    }

    /**
     * Collects chat_list_user_pin from rows whose chat_list_use_app is a bshop customer, then
     * looks up their pin mappings in the fragment's lifecycle scope.
     */
    private void addBshopInfoAndGoOn(final Cursor cursor1) {
        Set<String> uniquePinSet = new HashSet<>();
        cursor1.moveToPosition(-1);
        while (cursor1.moveToNext()) {
            final String useApp = CursorUtils.getString(cursor1, cursor1.getColumnIndex("chat_list_use_app"));
            if (!LogicUtils.isBshopCustomer(useApp)) {
                continue;
            }
            final String uniquePin = CursorUtils.getString(cursor1, cursor1.getColumnIndex("chat_list_user_pin"));
            uniquePinSet.add(uniquePin);
        }

        PinMappingRepo.queryPinMappings(LifecycleKt.getCoroutineScope(getLifecycle()), mMyPin, new ArrayList<>(uniquePinSet), (pinMappingList) -> {
            LogUtils.i(TAG, "queryPinMappings onSuccess: " + CollectionUtils.size(pinMappingList));

            if (!isAdded()) {
                return null;
            }

            // When the mapping list is null, cursor1 is passed on unchanged, so the bshop_real_pin
            // and bshop_shop_name columns are absent downstream.
            if (pinMappingList != null) {
                Cursor cursor2 = addBshopInfo(cursor1, pinMappingList);
                mListView.setVisibility(View.VISIBLE);
                mNoDataView.setVisibility(View.GONE);
                addViolationMaskAndGoOn(cursor2);
            } else {
                mListView.setVisibility(View.VISIBLE);
                mNoDataView.setVisibility(View.GONE);
                addViolationMaskAndGoOn(cursor1);
            }
            return null;
        });
    }

    /**
     * 复制游标并追加 bshop_real_pin、bshop_shop_name 列；用户 pin 为空的行不保留
     */
    private Cursor addBshopInfo(final Cursor cursor1, final List<TbPinMapping> pinMappingList) {
        // The result can have fewer rows than the input. For example, rows with user pins "u1",
        // null and "u2", with a mapping only for "u1", give two rows. The "u1" row gets its real
        // pin and shop name, and the "u2" row gets null in both columns.
        final int cursor1ColumnCount = cursor1.getColumnCount();
        final String[] cursor1ColumnNames = cursor1.getColumnNames();
        final int cursor2ColumnCount = cursor1ColumnCount + 2;
        final String[] cursor2ColumnNames = new String[cursor2ColumnCount];
        System.arraycopy(cursor1ColumnNames, 0, cursor2ColumnNames, 0, cursor1ColumnCount);

        final String[] addColumnNames = new String[]{CURSOR_COL_BSHOP_REAL_PIN, CURSOR_COL_BSHOP_SHOP_NAME};
        System.arraycopy(addColumnNames, 0, cursor2ColumnNames, cursor1ColumnCount, addColumnNames.length);

        final MatrixCursor cursor2 = new MatrixCursor(cursor2ColumnNames);
        Map<String, TbPinMapping> pinMappingMap = new ConcurrentHashMap<>();
        for (final TbPinMapping pinMapping : pinMappingList) {
            // The map is keyed by unique pin, matching the chat_list_user_pin values collected for
            // the query.
            pinMappingMap.put(pinMapping.getUniquePin(), pinMapping);
        }

        cursor1.moveToPosition(-1);
        while (cursor1.moveToNext()) {
            final Object[] row = new Object[cursor2ColumnCount];
            for (int index = 0; index < cursor1ColumnCount; index++) {
                row[index] = cursor1.getString(index);
            }

            String pin = CursorUtils.getString(cursor1, cursor1.getColumnIndex("chat_list_user_pin"));
            if (pin == null) {
                row[cursor1ColumnCount] = null;
                row[cursor1ColumnCount + 1] = null;
            } else {
                TbPinMapping pinMapping = pinMappingMap.get(pin);

                if (pinMapping != null) {
                    row[cursor1ColumnCount] = pinMapping.getRealPin();
                    row[cursor1ColumnCount + 1] = pinMapping.getRealShopName();
                } else {
                    row[cursor1ColumnCount] = null;
                    row[cursor1ColumnCount + 1] = null;
                }

                // addRow runs only in the non-null branch, which is how rows without a user pin
                // are dropped.
                cursor2.addRow(row);
            }
        }

        cursor1.close();
        return cursor2;
    }


    /**
     * 风险客户脱敏
     */
    private void addViolationMaskAndGoOn(final Cursor cursor1) {
        // 查询风险客户状态
        if (FallbackConfig.INSTANCE.downgradeViolationPinMask()) {
            LogUtils.d(TAG, "addViolationMaskAndGoOn: downgraded, skip");
            mAdapter.changeCursor(cursor1);
            return;
        }
        List<String> customerPinList = new ArrayList<>();
        cursor1.moveToPosition(-1);
        while (cursor1.moveToNext()) {
            final String useApp = CursorUtils.getString(cursor1, cursor1.getColumnIndex("chat_list_use_app"));
            if (!AppId.ImCustomer.match(useApp)) {
                continue;
            }

            final String customerPin = CursorUtils.getString(cursor1, cursor1.getColumnIndex("chat_list_user_pin"));
            if (TextUtils.isEmpty(customerPin)) {
                // 无效Pin
                continue;
            }
            // Duplicates are removed with a list lookup. The cursor holds at most 300 rows, so the
            // cost stays small.
            if (customerPinList.contains(customerPin)) {
                continue;
            }
            customerPinList.add(customerPin);
        }
        LogUtils.d(TAG, "addViolationMaskAndGoOn: customerPins=" + customerPinList.size());
        // With no customer pins there is nothing to look up, so the cursor is shown as it is,
        // without the flag column.
        if (customerPinList.isEmpty()) {
            mAdapter.changeCursor(cursor1);
            return;
        }

        // The lookup uses the view lifecycle owner, so this stage needs the fragment's view to
        // exist when it is called.
        ViolationPinRepo.queryViolationStatusAsync(
                LifecycleKt.getCoroutineScope(getViewLifecycleOwner().getLifecycle()),
                mMyPin,
                customerPinList,
                (stringBooleanMap) -> {
                    LogUtils.i(TAG, "queryViolationStatusAsync onCompleted: " + stringBooleanMap.size());
                    // If the fragment is detached when the lookup completes, cursor1 is closed
                    // here and the adapter is left unchanged.
                    if (!isAdded()) {
                        cursor1.close();
                        return null;
                    }

                    final Cursor cursor2 = addViolationMask(cursor1, stringBooleanMap);
                    mAdapter.changeCursor(cursor2);
                    return null;
                });
    }

    /**
     * Copies each row as strings and appends the masking flag, then closes the input cursor.
     */
    private Cursor addViolationMask(final Cursor cursor1, final Map<String, Boolean> violationStatusMap) {
        final int cursor1ColumnCount = cursor1.getColumnCount();
        final String[] cursor1ColumnNames = cursor1.getColumnNames();
        // 多增加一列
        final int cursor2ColumnCount = cursor1ColumnCount + 1;
        final String[] cursor2ColumnNames = new String[cursor2ColumnCount];
        System.arraycopy(cursor1ColumnNames, 0, cursor2ColumnNames, 0, cursor1ColumnCount);

        cursor2ColumnNames[cursor1ColumnCount] = CURSOR_COL_PIN_NEED_DESEN;

        final MatrixCursor cursor2 = new MatrixCursor(cursor2ColumnNames);

        cursor1.moveToPosition(-1);
        while (cursor1.moveToNext()) {
            final Object[] row = new Object[cursor2ColumnCount];
            for (int index = 0; index < cursor1ColumnCount; index++) {
                row[index] = cursor1.getString(index);
            }

            // 判断是否需要脱敏，并追加一列标记
            final String useApp = CursorUtils.getString(cursor1, cursor1.getColumnIndex("chat_list_use_app"));
            final String pin = CursorUtils.getString(cursor1, cursor1.getColumnIndex("chat_list_user_pin"));
            // Boolean.TRUE.equals treats a missing entry as false. For example, an ImCustomer row
            // with pin "c1" and map {"c1":true} gives 1. A map without "c1", or with false, gives
            // 0, and rows from other apps always give 0.
            final int isMask = AppId.ImCustomer.match(useApp) && !TextUtils.isEmpty(pin) && Boolean.TRUE.equals(violationStatusMap.get(pin)) ? 1 : 0;
            row[cursor1ColumnCount] = isMask;
            cursor2.addRow(row);
        }

        cursor1.close();
        return cursor2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the address function when the fragment is destroyed. The field itself is not
        // cleared.
        if (null != mAddressFunc) {
            mAddressFunc.release();
        }
    }

    //---------------------------addressFunc begin
    public void setAddressFunc(AddressBookActivity.AddressFunction addressFunc) {
        // Only the reference is stored. Any previous function is replaced without being released.
        mAddressFunc = addressFunc;
    }
    //---------------------------addressFunc end
}
