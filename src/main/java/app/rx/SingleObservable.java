package app.rx;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * An Observable built from a Single. The constructor stores no fields.
 */
public final class SingleObservable<T> extends Observable<T> {
    public SingleObservable(Single<T> single) {
    }

}
