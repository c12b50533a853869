/*
 * Models a product comparison payload read from JSON through Gson's SerializedName keys and passed
 * between Android components as Parcelable through kotlinx Parcelize. The root wraps a nullable
 * TplData, which groups parameter lists, review summaries, ranked SKUs, a title and a ranking URL.
 * Param and Review both implement CompareData, so one display path can read name, value and image
 * from either kind of entry.
 */
package jd.dd.network.tcp.protocol.bodybean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductCompareData(
    @SerializedName("tplData") val tplData: TplData?,
): Parcelable {
    @Parcelize
    data class Sku(
        @SerializedName("skuName") val skuName: String? = null,
        @SerializedName("skuIcon") val skuIcon: String? = null,
        @SerializedName("buttonName") val buttonName: String? = null,
        @SerializedName("skuPrice") val skuPrice: String? = null,
        @SerializedName("skuId") val skuId: String? = null
    ) : Parcelable

    /**
     * Common read-only view over comparison entries; implementers derive these values in getters
     * with no backing fields, so Parcelize writes only their constructor properties.
     */
    interface CompareData {
        val name: String?
        val value: String?
        val image: String?
    }

    @Parcelize
    data class Param(
        @SerializedName("paramDesc") val paramDesc: String? = null,
        @SerializedName("paramIcon") val paramIcon: String? = null,
        @SerializedName("paramTitle") val paramTitle: String? = null
    ): CompareData, Parcelable {
        /**
         * Mapping for parameters: title becomes name, description becomes value and icon becomes
         * image.
         */
        override val name: String? get() = paramTitle
        override val value: String? get() = paramDesc
        override val image: String? get() = paramIcon
    }

    /**
     * Splits parameters into two Param lists by key; either may be null when its key is absent.
     */
    @Parcelize
    data class ProductParams(
        @SerializedName("normal") val normal: List<Param>? = null,
        @SerializedName("diff") val diff: List<Param>? = null
    ): Parcelable

    @Parcelize
    data class ReviewNormal(
        @SerializedName("commonIcon") val commonIcon: String? = null,
        @SerializedName("mediumCommon") val mediumCommon: String? = null,
        @SerializedName("goodCommon") val goodCommon: String? = null,
        @SerializedName("negativeCommon") val negativeCommon: String? = null,
        @SerializedName("tagStatistics") val tagStatistics: List<Review>? = null
    ): Parcelable {
        /**
         * True when any one field is non-empty; only goodCommon set gives true, while all null or
         * empty strings plus an empty list give false.
         */
        fun isValid(): Boolean {
            return !(commonIcon.isNullOrEmpty() && mediumCommon.isNullOrEmpty()
                    && goodCommon.isNullOrEmpty() && negativeCommon.isNullOrEmpty()
                    && tagStatistics.isNullOrEmpty())
        }
    }

    @Parcelize
    data class ProductReviews(
        @SerializedName("normal") val normal: ReviewNormal? = null
    ): Parcelable


    @Parcelize
    data class Review(
        @SerializedName("count") val count: String? = null,
        @SerializedName("desc") val desc: String? = null
    ): CompareData, Parcelable {
        override val name: String? get() = desc
        override val value: String? get() = count
        /**
         * Reviews carry no icon, so image is always the empty string, never null.
         */
        override val image: String? get() = ""
    }

    @Parcelize
    data class TplData(
        @SerializedName("compareParam") val compareParam: List<ProductParams>? = null,
        @SerializedName("compareCommon") val compareCommon: List<ProductReviews>? = null,
        @SerializedName("compareShowMoreStrategy") val compareShowMoreStrategy: Int? = 0,
        @SerializedName("title") val title: String? = null,
        @SerializedName("rankSkuList") val rankSkuList: List<Sku>? = null,
        @SerializedName("rankUrl") val rankUrl: String? = null
    ): Parcelable
}
