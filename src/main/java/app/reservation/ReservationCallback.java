/*
 * Reacts to reservation and map-overlay results for a ReservationSpaceFragment. For a loaded
 * reservation, it builds a ReservationDetail with its orderable items and stores it in the
 * fragment. Then, if the order batch child fragment is attached, it rebuilds that child's
 * per-priority slot map from the store's existing orders for this reservation and redraws the
 * child. For overlay results, it records the options on the fragment, and in kind 1 it also adds a
 * ground overlay when the map exists. Every branch re-fits the camera to the area.
 */
package app.reservation;

import androidx.fragment.app.Fragment;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.ReservationData;
import com.solbevia.zenvator.api.ReservationIncludedData;
import com.solbevia.zenvator.api.ReservationOrderableData;
import com.solbevia.zenvator.model.Area;
import com.solbevia.zenvator.model.SaveMode;
import com.solbevia.zenvator.model.OrderCategory;
import com.solbevia.zenvator.model.Reservation;
import com.solbevia.zenvator.model.ReservationOrder;
import com.solbevia.zenvator.model.ReservationOrderable;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Consumer;
import com.google.android.gms.maps.GoogleMap;
import app.lineup.NullCheckFilter;
import app.lineup.ReservationDetail;
import app.lineup.ReservationOrderBatch;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import app.helpers.ZenvatorHelpersKt;
import extensions.IndexOfFirstOrNullKt;
import app.context.util.AppStore;
import app.store2.AppState;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

// kind 0: reservation loaded, 1: ground overlay options, other: the fragment's second overlay options
public final class ReservationCallback implements Consumer {
   public final int kind;
   public final ReservationSpaceFragment owner;

