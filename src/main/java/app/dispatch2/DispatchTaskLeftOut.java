/*
 * Left out of the build (see README): the kinds of app.dispatch2.DispatchTask that are library internals merged
 * into it (CameraX, ExoPlayer, Guava). They name packages that exist in no served library; the served libraries
 * do this work. Kept here as they stood:
 */
final class DispatchTaskLeftOut implements Runnable {
    public final void run() {
        switch (kind) {
            case 0:
                CameraController controller = (CameraController)this.owner;
                Executor executor = (Executor)this.extra;
                b0.d_2 listener = (b0.d_2)this.payload;
                // The listener is added and its executor recorded in the same step, so every
                // registered listener has an executor entry.
                CameraController.CallbackRegistry registry = controller.callbackRegistry;
                registry.callbacks.add(listener);
                registry.executors.put(listener, executor);
                break;
            case 1:
                a0.l0_2 virtualBuffer = (a0.l0_2)this.owner;
                Executor callbackExecutor = (Executor)this.extra;
                a0.l0_2.i_2 message = (a0.l0_2.i_2)this.payload;
                a0.l0_2.f_2 defaults = a0.l0_2.F;
                virtualBuffer.B(callbackExecutor, message);
                break;
            case 2:
                b0.d0_2 observable = (b0.d0_2)this.owner;
                b0.d0_2.a_2 input = (b0.d0_2.a_2)this.extra;
                b0.d0_2.a_2 subscriber = (b0.d0_2.a_2)this.payload;
                // A given previous observer is detached first, so that only subscriber stays
                // attached. A null input skips the removal.
                if (input != null) {
                    observable.a.removeObserver(input);
                }

                // observeForever is not tied to a lifecycle, so subscriber stays attached until it
                // is removed explicitly.
                observable.a.observeForever(subscriber);
                break;
            case 3:
                com.google.android.exoplayer2.r_2 collector = (com.google.android.exoplayer2.r_2)this.owner;
                com.google.common.collect.m_2.a_2 immutableList = (com.google.common.collect.m_2.a_2)this.extra;
                com.google.android.exoplayer2.source.h_2.a_2 mediaPeriodId = (com.google.android.exoplayer2.source.h_2.a_2)this.payload;
                l5.r_2 analytics = collector.c;
                // The media periods are copied into the queue's list. Only a non-empty list also
                // updates e (to its first element) and f (to mediaPeriodId). An empty list leaves
                // both unchanged.
                AbstractCollection initialMediaPeriods = immutableList.c();
                l5.r_2.a_2 mediaPeriodQueue = analytics.x;
                com.google.android.exoplayer2.v_2 player = analytics.O1;
                // getClass() is called only to throw NullPointerException at this point when the
                // value is null.
                player.getClass();
                mediaPeriodQueue.getClass();
                mediaPeriodQueue.b = com.google.common.collect.m_2.v(initialMediaPeriods);
                if (!initialMediaPeriods.isEmpty()) {
                    mediaPeriodQueue.e = (com.google.android.exoplayer2.source.h_2.a_2)((fa.k_2)initialMediaPeriods).get(0);
                    mediaPeriodId.getClass();
                    mediaPeriodQueue.f = mediaPeriodId;
                }

                // d is built once. Later runs keep it and rebuild only while it is still null.
                if (mediaPeriodQueue.d == null) {
                    mediaPeriodQueue.d = l5.r_2.a_2.b(player, mediaPeriodQueue.b, mediaPeriodQueue.e, mediaPeriodQueue.a);
                }

                // This runs on every call, whether or not d was just rebuilt.
                mediaPeriodQueue.d(player.L());
                break;
            case 4:
                com.google.android.exoplayer2.audio.b_2.a_2 audioSinkListener = (com.google.android.exoplayer2.audio.b_2.a_2)this.owner;
                com.google.android.exoplayer2.m_2 inputFormat = (com.google.android.exoplayer2.m_2)this.extra;
                n5.g_2 evaluation = (n5.g_2)this.payload;
                com.google.android.exoplayer2.audio.b_2 audioListener = audioSinkListener.b;
                int apiLevel = f7.z_2.a;
                // Both calls go to the same listener, T with the format first, then K with the
                // format and its evaluation.
                audioListener.T(inputFormat);
                audioSinkListener.b.K(inputFormat, evaluation);
                break;
            case 5:
                com.google.android.exoplayer2.drm.c_2.a_2 drmDispatcher = (com.google.android.exoplayer2.drm.c_2.a_2)this.owner;
                com.google.android.exoplayer2.drm.c_2 drmListener = (com.google.android.exoplayer2.drm.c_2)this.extra;
                // Forwards the dispatcher's two values together with the exception. The kind 5
                // constructor only accepts an Exception, so the cast holds.
                drmListener.t(drmDispatcher.a, drmDispatcher.b, (Exception)this.payload);
                break;
            case 6:
                com.google.android.exoplayer2.source.i_2.a_2 sourceDispatcher = (com.google.android.exoplayer2.source.i_2.a_2)this.owner;
                com.google.android.exoplayer2.source.i_2 sourceListener = (com.google.android.exoplayer2.source.i_2)this.extra;
                l6.f_2 loadEvent = (l6.f_2)this.payload;
                // Forwards the dispatcher's two values together with the load event to the
                // listener held in extra.
                sourceListener.g0(sourceDispatcher.a, sourceDispatcher.b, loadEvent);
                break;
            case 7:
                g7.n_2.a_2 videoDispatcher = (g7.n_2.a_2)this.owner;
                com.google.android.exoplayer2.m_2 videoFormat = (com.google.android.exoplayer2.m_2)this.extra;
                n5.g_2 event = (n5.g_2)this.payload;
                g7.n_2 videoListener = videoDispatcher.b;
                int videoApiLevel = f7.z_2.a;
                // As in kind 4, P with the format comes first, then U with the format and its
                // event.
                videoListener.P(videoFormat);
                videoDispatcher.b.U(videoFormat, event);
                break;
        }
    }

