package com.jd.jm.workbench.data.bean;

import java.io.Serializable;

/**
 * The number of promotions of one kind (type, and for order promotions the favour mode) and the
 * kind's name; the promotion list opens with it and shows its name in the title.
 */
public class PromotionCount implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private int count;
    private int type;
    private int favoeMode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFavoeMode() {
        return favoeMode;
    }

    public void setFavoeMode(int favoeMode) {
        this.favoeMode = favoeMode;
    }
}
