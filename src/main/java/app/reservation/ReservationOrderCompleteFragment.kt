/*
 * Shows the completion screen for a reservation passed in the fragment arguments. That reservation
 * supplies the toolbar title and icon, and its HTML completion message is rendered into a text
 * view. Inline images in the message load through subscriptions kept in disposables until the view
 * is rebuilt or destroyed. Tapping a link opens the URL through the navigator, and the button
 * hands control back to the parent fragment through OnOrderCompleteListener.
 */
package app.reservation

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.context.util.imageByName
import app.context.util.setTextValue
import app.databinding.FragmentReservationSpaceOrderCompleteBinding as ReservationSpaceOrderCompleteBinding
import app.helpers.getNavigator
import app.helpers.getStringValue
import io.reactivex.disposables.Disposable
import app.store2.Action
import app.ui.zenvator.HtmlTextLoader.HtmlImageGetter
import app.ui.zenvator.HtmlTextLoader.HtmlImageGetter.ImageCallback
import app.ui.zenvator.HtmlTextLoader.StrikethroughTagHandler
import app.ui.zenvator.LinkClickMovementMethod
import app.ui.zenvator.LinkClickMovementMethod.OnLinkClickListener
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.Reservation

class ReservationOrderCompleteFragment : Fragment(),
    ToolbarContent, ImageCallback, View.OnClickListener, OnLinkClickListener {

    /**
     * Null until onAttach reads the arguments, and also null when the reservation has no area.
     */
    override val title: String?
        get() = reservation?.area?.name
    /**
     * The icon name gets a prefix before lookup, so an area icon named "stage" resolves the image
     * named "area_icon_stage".
     */
    override val icon: Image?
        get() = reservation?.area?.icon?.let { iconName ->
            requireContext().imageByName("area_icon_$iconName")
        }
    /**
     * Both views are assigned in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageTextView: TextView
    lateinit var button: MaterialButton
    private var reservation: Reservation? = null
    /**
     * Holds the image-loading subscriptions handed to HtmlImageGetter; they are disposed whenever
     * the message is rebuilt and when the view is destroyed.
     */
    private val disposables = HashMap<String, Disposable>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read on attach so the title and icon are available before the view exists; stays null
        // when there are no arguments or no "reservation" entry.
        reservation = arguments?.getParcelable("reservation")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ReservationSpaceOrderCompleteBinding>(inflater, R.layout.fragment_reservation_space_order_complete, container, false)
        // Colors come from the navigator's state and stay null when there is no navigator.
        binding.colors = getNavigator()?.state?.colors
        val view = binding.root
        messageTextView = view.findViewById(R.id.reservation_space_order_complete_message)
        button = view.findViewById(R.id.reservation_space_order_complete_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // HTML
        val drawables = HashMap<String, BitmapDrawable>()
        // Cancels loads left over from an earlier view of this fragment before the getter starts
        // new ones.
        disposables.values.forEach { it.dispose() }
        disposables.clear()
        val strikethroughTagHandler = StrikethroughTagHandler()
        var html: Spanned? = null
        // When the reservation or its message is null, html stays null and the text view is
        // cleared.
        reservation?.completeMessage?.also { message ->
            val htmlImageGetter = HtmlImageGetter(context, drawables, disposables, this)
            // API 24 and later take an explicit compact mode; older versions use the legacy
            // overload with the same image getter and tag handler.
            html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                message,
                Html.FROM_HTML_MODE_COMPACT,
                htmlImageGetter,
                strikethroughTagHandler
            ) else Html.fromHtml(message, htmlImageGetter, strikethroughTagHandler)
        }


        messageTextView.text = html
        // Routes taps on links inside the message to onLinkClick.
        messageTextView.movementMethod = LinkClickMovementMethod(this)
        button.setTextValue(getStringValue("reservation_order_space_lottery_complete"))
        button.setOnClickListener(this)
    }

    /**
     * Images are fetched through the getter, but nothing is done here when one arrives.
     */
    override fun onImageLoaded() {
    }

    override fun onDestroyView() {
        // Disposed before super so that pending image loads stop once the view is gone.
        disposables.values.forEach { it.dispose() }
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Does nothing unless the parent fragment implements OnOrderCompleteListener.
     */
    override fun onClick(v: View?) {
        (parentFragment as? OnOrderCompleteListener)?.onComplete() ?: return
    }

    override fun onLinkClick(textView: TextView, uri: Uri) {
        // Every link is dispatched as a deep link for the system opener, whatever its scheme.
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }

    companion object

}
