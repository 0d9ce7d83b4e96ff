package app.action;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MapFragment;
import app.carousel.MerchDetailFragment;
/* Left out for now (see README): classes that stand nowhere in the build (their kinds stay out)
import app.helpers.StringHelpersKt;
*/
import app.mypage.MyPageFragment;
import app.news2.NoticeBoardFragment;
/* Left out for now (see README): the party screens' kinds 6 and 7 (see below)
import app.party.view.PartyDetailFragment;
import app.party.view.PartyInvitationFragment;
*/
import app.pass.ui.TimePassView;
import app.reservation.ReservationSpaceFragment;
import app.context.util.AppStore;
import app.sideeffects.NotificationScheduler;
import app.sideeffects.RemoteStore;
/* Left out for now (see README): classes that stand nowhere in the build (their kinds stay out)
import app.store.Store;
*/
import app.store2.Action;
import app.store2.ViewEvent;
import reservation.ReservationFragment;
import app.ui.zenvator.SlideUpDialogFragment;
import app.helpers.ZenvatorHelpersKt;
import com.solbevia.zenvator.model.DeepLink;
import com.solbevia.zenvator.service.UpdaterService;
import com.solbevia.zenvator.view.ActionBarButtonToggleGroup;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import questionnaire2.QuestionnaireImageCameraFragment;
import ticketdetail.TicketDetailFragment;
import ticketdetail.TicketReservationOrdersFragment;
import pelvitec.PelviTecFragment;
import mf.TicketTransferFragment;

/**
 * Runnable that performs one of several posted tasks on its target; {@link #kind}
 * selects the task and the type of the target.
 */
public final class ActionRunnable implements Runnable {

    /**
     * The runtime type of target must match kind. Each constructor sets both together, and run()
     * casts without checking, so a mismatched pair throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    @Override
    public void run() {
        // Fields are read when the task runs, not when it is posted. The default branch handles
        // kind 20, and any other value is also treated as a TimePassView.
        switch (kind) {
            case 0: {
                LineupFragment fragment = (LineupFragment) target;
                // A pending deep link is handled at most once per run, and a null link does
                // nothing.
                DeepLink deepLink = fragment.pendingSelection;
                if (deepLink != null) {
                    fragment.showUrl(deepLink);
                    // This is cleared after handling, so a link stored into pendingDeepLink during
                    // handleDeepLink is dropped as well.
                    fragment.pendingSelection = null;
                }
                return;
            }
/* Left out for now (see README): kind 1, whose TimetableFragment with a list no timetable page is

            case 1: {
                TimetableFragment fragment = (TimetableFragment) target;
                // Items are refreshed before the notify, so the adapter redraws from the new data.
                fragment.refreshItems();
                RecyclerView.Adapter<?> adapter = fragment.recyclerView.getAdapter();
                // When no adapter is attached yet, only the refresh happens.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
*/
            case 2: {
                MapFragment fragment = (MapFragment) target;
                DeepLink deepLink = fragment.pendingDeepLink;
                if (deepLink != null) {
                    fragment.handleDeepLink(deepLink);
                    fragment.pendingDeepLink = null;
                }
                return;
            }
            case 3:
                ((MerchDetailFragment) target).openCart();
                return;
            case 4:
                ((MyPageFragment) target).rebuildList();
                return;
            case 5:
                ((NoticeBoardFragment) target).rebuildItems();
                return;
/* Left out for now (see README): kinds 6 and 7: nothing constructs them (the party screens post no ActionRunnable and have no updateViews)
            case 6:
                ((PartyDetailFragment) target).updateViews();
                return;
            case 7:
                ((PartyInvitationFragment) target).updateViews();
                return;
*/
            case 8: {
                QuestionnaireImageCameraFragment fragment = (QuestionnaireImageCameraFragment) target;
                // The display id is taken from the preview view at run time.
                fragment.displayId = fragment.getPreviewView().getDisplay().getDisplayId();
                return;
            }
            case 9:
                ((Function1) target).invoke(ViewEvent.Back.INSTANCE);
                return;
            case 10: {
                ReservationFragment fragment = (ReservationFragment) target;
                DeepLink deepLink = fragment.pendingLink;
                if (deepLink != null) {
                    fragment.showUrl(deepLink);
                    fragment.pendingLink = null;
                }
                return;
            }
            case 11: {
                ReservationSpaceFragment fragment = (ReservationSpaceFragment) target;
                // When skipDescription is set, no dialog is shown at all.
                if (!fragment.getStateSaved()) {
                    SlideUpDialogFragment dialog = new SlideUpDialogFragment();
                    dialog.configure(ZenvatorHelpersKt.getStringValue(fragment, "reservation_space_description_title"),
                            ZenvatorHelpersKt.getStringValue(fragment, "reservation_space_description_message"),
                            ZenvatorHelpersKt.getStringValue(fragment, "ok_button"), null);
                    // The dialog is shown under the tag "DESCRIPTION" in the child fragment
                    // manager.
                    dialog.show(fragment.getChildFragmentManager(), "DESCRIPTION");
                }
                return;
            }
            case 12: {
                String token = (String) target;
                AppStore store = NotificationScheduler.INSTANCE.getCurrentStore();
                // With no store set, the token is dropped and not retried.
                if (store != null) {
                    store.dispatch(new Action.ReceiveFcmTokenAction(token));
                }
                return;
            }
            case 13:
                ((RemoteStore) target).refresh();
                return;
            case 14:
                ((UpdaterService) target).fetch(false);
                return;
            case 15:
                ((TicketDetailFragment) target).updateViews();
                return;
            case 16:
                ((TicketReservationOrdersFragment) target).populateOrders(CollectionsKt.emptyList(), CollectionsKt.emptyList());
                return;
            case 17:
                ((PelviTecFragment) target).refreshItems();
                return;
            case 18:
                ((TicketTransferFragment) target).populateAdapter();
                return;
            case 19:
                ((ActionBarButtonToggleGroup) target).updateSelection();
                return;
            default:
                ((TimePassView) target).updateClock();
                return;
        }
    }

    public ActionRunnable(LineupFragment target) {
        this.target = target;
        this.kind = 0;
    }

