/*
 * Serializable group-chat plugin entry carrying an id, name, icon URL, api and param.
 */
package com.jm.dd.entity

import java.io.Serializable
import jd.dd.waiter.DDPluginGroupModel

data class DDGroupChatPluginModel(val uniqueId: String, val name: String, val iconUrl: String, val api: String, val param: String) : DDPluginGroupModel(), Serializable
