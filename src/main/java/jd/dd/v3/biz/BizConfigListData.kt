/*
 * Gson-serializable wrapper that exposes the JSON "data" array as a nullable list of T.
 */
package jd.dd.v3.biz

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BizConfigListData<T>(
    @Expose
    @SerializedName("data")
    private var data: List<T>? = null
) : Serializable {

    fun getData(): List<T>? {
        return data
    }

    fun setData(data: List<T>?) {
        this.data = data
    }
}
