package com.jd.jm.workbench.floor.view.home

/**
 * Takes the swiper index; calling it has no visible effect.
 */
internal object SwiperIndexLogger : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // The message is built but not written anywhere
        "NutSwiperUIPreview: $p1"
    }
}
