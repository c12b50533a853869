/*
 * Joins WithSelected and WithEnabled into one type that needs both.
 */
package jd.dd.waiter.v3.todo.viewmodel

import jd.dd.model.mixin.WithEnabled
import jd.dd.model.mixin.WithSelected

interface WithSelectedAndEnabled : WithSelected, WithEnabled
