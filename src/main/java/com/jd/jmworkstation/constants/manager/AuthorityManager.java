package com.jd.jmworkstation.constants.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.data.entity.AccountRole;
import com.jd.jmworkstation.data.entity.AuthorityInfo;
import com.jd.jmworkstation.data.entity.PluginInfo;
import com.jd.jmworkstation.dao.PluginDao;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.data.protocolbuf.Advertising;
import com.jd.jmworkstation.data.protocolbuf.AuthorityBuf;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
import com.jd.jmworkstation.data.protocolbuf.LoginBuf;
import com.jd.jmworkstation.data.protocolbuf.MqService;
import com.jd.jmworkstation.data.protocolbuf.MttResources;
import com.jd.jmworkstation.data.protocolbuf.NpPluginBuf;
import com.jd.jmworkstation.data.protocolbuf.ReactNativeBuf;
import com.jd.jmworkstation.data.protocolbuf.SysMessageBuf;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.service.PluginActions;
import com.jd.jmworkstation.util.LoginManager;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.jd.jm.cbench.entity.SzMobileShopDataInfo;
import com.jd.jm.cbench.entity.SzMobileShopDataModule;
import com.jd.jm.workbench.model.RuteMap;
import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo;
import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo.ModulesBean;
import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo.ModulesBean.ItemsBean;
import com.jd.jmworkstation.data.protocolbuf.WorkstationUserConfigBuf;
import com.google.gson.reflect.TypeToken;
import androidx.annotation.NonNull;
import com.obdanor.login.db.PinUserCache;
import com.meltatix.protocol.http.HttpPacket;
import com.meltatix.protocol.http.HttpRequests;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * The shop's roles and rights as the older rights screens use them (absent from the tree, written
 * with the calls they make): the roles and rights known so far, the role requests (create 7004,
 * modify 7003, the shop's roles and rights 7005), the sub-account requests (the shop's sub-accounts
 * 7000, one's role and rights 7001, their change 7002, the signed-in account's own 7006), the message
 * categories (2002, kept once fetched) and their settings (reminder 2004, subscription 2007, top 2008, a
 * type's receiving 2009; the new state is the request's extra), every message marked read (2011), the
 * device's push settings (2010, the use type as the request's extra) and the
 * shop's profile and operator (1007, 1008, kept once fetched) and a forum author's posts (8009) sent
 * to the gateway; each answer
 * type's receiving 2009; the new state is the request's extra), every message marked read (2011) and the
 * shop's profile and operator (1007, 1008, kept once fetched) and a forum author's posts (8009), the
 * forum user's collected posts (8011), the posts the user replied to (8010) and collecting a post
 * or ending it (8005; the row's position is the request's extra), the forum screen's menus (8000)
 * and a React Native module's upgrade (21001) sent to the gateway; the forum's
 * user (getForumUser) is the one the forum's screens were opened with; each answer
 * reaches the open screens' handleResponse.
 */
public final class AuthorityManager {
    public static final int TYPE_SUBPIN_ROLES = 7000;
    public static final int TYPE_SUBPIN_DETAIL = 7001;
    public static final int TYPE_MODIFY_SUBPIN = 7002;
    public static final int TYPE_MODIFY_ROLE = 7003;
    public static final int TYPE_CREATE_ROLE = 7004;
    public static final int TYPE_ACCOUNT_AUTHORITY = 7005;
    public static final int TYPE_AUTHORITY_INFO = 7006;
    public static final int TYPE_MESSAGE_CATEGORIES = 2002;
    public static final int TYPE_MESSAGE_REMIND = 2004;
    public static final int TYPE_MESSAGE_SUBSCRIBE = 2007;
    public static final int TYPE_MESSAGE_TOP = 2008;
    public static final int TYPE_MESSAGE_TYPE_RECEIVE = 2009;
    public static final int TYPE_MESSAGE_READ_ALL = 2011;
    public static final int TYPE_PUSH_CONFIG = 2010;
    public static final int TYPE_PROFILE = 1007;
    public static final int TYPE_OPERATOR = 1008;
    public static final int TYPE_USER_THREADS = 8009;
    public static final int TYPE_USER_REPLY_POSTS = 8010;
    public static final int TYPE_USER_COLLECTIONS = 8011;
    public static final int TYPE_POST_COLLECT = 8005;
    public static final int TYPE_FORUM_POSTS = 8001;
    public static final int TYPE_MQ_MENUS = 8000;
    public static final int TYPE_AD_PROMOTIONS = 15001;
    public static final int TYPE_MODULE_UPGRADE = 21001;

    private static final AuthorityManager INSTANCE = new AuthorityManager();

    private final List<AccountRole> roles = new ArrayList<>();
    private final List<AuthorityInfo> authorities = new ArrayList<>();
    private volatile LoginBuf.LoginProfileResp.LoginProfileInfo profileInfo;
    private volatile LoginBuf.LoginOperatorResp.LoginOperatorInfo operatorInfo;
    private volatile List<SMessageCategory> messageCategories;
    private volatile List<Advertising.AdvertisingPromotion> adPromotions;
    private volatile JMForumBuf.User forumUser;

    private AuthorityManager() {
    }

    public static AuthorityManager getInstance() {
        return INSTANCE;
    }

    /** The answer types of refreshPlugins (a GetNpPluginInfoResp) and getPlugins(false) (a MyNpPluginInfoResp). */
    public static final int TYPE_PLUGINS = 6000;
    public static final int TYPE_MY_PLUGINS = 6002;

    private volatile List<PluginInfo> plugins = new ArrayList<>();

    /** The signed-in account's kept plugins (PluginDao), read again; getPlugins answers them from now on. */
    public List<PluginInfo> initPlugins() {
        plugins = PluginDao.getInstance().getPlugins(LoginManager.getCurrentUser(App.getContext()));
        return plugins;
    }

    /** The plugins read last by initPlugins. */
    public List<PluginInfo> getPlugins() {
        return plugins;
    }

    /** The plugins read last; unless cached, the plugin centre is asked again (answer 6002). */
    public List<PluginInfo> getPlugins(boolean cached) {
        if (!cached) {
            requestPlugins(TYPE_MY_PLUGINS);
        }
        return plugins;
    }

    /**
     * Asks the plugin centre for the signed-in account's plugins (answer 6000); they are kept in the
     * order the account sorted them (plugins new to it after the others), shown or hidden as it chose.
     */
    public void refreshPlugins() {
        requestPlugins(TYPE_PLUGINS);
    }

    private void requestPlugins(final int type) {
        final GatewayRequest request = new GatewayRequest(type, null, new JSONObject());
        Schedulers.io().scheduleDirect(() -> {
            ApiResponse<PluginActions.NodeList> answer = PluginActions.requestPlugins();
            if (answer.success() && answer.getData() != null && answer.getData().bizNodeList != null) {
                String user = LoginManager.getCurrentUser(App.getContext());
                final List<String> order = new ArrayList<>();
                List<String> hidden = new ArrayList<>();
                for (PluginInfo kept : PluginDao.getInstance().getPlugins(user)) {
                    order.add(kept.getPluginCode());
                    if (kept.isNeedHidden()) {
                        hidden.add(kept.getPluginCode());
                    }
                }
                List<PluginInfo> fresh = new ArrayList<>();
                for (PluginActions.Node node : answer.getData().bizNodeList) {
                    PluginInfo info = new PluginInfo();
                    info.setPluginCode(node.id);
                    info.setPluginName(node.name);
                    info.setCategoryName(node.categoryName);
                    info.setIconUrl(node.iconUrl);
                    info.setNeedHidden(hidden.contains(node.id));
                    fresh.add(info);
                }
                Collections.sort(fresh, (a, b) -> Integer.compare(rank(order, a), rank(order, b)));
                PluginDao.getInstance().savePlugins(user, fresh);
                request.response.code = NetResponse.CODE_OK;
                request.response.data = type == TYPE_PLUGINS ? new NpPluginBuf.GetNpPluginInfoResp(1, null)
                        : new NpPluginBuf.MyNpPluginInfoResp(1, null);
            } else {
                request.response.msg = answer.getMsg();
            }
            App.getInstance().postNetEvent(new NetEvent(type, request));
        });
    }

    /** Shows or hides the account's plugin of the code (kept at once). */
    public void setPluginVisible(String pluginCode, boolean visible) {
        String user = LoginManager.getCurrentUser(App.getContext());
        List<PluginInfo> kept = PluginDao.getInstance().getPlugins(user);
        for (PluginInfo plugin : kept) {
            if (plugin.getPluginCode() != null && plugin.getPluginCode().equals(pluginCode)) {
                plugin.setNeedHidden(!visible);
            }
        }
        PluginDao.getInstance().savePlugins(user, kept);
        plugins = kept;
    }

    /** Keeps the account's plugins in the order of the codes (the others after them). */
    public void savePluginOrder(final List<String> pluginCodes) {
        String user = LoginManager.getCurrentUser(App.getContext());
        List<PluginInfo> kept = PluginDao.getInstance().getPlugins(user);
        Collections.sort(kept, (a, b) -> Integer.compare(rank(pluginCodes, a), rank(pluginCodes, b)));
        PluginDao.getInstance().savePlugins(user, kept);
        plugins = kept;
    }

