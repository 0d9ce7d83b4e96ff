/*
 * Appends the list's text and the separator, then returns the builder's entire contents.
 */
package app.api;

import java.util.ArrayList;

public final class ListAppender {
  public static String appendAndBuild(StringBuilder sb, ArrayList<?> list, char separator) {
    sb.append(list);
    sb.append(separator);
    return sb.toString();
  }
}
