package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

/**
 * 商品分类实体类.
 */
public class WareCategoryInfo implements Serializable {

    /**
     * Public, unlike the usual private serialVersionUID, but still read by serialization.
     */
    public static final long serialVersionUID = 1L;

    /**
     * 商品分类名称
     **/
    private String name;

    /**
     * 商品分类id
     **/
    private long wareId;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the wareId
     */
    public long getWareId() {
        return wareId;
    }

    /**
     * @param wareId the wareId to set
     */
    public void setWareId(long wareId) {
        this.wareId = wareId;
    }

}
