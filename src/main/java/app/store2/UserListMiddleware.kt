/*
 * Runs paged loading of user lists for each Timetable2 key. reduce moves each key through WAITING,
 * PREPARE_TO_FETCH and FETCHING and merges loaded pages into its list, while handle reads the
 * state, starts requests through fetchUsers and emits effects. A request goes out only for a key
 * that reduce has just marked PREPARE_TO_FETCH. Loaded or LoadFailed reopen the key by returning
 * it to WAITING.
 */
package app.store2

import app.lineup.CallbackAdapter
import app.lineup.Timetable2
import app.redux.Reducer
import app.rx.applySchedulers
import app.store2.UserListState.FetchState
import app.zenvator.work.DispatchLambda
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.PublicUserAttributes
import com.solbevia.zenvator.model.UserListType

/**
 * Keeps user lists per timetable key. reduce updates the state, and handle starts requests and
 * emits effects.
 */
class UserListMiddleware  : Reducer<UserListAction, UserListState, UserListEffect> {
    override fun reduce(action: UserListAction, state: UserListState): UserListState {
        val WAITING = FetchState.WAITING
        val PREPARE = FetchState.PREPARE_TO_FETCH
        // copy() is shallow, so newState shares its HashMaps with state and every write below also
        // changes the state passed in.
        val newState = state.copy()
        when(action) {
            is UserListAction.FetchUsers -> {
                // Only a key never seen before or back in WAITING is accepted; a repeat request
                // while the key is preparing or fetching changes nothing.
                if (state.usersStateOf[action.id] == null || state.usersStateOf[action.id] == WAITING) {
                    newState.usersStateOf[action.id] = PREPARE
                    // Starts over with a UserList built from two empty lists and two nulls, which
                    // drops any pages loaded before.
                    newState.userListOf[action.id] = app.lineup.UserList(
                        ArrayList(),
                        ArrayList(),
                        null,
                        null
                    )
                }
            }
            is UserListAction.FetchNextUsers -> {
                // Same guard as FetchUsers, applied only when there is a page to request or a
                // paging to answer with. The loaded list is kept so the next page appends to it.
                val list = state.userListOf[action.id]
                val hasWork = list != null && (list.nextPageRequest() != null || list.usersPaging != null || list.followeesPaging != null)
                if (hasWork && (state.usersStateOf[action.id] == null || state.usersStateOf[action.id] == WAITING)) {
                    newState.usersStateOf[action.id] = PREPARE
                }
            }
            is UserListAction.Fetching -> {
                // fetchUsers sets this before the request, which closes the key to further fetch
                // actions.
                newState.usersStateOf[action.id] = FetchState.FETCHING
            }
            is UserListAction.Loaded -> {
                // This is set before the lookup, so the key reopens even when no UserList exists
                // and the page is dropped.
                newState.usersStateOf[action.id] = WAITING

                val userList =
                newState.userListOf[action.id] ?: return newState
                val users = action.users
                when (action.userType) {
                    UserListType.FOLLOWEES -> {
                        userList.followees.addAll(users)
                        userList.followeesPaging = action.paging
                    }
                    UserListType.USERS -> {
                        // Users that are already listed as followees are skipped
                        val newUsers = users.filter { user -> userList.followees.none { user.id == it.id } }
                        // With followees 1 and 2 and a page of users 2 and 3, only user 3 is
                        // added; the paging is stored even if every user is filtered out.
                        userList.users.addAll(newUsers)
                        userList.usersPaging = action.paging
                    }
                }
            }
            is UserListAction.LoadFailed -> {
                // This only reopens the key; the users loaded so far stay in the list.
                newState.usersStateOf[action.id] = WAITING
            }
            else -> Unit
        }
        return newState
    }

