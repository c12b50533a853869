package com.jd.jmworkstation.service;

/**
 * The actions of the ware screens' requests (absent from the tree, written with the names the
 * screens send; WareActions runs them in JMService).
 */
public final class ApiConstants {
    /** A page of the shop's wares on sale or waiting (answer: message 19, 22 on failure). */
    public static final String WARE_LIST_URL = "com.jd.jmworkstation.action.WARE_LIST";
    /** Takes a ware off sale or puts it on sale (answer: message 20, 24 without network). */
    public static final String TOGGLE_WARE_URL = "com.jd.jmworkstation.action.TOGGLE_WARE";
    /** The name of a ware's category (answer: message 21). */
    public static final String CATEGORY_NAME_URL = "com.jd.jmworkstation.action.CATEGORY_NAME";

    private ApiConstants() {
    }
}
