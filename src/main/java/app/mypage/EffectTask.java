/*
 * Runs one of three deferred jobs, chosen by the constructor used: saving a questionnaire bitmap
 * as an RxJava Completable source, turning a consent Boolean into a ticket-removal request, or
 * restoring map data and settings when a tenant is activated. Each constructor fills the same five
 * slots with different objects, and each method casts those slots back to the types its own
 * constructor stored. Calling a method on an instance built by another constructor fails with a
 * ClassCastException. The map job tries the stored JSON files first, falls back to the map store's
 * own loader, and then dispatches actions in a fixed order.
 */
package app.mypage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import app.api.ApiClient;
import app.api.ApiModule;

import app.analytics.DialogHost;

import com.solbevia.zenvator.api.APIResourceData;
import com.solbevia.zenvator.api.QuestionnaireAnswerAttributes;
import com.solbevia.zenvator.model.Area;
import com.solbevia.zenvator.model.GroundOverlay;
import com.solbevia.zenvator.model.Map;
import com.solbevia.zenvator.model.Spot;
import com.solbevia.zenvator.model.SpotCategory;
import com.solbevia.zenvator.model.Tenant;
import com.solbevia.zenvator.model.Ticket;

import app.lineup.PartyDetail;
import app.lineup.QuestionnaireResultKey;
import app.rx.SchedulersKt;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import app.store2.AppState;
import app.context.util.AppStore;
import app.context.util.ContextUtilsKt;
import app.lineup.MapStateData;
import io.reactivex.functions.Action;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import app.store2.ViewEvent;

import app.store.MapStore;
import app.store.QuestionnaireResultStore;

