/*
 * Tab type codes; FIRST is 2, SECOND is 1 and THIRD is 0.
 */
package com.jm.market;

public class MarketTabType {

  public final static int TAB_TYPE_THIRD = 0;
  public final static int TAB_TYPE_FIRST = 2;
  public final static int TAB_TYPE_SECOND = 1;
}
