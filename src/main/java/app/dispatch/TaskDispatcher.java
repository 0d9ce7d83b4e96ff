/*
 * Packs many small reactive callbacks into one class: each instance holds an int kind and one
 * captured object, and the RxJava interface method that gets called decides which family of bodies
 * runs. apply maps values inside Single chains, such as turning a track-id resource plus a
 * playlist into chained upload requests, or a bitmap into a drawable. accept reacts to API results
 * or errors by updating fragments and dispatching store actions. subscribe loads an image into an
 * emitter, and run refreshes questionnaire address fields. The constructor fixes the kind, and
 * each body casts target to the type that kind expects, so an instance must be handed only to the
 * interface its kind serves.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.APIResourceData;
import com.solbevia.zenvator.api.AppleMusicTrackIdsAttributes;
import com.solbevia.zenvator.api.ImageAttribute;
import com.solbevia.zenvator.api.NewsData;
import com.solbevia.zenvator.api.PartialResourceData;
import com.solbevia.zenvator.api.QuestionnaireAnswerParam;
import com.solbevia.zenvator.api.ReservationData;
import com.solbevia.zenvator.api.ReservationIncludedData;
import com.solbevia.zenvator.api.SpotifyTrackIdsAttributes;
import com.solbevia.zenvator.api.TicketDetailData;
import com.solbevia.zenvator.api.TwitterInvalidateTokenParams;
import com.solbevia.zenvator.api.TwitterRequestToken;
import com.solbevia.zenvator.api.UserAttributes;
import com.solbevia.zenvator.apple_music.api.AppleMusicLibraryPlaylistResponse;
import com.solbevia.zenvator.apple_music.api.AppleMusicLibraryPlaylistTracksRequest;
import com.solbevia.zenvator.model.AppleMusicLibraryPlaylist;
import com.solbevia.zenvator.model.GroundOverlay;
import com.solbevia.zenvator.model.Identity;
import com.solbevia.zenvator.model.Image;
import com.solbevia.zenvator.model.News;
import com.solbevia.zenvator.model.Party;
import com.solbevia.zenvator.model.Pass;
import com.solbevia.zenvator.model.PassBundle;
import com.solbevia.zenvator.model.QuestionnaireAnswer;
import com.solbevia.zenvator.model.QuestionnaireItem;
import com.solbevia.zenvator.model.QuestionnaireResult;
import com.solbevia.zenvator.model.Reservation;
import com.solbevia.zenvator.model.ReservationOrder;
import com.solbevia.zenvator.model.SpotifyPlaylist;
import com.solbevia.zenvator.model.Tenant;
import com.solbevia.zenvator.model.Ticket;
import com.solbevia.zenvator.model.TicketType;
import com.solbevia.zenvator.model.UserProfile;
import com.solbevia.zenvator.service.QuestionnaireSubmitter;
import com.solbevia.zenvator.service.TimetableUpdater;
import com.solbevia.zenvator.spotify.api.SpotifyAddTracksToPlaylistAPIParams;
import com.squareup.picasso.Picasso;
/* Left out for now (see README): classes that stand nowhere in the build (their kinds stay out)
import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView;
import com.stripe.android.stripe3ds2.views.ThreeDS2WebViewClient;
*/

import app.analytics.DialogHost;
import app.analytics.Optional;
import app.api.ApiClient;
import app.context.util.ChildFragmentListener;
import app.helpers.ZenvatorHelpersKt;
/* Left out for now (see README): classes that stand nowhere in the build (their kinds stay out)
import app.helpers.MapSnapshot;
import app.helpers.MapSource;
*/
import app.lineup.BitmapLoadTarget;
import app.lineup.CallbackAdapter;
/* Left out for now (see README): app.lineup.AppState, which is not the AppState these kinds read and collides with app.store2.AppState
import app.lineup.AppState;
*/
import app.lineup.QuestionnaireSection;
import app.lineup.TicketDetail;
import app.lineup.DrareLio;
import app.lineup.Timetable;
import app.mytimetable.MyTimetableFragment;
import app.news.NewsDetailFragment;
import app.party.view.PartyInvitationFragment;
import app.pass.PassDetailFragment;
import app.playlistmaker.ui.ChainStep;
import app.playlistmaker.ui.IdsMapper;
import app.playlistmaker.ui.PlaylistMaker;
import app.playlistmaker.ui.PlaylistMapper;
import app.profile.UserDetailFragment;
import app.questionnaire.ui.QuestionnaireFragment;
import app.questionnaire.ui.QuestionnaireIndexPath;
import app.reservation.MultiResultHandler;
import app.sideeffects.AppHolder;
import app.store2.Action;
import app.store2.AppState;
import app.store2.ReservationAction;
import app.store2.ResultHandler;
/* Left out for now (see README): classes that stand nowhere in the build (their kinds stay out)
import app.text.regex.StringToIntParser;
*/
import ticketdetail.TicketDetailFragment;
import ticketdetail.TicketReservationOrdersFragment;
import drarelio.DrareLioAuthFragment;
import drarelio.DrareLioFragment;
import app.drarelio.DrareLioTicketsFragment;
import app.ui.zenvator.HtmlTextLoader;
import app.useredit.UserEditFragment;
import app.userverification.VerificationFragment;

import applemusic.AppleMusicApi;
import applemusic.AppleMusicClient;

/* Left out for now (see README): classes that stand nowhere in the build (their kinds stay out)
import binding.DataBindingUtil;

import dialog.Dialog2;

import eh.CollectionUtils;
import eh.CollectionUtils2;
import eh.CollectionUtils3;
*/

import app.logging.Logger;

/* Left out for now (see README): classes that stand nowhere in the build (their kinds stay out)
import maps.GoogleMapWrapper;

import observables.BitmapDescriptorSource;
import observables.ErrorObservable;
import observables.MappedObservable;
*/

import questionnaire2.QuestionnaireImageCameraFragment;

