/*
 * Turns a blocking OkHttp call into a Callable whose result is a Single: on each call it builds
 * the request and runs it on the calling thread.
 */
package app.api;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ResourceFetchTask implements Callable {
  public final OkHttpClient client;
  public final Request.Builder request;

  public ResourceFetchTask(OkHttpClient httpClient, Request.Builder callRequest) {
    this.client = httpClient;
    this.request = callRequest;
  }

  // Executes the request synchronously; an I/O failure is returned as an error source
  @Override
  public Object call() {
    OkHttpClient httpClient = client;
    Request.Builder callRequest = request;
    try {
        // build() runs on every call, so calling again issues a new request from the same builder.
        return Single.just(httpClient.newCall(callRequest.build()).execute());
    } catch (IOException e2) {
        return Single.error(e2);
    }
  }
}
