/*
 * Callback that takes one value and returns nothing, with no checked exceptions.
 */
package app.functional;

public interface Consumer<T> {

    void accept(T value);
}
