/*
 * Shows a bottom sheet form for editing one UserAddress taken from the fragment arguments, and
 * sends that address to the address API on save. Each of the nine inputs is tied to one address
 * property. Text watchers (added in onStart, removed in onStop) and focus loss both pass the input
 * to syncInput, which writes its text into address, so the save reads address rather than the
 * views. When the postal code input loses focus holding exactly seven characters, a lookup starts
 * whose completion goes to DomainResultHandler. Every Rx subscription is kept in disposables and
 * cleared in onDestroyView.
 */
package app.callbacks2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.galtatro.R
import com.solbevia.zenvator.api.UserAddressParams
import app.analytics.DialogHost
import app.callback.CallbackDispatcher
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.EditFormBinding
import app.sheets.onSheetStarted
import app.callbacks2.AddressFormFiller as DomainResultHandler
import app.helpers.getStringValue
import app.helpers.navigator
import app.lineup.UserAddress
import app.rx.applySchedulers
import app.rx.applyCompletableSchedulers
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The fragment is itself the click, touch and focus listener, so one instance serves every button
 * and input; each callback switches on the view id, and ids not listed fall through to empty
 * branches.
 */
class CustomerInfoFragment : BottomSheetDialogFragment(), View.OnClickListener, View.OnTouchListener,
    View.OnFocusChangeListener, DialogHost {

    companion object {}

    /**
     * Only afterTextChanged acts, so a keystroke, a paste or a setText each ends in a call to
     * syncInput with the input's full current text.
     */
    class FieldTextWatcher(val fragment: CustomerInfoFragment, val input: TextInputEditText) :
        TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            fragment.syncInput(input)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private lateinit var toolbar: Toolbar
    private lateinit var closeButton: ImageButton
    private lateinit var saveButton: MaterialButton
    private lateinit var scrollView: NestedScrollView

    private lateinit var lastNameLabel: TextView
    private lateinit var lastNameInput: TextInputEditText
    /**
     * Each watcher is kept in a field so onStop can remove the exact instance that onStart added;
     * onStart makes a new one on every start.
     */
    private var lastNameWatcher: FieldTextWatcher? = null

    private lateinit var firstNameLabel: TextView
    private lateinit var firstNameInput: TextInputEditText
    private var firstNameWatcher: FieldTextWatcher? = null

    private lateinit var phoneNumberLabel: TextView
    private lateinit var phoneNumberInput: TextInputEditText
    private var phoneNumberWatcher: FieldTextWatcher? = null

    private lateinit var emailLabel: TextView
    private lateinit var emailInput: TextInputEditText
    private var emailWatcher: FieldTextWatcher? = null

    private lateinit var postalCodeLabel: TextView
    private lateinit var postalCodeInput: TextInputEditText
    private var postalCodeWatcher: FieldTextWatcher? = null

    private lateinit var stateLabel: TextView
    /**
     * stateInput, cityInput and line1Input are not private, unlike the other inputs, so code
     * outside this class can reach them.
     */
    lateinit var stateInput: TextInputEditText
    private var stateWatcher: FieldTextWatcher? = null

    private lateinit var cityLabel: TextView
    lateinit var cityInput: TextInputEditText
    private var cityWatcher: FieldTextWatcher? = null

    private lateinit var line1Label: TextView
    lateinit var line1Input: TextInputEditText
    private var line1Watcher: FieldTextWatcher? = null

    private lateinit var line2Label: TextView
    private lateinit var line2Input: TextInputEditText
    private var line2Watcher: FieldTextWatcher? = null

    /**
     * The address being edited: read from the arguments in onAttach, changed in place by syncInput
     * and read field by field on save. While it is null, edits are dropped and save sends params
     * with every field null.
     */
    @JvmField var address: UserAddress? = null

    /**
     * Holds the last dialog passed to showDialog; a later call replaces the reference without
     * dismissing the earlier dialog.
     */
    @JvmField var dialog: AlertDialog? = null
    /**
     * Only the most recent subscription is kept here, and each new one overwrites it; disposables
     * keeps all of them for disposal.
     */
    private var disposable: Disposable? = null
    private val disposables = CompositeDisposable()

    override fun showDialog(alertDialog: AlertDialog) {
        dialog = alertDialog
    }

    override fun getCurrentDialog(): AlertDialog? {
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The "address" key must match the one used when the arguments were built; if it is
        // missing, address stays null.
        address = arguments?.getParcelable("address")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.customer_info_close_button -> {
                dismiss()
            }
            R.id.customer_info_save_button -> {
                context?.also {
                    // Each step (navigator, its state, the primary tenant, the client) may be
                    // null; if any is, the save does nothing and shows nothing.
                    val store = navigator
                    val appState = store?.state
                    val tenant = appState?.primaryTenant
                    val client = tenant?.createClient(it)
                    if (client != null) {
                        // Params come from address, not from the views, so they depend on
                        // syncInput having run. Fields with no input on this form, such as
                        // country, firstName and lastName, go out as they were received.
                        val params = UserAddressParams(
                            address?.postalCode,
                            address?.country,
                            address?.state,
                            address?.city,
                            address?.line1,
                            address?.line2,
                            address?.firstName,
                            address?.lastName,
                            address?.firstNameKana,
                            address?.lastNameKana,
                            address?.phoneNumber,
                            address?.email
                        )
                        // The progress message goes up before the request is made, with an empty
                        // body, and this fragment is passed as the DialogHost.
                        DialogHost.DialogHelpers.showMessage(this, it, it.stringByName("progress_title"), "")
                        // Success goes to DomainResultHandler with 1 and errors to
                        // CallbackDispatcher with the context; the postal lookup uses the same
                        // handler class with 0. Each tap on save starts its own request, and each
                        // one is added to disposables.
                        disposable = client.userAddressApi.updateAddress(params)
                            .applySchedulers()
                            .subscribe(DomainResultHandler(this, 1), CallbackDispatcher(this, it))
                            .also { d -> disposables.add(d) }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * This only inflates the layout and looks up views. Labels, texts and listeners are set in
     * onViewCreated, and watchers in onStart, so all lateinit fields are assigned before either
     * runs. colors and strings are null when navigator or its state is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: EditFormBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_customer_info, container, false)
        binding.colors = navigator?.state?.colors
        binding.strings = navigator?.state?.strings
        val v = binding.root

        toolbar = v.findViewById(R.id.customer_info_toolbar)
        closeButton = v.findViewById(R.id.customer_info_close_button)
        saveButton = v.findViewById(R.id.customer_info_save_button)
        scrollView = v.findViewById(R.id.customer_info_scroll)

        lastNameLabel = v.findViewById(R.id.customer_info_last_name_textfield_label)
        lastNameInput = v.findViewById(R.id.customer_info_last_name_textfield_input)
        firstNameLabel = v.findViewById(R.id.customer_info_first_name_textfield_label)
        firstNameInput = v.findViewById(R.id.customer_info_first_name_textfield_input)
        phoneNumberLabel = v.findViewById(R.id.customer_info_phone_number_textfield_label)
        phoneNumberInput = v.findViewById(R.id.customer_info_phone_number_textfield_input)
        emailLabel = v.findViewById(R.id.customer_info_email_textfield_label)
        emailInput = v.findViewById(R.id.customer_info_email_textfield_input)
        postalCodeLabel = v.findViewById(R.id.customer_info_postal_code_textfield_label)
        postalCodeInput = v.findViewById(R.id.customer_info_postal_code_textfield_input)
        stateLabel = v.findViewById(R.id.customer_info_state_textfield_label)
        stateInput = v.findViewById(R.id.customer_info_state_textfield_input)
        cityLabel = v.findViewById(R.id.customer_info_city_textfield_label)
        cityInput = v.findViewById(R.id.customer_info_city_textfield_input)
        line1Label = v.findViewById(R.id.customer_info_line1_textfield_label)
        line1Input = v.findViewById(R.id.customer_info_line1_textfield_input)
        line2Label = v.findViewById(R.id.customer_info_line2_textfield_label)
        line2Input = v.findViewById(R.id.customer_info_line2_textfield_input)

        return v
    }

    /**
     * syncInput also runs on focus loss, so the value is stored even while no watcher is attached,
     * for example after onStop.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            (v as? TextInputEditText)?.also {
                syncInput(it)
                when (it.id) {
                    R.id.customer_info_postal_code_textfield_input -> {
                        val value = it.text.toString()
                        // Look up the address once a full 7-digit postal code has been entered
                        if (value.length == 7) {
                            // Example: "1000001" has length 7 and starts the lookup, while
                            // "100-0001" has length 8 and does not. The lookup runs only on focus
                            // loss, never while typing. CallbackDispatcher acts here as the
                            // Completable's source, given the postal code, and errors are only
                            // printed.
                            disposable = Completable.create(CallbackDispatcher(this, value))
                                .applyCompletableSchedulers()
                                .subscribe(DomainResultHandler(this, 0), { error -> error.printStackTrace() })
                                .also { d -> disposables.add(d) }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()

        // This touch listener hides the keyboard while the sheet is dragged; see onTouch.
        scrollView.setOnTouchListener(this)

        // Watchers are added after onViewCreated has filled the inputs, so those first setText
        // calls skip syncInput. Later setText calls, such as those in updateViews, do go through
        // it.
        lastNameWatcher = FieldTextWatcher(this, lastNameInput)
        lastNameInput.addTextChangedListener(lastNameWatcher)

        firstNameWatcher = FieldTextWatcher(this, firstNameInput)
        firstNameInput.addTextChangedListener(firstNameWatcher)

        phoneNumberWatcher = FieldTextWatcher(this, phoneNumberInput)
        phoneNumberInput.addTextChangedListener(phoneNumberWatcher)

        emailWatcher = FieldTextWatcher(this, emailInput)
        emailInput.addTextChangedListener(emailWatcher)

        postalCodeWatcher = FieldTextWatcher(this, postalCodeInput)
        postalCodeInput.addTextChangedListener(postalCodeWatcher)

        stateWatcher = FieldTextWatcher(this, stateInput)
        stateInput.addTextChangedListener(stateWatcher)

        cityWatcher = FieldTextWatcher(this, cityInput)
        cityInput.addTextChangedListener(cityWatcher)

        line1Watcher = FieldTextWatcher(this, line1Input)
        line1Input.addTextChangedListener(line1Watcher)

        line2Watcher = FieldTextWatcher(this, line2Input)
        line2Input.addTextChangedListener(line2Watcher)

        onSheetStarted(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStop() {
        super.onStop()

        scrollView.setOnTouchListener(null)

        // Removal mirrors onStart; without it, each stop and start would stack another watcher on
        // every input. Click and focus listeners stay set after stop.
        lastNameInput.removeTextChangedListener(lastNameWatcher)

        firstNameInput.removeTextChangedListener(firstNameWatcher)

        phoneNumberInput.removeTextChangedListener(phoneNumberWatcher)

        emailInput.removeTextChangedListener(emailWatcher)

        postalCodeInput.removeTextChangedListener(postalCodeWatcher)

        stateInput.removeTextChangedListener(stateWatcher)

        cityInput.removeTextChangedListener(cityWatcher)

        line1Input.removeTextChangedListener(line1Watcher)

        line2Input.removeTextChangedListener(line2Watcher)
    }

    override fun onDestroyView() {
        // Clearing disposes every pending save or lookup, so none delivers after the view is gone.
        // Unlike dispose, clear leaves the composite usable if a new view is created.
        disposables.clear()
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only drags (ACTION_MOVE) hide the keyboard, so a tap still reaches the inputs. Returning
        // false leaves the event to the scroll view, so scrolling keeps working.
        if (event?.action == MotionEvent.ACTION_MOVE) {
            val imm: InputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v?.windowToken, 0)
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton.setOnClickListener(this)
        saveButton.setOnClickListener(this)

        lastNameInput.onFocusChangeListener = this
        firstNameInput.onFocusChangeListener = this
        phoneNumberInput.onFocusChangeListener = this
        emailInput.onFocusChangeListener = this
        postalCodeInput.onFocusChangeListener = this
        stateInput.onFocusChangeListener = this
        cityInput.onFocusChangeListener = this
        line1Input.onFocusChangeListener = this
        line2Input.onFocusChangeListener = this

        toolbar.title = getStringValue("customer_info_title")

        lastNameLabel.setTextOrHide(getStringValue("customer_info_last_name"))
        lastNameInput.hint = getStringValue("customer_info_last_name_placeholder")
        // The last-name and first-name inputs show and edit lastNameKana and firstNameKana, not
        // lastName and firstName; syncInput writes to the same Kana fields.
        lastNameInput.setText(address?.lastNameKana)

        firstNameLabel.setTextOrHide(getStringValue("customer_info_first_name"))
        firstNameInput.hint = getStringValue("customer_info_first_name_placeholder")
        firstNameInput.setText(address?.firstNameKana)

        phoneNumberLabel.setTextOrHide(getStringValue("customer_info_phone_number"))
        phoneNumberInput.hint = getStringValue("customer_info_phone_number_placeholder")
        phoneNumberInput.setText(address?.phoneNumber)

        emailLabel.setTextOrHide(getStringValue("customer_info_email"))
        emailInput.hint = getStringValue("customer_info_email_placeholder")
        emailInput.setText(address?.email)

        postalCodeLabel.setTextOrHide(getStringValue("customer_info_postal_code"))
        postalCodeInput.hint = getStringValue("customer_info_postal_code_placeholder")
        postalCodeInput.setText(address?.postalCode)

        stateLabel.setTextOrHide(getStringValue("customer_info_state"))
        stateInput.hint = getStringValue("customer_info_state_placeholder")
        stateInput.setText(address?.state)

        cityLabel.setTextOrHide(getStringValue("customer_info_city"))
        cityInput.hint = getStringValue("customer_info_city_placeholder")
        cityInput.setText(address?.city)

        line1Label.setTextOrHide(getStringValue("customer_info_line1"))
        line1Input.hint = getStringValue("customer_info_line1_placeholder")
        line1Input.setText(address?.line1)

        line2Label.setTextOrHide(getStringValue("customer_info_line2"))
        line2Input.hint = getStringValue("customer_info_line2_placeholder")
        line2Input.setText(address?.line2)
    }

    /**
     * Fills the inputs from address again (the stored address after a save, the looked-up state,
     * city and line 1 after a postal code).
     */
    fun updateViews() {
        // Before onCreateView the lateinit inputs are unset and reading them would throw, so the
        // method returns when there is no view; it also returns after onDestroyView.
        if (view == null) return
        // While watchers are attached, each setText here also runs syncInput, which writes the
        // same value back into address.
        lastNameInput.setText(address?.lastNameKana)
        firstNameInput.setText(address?.firstNameKana)
        phoneNumberInput.setText(address?.phoneNumber)
        emailInput.setText(address?.email)
        postalCodeInput.setText(address?.postalCode)
        stateInput.setText(address?.state)
        cityInput.setText(address?.city)
        line1Input.setText(address?.line1)
        line2Input.setText(address?.line2)
    }

    /**
     * Maps the input's id to one address property and stores the text there; an unlisted id is
     * ignored, a null address makes every branch a no-op, and an empty input stores an empty
     * string.
     */
    fun syncInput(input: TextInputEditText) {
        val value = input.text.toString()
        when (input.id) {
            R.id.customer_info_last_name_textfield_input -> {
                address?.lastNameKana = value
            }
            R.id.customer_info_first_name_textfield_input -> {
                address?.firstNameKana = value
            }
            R.id.customer_info_phone_number_textfield_input -> {
                address?.phoneNumber = value
            }
            R.id.customer_info_email_textfield_input -> {
                address?.email = value
            }
            R.id.customer_info_postal_code_textfield_input -> {
                address?.postalCode = value
            }
            R.id.customer_info_state_textfield_input -> {
                address?.state = value
            }
            R.id.customer_info_city_textfield_input -> {
                address?.city = value
            }
            R.id.customer_info_line1_textfield_input -> {
                address?.line1 = value
            }
            R.id.customer_info_line2_textfield_input -> {
                address?.line2 = value
            }
        }
    }
}
