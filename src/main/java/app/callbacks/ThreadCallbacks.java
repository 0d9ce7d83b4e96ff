/*
 * Exposes an Android Handler and an Executor, both supplied by subclasses.
 */
package app.callbacks;

import android.os.Handler;

import java.util.concurrent.Executor;

public abstract class ThreadCallbacks {
    public abstract Handler getHandler();

    public abstract Executor getExecutor();
}
