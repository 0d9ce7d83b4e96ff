/*
 * AtomicInteger-based observer base whose final e always throws UnsupportedOperationException when
 * called.
 */
package app.rx.observers;

import java.util.concurrent.atomic.AtomicInteger;

import pg.a_2;

public abstract class AbstractQueueObserver<T> extends AtomicInteger implements a_2<T> {
  @Override
  public final boolean e(T t) {
    throw new UnsupportedOperationException("Should not be called");
  }
}
