package app.reservation;

import androidx.fragment.app.Fragment;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.ReservationData;
import com.solbevia.zenvator.api.ReservationIncludedData;
import com.solbevia.zenvator.api.ReservationOrderableData;
import com.solbevia.zenvator.model.Area;
import com.solbevia.zenvator.model.EditMode;
import com.solbevia.zenvator.model.OrderPriority;
import com.solbevia.zenvator.model.Reservation;
import com.solbevia.zenvator.model.ReservationOrder;
import com.solbevia.zenvator.model.ReservationOrderable;

import app.collections.Maps;
import app.collections.SharedEmptyList;
import app.functional.Consumer;
import app.helpers.CommonHelpers;
import app.lineup.NullCheckFilter;
import app.lineup.ReservationDetail;
import app.lineup.ReservationOrderBatch;
import app.helpers.MapSnapshot;
import app.maps.StoreAccess;
import app.mapview.MapController;
import app.store.Store;
import app.store2.AppState;
import app.tuples.KeyValuePair;
import app.util.Extensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

// kind 0: reservation loaded, 1: ground overlay options, other: the fragment's second overlay options
public final class ReservationCallback implements Consumer {
   public final int kind;
   public final ReservationSpaceFragment owner;

   /**
    * The type of obj depends on kind: an API resource for 0, overlay options for any other kind.
    */
   @Override
   public final void accept(Object obj) {
      int kind = this.kind;
      switch (kind) {
         case 0:
            {
               ReservationSpaceFragment fragment = owner;
               APIResource resource = (APIResource) obj;
               ReservationData data = (ReservationData) resource.data;
               List included = (List) resource.included;
               // A missing included list is treated as empty.
               Reservation reservation = Reservation.Companion.from(data, included == null ? SharedEmptyList.INSTANCE : included);
               ReservationDetail detail;
               if (reservation == null) {
                  detail = null;
               } else {
                  Iterable includedData = (List) resource.included;
                  List orderables;
                  if (includedData == null) {
                     orderables = null;
                  } else {
                     ArrayList collected = new ArrayList<>();
                     orderables = collected;
                     for (ReservationIncludedData item : (Iterable<ReservationIncludedData>) includedData) {
                        ReservationOrderable orderable;
                        if (item instanceof ReservationOrderableData) {
                           // Each orderable is built from a fresh copy of all included items plus
                           // the primary data, so the reservation data is among the items it is
                           // built from.
                           ArrayList related = new ArrayList<>((Collection) resource.included);
                           related.add(resource.data);
                           orderable = ReservationOrderable.Companion.from((ReservationOrderableData) item, related);
                        } else {
                           orderable = null;
                        }
                        if (orderable != null) {
                           collected.add(orderable);
                        }
                     }
                  }
                  // With no included list the detail still gets an empty orderable list, never
                  // null.
                  List detailOrderables = orderables == null ? SharedEmptyList.INSTANCE : orderables;
                  detail = new ReservationDetail(reservation, detailOrderables);
               }
               // Detail is null when the reservation cannot be built, and render runs either way.
               fragment.reservationDetail = detail;
               fragment.render();
               // The batch form is only prefilled when it is currently shown under this tag.
               Fragment child = fragment.getChildFragmentManager().findFragmentByTag("reservation_space_order_batch");
               ReservationBatchFragment batchFragment;
               if (child instanceof ReservationBatchFragment) {
                  batchFragment = (ReservationBatchFragment) child;
               } else {
                  batchFragment = null;
               }
               ReservationDetail currentDetail = fragment.reservationDetail;
               if (currentDetail != null && batchFragment != null) {
                  Store store = StoreAccess.from(batchFragment);
                  List matching;
                  AppState state;
                  Iterable orders;
                  // Only orders whose orderable belongs to this reservation id are kept. A missing
                  // store, state or order list yields none.
                  if (store != null && (state = (AppState) store.state) != null && (orders = state.reservationOrders) != null) {
                     ArrayList filtered = new ArrayList<>();
                     matching = filtered;
                     for (Object item : orders) {
                        ReservationOrderable orderable = ((ReservationOrder) item).orderable;
                        Reservation orderReservation;
                        if (orderable != null && (orderReservation = orderable.reservation) != null && orderReservation.id == currentDetail.reservation.id) {
                           filtered.add(item);
                        }
                     }
                  } else {
                     matching = null;
                  }
                  List currentOrders = matching == null ? SharedEmptyList.INSTANCE : matching;
                  EditMode mode = EditMode.CREATE;
                  Area area = currentDetail.reservation.area;
                  // one slot list per priority, each starting with a single empty slot
                  KeyValuePair[] slots = new KeyValuePair[5];
                  ArrayList primarySlots = CommonHelpers.arrayListOf(new ReservationOrderable[]{null});
                  slots[0] = new KeyValuePair<>(OrderPriority.PRIMARY, primarySlots);
                  ArrayList secondarySlots = CommonHelpers.arrayListOf(new ReservationOrderable[]{null});
                  slots[1] = new KeyValuePair<>(OrderPriority.SECONDARY, secondarySlots);
                  ArrayList tertiarySlots = CommonHelpers.arrayListOf(new ReservationOrderable[]{null});
                  slots[2] = new KeyValuePair<>(OrderPriority.TERTIARY, tertiarySlots);
                  ArrayList quaternarySlots = CommonHelpers.arrayListOf(new ReservationOrderable[]{null});
                  slots[3] = new KeyValuePair<>(OrderPriority.QUATERNARY, quaternarySlots);
                  ArrayList quinarySlots = CommonHelpers.arrayListOf(new ReservationOrderable[]{null});
                  slots[4] = new KeyValuePair<>(OrderPriority.QUINARY, quinarySlots);
                  HashMap map = Maps.hashMapOf(slots);
                  for (ReservationOrder order : (List<ReservationOrder>) currentOrders) {
                     // The check uses ordinals, so reordering the status enum changes which orders
                     // are placed.
                     int ordinal = order.status.ordinal();
                     // only orders with one of these statuses are placed into a slot
                     if (ordinal != 1 && ordinal != 2 && ordinal != 4 && ordinal != 6) {
                        continue;
                     }
                     ReservationOrderable orderable = order.orderable;
                     // Orders whose priority has no slot list are skipped.
                     ArrayList slotList = (ArrayList) map.get(order.priority);
                     if (slotList == null) {
                        continue;
                     }
                     // The first slot matched by NullCheckFilter is reused. If none matches, the
                     // order is appended, so one priority can hold several orders.
                     Integer emptyIndex = Extensions.indexOfFirst(slotList, NullCheckFilter.INSTANCE);
                     if (emptyIndex != null) {
                        slotList.set(emptyIndex, orderable);
                        continue;
                     }
                     slotList.add(orderable);
                  }
                  // Always opens in CREATE mode with no festival date, keyed by the five
                  // priorities above.
                  batchFragment.orderBatch = new ReservationOrderBatch(mode, currentDetail, null, area, map);
                  batchFragment.render();
               }
               // The order list is re-rendered even when no batch fragment is shown.
               fragment.renderOrders();
               return;
            }
         case 1:
            {
               ReservationSpaceFragment fragment = owner;
               MapSnapshot options = (MapSnapshot) obj;
               fragment.groundOverlayOptions = options;
               MapController map = fragment.map;
               // Options are kept even without a map, in which case no overlay exists yet.
               fragment.groundOverlay = map != null ? map.addOverlay(options) : null;
               fragment.render();
               return;
            }
         default:
            {
               ReservationSpaceFragment fragment = owner;
               MapSnapshot options = (MapSnapshot) obj;
               // Only stored here; no overlay is added for these options.
               fragment.defaultOverlayOptions = options;
               fragment.render();
               return;
            }
      }
   }

   public ReservationCallback(ReservationSpaceFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
