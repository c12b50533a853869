/*
 * Runs three kinds of search for one account pin: chat messages, colleagues and groups. Each
 * search runs on ContentDatabaseManager's background path and sends its rows back as a new Command
 * carrying the keyword and a SearchResultPojo list. execute picks the search by command name, and
 * each search reads its inputs from a ConcurrentHashMap param. The background step checks context,
 * keyword and pin first, then queries and converts the rows. A Context must be registered through
 * addStorage before searching; until then the background step returns null without querying. Chat
 * search merges local messages, grouped per contact and vendor, with SearchSynergy results, and
 * stops early when its coroutine scope is cancelled.
 */
package jd.dd.waiter.v2.server.loader.search;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.SearchService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.dispatcher.DBCaller;
import jd.dd.dispatcher.DBOperateRunnable;
import jd.dd.dispatcher.rule.OperateType;
import jd.dd.model.SearchResultPojo;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.repository.ContactRepo;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.PerformanceStopWatch;
import jd.dd.utils.StringUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.loader.DataLoader;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class SearchDataLoader extends DataLoader {
    private static final String TAG = "SearchDataLoader";
    private static final String SEARCH_CHAT_LIST = "search-chat-list";
    private static final String SEARCH_COLLEAGUE_LIST = "search-colleague-list";
    private static final String SEARCH_GROUP_LIST = "search-group-list";

    /**
     * Application context shared by all searches; it stays null until the first addStorage call.
     */
    private Context mContext = null;

    public SearchDataLoader(String pin) {
        super(pin);
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void removeStorage(Object object) {

    }

    @Override
    public boolean addStorage(Object object) {
        // Only the first registration counts: later calls return false and keep the stored
        // context. The object passed must be a Context, or the cast throws.
        if (mContext != null) {
            return false;
        }
        mContext = ((Context) object).getApplicationContext();
        return true;
    }

    @Override
    public void execute(Command command) {
        // Command names outside these three are ignored without any reply.
        if (Command.equals(command, SEARCH_GROUP_LIST)) {
            searchGroupList(command);
        } else if (Command.equals(command, SEARCH_COLLEAGUE_LIST)) {
            searchColleagueList(command);
        } else if (Command.equals(command, SEARCH_CHAT_LIST)) {
            searchChatList(command);
        }
    }

    /**
     * The param must hold "keyword", an Integer "limit" that is present because it is unboxed to
     * int, and "scope". realSearchChat tolerates a null scope by skipping its own ensureActive
     * checks.
     */
    private void searchChatList(Command command) {
        ConcurrentHashMap map = (ConcurrentHashMap) command.param;
        String keyword = (String) map.get("keyword");
        int limit = (Integer) map.get("limit");
        CoroutineScope scope = (CoroutineScope) map.get("scope");
        searchChat(this.mContext, this.mPin, keyword, limit, scope);
    }

    /**
     * "onlineStatus" may be absent; searchWorkmates treats null as 1.
     */
    private void searchColleagueList(Command command) {
        ConcurrentHashMap map = (ConcurrentHashMap) command.param;
        String keyword = (String) map.get("keyword");
        Integer onlineStatus = (Integer) map.get("onlineStatus");
        searchWorkmates(this.mContext, this.mPin, keyword, onlineStatus);
    }

    /**
     * As with chat search, "limit" must be present because it is unboxed to int.
     */
    private void searchGroupList(Command command) {
        ConcurrentHashMap map = (ConcurrentHashMap) command.param;
        String keyword = (String) map.get("keyword");
        int limit = (Integer) map.get("limit");
        searchGroups(this.mContext, this.mPin, keyword, limit);
    }

    private void searchGroups(final Context context, final String myPin, final String keyword, final int limit) {
        // The stopwatch spans the whole request: start here, laps in the background step, complete
        // in exactly one of the failure or success callbacks.
        final PerformanceStopWatch stopWatch = new PerformanceStopWatch("搜索群组");
        stopWatch.start(forStart -> "[" + keyword + "] 开始搜索群组 - myPin: " + myPin + ", keyword: " + keyword + ", limit：" + limit);
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<SearchResultPojo>>() {
            public List<SearchResultPojo> doInBackground() throws Exception {
                // Validation runs inside the background step, so bad input costs a database-thread
                // turn but never reaches the query.
                if (SearchDataLoader.this.isInvalid(context, keyword, myPin)) {
                    return null;
                }
                List<TbGroupInfo> groups = GroupInfoService.queryGroupInfoWithLike(myPin, keyword);
                stopWatch.lap((forLap, forMeasureFinished) -> "[" + keyword + "] 搜索群组耗时：" + forMeasureFinished);
                // An empty or null query result becomes null here, not an empty list.
                List<SearchResultPojo> pojoList = SearchDataLoader.this.postProcessGroups(myPin, groups);
                stopWatch.lap((forLap, forMeasureFinished) -> "[" + keyword + "] 合并搜索结果耗时：" + forMeasureFinished);
                return pojoList;
            }

            // The failure path only logs and reports an error metric with the elapsed time; no
            // result command is sent.
            public void onOperationFailed(Exception exception) {
                super.onOperationFailed(exception);
                stopWatch.complete((forStart, forLap, forCompleted) -> {
                    KfBizMonitorHelper.monitorSearch("group", "error", myPin, keyword, limit, forCompleted.longValue());
                    return "[" + keyword + "] 搜索群组失败：" + exception.getMessage();
                });
            }

            public void onSuccess(List<SearchResultPojo> pojoList) {
                stopWatch.complete((forStart, forLap, forCompleted) -> {
                    KfBizMonitorHelper.monitorSearch("group", "completed", myPin, keyword, limit, forCompleted.longValue(), CollectionUtils.size(pojoList));
                    return "[" + keyword + "] 搜索群组结束，结果数量：" + CollectionUtils.size(pojoList) + "， 总耗时：" + forCompleted;
                });
                // The literal matches SEARCH_GROUP_LIST, so the reply uses the same name as the
                // request.
                SearchDataLoader.this.sendResult("search-group-list", keyword, pojoList);
            }
        });
    }

    /**
     * Builds one pojo per group row, keeping query order; returns null for null or empty input.
     */
    private List<SearchResultPojo> postProcessGroups(final String myPin, final List<TbGroupInfo> groups) {
        if (groups != null && groups.size() != 0) {
            List<SearchResultPojo> result = new ArrayList();
            for (TbGroupInfo group : groups) {
                SearchResultPojo pojo = (new SearchResultPojo(myPin)).fillByGroupInfo(group);
                pojo.setMyPin(myPin);
                result.add(pojo);
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Times its phases with raw timestamps measured from start, which is captured before the task
     * is posted, so the first log shows the thread-switch delay.
     */
    private void searchWorkmates(final Context context, final String myPin, final String keyword, final Integer onlineStatus) {
        LogUtils.d(TAG, "搜索同事 myPin:" + myPin + ",keyword:" + keyword);
        final long start = System.currentTimeMillis();
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<SearchResultPojo>>() {
            public List<SearchResultPojo> doInBackground() throws Exception {
                if (SearchDataLoader.this.isInvalid(context, keyword, myPin)) {
                    return null;
                } else {
                    long current = System.currentTimeMillis();
                    LogUtils.d(SearchDataLoader.TAG, "搜索同事，开始 线程切换消耗时间：" + (current - start));
                    // A missing status defaults to 1 before the service query.
                    int status = onlineStatus == null ? 1 : onlineStatus.intValue();
                    List<GroupUserRelatedEntity> list = SearchService.searchWorkmates(context, myPin, keyword, status);
                    long current2 = System.currentTimeMillis();
                    LogUtils.d(SearchDataLoader.TAG, "搜索同事，查询数据库消耗时间：" + (current2 - current));
                    // An empty or null list ends the search with a null result.
                    if (CollectionUtils.isListEmpty(list)) {
                        long current3 = System.currentTimeMillis();
                        LogUtils.d(SearchDataLoader.TAG, "搜索同事，结束 结果为空。myPin:" + myPin + ", 总耗时：" + (current3 - start));
                        return null;
                    } else {
                        // Duplicates are dropped using GroupUserRelatedEntity equality. The list
                        // is rebuilt from the HashSet, so its order follows hash iteration, not
                        // query order, and nothing sorts it afterwards.
                        Set<GroupUserRelatedEntity> set = new HashSet(list);
                        List<GroupUserRelatedEntity> tempList = new ArrayList(set);
                        List<SearchResultPojo> resultList = new ArrayList();
                        Iterator<GroupUserRelatedEntity> iterator = tempList.iterator();

                        while (iterator.hasNext()) {
                            GroupUserRelatedEntity relatedEntity = iterator.next();
                            SearchResultPojo pojo = (new SearchResultPojo(myPin)).fillByWorkmates(relatedEntity);
                            pojo.setMyPin(myPin);
                            resultList.add(pojo);
                        }

                        long current4 = System.currentTimeMillis();
                        // This interval covers the deduplication and conversion loop.
                        LogUtils.d(SearchDataLoader.TAG, "搜索同事，排序耗时：" + (current4 - current2));
                        return resultList;
                    }
                }
            }

            public void onSuccess(List<SearchResultPojo> searchResultPojos) {
                long currentTime = System.currentTimeMillis();
                LogUtils.d(SearchDataLoader.TAG, "搜索同事，结束，总耗时：" + (currentTime - start));
                SearchDataLoader.this.sendResult("search-colleague-list", keyword, searchResultPojos);
            }
        });
    }

    /**
     * Uses postAsync with the caller's coroutine scope, so cancelling that scope can end the
     * search between steps.
     */
    private void searchChat(final Context context, final String myPin, final String keyword, final int limit, final CoroutineScope scope) {
        final PerformanceStopWatch stopWatch = new PerformanceStopWatch("搜索聊天记录");
        stopWatch.start((forStart) -> "[" + keyword + "] 开始搜索聊天记录 - myPin: " + myPin + ", keyword: " + keyword);
        ContentDatabaseManager.getInstance().postAsync(myPin, scope, new DBOperateRunnable<List<SearchResultPojo>>() {
            public List<SearchResultPojo> doInBackground(DBCaller dbCaller) throws CancellationException {
                if (SearchDataLoader.this.isInvalid(context, keyword, myPin)) {
                    return null;
                }
                // ensureActive throws CancellationException when the scope is cancelled, which
                // skips the remaining steps; the checks sit before each costly step.
                this.ensureActive();
                List<SearchResultPojo> list = new ArrayList();
                // realSearchChat always returns a list, possibly empty, so addAll cannot receive
                // null.
                List<SearchResultPojo> chats = SearchDataLoader.this.realSearchChat(context, myPin, keyword, limit, dbCaller, scope, stopWatch);
                list.addAll(chats);
                this.ensureActive();
                // The synergy search runs in an UPDATE-typed transaction, while the local message
                // query uses QUERY.
                dbCaller.beginTransaction(myPin, OperateType.UPDATE);
                List<SearchResultPojo> synergy = SearchSynergy.searchChats(myPin, keyword);
                dbCaller.endTransaction();

                list.addAll(synergy);
                stopWatch.lap((forLap, forMeasureFinished) -> "[" + keyword + "] 搜协同消息：" + forMeasureFinished + "，数据数量：" + CollectionUtils.size(synergy));
                this.ensureActive();
                // The sort uses SearchResultPojo's natural ordering, so local and synergy results
                // are mixed into one sequence.
                Collections.sort(list);
                stopWatch.lap((forLap, forMeasureFinished) -> "[" + keyword + "] 排序耗时：" + forMeasureFinished);
                return list;
            }

            @Override
            public void onCancel(CancellationException cause) {
                super.onCancel(cause);
                stopWatch.complete((forStart, forLap, forCompleted) -> {
                    KfBizMonitorHelper.monitorSearch("chat", "canceled", myPin, keyword, limit, forCompleted.longValue());
                    return "搜索聊天记录[" + keyword + "] 协程被取消，搜索终止, 总耗时：" + forCompleted;
                });
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                stopWatch.complete((forStart, forLap, forCompleted) -> {
                    KfBizMonitorHelper.monitorSearch("chat", "error", myPin, keyword, limit, forCompleted.longValue());
                    return "[" + keyword + "] 搜索聊天记录失败：" + e.getMessage() + ", 总耗时：" + forCompleted;
                });

            }

            // The list here is never null, since doInBackground returns null only for invalid
            // input.
            public void onSuccess(List<SearchResultPojo> list) {
                stopWatch.complete((forStart, forLap, forCompleted) -> {
                    KfBizMonitorHelper.monitorSearch("chat", "completed", myPin, keyword, limit, forCompleted.longValue(), CollectionUtils.size(list));
                    return "[" + keyword + "] 搜索聊天记录结束，结果数量：" + CollectionUtils.size(list) + ", 总耗时：" + forCompleted;
                });
                SearchDataLoader.this.sendResult("search-chat-list", keyword, list);
            }
        });
    }

    /**
     * 真正的搜索消息代码
     */
    private List<SearchResultPojo> realSearchChat(final Context context, final String myPin, final String keyword, final int limit, DBCaller dbCaller, CoroutineScope scope, final PerformanceStopWatch stopWatch) {
        // The local message query is bracketed by a QUERY transaction on the DBCaller.
        dbCaller.beginTransaction(myPin, OperateType.QUERY);
        List<TbChatMessages> chatMessages = SearchService.searchChat(context, myPin, keyword, limit);
        dbCaller.endTransaction();
        stopWatch.lap((forLap, forMeasureFinished) -> "[" + keyword + "] 查询数据库耗时：" + forMeasureFinished + "，数据数量：" + CollectionUtils.size(chatMessages));
        List<SearchResultPojo> searchResultPojos = new ArrayList();
        // With no matching messages, the method returns an empty list and skips the contact
        // lookup.
        if (!CollectionUtils.isListEmpty(chatMessages)) {
            // Scope checks here are guarded because a null scope is allowed.
            if (scope != null) {
                CoroutineScopeKt.ensureActive(scope);
            }

            // Messages are grouped per app_pin and vendor, so one contact with two vendors yields
            // two result entries.
            Map<String, List<TbChatMessages>> chatWithPinListMap = SearchDataLoader.this.processChatResult(chatMessages);
            stopWatch.lap((forLap, forMeasureFinished) -> "[" + keyword + "] 处理查询结果，同一个人的归并到一个list中，耗时：" + forMeasureFinished + "，合并后数量：" + CollectionUtils.size(new ArrayList(chatWithPinListMap.keySet())));
            // 收集联系人 appPin 集合
            Set<String> appPins = new HashSet<>();
            // Each group's first message supplies its app_pin. The set merges pins shared across
            // vendors, so contacts are fetched only once.
            for (List<TbChatMessages> tbChatMessages : chatWithPinListMap.values()) {
                if (tbChatMessages != null && !tbChatMessages.isEmpty()) {
                    String appPin = tbChatMessages.get(0).app_pin;
                    if (StringUtils.isNotNullOrEmpty(appPin)) {
                        appPins.add(appPin);
                    }
                }
            }
            if (scope != null) {
                CoroutineScopeKt.ensureActive(scope);
            }
            // 根据pin list查询用户
            List<TbContactUser> contactUsers = ContactRepo.queryByAppPinsSync(myPin, new ArrayList<>(appPins));
            // 把查询获取的用户构建成map
            Map<String, UserEntity> usesrMap = new HashMap<>();
            // Map key is contactUserAppPin; if two rows share a pin, the later one wins.
            for (TbContactUser tbContactUser : contactUsers) {
                UserEntity userEntity = new UserEntity(myPin);
                userEntity.fillTbContactUser(tbContactUser);
                usesrMap.put(tbContactUser.contactUserAppPin, userEntity);
            }
            // 把消息和用户通过app+vendorId整合在一起
            for (List<TbChatMessages> list0 : chatWithPinListMap.values()) {
                if (list0 != null && !list0.isEmpty()) {
                    SearchResultPojo pojo = new SearchResultPojo(myPin);
                    TbChatMessages tb = list0.get(0);
                    pojo.setMyPin(myPin);
                    pojo.setContactsPin(CommonUtil.getPinFromAppPin(tb.app_pin, tb.app));
                    pojo.setMsgCount(list0.size());
                    pojo.setMsgContent(tb.content);
                    pojo.setDatetime(tb.datetime);
                    pojo.setMsgId(tb.msgid);
                    pojo.setLastMsg(tb);
                    pojo.setVenderId(tb.venderId);
                    pojo.setMsgList(new ArrayList(list0));
                    // May be null when no contact row matched the pin; it is still passed to
                    // fillByUserEntity.
                    UserEntity user = usesrMap.get(tb.app_pin);
                    pojo.fillByUserEntity(user);
                    searchResultPojos.add(pojo);
                }
            }
            stopWatch.lap((forLap, forMeasureFinished) -> "[" + keyword + "] 填充用户名，耗时：" + forMeasureFinished);
        }
        return searchResultPojos;
    }

    /**
     * Returns the datetime of the last message ChatDbHelper finds for the pin and keyword, or an
     * empty string when there is none.
     */
    private String getLastDatetime(String appPin, String keyword) {
        String result = "";
        TbChatMessages lastChat = ChatDbHelper.getLastChatMsg(appPin, keyword);
        if (lastChat != null) {
            result = lastChat.datetime;
        }
        return result;
    }

    /**
     * 处理查询的聊天结果
     */
    private Map<String, List<TbChatMessages>> processChatResult(List<TbChatMessages> chatMessagesList) {
        // Key is app_pin + "@" + venderId, and each list keeps input order. Example: rows (p1,v9),
        // (p2,v9), (p1,v9) give "p1@v9" with two rows and "p2@v9" with one. The map is a HashMap,
        // so group order is not the query order. A null venderId gives a key ending in "@null".
        Map<String, List<TbChatMessages>> chatWithPinListMap = new HashMap<>();
        for (TbChatMessages tb : chatMessagesList) {
            String key = tb.app_pin + "@" + tb.venderId;
            List tbChatMessagesList = chatWithPinListMap.get(key);
            if (tbChatMessagesList == null) {
                tbChatMessagesList = new ArrayList();
            }
            tbChatMessagesList.add(tb);
            chatWithPinListMap.put(key, tbChatMessagesList);
        }
        return chatWithPinListMap;
    }

    /**
     * 搜索参数有效性校验
     */
    private boolean isInvalid(Context context, String keyword, String myPin) {
        // Checks run in order keyword, pin, context, and only the first missing one is logged.
        if (TextUtils.isEmpty(keyword)) {
            LogUtils.e(TAG, "ERROR:参数不全，keyword 为null");
            return true;
        } else if (TextUtils.isEmpty(myPin)) {
            LogUtils.e(TAG, "ERROR:参数不全，myPin 为null");
            return true;
        } else if (context == null) {
            LogUtils.e(TAG, "ERROR:参数不全，context 为null");
            return true;
        }
        return false;
    }

    /**
     * The keyword is echoed with the list so the receiver can match a result to its query.
     */
    private void sendResult(String cmdName, String keyword, List<SearchResultPojo> resultPojoList) {
        Command command = Command.create(cmdName);
        ConcurrentHashMap<String, Object> param = new SafeHashMap<>();
        param.put("keyword", keyword);
        // The cast passes null, and every caller here supplies either null or an ArrayList.
        param.put("list", (ArrayList) resultPojoList);
        send(command, param);
    }
}
