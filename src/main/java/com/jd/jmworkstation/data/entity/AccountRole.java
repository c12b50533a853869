package com.jd.jmworkstation.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A role of the shop's sub-accounts (absent from the tree, written with what the rights screens
 * read): its id, name, the rights it grants and whether a list has it ticked.
 */
public class AccountRole implements Serializable {
    private String roleId;
    private String roleName;
    private List<AuthorityInfo> authority;
    /** Ticked in a list of roles. */
    public boolean select;

    public AccountRole(String roleId, String roleName, List<AuthorityInfo> authority) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.authority = authority;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public List<AuthorityInfo> getAuthority() {
        return authority;
    }

    public boolean getSelect() {
        return select;
    }
}
