/*
 * A Runnable that carries one of three jobs, picked by kind, with its three inputs kept as untyped
 * fields and cast back inside run. Kind 8 restores auto-sizing on a spot view holder's title and
 * subtitle views. Kind 9 emits an activation-complete event and may then dispatch an open-URL
 * action. Kind 10 loads each content store from its stored JSON file in a fixed order, dispatches
 * one load action per store, and then subscribes to the timetable stream. Each constructor fixes
 * kind, so the casts in run line up with what that constructor stored.
 */
package app.dispatch2;

import android.content.Context;

import app.api.ApiModule;
import app.dispatch.SpotAdapter;
import app.logging.Logger;
import app.store2.Action;
import app.store2.AppState;
import app.store2.DispatchCallback;
import app.store2.ViewEvent;
import app.store.AlvatoStore;
import app.store.ColorStore;
import app.store.DrawableStore;
import app.store.HelpStore;
import app.store.HomeStore;
import app.store.InformationStore;
import app.store.LocalizableStringStore;
import app.store.MediaStore;
import app.store.MerchesStore;
import app.store.NoticeStore;
import app.store.NotificationStore;
import app.store.QuestionnaireStore;
import app.context.util.ContextUtilsKt;
import com.solbevia.zenvator.model.Banner;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Congestion;
import com.solbevia.zenvator.model.DeepLink;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.Help;
import com.solbevia.zenvator.model.HelpCategory;
import com.solbevia.zenvator.model.HomeItem;
import com.solbevia.zenvator.model.Information;
import com.solbevia.zenvator.model.InformationCategory;
import com.solbevia.zenvator.model.LineupSectionedBy;
import com.solbevia.zenvator.model.LocalizableStrings;
import com.solbevia.zenvator.model.Media;
import com.solbevia.zenvator.model.MerchItem;
import com.solbevia.zenvator.model.Notice;
import com.solbevia.zenvator.model.Notification;
import com.solbevia.zenvator.model.Questionnaire;
import com.solbevia.zenvator.service.TimetableUpdater;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import io.reactivex.internal.functions.Functions;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Triple;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class DispatchTask implements Runnable {
    /**
     * Set only by the constructors, to 8, 9 or 10; any value other than 8 or 9 takes the
     * store-loading branch in run.
     */
    public final int kind;
    /**
     * First input: the view holder for kind 8, the emit function for kind 9, or the dispatch
     * function for kind 10.
     */
    public final Object owner;
    /**
     * Second input: the title triple for kind 8, the action for kind 9, or the AppState for kind
     * 10.
     */
    public final Object extra;

    /**
     * Third input: the subtitle triple for kind 8, the follow-up dispatch function for kind 9, or
     * the Context used for file reads in kind 10.
     */
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                SpotAdapter.SpotViewHolder holder = (SpotAdapter.SpotViewHolder)this.owner;
                Triple titleTriple = (Triple)this.extra;
                Triple subtitleTriple = (Triple)this.payload;
                int emptyFlag = SpotAdapter.SpotViewHolder.EMPTY_FLAG;
                // These null checks throw before any view is touched, so a null input never
                // reaches restoreAutoSize.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(titleTriple, "$titleTriple");
                Intrinsics.checkNotNullParameter(subtitleTriple, "$subtitleTriple");

                // Both restores share one try, so if the title restore throws
                // IllegalArgumentException the subtitle restore is skipped; the error is logged
                // and run returns normally.
                try {
                    ContextUtilsKt.restoreAutoSize(holder.getTitleView(), titleTriple);
                    ContextUtilsKt.restoreAutoSize(holder.getSubtitleView(), subtitleTriple);
                } catch (IllegalArgumentException ignored) {
                    Logger.log("TextViews auto resizing failed");
                }

                break;
            case 9:
                Function1 emit = (Function1)this.owner;
                Action action = (Action)this.extra;
                Function1 dispatchNext = (Function1)this.payload;
                Intrinsics.checkNotNullParameter(emit, "$emit");
                Intrinsics.checkNotNullParameter(action, "$action");
                Intrinsics.checkNotNullParameter(dispatchNext, "$dispatch");
                // The kind-9 constructor accepts any Action, but this cast needs an
                // ActivateAction; any other action throws ClassCastException here.
                Action.ActivateAction activateAction = (Action.ActivateAction)action;
                // The activation event is emitted before any URL action is dispatched, so the
                // event always comes first.
                emit.invoke(new ViewEvent.ActivatedCompletely(activateAction.getTenant()));
                DeepLink deepLink = activateAction.getUrl();
                // When the activation has no deep link the task ends after the event and nothing
                // is dispatched.
                if (deepLink != null) {
                    dispatchNext.invoke(new Action.OpenUrlAction(deepLink));
                }
                break;
            default:
                // Kind 10 loads every store and dispatches as it goes: home, strings, colors,
                // drawables, information, help, notifications, notices, alvato, questionnaires,
                // merches, then media, and only after that the timetable.
                Function1 dispatch = (Function1)this.owner;
                AppState state = (AppState)this.extra;
                Context context = (Context)this.payload;
                Intrinsics.checkNotNullParameter(dispatch, "$dispatch");
                Intrinsics.checkNotNullParameter(state, "$state");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Each store reads its stored file and falls back to its own data when that fails.
                HomeStore homeStore = state.getStores().getHome();
                // Calling getClass on the store acts as a null check: a null store throws here,
                // outside the try, so it is not caught by the fallback.
                homeStore.getClass();

                ArrayList homeItems;
                try {
                    // A new Json client is created for each store read rather than shared between
                    // them.
                    Json format = ApiModule.createClient();
                    // Home, alvato and merches resolve their file with prefixedName. The
                    // other stores use fileName.
                    String str = ContextUtilsKt.readFile(context, homeStore.prefixedName("home.json"));
                    // The ArrayList cast is inside the try, so a result of another list type is
                    // caught like a read error and the store's loader is used instead.
                    homeItems = (ArrayList)format.decodeFromString(BuiltinSerializersKt.ListSerializer(HomeItem.Companion.serializer()), str);
                } catch (Throwable throwable) {
                    // The wrapped failure is not kept; the store's own loader supplies the value,
                    // so one bad file never stops the later stores from loading.
                    ResultKt.createFailure(throwable);
                    homeItems = homeStore.loadHomeItems(context);
                }

                // Each store's action is dispatched as soon as that store resolves, so a slow or
                // failing store only delays the ones after it.
                dispatch.invoke(new Action.LoadHomeAction(homeItems));
                LocalizableStringStore stringStore = state.getStores().getLocalizableStrings();
                stringStore.getClass();

                LocalizableStrings strings;
                try {
                    Json format = ApiModule.createClient();
                    // Strings, information, help and questionnaires resolve their files with
                    // prefixedName, like home.
                    String str = ContextUtilsKt.readFile(context, stringStore.prefixedName("strings.json"));
                    strings = (LocalizableStrings)format.decodeFromString(LocalizableStrings.Companion.serializer(), str);
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    strings = stringStore.loadLocalizableStrings(context);
                }

                dispatch.invoke(new Action.LoadStringsAction(strings));
                ColorStore colorStore = state.getStores().getColors();
                colorStore.getClass();

                Colors colors;
                try {
                    Json format = ApiModule.createClient();
                    // Colors, drawables, notifications, notices, alvato, merches and media resolve
                    // their files with fileName instead.
                    colors = format.decodeFromString(Colors.Companion.serializer(), ContextUtilsKt.readFile(context, colorStore.fileName("colors.json")));
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    colors = colorStore.loadColors(context);
                }

                dispatch.invoke(new Action.LoadColorsAction(colors));
                DrawableStore drawableStore = state.getStores().getDrawables();
                drawableStore.getClass();

                Drawables drawables;
                try {
                    Json format = ApiModule.createClient();
                    String str = ContextUtilsKt.readFile(context, drawableStore.fileName("drawables.json"));
                    drawables = (Drawables)format.decodeFromString(Drawables.Companion.serializer(), str);
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    drawables = drawableStore.loadDrawables(context);
                }

                dispatch.invoke(new Action.LoadDrawablesAction(drawables));
                InformationStore informationStore = state.getStores().getInformation();
                informationStore.getClass();

                Pair informationPair;
                try {
                    Json format = ApiModule.createClient();
                    String str = ContextUtilsKt.readFile(context, informationStore.prefixedName("information.json"));
                    SerializersModule module = format.getSerializersModule();
                    // Both files must decode for the pair to be built; if the categories file
                    // fails after the information list has decoded, that list is dropped and
                    // loadInformation supplies both halves.
                    List informations = (List)format.decodeFromString(BuiltinSerializersKt.ListSerializer(Information.Companion.serializer()), str);
                    String categoriesStr = ContextUtilsKt.readFile(context, informationStore.prefixedName("information_categories.json"));
                    List informationCategories = (List)format.decodeFromString(BuiltinSerializersKt.ListSerializer(InformationCategory.Companion.serializer()), categoriesStr);
                    informationPair = new Pair<>(informations, informationCategories);
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    informationPair = informationStore.loadInformation(context);
                }

                // The first half of the pair is the information list and the second is the
                // categories, the order the try block builds and the action takes.
                List informationList = (List)informationPair.getFirst();
                List informationCategoryList = (List)informationPair.getSecond();
                dispatch.invoke(new Action.LoadInformationAction(informationList, informationCategoryList));
                HelpStore helpStore = state.getStores().getHelps();
                helpStore.getClass();

                Pair helpPair;
                try {
                    Json format = ApiModule.createClient();
                    String str = ContextUtilsKt.readFile(context, helpStore.prefixedName("helps.json"));
                    SerializersModule module = format.getSerializersModule();
                    // Help follows the same two-file rule as information: a failure in either file
                    // sends both halves to loadHelpsAndCategories.
                    List helps = (List)format.decodeFromString(BuiltinSerializersKt.ListSerializer(Help.Companion.serializer()), str);
                    String categoriesStr = ContextUtilsKt.readFile(context, helpStore.prefixedName("help_categories.json"));
                    List helpCategories = (List)format.decodeFromString(BuiltinSerializersKt.ListSerializer(HelpCategory.Companion.serializer()), categoriesStr);
                    helpPair = new Pair<>(helps, helpCategories);
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    helpPair = helpStore.loadHelpsAndCategories(context);
                }

                // First is the help list and second the help categories, matching the order in
                // which the try block builds the pair.
                List helpList = (List)helpPair.getFirst();
                List helpCategoryList = (List)helpPair.getSecond();
                dispatch.invoke(new Action.LoadHelpAction(helpList, helpCategoryList));
                NotificationStore notificationStore = state.getStores().getNotifications();
                notificationStore.getClass();

                List notifications;
                try {
                    Json format = ApiModule.createClient();
                    String str = ContextUtilsKt.readFile(context, notificationStore.fileName("notifications.json"));
                    // The notifications file is expected to be a JSON array; an object or
                    // malformed text throws and loadNotifications supplies the list.
                    notifications = (List)format.decodeFromString(BuiltinSerializersKt.ListSerializer(Notification.Companion.serializer()), str);
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    notifications = notificationStore.loadNotifications(context);
                }

                dispatch.invoke(new Action.LoadNotificationsAction(notifications));
                NoticeStore noticeStore = state.getStores().getNoticeStore();
                noticeStore.getClass();

                List notices;
                try {
                    Json format = ApiModule.createClient();
                    String str = ContextUtilsKt.readFile(context, noticeStore.fileName("notices.json"));
                    notices = (List)format.decodeFromString(BuiltinSerializersKt.ListSerializer(Notice.Companion.serializer()), str);
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    notices = noticeStore.loadNotices(context);
                }

                dispatch.invoke(new Action.LoadNoticesAction(notices));
                AlvatoStore alvatoStore = state.getStores().getAlvato();
                alvatoStore.getClass();

                List alvato;
                try {
                    Json format = ApiModule.createClient();
                    String str = ContextUtilsKt.readFile(context, alvatoStore.fileName("alvato.json"));
                    // The alvato file decodes as a list of Congestion entries.
                    alvato = (List)format.decodeFromString(BuiltinSerializersKt.ListSerializer(Congestion.Companion.serializer()), str);
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    alvato = alvatoStore.loadAlvato(context);
                }

                dispatch.invoke(new Action.LoadAlvatoAction(alvato));
                QuestionnaireStore questionnaireStore = state.getStores().getQuestionnaireStore();
                questionnaireStore.getClass();

                List questionnaires;
                try {
                    Json format = ApiModule.createClient();
                    String str = ContextUtilsKt.readFile(context, questionnaireStore.prefixedName("questionnaires.json"));
                    questionnaires = (List)format.decodeFromString(BuiltinSerializersKt.ListSerializer(Questionnaire.Companion.serializer()), str);
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    questionnaires = questionnaireStore.loadQuestionnaires(context);
                }

                dispatch.invoke(new Action.LoadQuestionnairesAction(questionnaires));
                MerchesStore merchesStore = state.getStores().getMerchStore();
                merchesStore.getClass();

                // Unlike the other stores, merches keep the failure object as the result and then
                // test it, reaching the same fallback in two steps.
                Object merchResult;
                try {
                    Json format = ApiModule.createClient();
                    String str = ContextUtilsKt.readFile(context, merchesStore.fileName("merches.json"));
                    SerializersModule module = format.getSerializersModule();
                    List merchItems = (List)format.decodeFromString(BuiltinSerializersKt.ListSerializer(MerchItem.Companion.serializer()), str);
                    String bannersStr = ContextUtilsKt.readFile(context, merchesStore.fileName("merch_banners.json"));
                    // Both merch files must decode; a failure on the banners file discards the
                    // already decoded items too.
                    List banners = (List)format.decodeFromString(BuiltinSerializersKt.ListSerializer(Banner.Companion.serializer()), bannersStr);
                    merchResult = new Pair<>(merchItems, banners);
                } catch (Throwable throwable) {
                    merchResult = ResultKt.createFailure(throwable);
                }

                // A failed result counts as missing and falls back to the store's own data.
                if (merchResult instanceof Result.Failure) {
                    // Turning the failure into null lets the single null check below handle both a
                    // failed read and a missing pair.
                    merchResult = null;
                }

                // At this point merchResult is either null or the Pair built above, so this cast
                // cannot fail.
                Pair merchPair = (Pair)merchResult;
                if (merchPair == null) {
                    merchPair = merchesStore.loadMerches(context);
                }

                // First is the merch item list and second the banners, the order used when the
                // pair is built.
                List merchItemList = (List)merchPair.getFirst();
                List bannerList = (List)merchPair.getSecond();
                dispatch.invoke(new Action.LoadMerchesAction(merchItemList, bannerList));
                MediaStore mediaStore = state.getStores().getMediaStore();
                mediaStore.getClass();

                List mediaList;
                try {
                    Json format = ApiModule.createClient();
                    String str = ContextUtilsKt.readFile(context, mediaStore.fileName("media.json"));
                    mediaList = (List)format.decodeFromString(BuiltinSerializersKt.ListSerializer(Media.Companion.serializer()), str);
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    mediaList = mediaStore.loadMedia(context);
                }

                dispatch.invoke(new Action.LoadMediaAction(mediaList));
                // The lineup sectioning comes from the tenant in the same state snapshot used for
                // the stores above.
                LineupSectionedBy lineupSectionedBy = state.getTenant().getLineupSectionedBy();
                // The timetable stream is created only after every store load has been dispatched.
                TimetableUpdater.INSTANCE.createTimetableStream(state, lineupSectionedBy, context)
                    .subscribe(new DispatchCallback(dispatch, 9), Functions.ERROR_CONSUMER);
                break;
        }
    }

    /**
     * Stores the holder, the title triple and the subtitle triple, which run reads back in that
     * order for kind 8.
     */
    public DispatchTask(SpotAdapter.SpotViewHolder titleView, Triple subtitleView, Triple root) {
        this.kind = 8;
        this.owner = titleView;
        this.extra = subtitleView;
        this.payload = root;
    }
    /**
     * Stores the emit function, the action, which run casts to ActivateAction, and the dispatch
     * function used for the open-URL action.
     */
    public DispatchTask(Function1 context, Action subtitleView, Function1 root) {
        this.kind = 9;
        this.owner = context;
        this.extra = subtitleView;
        this.payload = root;
    }
    /**
     * Stores the dispatch function, the state whose stores are loaded, and the Context used to
     * read the stored files.
     */
    public DispatchTask(Function1 dispatch, AppState state, Context context) {
        this.kind = 10;
        this.owner = dispatch;
        this.extra = state;
        this.payload = context;
    }
}
