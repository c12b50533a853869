package jd.dd.waiter.v3.todo.viewmodel

const val FETCH_TODO_LIST_SIZE_EACH_TIME = 10
const val KEY_TODO_LIST_FILTER_SAVED_STATE = "KEY_TODO_LIST_FILTER_SAVED_STATE"
