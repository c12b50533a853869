/*
 * Concrete plugin class that takes all of its behaviour from JdfContainerPluginImpl.
 */
package com.belneza.jdf_container_plugin;

public class JdfContainerPlugin extends JdfContainerPluginImpl {
}
