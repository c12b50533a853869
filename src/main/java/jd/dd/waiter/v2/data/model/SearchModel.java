/*
 * Runs searches through a server channel and through repositories. Chat, group and colleague
 * searches store a listener in mListenerMap under a command name and send a parameter map on the
 * channel. onResponseReady then routes each response to the listener stored under its command.
 * Contact search goes straight to SearchRepo, and network contact search goes to UiFlavorsManager.
 * init must come first, because until then the listener map is null and the channel searches fail
 * on put. release closes the channel and drops all listeners.
 */
package jd.dd.waiter.v2.data.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.model.SearchResultPojo;
import jd.dd.repository.PinMappingRepo;
import jd.dd.repository.SearchRepo;
import jd.dd.repository.VendorInfoRepo;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.server.Channel;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.Server;

import kotlinx.coroutines.CoroutineScope;

public class SearchModel implements SearchContact.Model, Response.IResponseListener {
    /**
     * Each command name is used both as the channel command and as the listener map key.
     */
    private static final String SEARCH_CHAT_LIST = "search-chat-list";
    private static final String SEARCH_COLLEAGUE_LIST = "search-colleague-list";
    private static final String SEARCH_GROUP_LIST = "search-group-list";
    private static final String TAG = "SearchModel";
    /**
     * Opened once per instance; a later init with another channel name keeps the existing channel.
     */
    private Channel mChannel = null;
    private ConcurrentHashMap<String, SearchContact.Model.OnSearchListener> mListenerMap = null;

    private void initChannel(Context context, String channelName) {
        if (this.mChannel == null) {
            // Registering this object as a listener makes channel responses arrive in
            // onResponseReady.
            this.mChannel = Server.getInstance().openChannel(channelName, context);
            this.mChannel.addListener(this);
        }
    }

