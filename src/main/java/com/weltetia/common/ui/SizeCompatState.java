package com.weltetia.common.ui;

/**
 * 一个文字控件的字号适配状态: 支持的模式, 与未缩放的原始字号(sp)
 */
public class SizeCompatState {

    /** 原始字号(sp); 0 表示尚未记录 */
    public float originalSize;

    /** 首次挂到页面时按页面重新计算字号(创建时拿到的不是页面上下文) */
    public boolean needResetSizeOnFirstAttach;

    public boolean supportAutoSize;
    public boolean supportElderMode;
    public boolean supportLargeSize;
    public boolean useExtraScaleForPad;
    public boolean elderAndLargeEnableScale;
    public boolean autoSizeForPhone;
}
