/*
 * Holds one search hit, which can be a contact, group or workmate, together with the chat messages
 * found for it. It is filled by chaining fillBy* methods, each of which returns this unchanged on
 * null input, so several sources can be layered onto one instance. getConvertedList expands a hit
 * that carries a message list into one result per message, combining this hit's contact fields
 * with each message's data. compareTo sorts hits newest first by datetime. equals and hashCode
 * identify a hit by pin and vendor id, ignoring case, plus its app. getMatchedValue reports which
 * field matched a search key, together with a label to show.
 */
package jd.dd.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.jd.sdk.imcore.account.AccountUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbConversation;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbVendorInfo;
import jd.dd.model.dto.Mixable;
import jd.dd.model.mixin.WithBshopInfo;
import jd.dd.model.mixin.WithVendorInfo;
import jd.dd.utils.DateUtils;
import jd.dd.utils.NameUtils;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.util.StringUtils;

public class SearchResultPojo extends BasePojo implements Comparable<SearchResultPojo> {
    private String avatar;
    private String nickname;
    private String note;
    private String contactsApp;
    private String contactsPin;
    private String msgContent;
    private String ddAccount;
    /**
     * Group type copied from TbGroupInfo; it stays 0 for hits filled from other sources.
     */
    private int groupChatType;

    //搜索结果中展示消息个数
    private int msgCount;

    //消息id
    private String msgId;
    //消息时间
    private String datetime;
    //当前账号pin
    private String myPin;
    //供应商Id
    private String venderId;
    //供应商名称
    private String vendorName;
    private String realPin;
    private String realShopName;
    /**
     * Passed to NameUtils when the display name is built; only fillByUserEntity sets it, and
     * fillUserInfoBySelf copies it.
     */
    private boolean pinNeedDesen = false;
    /**
     * Messages found for this hit; getConvertedList turns each one into its own result.
     */
    private List<TbChatMessages> msgList;
    /**
     * The message whose content, time and id fillByChatMsg copied into this result.
     */
    private TbChatMessages lastMsg;

    /**
     * myPin must be set here before fillByGroupInfo runs, because it feeds the group app
     * formatting.
     */
    public SearchResultPojo(String myPin) {
        this.myPin = myPin;
    }

    /**
     * Writes into the given pojo, not into this one. The contact pin comes from the message's
     * app_pin: synergy apps resolve it through AccountUtils, and other apps through CommonUtil
     * with the app. It overwrites the pin and app that fillUserInfoBySelf copied just before.
     */
    private void fillByChatMsg(SearchResultPojo resultPojo, TbChatMessages msg) {
        String contactsPinLocal;
        if (LogicUtils.isSynergyChat(msg.app)) {
            contactsPinLocal = AccountUtils.getUserPinFromKey(msg.app_pin);
        } else {
            contactsPinLocal = CommonUtil.getPinFromAppPin(msg.app_pin, msg.app);
        }
        resultPojo.setContactsPin(contactsPinLocal);
        resultPojo.setContactsApp(msg.app);
        resultPojo.setMsgContent(msg.content);
        resultPojo.setDatetime(msg.datetime);
        resultPojo.setMsgId(msg.msgid);
        resultPojo.setLastMsg(msg);
        resultPojo.setVenderId(msg.venderId);
    }

    /**
     * Copies this hit's contact fields into the target. In getConvertedList it runs before
     * fillByChatMsg, so the message's own pin and app take precedence over the copied ones.
     */
    private void fillUserInfoBySelf(SearchResultPojo resultPojo) {
        resultPojo.setAvatar(getAvatar());
        resultPojo.setNickname(getNickname());
        resultPojo.setNote(getNote());
        resultPojo.setContactsApp(getContactsApp());
        resultPojo.setContactsPin(getContactsPin());
        resultPojo.setDdAccount(getDdAccount());
        resultPojo.setVendorName(getVendorName());
        resultPojo.setPinNeedDesen(pinNeedDesen);
    }

