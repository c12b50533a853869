/*
 * Int constants whose values equal their name suffix. In these entities, 28 is returned by
 * SearchTagItem and 29 by SearchWordItem.
 */
package com.jm.jmsearch.entity;

/**
 * Item view type values used by the search list entities.
 */
public class SearchViewTypes {

    /**
     * These are compile-time constants that Java inlines into callers, so changing a value
     * requires recompiling every class that uses it.
     */
    public static final int VIEW_TYPE_14 = 14;
    public static final int VIEW_TYPE_12 = 12;

    public static final int VIEW_TYPE_20 = 20;
    public static final int VIEW_TYPE_21 = 21;
    public static final int VIEW_TYPE_22 = 22;
    public static final int VIEW_TYPE_23 = 23;
    public static final int VIEW_TYPE_24 = 24;
    public static final int VIEW_TYPE_25 = 25;
    public static final int VIEW_TYPE_26 = 26;
    public static final int VIEW_TYPE_27 = 27;

    public static final int VIEW_TYPE_28 = 28;
    public static final int VIEW_TYPE_29 = 29;

    public static final int VIEW_TYPE_30 = 30;

    public static final int VIEW_TYPE_31 = 31;

}
