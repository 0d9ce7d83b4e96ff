/*
 * Stage picker choices: any stage, or one stage given by id and name.
 */
package app.lineup

import android.content.Context
import com.galtatro.R

sealed class StageOption: Choice {
    object AnyStage : StageOption()
    data class SelectedStage(
        var stageId: Int, var name: String
    ) : StageOption() {
        override fun toString() = "Stage(stageId=$stageId, name=$name)"
    }

    /**
     * AnyStage shows a localized string, and a chosen stage shows its name as stored.
     */
    override fun label(context: Context) = when(this) {
        is AnyStage -> context.getString(R.string.playlist_maker_stage_all)
        is SelectedStage -> name
    }
}
