/*
 * Serializable bundle of a string-keyed data map and string-keyed LayoutNode map.
 */
package com.obdanor.xmlcore.model

import template.layout.node.LayoutNode

import java.io.Serializable

data class MockData(
    var data: Map<String, Any>,
    var layout: Map<String, LayoutNode>
) : Serializable
