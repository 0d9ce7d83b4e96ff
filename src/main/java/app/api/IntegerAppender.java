/*
 * Appends the number and the separator, then returns the builder's full text.
 */
package app.api;

public final class IntegerAppender {
  public static String appendAndBuild(StringBuilder sb, Integer num, char separator) {
    sb.append(num);
    sb.append(separator);
    return sb.toString();
  }
}
