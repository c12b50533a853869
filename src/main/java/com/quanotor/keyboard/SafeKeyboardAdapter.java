/*
 * Default concrete keyboard adapter; createAdapter returns it, and it inherits all behaviour
 * unchanged.
 */
package com.quanotor.keyboard;

/**
 * 安全键盘适配器的默认实现
 */
public class SafeKeyboardAdapter extends AbsSafeKeyboardAdapter {

    protected SafeKeyboardAdapter() {}
}
