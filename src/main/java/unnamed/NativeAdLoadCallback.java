/*
 * Completes a pending native ad load with its result or its error, and records a trace of the
 * attempt. On success, under the loader's lock, it gives the ad the loader's event listener,
 * completes the pending load, schedules a success notification on the loader's executor and
 * records the trace. On failure it turns the throwable into a load error and tells the configured
 * listener directly and again through a scheduled notifier. It then reports the error, fails the
 * pending load and records the trace.
 */
package unnamed;

/** Callback for handling the successful or failed loading of a native ad. */
public final class NativeAdLoadCallback implements CompletionCallback {
    public final NativeAdLoader loaderContext;
    public final PendingAdLoad requestBuilder;
    public final TraceLogger listener;
    public final LoadTrace adHolder;
    public final AdLoadConfig adConfig;

    public NativeAdLoadCallback(
            NativeAdLoader loaderContext,
            PendingAdLoad requestBuilder,
            TraceLogger listener,
            LoadTrace adHolder,
            AdLoadConfig adConfig) {
        this.requestBuilder = requestBuilder;
        this.listener = listener;
        this.adHolder = adHolder;
        this.adConfig = adConfig;
        this.loaderContext = loaderContext;
    }

    @Override
    public final void onSuccess(Object ad) {
        // The result must be a NativeAdResult; any other type throws ClassCastException here.
        NativeAdResult loadedAd = (NativeAdResult) ad;
        synchronized (loaderContext) {
            // The listener is copied onto the ad before the pending load completes, so whatever
            // receives the ad already finds it set.
            loadedAd.components.eventHub.dispatcher.eventListener = this.loaderContext.state.eventListener;
            requestBuilder.complete(loadedAd);

            loaderContext.executors.getExecutor().execute(new SuccessNotifier(this));

            // With trace logging on and a logger present, the ids go to the logger and the trace
            // is queued and flushed. Otherwise the ids are set on the trace itself and its built
            // record goes to the reporter.
            if (LoggingFlags.traceLoggingEnabled.get() && listener != null) {
                listener.setRequestInfo(loadedAd.request.id);
                listener.setResponseInfo(loadedAd.response.info);
                adHolder.setSuccess(true);
                listener.add(adHolder);
                listener.flush();
            } else {
                adHolder.setRequestInfo(loadedAd.request.id);
                adHolder.setResponseInfo(loadedAd.response.info);
                adHolder.setSuccess(true);
                loaderContext.traceReporter.report(adHolder.build());
            }
        }
    }

    @Override
    public final void onFailure(Throwable cause) {
        if (FlagRegistry.instance.store.get(AdFlags.logNativeAdFailures)) {
            AdLog.error("Native ad failed to load", cause);
        }

        // The error carries the request details from the config, and the same error object feeds
        // the listener, the notifier, the report and the trace.
        LoadError error = AdErrors.fromThrowable(cause, adConfig.request().details);
        adConfig.listener().onAdFailedToLoad(error);
        loaderContext.executors.getExecutor().execute(new FailureNotifier(this, error));
        ErrorReporter.report(error.code, "NativeAdLoader.onFailure", cause);
        requestBuilder.fail();
        // Same two trace paths as on success: the error goes to the logger when one is active, and
        // to the trace itself otherwise.
        if (LoggingFlags.traceLoggingEnabled.get() && listener != null) {
            listener.setError(error);
            adHolder.setThrowable(cause);
            adHolder.setSuccess(false);
            listener.add(adHolder);
            listener.flush();
        } else {
            adHolder.setError(error);
            adHolder.setThrowable(cause);
            adHolder.setSuccess(false);
            loaderContext.traceReporter.report(adHolder.build());
        }
    }
}
