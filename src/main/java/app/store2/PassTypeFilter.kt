/*
 * Keeps passes whose id equals the pass id in the held action; any action other than
 * PassCanceledAction makes the cast throw.
 */
package app.store2

import com.solbevia.zenvator.model.Pass

class PassTypeFilter(private val action : Action) : (Pass) -> Boolean {
    override fun invoke(it: Pass): Boolean {
        return it.id == (action as Action.PassCanceledAction).pass.id
    }
}