    /**
     * Returns true for invalid input. The query is checked before myID, so an empty query logs
     * only the first error.
     */
    private boolean isInvalid(String query, String myID) {
        if (TextUtils.isEmpty(query)) {
            LogUtils.e(TAG, "ERROR:参数不全，keyword 为null");
            return true;
        } else if (TextUtils.isEmpty(myID)) {
            LogUtils.e(TAG, "ERROR:参数不全，myPin 为null");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires mListenerMap to be set, that is, after init and before release. A response with no
     * stored listener or a null result is dropped. The result must be a map with a String under
     * "keyword" and a List under "list".
     */
    private void notifyListener(String command, Response response) {
        SearchContact.Model.OnSearchListener listener = this.mListenerMap.get(command);
        if (listener == null) {
            return;
        }
        ConcurrentHashMap<String, Object> safeMap = (ConcurrentHashMap) response.getActualResult();
        if (safeMap == null) {
            return;
        }
        listener.onCompleted((String) safeMap.get("keyword"), (List) safeMap.get("list"));
    }

    private void releaseChannel() {
        if (this.mChannel == null) {
            return;
        }
        this.mChannel.close();
        this.mChannel = null;
    }

    /**
     * With no open channel, nothing is sent and no response will come.
     */
    private void sendByChannel(String command, ConcurrentHashMap<String, Object> params) {
        if (this.mChannel == null) {
            return;
        }
        this.mChannel.send(command, params);
    }

    /**
     * Safe to call repeatedly; it creates the map and the channel only when they are missing.
     */
    public void init(Context context, String channelName) {
        if (this.mListenerMap == null) {
            this.mListenerMap = new SafeHashMap();
        }
        initChannel(context, channelName);
    }

    /**
     * Responses for any other command are ignored.
     */
    public void onResponseReady(Response response) {
        Command command = response.command;
        if (Command.equals(command, SEARCH_GROUP_LIST)) {
            notifyListener(SEARCH_GROUP_LIST, response);
        } else if (Command.equals(command, SEARCH_COLLEAGUE_LIST)) {
            notifyListener(SEARCH_COLLEAGUE_LIST, response);
        } else if (Command.equals(command, SEARCH_CHAT_LIST)) {
            notifyListener(SEARCH_CHAT_LIST, response);
        }
    }

    public void release() {
        releaseChannel();
        if (this.mListenerMap != null) {
            this.mListenerMap.clear();
            this.mListenerMap = null;
        }
    }

    /**
     * An empty query or a null listener returns without sending anything or storing a listener.
     */
    public void searchChat(CoroutineScope scope, Context context, String mSelfPin, String query, int limit, SearchContact.Model.OnSearchListener listener) {
        if (!TextUtils.isEmpty(query)) {
            if (listener != null) {
                // The results are enriched in two steps before the caller sees them: vendor names
                // are filled in first, then real pins and shop names. Only then is the original
                // listener called, with the same list.
                SearchContact.Model.OnSearchListener wrapperListener = (keyword, it) -> {
                    VendorInfoRepo.queryAndUpdateVendorName(scope, mSelfPin, it, SearchResultPojo::getVenderId, SearchResultPojo::setVendorName,
                            () -> {
                                PinMappingRepo.queryAndUpdateRealPin(scope, mSelfPin, it,
                                        SearchResultPojo::getContactsApp, SearchResultPojo::getContactsPin,
                                        SearchResultPojo::setRealPin, SearchResultPojo::setRealShopName,
                                        () -> listener.onCompleted(keyword, it));
                            });
                };
                // Each search replaces the listener stored under this command, so a response to an
                // earlier chat search goes to the newest listener.
                this.mListenerMap.put(SEARCH_CHAT_LIST, wrapperListener);
                ConcurrentHashMap<String, Object> safeMap = new SafeHashMap();
                safeMap.put("keyword", query);
                safeMap.put("limit", Integer.valueOf(limit));
                // The coroutine scope travels with the request, in addition to being used by the
                // wrapper.
                safeMap.put("scope", scope);
                sendByChannel(SEARCH_CHAT_LIST, safeMap);
            }
        }
    }

    /**
     * Bypasses the channel and the listener map; SearchRepo calls back directly with the results.
     */
    public void searchContacts(CoroutineScope scope, Context context, String selfPin, boolean isVendor, String query, int limit, SearchContact.Model.OnSearchListener listener) {
        if (!TextUtils.isEmpty(query)) {
            if (listener != null) {
                SearchRepo.INSTANCE.searchContact(scope, selfPin, isVendor, query, limit, (list) -> {
                    // The results are copied into a new ArrayList. The lambda returns null because
                    // the Kotlin callback returns Unit.
                    listener.onCompleted(query, new java.util.ArrayList<>(list));
                    return null;
                });
            }
        }
    }

    /**
     * Uses the same store-then-send pattern as searchChat but without enrichment, so the listener
     * gets the response list as it arrives.
     */
    public void searchGroups(Context context, String selfPin, String query, int limit, SearchContact.Model.OnSearchListener listener) {
        if (!TextUtils.isEmpty(query)) {
            if (listener != null) {
                this.mListenerMap.put(SEARCH_GROUP_LIST, listener);
                ConcurrentHashMap<String, Object> safeMap = new SafeHashMap();
                safeMap.put("keyword", query);
                safeMap.put("limit", Integer.valueOf(limit));
                sendByChannel(SEARCH_GROUP_LIST, safeMap);
            }
        }
    }

    public void searchNetContacts(String myID, String query) {
        // Returns silently on an empty query or id. No result comes back through a listener here.
        if (isInvalid(query, myID)) {
            return;
        }
        UiFlavorsManager.getInstance().searchNetContacts(myID, query);
    }

    public void searchWorkmates(Context context, String selfPin, String query, int limit, SearchContact.Model.OnSearchListener listener) {
        if (!TextUtils.isEmpty(query)) {
            if (listener != null) {
                // Replaces any earlier colleague listener, as in the other channel searches.
                this.mListenerMap.put(SEARCH_COLLEAGUE_LIST, listener);
                ConcurrentHashMap<String, Object> safeMap = new SafeHashMap();
                safeMap.put("keyword", query);
                safeMap.put("onlineStatus", Integer.valueOf(limit));
                sendByChannel(SEARCH_COLLEAGUE_LIST, safeMap);
            }
        }
    }
}
