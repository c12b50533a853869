/*
 * Plain holder for one contact entry: a pin, a role code and name, and an integer type. Fields
 * start null or 0 and are filled through the setters after the no-argument constructor, and
 * entries sort by pin.
 */
package jd.dd.database.entities;

import java.io.Serializable;

public class ChatBookData implements Serializable, Comparable<ChatBookData> {

    private String pin;
    private String roleCode;
    private String roleName;
    private int type;

    public ChatBookData() {

    }

    public String getPin() {
        return pin;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getType() {
        return type;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(ChatBookData o) {
        // Orders by pin only, ignoring case, so "alice" sorts before "Bob"; a null pin on either
        // side throws NullPointerException.
        return pin.compareToIgnoreCase(o.pin);
    }
}
