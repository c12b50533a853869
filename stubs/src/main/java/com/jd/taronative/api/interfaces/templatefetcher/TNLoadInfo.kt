/*
 * Stand-in for the Taro Native engine's load request bean (the engine is not in the tree; see
 * com.jd.taronative.api.TaroNative here): the template a card asks for and the lowest version it takes.
 */
package com.jd.taronative.api.interfaces.templatefetcher

class TNLoadInfo {
    var templateId: String = ""
    var miniCompatibleVersion: String = ""
}
