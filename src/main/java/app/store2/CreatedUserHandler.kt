package app.store2

import android.content.Context
import com.solbevia.zenvator.model.User
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Runs once the primary user exists (signed up by StartAction if it had no id). The active
 * tenant's user is then signed up the same way when it needs one, and the two are paired for
 * SignedUpAction and ModifyUserAction. With the primary tenant active no request is made and the
 * primary user fills both halves of the pair.
 */
class CreatedUserHandler(
    private val state: AppState,
    private val reducer: AppReducer,
    private val context: Context,
    private val sessionId: String
) : Function<User, SingleSource<Pair<User, User>>> {
    override fun apply(primaryUser: User): SingleSource<Pair<User, User>> {
        if (state.primaryTenant.name == state.tenant.name) {
            return Single.just(Pair(primaryUser, primaryUser))
        }
        return reducer.createUserIfNeeded(state, context, state.user, state.tenant, sessionId)
            .map(UserPairMapper(primaryUser, 0))
    }
}
