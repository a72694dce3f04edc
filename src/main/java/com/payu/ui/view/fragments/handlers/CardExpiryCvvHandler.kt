/*
 * Connects the expiry and CVV fields of a card form to FormViewModel in both directions. bindViews
 * looks up the views, attaches a CardTextWatcher to each input and registers this handler as their
 * focus listener. Typed text then comes back through onInputChanged and focus changes through
 * onFocusChange, and both are forwarded to the view model. observeData subscribes to the view
 * model's LiveData streams and renders errors, enabled state, focus, border colours and tooltips
 * onto the bound views. Every render step reaches the views through null-safe calls, so updates
 * that arrive before bindViews are skipped rather than applied later.
 */
package com.payu.ui.view.fragments.handlers

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.models.ToolTipModel
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.view.CardTextWatcher
import com.payu.ui.view.fragments.CardInputListener
import com.payu.ui.viewmodel.FormViewModel

class CardExpiryCvvHandler(private val viewModel: FormViewModel) : CardInputListener, View.OnFocusChangeListener {

    private var expiryInput: EditText? = null
    private var cvvInput: EditText? = null
    private var expiryWatcher: CardTextWatcher? = null
    private var cvvWatcher: CardTextWatcher? = null

    private var cvvLayout: RelativeLayout? = null
    private var expiryLayout: RelativeLayout? = null
    private var cvvErrorView: TextView? = null
    private var expiryErrorView: TextView? = null
    private var cvvLabel: TextView? = null
    private var expiryLabel: TextView? = null
    private var expiryToolTipIcon: ImageView? = null
    private var cvvToolTipIcon: ImageView? = null

    /**
     * These are handed to the expiry CardTextWatcher; the CVV watcher gets its own values in
     * bindViews.
     */
    private val groupSize = 3
    private val separator = '/'

    fun observeData(activity: Activity) {
        // The cast throws ClassCastException unless the activity implements LifecycleOwner.
        // LiveData removes these observers by itself when that lifecycle is destroyed.
        val owner = activity as LifecycleOwner
        viewModel.cvvError.observe(owner) { error ->
            showCvvError(activity, this, error)
        }
        viewModel.expiryError.observe(owner) { error ->
            showExpiryError(activity, this, error)
        }
        viewModel.disableCardFields.observe(owner) { shouldDisable ->
            updateFieldsEnabled(this, shouldDisable)
        }
        viewModel.requestCvvFocus.observe(owner) { shouldFocus ->
            focusCvv(this, shouldFocus)
        }
        viewModel.clearCvvFocus.observe(owner) { shouldClearFocus ->
            clearCvvFocus(this, shouldClearFocus)
        }
        viewModel.cvvFocused.observe(owner) { isFocused ->
            updateCvvBorder(activity, this, isFocused)
        }
        viewModel.expiryFocused.observe(owner) { isFocused ->
            updateExpiryBorder(activity, this, isFocused)
        }
        viewModel.requestExpiryFocus.observe(owner) { shouldFocus ->
            focusExpiry(this, shouldFocus)
        }
        viewModel.expiryToolTip.observe(owner) { toolTipModel ->
            showExpiryToolTip(activity, this, toolTipModel)
        }
        viewModel.cvvToolTip.observe(owner) { toolTipModel ->
            showCvvToolTip(activity, this, toolTipModel)
        }
        viewModel.hideToolTip.observe(owner) { shouldHide ->
            hideToolTip(shouldHide)
        }
    }

    fun bindViews(view: View) {
        expiryInput = view.findViewById(R.id.etExpiry)
        cvvInput = view.findViewById(R.id.etCvv)
        cvvLayout = view.findViewById(R.id.rlCvv)
        expiryLayout = view.findViewById(R.id.rlExpiry)
        cvvErrorView = view.findViewById(R.id.tvErrorCvv)
        expiryErrorView = view.findViewById(R.id.tvErrorExpiry)
        cvvLabel = view.findViewById(R.id.tvCvv)
        expiryLabel = view.findViewById(R.id.tvExpiry)
        expiryToolTipIcon = view.findViewById(R.id.ivToolTipExpiry)
        cvvToolTipIcon = view.findViewById(R.id.ivToolTipCvv)

        // Watchers are created only for inputs that were found. This handler is passed as their
        // CardInputListener, which routes edits back through onInputChanged.
        cvvInput?.let { cvvWatcher = CardTextWatcher(it, 6, '\u0000', this) }
        expiryInput?.let { expiryWatcher = CardTextWatcher(it, groupSize, separator, this) }

        expiryInput?.addTextChangedListener(expiryWatcher)
        cvvInput?.addTextChangedListener(cvvWatcher)

        // One listener serves both inputs and onFocusChange ignores its view argument, so the view
        // model is not told which field changed focus.
        expiryInput?.onFocusChangeListener = this
        cvvInput?.onFocusChangeListener = this

        // A click only notifies the view model; the tooltip itself appears later, when
        // expiryToolTip or cvvToolTip emits a model.
        expiryToolTipIcon?.setOnClickListener { onExpiryIconClick(this, it) }
        cvvToolTipIcon?.setOnClickListener { onCvvIconClick(this, it) }
    }

    /**
     * A null error restores the default stroke and hides the message. Any non-null string, even an
     * empty one, turns the border red and shows the text. In every call shown, holder is this, so
     * it reads this handler's own fields.
     */
    private fun showCvvError(activity: Activity, holder: CardExpiryCvvHandler, error: String?) {
        if (error == null) {
            ViewUtils.updateStrokeColor(activity, holder.cvvLayout)
            holder.cvvErrorView?.visibility = View.GONE
        } else {
            ViewUtils.updateStrokeColor(activity, holder.cvvLayout, R.color.payu_color_de350b)
            holder.cvvErrorView?.visibility = View.VISIBLE
            holder.cvvErrorView?.text = error
        }
    }

