package com.weltetia.lib;

public final class R {
  private R() {}

  public static final class string {
    private string() {}
  }
}
