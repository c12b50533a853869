/*
 * Wraps a list of DataItem2 so it can cross a Parcel: the list is written with writeList and
 * rebuilt with readArrayList using this class's class loader. The ready flag is not parceled.
 */
package com.weltetia.manto.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.data.DataItem2;

import java.util.ArrayList;
import java.util.List;

public class ParcelableItemList implements Parcelable {

	public List<DataItem2> items = new ArrayList<>();
	/**
	 * Never written to the parcel, so an instance rebuilt through CREATOR starts with this false.
	 */
	public volatile boolean ready = false;
	
	public ParcelableItemList() {
		
	};
	public ParcelableItemList(Parcel in) {
		// Replaces the default empty list with the list read back from the parcel.
		items = in.readArrayList(ParcelableItemList.class.getClassLoader());
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(items);
	}
	
	public static final Parcelable.Creator<ParcelableItemList> CREATOR = new Parcelable.Creator<ParcelableItemList>() {
		@Override
		public final ParcelableItemList createFromParcel(Parcel in) {
			return new ParcelableItemList(in);
		}

		@Override
		public final ParcelableItemList[] newArray(int size) {
			return new ParcelableItemList[size];
		}
	};
}
