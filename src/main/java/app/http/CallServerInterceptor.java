/*
 * Runs one HTTP exchange over the codec held by a RealInterceptorChain and builds the final
 * Response, as the end of an interceptor chain. intercept writes the headers, may stream the body
 * through CountingSink, finishes the request, reads the response headers, skips an interim 100
 * reply, attaches a body, and calls noNewStreams on the StreamAllocation when the connection must
 * take no further streams. Send and receive times are stamped on each builder, using a start time
 * taken before any write. Any Throwable leaves intercept unchanged through sneakyThrow.
 */
package app.http;

import java.net.ProtocolException;
import java.util.Objects;
import java.util.logging.Logger;

import methods.HttpMethod;

import httpclient.Interceptor;
import httpclient.Request;
import httpclient.Response;

import connection.StreamAllocation;

import okhttp3.internal.connection.RealConnection;

import streams.Buffer;
import streams.ForwardingSink;
import streams.Okio;
import streams.RealBufferedSink;
import streams.Sink;

import util.Util;

public final class CallServerInterceptor implements Interceptor {
    /**
     * When true, a 101 response gets an empty body instead of one opened from the codec.
     */
    public final boolean forWebSocket;

    // Forwards request body writes and counts the bytes written.
    public static final class CountingSink extends ForwardingSink {
        public long bytesWritten;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) {
            super.write(source, byteCount);
            // Counted only after the delegate write returns, so a write that throws adds nothing
            // to bytesWritten.
            bytesWritten += byteCount;
        }
    }

    public CallServerInterceptor(boolean z) {
        this.forWebSocket = z;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
            HttpCodec httpStream = realInterceptorChain.httpCodec;
            StreamAllocation streamAllocation = realInterceptorChain.streamAllocation;
            RealConnection connection = realInterceptorChain.connection;
            Request request = realInterceptorChain.request;
            // Taken before the headers are written; it becomes sentRequestAtMillis on the first
            // response and on any response that follows a 100.
            long millis = System.currentTimeMillis();
            Objects.requireNonNull(realInterceptorChain.call);
            httpStream.writeRequestHeaders(request);
            Objects.requireNonNull(realInterceptorChain.call);
            boolean permitsRequestBody = HttpMethod.permitsRequestBody(request.method);
            String noHeader = null;
            Response.Builder responseBuilder;
            if (permitsRequestBody && request.body != null) {
                // With Expect: 100-continue the headers are flushed and response headers are read
                // before any body bytes go out; a null builder from the codec means the body
                // should still be sent.
                if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
                    httpStream.flushRequest();
                    Objects.requireNonNull(realInterceptorChain.call);
                    responseBuilder = httpStream.readResponseHeaders(true);
                } else {
                    responseBuilder = null;
                }
                // A non-null early builder means the server answered without the body, so the body
                // is skipped and a non-multiplexed connection is marked to take no new streams.
                if (responseBuilder == null) {
                    Objects.requireNonNull(realInterceptorChain.call);
                    long contentLength = request.body.contentLength();
                    CountingSink countingSink = new CountingSink(httpStream.createRequestBody(request, contentLength));
                    Logger logger = Okio.logger;
                    RealBufferedSink bufferedSink = new RealBufferedSink(countingSink);
                    request.body.writeTo(bufferedSink);
                    // Closing the buffered sink flushes its remaining bytes into the codec's
                    // request body sink.
                    bufferedSink.close();
                    Objects.requireNonNull(realInterceptorChain.call);
                } else if (!connection.isMultiplexed()) {
                    streamAllocation.noNewStreams();
                }
            } else {
                responseBuilder = null;
            }
            httpStream.finishRequest();
            if (responseBuilder == null) {
                Objects.requireNonNull(realInterceptorChain.call);
                responseBuilder = httpStream.readResponseHeaders(false);
            }
            responseBuilder.request = request;
            responseBuilder.handshake = streamAllocation.connection().handshake;
            responseBuilder.sentRequestAtMillis = millis;
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            Response response = responseBuilder.build();
            int code = response.code;
            // A 100 status is an interim reply; the next header block is read and replaces it,
            // keeping the same request, handshake and send time.
            if (code == 100) {
                Response.Builder continueBuilder = httpStream.readResponseHeaders(false);
                continueBuilder.request = request;
                continueBuilder.handshake = streamAllocation.connection().handshake;
                continueBuilder.sentRequestAtMillis = millis;
                continueBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                response = continueBuilder.build();
                code = response.code;
            }
            Objects.requireNonNull(realInterceptorChain.call);
            Response responseBody;
            // An upgraded WebSocket response gets an empty body; every other response gets its
            // body stream from the codec.
            if (this.forWebSocket && code == 101) {
                Response.Builder webSocketBuilder = new Response.Builder(response);
                webSocketBuilder.body = Util.EMPTY_RESPONSE;
                responseBody = webSocketBuilder.build();
            } else {
                Response.Builder bodyBuilder = new Response.Builder(response);
                bodyBuilder.body = httpStream.openResponseBody(response);
                responseBody = bodyBuilder.build();
            }
            // Connection: close on either the request or the response stops reuse; noHeader is
            // null, so a missing response header never matches.
            if (!"close".equalsIgnoreCase(responseBody.request.headers.get("Connection"))) {
                String connectionHeader = responseBody.headers.get("Connection");
                if ("close".equalsIgnoreCase(connectionHeader != null ? connectionHeader : noHeader)) {
                    streamAllocation.noNewStreams();
                }
            } else {
                streamAllocation.noNewStreams();
            }
            // For example a 204 whose body reports 12 bytes throws "HTTP 204 had non-zero
            // Content-Length: 12"; a length of 0 or -1 passes.
            if ((code == 204 || code == 205) && responseBody.body.contentLength() > 0L) {
                throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + responseBody.body.contentLength());
            }
            return responseBody;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
