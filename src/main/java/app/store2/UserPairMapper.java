package app.store2;

import com.solbevia.zenvator.model.User;

import dd.f_2;
import dh.g_2;

/**
 * Both kinds pair primaryUser first with the incoming user second, so kind does not change the
 * result.
 */
public final class UserPairMapper implements mg.e_2 {
    public final int kind;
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
    public final Object apply_2(Object obj) {
        switch (this.kind) {
            case 0:
                User user = this.primaryUser;
                User user2 = (User) obj;
                f_2.j(user, "$primaryUser");
                f_2.j(user2, "it");
                // A null primaryUser or incoming user fails the f_2.j checks before the pair is
                // built.
                return new g_2(user, user2);

            default:
                User user3 = this.primaryUser;
                User newPrimary = (User) obj;
                f_2.j(user3, "$primaryUser");
                f_2.j(newPrimary, "it");
                return new g_2(user3, newPrimary);
        }
    }
}
