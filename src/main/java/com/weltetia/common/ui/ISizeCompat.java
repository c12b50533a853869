package com.weltetia.common.ui;

import android.content.Context;
import android.util.Pair;

/**
 * 自适应组件接口
 */
public interface ISizeCompat {

    /**
     * 不作适配标志位
     */
    int FLAG_SIZE_COMPAT_NONE = 0;

    /**
     * 根据字号范围适配的标志位
     */
    int FLAG_SIZE_COMPAT_AUTO = 1;

    /**
     * 支持长辈模式标志位
     */
    int FLAG_SIZE_COMPAT_ELDER = 2;

    /**
     * 支持特大字号标志位
     */
    int FLAG_SIZE_COMPAT_LARGE_SIZE = 4;

    /**
     * pad上是否额外乘以固定比例
     */
    int FLAG_SIZE_COMPAT_EXTRA_AUTO_MULTIPLY_FIXED_FACTOR = 8;

    /**
     * 长辈模式和大号字体下是否根据字号范围自适应
     */
    int FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_ELDER_OR_LARGE = 16;

    /**
     * 手机是否根据字号范围自适应
     */
    int FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_PHONE = 32;

    /**
     * 支持自动调整、长辈模式、大字体以及pad和长辈/大字体的额外自适应标志（不含手机）
     */
    int FLAG_SIZE_COMPAT_ALL = FLAG_SIZE_COMPAT_AUTO | FLAG_SIZE_COMPAT_ELDER | FLAG_SIZE_COMPAT_LARGE_SIZE
            | FLAG_SIZE_COMPAT_EXTRA_AUTO_MULTIPLY_FIXED_FACTOR | FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_ELDER_OR_LARGE;

    /**
     * 在FLAG_SIZE_COMPAT_ALL基础上同时支持手机自适应
     */
    int FLAG_SIZE_COMPAT_ALL_WITH_PHONE = FLAG_SIZE_COMPAT_ALL | FLAG_SIZE_COMPAT_EXTRA_AUTO_SUPPORT_PHONE;

    /**
     * 设置自适应模式位
     *
     * @param flag 模式值
     */
    void setSizeCompatMode(int flag);

    /**
     * 是否支持自动调整模式
     *
     * @return 是否支持
     */
    boolean supportAutoSize();

    /**
     * 是否支持长辈模式
     *
     * @return 是否支持
     */
    boolean supportElderMode();

    /**
     * 是否支持大字体自适应
     *
     * @return 是否支持
     */
    boolean supportLargeSize();

    /**
     * 是否使用自适应
     *
     * @return 是否使用
     */
    boolean useAutoSize();

    /**
     * 获取自适应之后的原始size值
     *
     * @param context 用于取值的context
     * @param size    原大小
     * @return 自适应之后的size值
     */
    float getScaledSize(Context context, float size);

    /**
     * 获取缩放后的大小
     *
     * @param context 用于转换的context
     * @param unit    原单位
     * @param size    原大小
     * @return 返回缩放之后的值
     */
    Pair<Integer, Float> getScaledSize(Context context, int unit, float size);
}
