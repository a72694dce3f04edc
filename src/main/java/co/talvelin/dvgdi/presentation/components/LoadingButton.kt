/*
 * Wraps an inflated layout holding an inner button, a progress indicator and a caption, and runs
 * it as a button with a loading state. setOnClickListener only stores the listener, and the
 * dispatch overrides call it on touch or key release while the inner button is enabled. The fields
 * text, background and textColor hold the normal look. setDisabled, showLoading and applyStyle
 * change only the view, while enable and hideLoading put those fields back. showLoading and
 * hideLoading are meant to be called in pairs.
 */
package co.talvelin.dvgdi.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.databinding.LoadingButtonBinding

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: LoadingButtonBinding? = null

    /**
     * Kept here instead of being handed to the view, so it is only called from dispatchKeyEvent
     * and dispatchTouchEvent.
     */
    private var onClickListener: OnClickListener? = null

    /**
     * This is the stored look that enable, showLoading and hideLoading reapply. The default only
     * reaches the button through those calls or setButtonBackground, because init applies a
     * drawable only when lb_background is given.
     */
    private var background: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_primary_radius_10_all)
    private var textColor: Int? = null
    private var showArrow: Boolean = true
    // Kotlin callers read and write the stored text as a property; Java keeps getText/setText.
    var text: String = ""
        @JvmName("storedText") get
        @JvmName("storeText") set(value) {
            field = value
            binding?.button?.text = value
        }

    init {
        initFromAttributes(attrs)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP &&
            (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            if (binding?.button?.isEnabled == true) onClickListener?.onClick(this)
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Fires on each ACTION_UP the container sees while the inner button is enabled;
                // the event is then still passed on to the children.
                if (binding?.button?.isEnabled == true) onClickListener?.onClick(this)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Changes only what is shown and leaves the stored text alone, so enable or hideLoading put
     * the stored text back unless showLoading captures this text first.
     */
    fun setDisplayText(text: CharSequence) {
        binding?.button?.text = text
    }

    fun getText(): String {
        // Reads the shown text, not the stored one, so it returns an empty string while loading;
        // with no binding, toString on null gives "null".
        return binding?.button?.text.toString()
    }

    /**
     * The disabled drawable is applied but not stored, so a later enable brings back the stored
     * background.
     */
    fun setDisabled(background: Int = R.drawable.bg_text_secondary_radius_16_all) {
        binding?.progress?.visibility = View.GONE
        binding?.button?.let {
            it.isEnabled = false
            it.isClickable = false
            applyStyle(
                text,
                ContextCompat.getDrawable(it.context, background),
                ContextCompat.getColor(it.context, R.color.text_btn_disable),
            )
        }

    }

    fun enable() {
        binding?.button?.let {
            it.isEnabled = true
            it.isClickable = true
            applyStyle(
                text,
                background,
                textColor ?: ContextCompat.getColor(it.context, R.color.white),
            )
        }
    }

    /**
     * Example: 16 dp on a screen with density 2.0 gives 32 px, and toInt drops any fractional
     * part.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        // Return the number of pixels that correspond to the specified number of density-independent pixels.
        // We can achieve by using TypedValue.applyDimension() method.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        // Inflates with this view as the parent, so the binding's views become children. It must
        // run before the text assignment so that the setter can reach the button.
        binding = LoadingButtonBinding.inflate(LayoutInflater.from(context), this)

        val att = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)

        text = att.getString(R.styleable.LoadingButton_lb_buttonText) ?: ""
        // Default used when lb_buttonTextSize is absent, already in pixels to match what
        // getDimension returns.
        val textSize = dpToPx(context, 16.0f)
            .toFloat()

        val textSizeValue = att.getDimension(R.styleable.LoadingButton_lb_buttonTextSize, textSize)

        binding?.button?.text = text
        var backgroundDrawable = att.getDrawable(R.styleable.LoadingButton_lb_background)
        if (backgroundDrawable != null) {
            binding?.button?.background = backgroundDrawable

            background = backgroundDrawable
        }
        val icon = att.getDrawable(R.styleable.LoadingButton_icon)
        // The icon from the attributes is used only here; hideLoading puts back the arrow_white
        // drawable instead.
        if(att.getBoolean(R.styleable.LoadingButton_showArrow, true)) binding?.button?.icon = icon

        val iconTint = att.getColor(
            R.styleable.LoadingButton_iconTint,
            ContextCompat.getColor(context, R.color.white)
        )

        binding?.button?.iconTint = ColorStateList.valueOf(iconTint)
        showArrow = att.getBoolean(R.styleable.LoadingButton_showArrow, true)
        binding?.button?.setTextColor(
            att.getColor(
                R.styleable.LoadingButton_android_textColor,
                ContextCompat.getColor(context, R.color.white)
            )
        )

        // Same white default as above, stored so that enable, showLoading and hideLoading reapply
        // it.
        textColor = att.getColor(R.styleable.LoadingButton_android_textColor, ContextCompat.getColor(context, R.color.white))

        binding?.progress?.indeterminateTintList = ColorStateList.valueOf(textColor ?: ContextCompat.getColor(context, R.color.white))
        // The dimension attribute is already resolved to pixels
        binding?.button?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue)

        // Must stay after the last attribute read.
        att.recycle()
    }

    fun clearIcon() {
        binding?.button?.icon = null
    }

    fun showLoading(rootLayout: ViewGroup?) {
        rootLayout?.let { ViewUtils2.setEnabledRecursively(it, false) }
        binding?.progress?.visibility = View.VISIBLE
        // Takes a copy of the shown text before applyStyle blanks it, so hideLoading can restore
        // it. Calling showLoading twice in a row captures the blank text, and hideLoading then
        // restores an empty label.
        text = binding?.button?.text.toString()
        binding?.button?.let {
            it.isEnabled = false
            it.isClickable = false
            applyStyle(
                "",
                background,
                textColor ?: ContextCompat.getColor(it.context, R.color.white)
            )
            it.icon = null
        }
    }

    fun hideLoading(rootLayout: ViewGroup?) {
        binding?.progress?.visibility = View.GONE
        binding?.tvText?.visibility = View.GONE
        binding?.button?.let {
            it.isEnabled = true
            it.isClickable = true
            applyStyle(
                text,
                background,
                textColor ?: ContextCompat.getColor(it.context, R.color.white)
            )

            if(showArrow) it.icon = ContextCompat.getDrawable(it.context, R.drawable.arrow_white)
        }

        rootLayout?.let { ViewUtils2.setEnabledRecursively(it, true) }
    }

    fun setButtonBackground(background: Drawable?) {
        binding?.button?.background = background
        // Stored so that later enable and loading calls keep this background.
        this.background = background
    }

    /**
     * Sets only the view; the stored fields and the enabled state are left as they are.
     */
    fun applyStyle(
        text: String,
        background: Drawable?,
        textColor: Int,
    ) {
        binding?.button?.let {
            it.text = text
            it.setTextColor(textColor)
            it.background = background
        }
    }

    fun setCompoundDrawables() {
        binding?.button?.setCompoundDrawables(null, null, null, null)
    }

    fun setCompoundDrawablesWithIntrinsicBounds(
        leftDrawable: Drawable? = null,
        topDrawable: Drawable? = null,
        rightDrawable: Drawable? = null,
        bottomDrawable: Drawable? = null
    ) {
        binding?.button?.setCompoundDrawablesWithIntrinsicBounds(
            leftDrawable,
            topDrawable,
            rightDrawable,
            bottomDrawable
        )
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }

    fun setProgressWithText(text: String) {
        // The caption stays visible until hideLoading hides it.
        binding?.tvText?.text = text
        binding?.tvText?.visibility = View.VISIBLE
    }

    fun setText(text: String) {
        // Goes through the stored-text setter, so later enable and hideLoading restore this text.
        this.text = text
        binding?.button?.text = text
    }

    fun setTextColor(
        @ColorInt color: Int
    ) {
        binding?.button?.setTextColor(color)
        // Stored for later restores; the progress tint set at init is not changed.
        this.textColor = color
    }
}
