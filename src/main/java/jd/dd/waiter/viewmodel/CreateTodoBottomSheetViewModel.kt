package jd.dd.waiter.viewmodel

private const val TAG_CREATE_TODO_VM = "CreateTodoBottomSheetVM"
/**
 * Scene values 1 to 3 distinguish creating from the two editing cases, split by whether the
 * creator pin equals CREATOR_PIN_QUALITY_SYSTEM.
 */
private const val SCENE_CREATE_TODO = 1
private const val SCENE_EDIT_TODO_QUALITY_SYSTEM = 2 // 编辑待办（创建人是质检系统）
private const val SCENE_EDIT_TODO_DEFAULT = 3 // 编辑待办（创建人不是质检系统）
private const val CREATOR_PIN_QUALITY_SYSTEM = "质检系统"
const val KEY_CREATE_TODO_BOTTOM_SHEET_SAVED_STATE = "KEY_CREATE_TODO_BOTTOM_SHEET_SAVED_STATE"
const val MAX_TODO_NOTE_COUNT = 300
