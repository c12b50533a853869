/*
 * Describes one floor by code, name and view id, and builds its TabFragment through the attached
 * factory; createFragment returns null when the factory is missing or yields null.
 */
package com.jm.market.entity;

import android.os.Bundle;

import app.floor.TabFragment;

public class FloorItem {

    /**
     * 楼层编码
     */
    public String code;

    /**
     * 楼层名称
     */
    public String name;

    /**
     * 楼层id
     */
    public int viewId;

    /**
     * 楼层fragment生成工厂
     */
    public FloorFactory factory;

    public TabFragment createFragment() {

        if(factory == null)
            return null;

        TabFragment fragment = factory.create(code,name);
        if(fragment != null){
            // A fresh Bundle replaces any arguments the factory set, so code and name are the only
            // keys the fragment sees.
            Bundle args = new Bundle();
            args.putString("code",code);
            args.putString("name",name);
            fragment.setArguments(args);
            return fragment;
        }

        return null;
    }


    /**
     * Fragment生成工厂，函数句柄
     */
    public interface FloorFactory {

        TabFragment create(String code,String name);
    }

}
