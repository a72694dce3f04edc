/*
 * Draws one character cell of an OTP input as a FrameLayout holding a centred TextView and, when
 * bar_enabled is set, a thin View pinned to the bottom. Every constructor funnels into init, which
 * reads the OtpTextView styleable once and caches the state colours and background resource ids in
 * fields. After construction the cell is driven from outside. setText shows the character, or with
 * hide_otp a mask drawable. setViewState swaps the bar colour and the cell background for the
 * chosen state, using only those cached values.
 */
package com.jalverio.user.common.util.components.otpview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.components.otpview.SectionNavigator

internal class ItemView : FrameLayout {

    companion object

    /**
     * Both children are created in applyAttributes. bar stays null unless bar_enabled is true, so
     * every later bar call is null-safe and simply does nothing when there is no bar.
     */
    private var textView: TextView? = null
    private var bar: View? = null

    /**
     * Bar colours for each view state, applied with setBackgroundColor in setViewState.
     */
    private var activeColor: Int = 0
    private var inactiveColor: Int = 0
    private var errorColor: Int = 0
    private var successColor: Int = 0
    private var filledColor: Int = 0

    /**
     * Background resource ids for the cell itself, one per state; any that is not set in XML falls
     * back to otp_box_background.
     */
    private var activeBackground: Int = 0
    private var inactiveBackground: Int = 0
    private var successBackground: Int = 0
    private var filledBackground: Int = 0
    private var errorBackground: Int = 0

