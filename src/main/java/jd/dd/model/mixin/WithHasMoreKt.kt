package jd.dd.model.mixin

import jd.dd.model.dto.Mixable

/**
 * 带有更多标志的扩展函数
 * @param hasMore 是否有更多
 * @return 带有更多标志的混合体
 */
fun <T> T.withHasMore(hasMore: Boolean): Mixable<T, WithHasMore> = Mixable(this, WithHasMoreImpl(hasMore))
