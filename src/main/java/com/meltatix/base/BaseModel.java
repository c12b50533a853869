package com.meltatix.base;

/**
 * The data side of a screen's contract: the requests its presenter makes; each contract's model
 * interface adds them.
 */
public interface BaseModel {
    /** Lets go of what the model holds when its screen goes away; most models hold nothing. */
    default void destroy() {
    }
}