    /**
     * Used only when hideOtp is true: hideDrawable goes behind a filled cell and hiddenColor
     * behind an empty one.
     */
    private var hideDrawable: Int = 0
    private var hiddenColor: Int = 0
    private var hideOtp: Boolean = false

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Every attribute is read before recycle is called, because a recycled TypedArray can be
        // handed out again and must not be used afterwards.
        val a = context.obtainStyledAttributes(attrs, R.styleable.OtpTextView)
        applyAttributes(a)
        a.recycle()
    }

    private fun applyAttributes(a: TypedArray) {
        // getDimension returns pixels, so these defaults are converted from dp up front to match
        // values coming from XML.
        val defaultBarHeight = SectionNavigator.dpToPx(context, 2.0f)
        val defaultTextSize = SectionNavigator.dpToPx(context, 24.0f)

        val defTextColor =
            ResourcesCompat.getColor(context.resources, R.color.text, null)
        val textColor = a.getColor(R.styleable.OtpTextView_android_textColor, defTextColor)

        val barHeight = a.getDimension(R.styleable.OtpTextView_bar_height, defaultBarHeight)
        var barMargin = a.getDimension(
            R.styleable.OtpTextView_bar_margin,
            SectionNavigator.intDpToPx(context, 0)
        )
        // These fallbacks, and the left one below, are raw pixel values, because getDimension
        // returns its default unchanged.
        var barMarginBottom =
            a.getDimension(R.styleable.OtpTextView_bar_margin_bottom, 2.0f)
        var barMarginRight =
            a.getDimension(R.styleable.OtpTextView_bar_margin_right, 2.0f)
        val barMarginLeft =
            a.getDimension(R.styleable.OtpTextView_bar_margin_left, 2.0f)
        var barMarginTop =
            a.getDimension(R.styleable.OtpTextView_bar_margin_top, 2.0f)
        hideOtp = a.getBoolean(R.styleable.OtpTextView_hide_otp, false)
        hideDrawable = a.getResourceId(
            R.styleable.OtpTextView_hide_otp_drawable,
            R.drawable.bg_pin
        )
        hiddenColor = ResourcesCompat.getColor(
            context.resources,
            android.R.color.transparent,
            null
        )

        val barEnabled = a.getBoolean(R.styleable.OtpTextView_bar_enabled, false)
        val textSize = a.getDimension(R.styleable.OtpTextView_otp_text_size, defaultTextSize)

        val defBackgroundColor = ResourcesCompat.getColor(
            context.resources,
            android.R.color.transparent,
            null
        )
        // Serves as the default for every per-state background below and is also applied at once
        // as the initial cell background.
        val backgroundColor = a.getResourceId(
            R.styleable.OtpTextView_otp_box_background,
            defBackgroundColor
        )

        activeBackground = a.getResourceId(
            R.styleable.OtpTextView_otp_box_background_active,
            backgroundColor
        )
        inactiveBackground = a.getResourceId(
            R.styleable.OtpTextView_otp_box_background_inactive,
            backgroundColor
        )
        successBackground = a.getResourceId(
            R.styleable.OtpTextView_otp_box_background_success,
            backgroundColor
        )
        filledBackground = a.getResourceId(
            R.styleable.OtpTextView_otp_box_background_filled,
            backgroundColor
        )
        errorBackground = a.getResourceId(
            R.styleable.OtpTextView_otp_box_background_error,
            backgroundColor
        )

        activeColor = a.getColor(
            R.styleable.OtpTextView_bar_active_color,
            ResourcesCompat.getColor(context.resources, R.color.text, null)
        )
        inactiveColor = a.getColor(
            R.styleable.OtpTextView_bar_inactive_color,
            ResourcesCompat.getColor(
                context.resources,
                R.color.view_border,
                null
            )
        )
        errorColor = a.getColor(
            R.styleable.OtpTextView_bar_error_color,
            ResourcesCompat.getColor(context.resources, R.color.red, null)
        )
        successColor = a.getColor(
            R.styleable.OtpTextView_bar_success_color,
            ResourcesCompat.getColor(context.resources, R.color.text, null)
        )
        filledColor = a.getColor(
            R.styleable.OtpTextView_bar_filled_color,
            ResourcesCompat.getColor(
                context.resources,
                R.color.colorPrimary,
                null
            )
        )
        setBackgroundResource(backgroundColor)
        val textParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )

        textParams.gravity = Gravity.CENTER
        textView = TextView(context)
        textView?.gravity = Gravity.CENTER


        // If the font cannot be loaded, the stack trace is printed and the TextView keeps its
        // default typeface, so construction still succeeds.
        try {
            val typeface = ResourcesCompat.getFont(context, R.font.poppins_medium)
            textView?.setTypeface(typeface)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        textView?.setTextColor(textColor)
        // The pixel unit is needed because textSize already came from getDimension in pixels; SP
        // here would scale it a second time.
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        addView(textView, textParams)


        if (barEnabled) {
            barHeight.let {
                val barParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, it.toInt())
                barParams.gravity = Gravity.BOTTOM

                // A non-zero bar_margin overrides the individual margins
                if (barMargin == 0f) {
                    barMargin = barMarginLeft
                } else {
                    barMarginTop = barMargin
                    barMarginBottom = barMargin
                    barMarginRight = barMargin
                }
                barParams.leftMargin = barMargin.toInt()
                barParams.rightMargin = barMarginRight.toInt()
                barParams.bottomMargin = barMarginBottom.toInt()
                barParams.topMargin = barMarginTop.toInt()
                // The bar is added after the TextView, so it is drawn on top of the text where the
                // two overlap at the bottom edge.
                bar = View(context)

                addView(bar, barParams)
            }
        }
    }

    /**
     * In hidden mode the character is never displayed. The text is cleared and only the TextView
     * background changes, and an empty string is what marks the cell as blank.
     */
    fun setText(text: String) {
        if (!hideOtp) {
            textView?.let {
                it.text = text
            }
        } else {
            textView?.text = ""
            if (text == "") {
                textView?.setBackgroundResource(hiddenColor)
            } else {
                textView?.setBackgroundResource(hideDrawable)
            }
        }
    }

    // States: -1 error, 0 inactive, 1 active, 2 success, 3 filled
    fun setViewState(state: Int) {
        // Values outside -1..3 match no branch and leave both the bar and the background as they
        // were.
        when (state) {
            -1 -> {
                bar?.setBackgroundColor(errorColor)
                setBackgroundResource(errorBackground)
            }

            0 -> {
                bar?.setBackgroundColor(inactiveColor)
                setBackgroundResource(inactiveBackground)
            }

            1 -> {
                bar?.setBackgroundColor(activeColor)
                setBackgroundResource(activeBackground)
            }

            2 -> {
                bar?.setBackgroundColor(successColor)
                setBackgroundResource(successBackground)
            }

            3 -> {
                bar?.setBackgroundColor(filledColor)
                setBackgroundResource(filledBackground)
            }
        }
    }
}
