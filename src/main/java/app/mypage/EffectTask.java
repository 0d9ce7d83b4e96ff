package app.mypage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import app.api.ApiClient;
import app.api.ApiModule;

import callbacks.Callback;

import com.solbevia.zenvator.api.APIResourceData;
import com.solbevia.zenvator.api.QuestionnaireAnswerAttributes;
import com.solbevia.zenvator.model.Area;
import com.solbevia.zenvator.model.GroundOverlay;
import com.solbevia.zenvator.model.Map;
import com.solbevia.zenvator.model.Spot;
import com.solbevia.zenvator.model.SpotCategory;
import com.solbevia.zenvator.model.Tenant;
import com.solbevia.zenvator.model.Ticket;

import core.CoreFunctions;

import dialogs.ProgressDialogOwner;

import entities.MapState;
import app.lineup.PartyDetail;
import app.lineup.QuestionnaireResultKey;

import app.context.util.ContextUtils;

import functional.Task;
import functional.ValueMapper;

import interop.RxInterop;

import java.util.List;

import json.JsonFormat;

import mapping.Mappers;

import modules.SerializerModule;

import reactive.Deferred;
import reactive.ResultEmitter;
import reactive.SubscribeHandler;

import reflection.ClassTypes;

import app.store2.Action;
import app.store2.AppState;
import app.store2.ViewEvent;

import app.store.MapStore;
import app.store.QuestionnaireResultStore;

import store.Store;

import types.TypeProjection;

/**
 * One class serves three roles. Each constructor fills arg1..arg5 for exactly one of subscribe,
 * apply or run, and calling any other of those methods on that instance fails its casts.
 */
