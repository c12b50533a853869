/*
 * Lists four states a step can hold: Finish, InProgress, Step and Error.
 */
package com.jd.nut.components.ui

enum class StepsState {
    Finish,
    InProgress,
    Step,
    Error,
}
