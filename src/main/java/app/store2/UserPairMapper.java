/*
 * Maps each incoming user to a Pair with the stored primary user first and the incoming user
 * second; both kinds do the same, and the result has the Pair<User, User> shape DispatchCallback
 * kinds 1 and 8 read.
 */
package app.store2;

import com.solbevia.zenvator.model.User;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class UserPairMapper implements Function<User, Pair<User, User>> {
    public final int kind;
    /**
     * Captured once at construction, so every mapped pair shares this same first element.
     */
    public final User primaryUser;

    public UserPairMapper(User user, int i) {
        this.kind = i;
        switch (i) {
            case 0: {
                this.primaryUser = user;
                break;
            }
            default: {
                this.primaryUser = user;
                break;
            }
        }
    }

    @Override
    public final Pair<User, User> apply(User obj) {
        switch (this.kind) {
            case 0:
                User user = this.primaryUser;
                User user2 = (User) obj;
                Intrinsics.checkNotNullParameter(user, "$primaryUser");
                Intrinsics.checkNotNullParameter(user2, "it");
                // A null primaryUser or incoming user fails the null checks before the pair is
                // built.
                return new Pair<>(user, user2);

            default:
                // Same order as kind 0: the stored user stays first and the new one second.
                User user3 = this.primaryUser;
                User newPrimary = (User) obj;
                Intrinsics.checkNotNullParameter(user3, "$primaryUser");
                Intrinsics.checkNotNullParameter(newPrimary, "it");
                return new Pair<>(user3, newPrimary);
        }
    }
}