    private fun showExpiryError(activity: Activity, holder: CardExpiryCvvHandler, error: String?) {
        if (error == null) {
            ViewUtils.updateStrokeColor(activity, holder.expiryLayout)
            holder.expiryErrorView?.visibility = View.GONE
        } else {
            ViewUtils.updateStrokeColor(activity, holder.expiryLayout, R.color.payu_color_de350b)
            holder.expiryErrorView?.visibility = View.VISIBLE
            holder.expiryErrorView?.text = error
        }
    }

    /**
     * Disabling dims inputs and labels to half opacity and swaps both layout backgrounds; enabling
     * sets the opacity back to 1.
     */
    private fun updateFieldsEnabled(holder: CardExpiryCvvHandler, shouldDisable: Boolean) {
        holder.cvvInput?.isEnabled = !shouldDisable
        holder.expiryInput?.isEnabled = !shouldDisable
        if (shouldDisable) {
            holder.cvvLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext)
            holder.expiryLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext)
            holder.cvvInput?.alpha = 0.5f
            holder.expiryInput?.alpha = 0.5f
            holder.cvvLabel?.alpha = 0.5f
            holder.expiryLabel?.alpha = 0.5f
        } else {
            holder.cvvInput?.alpha = 1f
            holder.expiryInput?.alpha = 1f
            holder.cvvLabel?.alpha = 1f
            holder.expiryLabel?.alpha = 1f
        }
    }

    private fun focusCvv(holder: CardExpiryCvvHandler, shouldFocus: Boolean) {
        if (shouldFocus) holder.cvvInput?.requestFocus()
    }

    /**
     * The soft keyboard is hidden first, while the CVV input still holds focus, and only then is
     * the focus cleared.
     */
    private fun clearCvvFocus(holder: CardExpiryCvvHandler, shouldClearFocus: Boolean) {
        if (shouldClearFocus) {
            holder.cvvInput?.let { ViewUtils.hideSoftKeyboard(it) }
            holder.cvvInput?.clearFocus()
        }
    }

    private fun updateCvvBorder(activity: Activity, holder: CardExpiryCvvHandler, isFocused: Boolean) {
        if (isFocused) {
            // Passes the SDK config's primary colour, which is null when apiLayer or config is
            // null, together with the one_payu_colorPrimary resource.
            ViewUtils.updateStrokeColor(activity, holder.cvvLayout, SdkUiInitializer.apiLayer?.config?.primaryColor, R.color.one_payu_colorPrimary)
            // Focusing hides the error text but leaves cvvError unchanged, so the message returns
            // only when cvvError emits again.
            holder.cvvErrorView?.visibility = View.GONE
        } else {
            ViewUtils.updateStrokeColor(activity, holder.cvvLayout)
        }
    }

    private fun updateExpiryBorder(activity: Activity, holder: CardExpiryCvvHandler, isFocused: Boolean) {
        if (isFocused) {
            // Same colour handling as the CVV border; the expiry error text likewise stays hidden
            // until expiryError emits again.
            ViewUtils.updateStrokeColor(activity, holder.expiryLayout, SdkUiInitializer.apiLayer?.config?.primaryColor, R.color.one_payu_colorPrimary)
            holder.expiryErrorView?.visibility = View.GONE
        } else {
            ViewUtils.updateStrokeColor(activity, holder.expiryLayout)
        }
    }

    private fun focusExpiry(holder: CardExpiryCvvHandler, shouldFocus: Boolean) {
        if (shouldFocus) holder.expiryInput?.requestFocus()
    }

    /**
     * A null model is ignored. Expiry gets a text tooltip and CVV an image tooltip, each anchored
     * on its own icon.
     */
    private fun showExpiryToolTip(activity: Activity, holder: CardExpiryCvvHandler, toolTipModel: ToolTipModel?) {
        toolTipModel?.let { ViewUtils.showTextToolTip(activity, holder.expiryToolTipIcon, null, it) }
    }

    private fun showCvvToolTip(activity: Activity, holder: CardExpiryCvvHandler, toolTipModel: ToolTipModel?) {
        toolTipModel?.let { ViewUtils.showImageToolTip(activity, holder.cvvToolTipIcon, null, it) }
    }

    /**
     * A false emission does nothing, so only true dismisses the tooltip.
     */
    private fun hideToolTip(shouldHide: Boolean) {
        if (shouldHide) ViewUtils.hideToolTip()
    }

    /**
     * When focus moves directly from expiry to CVV, Android reports the loss on expiry before the
     * gain on CVV, so the view model receives false and then true.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        viewModel.onInputFocusChanged(hasFocus)
        viewModel.onCardFocusChanged(hasFocus)
    }

    override fun onInputChanged(text: String, viewId: Int) {
        // Ids other than the two inputs match no branch and are ignored.
        when (viewId) {
            R.id.etCvv -> viewModel.onCvvInput(text)
            R.id.etExpiry -> viewModel.onExpiryInput(text)
        }
    }

    private fun onCvvIconClick(holder: CardExpiryCvvHandler, v: View) {
        holder.viewModel.onCvvIconClicked()
    }

    private fun onExpiryIconClick(holder: CardExpiryCvvHandler, v: View) {
        holder.viewModel.onExpiryIconClicked()
    }

}
