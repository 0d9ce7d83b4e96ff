package app.api;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import oi.a0_2;
import oi.x_2;
import oi.z_2;

import tg.k_2;

import yg.a_2;

/**
 * Each call() runs the request on the calling thread and reports the outcome as a return value.
 */
public final class ResourceFetchTask implements Callable {
  public final x_2 client;
  public final a0_2.a_2 request;

  public ResourceFetchTask(x_2 httpClient, a0_2.a_2 callRequest) {
    this.client = httpClient;
    this.request = callRequest;
  }

  // Executes the request synchronously; an I/O failure is returned as an error source
  @Override
  public Object call() {
    x_2 httpClient = client;
    a0_2.a_2 callRequest = request;
    try {
        // Only IOException is turned into an error result; unchecked exceptions from the call or
        // the wrapping escape call().
        return a_2.b(new k_2<>(((z_2) httpClient.a(callRequest.a())).a()));
    } catch (IOException e2) {
        return Single.i(e2);
    }
  }
}
