/*
 * Immutable list entry holding a section title, searched for by the sticky header.
 */
package com.jd.sdk.imui.group.settings.model.member;

public class SectionModel {
    public final String name;

    public SectionModel(String name) {
        this.name = name;
    }
}