/* Left out for now (see README): the constructor of kind 1

    public ActionRunnable(TimetableFragment target) {
        this.target = target;
        this.kind = 1;
    }
*/
    public ActionRunnable(MapFragment target) {
        this.target = target;
        this.kind = 2;
    }

    public ActionRunnable(MerchDetailFragment target) {
        this.target = target;
        this.kind = 3;
    }

    public ActionRunnable(MyPageFragment target) {
        this.target = target;
        this.kind = 4;
    }

    public ActionRunnable(NoticeBoardFragment target) {
        this.target = target;
        this.kind = 5;
    }
/* Left out for now (see README): the constructors of kinds 6 and 7 (the party screens, see above)

    public ActionRunnable(PartyDetailFragment target) {
        this.target = target;
        this.kind = 6;
    }

    public ActionRunnable(PartyInvitationFragment target) {
        this.target = target;
        this.kind = 7;
    }
*/

    public ActionRunnable(QuestionnaireImageCameraFragment target) {
        this.target = target;
        this.kind = 8;
    }

    public ActionRunnable(Function1 target) {
        this.target = target;
        this.kind = 9;
    }

    public ActionRunnable(ReservationFragment target) {
        this.target = target;
        this.kind = 10;
    }

    public ActionRunnable(ReservationSpaceFragment target) {
        this.target = target;
        this.kind = 11;
    }

    /**
     * Any String target becomes kind 12, so the string is always treated as a token.
     */
    public ActionRunnable(String target) {
        this.target = target;
        this.kind = 12;
    }

    public ActionRunnable(RemoteStore target) {
        this.target = target;
        this.kind = 13;
    }

    public ActionRunnable(UpdaterService target) {
        this.target = target;
        this.kind = 14;
    }
    public ActionRunnable(TicketDetailFragment target) {
        this.target = target;
        this.kind = 15;
    }

    public ActionRunnable(TicketReservationOrdersFragment target) {
        this.target = target;
        this.kind = 16;
    }

    public ActionRunnable(PelviTecFragment target) {
        this.target = target;
        this.kind = 17;
    }

    public ActionRunnable(TicketTransferFragment target) {
        this.target = target;
        this.kind = 18;
    }

    public ActionRunnable(ActionBarButtonToggleGroup target) {
        this.target = target;
        this.kind = 19;
    }


    public ActionRunnable(TimePassView target) {
        this.target = target;
        this.kind = 20;
    }

}
