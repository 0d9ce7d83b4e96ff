package app.api;

import ki.t_2;

public final class ConfigFactory {
  public static t_2 create(String name, int count, String elementName, boolean optional) {
    t_2 configBuilder = new t_2(name, count);
    configBuilder.k(elementName, optional);
    return configBuilder;
  }
}
