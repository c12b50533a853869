/*
 * Builds and sends chat, group and hotspot gateway requests through one shared instance obtained
 * from getInstance. Most methods follow the same steps. They look up the client app for the pin,
 * put the call's arguments into a JSON object, and pass a HttpConstant method name with that JSON
 * to setUrlSubjoin. They then call execute with the callback, the gateway host held in mUrl, the
 * pin and the client app. Two methods instead extend the inherited subjoin through FlavorsManager
 * and send to other domains taken from the environment config. The private helpers at the end turn
 * a group session log result into a list of entries, and entries into group records or group ids.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.database.entities.GroupSessionLogInfo;
import jd.dd.database.entities.GroupSessionLogInfoResult;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.http.HttpConstant;
import jd.dd.network.http.okhttp.BaseHttpRequest;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.waiter.flavors.FlavorsManager;

import org.json.JSONObject;

/**
 * Singleton that shares one set of URL subjoin state across all callers; request methods are
 * synchronized so no call can overwrite another's subjoin before execute sends it.
 */
public class THttpChatRequest extends BaseHttpRequest {
    public static final String CODE_SUCCESS = "0";
    /**
     * volatile is what makes the double-checked lock in getInstance correct. Without it, another
     * thread could see a non-null reference to an instance that is not yet fully constructed.
     */
    private static volatile THttpChatRequest tHttpChatRequest;

    /**
     * Read once, when the singleton is built, so a gateway host that ConfigCenter reports later
     * does not reach requests made through this instance.
     */
    private final String mUrl = ConfigCenter.HttpGateway.HOST_HTTP();
    private final static String TAG = THttpChatRequest.class.getSimpleName();

