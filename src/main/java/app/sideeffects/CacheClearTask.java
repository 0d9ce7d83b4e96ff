package app.sideeffects;

public final class CacheClearTask implements Runnable {
    public static final CacheClearTask INSTANCE = new CacheClearTask();

    @Override
    public final void run() {
        int initialDelay = DelayedPostTask.INITIAL_DELAY;

        // Reading DelayedPostTask.INITIAL_DELAY first forces that class to load before the retry.
        AppEffects.INSTANCE.retryIfWaiting();
    }
}
