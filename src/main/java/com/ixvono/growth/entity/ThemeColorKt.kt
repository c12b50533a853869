/*
 * Picks a fixed ThemeColor by theme index, and every index, null included, matches a branch, so
 * callers always get a non-null result.
 */
package com.ixvono.growth.entity

// Theme 1 and 2 have their own colors; null or any other index gets the default theme.
fun themeColorFor(idx: Int?): ThemeColor = when (idx) {
    // Arguments are positional: two ints, two hex strings, six ints, two hex strings; every branch
    // keeps this order.
    1 -> ThemeColor(
        2131101068,
        2131101951,
        "#00A980",
        "#00A980",
        2131100965,
        2131100964,
        2131100965,
        2131100995,
        2131101156,
        2131101061,
        "#039F59",
        "#039F59"
    )

    // Ints can repeat across branches; for example, 2131101156 is also the else branch's second
    // value.
    2 -> ThemeColor(
        2131101105,
        2131101156,
        "#926940",
        "#C96524",
        2131101044,
        2131101025,
        2131101044,
        2131101053,
        2131101139,
        2131101088,
        "#835F39",
        "#BB9461"
    )

    else -> ThemeColor(
        2131101134,
        2131101156,
        "#F33B50",
        "#FB6270",
        2131101067,
        2131101067,
        2131101067,
        2131101103,
        2131101149,
        2131101103,
        "#ED2828",
        "#ED2828"
    )
}