    /**
     * Expects matchKey already lowercased, as getMatchedValue does, and lowercases the pin so the
     * check ignores case. Contacts whose app is "ee" never match by pin. Example: pin "AbcD"
     * becomes "abcd", which contains "bc", so the result is true.
     */
    private boolean isMatchedPin(String matchKey) {
        if (TextUtils.isEmpty(matchKey)) {
            return false;
        }
        if (TextUtils.equals("ee", contactsApp)) {
            return false;
        }
        String pin = getContactsPin();
        if (TextUtils.isEmpty(pin)) {
            return false;
        }
        pin = pin.toLowerCase();
        return pin.contains(matchKey);
    }

    /**
     * Orders newest first, and a null argument sorts this instance ahead of it. The switch decides
     * between parsing the times to milliseconds and comparing the raw strings.
     */
    @Override
    public int compareTo(SearchResultPojo pojo) {
        if (FallbackSwitch.downgradeSearchPerformanceOptimization()) {
            if (pojo == null) {
                return -1;
            }
            final long datetime = DateUtils.convertDateTime2MsecAsLong(getDatetime());
            final long pojoDatetime = DateUtils.convertDateTime2MsecAsLong(pojo.getDatetime());
            // The arguments are swapped to give descending order. Example: this at 1000 ms and the
            // other at 2000 ms gives Long.compare(2000, 1000) = 1, so this sorts after the newer
            // one.
            return Long.compare(pojoDatetime, datetime);
        } else {
            if (pojo == null) {
                return -1;
            } else {
                String datetimeA = getDatetime();
                String datetimeB = pojo.getDatetime();
                // In the string path, hits without a datetime sort after those that have one.
                if (datetimeA == null && datetimeB == null) {
                    return 0;
                } else if (datetimeA == null) {
                    return 1;
                } else if (datetimeB == null) {
                    return -1;
                } else {
                    // A lexicographic comparison, swapped for descending order; it follows time
                    // order only when both strings share one fixed-width format.
                    return datetimeB.compareTo(datetimeA);
                }
            }
        }
    }

    /**
     * Returns false if the pin, app or vendor id is null on either side. Pin and vendor id are
     * compared ignoring case, and app must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SearchResultPojo)) {
            return false;
        }
        SearchResultPojo that = (SearchResultPojo) o;
        return contactsPin != null && that.contactsPin != null &&
                contactsApp != null && that.contactsApp != null &&
                venderId != null && that.venderId != null &&
                Objects.equals(contactsPin.toLowerCase(), that.contactsPin.toLowerCase()) &&
                Objects.equals(contactsApp, that.contactsApp) &&
                Objects.equals(venderId.toLowerCase(), that.venderId.toLowerCase());
    }

    /**
     * The base row supplies the contact fields and the mixin supplies vendor, real pin and shop
     * name. myPin is replaced by the row's contactUserPin. Only a null mixable is guarded against,
     * not a null base or mixin.
     */
    public <T extends WithVendorInfo & WithBshopInfo> SearchResultPojo fillByContactUserWithVendorIdDTO(final Mixable<TbContactUser, T> mixable) {
        if (mixable == null) {
            return this;
        }
        setMyPin(mixable.getBase().contactUserPin);
        setAvatar(mixable.getBase().contactUserAvatar);
        setNickname(mixable.getBase().contactUserNickname);
        setNote(mixable.getBase().contactUserRemarksNote);
        setContactsPin(mixable.getBase().contactUserUserPin);
        setContactsApp(mixable.getBase().contactUserAppType);
        setDdAccount(mixable.getBase().contactUserDdAccount);
        setVenderId(mixable.getMixin().getVendorId());
        setVendorName(mixable.getMixin().getVendorName());
        setRealPin(mixable.getMixin().getRealPin());
        setRealShopName(mixable.getMixin().getRealShopName());
        return this;
    }