/* Left out for now (see README): classes that stand nowhere in the build (their kinds stay out)
import reactive.RxSchedulers;

import refs.FlagHolder;
*/

import reservation.ReservationFragment;

import spotify.SpotifyClient;

/* Left out for now (see README): classes that stand nowhere in the build (their kinds stay out)
import store.Store;
*/

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.redux.Store;
import kotlin.jvm.internal.Ref;
import androidx.appcompat.app.AlertDialog;
import app.context.util.AppStore;
import app.rx.SchedulersKt;

/**
 * One object serves as a Consumer, Function, ObservableOnSubscribe or Action, depending on where
 * the caller passes it. The match between kind and interface is a rule the code relies on but
 * never checks. apply handles kinds 6, 7, 8, 12, 14 and 26. accept handles 3, 4, 5, 9, 16 to 24
 * and 25. subscribe expects kind 2, and run expects kind 10. Kind 6 creates kind 7 instances for
 * its own upload requests.
 */
public final class TaskDispatcher implements
        Consumer, Function, ObservableOnSubscribe, io.reactivex.functions.Action {
    // Selects which captured callback body runs; set by the constructor overload used.
    public final int kind;
    /**
     * The captured object the selected body works on: a fragment, playlist maker, playlist, image,
     * list, data object or boolean holder. It is stored as Object, and every body downcasts it, so
     * a wrong pairing of kind and target surfaces only as a ClassCastException when the callback
     * runs.
     */
    public final Object target;

/* Left out for now (see README): the reservation introduction's result, with the reservations area (#16): ReservationFragment has no introduction yet and the Store, companion and AppState it reads stand under other names
    @Override
    public final void onFragmentResult(java.lang.String requestKey, android.os.Bundle bundle) {
        ReservationFragment fragment = (ReservationFragment) this.target;
        ReservationFragment.ReservationCompanion companion = ReservationFragment.Companion;
        dd.f_2.j(fragment, "this$0");
        dd.f_2.j(requestKey, "requestKey");
        dd.f_2.j(bundle, "bundle");
        // Other request keys are ignored. The completed flag is written only when the navigator,
        // its state and the preferences all exist; otherwise the result is dropped without notice.
        if (dd.f_2.e(requestKey, "introduction")) {
            Store store = ZenvatorHelpersKt.getNavigator(fragment);
            if (store != null) {
                AppState appState = (AppState) store.state;
                if (appState != null) {
                    SharedPreferences prefs = appState.sharedPreferences;
                    if (prefs != null) {
                        ZenvatorHelpersKt.setIntroductionCompleted(prefs, "reservation", true);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

*/
    @Override
    public java.lang.Object apply(java.lang.Object input) {
        // apply returns the mapped value for Function kinds. Kinds 6 and 8 return a whole Single,
        // so a caller can flatMap on the result. Kinds 7, 12 and 14 reshape or replace the input,
        // and the default kind turns a bitmap into a drawable.
        switch(this.kind) {
/* Left out for now (see README): kind 1 (map ground overlays: lineup/timetable/map, #12)
            case 1: {
                GroundOverlay overlay = (GroundOverlay)this.target;
                MapSource source = (MapSource)input;
                dd.f_2.j(overlay, "this$0");
                dd.f_2.j(source, "it");
                MapSnapshot snapshot = new MapSnapshot();
                LatLng southWest = overlay.southWest.toLatLng();
                LatLng northEast = overlay.northEast.toLatLng();
                LatLngBounds bounds = new LatLngBounds(southWest, northEast);
                LatLng position = snapshot.position;
                // A snapshot takes either bounds or an explicit position. This check fails if a
                // position is already present before the bounds are assigned.
                Preconditions.checkState(position == null, "Position has already been set using position: ".concat(String.valueOf(position)));
                snapshot.bounds = bounds;
                // Java's % keeps the sign of the dividend, so adding 360 and taking % again folds
                // any bearing into [0, 360). A bearing of -90 gives -90, then 270. A bearing of
                // 450 gives 90, then 450, then 90.
                snapshot.rotation = (((((float)overlay.bearing)) % 360.0f) + 360.0f) % 360.0f;
                snapshot.source = source;
                return snapshot;
            }
*/
            case 6: {
                // Kind 6 handles Apple Music. The pair carries the resource holding the track ids
                // first and the response listing the user's library playlists second.
                PlaylistMaker maker = (PlaylistMaker)this.target;
                kotlin.Pair pair = (kotlin.Pair)input;
                Intrinsics.checkNotNullParameter(maker, "this$0");
                Intrinsics.checkNotNullParameter(pair, "$dstr$ids$playlist");
                APIResource resource = (APIResource)pair.getFirst();
                AppleMusicLibraryPlaylistResponse response = (AppleMusicLibraryPlaylistResponse)pair.getSecond();
                ArrayList<PartialResourceData> ids = ((AppleMusicTrackIdsAttributes)((APIResourceData)resource.getData()).getAttributes()).getIds();
                // Only the first playlist in the response is used. When the list is empty, the
                // whole result is a failing Single rather than a thrown exception, so the error
                // reaches the subscriber's error path.
                AppleMusicLibraryPlaylist playlist = CollectionsKt.firstOrNull(response.getData());
                io.reactivex.Single result;
                if(playlist == null) {
                    Exception error = new Exception("Playlist doesn't exist");
                    result = io.reactivex.Single.error(error);
                }
                else {
                    Intrinsics.checkNotNullParameter(ids, "ids");
                    // Splits the ids into requests of at most 100 tracks each. For 250 ids the
                    // chunks hold 100, 100 and 50 ids, giving three addTracks calls. With no ids
                    // there are no chunks, and the chain below is just the playlist.
                    Iterable chunks = CollectionsKt.chunked(ids, 100);
                    // The list is presized to the number of chunks, falling back to 10 only if the
                    // chunks had no known size.
                    ArrayList requests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chunks, 10));
                    for(List chunk: (Iterable<List>)chunks) {
                        AppleMusicApi api = ((AppleMusicClient)maker.getClient()).api;
                        String playlistId = playlist.getPlaylistId();
                        ArrayList trackIds = new ArrayList<>();
                        // Each chunk is copied into a fresh ArrayList, because the request body
                        // takes its own list rather than a view of the chunk.
                        CollectionsKt.toCollection(chunk, trackIds);
                        io.reactivex.Single request = api.addTracks(playlistId, new AppleMusicLibraryPlaylistTracksRequest(trackIds));
                        // A kind 7 dispatcher maps each addTracks result back to the playlist.
                        // Every step in the chain then emits the same playlist, whatever the API
                        // returned.
                        TaskDispatcher toPlaylist = new TaskDispatcher(playlist);
                        Objects.requireNonNull(request);
                        requests.add(request.map(toPlaylist));
                    }
                    // Runs the chunked requests one after another, starting from the playlist itself.
                    io.reactivex.Single chain = io.reactivex.Single.just(playlist);
                    // Folds the requests into one chain, one ChainStep per request, in chunk
                    // order. The first chunk is attached nearest the starting Single.
                    for(io.reactivex.Single next: (ArrayList<io.reactivex.Single>)requests) {
                        chain = chain.flatMap(new ChainStep(next, 0));
                    }
                    Intrinsics.checkNotNullExpressionValue(chain, "observables.fold(Observa\u2026-> acc.flatMap { next } }");
                    // The final map turns the playlist that the chain emits into the kind 6
                    // result, using the original full id list rather than any one chunk.
                    IdsMapper idsMapper = new IdsMapper(ids, 0);
                    result = chain.map(idsMapper);
                }
                return result;
            }
            case 7: {
                // Kind 7 ignores the Unit it receives and always returns the captured playlist.
                // This is how kind 6 keeps the playlist flowing through each upload step.
                AppleMusicLibraryPlaylist playlist = (AppleMusicLibraryPlaylist)this.target;
                kotlin.Unit unit = (kotlin.Unit)input;
                Intrinsics.checkNotNullParameter(playlist, "$playlist");
                Intrinsics.checkNotNullParameter(unit, "it");
                return playlist;
            }
            case 8: {
                // Kind 8 handles Spotify. Here the pair's second item is already the target
                // playlist, so there is no lookup and no error branch for a missing playlist.
                PlaylistMaker maker = (PlaylistMaker)this.target;
                kotlin.Pair pair = (kotlin.Pair)input;
                Intrinsics.checkNotNullParameter(maker, "this$0");
                Intrinsics.checkNotNullParameter(pair, "$dstr$ids$playlist");
                APIResource resource = (APIResource)pair.getFirst();
                SpotifyPlaylist playlist = (SpotifyPlaylist)pair.getSecond();
                ArrayList<String> ids = ((SpotifyTrackIdsAttributes)((APIResourceData)resource.getData()).getAttributes()).getIds();
                Intrinsics.checkNotNullExpressionValue(playlist, "playlist");
                Intrinsics.checkNotNullParameter(ids, "ids");
                ArrayList uris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ids, 10));
                Iterator<String> iterator = ids.iterator();
                // The bare ids are turned into Spotify track URIs by prefixing them. An id "abc"
                // becomes "spotify:track:abc". Order is kept, so the chunks follow the original id
                // order.
                while(iterator.hasNext()) {
                    uris.add("spotify:track:" + iterator.next());
                }
                // As in kind 6, at most 100 URIs go into each request. For 101 ids the chunks hold
                // 100 and 1 URI.
                Iterable chunks = CollectionsKt.chunked(uris, 100);
                ArrayList requests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chunks, 10));
                for(List chunk: (Iterable<List>)chunks) {
                    // The second parameter is passed as null for every chunk. The meaning of that
                    // argument is left to SpotifyAddTracksToPlaylistAPIParams.
                    io.reactivex.Single request = ((SpotifyClient)maker.getClient()).api.addTracks(playlist.getId(), new SpotifyAddTracksToPlaylistAPIParams(chunk, null));
                    // Each upload result is mapped back to the playlist, so the next ChainStep
                    // starts from the playlist again and not from the API response.
                    PlaylistMapper toPlaylist = new PlaylistMapper(playlist, 2);
                    Objects.requireNonNull(request);
                    requests.add(request.map(toPlaylist));
                }
                // Runs the chunked requests one after another, starting from the playlist itself.
                io.reactivex.Single chain = io.reactivex.Single.just(playlist);
                for(io.reactivex.Single next: (ArrayList<io.reactivex.Single>)requests) {
                    chain = chain.flatMap(new ChainStep(next, 1));
                }
                Intrinsics.checkNotNullExpressionValue(chain, "observables.fold(Observa\u2026latMap { next }\n        }");
                // The chain's final value is adapted using both the playlist and the bare ids, not
                // the prefixed URIs.
                CallbackAdapter adapter = new CallbackAdapter(playlist, ids);
                return chain.map(adapter);
            }
            case 12: {
                // Kind 12 pairs the captured results list with the list that arrives in the
                // stream. Captured results come first and the incoming list second, and neither
                // list is copied.
                List results = (List)this.target;
                List list = (List)input;
                QuestionnaireSubmitter submitter = QuestionnaireSubmitter.INSTANCE;
                Intrinsics.checkNotNullParameter(results, "$results");
                Intrinsics.checkNotNullParameter(list, "it");
                return new kotlin.Pair<>(results, list);
            }
