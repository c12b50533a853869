/*
 * Builds the combined "all results" page of a search: for a keyword it loads matching plugins, a
 * recommendation entry, allowance entries, server search sections and local contact, chat and
 * message-category hits, then orders them into one flat item list for the view. loadAllResults
 * starts two independent pipelines: plugins filtered on a background thread go to showTips, while
 * four sources are zipped into a map keyed by integer section ids, which onNext flattens either by
 * a fixed prefix plus the caller's sortList or by map insertion order. Every source replaces an
 * error or empty completion with an empty collection, so one failing source does not block the
 * zip. trackParams and trackIndex are reset per search and grow as headed sections are emitted,
 * then go to showSuggestion. loadSuggestions is a separate call that fetches an allowance state
 * and then routes, toasts or updates a tab.
 */
package com.jm.jmsearch.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.jmsearch.SearchEventTracker;
import com.jm.jmsearch.contract.JMSearchResultAllContract;
import com.jm.jmsearch.entity.SearchRecommendEntity;
import com.jm.jmsearch.entity.SearchWordItem;
import com.jm.jmsearch.entity.SearchMoreItem;
import com.jm.jmsearch.help.SearchItemBuilder;
import com.jm.jmsearch.help.SearchUiHelper;
import com.jm.jmsearch.model.ResultAllModel;
import com.jm.jmsearch.protocolbuf.AllowancesBuf.AllowancesData;
import com.jm.jmsearch.protocolbuf.AllowancesBuf.AllowancesStateResp;
import com.jm.jmsearch.protocolbuf.AllowancesBuf.MatchAllowancesResp;
import com.jm.jmsearch.protocolbuf.AllowancesBuf.RouterMessage;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.DDSearchResultEntity;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.JmPlugin;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.search.NewGlobalSearchBuf.GlobalSearchInfo;
import com.obdanor.search.NewGlobalSearchBuf.GlobalSearchResp;
import com.obdanor.search.NewGlobalSearchBuf.SearchTemplate;
import com.obdanor.search.NewGlobalSearchBuf.SearchTypeInfo;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.ProtocolMessage;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.utils.CollectionUtils2;

import datarepository.AllowancesRepository;
import datarepository.DDSearchRepository;
import datarepository.SearchRecommendRepository;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * trackParams and trackIndex are shared per-search state; they are written only in callbacks
 * observed on the main thread and are reset at the start of each loadAllResults call.
 */
public class JMSearchResultAllPresenter extends BasePresenter<ResultAllModel, JMSearchResultAllContract.ResultAllView> implements JMSearchResultAllContract.Presenter {
    /**
     * Page size passed to the server search; loadGlobalSearch pairs it with the fixed page number
     * 1.
     */
    int pageSize = 2;
    //现默认应用分类
    int defaultType = 1;
    // 上报 tabs 参数
    String trackParams = "";

    /**
     * Per-section count codes, one "N_" token per headed section as built by buildTrackIndex;
     * reset together with trackParams at the start of each search.
     */
    String trackIndex = "";

    /**
     * Cleared at the start of each search; the map step in loadAllResults declares its own local
     * list with the same name.
     */
    private List<InformationMultipleItem> items = new ArrayList<>();

    public JMSearchResultAllPresenter(JMSearchResultAllContract.ResultAllView view) {
        super(view);
    }

    @Override
    protected ResultAllModel createModel() {
        return new ResultAllModel();
    }