   @Override
   public final void accept(Object obj) {
      int kind = this.kind;
      switch (kind) {
         case 0:
            {
               ReservationSpaceFragment fragment = owner;
               APIResource resource = (APIResource) obj;
               // The resource's data must be ReservationData. Included may be null and is then
               // treated as an empty list.
               ReservationData data = (ReservationData) resource.getData();
               List included = (List) resource.getIncluded();
               Reservation reservation = Reservation.Companion.create(data, included == null ? CollectionsKt.emptyList() : included);
               ReservationDetail detail;
               // When Reservation creation yields null, the fragment's reservation state is set to
               // null, but the camera and toolbar steps below still run.
               if (reservation == null) {
                  detail = null;
               } else {
                  Iterable includedData = (List) resource.getIncluded();
                  List orderables;
                  if (includedData == null) {
                     orderables = null;
                  } else {
                     ArrayList collected = new ArrayList<>();
                     orderables = collected;
                     // Only ReservationOrderableData entries become orderables. Each one is
                     // created with a fresh list holding all included items followed by the main
                     // data object, and that list is rebuilt for every match.
                     for (ReservationIncludedData item : (Iterable<ReservationIncludedData>) includedData) {
                        ReservationOrderable orderable;
                        if (item instanceof ReservationOrderableData) {
                           ArrayList related = new ArrayList<>((Collection) resource.getIncluded());
                           related.add(resource.getData());
                           orderable = ReservationOrderable.Companion.create((ReservationOrderableData) item, related);
                        } else {
                           orderable = null;
                        }
                        if (orderable != null) {
                           collected.add(orderable);
                        }
                     }
                  }
                  // A reservation without included items gets an empty orderable list, never null.
                  List detailOrderables = orderables == null ? CollectionsKt.emptyList() : orderables;
                  detail = new ReservationDetail(reservation, detailOrderables);
               }
               fragment.setReservationState(detail);
               fragment.fitCameraToArea();
               // The tag must match the one used when the batch fragment was added. If the child
               // is absent or of another type, slot rebuilding is skipped.
               Fragment child = fragment.getChildFragmentManager().findFragmentByTag("reservation_space_order_batch");
               ReservationBatchFragment batchFragment;
               if (child instanceof ReservationBatchFragment) {
                  batchFragment = (ReservationBatchFragment) child;
               } else {
                  batchFragment = null;
               }
               ReservationDetail currentDetail = fragment.getReservationState();
               if (currentDetail != null && batchFragment != null) {
                  AppStore store = ZenvatorHelpersKt.getNavigator(batchFragment);
                  List matching;
                  AppState state;
                  Iterable orders;
                  // A missing store, state or order list leaves matching null. That becomes an
                  // empty list, so the batch still gets its five single-slot lists.
                  if (store != null && (state = (AppState) store.getState()) != null && (orders = state.getReservationOrders()) != null) {
                     ArrayList filtered = new ArrayList<>();
                     matching = filtered;
                     for (Object item : orders) {
                        ReservationOrderable orderable = ((ReservationOrder) item).getOrderable();
                        Reservation orderReservation;
                        // An order is kept only when its orderable's reservation id equals the
                        // loaded reservation's id. Orders with no orderable or no reservation are
                        // dropped.
                        if (orderable != null && (orderReservation = orderable.getReservation()) != null && orderReservation.getId() == currentDetail.getReservation().getId()) {
                           filtered.add(item);
                        }
                     }
                  } else {
                     matching = null;
                  }
                  List currentOrders = matching == null ? CollectionsKt.emptyList() : matching;
                  // The batch is always rebuilt in CREATE mode, even when existing orders fill its
                  // slots.
                  SaveMode mode = SaveMode.CREATE;
                  Area area = currentDetail.getReservation().getArea();
                  // one slot list per priority, each starting with a single empty slot
                  Pair[] slots = new Pair[5];
                  ArrayList primarySlots = CollectionsKt.arrayListOf(new ReservationOrderable[]{null});
                  slots[0] = new Pair<>(OrderCategory.PRIMARY, primarySlots);
                  ArrayList secondarySlots = CollectionsKt.arrayListOf(new ReservationOrderable[]{null});
                  slots[1] = new Pair<>(OrderCategory.SECONDARY, secondarySlots);
                  ArrayList tertiarySlots = CollectionsKt.arrayListOf(new ReservationOrderable[]{null});
                  slots[2] = new Pair<>(OrderCategory.TERTIARY, tertiarySlots);
                  ArrayList quaternarySlots = CollectionsKt.arrayListOf(new ReservationOrderable[]{null});
                  slots[3] = new Pair<>(OrderCategory.QUATERNARY, quaternarySlots);
                  ArrayList quinarySlots = CollectionsKt.arrayListOf(new ReservationOrderable[]{null});
                  slots[4] = new Pair<>(OrderCategory.QUINARY, quinarySlots);
                  // The map is keyed by OrderCategory, so an order's priority finds a list only if
                  // it is one of these five categories; otherwise the order is skipped.
                  HashMap map = MapsKt.hashMapOf(slots);
                  for (ReservationOrder order : (List<ReservationOrder>) currentOrders) {
                     // Status is compared by ordinal position, so reordering the status enum
                     // changes which orders are slotted.
                     int ordinal = order.getStatus().ordinal();
                     // only orders with one of these statuses are placed into a slot
                     if (ordinal != 1 && ordinal != 2 && ordinal != 4 && ordinal != 6) {
                        continue;
                     }
                     ReservationOrderable orderable = order.getOrderable();
                     ArrayList slotList = (ArrayList) map.get(order.getPriority());
                     if (slotList == null) {
                        continue;
                     }
                     // indexOfFirstOrNull returns null when no slot passes NullCheckFilter, and
                     // the orderable is then appended. Otherwise the orderable overwrites that
                     // slot in place, so a list grows only after its matching slots are used up.
                     Integer emptyIndex = IndexOfFirstOrNullKt.indexOfFirstOrNull(slotList, NullCheckFilter.INSTANCE);
                     if (emptyIndex != null) {
                        slotList.set(emptyIndex, orderable);
                        continue;
                     }
                     slotList.add(orderable);
                  }
                  // The festival date is passed as null. The batch fragment then redraws from this
                  // new state.
                  batchFragment.reservationState = new ReservationOrderBatch(mode, currentDetail, null, area, map);
                  batchFragment.updateUi();
               }
               // The toolbar is refreshed whether or not a batch was rebuilt.
               fragment.refreshToolbar();
               return;
            }
         case 1:
            {
               ReservationSpaceFragment fragment = owner;
               GroundOverlayOptions options = (GroundOverlayOptions) obj;
               // The options are kept on the fragment even when the map is not ready, and the
               // overlay handle is then set to null.
               fragment.setPendingSnapshot(options);
               GoogleMap map = fragment.getGoogleMap();
               fragment.setSnapshotHandle(map != null ? map.addGroundOverlay(options) : null);
               fragment.fitCameraToArea();
               return;
            }
         default:
            {
               ReservationSpaceFragment fragment = owner;
               GroundOverlayOptions options = (GroundOverlayOptions) obj;
               // Unlike kind 1, this branch only stores the options and never adds them to the
               // map.
               fragment.setMapSnapshot(options);
               fragment.fitCameraToArea();
               return;
            }
      }
   }

   public ReservationCallback(ReservationSpaceFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
