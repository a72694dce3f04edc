package co.talvelin.dvgdi.common.utils.components.otpview

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import co.talvelin.app.R
import com.jalverio.user.common.util.components.otpview.ItemView

/**
 * OTP field: one ItemView box per digit, fed by a transparent EditText laid over the boxes. The
 * listener hears every change and the complete code once all boxes are filled.
 */
class OtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OTPListener {
        fun onInteractionListener()
        fun onOTPComplete(otp: String)
    }

    var otpListener: OTPListener? = null

    private val itemViews = ArrayList<ItemView>()
    private val otpChildEditText: EditText
    private val length: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.OtpTextView)
        length = a.getInt(R.styleable.OtpTextView_length, 6)
        val boxWidth = a.getDimensionPixelSize(R.styleable.OtpTextView_width, dp(48))
        val boxHeight = a.getDimensionPixelSize(R.styleable.OtpTextView_height, dp(48))
        val boxMargin = a.getDimensionPixelSize(R.styleable.OtpTextView_box_margin, -1)
        val marginLeft = if (boxMargin >= 0) boxMargin else a.getDimensionPixelSize(R.styleable.OtpTextView_box_margin_left, dp(4))
        val marginRight = if (boxMargin >= 0) boxMargin else a.getDimensionPixelSize(R.styleable.OtpTextView_box_margin_right, dp(4))
        val marginTop = if (boxMargin >= 0) boxMargin else a.getDimensionPixelSize(R.styleable.OtpTextView_box_margin_top, 0)
        val marginBottom = if (boxMargin >= 0) boxMargin else a.getDimensionPixelSize(R.styleable.OtpTextView_box_margin_bottom, 0)
        val initialOtp = a.getString(R.styleable.OtpTextView_otp)
        a.recycle()

        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        for (i in 0 until length) {
            val item = ItemView(context, attrs)
            val params = LinearLayout.LayoutParams(boxWidth, boxHeight)
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
            row.addView(item, params)
            itemViews.add(item)
        }
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        otpChildEditText = EditText(context).apply {
            setTextColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            isCursorVisible = false
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(length))
        }
        addView(otpChildEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        otpChildEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                showText(text)
                otpListener?.onInteractionListener()
                if (text.length == length) {
                    otpListener?.onOTPComplete(text)
                }
            }
        })
        setOTP(initialOtp ?: "")
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private fun showText(text: String) {
        itemViews.forEachIndexed { index, item ->
            item.setText(if (index < text.length) text[index].toString() else "")
            item.setViewState(
                when {
                    index < text.length -> 3
                    index == text.length -> 1
                    else -> 0
                }
            )
        }
    }

    /** The digits typed so far. */
    var otp: String?
        get() = otpChildEditText.text?.toString()
        set(value) = setOTP(value ?: "")

    fun setOTP(otp: String) {
        otpChildEditText.setText(otp.take(length))
        otpChildEditText.setSelection(otpChildEditText.text.length)
    }

    fun requestFocusOTP() {
        otpChildEditText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(otpChildEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showError() {
        itemViews.forEach { it.setViewState(-1) }
    }

    fun showSuccess() {
        itemViews.forEach { it.setViewState(2) }
    }

    fun resetState() {
        showText(otp ?: "")
    }
}
