/*
 * Wraps an already fetched API response in a Single that emits it unchanged.
 */
package app.sideeffects;

import io.reactivex.Single;

import com.solbevia.zenvator.api.APIResource;

public final class ResourceObservableFactory {
    public static Single createObservable(APIResource response, String apiBaseUrl) {
        return Single.just(response);
    }
}
