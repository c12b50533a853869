/*
 * Stand-in for the Taro Native engine's data operator (com.jd.taronative.api.interfaces.ITNDataOperator; the
 * engine's core is not in the tree): a card's template hands it the updates to its data.
 */
package com.jd.taronative.api.interfaces;

import org.json.JSONArray;

public interface ITNDataOperator {
    void operate(JSONArray operations);
}