    /**
     * The group id becomes the contact pin. The app string is built from myPin, gid and groupType,
     * so myPin must already hold the current account.
     */
    public SearchResultPojo fillByGroupInfo(TbGroupInfo tbGroupInfo) {
        if (tbGroupInfo == null) {
            return this;
        }
        setAvatar(tbGroupInfo.avatar);
        setNickname(tbGroupInfo.name);
        setContactsPin(tbGroupInfo.gid);
        setContactsApp(CommonUtil.formatForwardToGroupApp(myPin, tbGroupInfo.gid, tbGroupInfo.groupType));
        setGroupChatType(tbGroupInfo.groupType);
        return this;
    }

    /**
     * Takes only the vendor id from the conversation.
     */
    public SearchResultPojo fillByTbConversation(TbConversation tbConversation) {
        if (tbConversation == null) {
            return this;
        }
        setVenderId(tbConversation.venderId);
        return this;
    }

    public SearchResultPojo fillByUserEntity(UserEntity userEntity) {
        if (userEntity == null) {
            return this;
        }
        setAvatar(userEntity.getAvatar());
        setNickname(userEntity.getNickname());
        setNote(userEntity.getNote());
        setContactsApp(userEntity.getAppType());
        setContactsPin(userEntity.getUserPin());
        setDdAccount(userEntity.getDdAccount());
        // Comparing Integer 1 against the value treats null and every other number as false.
        setPinNeedDesen(Integer.valueOf(1).equals(userEntity.getPinNeedDesen()));
        return this;
    }

    public SearchResultPojo fillByVendorInfo(TbVendorInfo tbVendorInfo) {
        if (tbVendorInfo == null) {
            return this;
        }
        setVenderId(tbVendorInfo.getVendorId());
        setVendorName(tbVendorInfo.getVendorName());
        return this;
    }

