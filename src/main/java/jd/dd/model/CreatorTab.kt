/*
 * Three creator-scope tabs, each pairing a display label with an integer value; `all` lists them
 * in declaration order.
 */
package jd.dd.model

enum class CreatorTab(private val label: String, private val value: Int) {
    ASSIGNED_TO_ME("我跟进的", 1),
    CREATED_BY_ME("我创建的", 2),
    ALL("全店", 3);

    fun getLabel(): String = label

    fun getValue(): Int = value

    companion object {
        val all = listOf(ASSIGNED_TO_ME, CREATED_BY_ME, ALL)
    }
}
