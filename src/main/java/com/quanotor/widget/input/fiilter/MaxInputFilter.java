/*
 * Gives AbsMaxInputFilter a length fixed at construction, and getMaxLength is final, so subclasses
 * cannot change the limit.
 */
package com.quanotor.widget.input.fiilter;

import com.quanotor.widget.input.fiilter.abs.AbsMaxInputFilter;

/**
 * 传入最大的输入数量 如果超过设置的数量 则不允许继续输入
 */
public class MaxInputFilter extends AbsMaxInputFilter {

  private final int maxLength;

  public MaxInputFilter(int maxLength){
    this.maxLength = maxLength;
  }

  @Override
  protected final int getMaxLength() {
    return maxLength;
  }

}
