/*
 * Base for Observables built on a source; the constructor rejects a null source with
 * NullPointerException.
 */
package app.rx;

import java.util.Objects;

import io.reactivex.Observable;

public abstract class UpstreamObservable<T, R> extends Observable<R> {
    public UpstreamObservable(Observable<T> observable) {
        Objects.requireNonNull(observable, "source is null");
    }
}
