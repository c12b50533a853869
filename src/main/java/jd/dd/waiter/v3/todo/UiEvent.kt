package jd.dd.waiter.v3.todo

import jd.dd.model.Todo

sealed class UiEvent {

    data class ClickGoDetail(
        val todo: Todo
    ) : UiEvent()

    data class ClickEditButton(
        val todo: Todo
    ) : UiEvent()

    data class ClickCompleteButton(
        val todo: Todo
    ) : UiEvent()

    data class ClickDeleteButton(
        val todo: Todo
    ) : UiEvent()

}
