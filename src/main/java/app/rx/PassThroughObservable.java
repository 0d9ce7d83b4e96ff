/*
 * Wraps an Observable and, on each subscription, subscribes the given observer straight to that
 * source, so every event passes through unchanged.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class PassThroughObservable<T> extends UpstreamObservable<T, T> {
    private final Observable<T> source;

    public PassThroughObservable(Observable<T> observable) {
        super(observable);
        this.source = observable;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
