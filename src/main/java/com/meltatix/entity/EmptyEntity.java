/*
 * Final class with no members: it carries no data and cannot be subclassed.
 */
package com.meltatix.entity;

public final class EmptyEntity {
}
