/*
 * A Parcelable data holder with a list of selectable content items, each of which may carry a
 * nested prompt and a string list, so the whole tree can pass between Android components. Each of
 * the three classes writes its fields in a fixed order and reads them back in that same order in a
 * Parcel constructor, which its CREATOR calls. The outer object rebuilds its list through
 * LYObject.CREATOR, and each item rebuilds its nested object with readParcelable.
 */
package com.jd.jm.workbench.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LYInfoEntity implements Parcelable {
    public long questionId;
    public long activeId;
    public String activeName;
    public int hasQuestion;
    public int popUp;
    public int reward;
    public String noticeTitle;
    public String jumpLink;
    public String questionName;
    public List<LYObject> lyObjects;
    public boolean displayRemark;
    public boolean havePoped;

    /**
     * One row for an adapter that supports several item kinds; the selection flag is parcelled
     * along with the content, so it survives being passed on.
     */
    public static class LYObject implements Parcelable, MultiItemEntity {
        public static final int SELECTABLE = 0;

        /**
         * Items built by either public constructor start unselected; a copy read from a Parcel
         * restores whatever value was written.
         */
        public boolean selected = false;
        public int itemType;
        public String lycontent;//优化点内容
        public LYDetectionItem detectionItem;//如果有检查清单内容，往这里加

        /**
         * Gives SELECTABLE (0) as the view type for every instance.
         */
        @Override
        public int getItemType() {
            return SELECTABLE;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here must match the Parcel constructor: an int, the boolean as one byte
         * (1 or 0), a string, then the nested parcelable, which may be null.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.itemType);
            parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
            parcel.writeString(this.lycontent);
            parcel.writeParcelable(this.detectionItem, i);
        }

        public LYObject() {
        }

        public LYObject(int type, String lycontent) {
            this.itemType = type;
            this.lycontent = lycontent;
        }

        /**
         * Reads in the same order writeToParcel used; any nonzero byte becomes true, and the class
         * loader lets readParcelable find LYDetectionItem's CREATOR.
         */
        protected LYObject(Parcel in) {
            this.itemType = in.readInt();
            this.selected = in.readByte() != 0;
            this.lycontent = in.readString();
            this.detectionItem = in.readParcelable(LYDetectionItem.class.getClassLoader());
        }

        /**
         * Android needs this to rebuild items, including typed lists of them; newArray only
         * allocates an empty array of the requested size.
         */
        public static final Creator<LYObject> CREATOR = new Creator<LYObject>() {
            @Override
            public LYObject createFromParcel(Parcel source) {
                return new LYObject(source);
            }

            @Override
            public LYObject[] newArray(int size) {
                return new LYObject[size];
            }
        };
    }

    /**
     * Nested detail for an item: a type code that defaults to 0, a prompt and a string list,
     * parcelled in that order.
     */
    public static class LYDetectionItem implements Parcelable {
        public int type = 0;
        public String prompt;
        public List<String> detectionItems;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.type);
            parcel.writeString(this.prompt);
            parcel.writeStringList(this.detectionItems);
        }

        public LYDetectionItem() {
        }

        /**
         * Mirrors writeToParcel; createStringArrayList returns a new list, or null when a null
         * list was written.
         */
        protected LYDetectionItem(Parcel in) {
            this.type = in.readInt();
            this.prompt = in.readString();
            this.detectionItems = in.createStringArrayList();
        }

        public static final Parcelable.Creator<LYDetectionItem> CREATOR = new Parcelable.Creator<LYDetectionItem>() {
            @Override
            public LYDetectionItem createFromParcel(Parcel source) {
                return new LYDetectionItem(source);
            }

            @Override
            public LYDetectionItem[] newArray(int size) {
                return new LYDetectionItem[size];
            }
        };
    }

    public LYInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twelve fields in declaration order; a new field has to be added at the same
     * position here and in the Parcel constructor, or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.questionId);
        parcel.writeLong(this.activeId);
        parcel.writeString(this.activeName);
        parcel.writeInt(this.hasQuestion);
        parcel.writeInt(this.popUp);
        parcel.writeInt(this.reward);
        parcel.writeString(this.noticeTitle);
        parcel.writeString(this.jumpLink);
        parcel.writeString(this.questionName);
        parcel.writeTypedList(this.lyObjects);
        // Each boolean is sent as a single byte, 1 for true and 0 for false.
        parcel.writeByte(this.displayRemark ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.havePoped ? (byte) 1 : (byte) 0);
    }

    /**
     * Has to read in exactly the order writeToParcel wrote; one mismatch misassigns every field
     * after it.
     */
    protected LYInfoEntity(Parcel in) {
        this.questionId = in.readLong();
        this.activeId = in.readLong();
        this.activeName = in.readString();
        this.hasQuestion = in.readInt();
        this.popUp = in.readInt();
        this.reward = in.readInt();
        this.noticeTitle = in.readString();
        this.jumpLink = in.readString();
        this.questionName = in.readString();
        // Rebuilds the list through LYObject.CREATOR; a list written as null comes back as null.
        this.lyObjects = in.createTypedArrayList(LYObject.CREATOR);
        this.displayRemark = in.readByte() != 0;
        this.havePoped = in.readByte() != 0;
    }

    /**
     * The entry point Android uses to unparcel this class; newArray allocates an empty array for
     * array unparcelling.
     */
    public static final Parcelable.Creator<LYInfoEntity> CREATOR = new Parcelable.Creator<LYInfoEntity>() {
        @Override
        public LYInfoEntity createFromParcel(Parcel source) {
            return new LYInfoEntity(source);
        }

        @Override
        public LYInfoEntity[] newArray(int size) {
            return new LYInfoEntity[size];
        }
    };
}
