/*
 * Declares the three toolbar groups: LEFT, CENTER and RIGHT.
 */
package com.jm.ui.components

enum class JmToolBarGroup { LEFT, CENTER, RIGHT }
