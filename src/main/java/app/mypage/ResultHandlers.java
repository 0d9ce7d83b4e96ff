/*
 * Provides shared, stateless RxJava callbacks, one static instance per index, with the index
 * picking the behaviour inside each interface method. apply converts API resources into domain
 * objects, logs timetable uploads, or merges combined values into a map; accept logs failures or
 * forwards one error to the app store; run only logs. Each instance is meant for one role, since
 * indexes not handled by a method fall into that method's default branch.
 */
package app.mypage;

import kotlin.collections.MapsKt;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.APIResourceData;
import com.solbevia.zenvator.api.MyTimetablesAttributes;
import com.solbevia.zenvator.model.User;

import kotlin.Pair;

import app.lineup.PartyDetail;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import app.logging.Logger;

import app.sideeffects.AppEffects;

import app.store2.Action;


import app.context.util.AppStore;

public final class ResultHandlers
implements Function,
Consumer,
io.reactivex.functions.Action {
    /**
     * Selects the branch in apply and accept; fixed per shared instance, so one instance is safe
     * to reuse across streams.
     */
    public final int index;
    public static final ResultHandlers NEWS_ERROR_LOGGER = new ResultHandlers(1);
    public static final ResultHandlers USER_ERROR_LOGGER = new ResultHandlers(2);
    public static final ResultHandlers USER_MAPPER = new ResultHandlers(3);
    public static final ResultHandlers OVERLAY_ERROR_LOGGER = new ResultHandlers(4);
    public static final ResultHandlers TIMETABLE_UPLOAD_LOGGER = new ResultHandlers(5);
    public static final ResultHandlers TICKET_ERROR_LOGGER = new ResultHandlers(6);
    public static final ResultHandlers TICKET_DETAIL_ERROR_LOGGER = new ResultHandlers(7);
    public static final ResultHandlers MAP_ERROR_FORWARDER = new ResultHandlers(8);
    public static final ResultHandlers SPOT_ERROR_FORWARDER = new ResultHandlers(9);
    public static final ResultHandlers VALUES_COMBINER = new ResultHandlers(10);
    public static final ResultHandlers PARTY_DETAIL_MAPPER = new ResultHandlers(0);

    @Override
    public Object apply(Object object) {
        // Only indexes 0, 3 and 5 have their own branch; every other index treats the input as an
        // Object array of combined values.
        switch (this.index) {
            case 0: {
                APIResource r = (APIResource) object;
                return PartyDetail.Companion.fromResource(r);
            }
            case 3: {
                APIResource resource = (APIResource) object;
                return new User(resource);
            }
            case 5: {
                APIResource resource = (APIResource) object;
                // Logs how many timetable ids were uploaded and returns the resource unchanged, so
                // the stream keeps flowing.
                Logger.log("Uploaded my timetables "
                        + ((MyTimetablesAttributes) ((APIResourceData) resource.getData()).getAttributes()).getTimetableIds().size() + " items");
                return resource;
            }
            default: {
                Object[] values = (Object[]) object;
                // Keep only the key/value entries among the combined values
                ArrayList<Pair> list = new ArrayList<>();
                // Non-Pair values are skipped: [Pair(a,1), "x", Pair(b,2)] gives {a=1, b=2}; if
                // two pairs share a key, the later one wins.
                for (Object value : values) {
                    if (value instanceof Pair) {
                        list.add((Pair) value);
                    }
                }
                return MapsKt.toMap((Iterable) list);
            }
        }
    }

    @Override
    public void accept(Object object) {
        switch (this.index) {
            case 1: {
                Logger.log("Failed to fetch news " + object);
                return;
            }
            case 2: {
                Logger.log("Failed to retrieve user " + object);
                return;
            }
            case 4: {
                Logger.log("Failed to load space ground overlay");
                return;
            }
            case 8: {
                Throwable error = (Throwable) object;
                AppStore store = AppEffects.INSTANCE.getStore();
                // Without a store the error is dropped with nothing logged.
                if (store != null) {
                    store.dispatch(new Action.FailToRetrieveTwitterTokenAction(error));
                }
                return;
            }
/* Left out for now (see README): kind 9 dispatches RequestFailedAction, which no Action declares
            case 9: {
                Throwable error = (Throwable) object;
                Store store = AppEffectsKt.store;
                if (store != null) {
                    store.dispatch(new Action.RequestFailedAction(error));
                }
                return;
            }
*/
            // Indexes 6 and 7 both land here and log the same ticket-detail message.
            default: {
                Logger.log("Failed to fetch ticket detail " + object);
                return;
            }
        }
    }

    @Override
    public void run() {
        // Used as a completion Action and only writes a log line.
        Logger.log("Save remote bitmap");
    }

    public ResultHandlers(int n) {
        this.index = n;
    }
}
