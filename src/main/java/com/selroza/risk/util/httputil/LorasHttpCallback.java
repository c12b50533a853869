package com.selroza.risk.util.httputil;

/**
 * Failure is reported through one of two methods depending on the thread it runs on; onSuccess
 * states no thread.
 */
public interface LorasHttpCallback
{

    /**
     * 请求成功时回调
     * 
     * @param respData
     */
    public void onSuccess(String respData);

    /**
     * 
     * 在执行http请求的线程中执行
     * 
     * @param errCode
     * @param errMsg
     */
    public void onFailInNetThread(int errCode, String errMsg);

    /**
     * 
     * 在当前线程中执行
     * 
     * @param errCode
     * @param errMsg
     */
    public void onFailInCurentThread(int errCode, String errMsg);

}
