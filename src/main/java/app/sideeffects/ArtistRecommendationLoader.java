/*
 * Loads recommended artists into the app store through one object that serves three RxJava
 * callback roles over a shared AppStore. As a Function it turns an incoming APIResource into the
 * recommended-artists request. As a Consumer it converts the response into Artist models and
 * dispatches them, and as an Action it dispatches a refresh. The store is read for its API client
 * at call time, so the client must be set before apply runs.
 */
package app.sideeffects;

import app.api.ApiClient;
import app.context.util.AppStore;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.logging.Logger;
import app.store2.AppState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.ArtistData;
import com.solbevia.zenvator.model.Artist;

import java.util.ArrayList;

public final class ArtistRecommendationLoader implements Function, Action, Consumer {
    public final AppStore s;

    public ArtistRecommendationLoader(AppStore s, int i) {
        this.s = s;
    }

    @Override
    public Object apply(Object o) {
        AppStore s = this.s;
        APIResource it = (APIResource) o;

        Intrinsics.checkNotNullParameter(s, "$s");
        Intrinsics.checkNotNullParameter(it, "it");
        ApiClient api = s.getState().getApi();
        // A missing client becomes an error Single rather than a thrown exception, so the failure
        // travels down the stream to its error handler.
        return api == null ? Single.error(new Exception("ZenvatorApi isn't initialized")) : api.getArtistApi().getRecommendedArtists();
    }

    @Override
    public void accept(Object o) {
        AppStore s = this.s;
        APIResource resource = (APIResource) o;
        Intrinsics.checkNotNullParameter(s, "$s");
        Iterable data = (Iterable) resource.getData();
        // collectionSizeOrDefault sizes the list from the data when it is a Collection and falls
        // back to 10 otherwise.
        ArrayList<Artist> artists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (ArtistData artistData : (Iterable<ArtistData>) data) {
            artists.add(new Artist(artistData));
        }
        s.dispatch(new app.store2.Action.LoadRecommendedArtistsAction(artists));
        Logger.log("Retreive recommended artists");
    }

    @Override
    public void run() {
        AppStore s = this.s;
        Intrinsics.checkNotNullParameter(s, "$s");
        s.dispatch(app.store2.Action.RefreshAction.INSTANCE);
    }
}
