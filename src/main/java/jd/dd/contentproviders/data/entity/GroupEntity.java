package jd.dd.contentproviders.data.entity;

/**
 * A group of the organisation tree of a signed-in account (pin): a row of the contact group table.
 */
public class GroupEntity extends BaseEntity {

    private String pin;
    private String groupId;
    private String parentGroupId;
    private String groupName;
    private String groupType;
    private String version;
    private String newestVersion;
    private long seq;
    private Boolean open;

    /**
     * A group that the user made in the organisation screen under parentGroupId.
     */
    public void fillOrganizationGroup(GroupEntity group, String myPin, String parentGroupId, String groupId,
                                      String name, long seq) {
        group.setPin(myPin);
        group.setParentGroupId(parentGroupId);
        group.setGroupId(groupId);
        group.setGroupName(name);
        group.setSeq(seq);
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getParentGroupId() {
        return parentGroupId;
    }

    public void setParentGroupId(String parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }
}
