/*
 * Callback for a tap on an account row, given that row's ChatListPojo and its adapter position.
 */
package jd.dd.waiter.v2.gui.chatlist;

import jd.dd.waiter.v2.data.pojo.ChatListPojo;

public interface OnAccountItemClickListener {
    void onItemClick(ChatListPojo pojo, int pos);
}
