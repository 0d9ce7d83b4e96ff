package app.repository

import android.content.Context
import app.api.ApiClient

/** The user's requests of one save: the API client they go through, for the context that made it. */
class UserRepository(val context: Context, val api: ApiClient)
