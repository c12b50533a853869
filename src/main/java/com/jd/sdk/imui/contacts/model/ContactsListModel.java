/*
 * Bundles a contact list's rows with two index lists, names and positions. All three references
 * are stored exactly as passed, without copying.
 */
package com.jd.sdk.imui.contacts.model;

import java.util.List;

public class ContactsListModel {
    public final List<Object> list;
    public final List<String> indexNameList;
    public final List<Integer> indexPositionList;

    public ContactsListModel(List<Object> list, List<String> indexNameList, List<Integer> indexPositionList) {
        this.list = list;
        this.indexNameList = indexNameList;
        this.indexPositionList = indexPositionList;
    }
}
