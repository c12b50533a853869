/*
 * Minimal HTTP response abstraction: a body stream with its length, plus header lookup with a
 * fallback value.
 */
package com.jd.lib.arvrlib.download.jack;

import java.io.InputStream;

public interface HttpResponse2 {
  public ResponseBody2 body();
  public String header(String name, String defaultValue);
  
  public static interface ResponseBody2 {
    public InputStream stream();
    public long contentLength();
  }
}
