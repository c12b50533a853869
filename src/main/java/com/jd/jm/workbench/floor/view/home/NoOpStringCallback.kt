package com.jd.jm.workbench.floor.view.home

/**
 * Accepts any string and ignores it, for callers that require a callback.
 */
internal object NoOpStringCallback : Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