    /**
     * Runs one search. The plugin pipeline is subscribed before the keyword check, so it runs even
     * when the keyword is null or empty, while the zipped section pipeline is skipped in that
     * case. isAllResult controls whether the recommendation and allowance sections are merged in;
     * sortList, when non-empty, decides which other sections appear and in what order.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadAllResults(Context context, int fromPage, String keyword, String messageContactKeyword, ArrayList<Integer> sortList, boolean isAllResult, String searchActionId, String pageId) {

        // Reset the shared state first: later callbacks of this call append to both tracking
        // strings, so values from the previous search would otherwise be carried into this one's
        // report.
        items.clear();
        trackParams = "";
        trackIndex = "";

        // The plugin branch filters on an io thread and delivers on the main thread through the
        // view's bindDestroy; its result goes to showTips independently of the zipped sections
        // below.
        pluginsObservable
                .map(new Function<List<SearchDateEntity>, Map<Integer, List<SearchDateEntity>>>() {
                    @Override
                    public Map<Integer, List<SearchDateEntity>> apply(@NonNull List<SearchDateEntity> searchDateEntities) throws Exception {
                        // Wraps the keyword-filtered plugins in a map under defaultType, the only
                        // key the consumer below reads.
                        Map<Integer, List<SearchDateEntity>> resultMap = new HashMap<>();
                        List<SearchDateEntity> items = SearchUiHelper.filterByKeyword(searchDateEntities, keyword);
                        resultMap.put(defaultType, items);
                        return resultMap;
                    }
                })
                .subscribeOn(Schedulers.io())
                // 给下游更新UI, 要切换回主线程
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((JMSearchResultAllContract.ResultAllView) view).bindDestroy())
                .subscribe(new Consumer<Map<Integer, List<SearchDateEntity>>>() {
                    @Override
                    public void accept(Map<Integer, List<SearchDateEntity>> plugins) throws Exception {
                        ArrayList<String> msg = new ArrayList<>();
                        List<SearchDateEntity> resultPlugins = new ArrayList<>();
                        // Only the defaultType entry is collected; a null list for that key
                        // contributes nothing.
                        for (Integer key : plugins.keySet()) {
                            List<SearchDateEntity> plugin = plugins.get(key);
                            if (key == defaultType) {
                                if (plugin != null) {
                                    resultPlugins.addAll(plugin);
                                } else {
                                    resultPlugins.addAll(new ArrayList<>());
                                }
                            }
                        }
                        // With at least one plugin, trackParams is assigned (not appended) the app
                        // label from a string resource plus "_", and buildTrackIndex appends to
                        // the current trackIndex; from the reset empty value, 3 plugins give "2_"
                        // and 1 plugin gives "1_".
                        if (!resultPlugins.isEmpty()) {
                            trackParams = context.getString(2131824373) + "_";
                            trackIndex = buildTrackIndex(resultPlugins.size());
                        }
                        ((JMSearchResultAllContract.ResultAllView) view).showTips(keyword, msg, resultPlugins);
                    }
                });


        // Without a keyword only the plugin result is shown and none of the four zipped sources is
        // requested. The zip below emits once each source has emitted; because every source falls
        // back to an empty map, a source that errors or completes empty still lets the combined
        // result through.
        if (null == keyword || keyword.isEmpty()) {
            return;
        }
        // 每行的类别：[搜索更多与索引，item 数据]
        Observable.zip(
                loadSearchRecommend(keyword),
                loadAllowances(keyword),
                loadGlobalSearch(context, fromPage, keyword, messageContactKeyword, searchActionId, pageId),
                loadLocalSearchResults(context, keyword, messageContactKeyword)
                        .observeOn(Schedulers.io()),
                new Function4<LinkedHashMap<Integer, List<InformationMultipleItem>>, LinkedHashMap<Integer, List<InformationMultipleItem>>, LinkedHashMap<SearchTypeInfo, List<InformationMultipleItem>>,
                        LinkedHashMap<Integer, List<InformationMultipleItem>>, LinkedHashMap<Integer, List<InformationMultipleItem>>>() {
                    // Merges the four maps into one LinkedHashMap whose insertion order is the
                    // fallback display order: recommendation (key 30 or 31) and allowances (29)
                    // when isAllResult, then the local sections, then each server section under
                    // its numeric type. A later put with an existing key replaces the earlier list
                    // but keeps that key's original position.
                    @NonNull
                    @Override
                    public LinkedHashMap<Integer, List<InformationMultipleItem>> apply(@NonNull LinkedHashMap<Integer, List<InformationMultipleItem>> searchRecommend,
                                                                                       @NonNull LinkedHashMap<Integer, List<InformationMultipleItem>> allowances,
                                                                                       @NonNull LinkedHashMap<SearchTypeInfo, List<InformationMultipleItem>> globalSearch,
                                                                                       @NonNull LinkedHashMap<Integer, List<InformationMultipleItem>> messages) throws Exception {
                        LinkedHashMap<Integer, List<InformationMultipleItem>> result = new LinkedHashMap<>();

                        if (isAllResult) {
                            result.putAll(searchRecommend);
                            result.putAll(allowances);
                        }
                        result.putAll(messages);
                        //global
                        for (Map.Entry<SearchTypeInfo, List<InformationMultipleItem>> entry : globalSearch.entrySet()) {
                            SearchTypeInfo key = entry.getKey();
                            List<InformationMultipleItem> value = entry.getValue();
                            // Non-empty server lists get a header at index 0 built from the
                            // section's type name and id; empty lists are still stored, without a
                            // header, and later contribute nothing.
                            if (CollectionUtils2.isListNotEmpty(value)){
                                value.add(0, createTypeHeader(key, keyword));
                            }
                            result.put(key.getType(), value);
                        }

                        return result;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(((JMSearchResultAllContract.ResultAllView) view).bindDestroy())
                .subscribe(new Observer<Map<Integer, List<InformationMultipleItem>>>() {

                    // Flattens the section map into the list the view renders. With a sortList,
                    // sections 30, 31, 29 and 14 come first in that fixed order, then sections
                    // follow the order of ids in sortList; without one, every section is taken in
                    // map order except the single local sections.
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onNext(@NonNull Map<Integer, List<InformationMultipleItem>> result) {
                        List<InformationMultipleItem> searchEntities = new ArrayList<>();

                        if (CollectionUtils2.isListNotEmpty(sortList)) {
                            // 先加入固定的类目
                            appendSectionItems(result, searchEntities, new int[]{30, 31, 29, 14});

                            // 按 sortList 的顺序加入其余类目
                            for (int i = 0; i < sortList.size(); i++) {
                                // Each sortList id selects the matching key among the non-empty
                                // sections; a section whose key is absent from sortList is never
                                // shown in this branch, and an id of 0 selects nothing. Example:
                                // sortList [13, 5] with non-empty keys 30, 13, 5 and 23 yields 30,
                                // then 13, then 5, and 23 is left out.
                                Integer cacheSort = sortList.get(i);
                                for (Integer category : result.keySet()) {
                                    List<InformationMultipleItem> list = result.get(category);
                                    if (CollectionUtils2.isListNotEmpty(list)) {
                                        if (sortList.contains(category)) {
                                            if (cacheSort != 0) {
                                                if (cacheSort.equals(category)) {
                                                    try {
                                                        // A leading SearchMoreItem marks a headed section:
                                                        // its text is appended to trackParams and the item
                                                        // count without the header feeds buildTrackIndex. A
                                                        // failure here is only reported as a tracking event,
                                                        // and the section is still added below.
                                                        Object categoryTypeItem = list.get(0);
                                                        if (categoryTypeItem instanceof SearchMoreItem) {
                                                            trackParams = trackParams.concat(((SearchMoreItem) categoryTypeItem).getText() + "_");
                                                            trackIndex = buildTrackIndex(list.size()-1);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        SearchEventTracker.reportSearchEvent("maidian_params_exception", "JMSearchResultAllPresenter", "-1", e.getMessage());
                                                    }
                                                    searchEntities.addAll(list);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // trackParams and trackIndex are not extended in this branch; only the
                            // plugin consumer writes them.
                            for (Map.Entry<Integer, List<InformationMultipleItem>> entry : result.entrySet()) {
                                Integer key = entry.getKey();
                                // The single local sections are already part of the combined list under 13.
                                if (key == 23 || key == 24 || key == 21) {
                                    continue;
                                }
                                searchEntities.addAll(entry.getValue());
                            }
                        }

                        // An empty flattened list, for example when every source fell back to an
                        // empty map, shows the empty state; otherwise the tracking strings reach
                        // the view before the items.
                        if (CollectionUtils2.isListNotEmpty(searchEntities)) {

                            ((JMSearchResultAllContract.ResultAllView) view).showSuggestion(trackParams, trackIndex);
                            ((JMSearchResultAllContract.ResultAllView) view).showInfoItems(searchEntities);

                        } else {
                            ((JMSearchResultAllContract.ResultAllView) view).showEmptyList("");

                        }
                    }

                    // Sub-code 1002 is reported as a network failure; any other throwable is
                    // shown as an error.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The sources swap their own failures for empty maps, so errors reaching
                        // this handler arise after those fallbacks, such as from the merge
                        // function.
                        if (e instanceof TcpFailException) {
                            ProtocolMessage resp = ((TcpFailException) e).getResp();
                            if (resp.subCode == 1002) {
                                ((JMSearchResultAllContract.ResultAllView) view).onNetErro();
                            } else {
                                ((JMSearchResultAllContract.ResultAllView) view).showError(resp.message);
                            }
                        } else {
                            ((JMSearchResultAllContract.ResultAllView) view).showError(e.getMessage());
                        }
                    }

                    // Nothing happens on completion; the view was already updated in onNext.
                    @Override
                    public void onComplete() {

                    }

                    // The Disposable is not kept; the subscription's lifetime is tied to the view
                    // through bindDestroy.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    /**
     * Appends the given sections to result in the order of categorys, skipping keys that are
     * missing or map to an empty list, and adds a tracking token for each section headed by a
     * SearchMoreItem. Example: categorys {30, 31, 29, 14} with only 29 non-empty appends just the
     * allowance list, with no token since its first item is not a SearchMoreItem.
     */
    private void appendSectionItems(@NonNull Map<Integer, List<InformationMultipleItem>> src, List<InformationMultipleItem> result, int[] categorys){
        for (int category : categorys) {
            if (src.containsKey(category)) {
                List<InformationMultipleItem> items = src.get(category);
                if (CollectionUtils2.isListNotEmpty(items)){
                    try {
                        Object categoryTypeItem = items.get(0);

                        if (categoryTypeItem instanceof SearchMoreItem) {
                            trackParams = trackParams.concat(((SearchMoreItem) categoryTypeItem).getText() + "_");
                            trackIndex = buildTrackIndex(items.size()-1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SearchEventTracker.reportSearchEvent("maidian_params_exception", "JMSearchResultAllPresenter", "-1", e.getMessage());
                    }
                    // Added outside the try, so a tracking failure never drops the section's
                    // items.
                    result.addAll(items);
                }
            }
        }
    }

    /**
     * Builds the header shown above a server section. It has the same shape as the local "消息"
     * header: item type 20, the keyword, the "更多" label, and the section id stored in the count
     * field instead of an item count.
     */
    private SearchMoreItem createTypeHeader(SearchTypeInfo rawTypeItem, String keyword) {
        SearchMoreItem moreItem = new SearchMoreItem();
        moreItem.setItemType(20);
        String header = rawTypeItem.getTypeName();
        int type = rawTypeItem.getType();
        moreItem.setText(header);
        moreItem.setKeyword(keyword);
        moreItem.setMoreString("更多");
        moreItem.setCount(type);
        return moreItem;
    }

    /**
     * Returns trackIndex with one more token appended; counts of 2 or more are capped to "2_", so
     * from "1_" a count of 5 gives "1_2_" and a count of 0 gives "1_0_". The field itself is not
     * changed here, so callers must assign the result back.
     */
    private String buildTrackIndex(int items){
        if (items >= 2){
            return trackIndex.concat("2_");
        }
        return trackIndex.concat(items + "_");
    }

    /**
     * 获取ＯＡ应用列表
     */
    final Observable<List<SearchDateEntity>> pluginsObservable = model.getPlugins()
            .map(new Function<List<JmPlugin>, List<SearchDateEntity>>() {
                // Converts each plugin into a list entry with item type 22 that keeps the source
                // plugin object. This field is initialized after the superclass constructor
                // returns, so model must be set by then; the steps after this map turn an empty or
                // failing plugin load into an empty list.
                @Override
                public List<SearchDateEntity> apply(List<JmPlugin> jmPlugins) throws Exception {
                    List<SearchDateEntity> plugins = new ArrayList<>();
                    SearchDateEntity plugin;
                    for (JmPlugin jmPlugin : jmPlugins) {
                        plugin = new SearchDateEntity();
                        plugin.setItemType(22);
                        plugin.setName(jmPlugin.getServiceName());
                        plugin.setSourceCode(jmPlugin.getServiceCode());
                        plugin.setIconUrl(jmPlugin.getIconUrl());
                        plugin.plugin = jmPlugin;
                        plugins.add(plugin);
                    }
                    return plugins;
                }
            }).defaultIfEmpty(new ArrayList<SearchDateEntity>())
            .onErrorReturnItem(new ArrayList<SearchDateEntity>())
            .observeOn(Schedulers.io());

    /**
     * 本地联系人、聊天记录与消息分类的搜索结果
     */
    @SuppressLint("CheckResult")
    private Observable<LinkedHashMap<Integer, List<InformationMultipleItem>>> loadLocalSearchResults(Context context, String keyword, String messageContactKeyword) {

        // Contacts, chats and message categories each fall back to an empty list, so an empty or
        // failing source still supplies an empty list to the zip below.
        Observable<List<DDSearchResultEntity>> ddContactsObservable = DDSearchRepository.
                searchContacts(context, keyword)
                .defaultIfEmpty(new ArrayList<DDSearchResultEntity>())
                .onErrorReturnItem(new ArrayList<DDSearchResultEntity>())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 错误由 g4 的默认值处理
                    }
                })
                .observeOn(Schedulers.io());


