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

    // maintab24: the forum's new-content tip that marks the older tab host's forum tab (request 100007):
    // any code but 0 means there is something new.
    public static class MqTips extends AuthorityBuf.Resp {
        public MqTips(int code, String desc) {
            super(code, desc);
        }
    }
}
