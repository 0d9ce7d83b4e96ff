package app.rx;

import io.reactivex.Observable;

/**
 * Upstream and downstream share the element type. The null-source check is inherited from the base
 * constructor.
 */
public final class PassThroughObservable<T> extends UpstreamObservable<T, T> {
    public PassThroughObservable(Observable<T> observable) {
        super(observable);
    }
}
