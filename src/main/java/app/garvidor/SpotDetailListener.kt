package app.garvidor

/**
 * Passed to GarviDorAdapter so a row can open the pickup spot.
 */
interface SpotDetailListener {
  fun openSpotDetail()
}
