/*
 * Provides a contact search screen that queries local and network sources at once and merges the
 * two result sets into one list. Pressing the keyboard search action starts a background local
 * search (work id 0, answered in onTaskFinish) and sends a network search, either the new search
 * request or the universe search depending on the current environment. Whichever half answers
 * first only sets its flag; the second half merges both lists into the adapter and then requests
 * cards and online status for the shown entries. Card, status and broadcast replies patch entries
 * in place and then rewrite them to the contact database through a restarted loader. A 10 second
 * handler timeout clears the list if no search reply cancels it, and pick mode turns an item tap
 * into a transfer notice instead of opening a chat.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jd.dd.config.ConfigCenter;
import jd.dd.config.env.ThEnv;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_search;
import jd.dd.network.tcp.protocol.down.down_search_new;
import jd.dd.network.tcp.protocol.down.down_search_universe;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ContactDbHelper;
import jd.dd.waiter.ui.adapter.OrganizationSearchListAdapter;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.task.CommonTask;
import jd.dd.waiter.ui.widget.LetterNavBarView;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.util.ViewUtils;

import me.evvedor.navigationbar.NavigationBar;

/**
 * 搜索
 */
public class ActivityOrganizationSearch extends DDBaseImmersiveActivity implements
        LoaderManager.LoaderCallbacks<Object>, TextWatcher, View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        BaseWorkTask.BaseWorkInterface,
        LetterNavBarView.OnTouchingLetterChangedListener {
    /**
     * Read in onContentChanged into mIsPickMode; when true, tapping a result sends a transfer
     * notice instead of opening a chat.
     */
    public static final String EXTRA_PICK_MODE = "PickMode"; // 转接
    /**
     * Batch size for card and status requests; with 23 listed entries, card requests cover
     * positions 0-9, 10-19 and 20-22.
     */
    private static final int PAGE_LIMIT = 10;

    /**
     * Loader id used by saveUsers; restarting the same id replaces any earlier save.
     */
    private static final int LOADER_SAVE_USER_LIST = 1;

    private InputMethodManager mInputManager;

    private EditText mEditText;
    private View mSearchDelete;
    private View mEmptyView;
    private ListView mListView;
    private OrganizationSearchListAdapter mAdapter;

    /**
     * Set only by the search action and the clear button; toggleEmptyView uses it so the empty
     * view appears only after a non-empty search.
     */
    private String mKeywords;
    /**
     * Holds only the search timeout runnable; every search reply and onDestroy remove all its
     * callbacks.
     */
    private Handler mDelayHandler;

    private boolean mIsPickMode;

    /**
     * Runs the local search off the main thread; results arrive in onTaskFinish with workId 0.
     */
    private CommonTask mSeachTask = null;
    /**
     * Replaced by the local task result on each search and kept until the network half arrives.
     */
    private ArrayList<OrganizationSearchListAdapter.EntitySearch> localSearchList = new ArrayList<OrganizationSearchListAdapter.EntitySearch>();
    /**
     * Filled by either network reply type; search_new replies are converted into this shape first.
     */
    private List<down_search_universe.BodyBean.MatesBean> networdSearchList = new ArrayList<down_search_universe.BodyBean.MatesBean>();
    //是否加载了数据
    private boolean isLoadLocalSearchData = false;
    /**
     * Together with isLoadLocalSearchData this forms a join of the two halves: the first finished
     * half sets its own flag, and the second sees the other flag set, merges and resets both to
     * false.
     */
    private boolean isLoadNetworkSearchData = false;


    /**
     * Builds the launch intent; pickMode is stored under EXTRA_PICK_MODE and read back in
     * onContentChanged.
     */
    public static Intent createIntent(Context context, boolean pickMode) {
        Intent intent = new Intent(context, ActivityOrganizationSearch.class);
        intent.putExtra(EXTRA_PICK_MODE, pickMode);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the start of onCreate for startup tracing, keyed by this class's fully qualified
        // name.
        StartUpTrace.recordActivityOnCreateStart("jd.dd.waiter.ui.ActivityOrganizationSearch");
        super.onCreate(savedInstanceState);

        mDelayHandler = new Handler();
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // setContentView calls onContentChanged, which builds mAdapter and mListView, so initViews
        // can rely on both existing.
        setContentView(R.layout.dd_activity_organization_search);

        initViews();
        // Created once; this activity is both the task's context and its BaseWorkInterface
        // callback target.
        if (mSeachTask == null) {
            mSeachTask = new CommonTask(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending timeout so onTimeout cannot run against a destroyed activity.
        mDelayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        NavigationBar navigationBar = getNavigationBar();

        navigationBar.setDisplayOptions(2);
        navigationBar.setCustomLayoutResource(R.layout.dd_title_recentchating_search);
        // The title view inside the custom navigation layout acts as the exit control handled in
        // onClick.
        findViewById(R.id.txt_title).setOnClickListener(this);

        mEditText = (EditText) findViewById(R.id.input);
        mEditText.setHint(R.string.hint_search_contact);
        // The activity is its own text watcher, editor action listener and touch listener for the
        // input field.
        mEditText.addTextChangedListener(this);
        mEditText.setOnEditorActionListener(this);
        mEditText.setOnTouchListener(this);

        mSearchDelete = findViewById(R.id.clear);
        mSearchDelete.setOnClickListener(this);

        mEmptyView = findViewById(R.id.empty);

        // At this point mKeywords is null, so both the empty view and the list start hidden.
        toggleEmptyView();

        // Posting to the decor view with a 200 ms delay defers focus and the soft keyboard until
        // the window has been laid out.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditText.requestFocus();
                mEditText.setFocusableInTouchMode(true);
                // 弹出键盘
                mInputManager.showSoftInput(mEditText, 0);
            }
        }, 200);
    }

    /**
     * Shows at most one of the two views; keywords null gives both hidden, keywords "ab" with 3
     * rows shows the list, keywords "ab" with 0 rows shows the empty view.
     */
    private void toggleEmptyView() {
        boolean keywords = TextUtils.isEmpty(mKeywords);
        boolean listEmpty = (mAdapter != null && !keywords && mAdapter.getData().size() != 0) ? false
                : true;

        ViewUtils.setViewVisible(mEmptyView, (!keywords && listEmpty) ? true : false);
        ViewUtils.setViewVisible(mListView, listEmpty ? false : true);
    }

    /**
     * Runs 10 s after a search unless a search reply removes it first; it hides the dialog and
     * empties the list.
     */
    private void onTimeout() {
        dismissRequestDialog();
        mAdapter.removeAll();
        toggleEmptyView();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Read here because onContentChanged runs inside setContentView, before initViews and
        // before any search can start.
        mIsPickMode = getIntent().getBooleanExtra(EXTRA_PICK_MODE, false);

        // setup list view and it's adapter
        mAdapter = new OrganizationSearchListAdapter(this);
        // The adapter is created just above, so it exists as soon as setContentView has returned.
        mListView = (ListView) findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
    }


    /*
        * 更新用户信息
        */
    private void updateUserInfo() {
        // Requests cards only for entries with a pin but no nickname; the get_card branch of
        // onServiceReceivedPacket fills avatar and nickname from the reply.
        if (mAdapter == null) {
            return;
        }
        ArrayList<OrganizationSearchListAdapter.EntitySearch> dataList = mAdapter.getData();

        if (dataList == null || dataList.size() == 0) {
            return;
        }

        int size = dataList.size();
        // Number of PAGE_LIMIT slices, rounded up: 23 entries give ceil(2.3) = 3 slices.
        int times = (int) Math.ceil(size * 1.0f / PAGE_LIMIT);
        for (int i = 0; i < times; i++) {
            // 通知服务查询用户信息
            ArrayList<get_card.Body> bodys = new ArrayList<get_card.Body>(dataList.size());

            // Walks one slice; the j < size bound stops the last slice early, e.g. 20-22 for 23
            // entries.
            for (int j = i * PAGE_LIMIT; j < (i + 1) * PAGE_LIMIT && j < size; j++) {
                OrganizationSearchListAdapter.EntitySearch userTip = dataList.get(j);
                if (!TextUtils.isEmpty(userTip.pin) && TextUtils.isEmpty(userTip.nickname)) {
                    get_card.Body body = new get_card.Body();

                    String tmpApp = userTip.app;
                    // An empty app falls back to TcpConstant.CLIENT_APP, the same default used for
                    // status queries.
                    if (TextUtils.isEmpty(tmpApp)) {
                        body.app = TcpConstant.CLIENT_APP;
                    } else {
                        body.app = tmpApp;
                    }

                    body.pin = userTip.pin;
                    bodys.add(body);
                }
            }

            // One sendGetCard call is made per slice.
            ServiceManager.getInstance().sendGetCard(bodys);
        }
    }

    /**
     * Uses cached presence from AppConfig when present and otherwise subscribes in batches; 25
     * uncached entries are sent as 10, 10 and a final 5.
     */
    private void updateUserStatus() {
        if (mAdapter == null) {
            return;
        }
        ArrayList<OrganizationSearchListAdapter.EntitySearch> dataList = mAdapter.getData();
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        ArrayList<status_sub.Body> bodys = new ArrayList<status_sub.Body>(PAGE_LIMIT);
        for (final OrganizationSearchListAdapter.EntitySearch user : dataList) {
            if (user == null) {
                continue;
            }
            // 这些类型不查询在线状态
            if (user.type == 10 || user.type == 12 || user.type == 20 || user.type == 22) {
                continue;
            }
            String app = user.app;
            // The presence key is built with the same default app that the subscription request
            // below uses.
            LocalStatus status = AppConfig.getInst().getPresenceInfo(CommonUtil.formatAppPin(user.pin, TextUtils.isEmpty(app) ? TcpConstant.CLIENT_APP : app));
            if (status == null) {
                // 不存在，通知服务查询
                status_sub.Body body = new status_sub.Body();
                if (TextUtils.isEmpty(app)) {
                    body.app = TcpConstant.CLIENT_APP;
                } else {
                    body.app = app;
                }
                body.uid = user.pin;
                bodys.add(body);

                // Sends each batch once it reaches PAGE_LIMIT, then reuses the list for the next
                // batch.
                if (PAGE_LIMIT == bodys.size()) {
                    // 通知服务查询在线状态
                    ServiceManager.getInstance().sendStatusSub(AppConfig.getInst().getUid(), bodys);
                    bodys.clear();
                }
            } else {
                // A cached status is copied straight into the entry, with no request sent.
                user.status = status.status;
            }
        }

        // Sends the remaining partial batch left after the loop.
        if (!bodys.isEmpty()) {
            // 通知服务查询在线状态
            ServiceManager.getInstance().sendStatusSub(AppConfig.getInst().getUid(), bodys);
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Uses only the first character of s, so s must not be empty; -1 means no section, and the
        // found position is shifted by one before selecting.
        if (mAdapter != null) {
            int scrollToPosition = mAdapter.getPositionForSection(s.charAt(0));
            if (scrollToPosition != -1) {
                mListView.setSelection(scrollToPosition + 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Hides the keyboard before finishing so it does not stay over the previous screen.
        if (id == R.id.txt_title) {
            // 隐藏输入法
            InputMethodUtils.hideImm(this, mEditText);
            finish();
        } else if (id == R.id.clear) {
            // Setting empty text also fires afterTextChanged, which hides the clear button.
            mEditText.setText("");
            mKeywords = "";

            // 光标置可见
            mEditText.setCursorVisible(true);
            // 弹出键盘
            mInputManager.showSoftInput(mEditText, 0);

            // Empties the list; with mKeywords now empty toggleEmptyView hides both views.
            mAdapter.removeAll();
            toggleEmptyView();
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        super.onServiceReceivedPacket(message);

        // Every search reply type dismisses the dialog and cancels the pending timeout before
        // handling its body.
        if ("search".equals(message.type)) {// 搜索
            dismissRequestDialog();
            mDelayHandler.removeCallbacksAndMessages(null);
            down_search searchPack = (down_search) message;
            if (searchPack.body != null) {
                // This reply type fills the adapter directly without the local/network join; if
                // the input was cleared in the meantime, null is passed so the list empties.
                mAdapter.setData(TextUtils.isEmpty(mEditText.getText()) ? null : searchPack.body, mIsPickMode);
                toggleEmptyView();
                updateUserInfo();
                updateUserStatus();
            }
        } else if ("search_universe".equals(message.type)) {// 网络宇宙搜索
            dismissRequestDialog();
            mDelayHandler.removeCallbacksAndMessages(null);
            down_search_universe searchPack = (down_search_universe) message;
            if (searchPack.body != null && searchPack.body.mates != null) {
                networdSearchList = searchPack.body.mates;
                //判断本地搜索数据是否加载完毕，否则不做刷新，因为放在对象集合里面，每次对象都会更新之前的数据
                if (isLoadLocalSearchData) {
                    mAdapter.setSearchUniverseData(TextUtils.isEmpty(mEditText.getText()) ? null : networdSearchList,
                            TextUtils.isEmpty(mEditText.getText()) ? null : localSearchList, mIsPickMode);
                    if (mEditText.getText() != null) {
                        mAdapter.setKeyText(mEditText.getText().toString());
                    }
                    commonDealAfterLoadData();
                    // Both flags are reset so the next search starts a fresh join.
                    isLoadNetworkSearchData = false;
                    isLoadLocalSearchData = false;
                } else {
                    isLoadNetworkSearchData = true;
                }
            }
        } else if ("search_new".equals(message.type)) {// 网络宇宙搜索 新搜索接口
            dismissRequestDialog();
            mDelayHandler.removeCallbacksAndMessages(null);
            down_search_new searchPack = (down_search_new) message;
            if (searchPack.body != null && searchPack.body.workmates != null) {
                // Converted to the universe bean shape so one adapter method can handle both
                // network reply types.
                networdSearchList = searchResultFormat(searchPack.body.workmates);
                //判断本地搜索数据是否加载完毕，否则不做刷新，因为放在对象集合里面，每次对象都会更新之前的数据
                if (isLoadLocalSearchData) {
                    mAdapter.setSearchUniverseData(TextUtils.isEmpty(mEditText.getText()) ? null : networdSearchList,
                            TextUtils.isEmpty(mEditText.getText()) ? null : localSearchList, mIsPickMode);
                    if (mEditText.getText() != null) {
                        mAdapter.setKeyText(mEditText.getText().toString());
                    }
                    commonDealAfterLoadData();
                    isLoadNetworkSearchData = false;
                    isLoadLocalSearchData = false;
                } else {
                    isLoadNetworkSearchData = true;
                }
            }
        } else if ("status_sub".equals(message.type)) {
            // Matches entries to replies by pin, ignoring case; only ec == 1 with non-empty inf is
            // parsed, and a non-numeric inf leaves the old status.
            down_status_sub statusSub = (down_status_sub) message;
            if (mAdapter == null || statusSub.body == null) {
                return;
            }
            ArrayList<down_status_sub.status_sub_item> infos = statusSub.body;
            ArrayList<OrganizationSearchListAdapter.EntitySearch> entitySearches = mAdapter.getData();
            if (entitySearches == null) {
                return;
            }
            for (OrganizationSearchListAdapter.EntitySearch entitySearch : entitySearches) {
                for (down_status_sub.status_sub_item info : infos) {
                    if (!TextUtils.isEmpty(entitySearch.pin) && entitySearch.pin.equalsIgnoreCase(info.uid)) {
                        if (1 == info.ec && !TextUtils.isEmpty(info.inf)) {
                            try {
                                entitySearch.status = Integer.parseInt(info.inf);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            // Persists the updated statuses through the loader.
            saveUsers();
        } else if ("broadcast".equals(message.type)) {
            // A broadcast carries a single pin, so the loop stops after the first matching entry.
            broadcast pack = (broadcast) message;
            broadcast.Body statusDownBody = pack.body;
            if (mAdapter == null || statusDownBody == null) {
                return;
            }

            ArrayList<OrganizationSearchListAdapter.EntitySearch> entitySearches = mAdapter.getData();
            if (entitySearches == null) {
                return;
            }

            for (OrganizationSearchListAdapter.EntitySearch entitySearch : entitySearches) {
                if (TextUtils.isEmpty(entitySearch.pin)) {
                    continue;
                }
                if (entitySearch.pin.equalsIgnoreCase(statusDownBody.pin) && 1 == statusDownBody.ec && !TextUtils.isEmpty(statusDownBody.inf)) {
                    try {
                        entitySearch.status = Integer.parseInt(statusDownBody.inf);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            // The list refreshes and saves even when no entry matched.
            mAdapter.notifyDataSetChanged();
            saveUsers();

            /*
            * 用户名片
            */
        } else if ("get_card".equals(message.type)) {
            // Avatar is always overwritten for a matching pin; nickname only when the reply's
            // nickname is non-empty and LogicHelper.isEEUser(info.app) is false.
            down_get_card getCardPack = (down_get_card) message;
            ArrayList<OrganizationSearchListAdapter.EntitySearch> entityList = mAdapter.getData();
            if (getCardPack != null && getCardPack.body != null && getCardPack.body.size() > 0 && entityList != null) {
                ArrayList<Info> infors = getCardPack.body;

                /*
                 * 只要匹配pin就更新用户头像和昵称
                 */
                for (OrganizationSearchListAdapter.EntitySearch eSearch : entityList) {
                    for (Info info : infors) {
                        if (!TextUtils.isEmpty(eSearch.pin) && eSearch.pin.equalsIgnoreCase(info.pin)) {
                            eSearch.avatar = info.avatar;
                            if (!TextUtils.isEmpty(info.nickname)) {
                                if (!LogicHelper.isEEUser(info.app)) {
                                    eSearch.nickname = info.nickname;
                                }
                            }
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();

                // Stores the refreshed avatars and nicknames in the contact database.
                saveUsers();
            }
            /*
            * 联网搜索失败情况判断
            */
        } else if ("failure".equals(message.type)) {
            // Only failures whose type is "search" are handled here; the server message is shown
            // when present.
            failure failurePack = (failure) message;
            failure.Body body = failurePack.body;
            if (body != null && "search".equals(body.type)) {
                dismissRequestDialog();
                if (!TextUtils.isEmpty(body.msg)) {
                    showMsg(body.msg);
                }
            }
        }
    }

    /**
     * Passes the keyword and pick mode to work id 0; the result comes back through onTaskFinish.
     */
    private void loadLocalSearchData(String keyWord) {
        mSeachTask.startWorkById(0, keyWord, mIsPickMode);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries with an empty pin or with the current user's own pin are ignored.
        OrganizationSearchListAdapter.EntitySearch su = (OrganizationSearchListAdapter.EntitySearch) parent.getItemAtPosition(position);
        if (su == null) {
            return;
        }
        if (!TextUtils.isEmpty(su.pin) && !AppConfig.getInst().getUid().equalsIgnoreCase(su.pin)) {
            // 埋点
            if (21 == su.type) {
                sendSearchResultPoint(su.ddAcount, "1", su.pin);
            } else if (11 == su.type) {
                sendSearchResultPoint(su.ddAcount, "2", su.pin);
            }

            // In pick mode all activities but the main and chat ones are closed, then the chosen
            // pin is broadcast for transfer.
            if (mIsPickMode) {
                // 转接
                DDUIHelper.finishActivitysExceptMainAndChat();
                // 通知窗口上窗口
                BCLocaLightweight.notifyTransfer(ActivityOrganizationSearch.this, su.pin);
            } else {
                if ("ee".equals(su.app)) {
                    UIHelper.showChatActivity(this, su.pin, su.app, LogicHelper.isWorkmate(su.app));
                } else {
                    UIHelper.showChatActivity(this, su.pin, su.app, LogicHelper.isWorkmate(su.app));
                }
            }
        }
    }

    /**
     * Each call discards any running save and writes the whole current list again.
     */
    private void saveUsers() {
        getSupportLoaderManager().restartLoader(LOADER_SAVE_USER_LIST, null, this);
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // Writes every entry that has a pin as a TbContactUser under the current user's uid;
        // returns false when no adapter exists.
        return new TaskLoader<>(this, new Callable<Boolean>() {

            @Override
            public Boolean call() {
                if (mAdapter == null) {
                    return false;
                }
                ArrayList<OrganizationSearchListAdapter.EntitySearch> entitySearches = mAdapter.getData();
                LogUtils.d("hello", "happen - dbhelp");
                for (OrganizationSearchListAdapter.EntitySearch entitySearch : entitySearches) {
                    if (!TextUtils.isEmpty(entitySearch.pin)) {
                        TbContactUser user = new TbContactUser();
                        user.mypin = AppConfig.getInst().getUid();
                        user.userId = entitySearch.pin;
                        user.nickname = entitySearch.nickname;
                        user.avatar = entitySearch.avatar;
                        user.status = entitySearch.status;
                        ContactDbHelper.updateUser(AppConfig.getInst().getUid(), user);
                    }
                }
                return true;
            }
        });
    }

    /**
     * The save result is not used.
     */
    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the search action starts work, yet true is returned for every action id, so the
        // editor never handles any action itself.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mKeywords = mEditText.getText().toString();


            if (!TextUtils.isEmpty(mKeywords)) {
                // 超时处理
                mDelayHandler.removeCallbacksAndMessages(null);
                // Timeout of 10000 ms; removing callbacks first keeps only one timeout pending per
                // search.
                mDelayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onTimeout();
                    }
                }, 10000);
                // 显示加载框
                showRequestDialog();
                // Both join flags reset before the two halves start, so replies from this search
                // merge only with each other.
                isLoadLocalSearchData = false;
                isLoadNetworkSearchData = false;
                // 本地数据去多线程
                loadLocalSearchData(mKeywords);
                // ThEnv 环境下走新的搜索接口获取网络宇宙数据
                if (ConfigCenter.curEnv() instanceof ThEnv) {
                    ServiceManager.getInstance().sendSearchNew(mKeywords);
                } else {
                    ServiceManager.getInstance().sendUniverseSearch(mKeywords);
                }
            } else {
                // 若输入框为空则刷新数据
                mAdapter.setSearchUniverseData(null, null, mIsPickMode);
            }

            // 光标置不可见
            mEditText.clearFocus();
            // The cursor stays hidden until the next touch on the field turns it back on in
            // onTouch.
            mEditText.setCursorVisible(false);
            // The token is null when the field is not attached to a window, in which case the
            // keyboard is left alone.
            IBinder token = mEditText.getWindowToken();

            // 隐藏键盘
            if (null != token) {
                mInputManager.hideSoftInputFromWindow(token, 0);
            }
        }

        return true;
    }

    @Override
    public void onServiceCommand(int command, Object ojb1, Object ojb2) {
        super.onServiceCommand(command, ojb1, ojb2);

        // For command 1166, ojb1 is treated as an ArrayList of LocalStatus; entries are applied
        // only in pick mode, but the list is refreshed either way.
        if (1166 == command) {
            if (mIsPickMode && ojb1 != null) {
                ArrayList<LocalStatus> statusList = (ArrayList<LocalStatus>) ojb1;
                if (statusList != null && !statusList.isEmpty()) {
                    for (LocalStatus localStatus : statusList) {
                        mAdapter.processStatusResult(localStatus);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is shown only while the field has text.
        if (s.length() > 0) {
            mSearchDelete.setVisibility(View.VISIBLE);
        } else {
            mSearchDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the field still handles the touch normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 光标置可见
            mEditText.setCursorVisible(true);
        }
        return false;
    }

    @Override
    public void onTaskFinish(int workId, ArrayList<Object> outcomes) {
        // The local half of the join; when outcomes is empty or its first element is null, neither
        // flag changes.
        if (workId == 0) {
            if (outcomes != null && outcomes.size() >= 1) {
                if (outcomes.get(0) != null) {
                    try {
                        //当网络搜索数据返回后，刷新数据源
                        localSearchList = (ArrayList<OrganizationSearchListAdapter.EntitySearch>) outcomes.get(0);
                        // The network half already arrived, so both lists are merged now;
                        // otherwise the local result waits for the network reply.
                        if (isLoadNetworkSearchData) {
                            //都加载完毕后刷新页面，完成对应的刷新逻辑
                            mAdapter.setSearchUniverseData(TextUtils.isEmpty(mEditText.getText()) ? null : networdSearchList,
                                    TextUtils.isEmpty(mEditText.getText()) ? null : localSearchList, mIsPickMode);
                            if (mEditText.getText() != null) {
                                mAdapter.setKeyText(mEditText.getText().toString());
                            }
                            commonDealAfterLoadData();
                            isLoadNetworkSearchData = false;
                            isLoadLocalSearchData = false;
                        } else {
                            //等待网络请求
                            isLoadLocalSearchData = true;
                        }
                    } catch (Exception e) {
                        //当发现状态不对的时候将状态还原
                        commonDealAfterLoadData();
                        // Any exception during the merge resets both flags so the next search
                        // starts clean.
                        isLoadNetworkSearchData = false;
                        isLoadLocalSearchData = false;
                    }
                }
            }
        }
    }

    /**
     * Builds a click event as JSON and sends it through StaticUtil.onEvent; searchType "1" maps to
     * Localo, "2" to Universe, anything else to an empty name.
     */
    private void sendSearchResultPoint(String ddAccount, String searchType, String searchPin) {
        String appName = "";
        if ("1".equals(searchType)) {
            appName = "Localo";
        } else if ("2".equals(searchType)) {
            appName = "Universe";
        }

        String pin = AppConfig.getInst().getUid();
        // Event time comes from SyncTimeHelper rather than from the device clock.
        String time = SyncTimeHelper.getInstance().currentDateSync();
        String version = "";
        // Version stays empty if the package lookup throws.
        try {
            PackageManager packageManager = this.getApplication().getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(this.getApplication().getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ignored) {

        }
        SendMsgPointParamBean.Param param = new SendMsgPointParamBean.Param();
        param.ClientType = "Android";
        param.ClientVersion = version;
        param.Pin = pin;
        param.SearchResultContent = ddAccount;
        param.SearchResultType = "User";
        param.Time = time;
        param.SearchResultPin = searchPin;
        param.SearchType = appName;

        SendMsgPointParamBean paramBean = new SendMsgPointParamBean();
        paramBean.ip = NetUtils.getIPAddress();
        paramBean.param = param;
        paramBean.EventId = "clientClickSearch";

        // Serialized with BaseGson, whose keys come from the SerializedName annotations on the
        // bean.
        StaticUtil.onEvent(this, "DongDongSearch2_SearchResult", BaseGson.instance().gson().toJson(paramBean), "DongDongSearch2");

    }

    /**
     * Shared step after a merge: update the empty view, then request cards and statuses for the
     * new rows.
     */
    private void commonDealAfterLoadData() {
        toggleEmptyView();
        updateUserInfo();
        updateUserStatus();
    }

    /**
     * Maps appid to app, username to pin and nickname to name; a null or empty input gives a new
     * empty list.
     */
    private List<down_search_universe.BodyBean.MatesBean> searchResultFormat(List<down_search_new.BodyBean.WorkmatesBean> workmates) {
        if (workmates != null && workmates.size() > 0) {
            List<down_search_universe.BodyBean.MatesBean> matesBeans = new ArrayList<down_search_universe.BodyBean.MatesBean>();
            for (down_search_new.BodyBean.WorkmatesBean workmmate : workmates) {
                down_search_universe.BodyBean.MatesBean matesBean = new down_search_universe.BodyBean.MatesBean();
                matesBean.app = workmmate.appid;
                matesBean.pin = workmmate.username;
                matesBean.name = workmmate.nickname;
                matesBeans.add(matesBean);
            }
            return matesBeans;
        }
        return new ArrayList<down_search_universe.BodyBean.MatesBean>();
    }


    /**
     * Lightweight local notifications are received but not acted on.
     */
    @Override
    public void onLocalLightweightNotify(Intent intent) {

    }

    /**
     * 搜索结果点击上传信息bean
     */
    public static class SendMsgPointParamBean {
        /**
         * ip
         */
        @Expose
        @SerializedName("ip")
        public String ip;
        /**
         * EventId
         */
        @Expose
        @SerializedName("EventId")
        public String EventId;//用于统计事件类型

        /**
         * param
         */
        @Expose
        @SerializedName("param")
        public Param param;

        /**
         * Field names equal their JSON keys; SearchType carries Localo or Universe as chosen in
         * sendSearchResultPoint.
         */
        public static class Param {
            /**
             * ClientType
             */
            @Expose
            @SerializedName("ClientType")
            public String ClientType;

            /**
             * ClientVersion
             */
            @Expose
            @SerializedName("ClientVersion")
            public String ClientVersion;

            /**
             * Pin
             */
            @Expose
            @SerializedName("Pin")
            public String Pin;

            /**
             * SearchResultContent 搜索结果内容
             */
            @Expose
            @SerializedName("SearchResultContent")
            public String SearchResultContent;

            /**
             * SearchResultType 搜索结果类型
             */
            @Expose
            @SerializedName("SearchResultType")
            public String SearchResultType;

            /**
             * Time
             */
            @Expose
            @SerializedName("Time")
            public String Time;

            /**
             * SearchResultPin
             */
            @Expose
            @SerializedName("SearchResultPin")
            public String SearchResultPin;

            /**
             * SearchType 区分本地搜索和网络搜索
             */
            @Expose
            @SerializedName("SearchType")
            public String SearchType;
        }
    }
}
