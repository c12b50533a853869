package jd.dd.repository

internal const val FUN_ID_GET_TODO_LIST = "waiterTodoList"

internal const val FUN_ID_WAITER_CREATE_TODO = "waiterCreateTodo"

internal const val FUN_ID_WAITER_MODIFY_TODO = "waiterModifyTodo"

internal const val FUN_ID_WAITER_GET_TODO_TYPE_TREE = "waiterGetTodoTypeTree"

internal const val FUN_ID_WAITER_GET_RECENT_TODO = "waiterGetRecentTodo"

internal const val FUN_ID_WAITER_GET_RECENT_TODO_STATUS = "waiterGetRecentTodoStatus"

internal const val FUN_ID_WAITER_GET_TODO_DETAIL = "waiterGetTodoDetail"

internal const val FUN_ID_WAITER_PROCESS_TODO = "waiterProcessTodo"

internal const val FUN_ID_WAITER_TODO_NUM = "waiterTodoNum"

internal const val FUN_ID_WAITER_CANCEL_TODO = "waiterCancelTodo"
