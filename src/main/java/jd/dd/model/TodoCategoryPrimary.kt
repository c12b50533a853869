package jd.dd.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TodoCategoryPrimary(
    @SerializedName("children") val children: List<TodoCategorySecondary>,
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: String
):Parcelable {

    /**
     * Leaf entries carry a processTemplate string alongside code and name.
     */
    @Parcelize
    data class TodoCategorySecondary(
        @SerializedName("code") val code: String,
        @SerializedName("name") val name: String,
        @SerializedName("processTemplate") val processTemplate: String
    ): Parcelable
}
