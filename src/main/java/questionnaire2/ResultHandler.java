/*
 * Bundles seven callbacks into one class, chosen by the kind code passed to the constructor and
 * exposed as shared constants. As a consumer it logs errors or dispatches sign-in and
 * connection-failure actions to the global store. As a function it maps an API resource to a
 * reservation order or wraps a value in a bitmap descriptor source. Codes 0, 1, 3 and 5 have their
 * own branch in accept and code 2 in apply. Any code without a branch in a method, including 4 and
 * 6, goes to that method's default branch.
 */
package questionnaire2;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.model.ReservationOrder;
import com.solbevia.zenvator.model.User;
import com.solbevia.zenvator.service.QuestionnaireSubmitter;

import app.reservation.ReservationBatchFragment;
import app.sideeffects.AppHolder;
import app.store2.Action;

import app.functional.Consumer;
import app.functional.Function;

import store.Store;

import runtime.Intrinsics;

import app.logging.Logger;

import sources.BitmapDescriptorSource;

import java.util.Objects;

public final class ResultHandler implements Consumer, Function {
  public static final ResultHandler ERROR_LOG = new ResultHandler(0);
  public static final ResultHandler INIT_ERROR = new ResultHandler(1);
  public static final ResultHandler ORDER_MAPPER = new ResultHandler(2);
  public static final ResultHandler BITMAP_ERROR = new ResultHandler(3);
  public static final ResultHandler ERROR_EVENT = new ResultHandler(4);
  public static final ResultHandler USER_EVENT = new ResultHandler(5);
  public static final ResultHandler PASSTHROUGH = new ResultHandler(6);

  // Selects which of the handlers below this instance performs.
  public final int kind;

  @Override
  public void accept(Object item) {
    switch (kind) {
      // String.valueOf makes a null item log as the text null instead of failing.
      case 0 -> {
        HelpListItem.HeaderItem companion = HelpListItem.Companion;
        Logger.logError(String.valueOf(item));
      }
      case 1 -> Logger.logError(Intrinsics.stringPlus("Failed to initialize ", item));
      // Logs only the throwable's message, not its stack trace; a non-throwable item fails the
      // cast.
      case 3 -> {
        Throwable it = (Throwable) item;
        QuestionnaireSubmitter submitter = QuestionnaireSubmitter.INSTANCE;
        Logger.log(Intrinsics.stringPlus("Failed to save remote bitmap ", it.getMessage()));
      }
      case 5 -> {
        APIResource it = (APIResource) item;
        Store store = AppHolder.store;
        // With no store installed, the signed-in event is dropped.
        if (store != null) {
          Intrinsics.checkNotNullExpressionValue(it, "it");
          store.dispatch(new Action.SignedInAction(new User(it)));
        }
      }
      // Reached by ERROR_EVENT and by any code not listed, so the item must be a Throwable; the
      // action is dispatched only when a store exists.
      default -> {
        Throwable it = (Throwable) item;
        Store store = AppHolder.store;
        if (store != null) {
          Intrinsics.checkNotNullExpressionValue(it, "it");
          store.dispatch(new Action.FailToConnectTwitterTokenAction(it));
        }
      }
    }
  }

  @Override
  public Object apply(Object item) {
    switch (kind) {
      // Used by ORDER_MAPPER to turn each API resource into a ReservationOrder through its
      // companion factory.
      case 2 -> {
        APIResource it = (APIResource) item;
        ReservationBatchFragment.ReservationBatchCompanion companion = ReservationBatchFragment.Companion;
        Intrinsics.checkNotNullParameter(it, "it");
        return ReservationOrder.Companion.fromResource(it);
      }
      // PASSTHROUGH and every other code wrap the item unchanged; a null item throws
      // NullPointerException with the message item is null.
      default -> {
        Objects.requireNonNull(item, "item is null");
        return new BitmapDescriptorSource<>(item);
      }
    }
  }

  /**
   * Despite its name, the argument becomes kind.
   */
  public ResultHandler(int ignored) {
    this.kind = ignored;
  }
}
