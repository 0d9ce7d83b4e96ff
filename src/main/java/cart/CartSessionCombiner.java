package cart;

import com.solbevia.zenvator.model.Cart;

import dd.Intrinsics;

import dh.Pair2;

import app.lineup.UserAddress;

import app.functional.BiFunction;

/**
 * Pairs the user address with the cart, address first, because kind 6 of CartResultConsumer reads
 * first as the address and second as the cart.
 */
public final class CartSessionCombiner implements BiFunction {
    public static final CartSessionCombiner INSTANCE = new CartSessionCombiner();

    @Override
    public final Object combine(Object p1, Object p2) {
        UserAddress address = (UserAddress) p1;
        Cart cart = (Cart) p2;
        CartFragment.Companion companion = CartFragment.Companion;
        Intrinsics.checkNotNullParameter(address, "c");
        Intrinsics.checkNotNullParameter(cart, "a");
        return new Pair2<>(address, cart);
    }
}
