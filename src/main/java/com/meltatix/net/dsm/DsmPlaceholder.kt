/*
 * Declares an empty class with no members, state or behavior.
 */
package com.meltatix.net.dsm

class DsmPlaceholder
