/*
 * Opens an input stream for a resource path on behalf of a core.
 */
package com.weltetia.manto.render;

import com.weltetia.manto.MantoCore;

import java.io.InputStream;

public interface ResourceStreamLoader {
    InputStream openStream(MantoCore mantoCore, String path);
}
