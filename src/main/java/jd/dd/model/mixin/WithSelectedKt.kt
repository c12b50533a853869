package jd.dd.model.mixin

import jd.dd.model.dto.Mixable

/**
 * 带有选中标志的扩展函数
 * @param selected 是否选中
 * @return 带有选中标志的混合体
 */
infix fun <T> T.withSelected(selected: Boolean): Mixable<T, WithSelected> = Mixable(this, WithSelectedImpl(selected))
