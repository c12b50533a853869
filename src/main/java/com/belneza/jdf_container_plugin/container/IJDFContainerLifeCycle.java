package com.belneza.jdf_container_plugin.container;

/** Called once the container has its context, to register the host's components. */
public interface IJDFContainerLifeCycle {
    void onRegister();
}