public final class EffectTask
implements ValueMapper,
Task,
SubscribeHandler {
    public final Object arg1;
    public final Context arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    @Override
    public void subscribe(ResultEmitter emitter) {
        QuestionnaireResultStore questionnaireResult = (QuestionnaireResultStore) this.arg1;
        Context context = this.arg2;
        Bitmap bitmap = (Bitmap) this.arg3;
        QuestionnaireResultKey key = (QuestionnaireResultKey) this.arg4;
        APIResourceData data = (APIResourceData) this.arg5;
        String name = ((QuestionnaireAnswerAttributes) data.attributes).name;
        // The file name falls back to "image" when the answer has no name and always gets
        // "_remote" appended, e.g. "photo" becomes "photo_remote" and a missing name becomes
        // "image_remote".
        questionnaireResult.saveBitmap(context, bitmap, key, (name == null ? "image" : name) + "_remote");
    }

    @Override
    public Object apply(Object object) {
        MyPageFragment fragment = (MyPageFragment) this.arg1;
        Context context = this.arg2;
        ApiClient api = (ApiClient) this.arg3;
        PartyDetail partyDetail = (PartyDetail) this.arg4;
        Ticket ticket = (Ticket) this.arg5;
        Boolean consent = (Boolean) object;
        Deferred result;
        // Without consent the result is an immediate false, with no progress dialog shown and no
        // registration request sent.
        if (!consent) {
            result = Deferred.of(Boolean.FALSE);
        } else {
            // The progress dialog is shown before the request is built, so whoever consumes the
            // result is left to dismiss it.
            ProgressDialogOwner.DefaultImpls.showProgress(fragment, context, context.getString(com.galtatro.R.string.ticket_registration_progress), "");
            result = RxInterop.toSingle(api.partyApi.register(partyDetail.party.id, ticket.id)).map(Mappers.REGISTRATION_RESULT);
        }
        return result;
    }

    @Override
    public void run() {
        Callback dispatch = (Callback) this.arg1;
        AppState state = (AppState) this.arg3;
        Context context = this.arg2;
        Callback emit = (Callback) this.arg4;
        Action action = (Action) this.arg5;
        MapStore mapStore = state.stores.map;
        MapState mapState;
        // All five files must read and decode. One failure anywhere discards everything read so
        // far and uses the store's loader instead.
        try {
            JsonFormat json = ApiModule.createJson(null, 1);
            String mapJson = ContextUtils.readInternalFile(context, mapStore.getPrefixedName("map.json"));
            Map map = (Map) json.decodeFromString(CoreFunctions.serializer(json.getSerializersModule(), ClassTypes.of(Map.class)), mapJson);
            // A decoded map with id 0 counts as no stored map.
            Map loadedMap = map.id == 0 ? null : map;
            String spotsJson = ContextUtils.readInternalFile(context, mapStore.getPrefixedName("spots.json"));
            SerializerModule module = json.getSerializersModule();
            TypeProjection.Companion projections = TypeProjection.Companion;
            List spots = (List) json.decodeFromString(CoreFunctions.serializer(module, ClassTypes.parameterized(List.class, projections.invariant(ClassTypes.of(Spot.class)))), spotsJson);
            String spotCategoriesJson = ContextUtils.readInternalFile(context, mapStore.getPrefixedName("spot_categories.json"));
            List spotCategories = (List) json.decodeFromString(CoreFunctions.serializer(json.getSerializersModule(), ClassTypes.parameterized(List.class, projections.invariant(ClassTypes.of(SpotCategory.class)))), spotCategoriesJson);
            String groundOverlaysJson = ContextUtils.readInternalFile(context, mapStore.getPrefixedName("ground_overlays.json"));
            List groundOverlays = (List) json.decodeFromString(CoreFunctions.serializer(json.getSerializersModule(), ClassTypes.parameterized(List.class, projections.invariant(ClassTypes.of(GroundOverlay.class)))), groundOverlaysJson);
            String areasJson = ContextUtils.readInternalFile(context, mapStore.getPrefixedName("areas.json"));
            List areas = (List) json.decodeFromString(CoreFunctions.serializer(json.getSerializersModule(), ClassTypes.parameterized(List.class, projections.invariant(ClassTypes.of(Area.class)))), areasJson);
            mapState = new MapState(loadedMap, spots, spotCategories, groundOverlays, areas);
        } catch (Throwable th) {
            // Fall back to the map store's own loader when the stored files can't be read or decoded
            CoreFunctions.createFailure(th);
            mapState = mapStore.loadMap(context);
        }
        // Dispatched on both paths, so the map state is always loaded before settings and the
        // tenant event.
        dispatch.invoke(new Action.LoadMapAction(mapState));
        // Both settings count as enabled when no tenant is active
        Store store = ContextUtils.getAppStore(context);
        AppState appState;
        Tenant tenant;
        SharedPreferences preferences;
        if (store != null && (appState = (AppState) store.state) != null && (tenant = appState.tenant) != null) {
            preferences = tenant.getPreferences(context);
        } else {
            preferences = null;
        }
        boolean isNewsNotificationEnabled;
        if (preferences == null) {
            isNewsNotificationEnabled = true;
        } else {
            // With a tenant's preferences present, an unset key reads as disabled. Only the
            // no-tenant case defaults to enabled.
            isNewsNotificationEnabled = preferences.getBoolean("is_news_notification_enabled", false);
        }
        Store store2 = ContextUtils.getAppStore(context);
        AppState appState2;
        Tenant tenant2;
        SharedPreferences preferences2;
        if (store2 != null && (appState2 = (AppState) store2.state) != null && (tenant2 = appState2.tenant) != null) {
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
        dispatch.invoke(new Action.LoadSettingsAction(isNewsNotificationEnabled, isMyTimetableReminderEnabled));
        // The triggering action must be an ActivatedAction, or this cast throws after map and
        // settings have already been dispatched.
        Tenant activatedTenant = ((Action.ActivatedAction) action).tenant;
        emit.invoke(new ViewEvent.TenantActivated(activatedTenant));
    }

    public EffectTask(MyPageFragment myPageFragment, Context context, ApiClient apiClient, PartyDetail partyDetail, Ticket ticket) {
        this.arg1 = myPageFragment;
        this.arg2 = context;
        this.arg3 = apiClient;
        this.arg4 = partyDetail;
        this.arg5 = ticket;
    }

    /**
     * The context goes to arg2 and the state to arg3, unlike the parameter order, because run
     * reads them from those slots.
     */
    public EffectTask(Callback dispatch, AppState state, Context context, Callback emit, Action action) {
        this.arg1 = dispatch;
        this.arg3 = state;
        this.arg2 = context;
        this.arg4 = emit;
        this.arg5 = action;
    }

    public EffectTask(QuestionnaireResultStore questionnaireResult, Context context, Bitmap bitmap, QuestionnaireResultKey key, APIResourceData data) {
        this.arg1 = questionnaireResult;
        this.arg2 = context;
        this.arg3 = bitmap;
        this.arg4 = key;
        this.arg5 = data;
    }
}
