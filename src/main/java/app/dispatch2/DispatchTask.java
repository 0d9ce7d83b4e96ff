package app.dispatch2;

import android.content.Context;

import app.api.ApiModule;
import app.dispatch.SpotAdapter;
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
import app.store.MediaStore2;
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

/**
 * A single Runnable whose work is chosen by kind. Each constructor fixes kind and what owner,
 * extra and payload hold, and run casts the three slots back by that kind. If a kind is paired
 * with other slot types, run throws ClassCastException.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public final Object payload;

    @Override
    public final void run() {
        // Kinds 0 to 9 have their own cases. Any other value, including the 10 set by the AppState
        // constructor, runs the default load sequence.
        switch (kind) {
            case 0:
                CameraController controller = (CameraController)this.owner;
                Executor executor = (Executor)this.extra;
                b0.d_2 listener = (b0.d_2)this.payload;
                // The listener is added and its executor recorded in the same step, so every
                // registered listener has an executor entry.
                CameraController.CallbackRegistry registry = controller.callbackRegistry;
                registry.callbacks.add(listener);
                registry.executors.put(listener, executor);
                break;
            case 1:
                a0.l0_2 virtualBuffer = (a0.l0_2)this.owner;
                Executor callbackExecutor = (Executor)this.extra;
                a0.l0_2.i_2 message = (a0.l0_2.i_2)this.payload;
                a0.l0_2.f_2 defaults = a0.l0_2.F;
                virtualBuffer.B(callbackExecutor, message);
                break;
            case 2:
                b0.d0_2 observable = (b0.d0_2)this.owner;
                b0.d0_2.a_2 input = (b0.d0_2.a_2)this.extra;
                b0.d0_2.a_2 subscriber = (b0.d0_2.a_2)this.payload;
                // A given previous observer is detached first, so that only subscriber stays
                // attached. A null input skips the removal.
                if (input != null) {
                    observable.a.removeObserver(input);
                }

                // observeForever is not tied to a lifecycle, so subscriber stays attached until it
                // is removed explicitly.
                observable.a.observeForever(subscriber);
                break;
            case 3:
                com.google.android.exoplayer2.r_2 collector = (com.google.android.exoplayer2.r_2)this.owner;
                com.google.common.collect.m_2.a_2 immutableList = (com.google.common.collect.m_2.a_2)this.extra;
                com.google.android.exoplayer2.source.h_2.a_2 mediaPeriodId = (com.google.android.exoplayer2.source.h_2.a_2)this.payload;
                l5.r_2 analytics = collector.c;
                // The media periods are copied into the queue's list. Only a non-empty list also
                // updates e (to its first element) and f (to mediaPeriodId). An empty list leaves
                // both unchanged.
                AbstractCollection initialMediaPeriods = immutableList.c();
                l5.r_2.a_2 mediaPeriodQueue = analytics.x;
                com.google.android.exoplayer2.v_2 player = analytics.O1;
                // getClass() is called only to throw NullPointerException at this point when the
                // value is null.
                player.getClass();
                mediaPeriodQueue.getClass();
                mediaPeriodQueue.b = com.google.common.collect.m_2.v(initialMediaPeriods);
                if (!initialMediaPeriods.isEmpty()) {
                    mediaPeriodQueue.e = (com.google.android.exoplayer2.source.h_2.a_2)((fa.k_2)initialMediaPeriods).get(0);
                    mediaPeriodId.getClass();
                    mediaPeriodQueue.f = mediaPeriodId;
                }

                // d is built once. Later runs keep it and rebuild only while it is still null.
                if (mediaPeriodQueue.d == null) {
                    mediaPeriodQueue.d = l5.r_2.a_2.b(player, mediaPeriodQueue.b, mediaPeriodQueue.e, mediaPeriodQueue.a);
                }

                // This runs on every call, whether or not d was just rebuilt.
                mediaPeriodQueue.d(player.L());
                break;
            case 4:
                com.google.android.exoplayer2.audio.b_2.a_2 audioSinkListener = (com.google.android.exoplayer2.audio.b_2.a_2)this.owner;
                com.google.android.exoplayer2.m_2 inputFormat = (com.google.android.exoplayer2.m_2)this.extra;
                n5.g_2 evaluation = (n5.g_2)this.payload;
                com.google.android.exoplayer2.audio.b_2 audioListener = audioSinkListener.b;
                int apiLevel = f7.z_2.a;
                // Both calls go to the same listener, T with the format first, then K with the
                // format and its evaluation.
                audioListener.T(inputFormat);
                audioSinkListener.b.K(inputFormat, evaluation);
                break;
            case 5:
                com.google.android.exoplayer2.drm.c_2.a_2 drmDispatcher = (com.google.android.exoplayer2.drm.c_2.a_2)this.owner;
                com.google.android.exoplayer2.drm.c_2 drmListener = (com.google.android.exoplayer2.drm.c_2)this.extra;
                // Forwards the dispatcher's two values together with the exception. The kind 5
                // constructor only accepts an Exception, so the cast holds.
                drmListener.t(drmDispatcher.a, drmDispatcher.b, (Exception)this.payload);
                break;
            case 6:
                com.google.android.exoplayer2.source.i_2.a_2 sourceDispatcher = (com.google.android.exoplayer2.source.i_2.a_2)this.owner;
                com.google.android.exoplayer2.source.i_2 sourceListener = (com.google.android.exoplayer2.source.i_2)this.extra;
                l6.f_2 loadEvent = (l6.f_2)this.payload;
                // Forwards the dispatcher's two values together with the load event to the
                // listener held in extra.
                sourceListener.g0(sourceDispatcher.a, sourceDispatcher.b, loadEvent);
                break;
            case 7:
                g7.n_2.a_2 videoDispatcher = (g7.n_2.a_2)this.owner;
                com.google.android.exoplayer2.m_2 videoFormat = (com.google.android.exoplayer2.m_2)this.extra;
                n5.g_2 event = (n5.g_2)this.payload;
                g7.n_2 videoListener = videoDispatcher.b;
                int videoApiLevel = f7.z_2.a;
                // As in kind 4, P with the format comes first, then U with the format and its
                // event.
                videoListener.P(videoFormat);
                videoDispatcher.b.U(videoFormat, event);
                break;
            case 8:
                SpotAdapter.SpotViewHolder holder = (SpotAdapter.SpotViewHolder)this.owner;
                dh.l_2 titleTriple = (dh.l_2)this.extra;
                dh.l_2 subtitleTriple = (dh.l_2)this.payload;
                int emptyFlag = SpotAdapter.SpotViewHolder.EMPTY_FLAG;
                dd.f_2.j(holder, "this$0");
                dd.f_2.j(titleTriple, "$titleTriple");
                dd.f_2.j(subtitleTriple, "$subtitleTriple");

                // Both views share one try. If the title throws IllegalArgumentException, the
                // subtitle is not sized, and the failure is only logged, never rethrown.
                try {
                    ContextUtilsKt.setAutoSizeParams(holder.titleView, titleTriple);
                    ContextUtilsKt.setAutoSizeParams(holder.subtitleView, subtitleTriple);
                } catch (IllegalArgumentException ignored) {
                    rm.a_2.a("TextViews auto resizing failed");
                }

                break;
            case 9:
                nh.l_2 emit = (nh.l_2)this.owner;
                Action action = (Action)this.extra;
                nh.l_2 dispatchNext = (nh.l_2)this.payload;
                dd.f_2.j(emit, "$emit");
                dd.f_2.j(action, "$action");
                dd.f_2.j(dispatchNext, "$dispatch");
                // Kind 9 must be built with an ActivateAction. Any other Action throws
                // ClassCastException here.
                Action.ActivateAction activateAction = (Action.ActivateAction)action;
                // The activation event is always emitted. OpenUrlAction follows only when the
                // activation carries a deep link.
                emit.invoke(new ViewEvent.TenantActivatedCompletely(activateAction.tenant));
                DeepLink deepLink = activateAction.url;
                if (deepLink != null) {
                    dispatchNext.invoke(new Action.OpenUrlAction(deepLink));
                }
                break;
            default:
                // Each store is read, then its Load action is dispatched, before the next store is
                // read. One store's failure changes only that store's data.
                nh.l_2 dispatch = (nh.l_2)this.owner;
                AppState state = (AppState)this.extra;
                Context context = (Context)this.payload;
                dd.f_2.j(dispatch, "$dispatch");
                dd.f_2.j(state, "$state");
                dd.f_2.j(context, "$context");
                // Each store reads its stored file and falls back to its own data when that fails.
                HomeStore homeStore = state.stores.homeStore;
                homeStore.getClass();

                ArrayList homeItems;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    // Home, alvato and merches resolve their file with prefixedName. The
                    // other stores use fileName.
                    String str = ContextUtilsKt.readFile(context, homeStore.prefixedName("home.json"));
                    homeItems = (ArrayList)format.b(dh.i_2.P(format.b, oh.a0_2.d(ArrayList.class, vh.k_2.c.a(oh.a0_2.c(HomeItem.class)))), str);
                } catch (Throwable throwable) {
                    // Catching Throwable sends a missing file, a read error and malformed JSON
                    // alike to the store's own loader. The result of q is dropped here.
                    dh.i_2.q(throwable);
                    homeItems = homeStore.loadHomeItems(context);
                }

                dispatch.invoke(new Action.LoadHomeAction(homeItems));
                LocalizableStringStore stringStore = state.stores.localizableStringStore;
                stringStore.getClass();

                LocalizableStrings strings;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    String str = ContextUtilsKt.readFile(context, stringStore.fileName("strings.json"));
                    strings = (LocalizableStrings)format.b(dh.i_2.P(format.b, oh.a0_2.c(LocalizableStrings.class)), str);
                } catch (Throwable throwable) {
                    dh.i_2.q(throwable);
                    strings = stringStore.loadLocalizableStrings(context);
                }

                dispatch.invoke(new Action.LoadStringsAction(strings));
                ColorStore colorStore = state.stores.colorStore;
                colorStore.getClass();

                Colors colors;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    colors = format.b(Colors.Companion.serializer(), ContextUtilsKt.readFile(context, colorStore.fileName("colors.json")));
                } catch (Throwable throwable) {
                    dh.i_2.q(throwable);
                    colors = colorStore.loadColors(context);
                }

                dispatch.invoke(new Action.LoadColorsAction(colors));
                DrawableStore drawableStore = state.stores.drawableStore;
                drawableStore.getClass();

                Drawables drawables;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    String str = ContextUtilsKt.readFile(context, drawableStore.fileName("drawables.json"));
                    drawables = (Drawables)format.b(dh.i_2.P(format.b, oh.a0_2.c(Drawables.class)), str);
                } catch (Throwable throwable) {
                    dh.i_2.q(throwable);
                    drawables = drawableStore.loadDrawables(context);
                }

                dispatch.invoke(new Action.LoadDrawablesAction(drawables));
                InformationStore informationStore = state.stores.informationStore;
                informationStore.getClass();

                dh.g_2 informationPair;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    // Both files must parse for the saved data to be used. If the categories file
                    // fails after the list parsed, both come from loadInformation.
                    String str = ContextUtilsKt.readFile(context, informationStore.fileName("information.json"));
                    ni.d_2 module = format.b;
                    Class<List> listClass = List.class;
                    vh.k_2.a_2 projection = vh.k_2.c;
                    List informations = (List)format.b(dh.i_2.P(module, oh.a0_2.d(listClass, projection.a(oh.a0_2.c(Information.class)))), str);
                    String categoriesStr = ContextUtilsKt.readFile(context, informationStore.fileName("information_categories.json"));
                    List informationCategories = (List)format.b(dh.i_2.P(format.b, oh.a0_2.d(List.class, projection.a(oh.a0_2.c(InformationCategory.class)))), categoriesStr);
                    informationPair = new dh.g_2<>(informations, informationCategories);
                } catch (Throwable throwable) {
                    dh.i_2.q(throwable);
                    informationPair = informationStore.loadInformation(context);
                }

                // c holds the entries and d the categories, whether the pair came from the files
                // or from the store.
                List informationList = (List)informationPair.c;
                List informationCategoryList = (List)informationPair.d;
                dispatch.invoke(new Action.LoadInformationAction(informationList, informationCategoryList));
                HelpStore helpStore = state.stores.helpStore;
                helpStore.getClass();

                dh.g_2 helpPair;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    // As with information, a failure in either file replaces both helps and
                    // categories with the store's pair.
                    String str = ContextUtilsKt.readFile(context, helpStore.fileName("helps.json"));
                    ni.d_2 module = format.b;
                    Class<List> listClass = List.class;
                    vh.k_2.a_2 projection = vh.k_2.c;
                    List helps = (List)format.b(dh.i_2.P(module, oh.a0_2.d(listClass, projection.a(oh.a0_2.c(Help.class)))), str);
                    String categoriesStr = ContextUtilsKt.readFile(context, helpStore.fileName("help_categories.json"));
                    List helpCategories = (List)format.b(dh.i_2.P(format.b, oh.a0_2.d(List.class, projection.a(oh.a0_2.c(HelpCategory.class)))), categoriesStr);
                    helpPair = new dh.g_2<>(helps, helpCategories);
                } catch (Throwable throwable) {
                    dh.i_2.q(throwable);
                    helpPair = helpStore.loadHelpsAndCategories(context);
                }

                List helpList = (List)helpPair.c;
                List helpCategoryList = (List)helpPair.d;
                dispatch.invoke(new Action.LoadHelpAction(helpList, helpCategoryList));
                NotificationStore notificationStore = state.stores.notificationStore;
                notificationStore.getClass();

                List notifications;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    String str = ContextUtilsKt.readFile(context, notificationStore.fileName("notifications.json"));
                    notifications = (List)format.b(dh.i_2.P(format.b, oh.a0_2.d(List.class, vh.k_2.c.a(oh.a0_2.c(Notification.class)))), str);
                } catch (Throwable throwable) {
                    dh.i_2.q(throwable);
                    notifications = notificationStore.loadNotifications(context);
                }

                dispatch.invoke(new Action.LoadNotificationsAction(notifications));
                NoticeStore noticeStore = state.stores.noticeStore;
                noticeStore.getClass();

                List notices;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    String str = ContextUtilsKt.readFile(context, noticeStore.fileName("notices.json"));
                    notices = (List)format.b(dh.i_2.P(format.b, oh.a0_2.d(List.class, vh.k_2.c.a(oh.a0_2.c(Notice.class)))), str);
                } catch (Throwable throwable) {
                    dh.i_2.q(throwable);
                    notices = noticeStore.loadNotices(context);
                }

                dispatch.invoke(new Action.LoadNoticesAction(notices));
                AlvatoStore alvatoStore = state.stores.alvatoStore;
                alvatoStore.getClass();

                List alvato;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    String str = ContextUtilsKt.readFile(context, alvatoStore.prefixedName("alvato.json"));
                    alvato = (List)format.b(dh.i_2.P(format.b, oh.a0_2.d(List.class, vh.k_2.c.a(oh.a0_2.c(Congestion.class)))), str);
                } catch (Throwable throwable) {
                    dh.i_2.q(throwable);
                    alvato = alvatoStore.loadAlvato(context);
                }

                dispatch.invoke(new Action.LoadAlvatoAction(alvato));
                QuestionnaireStore questionnaireStore = state.stores.questionnaireStore;
                questionnaireStore.getClass();

                List questionnaires;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    String str = ContextUtilsKt.readFile(context, questionnaireStore.fileName("questionnaires.json"));
                    questionnaires = (List)format.b(dh.i_2.P(format.b, oh.a0_2.d(List.class, vh.k_2.c.a(oh.a0_2.c(Questionnaire.class)))), str);
                } catch (Throwable throwable) {
                    dh.i_2.q(throwable);
                    questionnaires = questionnaireStore.loadQuestionnaires(context);
                }

                dispatch.invoke(new Action.LoadQuestionnairesAction(questionnaires));
                MerchesStore merchesStore = state.stores.merchesStore;
                merchesStore.getClass();

                Object merchResult;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    // Items and banners fall back together. A failure in the banners file also
                    // discards the parsed items.
                    String str = ContextUtilsKt.readFile(context, merchesStore.prefixedName("merches.json"));
                    ni.d_2 module = format.b;
                    Class<List> listClass = List.class;
                    vh.k_2.a_2 projection = vh.k_2.c;
                    List merchItems = (List)format.b(dh.i_2.P(module, oh.a0_2.d(listClass, projection.a(oh.a0_2.c(MerchItem.class)))), str);
                    String bannersStr = ContextUtilsKt.readFile(context, merchesStore.prefixedName("merch_banners.json"));
                    List banners = (List)format.b(dh.i_2.P(format.b, oh.a0_2.d(List.class, projection.a(oh.a0_2.c(Banner.class)))), bannersStr);
                    merchResult = new dh.g_2<>(merchItems, banners);
                } catch (Throwable throwable) {
                    // Unlike the other stores, the caught error becomes the result, and the check
                    // below turns it into the fallback.
                    merchResult = dh.i_2.q(throwable);
                }

                // A failed result counts as missing and falls back to the store's own data.
                if (merchResult instanceof dh.h_2.a_2) {
                    merchResult = null;
                }

                // A null result also reaches the fallback, so loadMerches supplies the pair
                // whenever the files did not.
                dh.g_2 merchPair = (dh.g_2)merchResult;
                if (merchPair == null) {
                    merchPair = merchesStore.loadMerches(context);
                }

                List merchItemList = (List)merchPair.c;
                List bannerList = (List)merchPair.d;
                dispatch.invoke(new Action.LoadMerchesAction(merchItemList, bannerList));
                MediaStore2 mediaStore = state.stores.mediaStore;
                mediaStore.getClass();

                List mediaList;
                try {
                    li.a_2 format = ApiModule.createClient$default(null, 1);
                    String str = ContextUtilsKt.readFile(context, mediaStore.fileName("media.json"));
                    mediaList = (List)format.b(dh.i_2.P(format.b, oh.a0_2.d(List.class, vh.k_2.c.a(oh.a0_2.c(Media.class)))), str);
                } catch (Throwable throwable) {
                    dh.i_2.q(throwable);
                    mediaList = mediaStore.loadMedia(context);
                }

                dispatch.invoke(new Action.LoadMediaAction(mediaList));
                // The timetable stream starts only after every store has been dispatched. Its
                // results go through DispatchCallback with the same dispatch and kind 9.
                LineupSectionedBy lineupSectionedBy = state.tenant.lineupSectionedBy;
                z8.a_2.r(TimetableUpdater.INSTANCE.createTimetableStream(state, lineupSectionedBy, context))
                    .o(new DispatchCallback(dispatch, 9), og.a_2.e, og.a_2.c, og.a_2.d);
                break;
        }
    }

    /**
     * Kind 1: run passes the executor and the message to B on the buffer.
     */
    public DispatchTask(a0.l0_2 virtualBuffer, Executor oneMinuteTimerRunnable, a0.l0_2.i_2 message) {
        this.kind = 1;
        this.owner = virtualBuffer;
        this.extra = oneMinuteTimerRunnable;
        this.payload = message;
    }

    /**
     * Kind 2: the middle argument is the observer to remove and may be null. The last is the one
     * attached.
     */
    public DispatchTask(b0.d0_2 stickyLiveData, b0.d0_2.a_2 consumerObserver, b0.d0_2.a_2 subscriber) {
        this.kind = 2;
        this.owner = stickyLiveData;
        this.extra = consumerObserver;
        this.payload = subscriber;
    }

    public DispatchTask(com.google.android.exoplayer2.audio.b_2.a_2 handler, com.google.android.exoplayer2.m_2 templateId, n5.g_2 domain) {
        this.kind = 4;
        this.owner = handler;
        this.extra = templateId;
        this.payload = domain;
    }

    public DispatchTask(com.google.android.exoplayer2.drm.c_2.a_2 manager, com.google.android.exoplayer2.drm.c_2 consumerMediaPeriodCount, Exception context) {
        this.kind = 5;
        this.owner = manager;
        this.extra = consumerMediaPeriodCount;
        this.payload = context;
    }

    /**
     * Kind 3: the list seeds the media period queue, and the id is stored only when that list is
     * not empty.
     */
    public DispatchTask(com.google.android.exoplayer2.r_2 analyticsCollector, com.google.common.collect.m_2.a_2 listeners,
            com.google.android.exoplayer2.source.h_2.a_2 pair) {
        this.kind = 3;
        this.owner = analyticsCollector;
        this.extra = listeners;
        this.payload = pair;
    }

    public DispatchTask(com.google.android.exoplayer2.source.i_2.a_2 handler, com.google.android.exoplayer2.source.i_2 manager, l6.f_2 eventTime) {
        this.kind = 6;
        this.owner = handler;
        this.extra = manager;
        this.payload = eventTime;
    }

    public DispatchTask(g7.n_2.a_2 handler, com.google.android.exoplayer2.m_2 parameters, n5.g_2 device) {
        this.kind = 7;
        this.owner = handler;
        this.extra = parameters;
        this.payload = device;
    }

    /**
     * Kind 8: the first triple sizes the title view and the second the subtitle view.
     */
    public DispatchTask(SpotAdapter.SpotViewHolder titleView, dh.l_2 subtitleView, dh.l_2 root) {
        this.kind = 8;
        this.owner = titleView;
        this.extra = subtitleView;
        this.payload = root;
    }

    /**
     * Kind 9: the first function receives the activation event, and the last receives any
     * follow-up OpenUrlAction.
     */
    public DispatchTask(nh.l_2 context, Action subtitleView, nh.l_2 root) {
        this.kind = 9;
        this.owner = context;
        this.extra = subtitleView;
        this.payload = root;
    }

    /**
     * Kind 10 has no case of its own and runs the default branch that loads every store.
     */
    public DispatchTask(nh.l_2 dispatch, AppState state, Context context) {
        this.kind = 10;
        this.owner = dispatch;
        this.extra = state;
        this.payload = context;
    }

    /**
     * Kind 0: registers listener on the controller's registry, called through executor.
     */
    public DispatchTask(CameraController controller, Executor executor, b0.d_2 listener) {
        this.kind = 0;
        this.owner = controller;
        this.extra = executor;
        this.payload = listener;
    }
}
