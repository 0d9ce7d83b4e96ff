/*
 * Wraps each user-list effect as ViewEvent.UserList and forwards it to onEvent.
 */
package app.store2

class EffectResultMapper(
    private val onEvent : (ViewEvent) -> Unit
) : (UserListEffect) -> Unit {
    override fun invoke(it: UserListEffect) {
        onEvent(ViewEvent.UserList(it))
    }
}
