/*
 * Binds the EMI tenure selector views to FormViewModel LiveData. The caller assigns the view
 * fields directly, and observeViewModel takes the view model as an argument, separate from the
 * viewModel property. onClick and onFocusChange use that property. A click focuses the container
 * and asks the view model to open the tenure bottom sheet. A focus change writes isTenureFocused,
 * and the observer on that value passes it to applyValidState to recolour the selector. The
 * disabled flag from the view model turns the controls off and dims them through setDimmed.
 */
package com.payu.ui.view.fragments.handlers

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.viewmodel.FormViewModel

internal class EmiTenureHandler(private val activity: FragmentActivity) : View.OnClickListener,
    View.OnFocusChangeListener {
    /**
     * Only onClick and onFocusChange read this; observeViewModel does not assign it, so both do
     * nothing while it is null.
     */
    var viewModel: FormViewModel? = null
    var labelView: TextView? = null
    var selectInstallmentText: TextView? = null
    var containerLayout: RelativeLayout? = null
    var installmentLayout: RelativeLayout? = null
    var tenureText: TextView? = null
    var infoText: TextView? = null
    var errorText: TextView? = null
    var emiOptionView: TextView? = null

    fun observeViewModel(viewModel: FormViewModel, context: Context) {
        // isTenureDisabled, selectedTenureText and tenureInfoText each have two observers below,
        // and both of them write to the same views on every emission.
        viewModel.let { vm ->

            vm.isTenureDisabled?.observe(context as LifecycleOwner) {
                setControlsEnabled(it)
            }

            // The focus flag becomes the valid flag in applyValidState, so true highlights the
            // selector and false resets its stroke.
            vm.isTenureFocused?.observe(context as LifecycleOwner) {
                applyValidState(context, this, it)
            }

            vm.tenureInfoText?.observe(context as LifecycleOwner) {
                setInfoText(it)
            }

            vm.selectedTenureText?.observe(context as LifecycleOwner) {
                setTenureText(it)
            }

            vm.tenureHint?.observe(context as LifecycleOwner) {
                onTenureChanged(it)
            }

            vm.tenureOptions?.observe(context as LifecycleOwner) {
                onOptionsLoaded(it)
            }

            vm.showTenureInfo?.observe(context as LifecycleOwner) {
                setInfoVisible(it)
            }

            vm.selectedTenureText?.observe(context as LifecycleOwner) {
                setSelectedText(it)
            }

            vm.tenureInfoText?.observe(context as LifecycleOwner) {
                setErrorText(it)
            }

            vm.isTenureDisabled?.observe(context as LifecycleOwner) {
                setTenureEnabled(it)
            }

            vm.showEmiLabel?.observe(context as LifecycleOwner) {
                updateTenureVisibility(context, it)
            }

            vm.tenureError?.observe(context as LifecycleOwner) {
                showErrorText(it)
            }
        }
    }

    private fun setInfoText(message: String?) {
        infoText?.text = message
    }

    private fun setTenureText(text: String?) {
        selectInstallmentText?.text = text
    }

    private fun setErrorText(message: String?) {
        infoText?.text = message
    }

    private fun setSelectedText(text: String?) {
        selectInstallmentText?.text = text
    }

    private fun setInfoVisible(visible: Boolean) {
        if (visible) infoText?.visibility = View.VISIBLE
        else infoText?.visibility = View.GONE
    }

    /**
     * The argument is the disabled flag: true turns the three views off and dims them, false turns
     * them on and restores full opacity.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        selectInstallmentText?.isEnabled = !enabled
        labelView?.isEnabled = !enabled
        containerLayout?.isEnabled = !enabled

        setDimmed(enabled)
    }

    /**
     * Dimming also resets the container background and hides the info text; undimming leaves the
     * info text's visibility alone.
     */
    fun setDimmed(dim: Boolean) {
        if (dim) {
            tenureText?.alpha = 0.5f
            containerLayout?.alpha = 0.5f
            selectInstallmentText?.alpha = 0.5f

            containerLayout?.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext)
            infoText?.visibility = View.GONE
        } else {
            tenureText?.alpha = 1.0f
            containerLayout?.alpha = 1.0f
            selectInstallmentText?.alpha = 1.0f

            // Nothing is recoloured once the activity is finishing or destroyed; otherwise the
            // grey colour applies only while the text still contains the select-installment
            // prompt.
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (
                    selectInstallmentText?.text?.contains(activity.getString(R.string.payu_select_installment)) == true
                ) {
                    selectInstallmentText?.setTextColor(ContextCompat.getColor(activity, R.color.color_8f9dbd))
                }
            }
        }
    }

    override fun onClick(view: View?) {
        containerLayout?.requestFocus()

        // The layout id is set before openBottomSheet is called.
        viewModel?.bottomSheetLayoutId?.setValue(R.layout.layout_emi_tenure)
        viewModel?.openBottomSheet()
    }

    override fun onFocusChange(p0: View?, hasFocus: Boolean) {
        viewModel?.isTenureFocused?.setValue(hasFocus)
    }

    private fun setTenureEnabled(enabled: Boolean) {
        selectInstallmentText?.isEnabled = !enabled
        labelView?.isEnabled = !enabled
        containerLayout?.isEnabled = !enabled

        setDimmed(enabled)
    }

    private fun updateTenureVisibility(context: Context, isVisible: Boolean) {
        if (isVisible) {
            emiOptionView?.visibility = View.VISIBLE
            ViewUtils.updateBackgroundColor(
                context, emiOptionView, SdkUiInitializer.apiLayer?.config?.primaryColor,
                R.color.one_payu_colorPrimary
            )
        } else {
            emiOptionView?.visibility = View.GONE
        }
    }

    /**
     * null hides the error but keeps its last text in the view.
     */
    private fun showErrorText(message: String?) {
        if (message != null) {
            errorText?.text = message
            errorText?.visibility = View.VISIBLE
        } else {
            errorText?.visibility = View.GONE
        }
    }

    /**
     * Any emission undims the selector; the list's contents are not read.
     */
    private fun onOptionsLoaded(bankImages: ArrayList<*>) {
        setDimmed(false)
    }

    private fun onTenureChanged(text: String?) {}

    companion object {
        /**
         * valid true gives a primary-colour stroke and dark text, and moves focus to
         * installmentLayout. false resets only the stroke and leaves the text colours as they
         * were.
         */
        fun applyValidState(context: Context, handler: EmiTenureHandler, valid: Boolean) {
            if (valid) {
                ViewUtils.updateStrokeColor(
                    context,
                    handler.containerLayout,
                    SdkUiInitializer.apiLayer?.config?.primaryColor,
                    R.color.one_payu_colorPrimary
                )
                handler.selectInstallmentText?.setTextColor(ContextCompat.getColor(context, R.color.payu_color_0d1b2e))
                handler.labelView?.setTextColor(ContextCompat.getColor(context, R.color.payu_color_0d1b2e))
                handler.installmentLayout?.requestFocus()
            } else {
                ViewUtils.updateStrokeColor(context, handler.containerLayout)
            }
        }
    }
}
