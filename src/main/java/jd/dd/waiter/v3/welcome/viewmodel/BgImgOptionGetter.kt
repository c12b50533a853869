/*
 * Supplies background-image choices for a selection UI. load builds one DDSingleOption per URL in
 * a fixed list, switching to Dispatchers.IO while it does so. Each option gets an id taken from
 * its list position and the same enabled flag. unifiedStyleBg returns a separate single image URL.
 */
package jd.dd.waiter.v3.welcome.viewmodel

import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v3.compose.DDSingleOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BgImgOptionGetter {

    private const val BG_IMG_UNIFIED_STYLE: String =
        "https://img11.360buyimg.com/img/jfs/t1/259182/3/18762/2434/67ab3a38Fdab73572/a026bac192b2312f.png"

    private val BG_IMG_ARRAY = listOf(
        "https://img14.360buyimg.com/img/jfs/t1/266862/32/24342/4996/67bd1e9eF69a55034/615eaa66435c988c.png",
        "https://img11.360buyimg.com/img/jfs/t1/264982/22/24231/6245/67bd1e9fF3f205df1/cc323edbde25aced.png",
        "https://img14.360buyimg.com/img/jfs/t1/265059/8/24261/6474/67bd1e9eF0d49f793/b41653c41547fdfd.png"
    )

    /**
     * Every option gets the same enable value, so the returned options are either all enabled or
     * all disabled.
     */
    suspend fun load(enable: Boolean) = withContext(Dispatchers.IO) {
           try {
               val allList = mutableListOf<DDSingleOption>()
               // Ids follow list order as strings: the three URLs become "0", "1" and "2".
               var index = 0
               BG_IMG_ARRAY.forEach { bg->
                   allList.add(
                       DDSingleOption(
                           id = index.toString(),
                           imageUrl = bg,
                           enabled = enable,
                       )
                   )
                   index++
               }
               return@withContext allList
           }catch (e:Exception){
               LogUtils.e("TAG",e.message)
           }
           // Reached only if building the list throws: the message is logged, and callers get an
           // empty list instead of an exception.
           return@withContext emptyList<DDSingleOption>()
    }

    val unifiedStyleBg: String
        get() = BG_IMG_UNIFIED_STYLE

}
