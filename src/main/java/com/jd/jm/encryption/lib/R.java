package com.jd.jm.encryption.lib;

public final class R {

  private R() {}

  public static final class string {

    private string() {}
  }
}
