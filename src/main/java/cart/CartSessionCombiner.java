/*
 * Joins a UserAddress and a Cart from two RxJava sources into a Pair with the address first, the
 * order that CartResultConsumer kind 6 unpacks; the shared instance holds no state.
 */
package cart;

import com.solbevia.zenvator.model.Cart;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import app.lineup.UserAddress;

import io.reactivex.functions.BiFunction;

public final class CartSessionCombiner implements BiFunction {
    public static final CartSessionCombiner INSTANCE = new CartSessionCombiner();

    @Override
    public final Object apply(Object p1, Object p2) {
        UserAddress address = (UserAddress) p1;
        Cart cart = (Cart) p2;
        CartFragment.Companion companion = CartFragment.Companion;
        Intrinsics.checkNotNullParameter(address, "c");
        // Either argument being null throws here, so no Pair with a null side is built.
        Intrinsics.checkNotNullParameter(cart, "a");
        return new Pair<>(address, cart);
    }
}
