/*
 * Wraps each user-list action in Action.UserListAction and passes it to onAction.
 */
package app.store2

class ActionMapper(
    private val onAction : (Action) -> Unit
) : (UserListAction) -> Unit {
    override fun invoke(it: UserListAction) {
        onAction(Action.UserListAction(it))
    }
}
