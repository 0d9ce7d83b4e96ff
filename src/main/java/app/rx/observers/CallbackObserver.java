/*
 * Observer that sends items, the error, completion and the subscription to four supplied
 * callbacks, keeping the upstream disposable in itself. When c or onComplete finds the reference
 * already DISPOSED, set by an earlier terminal signal or by d, it does nothing, except that the
 * error still goes to yg.a_2.c, and h drops the item. Terminal signals set DISPOSED before running
 * their callback.
 */
package app.rx.observers;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<lg.b_2> implements jg.k_2<T>, lg.b_2 {
  public final mg.a_2 onComplete;

  public final mg.d_2<? super Throwable> onError;

  public final mg.d_2<? super T> onNext;

  public final mg.d_2<? super lg.b_2> onSubscribe;

  public CallbackObserver(mg.d_2<? super T> consumer, mg.d_2<? super Throwable> consumer2, mg.a_2 action, mg.d_2<? super lg.b_2> consumer3) {
    this.onNext = consumer;
    this.onError = consumer2;
    this.onComplete = action;
    this.onSubscribe = consumer3;
  }

  @Override
  public void a(lg.b_2 disposable) {
    if (ng.b_2.k(this, disposable)) {
      try {
        this.onSubscribe.b(this);
      } catch (Throwable th) {
        ce.l_2.L(th);
        // A failing onSubscribe callback disposes the new upstream and is delivered as an error
        // signal.
        disposable.d();
        c(th);
      }
    }
  }

  @Override
  public void c(Throwable th) {
    if (!f()) {
      lazySet(ng.b_2.DISPOSED);
      try {
        this.onError.b(th);
      } catch (Throwable th2) {
        ce.l_2.L(th2);
        // If the error callback itself throws, both the original error and the new one are
        // reported together as a CompositeException.
        yg.a_2.c(new CompositeException(th, th2));
      }
    } else {
      yg.a_2.c(th);
    }
  }

  public void d() {
    ng.b_2.e(this);
  }

  public boolean f() {
    return get() == ng.b_2.DISPOSED;
  }

  public void h(T t) {
    if (!f()) {
      try {
        this.onNext.b(t);
      } catch (Throwable th) {
        ce.l_2.L(th);
        get().d();
        c(th);
      }
    }
  }

  public void onComplete() {
    if (!f()) {
      lazySet(ng.b_2.DISPOSED);
      try {
        this.onComplete.run();
      } catch (Throwable th) {
        ce.l_2.L(th);
        yg.a_2.c(th);
      }
    }
  }
}
