/*
 * Abstract base for included entries; ArtistData extends it under serial name artist.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
abstract class ArtistDetailIncludedData
