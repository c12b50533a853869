package com.jd.sdk.imui.group.settings.model.member;

/**
 * Marker type with no fields; only its class matters, so the adapter can pick the add-member row
 * binder for it.
 */
public class AddMemberModel {
    // 仅标记，无实际意义
    // No actual meaning, just a marker
}
