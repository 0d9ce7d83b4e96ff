package app.rx;

import rx.Observable;
import rx.Single;

/**
 * An Observable built from a Single. The constructor stores no fields.
 */
public final class SingleObservable<T> extends Observable<T> {
    public SingleObservable(Single<T> single) {
    }

}
