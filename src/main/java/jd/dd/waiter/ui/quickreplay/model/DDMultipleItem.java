/*
 * Wraps an arbitrary payload with an integer view-type code and a "top" flag, so a multi-item list
 * adapter can choose a layout for each row through getItemType. The payload is set at construction
 * and can be replaced later, while the flag is fixed.
 */
package jd.dd.waiter.ui.quickreplay.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DDMultipleItem implements MultiItemEntity {
    /**
     * Type codes run from 1 through 10, so none of them is 0, the value a row gets when it is
     * built without a type.
     */
    public static final int JM_MQ_SINGLE_PIC_TYPE = 1;
    public static final int JM_MQ_MULTIPLE_PIC_TYPE = 2;
    public static final int JM_MQ_SNO_TYPE = 3;
    public static final int JM_MQ_FANDS_TYPE = 4;
    public static final int JM_MQ_VIDEO_TYPE = 5;
    public static final int JM_MQ_LIVE_TYPE = 6;
    public static final int JM_MQ_AUDIO_TYPE = 7;
    public static final int JM_MQ_LIVE_RESERVE_TYPE = 8;
    public static final int JM_MQ_TOPIC_TYPE = 9;
    public static final int JM_MQ_OTHER_TYPE = 10;

    private Object itemObj;
    private boolean isTop;
    private int itemType;

    /**
     * Leaves itemType at 0 until setItemType is called.
     */
    public DDMultipleItem(Object obj, boolean isTop) {
        this.itemObj = obj;
        this.isTop = isTop;
    }

    public DDMultipleItem(int type, Object obj, boolean isTop) {
        this.itemType = type;
        this.itemObj = obj;
        this.isTop = isTop;
    }

    public Object getItemObj() {
        return itemObj;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setItemObj(Object itemObj) {
        this.itemObj = itemObj;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
