/*
 * Turns RxJava results into store messages: one instance serves as a completion callback through
 * run or as a value or error consumer through accept, and forwards a wrapped action or view event
 * to the dispatch function it was given. The Action.* types it creates are this package's own
 * Action, which is why the implemented RxJava interface is written fully qualified. Each accept
 * branch casts the value to the type its kind expects, so pairing a kind with the wrong stream
 * throws ClassCastException. Kind 10 turns a reservation API resource into a map from category to
 * reservations before dispatching.
 */
package app.store2;

import app.lineup.AppState;
import app.lineup.Timetable;
import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.PartialResourceData;
import com.solbevia.zenvator.api.ReservationCategoryData;
import com.solbevia.zenvator.api.ReservationData;
import com.solbevia.zenvator.api.ReservationIncludedData;
import com.solbevia.zenvator.api.SpotifyToken;
import com.solbevia.zenvator.model.Reservation;
import com.solbevia.zenvator.model.ReservationCategory;
import com.solbevia.zenvator.model.User;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Kind chooses which result type accept expects and which action or event it is wrapped in. Kinds 3 and
 * 5 behave the same, as do 4 and 6, and run ignores kind.
 */
public final class DispatchCallback implements io.reactivex.functions.Action, Consumer<Object> {
    /**
     * Fixed at construction; any value outside the listed accept cases, including 0 and 7, goes to
     * the default branch, which expects a Throwable.
     */
    public final int kind;
    /**
     * The only receiver of every message this object produces; it is final and never replaced.
     */
    public final Function1 dispatch;