    /** The answer types of the shop data card's requests (a SzMobileShopDataQueryResp, SortResp, UpdateResp). */
    public static final int TYPE_SHOP_DATA = 14004;
    public static final int TYPE_SHOP_DATA_SORT = 14005;
    public static final int TYPE_SHOP_DATA_UPDATE = 14006;
    private static final String SHOP_DATA_API = "dsm.jm.data.szShopData.";

    /** The shop data service's answer: the modules of indicators and the page of the shop's data. */
    static final class ShopDataAnswer {
        List<SzMobileShopDataModule> modules;
        RuteMap jumpAgreement;
    }

    private volatile List<SzMobileShopDataModule> shopDataModules;
    private volatile RuteMap shopDataJump;

    /** The shop's data modules fetched last (null before); unless cached they are asked for (answer 14004). */
    public List<SzMobileShopDataModule> getShopDataModules(boolean cached) {
        if (!cached) {
            requestShopData();
        }
        return shopDataModules;
    }

    /** The page of the shop's data that the last answer named (null before). */
    public RuteMap getShopDataJump() {
        return shopDataJump;
    }

    /** The indicators of the fetched modules in their sort order. */
    public List<SzMobileShopDataInfo> getShopDataInfos() {
        List<SzMobileShopDataInfo> infos = new ArrayList<>();
        List<SzMobileShopDataModule> modules = shopDataModules;
        for (int i = 0; modules != null && i < modules.size(); i++) {
            if (modules.get(i).getInfos() != null) {
                infos.addAll(modules.get(i).getInfos());
            }
        }
        Collections.sort(infos, (a, b) -> Integer.compare(a.getSort() == null ? Integer.MAX_VALUE : a.getSort(),
                b.getSort() == null ? Integer.MAX_VALUE : b.getSort()));
        return infos;
    }

    private void requestShopData() {
        final GatewayRequest request = new GatewayRequest(TYPE_SHOP_DATA, null, new JSONObject());
        Schedulers.io().scheduleDirect(() -> {
            ApiResponse<ShopDataAnswer> answer = callShopData("getSzMobileShopData", "{}",
                    new TypeToken<ApiResponse<ShopDataAnswer>>() {
                    }.getType());
            if (answer.success() && answer.getData() != null && answer.getData().modules != null) {
                shopDataModules = answer.getData().modules;
                shopDataJump = answer.getData().jumpAgreement;
                request.response.code = NetResponse.CODE_OK;
                request.response.data = new WorkstationUserConfigBuf.SzMobileShopDataQueryResp(1, null);
            } else {
                request.response.msg = answer.getMsg();
            }
            App.getInstance().postNetEvent(new NetEvent(TYPE_SHOP_DATA, request));
        });
    }

    /** Shows or hides the shop data indicator (answer 14006); once done, the modules are asked for again. */
    public void setIndicatorSelected(String indicator, boolean selected) {
        JSONObject request = new JSONObject();
        request.put("indicator", indicator);
        request.put("status", selected);
        changeShopData(TYPE_SHOP_DATA_UPDATE, "updShopDataDisplay", request);
    }

    /** Keeps the indicators in the order given (answer 14005); once done, the modules are asked for again. */
    public void saveIndicatorSort(List<String> indicators) {
        JSONObject request = new JSONObject();
        request.put("infoIds", indicators);
        changeShopData(TYPE_SHOP_DATA_SORT, "sortShopData", request);
    }

    private void changeShopData(final int type, final String verb, JSONObject request) {
        JSONObject body = new JSONObject();
        body.put("request", request);
        final String json = body.toJSONString();
        final GatewayRequest packet = new GatewayRequest(type, null, new JSONObject());
        Schedulers.io().scheduleDirect(() -> {
            ApiResponse<Boolean> answer = callShopData(verb, json, new TypeToken<ApiResponse<Boolean>>() {
            }.getType());
            if (answer.success()) {
                boolean done = Boolean.TRUE.equals(answer.getData());
                packet.response.code = NetResponse.CODE_OK;
                packet.response.data = type == TYPE_SHOP_DATA_SORT
                        ? new WorkstationUserConfigBuf.SzMobileShopDataSortResp(done ? 1 : 0, null)
                        : new WorkstationUserConfigBuf.SzMobileShopDataUpdateResp(done ? 1 : 0, null);
                if (done) {
                    requestShopData();
                }
            } else {
                packet.response.msg = answer.getMsg();
            }
            App.getInstance().postNetEvent(new NetEvent(type, packet));
        });
    }

    private static <T> ApiResponse<T> callShopData(final String verb, final String body, final Type type) {
        return callApi(SHOP_DATA_API + verb, body, type);
    }

    private static <T> ApiResponse<T> callApi(final String api, final String body, final Type type) {
        return ApiManager.execute(new ApiRequest<T>() {
            @NonNull
            @Override
            public String getApi() {
                return api;
            }

            @NonNull
            @Override
            public String getBody() {
                return body;
            }

            @NonNull
            @Override
            public Type getType() {
                return type;
            }
        });
    }

