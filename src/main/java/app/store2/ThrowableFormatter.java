/*
 * Appends error then separator to sb and returns all of sb's text.
 */
package app.store2;

public final class ThrowableFormatter {
  public static String appendThrowable(StringBuilder sb, Throwable error, char separator) {
    sb.append(error);
    sb.append(separator);
    return sb.toString();
  }
}
