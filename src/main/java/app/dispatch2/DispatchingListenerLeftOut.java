/*
 * Left out of the build (see README): the kinds of app.dispatch2.DispatchingListener that are library
 * internals merged into it (CameraX, Firebase transport and Crashlytics, ExoPlayer). They name packages
 * that exist in no served library; the served libraries do this work. Kept here as they stood, with
 * the class header they stood under:
 *
 * public final class DispatchingListener implements completion.FutureAdapter.Resolver, camera.ImageCaptureController.RequestHandler.Listener, retry.Retries.RetryFunction, store.EventStore.Producer, store.EventStore.Transformer, events.ListenerList.Event, events.ListenerList.IterationFinishedEvent, events.TimeMapper, extractor.SearchSeeker.TimeConverter, MediaCodecUtil.f_2, com.google.android.exoplayer2.source.j_2.a_2, sync.SyncGuard.CriticalSection, video.FrameReleaseTimer.DisplayHelper.Listener, deferred.DeferredValue.ReadyHandler, async.TaskContinuation, async.TaskCompleteListener, func.Mapper, func.Receiver {
 */
final class DispatchingListenerLeftOut {
    /**
     * Each constructor stores a type code and one receiver in target. The interface methods below
     * switch on type and cast target back to the matching class, so the two must always be set as
     * a pair. A type that a method has no case for falls into its default branch, and the cast
     * there throws ClassCastException. Types 0 and 2 to 6 are handled by attachCompleter.
     */
    public DispatchingListener(camera.ProcessingReader target) {
        this.type = 2;
        this.target = target;
    }

    public DispatchingListener(camera.ImageCaptureController target) {
        this.type = 1;
        this.target = target;
    }

    public DispatchingListener(SQLiteDatabase target) {
        this.type = 11;
        this.target = target;
    }

    public DispatchingListener(DeferrableSurface target) {
        this.type = 4;
        this.target = target;
    }

    public DispatchingListener(androidx.camera.view.e_2 target) {
        this.type = 6;
        this.target = target;
    }

    public DispatchingListener(registry.CameraRegistry target) {
        this.type = 3;
        this.target = target;
    }

    public DispatchingListener(com.google.android.exoplayer2.m_2 target) {
        this.type = 17;
        this.target = target;
    }

    public DispatchingListener(com.google.android.exoplayer2.q_2 target) {
        this.type = 13;
        this.target = target;
    }

    public DispatchingListener(com.google.android.exoplayer2.v_2 target) {
        this.type = 14;
        this.target = target;
    }

    public DispatchingListener(helpscreen.HelpFragment target) {
        this.type = 27;
        this.target = target;
    }

    /**
     * Types 8 and 9 are handled by execute: type 8 runs the store cleaner, and type 9 reschedules
     * active delivery contexts.
     */
    public DispatchingListener(scheduler.DownloadCleaner target) {
        this.type = 9;
        this.target = target;
    }

    public DispatchingListener(userscreen.UserFormFragment target) {
        this.type = 28;
        this.target = target;
    }

    public DispatchingListener(store.StoreCleaner target) {
        this.type = 8;
        this.target = target;
    }

    public DispatchingListener(store.StoreInitializer target) {
        this.type = 10;
        this.target = target;
    }

    /**
     * Type 20 is used by updateRefreshRate, which writes this timer's refresh period and release
     * offset.
     */
    public DispatchingListener(video.FrameReleaseTimer target) {
        this.type = 20;
        this.target = target;
    }

    public DispatchingListener(textscreen.TextInputFragment target) {
        this.type = 29;
        this.target = target;
    }

    public DispatchingListener(concurrent.NonCancellationFuture target) {
        this.type = 5;
        this.target = target;
    }

    /**
     * Type 15 is used by accept, which passes this exception to the object it receives.
     */
    public DispatchingListener(Exception target) {
        this.type = 15;
        this.target = target;
    }

    /**
     * Type 12 is used by apply. This map collects event records from a cursor, grouped by the id
     * in its first column.
     */
    public DispatchingListener(Map target) {
        this.type = 12;
        this.target = target;
    }

