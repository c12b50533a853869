/*
 * Holds one to-do entry as six strings with getters and setters, and lets Android pass it through
 * a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR rebuilds an entity by
 * reading them back in that same order.
 */
package com.jd.jm.workbench.widget.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TodoItemEntity implements Parcelable {
    private String itemId;
    private String name;
    private String value;
    private String icon;
    private String api;
    private String param;

    public String getApi() {
        return api;
    }

    public String getIcon() {
        return icon;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public String getValue() {
        return value;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TodoItemEntity() {
    }

    /**
     * Called by CREATOR below. A field added to writeToParcel must be read here at the same
     * position, or every field after it shifts.
     */
    protected TodoItemEntity(Parcel in) {
        // Read in the same order and format as writeToParcel writes
        itemId = in.readString();
        name = in.readString();
        value = in.readString();
        icon = in.readString();
        api = in.readString();
        param = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one entity and newArray to size a typed array of
     * them.
     */
    public static final Creator<TodoItemEntity> CREATOR = new Creator<TodoItemEntity>() {
        @Override
        public TodoItemEntity createFromParcel(Parcel in) {
            return new TodoItemEntity(in);
        }

        @Override
        public TodoItemEntity[] newArray(int size) {
            return new TodoItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, since all six fields are strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and read back as null.
        dest.writeString(itemId);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(icon);
        dest.writeString(api);
        dest.writeString(param);
    }
}
