package com.jd.jmworkstation.data.protocolbuf;

import java.io.Serializable;
import java.util.List;

/**
 * The rights service's answers as the older screens read them (absent from the tree, written with
 * what they read): a result code (1 done) and its text, with the roles, rights and sub-accounts named.
 */
public final class AuthorityBuf {

    private AuthorityBuf() {
    }

    /** An answer of the rights service: code 1 is done, else desc tells why not. */
    public static class Resp {
        private final int code;
        private final String desc;

        public Resp(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** The answer of a role's creation (request 7004). */
    public static class CreateRoleResp extends Resp {
        public CreateRoleResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer of a role's change of rights (request 7003). */
    public static class ModifyRoleResp extends Resp {
        public ModifyRoleResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** A right as the answers name it. */
    public static class AuthorityInfo implements Serializable {
        private final String authorityId;
        private final String authorityName;
        private final boolean order;
        private final List<String> platForm;

        public AuthorityInfo(String authorityId, String authorityName, boolean order, List<String> platForm) {
            this.authorityId = authorityId;
            this.authorityName = authorityName;
            this.order = order;
            this.platForm = platForm;
        }

        public String getAuthorityId() {
            return authorityId;
        }

        public String getAuthorityName() {
            return authorityName;
        }

        public boolean getOrder() {
            return order;
        }

        public List<String> getPlatFormList() {
            return platForm;
        }
    }

    /** A role and the rights it grants. */
    public static class Role implements Serializable {
        private final String roleId;
        private final String roleName;
        private final List<AuthorityInfo> authoritys;

        public Role(String roleId, String roleName, List<AuthorityInfo> authoritys) {
            this.roleId = roleId;
            this.roleName = roleName;
            this.authoritys = authoritys;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public List<AuthorityInfo> getAuthoritysList() {
            return authoritys;
        }
    }

    /** The shop's sub-accounts with their roles (request 7000). */
    public static class GetSubPinRoleResp extends Resp {
        private final List<SubPin> subPins;

        public GetSubPinRoleResp(int code, String desc, List<SubPin> subPins) {
            super(code, desc);
            this.subPins = subPins;
        }

        public List<SubPin> getSubPinsList() {
            return subPins;
        }

        /** A sub-account (its pin) and its role. */
        public static class SubPin implements Serializable {
            private final String pin;
            private final Role role;

            public SubPin(String pin, Role role) {
                this.pin = pin;
                this.role = role;
            }

            public String getPin() {
                return pin;
            }

            public Role getRole() {
                return role;
            }
        }
    }

    /** A sub-account's role and its own rights (request 7001). */
    public static class GetSubpinDetailResp extends Resp {
        private final Role role;
        private final List<AuthorityInfo> authorities;

        public GetSubpinDetailResp(int code, String desc, Role role, List<AuthorityInfo> authorities) {
            super(code, desc);
            this.role = role;
            this.authorities = authorities;
        }

        public Role getRole() {
            return role;
        }

        public List<AuthorityInfo> getAuthoritiesList() {
            return authorities;
        }
    }

    /** The answer of a request of the shop's roles and rights (request 7005), kept by AuthorityManager. */
    public static class GetAccountAuthorityInfoResp extends Resp {
        public GetAccountAuthorityInfoResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The answer of a sub-account's change of role and rights (request 7002). */
    public static class ModifySubPinAuthorityResp extends Resp {
        public ModifySubPinAuthorityResp(int code, String desc) {
            super(code, desc);
        }
    }

    /** The signed-in account's own pin, role and rights (request 7006). */
    public static class GetAuthorityInfoResp extends Resp {
        private final String subPin;
        private final Role role;
        private final List<AuthorityInfo> authorities;

        public GetAuthorityInfoResp(int code, String desc, String subPin, Role role, List<AuthorityInfo> authorities) {
            super(code, desc);
            this.subPin = subPin;
            this.role = role;
            this.authorities = authorities;
        }

        public String getSubPin() {
            return subPin;
        }

        public Role getRole() {
            return role;
        }

        public List<AuthorityInfo> getAuthoritiesList() {
            return authorities;
        }
    }
}