    /**
     * Type 23 is the default branch of then: the latch is counted down when the awaited task
     * finishes, whether it succeeded or failed.
     */
    public DispatchingListener(CountDownLatch target) {
        this.type = 23;
        this.target = target;
    }

    /**
     * Type 25 is the default branch of apply, which pairs this item with the Boolean it receives.
     */
    public DispatchingListener(toggleitems.ToggleItem target) {
        this.type = 25;
        this.target = target;
    }

    public DispatchingListener(extractor.IndexSeeker target) {
        this.type = 18;
        this.target = target;
    }

    public DispatchingListener(extractor.TimestampSeeker target) {
        this.type = 16;
        this.target = target;
    }

    public DispatchingListener(nativecrash.NativeCrashHandler target) {
        this.type = 21;
        this.target = target;
    }

    public DispatchingListener(confirmscreen.ConfirmFragment target) {
        this.type = 26;
        this.target = target;
    }

    /**
     * Type 22 is used by then, which deletes the report files of a session once the report has
     * been enqueued.
     */
    public DispatchingListener(reports.CrashReportSender target) {
        this.type = 22;
        this.target = target;
    }

    public DispatchingListener(playback.PlayerHost target) {
        this.type = 19;
        this.target = target;
    }

    public DispatchingListener(StreamingSession target) {
        this.type = 0;
        this.target = target;
    }

    /**
     * Type 7 is used by apply, which posts a gzipped JSON batch through this backend and turns the
     * reply into an HttpResponse.
     */
    public DispatchingListener(transport.CctBackend target) {
        this.type = 7;
        this.target = target;
    }

