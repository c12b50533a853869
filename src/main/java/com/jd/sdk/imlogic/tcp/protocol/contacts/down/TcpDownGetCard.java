/*
 * Stores a batch of user cards returned by the server as contacts and announces them. parse turns
 * the raw body into an ArrayList of Body. doProcess clears the reply's timeout and files it under
 * "get_card". onGlobalAction saves or updates each card as a TbContactInfo, derives pinyin from
 * its display name, caches it, and sends every updated contact in one "notify_get_card" event.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.utils.PinyinUtils;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TcpDownGetCard extends BaseMessage {

    private static final String TAG = TcpDownGetCard.class.getSimpleName();

    public static class Body extends BaseBody implements Serializable {

        @Expose
        @SerializedName("ddId")
        public String ddId;
        @Expose
        @SerializedName("ddAccount")
        public String ddAccount;
        @Expose
        @SerializedName("nickname")
        public String nickname;
        @Expose
        @SerializedName("ddpin")
        public String ddpin;
        @Expose
        @SerializedName("plus")
        public int plus;
        @Expose
        @SerializedName("avatar")
        public String avatar;
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("jdScore")
        public String jdScore;
        @Expose
        @SerializedName("grade")
        public String grade;
        @Expose
        @SerializedName("signature")
        public String signature;
        @Expose
        @SerializedName("country")
        public String country;
        @Expose
        @SerializedName("province")
        public String province;
        @Expose
        @SerializedName("sex")
        public int sex;
        @Expose
        @SerializedName("email")
        public String email;
    }

    @Override
    public void doProcess(AbstractCoreModel model) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");
        // A reply without an id skips the timeout removal and the storage, and is only logged.
        if(!TextUtils.isEmpty(id)) {
            //先清除超时
            model.removeTimeoutHandleMessage(id);

            Map<String, Object> mapValue = (Map<String, Object>) model.getNormalMessageMapValue("get_card");
            if(mapValue == null) {
                mapValue = new HashMap<>();
            }
            mapValue.put(id, this);
            model.putIncomeMsg("get_card", mapValue);
        }
        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }

    @Override
    public void onGlobalAction(AbstractCoreModel model, Map<String, Object> data) {
        LogUtils2.info(TAG, "onGlobalAction() >>>>>>");
        Object body = this.body;
        if(body == null){
            return;
        }
        // parse sets the body as an ArrayList of Body, so this cast holds for messages parsed by
        // this class.
        ArrayList<?> infos = (ArrayList<?>) body;
        // An empty list ends here without an event.
        if(ListUtils.isEmpty(infos)){
            return;
        }
        //更新联系人数据库
        ArrayList<TbContactInfo> contactInfos = new ArrayList<>();
        for (Object tempInfo : infos){
            Body info = (Body) tempInfo;
            // The same pin-and-app key serves the database lookup and, through the contact, the
            // cache.
            String sessionKey = AccountUtils.assembleUserKey(info.pin, info.app);
            TbContactInfo contactInfo = ContactInfoDao.find(mMyKey, sessionKey);
            if(contactInfo == null) {
                contactInfo = new TbContactInfo();
                // fillGetCard copies the card fields into both new and existing contacts; only the
                // DAO call differs, save versus update.
                contactInfo.fillGetCard(mMyKey, info);
                ContactInfoDao.saveContactInfo(mMyKey, contactInfo);
            } else {
                contactInfo.fillGetCard(mMyKey, info);
                ContactInfoDao.updateContactInfo(mMyKey, contactInfo);
            }
            // Both pinyin fields come from the name chosen by ContactsUtils.getShowName: the full
            // spelling and the first letters.
            String showNick = ContactsUtils.getShowName(contactInfo);
            contactInfo.fullPinyin = PinyinUtils.getPingYin(showNick);
            contactInfo.initialPinyin = PinyinUtils.getFirstSpell(showNick);
            CacheManager.getInstance().putContactInfo(mMyKey, contactInfo);
            contactInfos.add(contactInfo);
        }
        // One event covers the whole batch, in the order of the reply.
        sendEventNotify(model, "notify_get_card", BundleUtils.getEventBundle(mMyKey, contactInfos));
    }

    @Override
    public BaseMessage parse(String protocol, BaseMessage receiveMsg, Class<? extends BaseMessage> clazz) {
        LogUtils2.verbose(TAG, "parse() >>>>>>");
        if(receiveMsg != null){
            this.id = receiveMsg.id;
            this.aid = receiveMsg.aid;
            this.from = receiveMsg.from;
            this.to = receiveMsg.to;
            this.type = receiveMsg.type;
            this.ver = receiveMsg.ver;
            this.len = receiveMsg.len;
            this.timestamp = receiveMsg.timestamp;
            this.mid = receiveMsg.mid;
            this.lang = receiveMsg.lang;
            this.mMyKey = pickMyKey(receiveMsg);

            Object bodyData = receiveMsg.body;
            if(bodyData != null) {
                String json = GsonUtils.getInstance().toJson2(bodyData);
                // The TypeToken keeps the generic element type, so Gson builds Body objects rather
                // than plain maps.
                Type type = new TypeToken<ArrayList<Body>>() {}.getType();
                this.body = GsonUtils.getInstance().fromStringType(json, type);
            }
        }
        return this;
    }

}
