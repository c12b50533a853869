package com.yu.bundles.album;

import java.util.List;

/** Stand-in for the album picker library's result callback: the picked paths, or the paths and why not. */
public interface a {
    void a(List<String> list);

    void a(List<String> list, String mes);
}
