/*
 * Completable observer that only tracks disposal. Completion sets DISPOSED, and an error also
 * passes the throwable to yg.a_2.c, wrapped in OnErrorNotImplementedException.
 */
package app.rx.observers;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

public final class EmptyCompletableObserver extends AtomicReference<lg.b_2> implements jg.c_2, lg.b_2 {
  @Override
  public void a(lg.b_2 disposable) {
    ng.b_2.k(this, disposable);
  }

  public void c(Throwable th) {
    lazySet(ng.b_2.DISPOSED);
    yg.a_2.c(new OnErrorNotImplementedException(th));
  }

  public void d() {
    ng.b_2.e(this);
  }

  public boolean f() {
    return get() == ng.b_2.DISPOSED;
  }

  public void onComplete() {
    lazySet(ng.b_2.DISPOSED);
  }
}
