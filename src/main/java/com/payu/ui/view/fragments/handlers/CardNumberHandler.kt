/*
 * Connects the card-number input views of a form to a FormViewModel. Call bindViews first, because
 * it finds the views and attaches a CardTextWatcher to the standard field and to the Bajaj field,
 * and observeViewModel's observers then write into those views. Each watcher calls back
 * onInputChanged, which sends the typed text to the view model. The view model's LiveData then
 * updates the label, the error or offer text, the issuer image, the stroke colour and the disabled
 * state. Focus changes go to the view model, and its isCardNumberFocused value comes back to
 * recolour the stroke. paymentOption is the one piece of shared state: the selectedEmiOption
 * observer sets it, and the issuer-image request reads it.
 */
package com.payu.ui.view.fragments.handlers

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.models.ImageDetails
import com.payu.base.models.ImageParam
import com.payu.base.models.PaymentOption
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.ImageViewUtils
import com.payu.ui.model.utils.Utils
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.model.widgets.MonitoringEditText
import com.payu.ui.view.CardTextWatcher
import com.payu.ui.view.fragments.CardInputListener
import com.payu.ui.viewmodel.CardViewModel
import com.payu.ui.viewmodel.FormViewModel

internal open class CardNumberHandler(private val viewModel: FormViewModel) : CardInputListener,
    View.OnFocusChangeListener {

    private var cardNumberEditText: MonitoringEditText? = null
    private var cardNumberLayout: RelativeLayout? = null
    private var cardNumberLabel: TextView? = null
    private var bajajCardNumberEditText: EditText? = null
    private var issuerImage: ImageView? = null
    private var offerText: TextView? = null
    private var cardWatcher: CardTextWatcher? = null
    private var bajajCardWatcher: CardTextWatcher? = null
    private var cameraImage: ImageView? = null
    /**
     * Passed unchanged to both CardTextWatcher instances, together with the first character of
     * groupSeparator.
     */
    private val maxCardLength = 5
    private val groupSeparator = " "
    /**
     * Holds the latest selectedEmiOption value; until that LiveData emits it is null, and a null
     * option goes into the issuer image request.
     */
    private var paymentOption: PaymentOption? = null

    /**
     * cardBajaj only changes which views are visible. The Bajaj field is still looked up and gets
     * its own watcher whenever the layout contains it.
     */
    fun bindViews(view: View, cardBajaj: Boolean = false) {
        cardNumberLabel = view.findViewById(R.id.tvCardNumberLabel)
        cardNumberEditText = view.findViewById(R.id.et_add_card)
        cardNumberLayout = view.findViewById(R.id.rlCardNumber)
        issuerImage = view.findViewById(R.id.iv_issuer_image)
        offerText = view.findViewById(R.id.tvOfferText)
        cameraImage = view.findViewById(R.id.iv_camera_image)

        bajajCardNumberEditText = view.findViewById(R.id.et_bajaj_card_no)
        if (cardBajaj) {

            bajajCardNumberEditText?.visibility = View.VISIBLE
            cardNumberEditText?.visibility = View.GONE
            issuerImage?.visibility = View.GONE
        }
        cardNumberEditText?.apply {
            cardWatcher = CardTextWatcher(this, maxCardLength, groupSeparator[0], this@CardNumberHandler)
            addTextChangedListener(cardWatcher)
        }
        bajajCardNumberEditText?.apply {
            bajajCardWatcher = CardTextWatcher(this, maxCardLength, groupSeparator[0], this@CardNumberHandler)
            addTextChangedListener(bajajCardWatcher)
        }

        // The Bajaj field is asked for focus second, so it keeps focus whenever it can take it; a
        // view that is GONE does not take focus.
        focusAndShowKeyboard(cardNumberEditText)
        focusAndShowKeyboard(bajajCardNumberEditText)

        // Only the standard field reports focus changes to the view model here; the Bajaj field
        // does not.
        cardNumberEditText?.onFocusChangeListener = this
    }

    fun observeViewModel(context: Context) {
        viewModel.cardNumberLabelText.observe(context as LifecycleOwner) {
            cardNumberLabel?.text = it
        }
        viewModel.cardNumberError.observe(context as LifecycleOwner) {
            // A null error restores the stroke (primary colour if focused, default otherwise) and
            // hides offerText, because offerText also shows error messages.
            if (it == null) {
                if (cardNumberEditText?.hasFocus() == true) {
                    ViewUtils.updateStrokeColor(
                        context,
                        cardNumberLayout,
                        SdkUiInitializer.apiLayer?.config?.primaryColor,
                        R.color.one_payu_colorPrimary
                    )
                } else {
                    ViewUtils.updateStrokeColor(context, cardNumberLayout)
                }
                offerText?.visibility = View.GONE
            } else {
                ViewUtils.updateStrokeColor(context, cardNumberLayout, R.color.payu_color_de350b)
                offerText?.text = it
                offerText?.visibility = View.VISIBLE
                offerText?.setTextColor(ContextCompat.getColor(context, R.color.payu_color_de350b))
            }
        }
        // A known scheme starts an image fetch for the current paymentOption, with the cards
        // placeholder in the request; a null scheme goes straight back to the placeholder.
        viewModel.cardScheme.observe(context as LifecycleOwner) { cardScheme ->
            if (cardScheme != null) {
                val imageParam =
                    ImageParam(paymentOption, true, R.drawable.payu_cards_placeholder)
                SdkUiInitializer.apiLayer?.getImageForPaymentOption(
                    imageParam,
                    object : OnFetchImageListener {
                        override fun onImageGenerated(imageDetails: ImageDetails) {
                            ImageViewUtils.setImage(issuerImage, imageDetails)
                        }
                    })
            } else {
                issuerImage?.setImageResource(R.drawable.payu_cards_placeholder)
            }
        }

        // true dims the card views to half opacity and turns the field and camera off; it also
        // resets the background and clears any typed number.
        viewModel.isCardInputDisabled.observe(context as LifecycleOwner) {
            val alpha = if (it) 0.5f else 1f
            val enabled = !it
            cardNumberEditText?.apply {
                isEnabled = enabled
                this.alpha = alpha
            }
            issuerImage?.alpha = alpha

            cardNumberLabel?.alpha = alpha

            cameraImage?.alpha = alpha
            cameraImage?.isEnabled = enabled

            if (it) {
                cardNumberLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext)
                offerText?.visibility = View.GONE
                cardNumberEditText?.text = null
            }
        }

        viewModel.isCardNumberFocused.observe(context as LifecycleOwner) {
            if (it)
                ViewUtils.updateStrokeColor(
                    context,
                    cardNumberLayout,
                    SdkUiInitializer.apiLayer?.config?.primaryColor,
                    R.color.one_payu_colorPrimary
                )
            else
                ViewUtils.updateStrokeColor(context, cardNumberLayout)
        }

        // Resetting restores the plain field background and puts the payment type back to "EMI".
        viewModel.resetCardNumberField.observe(context as LifecycleOwner) {
            if (it) {
                cardNumberLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext)
                viewModel.updatePaymentType("EMI")
            }
        }

        viewModel.selectedEmiOption.observe(context as LifecycleOwner) {
            paymentOption = it
        }

        // Error messages and offers share offerText, so whichever LiveData emitted last decides
        // its text and colour.
        viewModel.offerMessage.observe(context as LifecycleOwner) {
            if (it.isNullOrEmpty().not()) {
                cardNumberLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext)
                offerText?.text = it
                offerText?.visibility = View.VISIBLE
                offerText?.setTextColor(ContextCompat.getColor(context, R.color.payu_color_36b37e))
            } else {
                offerText?.visibility = View.GONE
            }
        }
    }

    /**
     * Only et_add_card tells the view model it gained focus; a null view does nothing.
     */
    fun focusAndShowKeyboard(view: View?) {
        view?.requestFocus()
        if (view?.id == R.id.et_add_card) {
            viewModel.onCardNumberFocusChanged(true)
        }
        view?.let { ViewUtils.showSoftKeyboard(it) }
    }

    /**
     * The editTextId from the watcher decides which field's rules apply.
     */
    override fun onInputChanged(input: String, editTextId: Int) {
        when (editTextId) {
            R.id.et_add_card -> viewModel.onCardNumberChanged(input)
            R.id.et_bajaj_card_no -> {
                // Bajaj input requires the view model to be a CardViewModel; any other
                // FormViewModel fails this cast.
                val cardViewModel = viewModel as CardViewModel
                cardViewModel.cardNumberError.setValue(null)
                // Validate the number with the grouping spaces removed
                val cardNumber = input.replace(Regex("\\s"), "")
                // For example, "1234 5678" becomes "12345678" before it reaches the validator;
                // empty input is invalid, and the validator is not called.
                cardViewModel.isCardNumberValid =
                    cardNumber.isNotEmpty() && Utils.isValidBajajcardNumber(cardNumber)
                // Validation runs again so the new isCardNumberValid flag takes effect.
                cardViewModel.refreshValidation(cardViewModel.validationState)
            }
        }
    }

    override fun onFocusChange(p0: View?, hasFocus: Boolean) {
        viewModel.onCardNumberFocusChanged(hasFocus)
    }
}
