/*
 * Enumerates five item action kinds, from copying to logging out.
 */
package com.melredor.model

enum class ItemActionType {
    ACTION_COPY,
    ACTION_JUMP_API,
    ACTION_MODIFY_USER,
    ACTION_CLOSE_USER,
    ACTION_LOGOUT
}
