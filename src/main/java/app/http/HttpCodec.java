/*
 * Contract for writing one request and reading its response on a single stream;
 * CallServerInterceptor calls writeRequestHeaders, optionally flushRequest and createRequestBody,
 * then finishRequest, readResponseHeaders and openResponseBody.
 */
package app.http;

import java.net.ProtocolException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

import okio.Sink;

public interface HttpCodec {
    Sink createRequestBody(Request request, long j);

    void finishRequest();

    void flushRequest();

    ResponseBody openResponseBody(Response response);

    Response.Builder readResponseHeaders(boolean z) throws ProtocolException, StreamResetException;

    void writeRequestHeaders(Request request) throws ConnectionShutdownException;

    void cancel();
}
