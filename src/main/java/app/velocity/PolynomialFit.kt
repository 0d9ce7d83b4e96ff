/*
 * Result of a polynomial fit: its coefficients plus a confidence value.
 */
package app.velocity

data class PolynomialFit(val coefficients: List<Float>, val confidence: Float)
