package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;

/**
 * An Observable built from a Single. The constructor stores the given Single.
 */
public final class SingleObservable<T> extends Observable<T> {
    private final Single<T> single;

    public SingleObservable(Single<T> single) {
        this.single = single;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        single.toObservable().subscribe(observer);
    }

}
