/*
 * Holds a comment's author name and text; getItemType returns whatever commentType holds, which is
 * 0 unless it is assigned.
 */
package com.ixvono.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * @title 直播评论区评论
 */
public class LiveComment implements MultiItemEntity, Serializable {
    public String name;
    public String content;
    public int commentType;

    @Override
    public int getItemType() {
        return commentType;
    }
}
