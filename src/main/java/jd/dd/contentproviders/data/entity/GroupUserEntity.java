package jd.dd.contentproviders.data.entity;

import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.waiter.CommonUtil;

/**
 * A member of an organisation group (groupId) as the signed-in account (pin) sees it: a row of the
 * group member table. Two are equal when pin, groupId and appPin are, ignoring case.
 */
public class GroupUserEntity extends BaseEntity {

    private String pin;
    private String groupId;
    private String userPin;
    private String appType;
    private String appPin;

    public GroupUserEntity(String pin) {
        this.pin = pin;
    }

    /**
     * A member from the organisation packet: the user's id is the group it stands in.
     */
    public void fillFromOrgNew(down_org_new.Body.User user, String appType) {
        if (user == null) {
            return;
        }
        groupId = String.valueOf(user.id);
        userPin = user.pin == null ? null : user.pin.toLowerCase();
        this.appType = appType;
        appPin = CommonUtil.formatAppPin(user.pin, appType);
    }

    public String getPin() {
        return pin;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserPin() {
        return userPin;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppPin() {
        return appPin;
    }

    public void setAppPin(String appPin) {
        this.appPin = appPin;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GroupUserEntity)) {
            return false;
        }
        GroupUserEntity another = (GroupUserEntity) o;
        return same(pin, another.pin) && same(groupId, another.groupId) && same(appPin, another.appPin);
    }

    @Override
    public int hashCode() {
        int h = pin == null ? 0 : pin.toLowerCase().hashCode();
        h = 31 * h + (groupId == null ? 0 : groupId.hashCode());
        return 31 * h + (appPin == null ? 0 : appPin.toLowerCase().hashCode());
    }
}
