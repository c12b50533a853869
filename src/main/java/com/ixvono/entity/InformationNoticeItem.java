/*
 * Holds one notice's id, title, content, image URL, read flag, timestamp and link as public
 * fields, and always reports item type 51.
 */
package com.ixvono.entity;

import com.obdanor.entity.InformationMultipleItem;

public class InformationNoticeItem extends InformationMultipleItem {

    public long id;
    public String title;
    public CharSequence content;
    public String imageUrl;
    public boolean read;
    public long timestamp;
    public String url;

    public InformationNoticeItem() {
    }

    @Override
    public int getItemType() {
        return 51;
    }
}