public final class EffectTask
implements Function<Object, Single<Boolean>>,
Action,
CompletableOnSubscribe {
    /**
     * Generic slots whose meaning depends on the constructor; arg2 always holds the Context in all
     * three constructors, while the other four vary in type.
     */
    public final Object arg1;
    public final Context arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    @Override
    public void subscribe(CompletableEmitter emitter) {
        QuestionnaireResultStore questionnaireResult = (QuestionnaireResultStore) this.arg1;
        Context context = this.arg2;
        Bitmap bitmap = (Bitmap) this.arg3;
        QuestionnaireResultKey key = (QuestionnaireResultKey) this.arg4;
        APIResourceData data = (APIResourceData) this.arg5;
        // The stored name gets a "_remote" suffix: a name of "photo" becomes "photo_remote", and a
        // missing name becomes "image_remote".
        String name = ((QuestionnaireAnswerAttributes) data.getAttributes()).getName();
        questionnaireResult.writeBitmap(context, bitmap, key, (name == null ? "image" : name) + "_remote");
        emitter.onComplete();
    }

    @Override
    public Single<Boolean> apply(Object object) {
        MyPageFragment fragment = (MyPageFragment) this.arg1;
        Context context = this.arg2;
        ApiClient api = (ApiClient) this.arg3;
        PartyDetail partyDetail = (PartyDetail) this.arg4;
        Ticket ticket = (Ticket) this.arg5;
        Boolean consent = (Boolean) object;
        Single<Boolean> result;
        // A declined consent yields FALSE at once, with no dialog and no network call.
        if (!consent) {
            result = Single.just(Boolean.FALSE);
        } else {
            // The progress message is shown before the request starts, so whoever consumes the
            // result is left to dismiss it.
            DialogHost.DialogHelpers.INSTANCE.showMessage(fragment, context, context.getString(com.galtatro.R.string.ticket_registration_progress), "");
            // The response body is discarded and only mapped to TRUE; a failed request reaches
            // subscribers as an error rather than as FALSE.
            result = SchedulersKt.applySchedulers(api.getPartyApi().removeTicketFromParty(partyDetail.getParty().getId(), ticket.getId())).map(response -> Boolean.TRUE);
        }
        return result;
    }

    @Override
    public void run() {
        Function1 dispatch = (Function1) this.arg1;
        AppState state = (AppState) this.arg3;
        Context context = this.arg2;
        Function1 emit = (Function1) this.arg4;
        app.store2.Action action = (app.store2.Action) this.arg5;
        MapStore mapStore = state.getStores().getMap();
        MapStateData mapState;
        try {
            Json json = ApiModule.createClient();
            String mapJson = ContextUtilsKt.readFile(context, mapStore.prefixedName("map.json"));
            Map map = (Map) json.decodeFromString(Map.Companion.serializer(), mapJson);
            // An id of 0 in the stored map is read as "no map saved", so the state gets a null map
            // while the stored lists are kept.
            Map loadedMap = map.getId() == 0 ? null : map;
            String spotsJson = ContextUtilsKt.readFile(context, mapStore.prefixedName("spots.json"));
            SerializersModule module = json.getSerializersModule();
            List spots = (List) json.decodeFromString(BuiltinSerializersKt.ListSerializer(Spot.Companion.serializer()), spotsJson);
            String spotCategoriesJson = ContextUtilsKt.readFile(context, mapStore.prefixedName("spot_categories.json"));
            List spotCategories = (List) json.decodeFromString(BuiltinSerializersKt.ListSerializer(SpotCategory.Companion.serializer()), spotCategoriesJson);
            String groundOverlaysJson = ContextUtilsKt.readFile(context, mapStore.prefixedName("ground_overlays.json"));
            List groundOverlays = (List) json.decodeFromString(BuiltinSerializersKt.ListSerializer(GroundOverlay.Companion.serializer()), groundOverlaysJson);
            String areasJson = ContextUtilsKt.readFile(context, mapStore.prefixedName("areas.json"));
            List areas = (List) json.decodeFromString(BuiltinSerializersKt.ListSerializer(Area.Companion.serializer()), areasJson);
            // All five files must read and decode; a failure at any step drops whatever was
            // already decoded and uses the store loader for the whole state.
            mapState = new MapStateData(loadedMap, spots, spotCategories, groundOverlays, areas);
        } catch (Throwable th) {
            // Fall back to the map store's own loader when the stored files can't be read or decoded
            ResultKt.createFailure(th);
            mapState = mapStore.loadMap(context);
        }
        dispatch.invoke(new app.store2.Action.LoadMapAction(mapState));
        // Both settings count as enabled when no tenant is active
        AppStore store = ContextUtilsKt.getStore(context);
        AppState appState;
        Tenant tenant;
        SharedPreferences preferences;
        if (store != null && (appState = (AppState) store.getState()) != null && (tenant = appState.getTenant()) != null) {
            preferences = tenant.getPreferences(context);
        } else {
            preferences = null;
        }
        boolean isNewsNotificationEnabled;
        if (preferences == null) {
            isNewsNotificationEnabled = true;
        } else {
            // With a tenant present, a key that was never written reads as false, unlike the
            // no-tenant case.
            isNewsNotificationEnabled = preferences.getBoolean("is_news_notification_enabled", false);
        }
        AppStore store2 = ContextUtilsKt.getStore(context);
        AppState appState2;
        Tenant tenant2;
        SharedPreferences preferences2;
        if (store2 != null && (appState2 = (AppState) store2.getState()) != null && (tenant2 = appState2.getTenant()) != null) {
            preferences2 = tenant2.getPreferences(context);
        } else {
            preferences2 = null;
        }
        boolean isMyTimetableReminderEnabled;
        if (preferences2 == null) {
            isMyTimetableReminderEnabled = true;
        } else {
            isMyTimetableReminderEnabled = preferences2.getBoolean("is_my_timetable_reminder_enabled", false);
        }
        dispatch.invoke(new app.store2.Action.LoadSettingsAction(isNewsNotificationEnabled, isMyTimetableReminderEnabled));
        // The triggering action must be an ActivatedAction; any other action type makes this cast
        // throw after both actions have already been dispatched.
        Tenant activatedTenant = ((app.store2.Action.ActivatedAction) action).getTenant();
        emit.invoke(new ViewEvent.Activated(activatedTenant));
    }

    /**
     * Places the state in arg3 and the context in arg2, so the context still sits in the same slot
     * as in the other constructors.
     */
    public EffectTask(Function1 dispatch, AppState state, Context context, Function1 emit, app.store2.Action action) {
        this.arg1 = dispatch;
        this.arg3 = state;
        this.arg2 = context;
        this.arg4 = emit;
        this.arg5 = action;
    }

    public EffectTask(MyPageFragment myPageFragment, Context context, ApiClient apiClient, PartyDetail partyDetail, Ticket ticket) {
        this.arg1 = myPageFragment;
        this.arg2 = context;
        this.arg3 = apiClient;
        this.arg4 = partyDetail;
        this.arg5 = ticket;
    }

    public EffectTask(QuestionnaireResultStore questionnaireResult, Context context, Bitmap bitmap, QuestionnaireResultKey key, APIResourceData data) {
        this.arg1 = questionnaireResult;
        this.arg2 = context;
        this.arg3 = bitmap;
        this.arg4 = key;
        this.arg5 = data;
    }
}
