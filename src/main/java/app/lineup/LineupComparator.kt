package app.lineup

import app.analytics.ScriptOrderComparator
import app.lineup.LineupItem as LineupEntry
import app.lineup.LineupSection as AppResources
import com.solbevia.zenvator.model.Stage

/**
 * mode picks the comparison: 0 compares LineupEntry sort names, 1 compares AppResources keys by
 * script order, and anything else ranks stages by priority from source.
 */
class LineupComparator : Comparator<Any?> {
  val mode: Int
  val source: Any

  constructor(mode: Int) : super() {
    this.mode = mode
    this.source = ScriptOrderComparator()
  }

  /**
   * A stage list always selects mode 2, so compare goes through the priority branch of
   * compareStages.
   */
  constructor(source: List<Stage>) : super() {
    this.mode = 2
    this.source = source
  }

  fun compareStages(first: AppResources?, second: AppResources?): Int {
    when (mode) {
      1 -> @Suppress("UNCHECKED_CAST") return (source as ScriptOrderComparator)
        .compare(first?.key, second?.key)
      else -> @Suppress("UNCHECKED_CAST") run {
        // Stages with a higher priority sort first; unknown stages count as 0
        val stages = source as List<Stage>
        val priority1 = stages.find { stage ->
          stage.name == first?.key
        }?.priority ?: 0
        val priority2 = stages.find { stage ->
          stage.name == second?.key
        }?.priority ?: 0
        // For example, priorities 5 and 2 give 2 - 5 = -3, so the first stage sorts first.
        return priority2 - priority1
      }
    }
  }

  override fun compare(a: Any?, b: Any?): Int {
    return when (mode) {
      0 -> @Suppress("UNCHECKED_CAST") (source as ScriptOrderComparator).compare(
        // valueForSort (the phonetic name when set) first, else the name
        (a as LineupEntry?)?.valueForSort ?: (a as LineupEntry?)?.name,
        (b as LineupEntry?)?.valueForSort ?: (b as LineupEntry?)?.name,
      )
      1 -> compareStages(
        a as AppResources?,
        b as AppResources?
      )
      else -> compareStages(
        a as AppResources?,
        b as AppResources?
      )
    }
  }
}
