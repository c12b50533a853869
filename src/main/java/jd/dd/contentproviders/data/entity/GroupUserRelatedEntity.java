/*
 * Mutable record of a user's profile fields tied to a group id, whose identity in equals and
 * hashCode is only the pair pin and appPin, compared without regard to letter case. The
 * constructor takes the pin, and most setters return the entity so calls can be chained. hashCode
 * folds each character's case so that it stays consistent with equals, which lets instances serve
 * as HashMap keys or HashSet members as long as pin and appPin are not changed while stored.
 */
package jd.dd.contentproviders.data.entity;

public class GroupUserRelatedEntity extends BaseEntity {

    private String pin;
    private String appPin;
    private String labelId;
    /**
     * status starts at -1 while isShow starts at null, so the two boxed fields have different
     * unset values.
     */
    private Integer status = -1;
    private String groupId;
    private String userPin;
    private String avatar;
    private String gender;
    private String signature;
    private String email;
    private String nickname;
    private String note;
    private String appType;
    private String ddAccount;
    private Integer isShow;

    /**
     * Routes through setPin and discards its chained return value.
     */
    public GroupUserRelatedEntity(final String pin) {
        setPin(pin);
    }

    @Override
    public boolean equals(final Object obj) {
        final boolean isEqual;
        if (obj instanceof GroupUserRelatedEntity) {
            final GroupUserRelatedEntity other = (GroupUserRelatedEntity) obj;
            // Two nulls count as equal, a null on one side only does not, and all other fields
            // such as groupId and nickname are ignored; a null obj fails instanceof and gives
            // false.
            isEqual = (other.pin == null ? pin == null : other.pin.equalsIgnoreCase(pin))
                    && (other.appPin == null ? appPin == null : other.appPin.equalsIgnoreCase(appPin));
        } else {
            isEqual = false;
        }
        return isEqual;
    }

    public String getAppPin() {
        return appPin;
    }

    public String getAppType() {
        return appType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getGroupId() {
        return groupId;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote() {
        return note;
    }

    public String getPin() {
        return pin;
    }

    public String getSignature() {
        return signature;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserPin() {
        return userPin;
    }

    @Override
    public int hashCode() {
        // Combines the two folded hashes with the usual 17 and 31 constants; with both fields null
        // the result is 17*31*31 = 16337.
        int hash = 17;
        hash = hash * 31 + foldedHash(pin);
        hash = hash * 31 + foldedHash(appPin);
        return hash;
    }

    /**
     * Returns 0 for null, in step with equals treating two nulls as equal.
     */
    private static int foldedHash(final String value) {
        if (value == null) {
            return 0;
        }
        int hash = 0;
        for (int i = 0; i < value.length(); i++) {
            // Mapping each char to upper case and then to lower case makes strings that differ
            // only in case hash alike: for "Ab" and "aB" both give 97, then 97*31+98 = 3105.
            hash = hash * 31 + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        return hash;
    }

    public GroupUserRelatedEntity setAppPin(final String appPin) {
        this.appPin = appPin;
        return this;
    }

    public GroupUserRelatedEntity setAppType(final String appType) {
        this.appType = appType;
        return this;
    }

    public GroupUserRelatedEntity setAvatar(final String avatar) {
        this.avatar = avatar;
        return this;
    }

    public GroupUserRelatedEntity setDdAccount(final String ddAccount) {
        this.ddAccount = ddAccount;
        return this;
    }

    public GroupUserRelatedEntity setEmail(final String email) {
        this.email = email;
        return this;
    }

    public GroupUserRelatedEntity setGender(final String gender) {
        this.gender = gender;
        return this;
    }

    public GroupUserRelatedEntity setGroupId(final String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a chain of set calls.
     */
    public void setIsShow(final Integer isShow) {
        this.isShow = isShow;
    }

    public GroupUserRelatedEntity setLabelId(final String labelId) {
        this.labelId = labelId;
        return this;
    }

    public GroupUserRelatedEntity setNickname(final String nickname) {
        this.nickname = nickname;
        return this;
    }

    public GroupUserRelatedEntity setNote(final String note) {
        this.note = note;
        return this;
    }

    /**
     * Changing pin or appPin changes equals and hashCode, so doing it while the entity is in a
     * HashSet or used as a HashMap key leaves it unfindable there.
     */
    public GroupUserRelatedEntity setPin(final String pin) {
        this.pin = pin;
        return this;
    }

    public GroupUserRelatedEntity setSignature(final String signature) {
        this.signature = signature;
        return this;
    }

    public GroupUserRelatedEntity setStatus(final Integer status) {
        this.status = status;
        return this;
    }

    public GroupUserRelatedEntity setUserPin(final String userPin) {
        this.userPin = userPin;
        return this;
    }
}