    private static int rank(List<String> order, PluginInfo plugin) {
        int index = order.indexOf(plugin.getPluginCode());
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    public List<AccountRole> getRoles() {
        return roles;
    }

    /** The shop's rights as the last sub-account answer named them (the screens tick their state). */
    public List<AuthorityInfo> getAuthorities() {
        return authorities;
    }

    /** A fresh copy of every right, none ticked, for a screen to tick. */
    public synchronized List<AuthorityInfo> getAllAuthorities() {
        List<AuthorityInfo> list = new ArrayList<>();
        for (AuthorityInfo info : authorities) {
            AuthorityInfo copy = new AuthorityInfo();
            copy.setAuthorityId(info.getAuthorityId());
            copy.setAuthorityName(info.getAuthorityName());
            copy.setOrder(info.isOrder());
            copy.setPlatForm(info.getPlatForm());
            list.add(copy);
        }
        return list;
    }

    public void createRole(String roleName, List<String> authorityIds) {
        send(new RoleRequest(TYPE_CREATE_ROLE, null, roleName, authorityIds));
    }

    public void modifyRole(String roleId, List<String> authorityIds) {
        send(new RoleRequest(TYPE_MODIFY_ROLE, roleId, null, authorityIds));
    }

    /** Turns the reminders of a message category on or off; the answer is a SmessageRemindResp. */
    public void updateMessageRemind(String categoryCode, boolean remind) {
        JSONObject params = new JSONObject();
        params.put("categoryCode", categoryCode);
        params.put("remind", remind);
        sendGateway(new GatewayRequest(TYPE_MESSAGE_REMIND, "jingdong.jm.message.remind.update", params));
    }

    /**
     * The message categories fetched last (null before); asked for again (answer 2002, a
     * SmessageCategoryResp) when cached is false or none were fetched yet.
     */
    public List<SMessageCategory> getCategories(boolean cached) {
        if (!cached || messageCategories == null) {
            sendGateway(new GatewayRequest(TYPE_MESSAGE_CATEGORIES, "jingdong.jm.message.category.list", new JSONObject()));
        }
        return messageCategories;
    }

    /** The subscribed message categories of those known (empty when none are known yet). */
    public List<SMessageCategory> getMessageCategories() {
        List<SMessageCategory> list = new ArrayList<>();
        List<SMessageCategory> all = getCategories(true);
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.get(i).subscribe) {
                list.add(all.get(i));
            }
        }
        return list;
    }

    /** The message categories not subscribed; null while the categories are not known. */
    public List<SMessageCategory> getUnsubscribeCategories() {
        List<SMessageCategory> all = getCategories(true);
        if (all == null) {
            return null;
        }
        List<SMessageCategory> list = new ArrayList<>();
        for (SMessageCategory category : all) {
            if (!category.subscribe) {
                list.add(category);
            }
        }
        return list;
    }

    /** Subscribes to a message category or ends it (answer 2007, a SmessageSubscribeResp). */
    public void setSubscribe(String categoryCode, boolean subscribe) {
        sendSetting(TYPE_MESSAGE_SUBSCRIBE, "jingdong.jm.message.subscribe.update", categoryCode, null, "subscribe", subscribe);
    }

    /** Pins a message category to the top or not (answer 2008, a SmessageIstopResp). */
    public void setTop(String categoryCode, boolean top) {
        sendSetting(TYPE_MESSAGE_TOP, "jingdong.jm.message.top.update", categoryCode, null, "top", top);
    }

    /** Receives a message type of a category or not (answer 2009, a SmessageTypeReceiveResp). */
    public void setTypeReceive(String categoryCode, String typeCode, boolean receive) {
        sendSetting(TYPE_MESSAGE_TYPE_RECEIVE, "jingdong.jm.message.type.receive.update", categoryCode, typeCode, "receive", receive);
    }

    /** Marks every message of the account read (answer 2011). */
    public void markAllRead() {
        sendGateway(new GatewayRequest(TYPE_MESSAGE_READ_ALL, "jingdong.jm.message.read.all", new JSONObject()));
    }

    /**
     * Saves the device's push settings for the signed-in account (answer 2010, a JdPushConfigSaveResp):
     * the push token, whether pushes are on (1) or off (0), the quiet hours' start and end, and the
     * use type (4: the account logs out, its token is unbound), which the answer's reader gets as
     * the request's extra; the last argument is the message type to set, null for all.
     */
    public void savePushConfig(String pushToken, int pushStatus, String startTime, String endTime, int useType,
            String msgType) {
        JSONObject params = new JSONObject();
        params.put("pushToken", pushToken);
        params.put("pushStatus", pushStatus);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("useType", useType);
        params.put("msgType", msgType);
        GatewayRequest request = new GatewayRequest(TYPE_PUSH_CONFIG, "jingdong.jm.push.config.save", params);
        request.extra = useType;
        sendGateway(request);
    }

    private void sendSetting(int type, String method, String categoryCode, String typeCode, String key, boolean value) {
        JSONObject params = new JSONObject();
        params.put("categoryCode", categoryCode);
        if (typeCode != null) {
            params.put("typeCode", typeCode);
        }
        params.put(key, value);
        GatewayRequest request = new GatewayRequest(type, method, params);
        request.extra = value;
        sendGateway(request);
    }

    /**
     * Asks for a page of an author's forum posts (answer 8009, a JMForumBuf.UserThreadResp): up to
     * pageSize posts older than the post threadId of time postTime (0 and 0: the newest).
     */
    public void requestUserThreads(long authorId, long threadId, int pageSize, long postTime) {
        JSONObject params = new JSONObject();
        params.put("authorId", authorId);
        params.put("threadId", threadId);
        params.put("pageSize", pageSize);
        params.put("postTime", postTime);
        sendGateway(new GatewayRequest(TYPE_USER_THREADS, "jingdong.jm.forum.user.threads", params));
    }

    /** Asks for a page of a forum's posts (answer 8001, a JMForumBuf.GetPostForForumResp), as requestUserThreads; the forum's id is the request's extra. */
    public void requestForumPosts(long forumId, long threadId, int pageSize, long postTime) {
        GatewayRequest request = new GatewayRequest(TYPE_FORUM_POSTS, "jingdong.jm.forum.posts",
                forumPage("forumId", forumId, threadId, pageSize, postTime));
        request.extra = forumId;
        sendGateway(request);
    }

    /** How long (ms) a forum page waits after a new post before it asks for its posts again. */
    public long getRefreshDelay() {
        return 1000;
    }

    /** The forum's user of the signed-in account, null while no forum screen was opened with one. */
    public JMForumBuf.User getForumUser() {
        return forumUser;
    }

    public void setForumUser(JMForumBuf.User user) {
        forumUser = user;
    }

    /** Asks for a page of a user's collected posts (answer 8011, a JMForumBuf.UserCollectionResp), as requestUserThreads. */
    public void requestUserCollections(long userId, long threadId, int pageSize, long postTime) {
        sendGateway(new GatewayRequest(TYPE_USER_COLLECTIONS, "jingdong.jm.forum.user.collections",
                forumPage("userId", userId, threadId, pageSize, postTime)));
    }

    /** Asks for a page of the posts a user replied to, with the replies (answer 8010, a JMForumBuf.UserReplyPostResp). */
    public void requestUserReplyPosts(long userId, long threadId, int pageSize, long postTime) {
        sendGateway(new GatewayRequest(TYPE_USER_REPLY_POSTS, "jingdong.jm.forum.user.replies",
                forumPage("userId", userId, threadId, pageSize, postTime)));
    }

    /**
     * Collects a post for a user or ends it (answer 8005, a JMForumBuf.PostCollectionResp); the
     * request's extra is a map whose "position" names the row it was asked from (-1 none).
     */
    public void setPostCollected(long userId, long postId, boolean collected, int position) {
        JSONObject params = new JSONObject();
        params.put("userId", userId);
        params.put("postId", postId);
        params.put("collected", collected);
        GatewayRequest request = new GatewayRequest(TYPE_POST_COLLECT, "jingdong.jm.forum.post.collect", params);
        Map<String, Integer> tag = new HashMap<>();
        tag.put("position", position);
        request.extra = tag;
        sendGateway(request);
    }

    /** Asks for the forum screen's menus (answer 8000, a MqService.MqMenuResp). */
    public void requestMqMenus() {
        sendGateway(new GatewayRequest(TYPE_MQ_MENUS, "jingdong.jm.forum.menus", new JSONObject()));
    }

    /** The menus of an answer's list, each with its sub menus. */
    private static List<MqService.MqMenu> mqMenus(JSONArray list) {
        List<MqService.MqMenu> menus = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject m = list.getJSONObject(i);
            menus.add(new MqService.MqMenu(m.getIntValue("menuId"), m.getString("menuName"), mqMenus(m.getJSONArray("submenu"))));
        }
        return menus;
    }

    private static JSONObject forumPage(String idKey, long id, long threadId, int pageSize, long postTime) {
        JSONObject params = new JSONObject();
        params.put(idKey, id);
        params.put("threadId", threadId);
        params.put("pageSize", pageSize);
        params.put("postTime", postTime);
        return params;
    }

    /** The posts of a forum answer's "threads", each with the replies ("commentPosts") it lists. */
    private static List<JMForumBuf.Thread> forumThreads(JSONArray list) {
        List<JMForumBuf.Thread> threads = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject t = list.getJSONObject(i);
            JSONArray replies = t.getJSONArray("commentPosts");
            List<JMForumBuf.CommentPost> comments = null;
            for (int j = 0; replies != null && j < replies.size(); j++) {
                if (comments == null) {
                    comments = new ArrayList<>();
                }
                comments.add(new JMForumBuf.CommentPost(replies.getJSONObject(j).getString("postMessage"),
                        replies.getJSONObject(j).getString("postMessageUrl")));
            }
            threads.add(new JMForumBuf.Thread(t.getLongValue("threadId"), t.getLongValue("postId"), t.getString("postMan"),
                    t.getString("headPortrait"), t.getString("postSubject"), t.getString("postTime"),
                    t.getLongValue("browseVolume"), t.getLongValue("replyNumber"), comments));
        }
        return threads;
    }

    /**
     * The shop's profile fetched last (null before); when load is true and none was fetched yet, it
     * is asked for (answer 1007, a LoginProfileResp).
     */
    public LoginBuf.LoginProfileResp.LoginProfileInfo getProfileInfo(boolean load) {
        if (profileInfo == null && load) {
            sendGateway(new GatewayRequest(TYPE_PROFILE, "jingdong.jm.shop.profile.get", new JSONObject()));
        }
        return profileInfo;
    }

    /** The shop's operator, as getProfileInfo (answer 1008, a LoginOperatorResp). */
    public LoginBuf.LoginOperatorResp.LoginOperatorInfo getOperatorInfo(boolean load) {
        if (operatorInfo == null && load) {
            sendGateway(new GatewayRequest(TYPE_OPERATOR, "jingdong.jm.shop.operator.get", new JSONObject()));
        }
        return operatorInfo;
    }

    /**
     * The workbench's banner promotions fetched last (null before); when load is true and none were
     * fetched yet, they are asked for (answer 15001, an AdvertisingPromotionResp).
     */
    public List<Advertising.AdvertisingPromotion> getAdPromotions(boolean load) {
        if (adPromotions == null && load) {
            sendGateway(new GatewayRequest(TYPE_AD_PROMOTIONS, "jingdong.jm.ad.promotions.get", new JSONObject()));
        }
        return adPromotions;
    }

    /**
     * Asks whether the React Native module needs an upgrade from the version (answer 21001, a
     * ReactNativeBuf.GetModuleUpgradeInfoResp with the module's package url).
     */
    public void requestModuleUpgrade(String moduleName, String version) {
        JSONObject params = new JSONObject();
        params.put("moduleName", moduleName);
        params.put("version", version);
        sendGateway(new GatewayRequest(TYPE_MODULE_UPGRADE, "jingdong.jm.rn.module.upgrade", params));
    }

    private void sendGateway(final GatewayRequest request) {
        HttpRequests.requestObservable(request)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> gatewayAnswered(request, null), error -> gatewayAnswered(request, error));
    }

    private void gatewayAnswered(GatewayRequest request, Throwable error) {
        NetResponse response = request.response;
        if (error == null && request.success) {
            response.code = NetResponse.CODE_OK;
            JSONObject info = request.result.getJSONObject("info");
            if (request.type == TYPE_PROFILE) {
                LoginBuf.LoginProfileResp.LoginProfileInfo profile = info == null ? null
                        : new LoginBuf.LoginProfileResp.LoginProfileInfo(info.getIntValue("endDays"), info.getString("model"));
                if (request.code == 1) {
                    profileInfo = profile;
                }
                response.data = new LoginBuf.LoginProfileResp(request.code, request.desc, profile);
            } else if (request.type == TYPE_OPERATOR) {
                LoginBuf.LoginOperatorResp.LoginOperatorInfo operator = info == null ? null
                        : new LoginBuf.LoginOperatorResp.LoginOperatorInfo(info.getString("name"),
                        info.getString("mobile"), info.getString("email"));
                if (request.code == 1) {
                    operatorInfo = operator;
                }
                response.data = new LoginBuf.LoginOperatorResp(request.code, request.desc, operator);
            } else if (request.type == TYPE_USER_THREADS) {
                List<JMForumBuf.Thread> threads = forumThreads(request.result.getJSONArray("threads"));
                response.data = new JMForumBuf.UserThreadResp(request.code, request.desc,
                        request.result.getLongValue("totalNum"), threads);
            } else if (request.type == TYPE_FORUM_POSTS) {
                response.data = new JMForumBuf.GetPostForForumResp(request.code, request.desc,
                        request.result.getLongValue("totalNum"), forumThreads(request.result.getJSONArray("threads")));
            } else if (request.type == TYPE_USER_COLLECTIONS) {
                response.data = new JMForumBuf.UserCollectionResp(request.code, request.desc,
                        request.result.getLongValue("totalNum"), forumThreads(request.result.getJSONArray("threads")));
            } else if (request.type == TYPE_USER_REPLY_POSTS) {
                response.data = new JMForumBuf.UserReplyPostResp(request.code, request.desc,
                        request.result.getLongValue("totalNum"), forumThreads(request.result.getJSONArray("threads")));
            } else if (request.type == TYPE_MQ_MENUS) {
                response.data = new MqService.MqMenuResp(request.code, request.desc, mqMenus(request.result.getJSONArray("menus")));
            } else if (request.type == TYPE_POST_COLLECT) {
                response.data = new JMForumBuf.PostCollectionResp(request.code, request.desc);
            } else if (request.type == TYPE_MESSAGE_CATEGORIES) {
                JSONArray list = request.result.getJSONArray("categories");
                if (request.code == 1) {
                    messageCategories = list == null ? new ArrayList<>() : list.toJavaList(SMessageCategory.class);
                }
                response.data = new SysMessageBuf.SmessageCategoryResp(request.code, request.desc);
            } else if (request.type == TYPE_MESSAGE_SUBSCRIBE) {
                response.data = new SysMessageBuf.SmessageSubscribeResp(request.code, request.desc);
            } else if (request.type == TYPE_MESSAGE_TOP) {
                response.data = new SysMessageBuf.SmessageIstopResp(request.code, request.desc);
            } else if (request.type == TYPE_MESSAGE_TYPE_RECEIVE) {
                response.data = new SysMessageBuf.SmessageTypeReceiveResp(request.code, request.desc);
            } else if (request.type == TYPE_PUSH_CONFIG) {
                response.data = new SysMessageBuf.JdPushConfigSaveResp(request.code, request.desc);
            } else if (request.type == TYPE_MESSAGE_READ_ALL) {
                response.data = new AuthorityBuf.Resp(request.code, request.desc);
            } else if (request.type == TYPE_AD_PROMOTIONS) {
                List<Advertising.AdvertisingPromotion> ads = new ArrayList<>();
                JSONArray list = request.result.getJSONArray("promotions");
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject a = list.getJSONObject(i);
                    ads.add(new Advertising.AdvertisingPromotion(a.getString("purl"), a.getBooleanValue("onClick"),
                            a.getString("advertisingCode")));
                }
                if (request.code == 1) {
                    adPromotions = ads;
                }
                response.data = new Advertising.AdvertisingPromotionResp(request.code, request.desc, ads);
            } else if (request.type == TYPE_MODULE_UPGRADE) {
                List<ReactNativeBuf.ReactModuleInfo> modules = new ArrayList<>();
                JSONArray list = request.result.getJSONArray("modules");
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject m = list.getJSONObject(i);
                    modules.add(new ReactNativeBuf.ReactModuleInfo(m.getString("moduleName"),
                            m.getBooleanValue("needUpgrade"), m.getString("upgradePath")));
                }
                response.data = new ReactNativeBuf.GetModuleUpgradeInfoResp(request.code, request.desc, modules);
            } else {
                response.data = new SysMessageBuf.SmessageRemindResp(request.code, request.desc);
            }
        } else {
            response.msg = error != null ? error.getMessage() : request.r_zh_desc;
        }
        if (error == null && request.success && (request.type >= TYPE_IMAGE_TEXT_DETAIL
                && request.type <= TYPE_IMAGE_TEXT_COLLECTIONS || request.type == TYPE_SERVICENO_HISTORY
                || request.type == TYPE_SERVICENO_REMIND || request.type == TYPE_SERVICENO_LIST)) {
            response.data = imageTextAnswer(request);
        }
        if (error == null && request.success && request.type >= TYPE_MTT_RESOURCES && request.type <= TYPE_MTT_READ_STATE) {
            response.data = mttAnswer(request);
        }
        if (error == null && request.success && MAIN_DATA_TYPES.contains(request.type)) {
            response.data = mainDataAnswer(request);
        }
        App.getInstance().postNetEvent(new NetEvent(request.type, request));
    }

    /**
     * Asks for the shop's roles and rights (answer 7005); with cached true and roles known, they
     * stay as they are and nothing is asked.
     */
    public void requestRoles(boolean cached) {
        if (cached && !roles.isEmpty()) {
            return;
        }
        send(new SubPinRequest(TYPE_ACCOUNT_AUTHORITY, null, null, null));
    }

    /** Asks for the shop's sub-accounts with their roles (answer 7000); they are not kept, so it always asks. */
    public void requestSubPinRoles(boolean cached) {
        send(new SubPinRequest(TYPE_SUBPIN_ROLES, null, null, null));
    }

    /** Asks for a sub-account's role and rights, with the shop's roles and rights (answer 7001). */
    public void loadSubPin(String pin) {
        send(new SubPinRequest(TYPE_SUBPIN_DETAIL, pin, null, null));
    }

    /** Gives a sub-account a role (roleId, "" none) and rights of its own (answer 7002). */
    public void saveSubPinRole(String pin, String roleId, List<String> authorityIds) {
        send(new SubPinRequest(TYPE_MODIFY_SUBPIN, pin, roleId, authorityIds));
    }

    /** Asks for the signed-in account's own role and rights (answer 7006, a GetAuthorityInfoResp). */
    public void requestAuthorityInfo() {
        send(new SubPinRequest(TYPE_AUTHORITY_INFO, PinUserCache.getInstance().getCurrentUserPin(), null, null));
    }

    private void send(final SubPinRequest request) {
        HttpRequests.requestObservable(request)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> answered(request, null), error -> answered(request, error));
    }

    private void answered(SubPinRequest request, Throwable error) {
        NetResponse response = request.response;
        if (error == null && request.success && request.answer != null) {
            response.code = NetResponse.CODE_OK;
            JSONObject answer = request.answer;
            int code = answer.getIntValue("code");
            String desc = answer.getString("desc");
            if (request.type == TYPE_ACCOUNT_AUTHORITY) {
                if (code == 1) {
                    keepShop(answer.getJSONArray("authorities"), answer.getJSONArray("roles"));
                }
                response.data = new AuthorityBuf.GetAccountAuthorityInfoResp(code, desc);
            } else if (request.type == TYPE_SUBPIN_ROLES) {
                List<AuthorityBuf.GetSubPinRoleResp.SubPin> subPins = new ArrayList<>();
                JSONArray list = answer.getJSONArray("subPins");
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject pin = list.getJSONObject(i);
                    subPins.add(new AuthorityBuf.GetSubPinRoleResp.SubPin(pin.getString("pin"),
                            new AuthorityBuf.Role(pin.getString("roleId"), pin.getString("roleName"), null)));
                }
                response.data = new AuthorityBuf.GetSubPinRoleResp(code, desc, subPins);
            } else if (request.type == TYPE_SUBPIN_DETAIL) {
                if (code == 1) {
                    keepShop(answer.getJSONArray("authorities"), answer.getJSONArray("roles"));
                }
                JSONObject role = answer.getJSONObject("role");
                response.data = new AuthorityBuf.GetSubpinDetailResp(code, desc,
                        role == null ? null : new AuthorityBuf.Role(role.getString("roleId"),
                                role.getString("roleName"), rights(role.getJSONArray("authorityIds"))),
                        rights(answer.getJSONArray("authorityIds")));
            } else if (request.type == TYPE_AUTHORITY_INFO) {
                List<AuthorityBuf.AuthorityInfo> own = new ArrayList<>();
                JSONArray list = answer.getJSONArray("authorities");
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject obj = list.getJSONObject(i);
                    JSONArray platForm = obj.getJSONArray("platForm");
                    own.add(new AuthorityBuf.AuthorityInfo(obj.getString("authorityId"), obj.getString("authorityName"),
                            obj.getBooleanValue("order"), platForm == null ? null : platForm.toJavaList(String.class)));
                }
                JSONObject role = answer.getJSONObject("role");
                response.data = new AuthorityBuf.GetAuthorityInfoResp(code, desc, answer.getString("subPin"),
                        role == null ? null : new AuthorityBuf.Role(role.getString("roleId"), role.getString("roleName"), null),
                        own);
            } else {
                response.data = new AuthorityBuf.ModifySubPinAuthorityResp(code, desc);
            }
        } else {
            response.msg = error != null ? error.getMessage() : request.r_zh_desc;
        }
        App.getInstance().postNetEvent(new NetEvent(request.type, request));
    }

    /** The shop's rights and roles of an answer take the place of those known so far. */
    private synchronized void keepShop(JSONArray rights, JSONArray roleList) {
        if (rights != null) {
            authorities.clear();
            for (int i = 0; i < rights.size(); i++) {
                JSONObject obj = rights.getJSONObject(i);
                AuthorityInfo info = new AuthorityInfo();
                info.setAuthorityId(obj.getString("authorityId"));
                info.setAuthorityName(obj.getString("authorityName"));
                info.setOrder(obj.getBooleanValue("order"));
                JSONArray platForm = obj.getJSONArray("platForm");
                info.setPlatForm(platForm == null ? null : platForm.toJavaList(String.class));
                authorities.add(info);
            }
        }
        if (roleList != null) {
            roles.clear();
            for (int i = 0; i < roleList.size(); i++) {
                JSONObject obj = roleList.getJSONObject(i);
                List<AuthorityInfo> granted = new ArrayList<>();
                JSONArray ids = obj.getJSONArray("authorityIds");
                for (AuthorityInfo info : authorities) {
                    if (ids != null && ids.contains(info.getAuthorityId())) {
                        granted.add(info);
                    }
                }
                roles.add(new AccountRole(obj.getString("roleId"), obj.getString("roleName"), granted));
            }
        }
    }

    /** The rights of the given ids, as the answers name them. */
    private List<AuthorityBuf.AuthorityInfo> rights(JSONArray ids) {
        List<AuthorityBuf.AuthorityInfo> list = new ArrayList<>();
        if (ids != null) {
            for (AuthorityInfo info : authorities) {
                if (ids.contains(info.getAuthorityId())) {
                    list.add(new AuthorityBuf.AuthorityInfo(info.getAuthorityId(), info.getAuthorityName(),
                            info.isOrder(), info.getPlatForm()));
                }
            }
        }
        return list;
    }

    private void send(final RoleRequest request) {
        HttpRequests.requestObservable(request)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> answered(request, null), error -> answered(request, error));
    }

    private void answered(RoleRequest request, Throwable error) {
        NetResponse response = request.response;
        if (error == null && request.success) {
            response.code = NetResponse.CODE_OK;
            response.data = request.type == TYPE_CREATE_ROLE
                    ? new AuthorityBuf.CreateRoleResp(request.code, request.desc)
                    : new AuthorityBuf.ModifyRoleResp(request.code, request.desc);
            if (request.code == 1) {
                keep(request);
            }
        } else {
            response.msg = error != null ? error.getMessage() : request.r_zh_desc;
        }
        App.getInstance().postNetEvent(new NetEvent(request.type, request));
    }

    private synchronized void keep(RoleRequest request) {
        List<AuthorityInfo> granted = new ArrayList<>();
        for (AuthorityInfo info : authorities) {
            if (request.authorityIds != null && request.authorityIds.contains(info.getAuthorityId())) {
                granted.add(info);
            }
        }
        String name = request.roleName;
        for (int i = 0; i < roles.size(); i++) {
            if (roles.get(i).getRoleId() != null && roles.get(i).getRoleId().equals(request.roleId)) {
                name = roles.remove(i).getRoleName();
                break;
            }
        }
        roles.add(new AccountRole(request.roleId, name, granted));
    }

    /** A request of the shop's roles or sub-accounts to the gateway and its answer (the JSON of the result). */
    static final class SubPinRequest extends HttpPacket implements NetResponse.Request {
        final int type;
        final String pin;
        final String roleId;
        final List<String> authorityIds;
        final NetResponse response = new NetResponse(this);
        JSONObject answer;

        SubPinRequest(int type, String pin, String roleId, List<String> authorityIds) {
            this.type = type;
            this.pin = pin;
            this.roleId = roleId;
            this.authorityIds = authorityIds;
            name = "SubPinRequest";
        }

        @Override
        public String getMethod() {
            switch (type) {
                case TYPE_ACCOUNT_AUTHORITY:
                    return "jingdong.jm.role.list";
                case TYPE_SUBPIN_ROLES:
                    return "jingdong.jm.subpin.list";
                case TYPE_SUBPIN_DETAIL:
                    return "jingdong.jm.subpin.detail";
                case TYPE_AUTHORITY_INFO:
                    return "jingdong.jm.authority.info";
                default:
                    return "jingdong.jm.subpin.modify";
            }
        }

        @Override
        public String createRequestParams() {
            JSONObject obj = new JSONObject();
            obj.put("pin", pin);
            obj.put("roleId", roleId);
            obj.put("authorityIds", authorityIds);
            return obj.toJSONString();
        }

        @Override
        public void parseResult(String json) {
            try {
                answer = JSON.parseObject(json);
            } catch (Exception e) {
                answer = null;
            }
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public NetResponse getResponse() {
            return response;
        }
    }

    /** A role request to the gateway and its answer (code, desc, the new role's roleId). */
    static final class RoleRequest extends HttpPacket implements NetResponse.Request {
        final int type;
        String roleId;
        final String roleName;
        final List<String> authorityIds;
        final NetResponse response = new NetResponse(this);
        int code;
        String desc;

        RoleRequest(int type, String roleId, String roleName, List<String> authorityIds) {
            this.type = type;
            this.roleId = roleId;
            this.roleName = roleName;
            this.authorityIds = authorityIds;
            name = "RoleRequest";
        }

        @Override
        public String getMethod() {
            return type == TYPE_CREATE_ROLE ? "jingdong.jm.role.create" : "jingdong.jm.role.modify";
        }

        @Override
        public String createRequestParams() {
            JSONObject obj = new JSONObject();
            obj.put("roleId", roleId);
            obj.put("roleName", roleName);
            obj.put("authorityIds", authorityIds);
            return obj.toJSONString();
        }

        @Override
        public void parseResult(String json) {
            try {
                JSONObject obj = JSON.parseObject(json);
                code = obj.getIntValue("code");
                desc = obj.getString("desc");
                if (obj.getString("roleId") != null) {
                    roleId = obj.getString("roleId");
                }
            } catch (Exception e) {
                code = 0;
            }
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public NetResponse getResponse() {
            return response;
        }
    }

    // The service numbers' list, image texts and past messages (answers 3002, 3004, 3008-3013, 3017, ServiceNoBuf).
    public static final int TYPE_IMAGE_TEXT_DETAIL = 3008;
    public static final int TYPE_IMAGE_TEXT_COMMENTS = 3009;
    public static final int TYPE_IMAGE_TEXT_UPVOTE = 3010;
    public static final int TYPE_IMAGE_TEXT_COMMENT = 3011;
    public static final int TYPE_IMAGE_TEXT_COLLECT = 3012;
    public static final int TYPE_IMAGE_TEXT_COLLECTIONS = 3013;
    public static final int TYPE_SERVICENO_HISTORY = 3017;
    public static final int TYPE_SERVICENO_REMIND = 3004;
    public static final int TYPE_SERVICENO_LIST = 3002;

    /** The service numbers, followed or offered, with their latest message (answer 3002, a ServiceNoResp). */
    public void requestServiceNoList() {
        sendGateway(new GatewayRequest(TYPE_SERVICENO_LIST, "jingdong.jm.serviceno.list", new JSONObject()));
    }

    /** Turns a followed service number's message reminders on or off (answer 3004, a ServiceNoRemindResp). */
    public void changeServiceNoRemind(String serviceNoCode, boolean remind) {
        JSONObject params = new JSONObject();
        params.put("serviceNoCode", serviceNoCode);
        params.put("remind", remind);
        GatewayRequest request = new GatewayRequest(TYPE_SERVICENO_REMIND, "jingdong.jm.serviceno.remind.update", params);
        request.extra = serviceNoCode;
        sendGateway(request);
    }

    /** A page of the reader's collected image texts, collected before startTime (0: the newest) (answer 3013). */
    public void requestImageTextCollectionList(int pageSize, long startTime) {
        JSONObject params = new JSONObject();
        params.put("pageSize", pageSize);
        params.put("startTime", startTime);
        sendGateway(new GatewayRequest(TYPE_IMAGE_TEXT_COLLECTIONS, "jingdong.jm.serviceno.collection.list", params));
    }

    /** A page (from 1) of a service number's past messages (answer 3017, a GetHistoryMsgListResp). */
    public void requestServiceNoHistory(long serviceNoId, int page) {
        JSONObject params = new JSONObject();
        params.put("serviceNoId", serviceNoId);
        params.put("page", page);
        params.put("pageSize", 10);
        sendGateway(new GatewayRequest(TYPE_SERVICENO_HISTORY, "jingdong.jm.serviceno.history.list", params));
    }

    /** An image text of a service number with the reader's marks (answer 3008, a GetImageTextDetailResp). */
    public void requestImageTextDetail(long imageTextId) {
        JSONObject params = new JSONObject();
        params.put("imageTextId", imageTextId);
        sendGateway(new GatewayRequest(TYPE_IMAGE_TEXT_DETAIL, "jingdong.jm.serviceno.imagetext.get", params));
    }

    /** A page (from 1) of an image text's comments (answer 3009); the page is the request's extra. */
    public void requestCommentList(long imageTextId, int pageSize, int page) {
        JSONObject params = new JSONObject();
        params.put("imageTextId", imageTextId);
        params.put("pageSize", pageSize);
        params.put("page", page);
        GatewayRequest request = new GatewayRequest(TYPE_IMAGE_TEXT_COMMENTS, "jingdong.jm.serviceno.comment.list", params);
        request.extra = page;
        sendGateway(request);
    }

    /**
     * A vote on an image text (type 1: action 1 up, else down) or a praise of a comment (other types:
     * id is the comment's, action 1 praises, else withdraws) (answer 3010); type, action and the list
     * position are the request's extra.
     */
    public void upvote(long id, int type, int action, int position) {
        JSONObject params = new JSONObject();
        params.put("id", id);
        params.put("type", type);
        params.put("action", action);
        GatewayRequest request = new GatewayRequest(TYPE_IMAGE_TEXT_UPVOTE, "jingdong.jm.serviceno.upvote.update", params);
        java.util.Map<String, Object> extra = new java.util.HashMap<>();
        extra.put("type", type);
        extra.put("action", action);
        extra.put("position", position);
        request.extra = extra;
        sendGateway(request);
    }

    /** A new comment on an image text with the addresses of its uploaded pictures (answer 3011). */
    public void postComment(long imageTextId, String content, List<com.jd.jmworkstation.data.entity.ImageContent> images) {
        JSONObject params = new JSONObject();
        params.put("imageTextId", imageTextId);
        params.put("content", content);
        JSONArray urls = new JSONArray();
        for (com.jd.jmworkstation.data.entity.ImageContent image : images) {
            urls.add(image.description);
        }
        params.put("images", urls);
        sendGateway(new GatewayRequest(TYPE_IMAGE_TEXT_COMMENT, "jingdong.jm.serviceno.comment.add", params));
    }

    /** Collects (action 1) an image text or takes it out of the collection (answer 3012); action and position are the extra. */
    public void collect(long imageTextId, int action, int position) {
        JSONObject params = new JSONObject();
        params.put("imageTextId", imageTextId);
        params.put("action", action);
        GatewayRequest request = new GatewayRequest(TYPE_IMAGE_TEXT_COLLECT, "jingdong.jm.serviceno.collection.update", params);
        java.util.Map<String, Object> extra = new java.util.HashMap<>();
        extra.put("action", action);
        extra.put("position", position);
        request.extra = extra;
        sendGateway(request);
    }

    private static Object imageTextAnswer(GatewayRequest request) {
        JSONObject result = request.result;
        if (request.type == TYPE_IMAGE_TEXT_DETAIL) {
            JSONObject d = result.getJSONObject("imageTextDetail");
            return new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.GetImageTextDetailResp(request.code, request.desc,
                    d == null ? null : new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageTextDetail(
                            d.getLongValue("imageTextId"), d.getString("datetime"), d.getString("text"),
                            d.getIntValue("praiseCount"), d.getIntValue("reportCount"), d.getIntValue("visitCount"),
                            d.getIntValue("action"), d.getIntValue("collectionStatus")));
        } else if (request.type == TYPE_IMAGE_TEXT_COMMENTS) {
            List<com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageTextComment> comments = new ArrayList<>();
            JSONArray list = result.getJSONArray("imageTextComments");
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject c = list.getJSONObject(i);
                comments.add(new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageTextComment(c.getLongValue("commentId"),
                        c.getString("nickname"), c.getString("headPortrait"), c.getString("content"),
                        c.getString("datetime"), c.getIntValue("praiseCount"), c.getBooleanValue("isPraise")));
            }
            return new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.GetImageTextCommentListResp(request.code,
                    request.desc, comments, result.getIntValue("totalNum"));
        } else if (request.type == TYPE_SERVICENO_HISTORY) {
            List<com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.HistoryMsg> msgs = new ArrayList<>();
            JSONArray list = result.getJSONArray("historyMsgs");
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject m = list.getJSONObject(i);
                msgs.add(new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.HistoryMsg(m.getString("content"),
                        m.getString("created")));
            }
            return new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.GetHistoryMsgListResp(request.code,
                    request.desc, msgs, result.getIntValue("totalNum"));
        } else if (request.type == TYPE_IMAGE_TEXT_COLLECTIONS) {
            List<com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageText> texts = new ArrayList<>();
            JSONArray list = result.getJSONArray("imageTexts");
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject t = list.getJSONObject(i);
                texts.add(new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageText(t.getLongValue("imageTextId"),
                        t.getString("serviceName"), t.getString("serviceLogo"), t.getString("title"), t.getString("datetime"),
                        t.getIntValue("visitCount"), t.getIntValue("commentCount"), t.getLongValue("collectionTime")));
            }
            return new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.GetImageTextCollectionListResp(request.code,
                    request.desc, texts, result.getLongValue("totalNum"));
        } else if (request.type == TYPE_SERVICENO_LIST) {
            JSONArray list = result.getJSONArray("serviceNos");
            return new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ServiceNoResp(request.code, request.desc,
                    list == null ? null : list.toJavaList(com.jd.jmworkstation.data.entity.ProtocolServiceNo.class));
        } else if (request.type == TYPE_SERVICENO_REMIND) {
            return new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ServiceNoRemindResp(request.code, request.desc);
        } else if (request.type == TYPE_IMAGE_TEXT_UPVOTE) {
            return new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.UpvoteResp(request.code, request.desc);
        } else if (request.type == TYPE_IMAGE_TEXT_COMMENT) {
            return new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageTextCommentResp(request.code, request.desc);
        }
        return new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageTextCollectionResp(request.code, request.desc);
    }

    /** A gateway call of the account or message service and its answer (code 1 done, else desc). */
    static final class GatewayRequest extends HttpPacket implements NetResponse.Request {
        final int type;
        final String method;
        final JSONObject params;
        final NetResponse response = new NetResponse(this);
        JSONObject result = new JSONObject();
        int code;
        String desc;
        Object extra;

        GatewayRequest(int type, String method, JSONObject params) {
            this.type = type;
            this.method = method;
            this.params = params;
            name = "GatewayRequest";
        }

        @Override
        public String getMethod() {
            return method;
        }

        @Override
        public String createRequestParams() {
            return params.toJSONString();
        }

        @Override
        public void parseResult(String json) {
            try {
                result = JSON.parseObject(json);
                code = result.getIntValue("code");
                desc = result.getString("desc");
            } catch (Exception e) {
                code = 0;
            }
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public NetResponse getResponse() {
            return response;
        }

        @Override
        public Object getExtra() {
            return extra;
        }
    }

    // The content cards' pages of the forum screen (HotFragment), over the long connection.
    public static final int TYPE_MAIQUAN_CONTENTS = 100001;

    /**
     * Asks for a page of the content cards of the menu (cmd 100001 over the long connection, a
     * MaiQuanBuf.MaiQuanContentReq of the menu, the shop and account and the page); the answer
     * (100001, a MaiQuanContentResp and the frame's error text; no answer: no data) reaches the open
     * screens with the extra.
     */
    public void requestMaiQuanContents(int menuId, String menuName, String venderId, String pin, String platform,
            com.jd.jmworkstation.data.protocolbuf.MaiQuanBuf.MaiQuanPage page, Object extra) {
        final GatewayRequest request = new GatewayRequest(TYPE_MAIQUAN_CONTENTS, null, new JSONObject());
        request.extra = extra;
        final com.google.protobuf.ByteString body = com.jd.jmworkstation.data.protocolbuf.MaiQuanBuf.MaiQuanContentReq
                .newBuilder().setMenuId(menuId).setMenuName(menuName).setVenderId(venderId == null ? "" : venderId)
                .setPin(pin == null ? "" : pin).setPlatform(platform).setPage(page).build().toByteString();
        com.meltatix.protocol.tcp.TcpPacket<com.google.protobuf.GeneratedMessageLite> packet =
                new com.meltatix.protocol.tcp.TcpPacket<com.google.protobuf.GeneratedMessageLite>() {
                    @Override
                    public com.google.protobuf.GeneratedMessageLite parseResponse(byte[] data,
                            com.meltatix.net.tcp.TcpMessageHolder holder) {
                        return null; // the answer is read as a MaiQuanContentResp below
                    }

                    @Override
                    protected com.google.protobuf.ByteString getRequestTransData() {
                        return body;
                    }
                };
        packet.cmd = TYPE_MAIQUAN_CONTENTS;
        packet.format = 1;
        packet.setName("MaiQuanContentReq");
        packet.paramProvider = com.meltatix.config.PacketHelper.createTcpConfig();
        packet.setRequstCallback(new com.meltatix.protocol.tcp.TcpRequestListener<com.google.protobuf.GeneratedMessageLite>() {
            @Override
            public void onNoNet(com.meltatix.protocol.tcp.TcpPacket<com.google.protobuf.GeneratedMessageLite> p) {
                contentsAnswered(request, null);
            }

            @Override
            public void onTcpDataResponse(com.meltatix.protocol.tcp.TcpPacket<com.google.protobuf.GeneratedMessageLite> p,
                    com.meltatix.protocol.tcp.MessageBuf.JMTransfer data) {
                contentsAnswered(request, data);
            }

            @Override
            public void onTcpTimeout(com.meltatix.protocol.tcp.TcpPacket<com.google.protobuf.GeneratedMessageLite> p) {
                contentsAnswered(request, null);
            }
        });
        if (!com.meltatix.config.PacketHelper.interceptPacket(packet)) {
            com.meltatix.net.tcp.TcpManager.getInstance().sendPacketAsync(packet);
        }
    }

    private void contentsAnswered(GatewayRequest request, com.meltatix.protocol.tcp.MessageBuf.JMTransfer data) {
        try {
            if (data != null) {
                request.response.data = com.jd.jmworkstation.data.protocolbuf.MaiQuanBuf.MaiQuanContentResp.parseFrom(data.getBody());
                request.response.code = NetResponse.CODE_OK;
                request.response.msg = data.getErrMsg();
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            request.response.msg = e.getMessage();
        }
        App.getInstance().postNetEvent(new NetEvent(TYPE_MAIQUAN_CONTENTS, request));
    }

    // the forum screen's article and hot pages (JMMttFragment, JMMqHotFragment): the content
    // service's resources (100010), a live show's reservation (100012), the hot list read (100014)

    public static final int TYPE_MTT_RESOURCES = 100010;
    public static final int TYPE_MTT_RESERVE = 100012;
    public static final int TYPE_MTT_READ_STATE = 100014;

    /** Asks for a page (from 1) of a menu's resources (answer 100010, a MttResources.ResourceResp); the menu's id is the request's extra. */
    public void requestResources(int menuId, long servicenoId, int page) {
        sendGateway(mttPage(menuId, servicenoId, page, false, menuId));
    }

    /**
     * Asks for a page of the hot menu's (1000) resources, as requestResources; tag 99 asks for its
     * pinned resources instead; the tag is the request's extra.
     */
    public void requestMttList(int tag, long servicenoId, int page) {
        sendGateway(mttPage(1000, servicenoId, page, tag == 99, tag));
    }

    /**
     * Reserves a live show for the user (pin) or ends the reservation (answer 100012, a
     * MttReservation.ReservationResp); the extra is a map of the resource's "sourceId", "reserve"
     * and the asking page ("from").
     */
    public void reserveLive(boolean reserve, String pin, String liveId, long sourceId, int from) {
        JSONObject params = new JSONObject();
        params.put("type", "live");
        params.put("action", reserve ? "ON" : "OFF");
        params.put("userpin", pin);
        params.put("liveId", liveId);
        GatewayRequest request = new GatewayRequest(TYPE_MTT_RESERVE, "jingdong.jm.mtt.live.reserve", params);
        Map<String, Object> extra = new HashMap<>();
        extra.put("sourceId", sourceId);
        extra.put("reserve", reserve);
        extra.put("from", from);
        request.extra = extra;
        sendGateway(request);
    }

    /** Tells the content service that the user has read a menu's list (answer 100014). */
    public void updateReadState(int menuId, int readType, int state) {
        JSONObject params = new JSONObject();
        params.put("menuId", menuId);
        params.put("readType", readType);
        params.put("state", state);
        sendGateway(new GatewayRequest(TYPE_MTT_READ_STATE, "jingdong.jm.mtt.read.update", params));
    }

    private static GatewayRequest mttPage(int menuId, long servicenoId, int page, boolean pinned, int tag) {
        JSONObject params = new JSONObject();
        params.put("menuId", menuId);
        params.put("servicenoId", servicenoId);
        params.put("page", page);
        params.put("pinned", pinned);
        GatewayRequest request = new GatewayRequest(TYPE_MTT_RESOURCES, "jingdong.jm.mtt.resources", params);
        request.extra = tag;
        return request;
    }

    private static Object mttAnswer(GatewayRequest request) {
        if (request.type == TYPE_MTT_RESERVE) {
            return com.ixvono.protocolbuf.MttReservation.ReservationResp.newBuilder().setCode(request.code)
                    .setDesc(request.desc == null ? "" : request.desc).build();
        }
        if (request.type != TYPE_MTT_RESOURCES) {
            return new AuthorityBuf.Resp(request.code, request.desc);
        }
        JSONArray list = request.result.getJSONArray("resources");
        List<MttResources.Resource> resources = list == null && request.code != 1 ? null : new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject r = list.getJSONObject(i);
            JSONObject text = r.getJSONObject("richText");
            JSONObject live = r.getJSONObject("liveVideo");
            resources.add(new MttResources.Resource(r.getLongValue("sourceId"), r.getString("sourceType"), r.getString("title"),
                    r.getString("servicenoName"), text == null ? null : new MttResources.RichText(text.getString("hrefUrl"), text.getLongValue("viewCount")),
                    live == null ? null : new MttResources.LiveVideo(live.getString("liveId"), live.getIntValue("screen"),
                            live.getString("startTime"), live.getBooleanValue("reservation"), live.getIntValue("appointmentCount"))));
        }
        return new MttResources.ResourceResp(request.code, request.desc, resources);
    }

    // The older workbench's shop notice card (JMShopNotifyFragment): the notice modules of the shop
    // notice service (answer 12001; kept, also on the device for the account, from where they are handed
    // on as event 238), the notices' order (12002) and a notice shown or hidden (12003).
    public static final int TYPE_SHOP_NOTIFY = 12001;
    public static final int TYPE_SHOP_NOTIFY_SORT = 12002;
    public static final int TYPE_SHOP_NOTIFY_UPDATE = 12003;
    public static final int TYPE_SHOP_NOTIFY_KEPT = 238;
    private static final String SHOP_NOTIFY_API = "dsm.jm.appData.shopNotify.";
    private static final String SHOP_NOTIFY_KEY = "_SHOP_NOTIFY_MODULES";
    private static final Type SHOP_NOTIFY_MODULES = new TypeToken<List<ModulesBean>>() {
    }.getType();

    private volatile List<ModulesBean> shopNotifyModules;

    /** The notice modules fetched or kept last (null before); unless cached they are asked for (answer 12001). */
    public List<ModulesBean> getShopNotifyModules(boolean cached) {
        if (!cached) {
            final GatewayRequest request = new GatewayRequest(TYPE_SHOP_NOTIFY, null, new JSONObject());
            Schedulers.io().scheduleDirect(() -> {
                ApiResponse<ShopNotifyCacheInfo> answer = callApi(SHOP_NOTIFY_API + "getShopNotifyModules", "{}",
                        new TypeToken<ApiResponse<ShopNotifyCacheInfo>>() {
                        }.getType());
                if (answer.success() && answer.getData() != null) {
                    if (answer.getData().getCode_() == 1) {
                        saveShopNotifyModules(answer.getData().getModules_(), false);
                    }
                    request.response.code = NetResponse.CODE_OK;
                    request.response.data = new WorkstationUserConfigBuf.MobileShopNotifyResp(answer.getData().getCode_(),
                            answer.getData().getDesc_());
                } else {
                    request.response.msg = answer.getMsg();
                }
                App.getInstance().postNetEvent(new NetEvent(TYPE_SHOP_NOTIFY, request));
            });
        }
        return shopNotifyModules;
    }

    /** Keeps the notice modules, on the device too for the signed-in account (no caller asks to tell the cards). */
    public void saveShopNotifyModules(List<ModulesBean> modules, boolean notify) {
        shopNotifyModules = modules;
        String pin = LoginManager.getCurrentUser(App.getContext());
        if (modules != null && !pin.isEmpty()) {
            settings.store.SettingsStore.INSTANCE.putString(pin + SHOP_NOTIFY_KEY, new com.google.gson.Gson().toJson(modules));
        }
    }

    /** The notice modules kept on the device for the signed-in account, if any, are handed on (event 238). */
    public void postKeptShopNotifyModules() {
        String pin = LoginManager.getCurrentUser(App.getContext());
        String kept = pin.isEmpty() ? null : settings.store.SettingsStore.INSTANCE.getString(pin + SHOP_NOTIFY_KEY);
        if (kept != null) {
            GatewayRequest request = new GatewayRequest(TYPE_SHOP_NOTIFY_KEPT, null, new JSONObject());
            request.extra = new com.google.gson.Gson().fromJson(kept, SHOP_NOTIFY_MODULES);
            App.getInstance().postNetEvent(new NetEvent(TYPE_SHOP_NOTIFY_KEPT, request));
        }
    }

    /** Asks the service to keep the notices in the order of the ids (answer 12002). */
    public void saveShopNotifySort(List<String> itemIds) {
        JSONObject request = new JSONObject();
        request.put("itemIds", itemIds);
        changeShopNotify(TYPE_SHOP_NOTIFY_SORT, "sortShopNotify", request);
    }

    /** Asks the service to show or hide the notice (answer 12003). */
    public void removeShopNotifyItem(String itemId, boolean display) {
        JSONObject request = new JSONObject();
        request.put("itemId", itemId);
        request.put("status", display);
        changeShopNotify(TYPE_SHOP_NOTIFY_UPDATE, "updShopNotifyDisplay", request);
    }

    private void changeShopNotify(final int type, final String verb, JSONObject request) {
        JSONObject body = new JSONObject();
        body.put("request", request);
        final String json = body.toJSONString();
        final GatewayRequest packet = new GatewayRequest(type, null, new JSONObject());
        Schedulers.io().scheduleDirect(() -> {
            ApiResponse<Boolean> answer = callApi(SHOP_NOTIFY_API + verb, json, new TypeToken<ApiResponse<Boolean>>() {
            }.getType());
            if (answer.success()) {
                int code = Boolean.TRUE.equals(answer.getData()) ? 1 : 0;
                packet.response.code = NetResponse.CODE_OK;
                packet.response.data = type == TYPE_SHOP_NOTIFY_SORT ? new WorkstationUserConfigBuf.MobileShopNotifySortResp(code, null)
                        : new WorkstationUserConfigBuf.MobileShopNotifyUpdateResp(code, null);
            } else {
                packet.response.msg = answer.getMsg();
            }
            App.getInstance().postNetEvent(new NetEvent(type, packet));
        });
    }

    /** The shown notices of the modules in their sort order (null when there are no modules). */
    public static List<ItemsBean> filterSortedNotifyItems(List<ModulesBean> modules) {
        if (modules == null || modules.isEmpty()) {
            return null;
        }
        List<ItemsBean> items = new ArrayList<>();
        for (ModulesBean module : modules) {
            for (ItemsBean item : notifyItems(module)) {
                if (item.isDisplay_()) {
                    items.add(item);
                }
            }
        }
        Collections.sort(items, (a, b) -> a.getSort_() - b.getSort_());
        return items;
    }

    /** Shows or hides the kept notice of the id (the first one), at the sort given, and keeps the modules. */
    public void updateNotifyItemSort(int sort, String itemId, boolean display, boolean notify) {
        List<ModulesBean> modules = shopNotifyModules;
        for (int i = 0; modules != null && i < modules.size(); i++) {
            for (ItemsBean item : notifyItems(modules.get(i))) {
                if (item.getItemId_().equalsIgnoreCase(itemId)) {
                    item.setDisplay_(display);
                    item.setSort_(sort);
                    saveShopNotifyModules(modules, notify);
                    return;
                }
            }
        }
    }

    /**
     * Numbers the kept notices by their place in the ids (the others keep theirs), or with no ids the
     * shown ones from 0 in their present order; keeps and returns the modules.
     */
    public List<ModulesBean> reorderShopNotifyItems(List<String> itemIds, boolean notify) {
        List<ModulesBean> modules = shopNotifyModules;
        List<ItemsBean> shown = itemIds == null ? filterSortedNotifyItems(modules) : null;
        for (int i = 0; modules != null && i < modules.size(); i++) {
            for (ItemsBean item : notifyItems(modules.get(i))) {
                if (itemIds != null && itemIds.contains(item.getItemId_())) {
                    item.setSort_(itemIds.indexOf(item.getItemId_()));
                } else if (shown != null && item.isDisplay_()) {
                    item.setSort_(shown.indexOf(item));
                }
            }
        }
        saveShopNotifyModules(modules, notify);
        return modules;
    }

    private static List<ItemsBean> notifyItems(ModulesBean module) {
        return module.getItems_() == null ? Collections.<ItemsBean>emptyList() : module.getItems_();
    }

    // The older tab host's data (JMMainTabActivity): its menu, the home popup advert (its image 18001 and whether
    // it shows now 18004), the forum's new-content tip (100007) and the "me" service number's unread (3018).
    public static final int TYPE_MAIN_MENU = 1009;
    public static final int TYPE_POPUP_AD = 18001;
    public static final int TYPE_POPUP_SHOW = 18004;
    public static final int TYPE_MQ_TIPS = 100007;
    public static final int TYPE_SERVICENO_BY_ID = 3018;
    /** The service number whose unread messages mark the host's "me" tab. */
    public static final long ME_SERVICENO_ID = 134L;
    private static final List<Integer> MAIN_DATA_TYPES = java.util.Arrays.asList(TYPE_MAIN_MENU, TYPE_POPUP_AD,
            TYPE_POPUP_SHOW, TYPE_MQ_TIPS, TYPE_SERVICENO_BY_ID);

    private volatile JSONObject menuConfig;
    private final Map<com.jd.jmworkstation.activity.basic.AsyncDataReceiver, App.NetEventListener> receivers =
            new java.util.concurrent.ConcurrentHashMap<>();

    /** The screen hears this manager's answers (handleAsycData, the NetResponse under RESPONSE_KEY) until removed. */
    public void addListener(final com.jd.jmworkstation.activity.basic.AsyncDataReceiver receiver) {
        App.NetEventListener listener = event -> {
            if (!(event.data instanceof NetResponse.Request)) {
                return false;
            }
            Map<String, Object> map = new HashMap<>();
            map.put(com.jd.jmworkstation.net.core.NetConstants.RESPONSE_KEY, ((NetResponse.Request) event.data).getResponse());
            return receiver.handleAsycData(map);
        };
        if (receivers.putIfAbsent(receiver, listener) == null) {
            App.getInstance().registerNetEvents(listener);
        }
    }

    public void removeListener(com.jd.jmworkstation.activity.basic.AsyncDataReceiver receiver) {
        App.NetEventListener listener = receivers.remove(receiver);
        if (listener != null) {
            App.getInstance().unregisterNetEvents(listener);
        }
    }

    /** The tab host's menu kept from the last answer (null before, or when the account has none: the short menu). */
    public JSONObject getMenuConfig() {
        return menuConfig;
    }

    /** Asks for the tab host's menu, its popup advert's image, the forum's tip and the "me" service number. */
    public void loadMainData() {
        sendGateway(new GatewayRequest(TYPE_MAIN_MENU, "jingdong.jm.main.menu.get", new JSONObject()));
        sendGateway(new GatewayRequest(TYPE_POPUP_AD, "jingdong.jm.ad.popup.get", new JSONObject()));
        sendGateway(new GatewayRequest(TYPE_MQ_TIPS, "jingdong.jm.forum.tips", new JSONObject()));
        JSONObject params = new JSONObject();
        params.put("serviceNoId", ME_SERVICENO_ID);
        sendGateway(new GatewayRequest(TYPE_SERVICENO_BY_ID, "jingdong.jm.serviceno.get", params));
    }

    /** Asks whether the popup advert shows now (answer 18004). */
    public void requestPopupShow() {
        sendGateway(new GatewayRequest(TYPE_POPUP_SHOW, "jingdong.jm.ad.popup.show", new JSONObject()));
    }

    /** Opens the route (a protocol of the app's router) that the host was handed. */
    public void handleRouteParams(String routeParams) {
        com.obdanor.mutual.MutualRouter.open(App.getContext(), routeParams);
    }

    private Object mainDataAnswer(GatewayRequest request) {
        JSONObject result = request.result;
        String desc = request.desc == null ? "" : request.desc;
        if (request.type == TYPE_MAIN_MENU) {
            if (request.code == 1) {
                menuConfig = result.getJSONObject("menuConfig");
            }
            return new AuthorityBuf.Resp(request.code, desc);
        } else if (request.type == TYPE_POPUP_AD) {
            return com.obdanor.protocol.buf.Advertising.AdvertisingPopupResp.newBuilder().setCode(request.code).setDesc(desc)
                    .setPurl(result.getString("purl") == null ? "" : result.getString("purl")).build();
        } else if (request.type == TYPE_POPUP_SHOW) {
            return com.obdanor.protocol.buf.Advertising.AdvertisingIsShowPopupResp.newBuilder().setCode(request.code)
                    .setDesc(desc).setShow(result.getBooleanValue("show"))
                    .setProtocol(result.getString("protocol") == null ? "" : result.getString("protocol"))
                    .setPurl(result.getString("purl") == null ? "" : result.getString("purl")).build();
        } else if (request.type == TYPE_MQ_TIPS) {
            return new MqService.MqTips(request.code, desc);
        }
        JSONObject no = result.getJSONObject("serviceNo");
        return new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.GetServicenoByIdResp(request.code, desc, no == null ? null
                : new com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ServiceNo(no.getLongValue("servicenoId"), no.getIntValue("unread")));
    }
}
