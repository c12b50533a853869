package jd.dd.model

/**
 * 根据二级分类的代号，查找其对应的一级分类和二级分类
 */
fun List<TodoCategoryPrimary>.findByCode(code: String): Pair<TodoCategoryPrimary, TodoCategoryPrimary.TodoCategorySecondary>? {
    // The first primary category whose children contain the code wins. With duplicate codes, later
    // primaries are never checked. An empty list returns null.
    forEach { categoryPrimary ->
        val findSecondary = categoryPrimary.children.find { categorySecondary -> categorySecondary.code == code }
        if (findSecondary != null) {
            return Pair(categoryPrimary, findSecondary)
        }
    }
    return null
}

/**
 * 通过二级分类查找对应的一级分类
 */
fun List<TodoCategoryPrimary>.findPrimary(secondary: TodoCategoryPrimary.TodoCategorySecondary): TodoCategoryPrimary? {
    // Matching uses equals, so an equal secondary under an earlier primary is returned first.
    forEach { categoryPrimary ->
        if (categoryPrimary.children.contains(secondary)) {
            return categoryPrimary
        }
    }
    return null
}
