/*
 * Holds the parcelable state of a two-level category picker: loaded primary categories with their
 * children, the chosen primary and secondary names, and a page index. Getters derive tab labels,
 * item lists and visibility flags on every read.
 */
package jd.dd.waiter.viewmodel

import android.os.Parcelable
import jd.dd.model.TodoCategoryPrimary
import kotlinx.parcelize.Parcelize

/**
 * 待办分类选择界面的 UI 状态
 *
 * @property todoCategories 所有分类数据
 * @property selectedPrimaryTab 已选择的一级分类
 * @property selectedSecondaryTab 已选择的二级分类
 * @property currentPage 当前页
 */
@Parcelize
data class TodoCategorySelectionUiState(
    val todoCategories: List<TodoCategoryPrimary> = emptyList(),
    val selectedPrimaryTab: String? = null,
    val selectedSecondaryTab: String? = null,
    val currentPage: Int = 0
) : Parcelable {
    
    /**
     * 是否已选择一级分类
     */
    private val isPrimaryTabSelected: Boolean
        get() = selectedPrimaryTab != null
    
    /**
     * 是否已选择二级分类
     */
    private val isSecondaryTabSelected: Boolean
        get() = selectedSecondaryTab != null
    
    /**
     * 是否显示二级分类Tab
     */
    val showSecondaryTab: Boolean
        get() = isPrimaryTabSelected
    
    /**
     * Shows the placeholder only while the primary name is null; an empty string counts as chosen.
     */
    val primaryTabDisplayText: String
        get() = selectedPrimaryTab ?: "请选择"
    
    val primaryTabItems: List<TodoCategoryPrimary>
        get() = todoCategories
    
    val secondaryTabDisplayText: String
        get() = selectedSecondaryTab ?: "请选择"
    
    /**
     * Keys children by primary name; if two primaries share a name, the later one's children win,
     * so two "A" entries keep only the second list.
     */
    val secondaryTabItems: Map<String, List<TodoCategoryPrimary.TodoCategorySecondary>>
        get() = todoCategories.associate { primary ->
            primary.name to primary.children
        }
    
    /**
     * 判断是否同时选中了一级和二级分类
     */
    fun isBothCategorySelected(): Boolean = isPrimaryTabSelected && isSecondaryTabSelected
}
