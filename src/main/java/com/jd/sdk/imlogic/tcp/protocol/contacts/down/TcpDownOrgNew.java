/*
 * Handles a pushed organization tree whose groups nest to three levels: the root, its groups, and
 * their groups. It turns every group on those levels into a label row that records its parent's
 * ID. It turns users found on the second level into label-user links and contact rows, updating
 * the contact cache on the way. It saves all rows, notifies the UI with the labels, and then
 * requests enterprise cards for every distinct user pin in batches of 10. Label and contact data
 * use the recipient's app (to.app), while card requests use a fixed app value.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.utils.PinyinUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.org.OrgLabelDao;
import com.jd.sdk.imlogic.database.org.OrgLabelUserDao;
import com.jd.sdk.imlogic.database.org.TbOrgLabel;
import com.jd.sdk.imlogic.database.org.TbOrgLabelUser;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 获取联系人组织结构 - 接收
 * 【最新】
 */
public class TcpDownOrgNew extends BaseMessage {
    private static final String TAG = TcpDownOrgNew.class.getSimpleName();

    public static final String MMKV_VER_KEY_ORG_UPDATED_TIME = "org_updated_time";

    public static class Body extends BaseBody implements Serializable {
        /**
         * 机构id
         */
        @Expose
        @SerializedName("groupid")
        public long groupId;

        /**
         * 机构名
         */
        @Expose
        @SerializedName("groupname")
        public String groupName;

        /**
         * 组织版本号
         */
        @Expose
        @SerializedName("version")
        public Long version;

        /**
         * 最新更新时间
         */
        @Expose
        @SerializedName("latestUpdateTime")
        public long latestUpdateTime;

        @Expose
        @SerializedName("groupType")
        public String groupType;

        /**
         * 下面用户列表
         */
        @Expose
        @SerializedName("users")
        public List<User> users;

        /**
         * 下面机构列表
         */
        @Expose
        @SerializedName("group")
        public List<Body> groups;
    }

    public static class User {
        /**
         * 用户
         */
        @Expose
        @SerializedName("pin")
        public String pin;

        /**
         * id
         */
        @Expose
        @SerializedName("id")
        public long id;

        /**
         * 昵称
         */
        @Expose
        @SerializedName("nickname")
        public String nickname;


        @Override
        public String toString() {
            return "User{" +
                    "id=" + id +
                    ", pin='" + pin + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }

    @Override
    public void doProcess(AbstractCoreModel model) {
        super.doProcess(model);
        Body body = (Body) this.body;
        LogUtils2.verbose(TAG, "doProcess() >>>>>>" + body.toString());
        processOrgNew(model, body);
        // getUserInfo runs even when processOrgNew returned early; it skips a push without groups.
        getUserInfo(body);
    }


    /**
     * 处理组织结构
     */
    private void processOrgNew(AbstractCoreModel model, Body body) {
        // 没有群组信息就不用处理
        if (ListUtils.isEmpty(body.groups)) {
            // A push without child groups saves nothing and sends no event.
            return;
        }

        // 待存储的label和labelUser
        ArrayList<TbOrgLabel> labels = new ArrayList<>();
        List<TbOrgLabelUser> labelUsers = new ArrayList<>();
        List<TbContactInfo> contactInfoList = new ArrayList<>();

        // 把第一级的填入
        labels.add(buildTbOrgLabel(body, null));
        // The root label has no parent; the root's ID becomes the parent of each first-level
        // group, and each first-level ID becomes the parent of its own children.
        String firstKey = String.valueOf(body.groupId);

        // 第一级循环
        for (Body bodyA : body.groups) {
            labels.add(buildTbOrgLabel(bodyA, firstKey));

            String secondKey = String.valueOf(bodyA.groupId);
            // A first-level group without children adds only its own label. Users are read only
            // from second-level groups, so users attached to the root or the first level are not
            // stored.
            if (bodyA.groups == null) {
                continue;
            }
            // 第二级循环
            for (Body bodyB : bodyA.groups) {
                // Groups nested below this level are not visited.
                labels.add(buildTbOrgLabel(bodyB, secondKey));
                contactInfoList.addAll(buildTbContactInfoList(bodyB.users));
                labelUsers.addAll(buildTbOrgLabelUserList(bodyB.users));
            }
        }

        // 更新到数据库
        updateDBData(labels, labelUsers, contactInfoList);

        // 告诉UI
        sendEventNotify(model, "notify_org_new",
                BundleUtils.getEventBundle(mMyKey, labels));
    }

    /**
     * 构建sql中的Label对象
     * @param body 组信息
     * @param parentGroupId 父组id
     */
    private TbOrgLabel buildTbOrgLabel(Body body, String parentGroupId) {
        TbOrgLabel labelItem = new TbOrgLabel();
        // The label row is filled from the account key, the parent ID (null for the root) and the
        // group body.
        labelItem.fill(mMyKey, parentGroupId, body);
        return labelItem;
    }

