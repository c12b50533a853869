package jd.dd.repository

import jd.dd.model.TodoStatus

internal val TodoListBody: ((TodoStatus) ->
CharSequence) =
    { it.value }
