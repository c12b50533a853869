/*
 * Handles the paged reply to a blacklist request and rebuilds the blacklist marks of local
 * contacts once the last page arrives. doProcess clears the timeout for the reply and files it
 * under "get_black_list_result". onGlobalAction caches each non-empty page. A page whose size
 * equals the page size requests the next page number, worked out from pageMap, and a shorter page
 * runs handleInfos. handleInfos clears every existing black mark in the database and cache, then
 * saves each cached entry as a contact, clears the cached list, sends "notify_get_black_list" and
 * requests cards for new or incomplete contacts. An empty reply with nothing cached only clears
 * the marks and notifies.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TcpDownGetBlackList extends BaseMessage {

    private static final String TAG = TcpDownGetBlackList.class.getSimpleName();

    /**
     * One blacklisted account, read from the JSON keys pin1 and app1.
     */
    public static class Info implements Serializable {
        @Expose
        @SerializedName("pin1")
        public String pin;
        @Expose
        @SerializedName("app1")
        public String app;
        @Expose
        @SerializedName("venderId")
        public String venderId;
    }

    /**
     * One page of blacklist entries, plus the label id that handleInfos copies onto each saved
     * contact.
     */
    public static class Body extends BaseBody {
        @Expose
        @SerializedName("ddBlackListItemList")
        public ArrayList<Info> ddBlackListItemList;
        @Expose
        @SerializedName("labelId")
        public String labelId;
        @Expose
        @SerializedName("labelName")
        public String labelName;

    }

    /**
     * Static and shared by all instances. It holds the page number last registered for each
     * account key through register, and onGlobalAction adds one to it to request the next page.
     */
    public static Map<String, Integer> pageMap = new HashMap<>();

    public static void register(String myKey, int page) {
        pageMap.put(myKey, page);
    }

    /**
     * The order matters: marks are cleared before the list is written again, so accounts that are
     * no longer on the server list end up unmarked.
     */
    private void handleInfos(AbstractCoreModel model, Body body){
        List<ContactUserBean> blacks = ContactInfoDao.queryBlacks(mMyKey);
        if(blacks != null && !blacks.isEmpty()){
            ContactInfoDao.removeBlackMark(mMyKey);
            for (ContactUserBean black : blacks){
                // Cached copies are reset as well, so that reads from the cache match the
                // database.
                TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(mMyKey, black.getSessionKey(), false);
                if(tbContactInfo != null){
                    tbContactInfo.blackMark = 0;
                    CacheManager.getInstance().putContactInfo(mMyKey, tbContactInfo);
                }
            }
        }
        // Reads the whole list cached across pages, not just the current body.
        List<TcpDownGetBlackList.Info> cache = CacheManager.getInstance().getBlackList(mMyKey);
        if(cache != null && !cache.isEmpty()) {
            TbContactInfo tbContactInfo;
            ArrayList<TcpUpGetEnterpriseCard.Body> needPulls = new ArrayList<>();
            for(Info item : cache){
                // Looks up the contact by the key built from the entry's pin and app.
                tbContactInfo = ContactInfoDao.find(mMyKey, AccountUtils.assembleUserKey(item.pin, item.app));
                //黑名单数据库没有，本地没有
                boolean needPullUserInfo = false;
                // A contact unknown locally is created and always needs its card fetched.
                if(tbContactInfo == null) {
                    needPullUserInfo = true;
                    tbContactInfo = new TbContactInfo();
                    tbContactInfo.fillGetBlackInfo(mMyKey, body.labelId, item);
                    ContactInfoDao.saveContactInfo(mMyKey, tbContactInfo);
                } else {
                    tbContactInfo.fillGetBlackInfo(mMyKey, body.labelId, item);
                    ContactInfoDao.updateContactInfo(mMyKey, tbContactInfo);
                    // An existing contact needs its card fetched only when its nickname or avatar
                    // is empty.
                    needPullUserInfo = TextUtils.isEmpty(tbContactInfo.nickname) || TextUtils.isEmpty(tbContactInfo.avatar);
                }
                CacheManager.getInstance().putContactInfo(mMyKey, tbContactInfo);
                if(needPullUserInfo){
                    TcpUpGetEnterpriseCard.Body item1 = new TcpUpGetEnterpriseCard.Body();
                    item1.pin = item.pin;
                    item1.app = item.app;
                    // Every card request built here uses identity 1.
                    item1.identity = 1;
                    needPulls.add(item1);
                }
            }
            // The cache is cleared so the next blacklist sync starts empty.
            CacheManager.getInstance().clearBlackList(mMyKey);
            //先通知
            sendEventNotify(model, "notify_get_black_list", null);
            if(!needPulls.isEmpty()){
                IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(mMyKey, needPulls);
            }
        }

    }

    @Override
    public String pickMyKey(BaseMessage receiveMsg) {
        // A null message or a missing receiver yields a null key.
        if(receiveMsg == null){
            return null;
        }
        if(receiveMsg.to != null){
            // The key is built from the receiver fields, the own account of this reply.
            return AccountUtils.assembleUserKey(receiveMsg.to.pin, receiveMsg.to.app);
        }
        return null;
    }

    @Override
    public void doProcess(AbstractCoreModel model) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");
        // As in the other replies, a message without an id is only logged.
        if(!TextUtils.isEmpty(id)) {
            //先清除超时
            model.removeTimeoutHandleMessage(id);

            Map<String, Object> mapValue = (Map<String, Object>) model.getNormalMessageMapValue("get_black_list_result");
            if(mapValue == null) {
                mapValue = new HashMap<>();
            }
            mapValue.put(id, this);
            model.putIncomeMsg("get_black_list_result", mapValue);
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
        Body info = (Body) body;

        // A non-empty page is cached first, whether or not it is the last one.
        if(info.ddBlackListItemList != null && !info.ddBlackListItemList.isEmpty()){
            //每50条数据 黑名单分页
            CacheManager.getInstance().putBlackList(mMyKey, info.ddBlackListItemList);
            LogUtils2.debug(TAG, "body.ddBlackListItemList.size():" + info.ddBlackListItemList.size());
            IEnvConfig environment = IMLogic.getInstance().getEnvConfig();
            // Defaults to 50 when there is no environment config; the biz config value
            // "blacklistSize" overrides it.
            int pageSize = 50;
            if(environment != null){
                pageSize = environment.bizConfig().getValue("blacklistSize", 50);
            }
            // Example: with a page size of 50 and 120 entries on the server, pages of 50 and 50
            // request further pages, and the page of 20 runs handleInfos. With exactly 100
            // entries, the third reply is empty and the else branch finds the cache non-empty.
            if(info.ddBlackListItemList.size() == pageSize){
                Waiter wa = (Waiter) IMLogic.getInstance().getAccountManager().getAccount(mMyKey);
                // Stays an empty string when no account is found for mMyKey.
                String venderId = "";
                if(wa != null) {
                    venderId = wa.getVenderId();
                }
                int page = 0;
                try {
                    // If no page is registered for the key, unboxing the null throws, the
                    // exception is logged, and page stays 0, so page 1 is requested.
                    page = pageMap.get(mMyKey);
                } catch (Exception e) {
                    LogUtils2.error(TAG, e.toString());
                }
                IMLogic.getInstance().getContactsApi().sendGetBlackList(mMyKey, venderId, ++page);
            }else {
                handleInfos(model, info);
            }

        } else {
            // An empty reply after earlier full pages ends the paging with the cached entries.
            List<TcpDownGetBlackList.Info> cache = CacheManager.getInstance().getBlackList(mMyKey);
            if(cache != null && !cache.isEmpty()) {
                handleInfos(model, info);
            }else{//都标残0
                // No entries at all means the server list is empty, so the code only clears
                // existing marks.
                List<ContactUserBean> blacks = ContactInfoDao.queryBlacks(mMyKey);
                if(blacks != null && !blacks.isEmpty()){
                    ContactInfoDao.removeBlackMark(mMyKey);
                    for (ContactUserBean black : blacks){
                        TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(mMyKey, black.getSessionKey(), false);
                        if(tbContactInfo != null){
                            tbContactInfo.blackMark = 0;
                            CacheManager.getInstance().putContactInfo(mMyKey, tbContactInfo);
                        }
                    }
                }
                //先通知
                sendEventNotify(model, "notify_get_black_list", null);
            }
        }
    }

}
