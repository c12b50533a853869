package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

/**
 * One feature of the shop that a violation's penalty restricts.
 */
public class LimitFeature implements Serializable {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
