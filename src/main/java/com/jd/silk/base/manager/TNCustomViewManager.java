/*
 * Base for custom-view managers. Each subclass names itself by a custom code and finds the manager
 * that really serves a code through the registry's custom table. Manager code 30 is reported
 * unless a subclass overrides it.
 */
package com.jd.silk.base.manager;

import android.view.View;

import com.jd.silk.base.attribute.BaseViewProperty;

import org.json.JSONObject;

public abstract class TNCustomViewManager<T extends View,P extends BaseViewProperty> extends TNViewManager<T,P>{

    public abstract String getCustomCode();

    public long measure(JSONObject json, float widthValue, int widthMode, float heightValue, int heightMode) {
        return 0;
    }


    /**
     * 根据 customCode 获取实际的自定义 Manager
     */
    public TNCustomViewManager getRealCustomViewManager(String customCode){
        return TNViewManagerRegistry.getInstance().getCustom(customCode);
    }


    /**
     * ManagerCode
     */
    @Override
    public int getCode() {
        return 30;
    }


    /**
     * 销毁
     */
    @Override
    public void destroy(T view) {
    }
}
