package com.solbevia.zenvator.model

/**
 * A social account provider a user can sign in with.
 */
typealias FederationProvider = SocialProvider