    /**
     * The unlocked null test skips the lock once the instance exists. The second test inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static THttpChatRequest getInstance() {
        if (null == tHttpChatRequest) {
            synchronized (THttpChatRequest.class) {
                if (null == tHttpChatRequest) {
                    tHttpChatRequest = new THttpChatRequest();
                }
            }
        }
        return tHttpChatRequest;
    }
    /**
     * 	轮训
     * @param callBack
     * @param pin
     * @param extra
     */
    @Deprecated
    public synchronized void executeUrlInfoRequest(HttpCallBack callBack,String pin,String extra){
        // Starts from the inherited subjoin, lets FlavorsManager add the url info parameters for
        // pin and extra, and sends to the SOA domain rather than mUrl. Every step is inside the
        // try, so a failure before execute is only printed and callBack is never invoked.
        super.mUrlSubjoin = super.getUrlSubjoin();
        try {
            String clientApp = ConfigCenter.getClientApp(pin);
            mUrlSubjoin = FlavorsManager.getInstance().addUrlInfoParams(pin,mUrlSubjoin,extra);
            execute(callBack,ConfigCenter.getEnvConfig().domain().DOMAIN_SOA(),pin,clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 拉取大表情信息
     * @param callBack
     * @param pin
     */
   @Deprecated
    public synchronized void getBigJoySmileMsg(HttpCallBack callBack,String pin){
        // Follows the same steps as executeUrlInfoRequest, but the flavor hook adds the big smiley
        // parameters and the request goes to the HOST_TAB domain.
        super.mUrlSubjoin = super.getUrlSubjoin();
        try {
            String clientApp = ConfigCenter.getClientApp(pin);
            mUrlSubjoin = FlavorsManager.getInstance().addBigSmilyUrlSubjoin(mUrlSubjoin, pin);
            execute(callBack, ConfigCenter.getEnvConfig().domain().HOST_TAB(), pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 根据pin  vid关注
     * @param callBack
     * @param pin
     * @param vid
     */
    @Deprecated
    public synchronized void followByPinAndVid(HttpCallBack callBack,String pin,int vid){
        // Here and in the similar methods below, getClientApp and setUrlSubjoin run outside the
        // try, so only an exception from execute is caught. Anything thrown earlier reaches the
        // caller.
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json
        JsonObject jsonObject = new JsonObject();
        // vid is added as a JSON number under shopId, so a vid of 42 gives the body {"shopId":42}.
        jsonObject.addProperty("shopId", vid);
        setUrlSubjoin(HttpConstant.FOLLOW_BY_PIN_AND_VID,jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 群打散
     * @param callBack
     * @param pin
     * @param gid
     * @param nick
     */
    @Deprecated
    public synchronized void quitChatGroup(HttpCallBack callBack, String pin, String gid, String nick) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("nick", nick);
        setUrlSubjoin(HttpConstant.QUIT_CHAT_GROUP,jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新自己的基本信息
     * @param callBack
     * @param pin
     * @param nick
     * @param avarar
     */
    @Deprecated
    public synchronized void updateUserMemberInfo(HttpCallBack callBack,String pin,String nick,String avarar){
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nick", nick);
        jsonObject.addProperty("avatar", avarar);
        setUrlSubjoin(HttpConstant.UPDATE_MEMBER_INFO,jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新群内基本信息
     * @param callBack
     * @param pin
     * @param name
     * @param gid
     */
    @Deprecated
    public synchronized void updateGroupMemberName(HttpCallBack callBack,String pin,String gid,String name){
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("name", name);
        // Sends gid and name under UPDATE_MEMBER_INFO, the same method name that
        // updateUserMemberInfo uses; only the body fields differ.
        setUrlSubjoin(HttpConstant.UPDATE_MEMBER_INFO,jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新群内基本信息
     * @param callBack
     * @param pin
     * @param avatar
     * @param gid
     */
    @Deprecated
    public synchronized void updategGroupMemberAvatar(HttpCallBack callBack,String pin,String gid,String avatar){
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("avatar", avatar);
        // Also uses UPDATE_MEMBER_INFO, here with gid and avatar in the body.
        setUrlSubjoin(HttpConstant.UPDATE_MEMBER_INFO,jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 取消管理员
     * @param callBack
     * @param pin
     * @param gid
     * @param operNick
     * @param pinInfo
     */
    @Deprecated
    public synchronized void cancelGroupAdmin(HttpCallBack callBack,String pin,String gid,String operNick,String pinInfo){
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        // The key is oper_nick with an underscore, not the camel-case parameter name.
        // setGroupAdmin and kickChatGroup send the same three fields.
        jsonObject.addProperty("oper_nick", operNick);
        jsonObject.addProperty("pinInfo", pinInfo);
        setUrlSubjoin(HttpConstant.CANCEL_GROUP_ADMIN,jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置管理员
     * @param callBack
     * @param pin
     * @param gid
     * @param operNick
     * @param pinInfo
     */
    @Deprecated
    public synchronized void setGroupAdmin(HttpCallBack callBack, String pin, String gid, String operNick, String pinInfo) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("oper_nick", operNick);
        jsonObject.addProperty("pinInfo", pinInfo);
        // Same body as cancelGroupAdmin; only the method constant differs.
        setUrlSubjoin(HttpConstant.SET_GROUP_ADMIN,jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取管理员
     * @param callBack
     * @param pin
     * @param gid
     */
    @Deprecated
    public synchronized void getGroupAdmin(HttpCallBack callBack,String pin,String gid){
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        setUrlSubjoin(HttpConstant.GET_GROUP_ADMIN,jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断是否要展示主页
     * @param callBack
     * @param pin
     * @param userPin
     * @param vid
     * @param appId
     */
    @Deprecated
    public synchronized void setInviteEntryParam(HttpCallBack callBack, String pin, String userPin, String vid, String appId) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userPin", userPin);
        // vid goes out as a string under venderId, whereas followByPinAndVid sends an int under
        // shopId.
        jsonObject.addProperty("venderId", vid);
        jsonObject.addProperty("appId", appId);
        setUrlSubjoin(HttpConstant.SHOW_INVITEENTRY,jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects each entity's target user pin in list order and sends them as a JSON array with the
     * vendor id. A null entities list throws before the try; an empty list sends an empty array.
     */
    @Deprecated
    public synchronized void setQueryExclusivesParam(HttpCallBack callBack, String pin, List<ChatListEntity> entities, String vid) {
        String clientApp = ConfigCenter.getClientApp(pin);
        List list = new ArrayList();
        for (int i = 0; i < entities.size(); i++) {
            list.add(entities.get(i).getTargetUserPin());
        }
        JsonObject jsonObject = new JsonObject();
        // The pins are serialized with Gson and parsed back into a JsonArray so they nest as an
        // array rather than one string. Two entities with pins a and b and a vid of 7 give
        // {"userPins":["a","b"],"venderId":"7"}.
        String json = new Gson().toJson(list);
        jsonObject.add("userPins", new JsonParser().parse(json).getAsJsonArray());
        jsonObject.addProperty("venderId", vid);
        setUrlSubjoin(HttpConstant.QUERY_EXCLUSIVE_USERS, jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 邀请多人组成一个新的群聊
     * @param callBack
     * @param pin
     * @param groupId
     * @param groupName
     */
    @Deprecated
    public synchronized void addChatGroup(HttpCallBack callBack, String pin, String groupId, String groupName) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        // groupName is sent under the key nick, next to groupId.
        jsonObject.addProperty("groupId",groupId);
        jsonObject.addProperty("nick", groupName);
        setUrlSubjoin(HttpConstant.ADD_CHAT_GROUP , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取群聊的权限信息
     * @param callBack
     * @param pin
     * @param groupId
     */
    @Deprecated
    public synchronized void getGroupEranceInfo(HttpCallBack callBack, String pin, String groupId) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        setUrlSubjoin(HttpConstant.GET_GROUP_ERANCE_INFO , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only groupId, as getGroupEranceInfo does, but under GET_GROUP_SHOP_DETAIL.
     */
    @Deprecated
    public synchronized void getGroupShopDetail(HttpCallBack callBack, String pin, String groupId) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        setUrlSubjoin(HttpConstant.GET_GROUP_SHOP_DETAIL , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends gid, operNick and pinInfo in the body.
     */
    @Deprecated
    public synchronized void kickChatGroup(HttpCallBack callBack, String pin, String gid, String operNick, String pinInfo) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("oper_nick", operNick);
        jsonObject.addProperty("pinInfo", pinInfo);
        setUrlSubjoin(HttpConstant.KICK_CHAT_GROUP , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paged query that sends both groupId and gid. pageNo and pageSize go out unchanged as JSON
     * numbers, and indexKey goes out as a string.
     */
    @Deprecated
    public synchronized void getListHotspots(HttpCallBack callBack, String pin, String groupId, String gid, int pageNo, int pageSize, String indexKey) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId",groupId);
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("indexKey", indexKey);
        setUrlSubjoin(HttpConstant.GET_GROUP_HOTS_POTS , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses org.json's JSONObject, whose put declares JSONException. For that reason getClientApp,
     * the body building, setUrlSubjoin and execute all sit inside one try, and any failure is
     * printed rather than thrown.
     */
    @Deprecated
    public synchronized void createHotspot(HttpCallBack callBack,String pin, String gid, List<String> mids,String sessionId,String appid){
        try {
            String clientApp = ConfigCenter.getClientApp(pin);
            //创建Json
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gid", gid);
            jsonObject.put("mids", mids);
            jsonObject.put("sessionId", sessionId);
            jsonObject.put("appid",appid);
            setUrlSubjoin(HttpConstant.CREATE_HOTS_POT , jsonObject.toString());
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same structure as createHotspot, but it sends the extras map instead of sessionId and appid,
     * under CREATE_HOTS_POT_EXTEND.
     */
    @Deprecated
    public synchronized void createHotspotExtend(HttpCallBack callBack,String pin ,String gid, List<String> mids, Map<String,String> extras){
        try {
            String clientApp = ConfigCenter.getClientApp(pin);
            //创建Json
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("gid", gid);
            jsonObject.put("mids", mids);
            jsonObject.put("extras", extras);

            setUrlSubjoin(HttpConstant.CREATE_HOTS_POT_EXTEND , jsonObject.toString());

            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The body carries gid, id and indexKey under DELETE_HOTS_POT.
     */
    @Deprecated
    public synchronized void deleteHotspot(HttpCallBack callBack, String pin, String gid, String id, String indexKey){
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("indexKey",indexKey);
        setUrlSubjoin(HttpConstant.DELETE_HOTS_POT , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only gid under GET_GROUP_HOTS_POT, the singular constant, while getListHotspots uses
     * GET_GROUP_HOTS_POTS.
     */
    @Deprecated
    public synchronized void getNewestHotspot(HttpCallBack callBack, String pin, String gid) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        setUrlSubjoin(HttpConstant.GET_GROUP_HOTS_POT , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public synchronized void getNewestTopicality(HttpCallBack callBack, String pin,String groupId, String gid) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("gid", gid);
        setUrlSubjoin(HttpConstant.GET_GROUP_NEWS_TOPICALITY , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pageNo and pageSize are boxed Integers here, unlike the int paging values of
     * getListHotspots. They are passed straight to addProperty and never unboxed in this method.
     */
    @Deprecated
    public synchronized void getQADetails(HttpCallBack callBack, String pin,String groupId, String gid,Integer pageNo,Integer pageSize) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);
        setUrlSubjoin(HttpConstant.GET_GROUP_QA_DETAILS , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mids argument is sent under the key pins. The body is built with org.json inside the
     * try, as in createHotspot.
     */
    @Deprecated
    public synchronized void getMemberDetail(HttpCallBack callBack, String pin, List<String> mids) {
        try {
            String clientApp = ConfigCenter.getClientApp(pin);
            //创建Json对象
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pins", mids);
            setUrlSubjoin(HttpConstant.GET_GROUP_MEMBER_INFO_BY_PIN, jsonObject.toString());
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body carries type and id as strings under GET_GROUP_MATERIAL.
     */
    @Deprecated
    public synchronized void getMaterial(HttpCallBack callBack, String pin, String type, String id) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("id", id);
        setUrlSubjoin(HttpConstant.GET_GROUP_MATERIAL , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body carries groupId, gid and id under GET_GROUP_MULTI_DETAILS.
     */
    @Deprecated
    public synchronized void getMultiDetail(HttpCallBack callBack, String pin, String groupId, String gid, String id) {
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("id", id);
        setUrlSubjoin(HttpConstant.GET_GROUP_MULTI_DETAILS , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 是否有关联群
     * @param callBack
     * @param pin
     */
    @Deprecated
    public synchronized void isHasGroup(HttpCallBack callBack, String pin, String groupId) {
        // Sends only groupId, under GET_GROUP_HAS_GROUP.
        String clientApp = ConfigCenter.getClientApp(pin);
        //创建Json对象
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        setUrlSubjoin(HttpConstant.GET_GROUP_HAS_GROUP , jsonObject.toString());
        try {
            execute(callBack, mUrl, pin, clientApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps each session log entry to a TbGroupInfo. It copies groupAvatar into avatar and copies
     * gid, groupName and name directly. It stores shield as text through String.valueOf and sets
     * groupType to 1 on every record. The output keeps the input's order and size, and a null list
     * throws.
     */
    private List<TbGroupInfo> convertGroupInfo(String gid, List<GroupSessionLogInfo> groupSessionLogInfo) {

        List<TbGroupInfo> tbGroupInfos = new ArrayList<>();
        for (GroupSessionLogInfo groupInfo : groupSessionLogInfo) {
            TbGroupInfo tbGroupInfo = new TbGroupInfo();
            tbGroupInfo.avatar = groupInfo.groupAvatar;
            tbGroupInfo.gid = groupInfo.gid;
            tbGroupInfo.groupName = groupInfo.groupName;
            tbGroupInfo.name = groupInfo.name;
            tbGroupInfo.flag = String.valueOf(groupInfo.shield);
            tbGroupInfo.groupType = 1;
            tbGroupInfos.add(tbGroupInfo);
        }

        return tbGroupInfos;
    }

    // 将拿到的session json数据转成集合
    private List<GroupSessionLogInfo> convertGroupSessionLog(GroupSessionLogInfoResult groupSessionLogInfoList) {

        // Returns null, not an empty list, when the result or its res text is null or empty, so
        // callers must check before iterating.
        if (groupSessionLogInfoList == null)
            return null;

        if (TextUtils.isEmpty(groupSessionLogInfoList.res))
            return null;

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type List<GroupSessionLogInfo> at run
        // time, which a plain List.class would lose to erasure.
        Type type = new TypeToken<List<GroupSessionLogInfo>>() {
        }.getType();

        // res must hold a JSON array. Malformed text makes Gson throw, and this method does not
        // catch it.
        List<GroupSessionLogInfo> data = gson.fromJson(groupSessionLogInfoList.res, type);

        return data;
    }

    /**
     * Collects each entry's gid in order, skipping entries whose gid is null or empty, and keeps
     * duplicates. For gids "g1", "", "g1" the result is [g1, g1]. A null list throws.
     */
    private List<String> getGroupListFromSessionLog(List<GroupSessionLogInfo> sessionLogInfoList) {
        List<String> result = new ArrayList<>();

        for (GroupSessionLogInfo sessionLogInfo : sessionLogInfoList) {
            if (TextUtils.isEmpty(sessionLogInfo.gid)) {
                continue;
            }

            result.add(sessionLogInfo.gid);
        }

        return result;
    }


}
