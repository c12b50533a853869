package com.jd.jmworkstation.utils;

/**
 * Marks a screen of the older app that takes the answers of its requests (absent from the tree;
 * the chat screen implements it and declares no member of it).
 */
public interface AsyncDataListener {
}
