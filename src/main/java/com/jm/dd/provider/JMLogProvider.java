package com.jm.dd.provider;

import jd.dd.dependency.ILogProvider;

/** The host's log hook the chat core is started with; the core's log interface asks for nothing yet. */
public class JMLogProvider implements ILogProvider {
}
