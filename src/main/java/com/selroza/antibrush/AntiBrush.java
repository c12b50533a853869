package com.selroza.antibrush;

import android.content.Context;

import com.selroza.antibrush.impl.AntiBrushImpl;

public abstract class AntiBrush {
    protected AntiBrush() {
    }

    /**
     * 获取实例
     *
     * @return AntiBrush 实例
     */
    public static AntiBrush getInstance(Context context) {
        return AntiBrushImpl.sharedInstance(context.getApplicationContext());
    }

    /**
     * 获取校验结果回调
     */
    public interface ResultCallback {
        void onResult(boolean success, String code);
    }

    /**
     * 生成校验token
     *
     * @throws AntiBrushException
     */
    public abstract String generateToken(String input) throws AntiBrushException;

    /**
     * 下载校验数据并验证签名
     */
    public abstract void fetchScript(String url, String nonce, ResultCallback callback);

}