        Observable<List<DDSearchResultEntity>> ddMsgObservable = DDSearchRepository.
                searchChats(context, keyword)
                .defaultIfEmpty(new ArrayList<DDSearchResultEntity>())
                .onErrorReturnItem(new ArrayList<DDSearchResultEntity>())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 错误由 g4 的默认值处理
                    }
                })
                .observeOn(Schedulers.io());


        Observable<List<SearchDateEntity>> applyObservable = DDSearchRepository
                .getMessageCategoryList()
                .defaultIfEmpty(new ArrayList<SearchDateEntity>())
                .onErrorReturnItem(new ArrayList<SearchDateEntity>())
                .observeOn(Schedulers.io());


        // Builds the local sections. Each source is converted, filtered by keyword and capped by
        // addSectionItems, which also stores the capped section under 23, 24 or 21; the headed
        // lists are then concatenated under key 13 behind one "消息" header. A failure in this
        // function yields an empty map.
        return Observable.zip(ddContactsObservable, ddMsgObservable, applyObservable,
                new Function3<List<DDSearchResultEntity>, List<DDSearchResultEntity>, List<SearchDateEntity>, LinkedHashMap<Integer, List<InformationMultipleItem>>>() {
                    @Override
                    public @NonNull
                    LinkedHashMap<Integer, List<InformationMultipleItem>> apply(@NonNull List<DDSearchResultEntity> contacts,
                                                                                @NonNull List<DDSearchResultEntity> chats,
                                                                                @NonNull List<SearchDateEntity> messages) throws Exception {
                        LinkedHashMap<Integer, List<InformationMultipleItem>> result = new LinkedHashMap<>();
                        // A messageContactKeyword of "1" suppresses every local section, including
                        // key 13.
                        if (messageContactKeyword.equals(String.valueOf(1))) {
                            return result;
                        }
                        List<InformationMultipleItem> datas = new ArrayList<>();
                        List<InformationMultipleItem> finalDateEntities = new ArrayList<>();
                        // Header of the combined local section, carrying 13 in its count field the
                        // way server headers carry their type id.
                        SearchMoreItem searchTypeInfo = new SearchMoreItem();
                        searchTypeInfo.setItemType(20);
                        String structure = "消息";
                        searchTypeInfo.setText(structure);
                        searchTypeInfo.setKeyword(keyword);
                        searchTypeInfo.setMoreString("更多");
                        searchTypeInfo.setCount(13);
                        finalDateEntities.add(searchTypeInfo);

                        // Contacts become item type 23 with source type "14"; name and avatar are
                        // copied only when present, and the raw entity is kept as the item's
                        // object.
                        for (DDSearchResultEntity dataDto : contacts) {
                            SearchDateEntity searchDateEntity = new SearchDateEntity();
                            if (dataDto.getShowName() != null) {
                                searchDateEntity.setName(dataDto.getShowName());
                            }
                            if (dataDto.getAvatar() != null) {
                                searchDateEntity.setIconUrl(dataDto.getAvatar());
                            }
                            searchDateEntity.setObject(dataDto);
                            searchDateEntity.setSourceType("14");
                            searchDateEntity.setItemType(23);
                            datas.add(searchDateEntity);
                        }

                        List<InformationMultipleItem> filtered = SearchUiHelper.filterByKeyword(datas, keyword);

                        // The scratch list datas is reused for chats and message categories, so it
                        // is emptied after each filter pass.
                        datas.clear();


                        // A copy is passed because addSectionItems clears the list it receives.
                        List<InformationMultipleItem> list = new ArrayList<>(filtered);
                        // Example: 3 matching contacts give [header, c1, c2], stored under 23 and
                        // appended here; 1 match gives [header, c1]; no match stores nothing and
                        // appends nothing.
                        List<InformationMultipleItem> app = addSectionItems(result, 23, list);
                        if (CollectionUtils2.isListNotEmpty(app)) {
                            finalDateEntities.addAll(app);//展示两个并加抬头
                        }

                        for (DDSearchResultEntity dataDto : chats) {
                            SearchDateEntity searchDateEntity = new SearchDateEntity();
                            if (dataDto.getShowName() != null) {
                                searchDateEntity.setName(dataDto.getShowName());
                            }
                            if (dataDto.getMsgContent() != null) {
                                searchDateEntity.setDescription(dataDto.getMsgContent());
                            }
                            if (dataDto.getAvatar() != null) {
                                searchDateEntity.setIconUrl(dataDto.getAvatar());
                            }
                            // Each chat item carries a one-element list holding its own entity,
                            // plus that entity's message count.
                            List<DDSearchResultEntity> chatsList = new ArrayList<>();
                            chatsList.add(dataDto);
                            if (CollectionUtils2.isListNotEmpty(chatsList)) {
                                searchDateEntity.setDDChatsList(chatsList);
                            }

                            searchDateEntity.setObject(dataDto);
                            searchDateEntity.setSourceType("14");
                            searchDateEntity.setItemType(24);
                            searchDateEntity.setCount(dataDto.getMsgCount());
                            datas.add(searchDateEntity);
                        }

                        List<InformationMultipleItem> filteredChats = SearchUiHelper.filterByKeyword(datas, keyword);

                        datas.clear();

                        List<InformationMultipleItem> listChats = new ArrayList<>(filteredChats);
                        List<InformationMultipleItem> chatsApp = addSectionItems(result, 24, listChats);
                        if (CollectionUtils2.isListNotEmpty(chatsApp)) {
                            finalDateEntities.addAll(chatsApp);//展示两个并加抬头
                        }


                        // Message-category entities are reused directly, with their item type and
                        // source type overwritten, so the objects from getMessageCategoryList
                        // change in place.
                        for (int i = 0; i < messages.size(); i++) {
                            SearchDateEntity searchDateEntity = messages.get(i);
                            searchDateEntity.setItemType(21);
                            searchDateEntity.setSourceType(String.valueOf(13));
                            datas.add(searchDateEntity);
                        }

                        List<InformationMultipleItem> filteredMessages = SearchUiHelper.filterByKeyword(datas, keyword);

                        datas.clear();

                        List<InformationMultipleItem> listMsg = new ArrayList<>(filteredMessages);

                        List<InformationMultipleItem> msgApp = addSectionItems(result, 21, listMsg);
                        if (CollectionUtils2.isListNotEmpty(msgApp)) {
                            finalDateEntities.addAll(msgApp);//展示两个并加抬头
                        }


                        // A combined list holding only the "消息" header means there was no local
                        // hit, so it is emptied and key 13 adds nothing to the page. Example: 3
                        // contacts, 1 chat and no categories give 1 + 3 + 2 = 6 items.
                        if (finalDateEntities.size() <= 1) {
                            finalDateEntities.clear();
                        }

                        // Key 13 is inserted after any 23, 24 and 21 entries, so it follows them
                        // in map order.
                        result.put(13, finalDateEntities);

                        return result;
                    }
                })
                .defaultIfEmpty(new LinkedHashMap<Integer, List<InformationMultipleItem>>())
                .onErrorReturnItem(new LinkedHashMap<Integer, List<InformationMultipleItem>>())
                .observeOn(Schedulers.io());
    }

    /**
     * Caps one local section for the all-results page and stores it in result under key. Empty
     * input returns an empty list and stores nothing; otherwise the items get key as their item
     * type, a titled header from createSectionHeader goes first, and at most two items follow. The
     * caller's list is cleared either way, and the returned list is the same object stored in the
     * map.
     */
    private List<InformationMultipleItem> addSectionItems(LinkedHashMap<Integer, List<InformationMultipleItem>> result, int key, List<InformationMultipleItem> list) {
        if (list.size() <= 0) {
            return new ArrayList<>();
        }

        setItemTypes(list, key);

        if (list.size() >= 2) {
            InformationMultipleItem sectionTitle = createSectionHeader(key);
            List<InformationMultipleItem> appMessages = new ArrayList<>();

            // Only the first two items are kept; for example 5 items give [header, i0, i1] and the
            // other three are dropped.
            for (int i = 0; i < 2; i++) {
                appMessages.add(list.get(i));
            }
            appMessages.add(0,sectionTitle);

            result.put(key, appMessages);
            list.clear();
            return appMessages;
        } else {

            list.add(0, createSectionHeader(key));
            List<InformationMultipleItem> addList = new ArrayList<>(list);
            result.put(key, addList);
            list.clear();


            return addList;

        }
    }

    /**
     * Turns the recommendation response into a single-entry map whose only item is the response
     * object itself, after pushing its atmosphere info to the view and stamping it with the
     * keyword. The key is 31 when question data is present and 30 otherwise; either key puts the
     * entry at the front of the page when it is included.
     */
    private LinkedHashMap<Integer, List<InformationMultipleItem>> buildRecommendMap(String keyword, SearchRecommendEntity bean) throws Exception {
        view.showAtmosphere(bean.getAtmosphereInfo());
        List<InformationMultipleItem> appList = new ArrayList<>();

        LinkedHashMap<Integer, List<InformationMultipleItem>> datasMap = new LinkedHashMap<>();
        bean.setKeyWord(keyword);

        SearchRecommendEntity filterBean = bean;
        appList.add(filterBean);
        if (filterBean.getQuestionDataList() != null && filterBean.getQuestionDataList().size() > 0) {
            datasMap.put(31, appList);
        } else {
            datasMap.put(30, appList);
        }
        return datasMap;
    }

    /**
     * Recommendation failures clear the atmosphere on the view; the stream itself then falls back
     * to an empty map.
     */
    private void onRecommendError(Throwable throwable) throws Exception {
        view.showAtmosphere(null);
    }

    /**
     * doOnError sits before onErrorReturnItem, so it still sees failures from the request and from
     * buildRecommendMap before they are replaced by an empty map.
     */
    private Observable<LinkedHashMap<Integer, List<InformationMultipleItem>>> loadSearchRecommend(String keyword) {
        return SearchRecommendRepository
                .getSearchRecommend(keyword)
                .map(bean -> buildRecommendMap(keyword, bean))
                .doOnError(e -> onRecommendError(e))
                .defaultIfEmpty(new LinkedHashMap<Integer, List<InformationMultipleItem>>())
                .onErrorReturnItem(new LinkedHashMap<Integer, List<InformationMultipleItem>>())
                .observeOn(Schedulers.io());


    }

    /**
     * Requests page 1 of the server search with pageSize and maps the response to sections keyed
     * by SearchTypeInfo in response order. The conversion runs after the response is observed on
     * the main thread and passed through bindDestroy; an empty or failed request yields an empty
     * map.
     */
    private Observable<LinkedHashMap<SearchTypeInfo, List<InformationMultipleItem>>> loadGlobalSearch(Context context, int fromPage, String keyword, String messageContactKeyword, String searchActionId, String pageId) {
        return model.getGlobalSearch(fromPage, keyword, messageContactKeyword, 1, pageSize, searchActionId, pageId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((JMSearchResultAllContract.ResultAllView) view).bindDestroy())
                .map(new Function<GlobalSearchResp, LinkedHashMap<SearchTypeInfo, List<InformationMultipleItem>>>() {
                    @NonNull
                    @Override
                    public LinkedHashMap<SearchTypeInfo, List<InformationMultipleItem>> apply(@NonNull GlobalSearchResp resp) throws Exception {
                        // Only a response with code 1 and at least one info produces sections;
                        // anything else becomes an empty map.
                        if (resp.getCode() == 1 && resp.getInfosCount() > 0) {
                            List<GlobalSearchInfo> globalResults = resp.getInfosList();
                            if (CollectionUtils2.isListNotEmpty(globalResults)) {
                                LinkedHashMap<SearchTypeInfo, List<InformationMultipleItem>> datasMap = new LinkedHashMap<>();
                                for (GlobalSearchInfo info : globalResults) {
                                    List<InformationMultipleItem> items = new ArrayList<>();
                                    SearchTypeInfo rawTypeItem = info.getTypeInfo();
                                    // An info with no templates still gets an entry with an empty
                                    // list, so its type reaches the merge but shows nothing;
                                    // templates for which createItem returns null are dropped.
                                    if (info.getTemplateCount() > 0) {
                                        List<SearchTemplate> rawItems = info.getTemplateList();
                                        if (CollectionUtils2.isListNotEmpty(rawItems)) {
                                            for (SearchTemplate template : rawItems) {
                                                InformationMultipleItem item = SearchItemBuilder.createItem(context, keyword, template, info);
                                                if (item != null) {
                                                    items.add(item);
                                                }
                                            }
                                        }
                                    }
                                    datasMap.put(rawTypeItem, items);
                                }
                                return datasMap;
                            }
                        }
                        return new LinkedHashMap<>();
                    }
                })
                .defaultIfEmpty(new LinkedHashMap<SearchTypeInfo, List<InformationMultipleItem>>())
                .onErrorReturnItem(new LinkedHashMap<SearchTypeInfo, List<InformationMultipleItem>>())
                .observeOn(Schedulers.io());
    }

    /**
     * Sets every entry's item type to category, replacing whatever type the entry had before.
     */
    private void setItemTypes(List<InformationMultipleItem> items, int category) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setItemType(category);
        }
    }

    /**
     * Builds the titled divider of a capped local section with item type 27; keys other than 23,
     * 21 and 24 get no title.
     */
    @NotNull
    private InformationMultipleItem createSectionHeader(int key) {
        InformationMultipleItem sectionTitle = new InformationMultipleItem();
        sectionTitle.setItemType(27);
        switch (key){
            case 23://联系人
                sectionTitle.setTitle("联系人");
                break;

            case 21:
                sectionTitle.setTitle("消息");
                break;

            case 24://聊天记录
                sectionTitle.setTitle("聊天记录");
                break;
        }
        return sectionTitle;
    }

    /**
     * 加载申请状态
     */
    private Observable<LinkedHashMap<Integer, List<InformationMultipleItem>>> loadAllowances(String orderName) {
        // Maps allowance matches for the keyword to SearchWordItem entries under key 29, in
        // response order. The key is present even when there are no matches, and that empty list
        // then adds nothing to the page; a failed or empty request yields an empty map instead.
        return AllowancesRepository.matchAllowances(orderName).map(new Function<MatchAllowancesResp, LinkedHashMap<Integer, List<InformationMultipleItem>>>() {
            @Override
            public LinkedHashMap<Integer, List<InformationMultipleItem>> apply(@NonNull MatchAllowancesResp resp) throws Exception {
                LinkedHashMap<Integer, List<InformationMultipleItem>> datasMap = new LinkedHashMap<>();

                List<AllowancesData> datas = resp.getAllowancesDataListList();


                List<InformationMultipleItem> items = new ArrayList<>();
                SearchWordItem item;
                if (datas != null && datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        AllowancesData data = datas.get(i);
                        item = new SearchWordItem();
                        RouterMessage router = data.getRouter();
                        String api = router.getApi();
                        String param = router.getParam();
                        item.setAPI(api);
                        item.setParam(param);
                        item.setResourcesId(data.getAllowancesId());
                        item.setTitle(data.getTitle());
                        item.setUrl(data.getIcon());
                        // Note the field mapping: icon goes into url, description into image,
                        // state code into count and business id into hint.
                        item.setImage(data.getDes());
                        item.setSubtitle(data.getMsg());
                        item.setExtra(data.getStateStr());
                        item.setCount(data.getStateCode());
                        item.setHint(data.getBusinessId());
                        item.setKeyWord(orderName);
                        items.add(item);
                    }
                }
                datasMap.put(29, items);
                return datasMap;
            }
        }).defaultIfEmpty(new LinkedHashMap<Integer, List<InformationMultipleItem>>())
                .onErrorReturnItem(new LinkedHashMap<Integer, List<InformationMultipleItem>>())
                .observeOn(Schedulers.io());

    }

    /**
     * 获取申请状态和跳转连接
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadSuggestions(Context context, String businessId, final String orderName) {
        // Fetches the allowance state for businessId and acts on it on the main thread, bound to
        // the view through bindDestroy. Code 1 dispatches on the state; any other code shows the
        // response's desc in an icon toast.
        AllowancesRepository.getAllowancesState(businessId, orderName)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((JMSearchResultAllContract.ResultAllView) view).bindDestroy())
                .subscribe(new Consumer<AllowancesStateResp>() {
                    @Override
                    public void accept(AllowancesStateResp resp) throws Exception {
                        int code = resp.getCode();
                        if (code == 1) {
                            int allowanceState = resp.getAllowancesState();
                            String allwanceResult = resp.getAllowancesDesc();
                            boolean canOrder = resp.getCanOrder();
                            RouterMessage router = resp.getRouter();
                            String api = router.getApi();
                            String param = router.getParam();
                            String toast = resp.getToast();
                            // States 1 to 3 end with showTab to update the entry for businessId;
                            // every other state only shows the server's toast text.
                            switch (allowanceState) {
                                // State 1 opens the route only when ordering is allowed and an api
                                // is present; without permission it shows a fixed notice telling
                                // the user to ask the main account for ordering permission.
                                case 1:
                                    if (canOrder) {
                                        if (!TextUtils.isEmpty(api)) {
                                            MutualRouter.openWithParam(context, api, param);
                                        }
                                    } else {
                                        String remainder = "您还没有应用订购权限哦，请和主账号申请订购权限";
                                        ToastUtils2.show(context, remainder);
                                    }

                                    ((JMSearchResultAllContract.ResultAllView) view).showTab(businessId, allowanceState, allwanceResult);
                                    break;

                                // State 2 opens the route whenever an api is present, without
                                // checking canOrder.
                                case 2:
                                    if (!TextUtils.isEmpty(api)) {
                                        MutualRouter.openWithParam(context, api, param);
                                    }
                                    ((JMSearchResultAllContract.ResultAllView) view).showTab(businessId, allowanceState, allwanceResult);
                                    break;
                                case 3:
                                    ((JMSearchResultAllContract.ResultAllView) view).showTab(businessId, allowanceState, allwanceResult);
                                    break;
                                default:
                                    ToastUtils2.showIconToast(JmAppProxy.mInstance.getApplication(), 2131232868, toast);
                                    break;
                            }
                        } else {
                            String toast = resp.getDesc();
                            ToastUtils2.showIconToast(JmAppProxy.mInstance.getApplication(), 2131232868, toast);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Sub-code 1002 is reported as a network failure and other TCP failures
                        // show their message in an icon toast; any other throwable ends here with
                        // no feedback.
                        if (throwable instanceof TcpFailException) {
                            ProtocolMessage resp = ((TcpFailException) throwable).getResp();
                            if (resp.subCode == 1002) {
                                ((JMSearchResultAllContract.ResultAllView) view).onNetErro();
                            } else {
                                ToastUtils2.showIconToast(JmAppProxy.mInstance.getApplication(), 2131232868, resp.message);
                            }


                        }
                    }
                });
    }
}
