package app.mytimetable

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.view.timetable.TimetableView

/**
 * A page of the whole timetable: its grid is built once its view exists, and its now line moves
 * every minute while it is shown.
 */
abstract class TimetablePageFragment : Fragment() {
    abstract var timetableView: TimetableView

    abstract fun getSelectedDate(): FestivalDate?
    abstract fun refreshNowIndicator()
    abstract fun updateTimetable()

    private val ticker = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            refreshNowIndicator()
            ticker.postDelayed(this, 60_000L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTimetable()
    }

    override fun onResume() {
        super.onResume()
        ticker.post(tick)
    }

    override fun onPause() {
        super.onPause()
        ticker.removeCallbacks(tick)
    }
}
