/*
 * Holds two sets of path objects, check and indeterminate, each pairing a source Path, a
 * PathMeasure and a separate Path to draw.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

@Immutable
internal class CheckIconPaths(
    val checkPath: Path = Path(),
    val pathMeasure: PathMeasure = PathMeasure(),

    val pathToDraw: Path = Path(),

    val inDeterminatePath: Path = Path(),
    val inDeterminatePathMeasure: PathMeasure = PathMeasure(),
    val inDeterminatePathToDraw: Path = Path()
)
