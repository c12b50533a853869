/*
 * Supplies a ThreadFactory on demand for a caller-chosen name.
 */
package com.jd.lib.arvrlib.download.jack;

import java.util.concurrent.ThreadFactory;

public interface ThreadFactoryProvider {

    ThreadFactory newThreadFactory(String name);

}
