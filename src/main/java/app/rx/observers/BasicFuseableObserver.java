/*
 * Base for an observer that sits between an upstream source and a downstream observer and hands
 * itself downstream as the subscription. a keeps the upstream once ng.b_2.l accepts it, and also
 * keeps it as the queue when it implements pg.a_2. isEmpty and clear delegate to that queue, while
 * d and f delegate to the upstream. The done flag lets onComplete and c pass on only the first
 * terminal signal.
 */
package app.rx.observers;

public abstract class BasicFuseableObserver<T, R> implements jg.k_2<T>, pg.a_2<R> {
  public final jg.k_2<? super R> downstream;
  public boolean done;
  public pg.a_2<T> queue;
  public int sourceMode;
  public lg.b_2 upstream;

  public BasicFuseableObserver(jg.k_2<? super R> observer) {
    this.downstream = observer;
  }

  @Override
  public final void a(lg.b_2 disposable) {
    if (ng.b_2.l(this.upstream, disposable)) {
      this.upstream = disposable;
      if (disposable instanceof pg.a_2) {
        this.queue = (pg.a_2) disposable;
      }
      this.downstream.a(this);
    }
  }

  // Asks the upstream queue for the given fusion mode unless bit 4 is set; remembers a granted mode
  public final int requestFusion(int mode) {
    pg.a_2<T> queueDisposable = this.queue;
    if (queueDisposable == null || (mode & 4) != 0) {
      return 0;
    }
    int requestFusion = queueDisposable.j(mode);
    if (requestFusion != 0) {
      this.sourceMode = requestFusion;
    }
    return requestFusion;
  }

  @Override
  public void onComplete() {
    if (!this.done) {
      this.done = true;
      this.downstream.onComplete();
    }
  }

  @Override
  public void c(Throwable th) {
    if (this.done) {
      // A terminal error that arrives after done is set is not sent downstream; it goes to
      // yg.a_2.c instead.
      yg.a_2.c(th);
      return;
    }
    this.done = true;
    this.downstream.c(th);
  }

  @Override
  public void d() {
    this.upstream.d();
  }

  @Override
  public boolean f() {
    return this.upstream.f();
  }

  @Override
  public boolean isEmpty() {
    return this.queue.isEmpty();
  }

  @Override
  public final boolean e(R r) {
    throw new UnsupportedOperationException("Should not be called!");
  }
  
  @Override
  public void clear() {
    this.queue.clear();
  }
}
