/*
 * Holds one image's preview data, filled from JSON by Gson in the fragment, and can also travel
 * through a Parcel or Java serialization. CREATOR rebuilds the object by reading fields in exactly
 * the order writeToParcel writes them: five strings, two ints, then two strings. Any field that is
 * added or moved must change in both places, or values shift into the wrong properties. The string
 * fields default to empty and the ints default to 0.
 */
package jd.dd.waiter.v2.preview

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
class ImagePreviewInfo(
    var url: String? = "",
    var localPath: String? = "",
    var msgId: String? = "",
    var datetime: String? = "",
    var thumbnailPath: String? = "",
    var sel: Int = 0,
    var original: Int = 0,
    var appType: String? = "",
    var gid: String? = ""
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImagePreviewInfo?> =
            object : Parcelable.Creator<ImagePreviewInfo?> {
                // The positional reads must match the write order; readString can return null,
                // which is why the string properties are nullable.
                override fun createFromParcel(source: Parcel): ImagePreviewInfo? {
                    return ImagePreviewInfo(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        source.readInt(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<ImagePreviewInfo?> {
                    // Returns an array of the requested size with every slot null.
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the parcel layout that createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(localPath)
        dest.writeString(msgId)
        dest.writeString(datetime)
        dest.writeString(thumbnailPath)
        dest.writeInt(sel)
        dest.writeInt(original)
        dest.writeString(appType)
        dest.writeString(gid)
    }
}
