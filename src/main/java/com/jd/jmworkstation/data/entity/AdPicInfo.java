package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

/**
 * An advertising picture of a forum's category (absent from the tree, written from the forum page's
 * use): the picture's address and the page it leads to.
 */
public class AdPicInfo implements Serializable {
    public String imgUrl;
    public String linkUrl;
}
