/*
 * Completable observer that runs an error consumer or a completion action on the terminal signal
 * and keeps the upstream disposable in its own atomic reference. Exceptions thrown by either
 * callback are caught and passed to ce.l_2.L and yg.a_2.c, and afterwards the reference is set to
 * DISPOSED, so f reports true.
 */
package app.rx.observers;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackCompletableObserver extends AtomicReference<lg.b_2> implements jg.c_2, lg.b_2, mg.d_2 {
  public final mg.a_2 onComplete;

  public final mg.d_2<? super Throwable> onError;

  public CallbackCompletableObserver(mg.d_2<? super Throwable> consumer, mg.a_2 action) {
    this.onError = consumer;
    this.onComplete = action;
  }

  @Override
  public void a(lg.b_2 disposable) {
    ng.b_2.k(this, disposable);
  }

  @Override
  public void b(Object o) {
    // When used as a consumer, b treats its argument as an error and reports it wrapped in
    // OnErrorNotImplementedException.
    Throwable th = (Throwable) o;
    yg.a_2.c(new OnErrorNotImplementedException(th));
  }

  @Override
  public void c(Throwable th) {
    try {
      this.onError.b(th);
    } catch (Throwable th2) {
      ce.l_2.L(th2);
      yg.a_2.c(th2);
    }
    lazySet(ng.b_2.DISPOSED);
  }

  @Override
  public void d() {
    ng.b_2.e(this);
  }

  @Override
  public boolean f() {
    return get() == ng.b_2.DISPOSED;
  }

  @Override
  public void onComplete() {
    try {
      this.onComplete.run();
    } catch (Throwable th) {
      ce.l_2.L(th);
      yg.a_2.c(th);
    }
    lazySet(ng.b_2.DISPOSED);
  }
}
