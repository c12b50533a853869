package jd.dd.repository

import jd.dd.model.TodoStatus

/**
 * Maps a status to its value, used as the request body text.
 */
internal val TodoCountBody: ((TodoStatus) ->
CharSequence) =
    { it.value }
