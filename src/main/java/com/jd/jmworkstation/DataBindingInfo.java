/*
 * Carries the BindingBuildInfo annotation for data binding; it has no behavior of its own.
 */
package com.jd.jmworkstation;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {

  public DataBindingInfo() {
  }
}
