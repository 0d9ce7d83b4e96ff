/*
 * Stateless singleton Runnable that calls AppEffects.INSTANCE.retryIfWaiting each time it runs.
 */
package app.sideeffects;

public final class CacheClearTask implements Runnable {
    public static final CacheClearTask INSTANCE = new CacheClearTask();

    @Override
    public final void run() {
        AppEffects.INSTANCE.retryIfWaiting();
    }
}
