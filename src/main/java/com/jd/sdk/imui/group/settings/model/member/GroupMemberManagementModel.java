/*
 * Immutable result for the member management screen, carrying the caller's owner and admin flags
 * plus an item list and two index lists, all stored by reference.
 */
package com.jd.sdk.imui.group.settings.model.member;

import java.util.List;

public class GroupMemberManagementModel {
    public final boolean isGroupOwner;
    public final boolean isGroupAdmin;

    /**
     * The element type is Object, so one list can hold entries of different model types.
     */
    public final List<Object> list;
    public final List<String> indexNameList;
    public final List<Integer> indexPositionList;

    public GroupMemberManagementModel(boolean isGroupOwner, boolean isGroupAdmin, List<Object> list, List<String> indexNameList, List<Integer> indexPositionList) {
        this.isGroupOwner = isGroupOwner;
        this.isGroupAdmin = isGroupAdmin;
        this.list = list;
        this.indexNameList = indexNameList;
        this.indexPositionList = indexPositionList;
    }
}
