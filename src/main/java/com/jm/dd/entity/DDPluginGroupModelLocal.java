package com.jm.dd.entity;

import jd.dd.waiter.DDPluginGroupModel;

/**
 * A chat plug-in group as the app's plug-in list keeps it: the chat's group and its place in the list.
 */
public class DDPluginGroupModelLocal extends DDPluginGroupModel {
    public int sortIndex;
}
