package com.jm.dd.provider;

import jd.dd.waiter.dependency.IJMUIProvider;

/** The app's UI hook for the chat's start; the chat asks it for nothing yet. */
public class JMUIProvider implements IJMUIProvider {
}
