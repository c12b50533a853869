/*
 * Turns a plugin code into a new PluginStrategy. It looks the code up in the class map that
 * PluginManager rebuilds on each call, then creates the class through its no-argument constructor.
 * It returns null for an unknown code or a failed instantiation.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy;

import android.util.SparseArray;

import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.PluginManager;

public class PluginContext {

    public PluginStrategy getInstance(int code) {
        SparseArray<Class<? extends PluginStrategy>> clazzSparseArray = PluginManager.getAllPluginClazz();
        Class<? extends PluginStrategy> clazz = clazzSparseArray.get(code);
        if (clazz != null) {
            try {
                // Every call yields a new instance, so field state such as FilePlugin's saved
                // context is never shared between actions. The class needs an accessible
                // no-argument constructor.
                return clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
