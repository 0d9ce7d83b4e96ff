/*
 * Maps one input to a result and may throw FileNotFoundException or UnsupportedEncodingException.
 */
package app.functional;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

public interface Function<T, R> {

    R apply(T input) throws FileNotFoundException, UnsupportedEncodingException;
}
