/*
 * Drives order submission for a ReservationBatchFragment in two stages. Kind 0 receives the user's
 * answer to a confirmation. On a yes, with a batch, ticket, party detail and order API all
 * available, it shows a progress message, turns every filled slot into an order parameter and
 * posts the batch. It subscribes a kind 1 instance of this class for success and OrderErrorHandler
 * for failure. Kind 1 parses the created orders, closes the current dialog, replaces the parent
 * space fragment's children with the completion screen and dispatches the new orders to the store.
 */
package app.reservation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solbevia.zenvator.api.CreateReservationOrderBatchParams;
import com.solbevia.zenvator.api.ReservationOrderParam;
import com.solbevia.zenvator.model.Area;
import com.solbevia.zenvator.model.FestivalDate;
import com.solbevia.zenvator.model.OrderCategory;
import com.solbevia.zenvator.model.Party;
import com.solbevia.zenvator.model.Reservation;
import com.solbevia.zenvator.model.ReservationOrderable;
import com.solbevia.zenvator.model.Ticket;

import app.analytics.DialogHost;
import app.api.ApiClient;
import app.api.ReservationOrderApi;
import kotlin.collections.CollectionsKt;
import androidx.appcompat.app.AlertDialog;
import io.reactivex.functions.Consumer;
import app.context.util.ContextUtilsKt;
import app.lineup.OrderErrorHandler;
import app.lineup.PartyDetail;
import app.lineup.ReservationDetail;
import app.lineup.ReservationOrderBatch;
import app.lineup.TicketSelection;
import app.helpers.ZenvatorHelpersKt;
import app.rx.SchedulersKt;
import io.reactivex.Single;
import com.solbevia.zenvator.api.APIResource;
import app.context.util.AppStore;
import app.store2.Action;
import app.store2.AppState;
import app.store2.ReservationAction;
import com.solbevia.zenvator.model.ReservationOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// kind 0: order confirmation answered, other: order batch created
public final class ReservationOrderHandler implements Consumer {
   /**
    * Selects the branch in accept. Only 0 has its own case; any other value handles a created
    * batch.
    */
   public final int kind;
   public final ReservationBatchFragment owner;

