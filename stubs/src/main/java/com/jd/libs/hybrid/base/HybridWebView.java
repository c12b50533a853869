// Stand-in for the hybrid offline-package web SDK's web view type (com.jd.libs.hybrid, not
// served): the SDK's clients take a web view that declares itself this type.
package com.jd.libs.hybrid.base;

public interface HybridWebView {
}