    /**
     * The state is read once here, and every check below uses that same snapshot.
     */
    override fun handle(
        action: UserListAction,
        getState: () -> UserListState,
        dispatch: (UserListAction) -> Unit,
        emit: (UserListEffect) -> Unit
    ) {
        val state = getState()
        when(action) {
            is UserListAction.FetchUsers -> {
                val pageRequest = state.userListOf[action.id]?.nextPageRequest() ?: return
                fetchUsers(getState, dispatch, emit, action.id, pageRequest)
            }
            is UserListAction.FetchNextUsers -> {
                val pageRequest = state.userListOf[action.id]?.nextPageRequest()
                if (pageRequest === null) {
                    // usersPaging is preferred. When both pagings are null nothing is dispatched,
                    // which matches reduce: there hasWork was false and the key stayed unmarked.
                    val paging =
                        (state.userListOf[action.id]?.usersPaging
                            ?: state.userListOf[action.id]?.followeesPaging) ?: return
                    // An empty Loaded lets reduce move the key from PREPARE_TO_FETCH back to
                    // WAITING and store this paging as usersPaging, and handle then emits Fetched.
                    dispatch(
                        UserListAction.Loaded(
                        action.id,
                        arrayListOf(),
                        UserListType.USERS,
                        paging)
                    )
                    return
                }
                fetchUsers(getState, dispatch, emit, action.id, pageRequest)
            }
            is UserListAction.Fetching -> Unit
            is UserListAction.Loaded -> {
                emit(UserListEffect.Fetched(action.id))

                when (action.userType) {
                    UserListType.FOLLOWEES -> {
                        // Fewer than 10 followees loaded: request the next page
                        if (state.userListOf[action.id]?.followees?.size ?: 0 < 10) {
                            dispatch(UserListAction.FetchNextUsers(action.id))
                        }
                    }
                    UserListType.USERS -> Unit
                }
            }
            is UserListAction.LoadFailed -> {
                emit(UserListEffect.FailedToFetch(action.id, action.error))
            }
            else -> Unit
        }
    }

    /**
     * Sends one page request: pageRequest.first picks the followees or users endpoint, and
     * pageRequest.second is passed as that endpoint's Int argument.
     */
    fun fetchUsers(getState: () -> UserListState, dispatch: (UserListAction) -> Unit, emit: (UserListEffect) -> Unit, id: Timetable2, pageRequest: Pair<UserListType, Int>) {
        val state = getState()
        val api = state.api ?: return
        // The request proceeds only for a key that reduce has just marked, which drops repeats
        // while a request is running.
        if (state.usersStateOf[id] != FetchState.PREPARE_TO_FETCH) return
        // Dispatching Fetching moves the key out of PREPARE_TO_FETCH, which closes the check above
        // for later calls.
        dispatch(UserListAction.Fetching(id))
        emit(UserListEffect.Fetching(id))
        val disposable = state.disposableOf
        val obs : io.reactivex.Single<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>>
        val assignable : Int = pageRequest.second
        when (pageRequest.first) {
            UserListType.FOLLOWEES -> {
                // Because this when is used as an expression, it must cover every Timetable2 case;
                // the two keyed cases pass id.id to their endpoint.
                obs = when (id) {
                    is Timetable2.OverviewTimetable -> api.publicUserApi.getFollowees(assignable)
                    is Timetable2.EventTimetableById -> api.publicUserApi.getFolloweesByEventTimetable(id.id, assignable)
                    is Timetable2.TimetableById -> api.publicUserApi.getFolloweesByTimetable(id.id, assignable)
                }
            }
            UserListType.USERS -> {
                obs = when (id) {
                    is Timetable2.OverviewTimetable -> api.publicUserApi.getUsers(assignable)
                    is Timetable2.EventTimetableById -> api.publicUserApi.getEventTimetableUsers(id.id, assignable)
                    is Timetable2.TimetableById -> api.publicUserApi.getTimetableUsers(id.id, assignable)
                }
            }
        }
        val single = obs
        // Single.subscribe takes the success consumer first and the error consumer second; only
        // the success consumer receives pageRequest.
        val sub= single.applySchedulers()
            .subscribe(
                DispatchLambda(dispatch, id, pageRequest),
                CallbackAdapter(dispatch, id))
        // The subscription is kept under id and replaces any earlier subscription stored for that
        // key.
        disposable[id] = sub
    }
}
