/*
 * Builds a plugin-generated serial descriptor from the given name and element count, then adds one
 * element to it before returning it.
 */
package app.api;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ConfigFactory {
  public static PluginGeneratedSerialDescriptor create(String name, int count, String elementName, boolean optional) {
    PluginGeneratedSerialDescriptor configBuilder = new PluginGeneratedSerialDescriptor(name, null, count);
    configBuilder.addElement(elementName, optional);
    return configBuilder;
  }
}
