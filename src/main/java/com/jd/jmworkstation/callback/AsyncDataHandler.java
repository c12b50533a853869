package com.jd.jmworkstation.callback;

import java.util.Map;

/**
 * What MessageDispatcher hands an answer to (absent from the tree, written with the member the
 * chat list implements): the answer's map; returns whether it was handled.
 */
public interface AsyncDataHandler {
    boolean handleAsycData(Map<String, Object> dataMap);
}