    /**
     * Sets contact fields only and leaves the vendor fields and pinNeedDesen untouched.
     */
    public SearchResultPojo fillByWorkmates(GroupUserRelatedEntity groupUserRelatedEntity) {
        if (groupUserRelatedEntity == null) {
            return this;
        }
        setAvatar(groupUserRelatedEntity.getAvatar());
        setNickname(groupUserRelatedEntity.getNickname());
        setNote(groupUserRelatedEntity.getNote());
        setContactsApp(groupUserRelatedEntity.getAppType());
        setContactsPin(groupUserRelatedEntity.getUserPin());
        setDdAccount(groupUserRelatedEntity.getDdAccount());
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContactsApp() {
        return contactsApp;
    }

    public String getContactsPin() {
        return contactsPin;
    }

    /**
     * Returns null rather than an empty list when there are no messages. Example: a hit holding 3
     * messages yields 3 results, each with msgCount 1 and the same nickname and note, but each
     * with its own content, datetime and msgId.
     */
    public List<SearchResultPojo> getConvertedList() {
        List<TbChatMessages> tbChatMessages = getMsgList();
        List<SearchResultPojo> list = null;
        if (tbChatMessages != null && tbChatMessages.size() > 0) {
            list = new ArrayList<>();
            for (TbChatMessages tbChatMessage : tbChatMessages) {
                SearchResultPojo resultPojo = new SearchResultPojo(myPin);
                fillUserInfoBySelf(resultPojo);
                fillByChatMsg(resultPojo, tbChatMessage);
                resultPojo.setMyPin(getMyPin());
                resultPojo.setMsgCount(1);
                // Resets the vendor fields to this hit's values, replacing the venderId that
                // fillByChatMsg copied from the message.
                resultPojo.setVenderId(getVenderId());
                resultPojo.setVendorName(getVendorName());
                resultPojo.setRealPin(getRealPin());
                resultPojo.setRealShopName(getRealShopName());
                list.add(resultPojo);
            }
        }
        return list;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public int getGroupChatType() {
        return groupChatType;
    }

    public TbChatMessages getLastMsg() {
        return lastMsg;
    }

    /**
     * Checks the pin, DD account, nickname and note in that order, and returns the first match as
     * a (label, value) pair. It returns null when the key is empty, the context is null or no
     * field matches. Example: with key "Li", nickname "Lily" and note "li", the nickname wins
     * because it is checked before the note.
     */
    public Pair<String, String> getMatchedValue(Context context, String matchKey) {
        if (TextUtils.isEmpty(matchKey) || context == null) {
            return null;
        }
        // Lowercased once here; each field is lowercased in turn, so every check ignores case.
        matchKey = matchKey.toLowerCase();
        if (isMatchedPin(matchKey)) {
            // The pin is returned in its original case, not lowercased.
            return new Pair<>(StringUtils.string(R.string.waiter_search_contact_jd_pin_match), getContactsPin());
        }
        String ddAccount = getDdAccount();
        if (!TextUtils.isEmpty(ddAccount) && ddAccount.toLowerCase().contains(matchKey)) {
            return new Pair<>(StringUtils.string(R.string.waiter_search_contact_dd_account_match), ddAccount);
        }
        String nickname = getNickname();
        if (!TextUtils.isEmpty(nickname) && nickname.toLowerCase().contains(matchKey)) {
            return new Pair<>(StringUtils.string(R.string.waiter_search_contact_nickname_match), nickname);
        }
        String note = getNote();
        if (!TextUtils.isEmpty(note) && note.toLowerCase().contains(matchKey)) {
            return new Pair<>(StringUtils.string(R.string.waiter_search_contact_note_match), note);
        }
        return null;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getMsgId() {
        return msgId;
    }

    public List<TbChatMessages> getMsgList() {
        return msgList;
    }

    public String getMyPin() {
        return myPin;
    }

    /**
     * 获取根据应用类型处理后显示的名称<br>
     * @return String 名称
     */
    public String getNameByAppType() {
        // Hands every name candidate and the desensitize flag to NameUtils, which makes the choice
        // among them.
        return NameUtils.INSTANCE.getDisplayName(getContactsApp(), getNote(), getNickname(), getDdAccount(), getContactsPin(), getRealPin(), getMyPin(), pinNeedDesen);
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote() {
        return note;
    }

    public String getRealPin() {
        return realPin;
    }

    public String getRealShopName() {
        return realShopName;
    }

    public String getVenderId() {
        return venderId;
    }

    public String getVendorName() {
        return vendorName;
    }

    /**
     * Null fields hash as null, so a partly filled pojo still hashes without throwing.
     */
    @Override
    public int hashCode() {
        // Hashes the lowercased pin and vendor id, matching equals, which ignores their case.
        return Objects.hash(contactsPin == null ? null : contactsPin.toLowerCase(), contactsApp,
                venderId == null ? null : venderId.toLowerCase());
    }

    public boolean isPinNeedDesen() {
        return pinNeedDesen;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContactsApp(String contactsApp) {
        this.contactsApp = contactsApp;
    }

    public void setContactsPin(String contactsPin) {
        this.contactsPin = contactsPin;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;
    }

    public void setGroupChatType(int groupChatType) {
        this.groupChatType = groupChatType;
    }

    public void setLastMsg(TbChatMessages lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * getConvertedList reads the list later; entries added to it before that call are included.
     */
    public void setMsgList(List<TbChatMessages> msgList) {
        this.msgList = msgList;
    }

    public void setMyPin(String myPin) {
        this.myPin = myPin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPinNeedDesen(boolean pinNeedDesen) {
        this.pinNeedDesen = pinNeedDesen;
    }

    public void setRealPin(String realPin) {
        this.realPin = realPin;
    }

    public void setRealShopName(String realShopName) {
        this.realShopName = realShopName;
    }

    /**
     * The vendor id, pin and app all feed equals and hashCode, so changing any of them while the
     * pojo sits in a hash-based set moves its hash.
     */
    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
