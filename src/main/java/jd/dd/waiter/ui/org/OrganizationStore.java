package jd.dd.waiter.ui.org;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.GroupService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.VenderOperatorList;
import jd.dd.database.entities.VenderOperatorResult;
import jd.dd.database.framework.dbtable.TbContactGroup;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbGetLabel;
import jd.dd.network.tcp.TcpConstant;

/**
 * The organization screens' reads and writes of the chat store's organization (the contact groups, their
 * colleagues, the labels and the rosters in them), on the store the chat's org_new, get_labels and get_rosters
 * packets fill.
 */
final class OrganizationStore {
    private static final String GROUP_WHERE =
            "contact_group_pin =? AND contact_parent_group_id =? AND contact_group_is_show = 1 AND _enable = 1";
    private static final String[] GROUP_COLUMNS = {"_id", "contact_group_id", "contact_group_name",
            "contact_group_version", "contact_group_newest_version"};
    private static final String[] USER_COLUMNS = {"_id", "contact_user_pin", "contact_user_user_pin",
            "contact_user_app_pin", "contact_user_app_type", "contact_user_nickname", "contact_user_avatar",
            "contact_user_status", "contact_user_signature", "contact_user_label_id", "contact_user_dd_account",
            "contact_user_remarks_note"};

    private OrganizationStore() {
    }

    private static ContentResolver resolver() {
        return DDApp.getApplication().getContentResolver();
    }

    static List<TbContactGroup> queryContactGroupByParentGroupId(String pin, Long parentGroupId) {
        return groups(pin, GROUP_WHERE, new String[]{pin, String.valueOf(parentGroupId)});
    }

    static TbContactGroup queryContactGroupByGroupId(String pin, Long groupId) {
        List<TbContactGroup> groups = groups(pin, "contact_group_pin =? AND contact_group_id =?",
                new String[]{pin, String.valueOf(groupId)});
        return groups == null || groups.isEmpty() ? null : groups.get(0);
    }

    private static List<TbContactGroup> groups(String pin, String where, String[] args) {
        Cursor c = resolver().query(DD.Group.contentUri(LogicUtils.databaseOwner(pin)), GROUP_COLUMNS, where, args,
                "contact_group_seq,contact_group_id");
        if (c == null) {
            return null;
        }
        List<TbContactGroup> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                TbContactGroup group = new TbContactGroup();
                group.id = c.getLong(0);
                group.groupId = c.getLong(1);
                group.name = c.getString(2);
                group.version = c.isNull(3) ? null : c.getLong(3);
                group.newestVersion = c.isNull(4) ? null : c.getLong(4);
                list.add(group);
            }
        } finally {
            c.close();
        }
        return list;
    }

    static List<TbContactUser> queryContactUserByParentGroupId(String pin, Long groupId, String app) {
        Cursor c = resolver().query(DD.GroupUser.groupUserUri(LogicUtils.databaseOwner(pin)), USER_COLUMNS,
                "contact_group_user_gid = ? AND contact_group_user_my_pin =? AND contact_user_app_type =?",
                new String[]{String.valueOf(groupId), pin, app}, null);
        return users(c);
    }

    static List<TbContactUser> queryRosters2Users(String pin, long labelId) {
        Cursor c = resolver().query(DD.User.contentUri(LogicUtils.databaseOwner(pin)), USER_COLUMNS,
                "contact_user_pin =? AND contact_user_label_id =?", new String[]{pin, String.valueOf(labelId)}, null);
        return users(c);
    }

    private static List<TbContactUser> users(Cursor c) {
        List<TbContactUser> list = new ArrayList<>();
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                TbContactUser user = new TbContactUser();
                user.id = c.getLong(0);
                user.contactUserPin = c.getString(1);
                user.contactUserUserPin = c.getString(2);
                user.contactUserAppPin = c.getString(3);
                user.contactUserAppType = c.getString(4);
                user.contactUserNickname = c.getString(5);
                user.contactUserAvatar = c.getString(6);
                user.contactUserStatus = c.getInt(7);
                user.contactUserSignature = c.getString(8);
                user.contactUserLabelId = c.getString(9);
                user.contactUserDdAccount = c.getString(10);
                user.contactUserRemarksNote = c.getString(11);
                list.add(user);
            }
        } finally {
            c.close();
        }
        return list;
    }

    static List<TbGetLabel> queryLabels(String pin) {
        Cursor c = resolver().query(DD.Label.contentUri(LogicUtils.databaseOwner(pin)),
                new String[]{"contact_label_id", "contact_label_name"}, "contact_label_pin =?", new String[]{pin},
                "contact_label_seq");
        if (c == null) {
            return null;
        }
        List<TbGetLabel> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                TbGetLabel label = new TbGetLabel();
                label.mypin = pin;
                label.labelId = c.getLong(0);
                label.name = c.getString(1);
                list.add(label);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** The colleagues' statuses and cards as the screen has them now. */
    static void updateUser(List<TbContactUser> users) {
        for (TbContactUser tb : users) {
            if (TextUtils.isEmpty(tb.contactUserPin) || TextUtils.isEmpty(tb.contactUserUserPin)) {
                continue;
            }
            UserEntity user = new UserEntity(tb.contactUserPin, tb.contactUserUserPin, tb.contactUserAppType);
            user.setStatus(tb.contactUserStatus);
            user.setNickname(tb.contactUserNickname);
            user.setAvatar(tb.contactUserAvatar);
            user.setSignature(tb.contactUserSignature);
            UserService.saveOrUpdateUser(DDApp.getApplication(), tb.contactUserPin, user);
        }
    }

    /** The shop's operator, kept as the one colleague of the operator group under the top group. */
    static void saveVenderOperator(VenderOperatorResult.VenderOperatorVOBean operator, String pin) {
        saveOperators(pin, GroupService.VENDER_OPERATOR_GROUP, operator.getPopName(),
                new String[]{operator.getErpId()});
    }

    /** The purchasers the account relates to, kept as the colleagues of the operator group. */
    static void saveVenderOperatorList(VenderOperatorList operators, String pin) {
        List<VenderOperatorList.PurchaserRelationListBean> relations = operators.getPurchaserRelationList();
        String[] pins = new String[relations == null ? 0 : relations.size()];
        for (int i = 0; i < pins.length; i++) {
            pins[i] = relations.get(i).getPurchaserCode();
        }
        saveOperators(pin, GroupService.VENDER_OPERATOR_GROUP, null, pins);
    }

    private static void saveOperators(String pin, long groupId, String name, String[] userPins) {
        GroupEntity group = new GroupEntity();
        group.fillOrganizationGroup(group, pin, "1",
                String.valueOf(groupId), name, 0);
        GroupService.saveOrUpdateGroup(DDApp.getApplication(), pin, group);
        for (String userPin : userPins) {
            if (TextUtils.isEmpty(userPin)) {
                continue;
            }
            UserEntity user = new UserEntity(pin);
            user.fillOrganizationUser(user, userPin, TcpConstant.CLIENT_APP_EE, userPin, null);
            UserService.saveOrUpdateGroupUser(DDApp.getApplication(), pin, String.valueOf(groupId), user.getUserPin(),
                    user.getAppType());
            UserService.saveOrUpdateUser(DDApp.getApplication(), pin, user);
        }
    }
}
