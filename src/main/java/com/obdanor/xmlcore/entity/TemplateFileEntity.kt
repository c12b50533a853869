/*
 * Parcelable holder for optional file names and a version, rebuilt from a Parcel through CREATOR.
 */
package com.obdanor.xmlcore.entity

import android.os.Parcel
import android.os.Parcelable

data class TemplateFileEntity(
    var fileNameArray: Array<String>?,
    var version: String?
) : Parcelable {

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Parcelable unmarshalling looks up.
         */
        @JvmField
        val CREATOR = TemplateFileEntityCreator

    }


    /**
     * Reads array then version, matching writeToParcel's order; changing one side alone breaks
     * unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArray(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringArray(fileNameArray)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    object TemplateFileEntityCreator : Parcelable.Creator<TemplateFileEntity> {
        override fun createFromParcel(source: Parcel): TemplateFileEntity {
            return TemplateFileEntity(source)
        }

        override fun newArray(size: Int): Array<TemplateFileEntity?> {
            return arrayOfNulls(size)
        }
    }

}
