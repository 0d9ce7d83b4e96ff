/*
 * Appends the resource's string form and the separator, then returns all the text the builder
 * holds.
 */
package app.api;

import com.solbevia.zenvator.api.APIResource;

public final class ResourceAppender {
  public static String appendAndBuild(StringBuilder sb, APIResource resource, char separator) {
    sb.append(resource);
    sb.append(separator);
    return sb.toString();
  }
}