   @Override
   public final void accept(Object obj) {
      int kind = this.kind;
      // The sum is declared for the whole method but only kind 0 uses it, to total the party's
      // head count.
      int sum = 0;
      switch (kind) {
         case 0:
            {
               ReservationBatchFragment fragment = owner;
               Boolean confirmed = (Boolean) obj;
               // A false answer, or a missing batch, ticket, party detail or API further down,
               // ends the method silently with no feedback.
               if (confirmed) {
                  Context context = fragment.requireContext();
                  ReservationOrderBatch batch = fragment.reservationState;
                  if (batch != null) {
                     int reservationId = batch.getDetail().getReservation().getId();
                     Ticket ticket = fragment.ticket;
                     if (ticket != null) {
                        PartyDetail partyDetail = fragment.partyDetail;
                        Integer personCount;
                        if (partyDetail == null) {
                           personCount = null;
                        } else {
                           // The head count is the sum of each ticket type's number of people. For
                           // example, three tickets for 1, 1 and 2 people give 4, and every order
                           // parameter in the batch carries that count.
                           Iterable tickets = partyDetail.getTickets();
                           ArrayList counts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tickets, 10));
                           for (Ticket member : (Iterable<Ticket>) tickets) {
                              counts.add(Integer.valueOf(member.getType().getNumberOfPeople()));
                           }
                           for (Number number : (ArrayList<Number>) counts) {
                              sum += number.intValue();
                           }
                           personCount = sum;
                        }
                        if (personCount != null) {
                           int count = personCount;
                           AppStore store = ZenvatorHelpersKt.getNavigator(fragment);
                           ReservationOrderApi api;
                           AppState state;
                           ApiClient apiClient;
                           // The store, state and API client may each be absent, and any gap
                           // leaves api null so nothing is sent.
                           if (store != null && (state = (AppState) store.getState()) != null && (apiClient = state.getApi()) != null) {
                              api = apiClient.getReservationOrderApi();
                           } else {
                              api = null;
                           }
                           if (api != null) {
                              // The progress message is shown before the request starts, with an
                              // empty body.
                              DialogHost.DialogHelpers.INSTANCE.showMessage(fragment, context, ContextUtilsKt.stringByName(context, "progress_title"), "");
                              TicketSelection selection = new TicketSelection.TicketCustomer(ticket);
                              PartyDetail currentParty = fragment.partyDetail;
                              Party party;
                              if (currentParty == null) {
                                 party = null;
                              } else {
                                 party = currentParty.getParty();
                              }
                              ArrayList<ReservationOrderParam> orderParams = new ArrayList<>();
                              // Slot lists can hold null placeholders, so only filled entries
                              // become parameters, each tagged with its category's rank. For
                              // example, PRIMARY [A, null] and SECONDARY [B] give two parameters:
                              // A at PRIMARY's rank and B at SECONDARY's. Parameter order follows
                              // the map's iteration order, not rank.
                              for (Map.Entry<OrderCategory, ArrayList<ReservationOrderable>> entry : batch.getOrderables().entrySet()) {
                                 OrderCategory priority = entry.getKey();
                                 Iterable slots = entry.getValue();
                                 ArrayList filled = new ArrayList<>();
                                 for (ReservationOrderable orderable : (Iterable<ReservationOrderable>) slots) {
                                    if (orderable != null) {
                                       filled.add(orderable);
                                    }
                                 }
                                 for (ReservationOrderable orderable : (ArrayList<ReservationOrderable>) filled) {
                                    orderParams.add(new ReservationOrderParam(orderable.getId(), count, priority.getRank()));
                                 }
                              }
                              FestivalDate festivalDate;
                              Area area;
                              CreateReservationOrderBatchParams batchParams;
                              // The party, festival date and area ids are each sent as null when
                              // that object is missing. The ticket id comes from the fragment's
                              // ticket.
                              batchParams = new CreateReservationOrderBatchParams(selection.getTicketId(),
                                      party == null ? null : Integer.valueOf(party.getId()),
                                      (festivalDate = batch.getFestivalDate()) == null ? null : Integer.valueOf(festivalDate.getId()),
                                      (area = batch.getArea()) == null ? null : Integer.valueOf(area.getId()), orderParams);
                              Single stream = SchedulersKt.applySchedulers(api.createReservationOrders(reservationId, batchParams));
                              // The subscription is stored in the fragment's applyDisposable,
                              // replacing any earlier reference held there.
                              fragment.applyDisposable = stream
                                      .subscribe(new ReservationOrderHandler(fragment, 1), new OrderErrorHandler(fragment, context));
                           }
                        }
                     }
                  }
               }
               return;
            }
         default:
            {
               ReservationBatchFragment fragment = owner;
               // The parsed orders are dispatched to the store at the end even when no parent
               // space fragment is found.
               List orders = ReservationOrder.Companion.fromResource((APIResource) obj);
               // Closes the fragment's current dialog, if there is one, before switching screens.
               AlertDialog dialog = fragment.getCurrentDialog();
               if (dialog != null) {
                  dialog.dismiss();
               }
               Fragment parentFragment = fragment.getParentFragment();
               ReservationSpaceFragment spaceFragment;
               if (parentFragment instanceof ReservationSpaceFragment) {
                  spaceFragment = (ReservationSpaceFragment) parentFragment;
               } else {
                  spaceFragment = null;
               }
               if (spaceFragment != null) {
                  Fragment completeFragment = new ReservationOrderCompleteFragment();
                  ReservationDetail detail = spaceFragment.getReservationState();
                  Reservation reservation = detail == null ? null : detail.getReservation();
                  Bundle bundle = new Bundle();
                  // The reservation is null here when the parent has no reservation state.
                  bundle.putParcelable("reservation", reservation);
                  completeFragment.setArguments(bundle);
                  FragmentManager childFragmentManager = spaceFragment.getChildFragmentManager();
                  // Popping with a null name and the inclusive flag clears every entry from the
                  // parent's child back stack before the completion screen is shown.
                  childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                  spaceFragment.showChildFragment(completeFragment, "order_complete");
               }
               AppStore store = ZenvatorHelpersKt.getNavigator(fragment);
               if (store != null) {
                  // The dispatch happens after the screen switch, and is skipped when no store is
                  // reachable.
                  store.dispatch(new Action.Reservation(new ReservationAction.CreateReservationOrders(orders)));
               }
               return;
            }
      }
   }

   public ReservationOrderHandler(ReservationBatchFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
