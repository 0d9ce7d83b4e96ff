/*
 * Lets a CartFragment use one RxJava Consumer class for several subscriptions, with the integer
 * kind picking what accept does. Kinds 1, 3, 5 and 7 take a Throwable and show an error dialog;
 * kinds 0 and 4 wrap an APIResource as a GarviDor; kinds 2 and 6 store a new Cart and refresh the
 * views, 6 also taking a UserAddress from a Pair; any other kind takes a Stripe client and starts
 * a payment session. Every branch reads and writes the owner fragment's fields directly, and
 * several call requireContext, so they need the fragment attached.
 */
package cart;

import android.content.Context;

import java.util.Objects;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.DialogHost;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.model.Cart;
import com.solbevia.zenvator.model.GarviDor;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionConfig;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;

import app.redux.Store;

import kotlin.Pair;

import kotlin.collections.EmptySet;

import androidx.appcompat.app.AlertDialog;

import app.lineup.UserAddress;

import io.reactivex.functions.Consumer;

import app.helpers.ZenvatorHelpersKt;

import app.context.util.ContextUtilsKt;

import io.reactivex.internal.functions.Functions;

import app.callback.CallbackDispatcher;

import app.store2.Action;

public final class CartResultConsumer implements Consumer {
    /**
     * Values 0 to 7 have their own cases; every other value falls into the Stripe branch.
     */
    public final int kind;
    /**
     * The fragment whose fields each branch reads and mutates.
     */
    public final CartFragment owner;

    // The kind chosen at construction selects which callback this instance runs
    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    CartFragment fragment = owner;
                    APIResource resource = (APIResource) obj;
                    CartFragment.Companion companion = CartFragment.Companion;
                    // The null checks throw on a null owner or a null stream value before any side
                    // effect runs.
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // When no navigator store is found the order update is dropped without any
                    // message.
                    Store store = ZenvatorHelpersKt.getNavigator(fragment);
                    if (store != null) {
                        Intrinsics.checkNotNullExpressionValue(resource, "it");
                        GarviDor order = new GarviDor(resource);
                        // The order is published to the store as an update action instead of being
                        // applied to the fragment here.
                        store.dispatch(new Action.GarviDorUpdatedAction(order));
                    }
                    return;
                }
            case 1:
                {
                    CartFragment fragment = owner;
                    Throwable e = (Throwable) obj;
                    CartFragment.Companion companion = CartFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // requireContext throws when the fragment is not attached, so an error that
                    // arrives after detaching raises instead of showing a dialog.
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    Intrinsics.checkNotNullExpressionValue(e, "it");
                    DialogHost.DialogHelpers.INSTANCE.showError(fragment, context, null, e);
                    return;
                }
            case 2:
                {
                    CartFragment fragment = owner;
                    Cart cart = (Cart) obj;
                    CartFragment.Companion companion = CartFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // A pending dialog, if one is set, is dismissed before the new cart is shown.
                    AlertDialog alertDialog = fragment.alertDialog;
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    // The cart is stored before updateViews is called, so the refresh runs with
                    // the new cart in place.
                    fragment.cart = cart;
                    fragment.updateViews();
                    return;
                }
            case 3:
                {
                    CartFragment fragment = owner;
                    Throwable e = (Throwable) obj;
                    CartFragment.Companion companion = CartFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Unlike the other error kinds, this one first stops the pull-to-refresh
                    // spinner; an unset swipeRefreshLayout throws instead of being skipped.
                    SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                    if (swipeRefreshLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                        // The call above always throws, so this line only closes the path.
                        throw null;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    Intrinsics.checkNotNullExpressionValue(e, "it");
                    DialogHost.DialogHelpers.INSTANCE.showError(fragment, context, null, e);
                    return;
                }
            case 4:
                {
                    CartFragment fragment = owner;
                    APIResource resource = (APIResource) obj;
                    CartFragment.Companion companion = CartFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    AlertDialog alertDialog = fragment.alertDialog;
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    // This order is what the confirm subscription hands to CallbackDispatcher.
                    GarviDor order = new GarviDor(resource);
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // The labels are looked up by name and fall back to the literal "Ok" and
                    // "Cancel" when the lookup gives null; the subscription is kept in
                    // purchaseDisposable, and errors from the prompt get RxJava's missing-handler
                    // default.
                    fragment.purchaseDisposable = fragment.showConfirmDialog(context, null,
                            ZenvatorHelpersKt.getStringValue(fragment, "cart_order_pay_confirm_message"), Objects.requireNonNullElse(ContextUtilsKt.stringByName(context, "ok_button"), "Ok"),
                            Objects.requireNonNullElse(ContextUtilsKt.stringByName(context, "cancel_button"), "Cancel"), true).subscribe(new CallbackDispatcher(fragment, order),
                            Functions.ON_ERROR_MISSING);
                    return;
                }
            case 5:
                {
                    CartFragment fragment = owner;
                    Throwable e = (Throwable) obj;
                    CartFragment.Companion companion = CartFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    Intrinsics.checkNotNullExpressionValue(e, "it");
                    DialogHost.DialogHelpers.INSTANCE.showError(fragment, context, null, e);
                    return;
                }
            case 6:
                {
                    CartFragment fragment = owner;
                    Pair pair = (Pair) obj;
                    CartFragment.Companion companion = CartFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The Pair carries the address first and the cart second, and both are
                    // replaced before a single refresh.
                    fragment.userAddress = (UserAddress) pair.getFirst();
                    fragment.cart = (Cart) pair.getSecond();
                    fragment.updateViews();
                    return;
                }
            case 7:
                {
                    CartFragment fragment = owner;
                    Throwable e = (Throwable) obj;
                    CartFragment.Companion companion = CartFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    Intrinsics.checkNotNullExpressionValue(e, "it");
                    DialogHost.DialogHelpers.INSTANCE.showError(fragment, context, null, e);
                    return;
                }
            default:
                {
                    CartFragment fragment = owner;
                    // This branch serves every kind outside 0 to 7, so a kind meant for another
                    // stream would fail on this cast.
                    Stripe stripe = (Stripe) obj;
                    CartFragment.Companion companion = CartFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The client is stored first; the session is then built with card-only
                    // payments, no shipping info, shipping methods or shipping countries, no
                    // Google Pay and deletable saved methods, assigned to the fragment and
                    // initialised on it in one expression.
                    fragment.stripe = stripe;
                    (fragment.paymentSession = new PaymentSession(fragment,
                            new PaymentSessionConfig.Builder().setShippingInfoRequired(false)
                            .setShippingMethodsRequired(false)
                            .setPaymentMethodTypes(ContextUtilsKt.listOf(PaymentMethod.Type.Card))
                            .setCanDeletePaymentMethods(true).setAllowedShippingCountryCodes(EmptySet.INSTANCE)
                            .setShouldShowGooglePay(false).build())).init(fragment);
                    return;
                }
        }
    }

    /**
     * Each subscription gets its own instance; a kind that does not match the stream's value type
     * fails with ClassCastException inside accept.
     */
    public CartResultConsumer(CartFragment cartFragment, int kind) {
        this.kind = kind;
        this.owner = cartFragment;
    }
}
