/*
 * Feed item response that extends BaseResponse with display text and extra entries. supportInfos
 * picks which entries to show: with two or more type-4 entries it keeps up to five of those only;
 * otherwise it keeps the first three entries and relabels type 4 as 3. hasMoreThanOneSkuPictures
 * applies the same two-entry test.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

data class FeedFlowData(
    val code: String?,
    val name: String?,
    val desc: String?,
    val entryUrl: String?,
    val sourceName: String?,
    val buttonName: String?,
    val extInfos: ArrayList<FeedFlowFillData>?
) : BaseResponse() {
    /**
     *  多于一张图片(type 4)时最多取5条图片，否则取前3条
     */
    val supportInfos: ArrayList<FeedFlowFillData>
        get() {
            val data: MutableList<FeedFlowFillData> = ArrayList<FeedFlowFillData>()
            // A local copy lets the nullable property be smart-cast after the null check.
            val extInfos = this.extInfos
            if (!extInfos.isNullOrEmpty()) {
                val imageList = extInfos.filter { it.type == 4 }
                // Entries of other types are left out in this branch; for example, 7 images keep
                // the first 5.
                if (imageList.size > 1) {
                    if (imageList.size > 5) {
                        data.addAll(imageList.subList(0, 5))
                    } else {
                        data.addAll(imageList)
                    }
                } else {
                    if (extInfos.size > 3) {
                        data.addAll(extInfos.subList(0, 3))
                    } else {
                        data.addAll(extInfos)
                    }

                    //只有一张或者无图片全部按 type3
                    data.forEach {
                        if (it.type == 4) {
                            // This changes the shared entry objects, so extInfos also shows type 3
                            // afterwards.
                            it.type = 3
                        }
                    }
                }
            }
            // The cast holds because data was created as an ArrayList.
            return data as ArrayList<FeedFlowFillData>
        }

    fun hasMoreThanOneSkuPictures(): Boolean {
        val extInfos = this.extInfos
        return if (extInfos.isNullOrEmpty()) {
            false
        } else extInfos.filter { it.type == 4 }.size > 1
    }
}
