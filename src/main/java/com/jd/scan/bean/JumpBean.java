/*
 * Carries a jump target: a type string in des and, nested in Params, its URL.
 */
package com.jd.scan.bean;

/**
 * @description : 跳转信息
 */
public class JumpBean {

    /**
     * 跳转类型，如 h5
     */
    public String des;
    public Params params;

    public static class Params {
        public String url;
    }

}
