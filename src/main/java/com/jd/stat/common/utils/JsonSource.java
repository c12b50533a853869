package com.jd.stat.common.utils;

/** Something that holds a JSON value its fields are read from. */
public interface JsonSource<T> {
    T getJson();
}
