package app.sideeffects;

import app.rx.operators.JustStream;

import com.solbevia.zenvator.api.APIResource;

public final class ResourceObservableFactory {
    public static JustStream createObservable(APIResource response, String apiBaseUrl) {
        // The base URL plays no part; the stream emits the given response as is.
        return new JustStream<>(response);
    }
}
