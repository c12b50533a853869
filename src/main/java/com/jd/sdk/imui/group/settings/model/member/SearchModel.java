package com.jd.sdk.imui.group.settings.model.member;

/**
 * Marker type with no fields, used only so its class selects the search row binder.
 */
public class SearchModel {
    // 仅标记，无实际意义
    // No actual meaning, just a marker
}
