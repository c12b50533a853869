/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package com.jm.message.entity;

public final class Entity27 {

}