/* Left out for now (see README): kind 13 (nothing constructs it: the questionnaire submitter maps its answers itself)
            case 13: {
                QuestionnaireAnswer answer = (QuestionnaireAnswer)this.target;
                String value = (String)input;
                QuestionnaireSubmitter submitter = QuestionnaireSubmitter.instance;
                dd.f_2.j(answer, "$answer");
                dd.f_2.j(value, "it");
                return new QuestionnaireAnswerParam(answer.id, answer.text, answer.name, value);
            }
*/
            case 14: {
                // Kind 14 pairs the captured resource data with the Optional that arrives. The
                // data is first and the Optional second, so a downstream consumer can read both in
                // one value.
                APIResourceData data = (APIResourceData)this.target;
                Optional optional = (Optional)input;
                QuestionnaireSubmitter submitter = QuestionnaireSubmitter.INSTANCE;
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(optional, "it");
                return new kotlin.Pair<>(data, optional);
            }
/* Left out for now (see README): kind 15 (lineup/timetable/map, #12; TimetableUpdater dispatches the timetable itself)
            case 15: {
                APIResource resource = (APIResource)this.target;
                dh.g_2 pair = (dh.g_2)input;
                TimetableUpdater updater = TimetableUpdater.INSTANCE;
                dd.f_2.j(resource, "$resource");
                dd.f_2.j(pair, "it");
                Objects.requireNonNull(TimetableUpdater.INSTANCE);
                Store stateHolder = TimetableUpdater.stateHolder;
                if(stateHolder != null) {
                    // The timetable reaches the store only when a state holder exists. The
                    // resource is passed on either way.
                    stateHolder.dispatch(new Action.LoadTimetableAction(((AppState)pair.c), ((Timetable)pair.d)));
                }
                return new BitmapDescriptorSource<>(resource);
            }
*/
            // This is reached for kind 26. Any other kind not listed above fails the cast to
            // HtmlImageGetter.
            default: {
                // The bitmap is wrapped with the resources of the getter's context, so the
                // drawable follows that context's display density.
                HtmlTextLoader.HtmlImageGetter htmlImageGetter = (HtmlTextLoader.HtmlImageGetter)this.target;
                Bitmap bmp = (Bitmap)input;
                Intrinsics.checkNotNullParameter(htmlImageGetter, "this$0");
                Intrinsics.checkNotNullParameter(bmp, "it");
                Resources res = htmlImageGetter.context.getResources();
                return new BitmapDrawable(res, bmp);
            }
        }
    }

    /**
     * accept runs the Consumer side: success kinds receive an APIResource, a Boolean or a token,
     * while kinds 21, 22 and 25 receive a Throwable. Each body works on the captured fragment or
     * holder and returns nothing. Any kind without a case falls through to the
     * VerificationFragment cast and fails there.
     */
    @Override
    public void accept(java.lang.Object input) {
        switch(this.kind) {
/* Left out for now (see README): kind 0 (map ground overlays: lineup/timetable/map, #12)
            case 0: {
                MapFragment fragment = (MapFragment)this.target;
                MapSnapshot snapshot = (MapSnapshot)input;
                int unsetCode = MapFragment.UNSET_CODE;
                dd.f_2.j(fragment, "this$0");
                GoogleMapWrapper googleMap = fragment.googleMap;
                // If there is no map, the stored handle is cleared rather than kept from an
                // earlier snapshot.
                fragment.mapHandle = googleMap != null ? googleMap.createHandle(snapshot) : null;
                return;
            }
*/
            case 3: {
                // Kind 3 stores the parsed news before rendering it, so the fragment keeps a copy
                // of what it last showed.
                NewsDetailFragment fragment = (NewsDetailFragment)this.target;
                APIResource resource = (APIResource)input;
                NewsDetailFragment.Companion companion = NewsDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NewsData data = (NewsData)resource.getData();
                fragment.cachedNews = new News(data);
                fragment.renderNews(fragment.cachedNews);
                return;
            }
            case 4: {
                // Kind 4 runs after a party invitation succeeds. The toast, the dialog dismissal
                // and the back-stack pop happen even when no party can be built from the resource.
                // Only the store update depends on a parsed party.
                PartyInvitationFragment fragment = (PartyInvitationFragment)this.target;
                APIResource resource = (APIResource)input;
                PartyInvitationFragment.Companion companion = PartyInvitationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Party.Companion partyCompanion = Party.Companion;
                Intrinsics.checkNotNullExpressionValue(resource, "r");
                Party party = partyCompanion.fromResource(resource);
                if(party != null) {
                    Store store = ZenvatorHelpersKt.getNavigator(fragment);
                    if(store != null) {
                        store.dispatch(new Action.PartyUpdatedAction(party));
                    }
                }
                // The message comes from a string lookup by key. When the lookup returns null, no
                // toast is shown.
                String message = ZenvatorHelpersKt.getStringValue(fragment, "party_invitation_add_ticket_complete");
                if(message != null) {
                    Toast.makeText(fragment.requireContext(), message, 0).show();
                }
                androidx.appcompat.app.AlertDialog dialog = fragment.dialog;
                if(dialog != null) {
                    dialog.dismiss();
                }
                // getFragmentManager can be null when the fragment is detached. In that case
                // nothing is popped.
                FragmentManager fragmentManager = fragment.getFragmentManager();
                if(fragmentManager != null) {
                    fragmentManager.popBackStack();
                    return;
                }
                return;
            }
            case 5: {
                // Kind 5 dismisses the dialog first, whatever the resource holds. The rest runs
                // only when a Pass can be built from the resource.
                PassDetailFragment fragment = (PassDetailFragment)this.target;
                APIResource resource = (APIResource)input;
                PassDetailFragment.Companion companion = PassDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                androidx.appcompat.app.AlertDialog dialog = fragment.dialog;
                if(dialog != null) {
                    dialog.dismiss();
                }
                Pass.Companion passCompanion = Pass.Companion;
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                Pass pass = passCompanion.fromResource(resource);
                if(pass != null) {
                    PassBundle passBundle = fragment.passBundle;
                    if(passBundle != null) {
                        // The pass is replaced in the fragment's local bundle, then sent to the
                        // store. The list is rebuilt last, so it reflects the replaced pass even
                        // when there is no store.
                        passBundle.replacePass(pass);
                    }
                    Store store = ZenvatorHelpersKt.getNavigator(fragment);
                    if(store != null) {
                        store.dispatch(new Action.PassUpdatedAction(pass));
                    }
                    fragment.rebuildItems();
                    return;
                }
                return;
            }
            case 9: {
                // Kind 9 receives a boolean from a permission-style stream.
                Fragment fragment = (QuestionnaireImageCameraFragment)this.target;
                Boolean granted = (Boolean)input;
                QuestionnaireImageCameraFragment.Companion companion = QuestionnaireImageCameraFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(granted, "it");
                // When the value is true, the app's system details settings screen opens. When it
                // is false, the fragment only pops itself from the parent's back stack.
                if(granted.booleanValue()) {
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // The URI names this app's own package, so the settings screen opens for this
                    // app.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + requireContext.getPackageName()));
                    // A flag is added because the activity is started from a Context rather than
                    // from an Activity.
                    intent.addFlags(0x10000000);
                    requireContext.startActivity(intent);
                    return;
                }
                fragment.getParentFragmentManager().popBackStack();
                return;
            }
            case 16: {
                Fragment fragment = (Fragment)this.target;
                TwitterRequestToken token = (TwitterRequestToken)input;
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                // Kind 16 opens the authorize URL from the Twitter request token through the app
                // helper. A malformed or empty URL is passed on as whatever Uri.parse produces.
                Uri authorizeUri = Uri.parse(token.getAuthorizeUrl());
                Intrinsics.checkNotNullExpressionValue(authorizeUri, "parse(this)");
                ZenvatorHelpersKt.openUri(fragment, authorizeUri);
                return;
            }
            case 17: {
                // Kind 17 rebuilds a ticket detail from a resource holding the ticket as data and
                // the ticket types, parties and related tickets in included. A missing included
                // list is treated as empty for each of the three lookups.
                TicketDetailFragment fragment = (TicketDetailFragment)this.target;
                APIResource resource = (APIResource)input;
                TicketDetailFragment.Companion companion = TicketDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TicketDetail.Companion detailCompanion = TicketDetail.Companion;
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                Objects.requireNonNull(detailCompanion);
                TicketType.Companion typeCompanion = TicketType.Companion;
                List includedTypes = (List)resource.getIncluded();
                List<TicketType> ticketTypes = typeCompanion.fromIncludedData(includedTypes == null ? CollectionsKt.emptyList() : includedTypes);
                Party.Companion partyCompanion = Party.Companion;
                List includedParties = (List)resource.getIncluded();
                List<Party> parties = partyCompanion.fromIncludedData(includedParties == null ? CollectionsKt.emptyList() : includedParties);
                Ticket.Companion ticketCompanion = Ticket.Companion;
                TicketDetailData data = (TicketDetailData)resource.getData();
                Objects.requireNonNull(ticketCompanion);
                Intrinsics.checkNotNullParameter(data, "data");
                // The ticket id must parse as an int. An id of "42" gives 42, while "abc" gives
                // null and leaves the ticket null without any type lookup.
                Integer id = StringsKt.toIntOrNull(data.getId());
                Ticket ticket;
                if(id != null) {
                    int idValue = id;
                    Iterator iterator = ticketTypes.iterator();
                    Object found;
                    boolean matches;
                    // Linear search for the first ticket type whose id equals the ticket's
                    // ticketType relationship id. For relationship id "5" and types with ids 3 and
                    // 5, the second type is found. With no match, or a missing relationship id,
                    // the search ends with null.
                    do {
                        if(!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        TicketType type = (TicketType)found;
                        matches = false;
                        // The relationship is re-read for every candidate type. A null
                        // relationship data or id makes each comparison fail, so no type matches.
                        PartialResourceData typeData = data.getRelationships().getTicketType().getData();
                        if(typeData != null) {
                            String typeId = typeData.getId();
                            if(typeId != null) {
                                Integer parsedId = StringsKt.toIntOrNull(typeId);
                                int ticketId = type.getId();
                                if(parsedId != null && parsedId.intValue() == ticketId) {
                                    matches = true;
                                }
                            }
                        }
                    }
                    while(!matches);
                    TicketType ticketType = (TicketType)found;
                    if(ticketType != null) {
                        // Keeps only the parties whose id, as a string, appears among the ticket's
                        // party relationship ids. Party 7 is kept when the relationship lists "7".
                        // The list keeps the order of the included parties.
                        ArrayList matchingParties = new ArrayList<>();
                        for(Object element: parties) {
                            Party party = (Party)element;
                            Iterable partyData = data.getRelationships().getParties().getData();
                            boolean linked = false;
                            // An empty relationship collection skips the scan, so no party is
                            // linked.
                            if(!(partyData instanceof Collection) || !((Collection)partyData).isEmpty()) {
                                for(Object item: partyData) {
                                    if(Intrinsics.areEqual(((PartialResourceData)item).getId(), String.valueOf(party.getId()))) {
                                        linked = true;
                                        break;
                                    }
                                }
                            }
                            if(linked) {
                                matchingParties.add(element);
                            }
                        }
                        ticket = ticketCompanion.create(idValue, data.getAttributes(), ticketType, new ArrayList<>(matchingParties));
                    }
                    else {
                        // Without a matching ticket type, no Ticket is created even though the id
                        // parsed.
                        ticket = null;
                    }
                }
                else {
                    ticket = null;
                }
                TicketDetail ticketState = null;
                if(ticket != null) {
                    Ticket.Companion relatedCompanion = Ticket.Companion;
                    List includedTickets = (List)resource.getIncluded();
                    // Related tickets are read from the same included list as the types and
                    // parties.
                    List related = relatedCompanion.fromIncludedData(includedTickets == null ? CollectionsKt.emptyList() : includedTickets);
                    ticketState = new TicketDetail(ticket, new ArrayList<>(related));
                }
                // ticketState becomes null when the id did not parse or no type matched.
                // applyTheme is still called, so the fragment sees the null state.
                fragment.ticketState = ticketState;
                fragment.applyTheme();
                return;
            }
            case 18: {
                // Kind 18 builds the orders from the resource and the reservations from its
                // included items.
                TicketReservationOrdersFragment fragment = (TicketReservationOrdersFragment)this.target;
                APIResource resource = (APIResource)input;
                TicketReservationOrdersFragment.Companion companion = TicketReservationOrdersFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ReservationOrder.Companion orderCompanion = ReservationOrder.Companion;
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                List<ReservationOrder> orders = orderCompanion.fromResource(resource);
                Reservation.Companion reservationCompanion = Reservation.Companion;
                List included = (List)resource.getIncluded();
                if(included == null) {
                    included = CollectionsKt.emptyList();
                }
                Objects.requireNonNull(reservationCompanion);
                ArrayList<Reservation> reservations = new ArrayList<>();
                for(ReservationIncludedData item: (List<ReservationIncludedData>)included) {
                    // Only included items that are ReservationData become reservations, and each
                    // is built with the full included list so it can resolve its own references.
                    // Other included types are skipped.
                    Reservation reservation = item instanceof ReservationData ? Reservation.Companion.create(((ReservationData)item), included) : null;
                    if(reservation != null) {
                        reservations.add(reservation);
                    }
                }
                // The empty message is enabled before the orders are populated. An empty result
                // can then show the message instead of a blank list.
                fragment.setShowEmptyMessage(true);
                fragment.populateOrders(orders, reservations);
                return;
            }
            case 19: {
                // Kind 19 completes authentication. The alert dialog is closed before the response
                // is parsed.
                DrareLioAuthFragment fragment = (DrareLioAuthFragment)this.target;
                APIResource resource = (APIResource)input;
                DrareLioAuthFragment.Companion companion = DrareLioAuthFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                androidx.appcompat.app.AlertDialog alertDialog = fragment.alertDialog;
                if(alertDialog != null) {
                    alertDialog.dismiss();
                }
                // When no registration can be parsed, the method stops after closing the dialog,
                // with no dispatch and no navigation.
                DrareLio registration = DrareLio.Companion.fromResponse((APIResourceData)resource.getData());
                if(registration != null) {
                    Store store = ZenvatorHelpersKt.getNavigator(fragment);
                    if(store != null) {
                        store.dispatch(new Action.Reservation(new ReservationAction.AuthDrareLio(registration)));
                    }
                    // Navigation works only when the parent fragment implements
                    // ChildFragmentListener. Otherwise the store is updated but the screen stays
                    // put.
                    Fragment parentFragment = fragment.getParentFragment();
                    ChildFragmentListener listener = null;
                    if(parentFragment instanceof ChildFragmentListener) {
                        listener = (ChildFragmentListener)parentFragment;
                    }
                    if(listener != null) {
                        listener.showChildFragment(new DrareLioTicketsFragment(), "ticket_registration_tickets");
                    }
                    return;
                }
                return;
            }
            case 20: {
                // Kind 20 shares the dialog handling and parsing of kind 19. The fragment's auth
                // type then decides which action and which next screen follow.
                DrareLioFragment fragment = (DrareLioFragment)this.target;
                APIResource resource = (APIResource)input;
                DrareLioFragment.Companion companion = DrareLioFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                androidx.appcompat.app.AlertDialog alertDialog = fragment.alertDialog;
                if(alertDialog != null) {
                    alertDialog.dismiss();
                }
                DrareLio registration = DrareLio.Companion.fromResponse((APIResourceData)resource.getData());
                if(registration != null) {
                    // Ordinal 0 dispatches AuthDrareLio and moves on to the ticket list.
                    // Ordinal 1 dispatches NewDrareLio and moves on to the auth screen.
                    // Any other ordinal does nothing beyond closing the dialog.
                    switch(fragment.authType.ordinal()) {
                        // The same path as kind 19: the registration is stored as authenticated
                        // and the ticket list is shown.
                        case 0: {
                            Store store = ZenvatorHelpersKt.getNavigator(fragment);
                            if(store != null) {
                                store.dispatch(new Action.Reservation(new ReservationAction.AuthDrareLio(registration)));
                            }
                            Fragment parentFragment = fragment.getParentFragment();
                            ChildFragmentListener listener = null;
                            if(parentFragment instanceof ChildFragmentListener) {
                                listener = (ChildFragmentListener)parentFragment;
                            }
                            if(listener != null) {
                                listener.showChildFragment(new DrareLioTicketsFragment(), "ticket_registration_tickets");
                            }
                            return;
                        }
                        // A new registration is recorded, and the user is then sent to the auth
                        // screen.
                        case 1: {
                            Store store = ZenvatorHelpersKt.getNavigator(fragment);
                            if(store != null) {
                                store.dispatch(new Action.Reservation(new ReservationAction.NewDrareLio(registration)));
                            }
                            Fragment parentFragment = fragment.getParentFragment();
                            ChildFragmentListener listener = null;
                            if(parentFragment instanceof ChildFragmentListener) {
                                listener = (ChildFragmentListener)parentFragment;
                            }
                            if(listener == null) {
                                return;
                            }
                            listener.showChildFragment(new DrareLioAuthFragment(), "auth_registration");
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 21: {
                // Kind 21 handles an error by feeding the timetable view's own saved state
                // straight back into it. This resets the view to its current state rather than
                // showing the error.
                MyTimetableFragment fragment = (MyTimetableFragment)this.target;
                Throwable error = (Throwable)input;
                MyTimetableFragment.Companion companion = MyTimetableFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getTimetableView().restoreState(fragment.getTimetableView().saveState());
                return;
            }
            case 22: {
                // Kind 22 handles a failed artist detail load. It logs the throwable and stops the
                // pull-to-refresh spinner.
                UserDetailFragment fragment = (UserDetailFragment)this.target;
                Throwable error = (Throwable)input;
                UserDetailFragment.Companion companion = UserDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Logger.log(Intrinsics.stringPlus("Failed to fetch artist detail ", error));
                SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                if(swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Reached only when the layout was never assigned. The helper throws, and the
                // following throw keeps the compiler satisfied.
                Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                throw null;
            }
            case 23: {
                // Kind 23 handles a saved profile. The progress dialog is closed first, then the
                // store is updated, and the fragment is dismissed whether or not a store exists.
                UserEditFragment fragment = (UserEditFragment)this.target;
                APIResource resource = (APIResource)input;
                UserEditFragment.Companion companion = UserEditFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                AlertDialog progressDialog = fragment.getCurrentDialog();
                if(progressDialog != null) {
                    progressDialog.dismiss();
                }
                UserAttributes attrs = (UserAttributes)((APIResourceData)resource.getData()).getAttributes();
                AppStore navigator = ZenvatorHelpersKt.getNavigator(fragment);
                if(navigator != null) {
                    String displayName = attrs.getDisplayName();
                    String statusText = attrs.getStatusText();
                    ImageAttribute imageAttribute = attrs.getImage();
                    Image image;
                    // The image stays null when the response has no image attribute, and the
                    // profile update carries that null.
                    if(imageAttribute != null) {
                        image = new Image(imageAttribute);
                    }
                    else {
                        image = null;
                    }
                    List<Identity> identities = attrs.getIdentities();
                    List<UserProfile> profiles = attrs.getProfiles();
                    navigator.dispatch(new Action.UpdatedUserProfileAction(displayName, statusText, image, identities, profiles));
                }
                fragment.dismiss();
                return;
            }
            case 24: {
                // Kind 24 captures a shared mutable boolean holder. force.element is read when
                // accept runs, so a change made after construction is still picked up.
                Ref.BooleanRef force = (Ref.BooleanRef)this.target;
                Boolean doExpire = (Boolean)input;
                UserEditFragment.Companion companion = UserEditFragment.Companion;
                Intrinsics.checkNotNullParameter(force, "$force");
                Intrinsics.checkNotNullExpressionValue(doExpire, "it");
                // A false input does nothing. Only true starts the token invalidation.
                if(doExpire.booleanValue()) {
                    boolean forceValue = force.element;
                    AppStore store = AppHolder.store;
                    AppState state;
                    Context context;
                    // The context and the API client come from the global AppHolder store. The
                    // request is skipped when the store, its state, the context or the primary
                    // tenant is missing.
                    if(store != null && (state = (AppState)store.getState()) != null) {
                        context = state.getContext();
                    }
                    else {
                        context = null;
                    }
                    ApiClient client = null;
                    if(context != null && store != null) {
                        AppState appState = (AppState)store.getState();
                        if(appState != null) {
                            Tenant primaryTenant = appState.getPrimaryTenant();
                            if(primaryTenant != null) {
                                client = primaryTenant.createClient(context);
                            }
                        }
                    }
                    if(client != null) {
                        // The new subscription overwrites whatever AppHolder.subscription held
                        // before. Results go to the shared user-update handler, and failures are
                        // dispatched to the store as a FailToInvalidateTwitterToken action.
                        AppHolder.subscription = SchedulersKt.applySchedulers(client.getTwitterTokenApi().invalidateTwitterToken(new TwitterInvalidateTokenParams(forceValue)))
                                .subscribe(ResultHandler.USER_UPDATE_HANDLER, error -> store.dispatch(new Action.FailToInvalidateTwitterToken(error)));
                    }
                }
                return;
            }
            default: {
                // Reached for kind 25. The error is shown as a dialog on the verification fragment
                // with no title, and it is not logged here.
                VerificationFragment fragment = (VerificationFragment)this.target;
                Throwable error = (Throwable)input;
                VerificationFragment.Companion companion = VerificationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                DialogHost.DialogHelpers.INSTANCE.showError(fragment, context, null, error);
                return;
            }
        }
    }

    /**
     * Any plain Fragment maps to kind 16, the Twitter authorize handler. More specific fragment
     * types have their own overloads, and Java picks those when the static type matches.
     */
    public TaskDispatcher(Fragment fragment) {
        this.kind = 16;
        this.target = fragment;
    }

    /**
     * Kind 6, the Apple Music upload mapping.
     */
    public TaskDispatcher(PlaylistMaker maker) {
        this.kind = 6;
        this.target = maker;
    }

    /**
     * The marker argument only selects this overload; its value is unused. It yields kind 8, the
     * Spotify upload mapping.
     */
    public TaskDispatcher(PlaylistMaker maker, DefaultConstructorMarker marker) {
        this.kind = 8;
        this.target = maker;
    }

/* Left out for now (see README): the constructor of kind 15 (see the kinds above)

    public TaskDispatcher(APIResource resource) {
        this.kind = 15;
        this.target = resource;
    }
*/

    public TaskDispatcher(APIResourceData data) {
        // Kind 14 pairs this data with an incoming Optional in apply.
        this.kind = 14;
        this.target = data;
    }

    public TaskDispatcher(AppleMusicLibraryPlaylist playlist) {
        // Kind 7 is created inside kind 6 for each upload request. It always returns this
        // playlist.
        this.kind = 7;
        this.target = playlist;
    }
/* Left out for now (see README): the constructor of kind 1 (see the kinds above)

    public TaskDispatcher(GroundOverlay overlay) {
        this.kind = 1;
        this.target = overlay;
    }
*/

    public TaskDispatcher(Image image) {
        // Kind 2 is served only by subscribe, which loads this image.
        this.kind = 2;
        this.target = image;
    }

/* Left out for now (see README): the constructors of kinds 13, 27 and 0 (see the kinds above)
    public TaskDispatcher(QuestionnaireAnswer answer) {
        this.kind = 13;
        this.target = answer;
    }

    public TaskDispatcher(ChallengeZoneWebView webView) {
        this.kind = 27;
        this.target = webView;
    }

    public TaskDispatcher(MapFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

*/
    public TaskDispatcher(List results) {
        // Kind 12. The captured list is the first item of every pair that apply returns.
        this.kind = 12;
        this.target = results;
    }

    public TaskDispatcher(TicketDetailFragment fragment) {
        // Kind 17 parses the ticket detail response in accept.
        this.kind = 17;
        this.target = fragment;
    }

    public TaskDispatcher(TicketReservationOrdersFragment fragment) {
        // Kind 18 fills the reservation orders list in accept.
        this.kind = 18;
        this.target = fragment;
    }

    public TaskDispatcher(DrareLioAuthFragment fragment) {
        // Kind 19 completes authentication in accept.
        this.kind = 19;
        this.target = fragment;
    }

    public TaskDispatcher(DrareLioFragment fragment) {
        // Kind 20 branches in accept on the fragment's auth type.
        this.kind = 20;
        this.target = fragment;
    }

    public TaskDispatcher(MyTimetableFragment fragment) {
        // Kind 21 handles a timetable error by restoring the view state.
        this.kind = 21;
        this.target = fragment;
    }

    public TaskDispatcher(Ref.BooleanRef force) {
        // Kind 24. The holder's element is read when accept runs, not when this constructor runs.
        this.kind = 24;
        this.target = force;
    }

    public TaskDispatcher(NewsDetailFragment fragment) {
        // Kind 3 caches and renders the news in accept.
        this.kind = 3;
        this.target = fragment;
    }

    public TaskDispatcher(UserDetailFragment fragment) {
        // Kind 22 handles the artist detail error in accept.
        this.kind = 22;
        this.target = fragment;
    }

    public TaskDispatcher(UserEditFragment fragment) {
        // Kind 23 applies the saved profile in accept.
        this.kind = 23;
        this.target = fragment;
    }


    public TaskDispatcher(PartyInvitationFragment fragment) {
        // Kind 4 handles the party invitation success in accept.
        this.kind = 4;
        this.target = fragment;
    }

    public TaskDispatcher(PassDetailFragment fragment) {
        // Kind 5 handles the pass update in accept.
        this.kind = 5;
        this.target = fragment;
    }

    public TaskDispatcher(VerificationFragment fragment) {
        // Kind 25 is the default branch of accept and shows the error dialog.
        this.kind = 25;
        this.target = fragment;
    }

    public TaskDispatcher(HtmlTextLoader.HtmlImageGetter htmlImageGetter) {
        // Kind 26 is the default branch of apply, which turns a bitmap into a drawable.
        this.kind = 26;
        this.target = htmlImageGetter;
    }

    public TaskDispatcher(QuestionnaireImageCameraFragment fragment) {
        // Kind 9 handles the boolean result in accept.
        this.kind = 9;
        this.target = fragment;
    }

    public TaskDispatcher(QuestionnaireFragment fragment) {
        // Kind 10 is served only by run, the questionnaire address refresh.
        this.kind = 10;
        this.target = fragment;
    }

/* Left out for now (see README): onHtmlSubmit, kind 27 (merch/cart, #13: the Stripe 3DS2 challenge)

    @Override
    public void onHtmlSubmit(String html) {
        // Kind 27 only. The submitted HTML is passed on together with the captured web view.
        ChallengeZoneWebView.a(((ChallengeZoneWebView)this.target), html);
    }
*/

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // subscribe never checks kind and always treats target as an Image, so only kind 2
        // instances work here. Picasso loads the image's value as a URL or path, and
        // BitmapLoadTarget gets both the emitter and that same value so it can push the loaded
        // bitmap or error to the subscriber.
        Image image = (Image)this.target;
        Intrinsics.checkNotNullParameter(image, "this$0");
        Picasso.get().load(image.getValue()).into(new BitmapLoadTarget(emitter, image.getValue()));
    }

    @Override
    public void run() {
        // run never checks kind and assumes a QuestionnaireFragment, so only kind 10 instances
        // fit. It rewrites the on-screen address fields from the current answers, then refreshes
        // the next button.
        QuestionnaireFragment fragment = (QuestionnaireFragment)this.target;
        QuestionnaireFragment.Companion companion = QuestionnaireFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Iterable sections = fragment.getSections();
        ArrayList items = new ArrayList<>();
        // Items from every section are gathered into one list first, so the loop below sees all
        // items in section order.
        for(QuestionnaireSection section: (Iterable<QuestionnaireSection>)sections) {
            items.addAll(section.getItems());
        }
        for(QuestionnaireItem item: (ArrayList<QuestionnaireItem>)items) {
            String name = item.getName();
            // Only the state, city and first address line items are refreshed. Other items keep
            // whatever text their views already show.
            if(name.equals("address_state") || name.equals("address_city") || name.equals("address_line1")) {
                // An item with no position, or no text view at that position, is skipped silently.
                QuestionnaireIndexPath indexPath = fragment.findPosition(item);
                if(indexPath != null) {
                    TextView view = fragment.findTextView(indexPath);
                    if(view != null) {
                        QuestionnaireResult result = fragment.getResult();
                        String text = null;
                        if(result != null) {
                            QuestionnaireAnswer answer = result.findAnswer(name);
                            if(answer != null) {
                                text = answer.getValue();
                            }
                        }
                        // The text is set to null when there is no result or no answer for that
                        // name, which clears the field rather than keeping an older value.
                        view.setText(text);
                    }
                }
            }
        }
        // The next button is updated once, after all address fields have been rewritten, so it can
        // use the refreshed values.
        fragment.updateNextButton();
    }
}
