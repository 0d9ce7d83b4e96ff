package app.api

/**
 * The app's API client: one Retrofit service per backend resource.
 */
typealias ApiService = ApiClient
