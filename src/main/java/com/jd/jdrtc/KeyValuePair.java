/*
 * Mutable pair of two strings with getters and setters; native code builds and reads these through
 * the JniCommonHelper key-value and invite-info methods.
 */
package com.jd.jdrtc;

public class KeyValuePair {
  private String cikey;
  private String civalue;

  public KeyValuePair(String cikey, String civalue) {
    this.cikey = cikey;
    this.civalue = civalue;
  }

  public String getCikey() {
    return this.cikey;
  }

  public String getCivalue() {
    return this.civalue;
  }

  public void setCikey(final String cikey) {
    this.cikey = cikey;
  }

  public void setCivalue(final String civalue) {
    this.civalue = civalue;
  }
}
