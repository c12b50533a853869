/*
 * Integer ids that ChatListTitleLayout passes to its item listener to say which title element or
 * popup row was tapped; all ten values are distinct.
 */
package jd.dd.waiter.v2.gui.widgets;

public class DDViewConstants {
    public static final int ITEM_FILTER = 1;
    public static final int ITEM_BACK = 2;
    public static final int ITEM_ADDRESS = 3;
    public static final int ITEM_MORE = 4;
    public static final int ITEM_STATE_LAYOUT = 5;
    public static final int ITEM_DND = 6;
    public static final int ITEM_ONLINE = 7;
    public static final int ITEM_OFFLINE = 8;
    public static final int ITEM_SEARCH = 9;
    public static final int ITEM_TIP = 10;
}