    /**
     * Kind 1: run passes the executor and the message to B on the buffer.
     */
    public DispatchTask(a0.l0_2 virtualBuffer, Executor oneMinuteTimerRunnable, a0.l0_2.i_2 message) {
        this.kind = 1;
        this.owner = virtualBuffer;
        this.extra = oneMinuteTimerRunnable;
        this.payload = message;
    }

    /**
     * Kind 2: the middle argument is the observer to remove and may be null. The last is the one
     * attached.
     */
    public DispatchTask(b0.d0_2 stickyLiveData, b0.d0_2.a_2 consumerObserver, b0.d0_2.a_2 subscriber) {
        this.kind = 2;
        this.owner = stickyLiveData;
        this.extra = consumerObserver;
        this.payload = subscriber;
    }

    public DispatchTask(com.google.android.exoplayer2.audio.b_2.a_2 handler, com.google.android.exoplayer2.m_2 templateId, n5.g_2 domain) {
        this.kind = 4;
        this.owner = handler;
        this.extra = templateId;
        this.payload = domain;
    }

    public DispatchTask(com.google.android.exoplayer2.drm.c_2.a_2 manager, com.google.android.exoplayer2.drm.c_2 consumerMediaPeriodCount, Exception context) {
        this.kind = 5;
        this.owner = manager;
        this.extra = consumerMediaPeriodCount;
        this.payload = context;
    }

    /**
     * Kind 3: the list seeds the media period queue, and the id is stored only when that list is
     * not empty.
     */
    public DispatchTask(com.google.android.exoplayer2.r_2 analyticsCollector, com.google.common.collect.m_2.a_2 listeners,
            com.google.android.exoplayer2.source.h_2.a_2 pair) {
        this.kind = 3;
        this.owner = analyticsCollector;
        this.extra = listeners;
        this.payload = pair;
    }

    public DispatchTask(com.google.android.exoplayer2.source.i_2.a_2 handler, com.google.android.exoplayer2.source.i_2 manager, l6.f_2 eventTime) {
        this.kind = 6;
        this.owner = handler;
        this.extra = manager;
        this.payload = eventTime;
    }

    public DispatchTask(g7.n_2.a_2 handler, com.google.android.exoplayer2.m_2 parameters, n5.g_2 device) {
        this.kind = 7;
        this.owner = handler;
        this.extra = parameters;
        this.payload = device;
    }




    /**
     * Kind 0: registers listener on the controller's registry, called through executor.
     */
    public DispatchTask(CameraController controller, Executor executor, b0.d_2 listener) {
        this.kind = 0;
        this.owner = controller;
        this.extra = executor;
        this.payload = listener;
    }
}
}