    /**
     * 构建sql中的LabelUser对象List
     * @param users 组信息中的users
     */
    private List<TbOrgLabelUser> buildTbOrgLabelUserList(List<User> users) {
        List<TbOrgLabelUser> list = new ArrayList<>();
        if (users == null) {
            return list;
        }

        for (User um : users) {
            TbOrgLabelUser labelUser = new TbOrgLabelUser();
            // Each link uses the recipient's app from the message, not a value from the user
            // entry.
            labelUser.fill(mMyKey, to.app, um);
            list.add(labelUser);
        }
        return list;
    }

    /**
     * 构建sql中的ContactInfo对象List
     * @param users 组信息中的users
     */
    private List<TbContactInfo> buildTbContactInfoList(List<User> users) {
        List<TbContactInfo> list = new ArrayList<>();
        if (users == null) {
            return list;
        }

        for (User um : users) {
            // The same session key, built from the user's pin and the recipient's app, is used for
            // the cache lookup and stored on the row.
            String sessionKey = AccountUtils.assembleUserKey(um.pin, to.app);
            // A cached contact keeps any fields this loop does not overwrite; a contact missing
            // from the cache starts as an empty row.
            TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(mMyKey, sessionKey, true);
            if (tbContactInfo == null) {
                tbContactInfo = new TbContactInfo();
            }

            tbContactInfo.myKey = mMyKey;
            tbContactInfo.userPin = um.pin;
            tbContactInfo.userApp = to.app;
            tbContactInfo.sessionKey = sessionKey;
            boolean nicknameChanged = !TextUtils.equals(tbContactInfo.nickname, um.nickname);
            tbContactInfo.nickname = um.nickname;
            // 拼音为空或昵称变化时根据展示名生成全拼和首字母
            if (nicknameChanged || TextUtils.isEmpty(tbContactInfo.fullPinyin)) {
                // Pinyin is built from ContactsUtils.getShowName for the contact, not from the
                // nickname field alone.
                String nameForShow = ContactsUtils.getShowName(tbContactInfo);
                tbContactInfo.fullPinyin = PinyinUtils.getPingYin(nameForShow);
                tbContactInfo.initialPinyin = PinyinUtils.getFirstSpell(nameForShow);
            }

            list.add(tbContactInfo);
            // The cache is updated for each user before updateDBData saves the whole list to the
            // database.
            CacheManager.getInstance().putContactInfo(mMyKey, tbContactInfo);
        }
        return list;
    }

    /**
     * 更新到数据库
     * @param labels label组
     * @param labelUsers label下面的users对应关系
     * @param contactInfoList 是联系人的具体信息-主要是用户名/昵称
     */
    private void updateDBData(List<TbOrgLabel> labels, List<TbOrgLabelUser> labelUsers, List<TbContactInfo> contactInfoList) {
        // Labels, label-user links and contact rows are saved in that order, each through its own
        // DAO call scoped to the account key.
        OrgLabelDao.saveOrUpdateAllOrgLabel(mMyKey, labels);
        OrgLabelUserDao.saveOrUpdateAllOrgLabelUser(mMyKey, labelUsers);
        ContactInfoDao.saveOrUpdateAllContactInfo(mMyKey, contactInfoList);
    }

    /**
     * 获取 用户信息
     */
    private void getUserInfo(Body body) {
        // Walks the same two levels as processOrgNew, but also skips null groups and empty user
        // lists.
        ArrayMap<String, TcpUpGetEnterpriseCard.Body> map = new ArrayMap<>();
        ArrayList<TcpUpGetEnterpriseCard.Body> listCard = new ArrayList<>();
        if (body.groups == null) {
            return;
        }
        //获取多级组织下会员信息 需要去重
        for (Body group : body.groups) {
            if (group == null || group.groups == null) {
                continue;
            }
            for (Body secondGroup : group.groups) {
                if (secondGroup == null) {
                    continue;
                }
                List<User> users = secondGroup.users;
                if (ListUtils.isEmpty(users)) {
                    continue;
                }
                for (User um : users) {
                    TcpUpGetEnterpriseCard.Body upBody = new TcpUpGetEnterpriseCard.Body();
                    upBody.pin = um.pin;
                    // Card requests carry the fixed app value "im.waiter" and identity 1, not
                    // to.app.
                    upBody.app = "im.waiter";
                    upBody.identity = 1;
                    // Duplicate pins keep the first entry, so a user listed under several groups
                    // is requested only once.
                    if (!map.containsKey(upBody.pin)) {
                        map.put(upBody.pin, upBody);
                    }
                }
            }
        }
        Iterator<Map.Entry<String, TcpUpGetEnterpriseCard.Body>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, TcpUpGetEnterpriseCard.Body> entry = iterator.next();
            listCard.add(entry.getValue());
            //个数满时，发起获取
            if (listCard.size() >= 10) {
                sendGetCard(listCard);
                listCard.clear();
            }
        }
        //不足一批的处理
        if (listCard.size() > 0) {
            sendGetCard(listCard);
        }
    }

    private void sendGetCard(ArrayList<TcpUpGetEnterpriseCard.Body> listCard) {
        // Sends one batch of card requests to the contacts API under the account key.
        IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(mMyKey, listCard);
    }
}
