/*
 * Base layout view that holds a container of type T and gives subclasses a shared lifecycle around
 * it. Construction stores the entity, reads its nested "jdim_color" bundle and creates a
 * TnBridgeModule bound to this view's context and entity. Subclasses supply the container, build
 * its config, set mTnContainerHelper and implement Render, onRefresh and onReload. The public
 * refresh and reload methods delegate to those hooks. notifyExtraInfoChange publishes page data
 * through the helper, and onDestroy releases the helper, after which publishing does nothing.
 */
package jd.dd.jdbimtaronativemodule.mix;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import com.jd.taronative.api.TNContainerConfig;

import jd.dd.jdbimtaronativemodule.bean.TnBaseEntity;
import jd.dd.jdbimtaronativemodule.helper.EventBody;
import jd.dd.jdbimtaronativemodule.helper.TNContainerHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包含了jdTaroView的布局控件
 * 包含了jdTaroView的生命周期
 * 创建jdTaroView的ExportModule
 */
public abstract class TnBaseFloorItemView<T> extends FrameLayout {

    /**
     * Colour settings taken from the entity bundle; null when the bundle has no "jdim_color"
     * entry.
     */
    protected Bundle currentBundleColor = null;

    protected TnBaseEntity mEntity;

    /**
     * Only stored here; this class never invokes it.
     */
    protected ITNFloorItemViewRenderCallBack callback;
    protected TnBridgeModule baseModule;
    /**
     * Set by subclasses; while it is null, notifyExtraInfoChange and onDestroy do nothing.
     */
    protected TNContainerHelper mTnContainerHelper;

    public TnBaseFloorItemView(Context context, TnBaseEntity mEntity) {
        super(context);
        this.init(mEntity);
    }

    public TnBaseFloorItemView(Context context, AttributeSet attrs, TnBaseEntity mEntity) {
        super(context, attrs);
        this.init(mEntity);
    }

    protected T tnContainer;

    /**
     * mEntity and its bundle must be non-null, otherwise the constructor throws a
     * NullPointerException. Each view gets its own TnBridgeModule.
     */
    private void init(TnBaseEntity mEntity) {
        this.mEntity = mEntity;
        currentBundleColor = mEntity.bundle.getBundle("jdim_color");
        baseModule = new TnBridgeModule(getContext(), mEntity);
    }

    public abstract void setContainerWidth(int width); //设置容器大小

    /**
     * 用于子类初始化TnContainerHelper
     * @param container container容器
     */
    protected abstract TNContainerConfig.Builder initTNContainerHelper(Object container);

    public abstract void Render(TnBaseEntity viewEntity);

    /**
     * JDTaroViewContainer Activity页面刷新
     */
    protected abstract void onRefresh();

    /**
     * JDTaroViewContainer Activity页面主动reload
     */
    protected abstract void onReload();

    /**
     * 获取所在的Activity
     * @return ComponentActivity如果View被add到了Activity,返回当前所在的Activity,否则返回null
     */
    @Nullable
    protected ComponentActivity getActivity() {
        ComponentActivity activy;
        Context context = this.getContext();
        // Only a context that is itself a ComponentActivity counts; a wrapper context around an
        // activity yields null.
        if (context instanceof ComponentActivity) {
            activy = (ComponentActivity) context;
        } else {
            activy = null;
        }

        return activy;
    }

    public boolean colorChange() {
        return false;
    }

    /** 当页面数据变化时调用 */
    public void notifyExtraInfoChange(String event, String json) {
        if (this.mTnContainerHelper != null) {
            JSONObject bodyPrams = new JSONObject();
            try {
                // The json argument is stored as a plain string value under "extData"; it is not
                // parsed into an object.
                bodyPrams.put("extData", json);
                EventBody body = new EventBody(event, bodyPrams);
                this.mTnContainerHelper.publishEvent(body);
            } catch (JSONException e) {

            }
        }
    }

    public void onDestroy() {
        if (this.mTnContainerHelper != null) {
            this.mTnContainerHelper.onDestroy();
            // Clearing the helper turns a second onDestroy and any later notifyExtraInfoChange
            // into no-ops.
            this.mTnContainerHelper = null;
        }
    }


    public interface ITNFloorItemViewRenderCallBack {

        /** 显示加载中 */
        void showLoading();


        /**
         * 隐藏加载中
         *
         */
        void dismissLoading();

        void onLoadFailed(String errorCode, String msg);

    }

    public void refresh() {
        onRefresh();
    }

    public void reload() {
        onReload();
    }

    public void setCallback(ITNFloorItemViewRenderCallBack callback) {
        this.callback = callback;
    }

    /**
     * Null clears the callback. It is stored on this view's bridge module, which then offers each
     * bridge call to it before its own handling.
     */
    public void setBridgeEventCallback(@Nullable TnBridgeEventCallback callback) {
        if (this.baseModule != null) {
            this.baseModule.setEventCallback(callback);
        }
    }
}
