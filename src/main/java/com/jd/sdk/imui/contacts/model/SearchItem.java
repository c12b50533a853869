/*
 * Carries no data; a list row of this type shows the search entry.
 */
package com.jd.sdk.imui.contacts.model;

public class SearchItem {
}
