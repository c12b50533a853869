/*
 * Holds the style of a text sticker and carries it through an Android Parcel: font file path and
 * name, text color, stroke color and width, background color, shadow color, radius and offset.
 * writeToParcel writes the nine fields in a fixed order. readFromParcel and the Parcel constructor
 * both read them back in that same order, so adding or reordering a field means changing all three
 * together. CREATOR builds instances through the Parcel constructor.
 */
package com.jd.lib.mediamaker.editer.photo.paste.fonts.data;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

public class StyleBean implements Parcelable {

	public String fontPath;        //字体的本地路径
	public String fontName;         //字体名称
	public String textColor;        //字体颜色
	/**
	 * Color strings default to an empty string rather than null, and widths and radius default to
	 * zero, for beans built in code.
	 */
	public String strokeColor = ""; //边框颜色
	public double strokeWidth = 0.0; //边框粗细

	public String backgroundColor = ""; //背景颜色
	public String shadowColor = "";     //阴影颜色
	public double shadowRadius = 0.0;   //阴影半径
	/**
	 * Starts at (0,0) in code-built beans; when restored, it is replaced by what readParcelable
	 * returns, loaded with PointF's class loader.
	 */
	public PointF shadowOffset = new PointF(0, 0); //阴影偏移

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Refills an existing instance in place, using the same body as the Parcel constructor; its
	 * read order must match writeToParcel exactly.
	 */
	public void readFromParcel(Parcel parcel) {
		this.fontPath = parcel.readString();
		this.fontName = parcel.readString();
		this.textColor = parcel.readString();
		this.strokeColor = parcel.readString();
		this.strokeWidth = parcel.readDouble();

		this.backgroundColor = parcel.readString();
		this.shadowColor = parcel.readString();
		this.shadowRadius = parcel.readDouble();
		this.shadowOffset = parcel.readParcelable(PointF.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.fontPath);
		parcel.writeString(this.fontName);
		parcel.writeString(this.textColor);
		parcel.writeString(this.strokeColor);
		parcel.writeDouble(this.strokeWidth);

		parcel.writeString(this.backgroundColor);
		parcel.writeString(this.shadowColor);
		parcel.writeDouble(this.shadowRadius);
		// Written last; the flags argument is handed on to PointF's own writeToParcel.
		parcel.writeParcelable(this.shadowOffset, i);
	}

	/**
	 * Leaves every field at its declared default.
	 */
	public StyleBean() {

	}

	public StyleBean(Parcel parcel) {
		this.fontPath = parcel.readString();
		this.fontName = parcel.readString();
		this.textColor = parcel.readString();
		this.strokeColor = parcel.readString();
		this.strokeWidth = parcel.readDouble();

		this.backgroundColor = parcel.readString();
		this.shadowColor = parcel.readString();
		this.shadowRadius = parcel.readDouble();
		this.shadowOffset = parcel.readParcelable(PointF.class.getClassLoader());
	}

	public static final Creator<StyleBean> CREATOR = new Creator<StyleBean>() {
		@Override
		public StyleBean createFromParcel(Parcel in) {
			return new StyleBean(in);
		}

		@Override
		public StyleBean[] newArray(int size) {
			return new StyleBean[size];
		}
	};
}
