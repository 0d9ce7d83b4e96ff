/*
 * Holds the playlist maker's editable settings and carries them between Android components as a
 * Parcelable. Date and stage choice lists come from DatabaseListSubscriber streams, and matches
 * tells which choice the current settings select. loadItemIds hands the whole parameter set, the
 * database and the context to WorkerDispatchLambda inside a Single. writeToParcel and CREATOR must
 * handle the fields in the same order.
 */
package app.lineup

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galtatro.R
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.ImageType
import com.solbevia.zenvator.model.PlaylistTarget
import com.solbevia.zenvator.model.SortOrder
import com.solbevia.zenvator.model.TracksPerArtist
import app.zenvator.work.DispatchLambda as WorkerDispatchLambda
import kotlinx.parcelize.parcelableCreator
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import app.context.util.stringByName
import app.lineup.Choice as LabelSource
import app.lineup.DateOption as FestivalDateFilter
import app.lineup.StageFilter as StageSelection
import app.lineup.StageOption as StageLabel

data class PlaylistMakerParameters(
    var name: String,
    var image: Image?,

    var target: PlaylistTarget,
    var date: DateSelection,
    var stage: StageSelection,
    var numberOfTracksPerArtist: TracksPerArtist,
    var order: SortOrder,

    var description: String
) : Parcelable {
    /**
     * Single.create calls the lambda's subscribe logic only when the Single is subscribed. The
     * cast is unchecked, so an emitted value of another type fails only later, where the ids are
     * used.
     */
    fun loadItemIds(
        db: AppDatabase,
        context: Context
    ): Single<ArrayList<Int>> {
        @Suppress("UNCHECKED_CAST")
        return Single.create(
            WorkerDispatchLambda(
                db,
                this,
                context
            )
        ) as Single<ArrayList<Int>>
    }

    /** The festival dates to choose from: all of them first, then each date (DatabaseListSubscriber). */
    @Suppress("UNCHECKED_CAST")
    fun festivalDateChoices(db: AppDatabase): Observable<ArrayList<LabelSource>> =
        Observable.create(DatabaseListSubscriber(db, 1) as ObservableOnSubscribe<ArrayList<LabelSource>>)

    /** The stages to choose from: all of them first, then each stage. */
    @Suppress("UNCHECKED_CAST")
    fun stageChoices(db: AppDatabase): Observable<ArrayList<LabelSource>> =
        Observable.create(DatabaseListSubscriber(db, 0) as ObservableOnSubscribe<ArrayList<LabelSource>>)

    // Whether the given choice is currently selected by these parameters.
    fun matches(choice: LabelSource): Boolean = when (choice) {
        is PlaylistTarget -> target == choice
        is FestivalDateFilter -> when (val date = date) {
            is DateSelection.AllDates -> {
                // AllDates marks only the AnyDate entry and never an individual date. The local
                // val date shadows the mutable property so the when can smart-cast it.
                choice is FestivalDateFilter.AnyDate
            }
            is DateSelection.Dates -> {
                // Example: Dates with ids 3 and 5 marks a Date choice whose dateId is 5, but not
                // one with dateId 4, and not AnyDate.
                choice is FestivalDateFilter.Date && date.ids.contains(choice.dateId)
            }
        }
        is StageLabel -> when (val stage = stage) {
            is StageSelection.AllStages -> {
                // Stages follow the same rule as dates: AllStages marks only AnyStage, and
                // SelectedStages marks each SelectedStage whose stageId is in its ids.
                choice is StageLabel.AnyStage
            }
            is StageSelection.SelectedStages -> {
                choice is StageLabel.SelectedStage && stage.ids.contains(choice.stageId)
            }
        }
        is TracksPerArtist -> numberOfTracksPerArtist == choice
        is SortOrder -> order == choice
        else -> false
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here is the format CREATOR reads back: name, the image presence flag and the
     * image, then target, date, stage, tracks per artist, order and description.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        val image = image
        if (image != null) {
            // The int flag tells the reader whether image data follows: 1 means present and 0
            // means absent.
            writeInt(1)
            image.writeToParcel(parcel, flags)
        } else {
            writeInt(0)
        }
        // Enums are stored by constant name, so renaming a constant makes older parcels fail in
        // valueOf with IllegalArgumentException.
        writeString(target.name)
        // date and stage are nested Parcelables, read back with this class's class loader.
        writeParcelable(date, flags)
        writeParcelable(stage, flags)
        writeString(numberOfTracksPerArtist.name)
        writeString(order.name)
        writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistMakerParameters> = object : Parcelable.Creator<PlaylistMakerParameters> {
            override fun createFromParcel(parcel: Parcel): PlaylistMakerParameters = with(parcel) {
                // The !! reads assume that name, the enum names and description were written
                // non-null; a null there throws.
                PlaylistMakerParameters(
                    readString()!!,
                    if (readInt() == 0) null else parcelableCreator<Image>().createFromParcel(parcel),
                    PlaylistTarget.valueOf(readString()!!),
                    readParcelable<DateSelection>(PlaylistMakerParameters::class.java.classLoader)!!,
                    readParcelable<StageSelection>(PlaylistMakerParameters::class.java.classLoader)!!,
                    TracksPerArtist.valueOf(readString()!!),
                    SortOrder.valueOf(readString()!!),
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<PlaylistMakerParameters?> = arrayOfNulls(size)
        }

        /**
         * Starting values: the name comes from a string looked up by name, falling back to the
         * bundled resource when that lookup gives null. The image is a named image, target is ALL,
         * all dates and stages are chosen, there is one track per artist, the order is START_AT
         * and the description is empty.
         */
        fun createDefault(context: Context): PlaylistMakerParameters {
            return PlaylistMakerParameters(
                name = context.stringByName("playlist_maker_playlist_name") ?: context.getString(R.string.playlist_maker_playlist_name),
                image = Image(
                    ImageType.NAMED,
                    "playlist_maker_playlist_image"
                ),
                target = PlaylistTarget.ALL,
                date = DateSelection.AllDates,
                stage = StageSelection.AllStages,
                numberOfTracksPerArtist = TracksPerArtist.ONE,
                order = SortOrder.START_AT,
                description = ""
            )
        }
    }
}
