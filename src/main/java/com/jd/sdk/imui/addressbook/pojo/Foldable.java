/*
 * Contract for tree nodes that have an id, a parent id, a type and an expand state.
 */
package com.jd.sdk.imui.addressbook.pojo;

public interface Foldable {

    String _getId();

    String _getParentId();

    int _getType();

    void collapse();

    boolean isExpand();

    void expand();
}
