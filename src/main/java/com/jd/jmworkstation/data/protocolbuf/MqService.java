package com.jd.jmworkstation.data.protocolbuf;

import java.io.Serializable;
import java.util.List;

/**
 * The forum ("maiquan") service's menus as its pages read them (absent from the tree, written with
 * what they read, as JMForumBuf): a menu of the forum's screen, its id, name and sub menus (the
 * answer of 8000, the screen's menus). A menu is handed to its page as an argument.
 */
public final class MqService {

    private MqService() {
    }

    /** A menu (tab) of the forum's screen, and under it the sub menus its page offers. */
    public static class MqMenu implements Serializable {
        private final int menuId;
        private final String menuName;
        private final List<MqMenu> submenu;

        public MqMenu(int menuId, String menuName, List<MqMenu> submenu) {
            this.menuId = menuId;
            this.menuName = menuName;
            this.submenu = submenu;
        }

        public int getMenuId() {
            return menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public List<MqMenu> getSubmenuList() {
            return submenu;
        }
    }

    /** The forum screen's menus (request 8000): code 1 done, else desc tells why not. */
    public static class MqMenuResp {
        private final int code;
        private final String desc;
        private final List<MqMenu> menus;

        public MqMenuResp(int code, String desc, List<MqMenu> menus) {
            this.code = code;
            this.desc = desc;
            this.menus = menus;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public List<MqMenu> getMenuList() {
            return menus;
        }
    }
    // the service numbers of the hot page's card (answer 100004) and a follow's answer (100005)

    /** A service number: its id, name and whether the user follows it (1) or not (0). */
    public static class Serviceno {
        private final long servicenoId;
        private final String servicenoName;
        private final int followed;

        public Serviceno(long servicenoId, String servicenoName, int followed) {
            this.servicenoId = servicenoId;
            this.servicenoName = servicenoName;
            this.followed = followed;
        }

        public long getServicenoId() {
            return servicenoId;
        }

        public String getServicenoName() {
            return servicenoName;
        }

        public int getFollowed() {
            return followed;
        }

        public Builder toBuilder() {
            return new Builder(this);
        }

        /** A copy with another follow state. */
        public static class Builder {
            private final Serviceno from;
            private int followed;

            Builder(Serviceno from) {
                this.from = from;
                followed = from.followed;
            }

            public Builder setFollowed(int followed) {
                this.followed = followed;
                return this;
            }

            public Serviceno build() {
                return new Serviceno(from.servicenoId, from.servicenoName, followed);
            }
        }
    }

    /** Service numbers (100004): code 1 done. */
    public static class ServicenoListResp {
        private final int code;
        private final List<Serviceno> servicenos;

        public ServicenoListResp(int code, List<Serviceno> servicenos) {
            this.code = code;
            this.servicenos = servicenos;
        }

        public int getCode() {
            return code;
        }

        public List<Serviceno> getServicenoList() {
            return servicenos;
        }
    }

    /** A follow or its end (100005): code 1 done. */
    public static class ServiceFollowResp {
        private final int code;

        public ServiceFollowResp(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    // the forum's new-content tip that marks the older tab host's forum tab (request 100007):
    // any code but 0 means there is something new.
    public static class MqTips extends AuthorityBuf.Resp {
        public MqTips(int code, String desc) {
            super(code, desc);
        }
    }
}
