package app.rx

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Work runs on the io scheduler and its results arrive on the main thread.

fun <T> Observable<T>.applySchedulers(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.applySchedulers(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.applySchedulers(): Maybe<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.applySchedulers(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.applySingleSchedulers(): Single<T> = applySchedulers()

fun Completable.applyCompletableSchedulers(): Completable = applySchedulers()

fun <T> Observable<T>.applyDatabaseSchedulers(): Observable<T> = applySchedulers()

fun <T> Single<T>.applyIoSchedulers(): Single<T> = applySchedulers()

fun <T> Observable<T>.applyIoSchedulers(): Observable<T> = applySchedulers()

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

/** Disposes unless already disposed. */
fun Disposable.disposeSafely() {
    if (!isDisposed) dispose()
}

/** A screen's request: run on the io scheduler, its results on the main thread (the screen disposes it with its view). */
fun <T> Observable<T>.bindWithLifeCycle(): Observable<T> = applySchedulers()

fun <T> Single<T>.bindWithLifeCycle(): Single<T> = applySchedulers()