    /**
     * Every kind keeps the same dispatch function, so only accept and run branch on kind.
     */
    public DispatchCallback(Function1 dispatch, int interestKind) {
        this.kind = interestKind;
        switch (interestKind) {
            default:
                this.dispatch = dispatch;
                break;
        }
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 1: {
                Function1 challengeResultReceiver = this.dispatch;
                Pair pair2 = (Pair) value;
                // Each branch first runs Kotlin's null check on dispatch, which throws before any
                // message is built if dispatch is null; where present, the second check does the
                // same for the value.
                Intrinsics.checkNotNullParameter(challengeResultReceiver, "$dispatch");
                // Both users are passed through as they are, null or not, unlike kind 8.
                User user = (User) pair2.getFirst();
                User user2 = (User) pair2.getSecond();
                challengeResultReceiver.invoke(new Action.RetrievedUserAction(user, user2));
                break;
            }
            case 2: {
                Function1 challengeResultReceiver2 = this.dispatch;
                Throwable th = (Throwable) value;
                Intrinsics.checkNotNullParameter(challengeResultReceiver2, "$emit");
                Intrinsics.checkNotNullExpressionValue(th, "it");
                challengeResultReceiver2.invoke(new ViewEvent.FailedToRetrieveAppleMusicToken(th));
                break;
            }
            case 3: {
                Function1 challengeResultReceiver3 = this.dispatch;
                SpotifyToken spotifyToken = (SpotifyToken) value;
                Intrinsics.checkNotNullParameter(challengeResultReceiver3, "$dispatch");
                Intrinsics.checkNotNullExpressionValue(spotifyToken, "it");
                challengeResultReceiver3.invoke(new Action.ReceiveSpotifyTokenAction(spotifyToken));
                break;
            }
            case 4: {
                Function1 challengeResultReceiver4 = this.dispatch;
                Throwable th2 = (Throwable) value;
                Intrinsics.checkNotNullParameter(challengeResultReceiver4, "$emit");
                Intrinsics.checkNotNullExpressionValue(th2, "it");
                challengeResultReceiver4.invoke(new ViewEvent.FailedToRetrieveSpotifyToken(th2));
                break;
            }
            case 5: {
                Function1 challengeResultReceiver5 = this.dispatch;
                SpotifyToken spotifyToken2 = (SpotifyToken) value;
                Intrinsics.checkNotNullParameter(challengeResultReceiver5, "$dispatch");
                Intrinsics.checkNotNullExpressionValue(spotifyToken2, "it");
                challengeResultReceiver5.invoke(new Action.ReceiveSpotifyTokenAction(spotifyToken2));
                break;
            }
            case 6: {
                Function1 challengeResultReceiver6 = this.dispatch;
                Throwable th3 = (Throwable) value;
                Intrinsics.checkNotNullParameter(challengeResultReceiver6, "$emit");
                Intrinsics.checkNotNullExpressionValue(th3, "it");
                challengeResultReceiver6.invoke(new ViewEvent.FailedToRetrieveSpotifyToken(th3));
                break;
            }
            case 8: {
                Function1 challengeResultReceiver7 = this.dispatch;
                Pair pair22 = (Pair) value;
                Intrinsics.checkNotNullParameter(challengeResultReceiver7, "$dispatch");
                User user3 = (User) pair22.getFirst();
                User user4 = (User) pair22.getSecond();
                // Each non-null user yields its own action, first a sign-up then a modify, so a
                // pair of two users dispatches twice and a pair of nulls dispatches nothing.
                if (user3 != null) {
                    challengeResultReceiver7.invoke(new Action.SignedUpAction(user3));
                }
                if (user4 != null) {
                    challengeResultReceiver7.invoke(new Action.ModifyUserAction(user4));
                }
                break;
            }
            case 9: {
                Function1 challengeResultReceiver8 = this.dispatch;
                Pair pair23 = (Pair) value;
                Intrinsics.checkNotNullParameter(challengeResultReceiver8, "$dispatch");
                // The pair's first element must be the AppState and the second the Timetable, or
                // the casts throw.
                challengeResultReceiver8.invoke(new Action.LoadTimetableAction((AppState) pair23.getFirst(), (Timetable) pair23.getSecond()));
                break;
            }
            case 10: {
                Function1 challengeResultReceiver9 = this.dispatch;
                APIResource APIResource = (APIResource) value;
                Intrinsics.checkNotNullParameter(challengeResultReceiver9, "$dispatch");
                Reservation.Companion companion = Reservation.Companion;
                Intrinsics.checkNotNullExpressionValue(APIResource, "it");
                Objects.requireNonNull(companion);
                // Groups the reservations by the category their relationship points to
                HashMap hashMap = new HashMap();
                // First pass: keep only included items that are category data and that
                // ReservationCategory.Companion.create turns into a non-null category; a null
                // included list leaves iterable null, treated below as empty.
                List list = (List) APIResource.getIncluded();
                Iterable iterable = null;
                if (list != null) {
                    Collection arrayList = new ArrayList();
                    for (ReservationIncludedData reservationIncludedData : (Iterable<ReservationIncludedData>) list) {
                        ReservationCategory category = null;
                        if (reservationIncludedData instanceof ReservationCategoryData) {
                            category = ReservationCategory.Companion.create(reservationIncludedData);
                        }
                        if (category != null) {
                            arrayList.add(category);
                        }
                    }
                    iterable = (List) arrayList;
                }
                // Second pass: each reservation that builds to a non-null Reservation and has a
                // category id is appended to the list of the first category whose numeric id
                // equals it; reservations that fail to build or lack an id are skipped. For
                // example, id "7" against categories 3 and 7 goes into category 7's list.
                OUT:
                for (ReservationData reservationData : (List<ReservationData>) APIResource.getData()) {
                    List list2 = (List) APIResource.getIncluded();
                    // The included list is read again here and an empty list is passed when it is
                    // null, so create never receives null from this call.
                    Reservation create = companion.create(reservationData, list2 != null ? list2 : Collections.emptyList());
                    if (create != null) {
                        PartialResourceData categoryData = reservationData.getRelationships().getCategory().getData();
                        String id = categoryData == null ? null : categoryData.getId();
                        if (id != null) {
                            for (ReservationCategory category : (Iterable<ReservationCategory>) (iterable != null ? iterable : Collections.<ReservationCategory>emptyList())) {
                                // If toIntOrNull yields null for the id, no category matches and the
                                // throw below is reached.
                                Integer categoryId = StringsKt.toIntOrNull(id);
                                if (categoryId != null && category.id == categoryId.intValue()) {
                                    // The map is keyed by the category object, so grouping follows
                                    // ReservationCategory's equals and hashCode; a category's list
                                    // is created on the first reservation that matches it.
                                    if (!hashMap.containsKey(category)) {
                                        hashMap.put(category, new ArrayList());
                                    }
                                    ArrayList reservationCategories = (ArrayList) hashMap.get(category);
                                    if (reservationCategories == null) {
                                        continue OUT;
                                    }
                                    reservationCategories.add(create);
                                    // continue OUT moves to the next reservation, so each
                                    // reservation is added at most once, to the first matching
                                    // category.
                                    continue OUT;
                                }
                            }
                            // Reached when a category id matches none of the categories, including
                            // when included was null or empty; the exception leaves accept and
                            // nothing is dispatched.
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                    }
                }
                // Categories that no reservation points to are absent from the map, and an empty
                // data list dispatches an empty map.
                challengeResultReceiver9.invoke(new ReservationAction.Fetched(hashMap));
                break;
            }
            // Kinds without their own case, such as 0 and 7, report a fetch failure and require a
            // Throwable.
            default: {
                Function1 challengeResultReceiver10 = this.dispatch;
                Throwable th4 = (Throwable) value;
                Intrinsics.checkNotNullParameter(challengeResultReceiver10, "$dispatch");
                Intrinsics.checkNotNullExpressionValue(th4, "it");
                challengeResultReceiver10.invoke(new ReservationAction.FailedToFetch(th4));
                break;
            }
        }
    }

    /**
     * Both branches dispatch the single SignInAction instance, so any kind used as a completion
     * action signals sign-in.
     */
    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                Function1 challengeResultReceiver = this.dispatch;
                Intrinsics.checkNotNullParameter(challengeResultReceiver, "$dispatch");
                challengeResultReceiver.invoke(Action.SignInAction.INSTANCE);
                break;
            }
            default: {
                Function1 challengeResultReceiver2 = this.dispatch;
                Intrinsics.checkNotNullParameter(challengeResultReceiver2, "$dispatch");
                challengeResultReceiver2.invoke(Action.SignInAction.INSTANCE);
                break;
            }
        }
    }
}