    /**
     * Any throwable, checked ones included, is rethrown unwrapped through sneakyThrow, so callers
     * see the original IOException or parse error and not a wrapper.
     */
    @Override
    public Object apply(Object input) {
        try {
            switch (this.type) {
                case 7: {
                    transport.CctBackend backend = (transport.CctBackend) this.target;
                    transport.CctBackend.HttpRequest request = (transport.CctBackend.HttpRequest) input;
                    Objects.requireNonNull(backend);
                    logging.Logging.debug("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend. Redirects are not followed automatically, so 301, 302 and
                    // 307 reach the Location handling below.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // The body is compressed by the GZIPOutputStream opened below. This header
                    // tells the server so, and the two must change together.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is sent only when the request carries a key. Without one,
                    // no key header goes out at all.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Try-with-resources closes the gzip stream before the raw stream, which
                    // finishes the compressed body before getResponseCode reads the reply.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        encoders.DataEncoder encoder = backend.encoder;
                        batch.BatchedLogRequest body = request.body;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                        ((json.JsonDataEncoder) encoder).encode(body, writer);
                    } catch (ConnectException | UnknownHostException e) {
                        // ConnectException and UnknownHostException are subclasses of IOException,
                        // so their clause has to come before the broader one. Both result in a
                        // locally built 500 with no wait time, while encoding or other write
                        // failures give 400.
                        logging.Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new transport.CctBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        logging.Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new transport.CctBackend.HttpResponse(400, null, 0L);
                    }
                    // Failures from this point on are not caught here. They leave through the
                    // outer catch.
                    int responseCode = connection.getResponseCode();
                    logging.Logging.info("CctTransportBackend", "Status Code: " + responseCode);
                    logging.Logging.info("CctTransportBackend",
                            "Content-Type: " + connection.getHeaderField("Content-Type"));
                    logging.Logging.info("CctTransportBackend",
                            "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // Redirect codes skip straight to the Location handling. Any other status
                    // except 200 is returned as is, with no redirect and a wait of 0. For example,
                    // a 503 reply gives HttpResponse(503, null, 0).
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new transport.CctBackend.HttpResponse(responseCode, null, 0L);
                        }
                        // The reply is decompressed only when the server labels it gzip. Otherwise
                        // the raw stream is parsed as it is.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            long nextRequestWaitMillis = ((batch.LogResponse) batch.LogResponseParser.parse(
                                    new BufferedReader(new InputStreamReader(responseStream)))).nextRequestWaitMillis;
                            // Only a 200 reply carries a wait time, and that value is read from
                            // the parsed response body.
                            return new transport.CctBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
                        }
                    }
                    String location = connection.getHeaderField("Location");
                    // If the Location header is absent, the URL constructor throws and the error
                    // leaves through sneakyThrow.
                    return new transport.CctBackend.HttpResponse(responseCode, new URL(location), 0L);
                }
                case 12: {
                    Map eventsMap = (Map) this.target;
                    Cursor cursor = (Cursor) input;
                    formats.Encoding eventTable = store.EventStore.EventTable;
                    // The cursor is read to its end. Column 0 is the key, and columns 1 and 2
                    // build the record. For example, rows (5, a, x) and (5, b, y) leave one set
                    // under key 5 that holds two records.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // The long key is boxed to a Long on both get and put, so the map must use
                        // Long keys for lookups to find existing sets.
                        Set records = (Set) eventsMap.get(id);
                        if (records == null) {
                            records = new HashSet<>();
                            eventsMap.put(id, records);
                        }
                        records.add(new store.EventStore.EventRecord(cursor.getString(1), cursor.getString(2), null));
                    }
                    // The result lives in the target map, so apply itself returns nothing for this
                    // type.
                    return null;
                }
                default: {
                    toggleitems.ToggleItem item = (toggleitems.ToggleItem) this.target;
                    Boolean checked = (Boolean) input;
                    togglescreen.ToggleScreen.Companion companion = togglescreen.ToggleScreen.Companion;
                    checks.NullChecks.checkParameter(item, "$tt");
                    checks.NullChecks.checkParameter(checked, "it");
                    // Both checks reject null, so the returned pair always holds a non-null item
                    // and a non-null state.
                    return new tuples.ValuePair<>(item, checked);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword is there only so the compiler accepts
            // that this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void accept(Object input) {
        // Types 15 and 26 to 28 have their own cases here. Every other type is treated as a text
        // input fragment receiving a String.
        switch (this.type) {
            case 15: {
                Exception error = (Exception) this.target;
                ((com.google.android.exoplayer2.drm.c_2.a_2) input).e(error);
                return;
            }
            case 26: {
                confirmscreen.ConfirmFragment fragment = (confirmscreen.ConfirmFragment) this.target;
                Boolean result = (Boolean) input;
                int defaultId = confirmscreen.ConfirmFragment.DEFAULT_ID;
                checks.NullChecks.checkParameter(fragment, "this$0");
                // The Boolean result is not read. Any answer simply pops the confirm screen off
                // the back stack.
                ui.FragmentHelpers.popBack(fragment);
                return;
            }
            case 27: {
                helpscreen.HelpFragment fragment = (helpscreen.HelpFragment) this.target;
                APIResource resource = (APIResource) input;
                helpscreen.HelpFragment.Companion fragmentCompanion = helpscreen.HelpFragment.Companion;
                checks.NullChecks.checkParameter(fragment, "this$0");
                Help.Companion companion = Help.Companion;
                checks.NullChecks.checkValue(resource, "it");
                Objects.requireNonNull(companion);
                List<APIResourceData> included = (List<APIResourceData>) resource.included;
                Help help = null;
                HelpCategory category;
                // A Help is built only when the included list yields a first category. A null or
                // empty list leaves help null, and the views are refreshed in both cases.
                if (included == null) {
                    category = null;
                } else {
                    int size = collections.CollectionSizes.sizeOrDefault(included, 10);
                    ArrayList<HelpCategory> list = new ArrayList<>(size);
                    for (APIResourceData data : included) {
                        list.add(new HelpCategory(data));
                    }
                    // Only the first category is kept, even though every included entry is
                    // converted first.
                    category = (HelpCategory) collections.ListHelpers.firstOrNull(list);
                }
                if (category != null) {
                    APIResourceData data = (APIResourceData) resource.data;
                    help = new Help(data, category);
                }
                fragment.help = help;
                fragment.updateViews();
                return;
            }
            case 28: {
                userscreen.UserFormFragment fragment = (userscreen.UserFormFragment) this.target;
                APIResource resource = (APIResource) input;
                int defaultId = userscreen.UserFormFragment.DEFAULT_ID;
                checks.NullChecks.checkParameter(fragment, "this$0");
                // The progress dialog is dismissed before the resource is checked, so it closes
                // even when that check then throws.
                dialogs.AppDialog dialog = fragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                checks.NullChecks.checkValue(resource, "it");
                User user = new User(resource);
                nav.Dispatcher dispatcher = ui.FragmentHelpers.dispatcherOf(fragment);
                // The update is dispatched only when the fragment has a dispatcher. Otherwise the
                // new User is dropped.
                if (dispatcher != null) {
                    dispatcher.dispatch(new actions.AppAction.UserUpdated(user));
                }
                return;
            }
            default: {
                textscreen.TextInputFragment fragment = (textscreen.TextInputFragment) this.target;
                String text = (String) input;
                textscreen.TextInputFragment.Companion companion = textscreen.TextInputFragment.Companion;
                checks.NullChecks.checkParameter(fragment, "this$0");
                // The text is stored on the fragment before dispatching, so the fragment keeps the
                // selection even when no dispatcher is found.
                fragment.selectedText = text;
                nav.Dispatcher dispatcher = ui.FragmentHelpers.dispatcherOf(fragment);
                if (dispatcher != null) {
                    dispatcher.dispatch(new actions.AppAction.TextSelected(text));
                }
                return;
            }
        }
    }

    public void updateRefreshRate(Display display) {
        video.FrameReleaseTimer releaseTimer = (video.FrameReleaseTimer) this.target;
        Objects.requireNonNull(releaseTimer);
        // The period is one second divided by the refresh rate, and the offset is 80 percent of
        // that period. At 60 Hz this gives 16666666 ns and 13333332 ns.
        if (display != null) {
            double refreshRate = display.getRefreshRate();
            releaseTimer.refreshPeriodNs = (long) (1.0E9d / refreshRate);
            releaseTimer.releaseOffsetNs = (releaseTimer.refreshPeriodNs * 80) / 100;
            return;
        }
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // When no display is given, both fields get the same fixed negative value, with the period
        // and offset set together.
        releaseTimer.refreshPeriodNs = -9223372036854775807L;
        releaseTimer.releaseOffsetNs = -9223372036854775807L;
    }

    @Override
    public Object attachCompleter(completion.FutureAdapter.Completer completer) {
        // Each case hands the completer to the target, which completes it later. The returned
        // string is only a descriptive label for the future.
        switch (this.type) {
            case 0:
                StreamingSession streamingSession = (StreamingSession) this.target;
                streamingSession.startCompleter = completer;
                return "StartStreamingFuture[session=" + streamingSession + "]";
            case 2:
                camera.ProcessingReader processingReader = (camera.ProcessingReader) this.target;
                // The completer is stored under the reader's own lock, so a thread holding that
                // lock sees either no completer or the new one, never a half-set state. The next
                // two cases follow the same rule with their own locks.
                synchronized (processingReader.lock) {
                    processingReader.closeCompleter = completer;
                }
                return "ProcessingImageReader-close";
            case 3:
                registry.CameraRegistry cameraRegistry = (registry.CameraRegistry) this.target;
                synchronized (cameraRegistry.lock) {
                    cameraRegistry.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";
            case 4:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                synchronized (deferrableSurface.a) {
                    deferrableSurface.d = completer;
                }
                return "DeferrableSurface-termination(" + deferrableSurface + ")";
            case 5:
                concurrent.NonCancellationFuture nonCancellationFuture = (concurrent.NonCancellationFuture) this.target;
                // The non-cancelling future is chained onto this completer with the identity
                // transform on a direct executor. Its result therefore passes through unchanged
                // and on the calling thread.
                futures.FutureChains.propagateTransform(false, nonCancellationFuture, futures.FutureChains.IDENTITY_FUNCTION, completer, executors.PointPacker.directExecutor());
                return "nonCancellationPropagating[" + nonCancellationFuture + "]";
            default:
                ((androidx.camera.view.e_2) this.target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    /**
     * The decoder info checks itself against the format in target. A true result maps to 1, false
     * maps to 0, and a DecoderQueryException maps to -1.
     */
    @Override
    public int f(Object obj) {
        com.google.android.exoplayer2.m_2 format = (com.google.android.exoplayer2.m_2) this.target;
        com.google.android.exoplayer2.mediacodec.d_2 decoderInfo = (com.google.android.exoplayer2.mediacodec.d_2) obj;
        Pattern pattern = MediaCodecUtil.a;
        try {
            return decoderInfo.e(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException unused) {
            return -1;
        }
    }

    @Override
    public Object execute() {
        switch (this.type) {
            case 8:
                // The store cleaner's result is returned as it is. The default branch returns null
                // after scheduling every context the event store reports as active.
                return ((store.StoreCleaner) this.target).clean();
            default:
                scheduler.DownloadCleaner downloadCleaner = (scheduler.DownloadCleaner) this.target;
                for (contexts.DeliveryContext deliveryContext : downloadCleaner.eventStore.loadActiveContexts()) {
                    downloadCleaner.workScheduler.schedule(deliveryContext, 1);
                }
                return null;
        }
    }

    /**
     * Each listener visited in the iteration receives the player in target, along with the
     * collected flags wrapped in a new object.
     */
    @Override
    public void onIterationFinished(Object obj, events.FlagSet flags) {
        com.google.android.exoplayer2.v_2 player = (com.google.android.exoplayer2.v_2) this.target;
        com.google.android.exoplayer2.v_2.c_2 listener = (com.google.android.exoplayer2.v_2.c_2) obj;
        int i = com.google.android.exoplayer2.j_2.H;
        listener.E(player, new com.google.android.exoplayer2.v_2.d_2(flags));
    }

    @Override
    public void invoke(Object obj) {
        // Each listener is handed the same metadata object held in target.
        com.google.android.exoplayer2.q_2 mediaMetadata = (com.google.android.exoplayer2.q_2) this.target;
        com.google.android.exoplayer2.v_2.c_2 listener = (com.google.android.exoplayer2.v_2.c_2) obj;
        int i = com.google.android.exoplayer2.j_2.H;
        listener.A(mediaMetadata);
    }

    @Override
    public void handle(deferred.ComponentProvider provider) {
        nativecrash.NativeCrashHandler nativeCrashHandler = (nativecrash.NativeCrashHandler) this.target;
        Objects.requireNonNull(nativeCrashHandler);
        // The debug message is written only when that log level is enabled. The component is
        // stored either way.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provider is read only once it is ready, and its component replaces whatever the
        // handler held before.
        nativeCrashHandler.component.set((nativecrash.NativeComponent) provider.get());
    }

    @Override
    public Object then(async.PendingTask task) {
        switch (this.type) {
            case 22: {
                reports.CrashReportSender crashReportSender = (reports.CrashReportSender) this.target;
                Objects.requireNonNull(crashReportSender);
                boolean enqueued = false;
                // On success, the files of the session are deleted from all three report
                // directories and true is returned. On failure, a warning is logged and false is
                // returned, so no file is removed.
                if (task.isSuccessful()) {
                    reports.ReportResult result = (reports.ReportResult) task.getResult();
                    String message = android.support.v4.media.d_2.a("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(result.getSessionId()).toString();
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    files.CrashFileStore fileStore = crashReportSender.fileStore;
                    String sessionId = result.getSessionId();
                    files.CrashFileFilter crashFileFilter = new files.CrashFileFilter(sessionId);
                    // The same session filter is applied to each directory, so only files whose
                    // name matches the session id are deleted.
                    for (File file : files.CrashFileStore.combine(files.CrashFileStore.listFiles(fileStore.reportsDir, crashFileFilter), files.CrashFileStore.listFiles(fileStore.nativeReportsDir, crashFileFilter), files.CrashFileStore.listFiles(fileStore.priorityReportsDir, crashFileFilter))) {
                        file.delete();
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                }
                return Boolean.valueOf(enqueued);
            }
            default: {
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                ExecutorService executorService = reports.CrashExecutors.DEFAULT_EXECUTOR;
                // The latch is counted down without looking at the task's outcome, so a waiting
                // thread resumes after both success and failure.
                countDownLatch.countDown();
                return null;
            }
        }
    }

    @Override
    public long adjustTime(long timeUs) {
        // The time is passed straight to the timestamp seeker in target, with no change of its
        // own.
        return ((extractor.TimestampSeeker) this.target).targetTime(timeUs);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable propagates unchanged.
        throw (T) thrown;
    }
}
