package ui.font

/**
 * Font weight exposed for modifying Text's font weight.
 */
class FontWeight (val weight: Int) : Comparable<FontWeight> {
    /**
     * Values outside 1..1000 throw IllegalArgumentException at construction, so every instance,
     * including the constants below, holds a weight in that range.
     */
    init {
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    /**
     * Ordering follows the numeric weight, so Light (300) sorts before Normal (400).
     */
    override fun compareTo(other: FontWeight) = weight.compareTo(other.weight)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        if (weight != other.weight) return false
        return true
    }
    /**
     * The hash is the weight itself, consistent with equals, which compares only weight.
     */
    override fun hashCode(): Int = weight
    override fun toString() = "FontWeight(weight=$weight)"

    /**
     * allWeights lists the constants in ascending order from 100 to 900. Several are private and
     * reachable only through that list or an alias such as W700.
     */
    companion object {
        /**
         * Thin, the least thick
         */
        private val Thin: FontWeight = FontWeight(
            weight = 100
        )

        /**
         * Extra Light (Ultra Light)
         */
        private val ExtraLight: FontWeight = FontWeight(
            weight = 200
        )

        /**
         * Light
         */
        val Light: FontWeight = FontWeight(
            weight = 300
        )

        /**
         * Normal / regular / plain
         */
        val Normal: FontWeight = FontWeight(
            weight = 400
        )

        /**
         * Medium
         */
        val Medium: FontWeight = FontWeight(
            weight = 500
        )

        /**
         * Semi Bold (Demi Bold)
         */
        val SemiBold: FontWeight = FontWeight(
            weight = 600
        )

        /**
         * Bold
         */
        private val Bold: FontWeight = FontWeight(
            weight = 700
        )

        /**
         * Extra Bold (Ultra Bold)
         */
        private val ExtraBold: FontWeight = FontWeight(
            weight = 800
        )

        /**
         * Black (Heavy)
         */
        private val Black: FontWeight = FontWeight(
            weight = 900
        )

        /**
         * Normal / regular / plain
         *
         * Alias for [Normal]
         */
        val W400: FontWeight = Normal

        /**
         * Medium
         *
         * Alias for [Medium]
         */
        val W500: FontWeight = Medium

        /**
         * Bold
         *
         * Alias for [Bold]
         */
        val W700: FontWeight = Bold

        /**
         * List of all of the support weights
         */
        val allWeights: List<FontWeight> = listOf(
            Thin,
            ExtraLight,
            Light,
            Normal,
            Medium,
            SemiBold,
            Bold,
            ExtraBold,
            Black
        )
    }
}
