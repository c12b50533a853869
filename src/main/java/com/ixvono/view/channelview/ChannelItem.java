/*
 * Mutable model of one channel: a name, an attached object of any type, a position, selected and
 * fixed flags, and a sort index. The fields are package-private, so code in this package can read
 * and write them directly as well as through the accessors. Constructors that omit the position
 * use 1, and those that omit the object leave it null.
 */
package com.ixvono.view.channelview;

/**
 * 频道基础信息
 */
public class ChannelItem {


    /**
     * 频道名称
     */
    String   channelName;

    /**
     * 附加信息包装
     */
    Object   obj;

    /**
     * 频道位置
     */
    int      position;

    /**
     * 频道是否被选中
     */
    boolean  selected; // 频道是否被选中

    /**
     * 排序的依据
     */
    int      sortIndex = -1;

    /**
     * 固定频道：不能移出我的频道
     */
    boolean  fixed;

    public int getPosition() {
        return position;
    }

    public String getChannelName() {
        return channelName;
    }

    public Object getObj() {
        return obj;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    /**
     * Only channelName and obj are printed; position, the flags and sortIndex do not appear.
     */
    @Override
    public String toString() {
        return "Channel{" +
                "channelName='" + channelName + '\'' +
                ", obj=" + obj +
                '}';
    }



    public ChannelItem(String channelName) {
        // Delegates with position 1 and a null obj.
        this(channelName, 1, null);
    }
    /**
     * 频道信息模型
     */
    public ChannelItem(String channelName, int position, Object obj) {
        // Every other constructor ends here; selected and fixed start false and sortIndex starts
        // at -1.
        this.channelName = channelName;
        this.position = position;
        this.obj = obj;
    }

    public ChannelItem(String channelName, int position) {
        this(channelName, position, null);
    }

    public ChannelItem(String channelName, Object obj) {
        // Position defaults to 1 here too.
        this(channelName, 1 ,obj);
    }
}
