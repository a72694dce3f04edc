/*
 * Provides small view and text helpers for the screens: visibility, interactivity, debounced
 * clicks, HTML and span styling, Glide image loading, media3 video resolution choices, address,
 * number and date formatting, card binding and ConstraintSet edits. Everything after
 * setDebouncedClick only forwards to these helpers. Receiver forms carry @JvmName so they don't
 * collide with the top-level function of the same JVM signature. The objects ViewUtils2, UiUtils
 * and ViewUtils expose the same calls as static methods for Java. No helper keeps state between
 * calls.
 */
package co.talvelin.dvgdi.common.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.GlideImageGetter
import co.talvelin.dvgdi.common.listeners.DebouncedClickListener
import co.talvelin.dvgdi.data.remote.model.Address
import co.talvelin.dvgdi.databinding.ExploreCardBinding
import co.talvelin.dvgdi.databinding.RedeemCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Scales by densityDpi over the 160 dpi baseline and truncates: 10 dp at 420 dpi is 10 × 2.625 =
 * 26.25, giving 26 px.
 */
fun dpToPx(dp: Float, context: Context): Int {
    return (dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
}


fun View.setInteractive(boolean: Boolean) {
    this.apply {
        isClickable = boolean
        isFocusable = boolean
        isLongClickable = boolean
        // Only an EditText becomes focusable in touch mode; on other views the first tap would
        // take focus instead of clicking.
        isFocusableInTouchMode = boolean && this is EditText
    }
}


/**
 * Unlike setInteractive, touch-mode focus here follows the flag for the layout itself.
 */
fun TextInputLayout.setInputLayoutInteractive(boolean: Boolean) {
    this.apply {
        isClickable = boolean
        isFocusable = boolean
        isLongClickable = boolean
        isFocusableInTouchMode = boolean
    }
}

/**
 * A null receiver parses as an empty string. Images are fetched only when both view and context
 * are given. From API 24 the framework parser runs in legacy mode, which separates block elements
 * with blank lines; older devices use HtmlCompat's compact mode. Without a view or context there
 * is no image getter.
 */
fun String?.fromHtmlText(view: View? = null,context: Context? = null): Spanned? =
    if (view != null && context != null){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Html.fromHtml(this.orEmpty(),
                Html.FROM_HTML_MODE_LEGACY,
                GlideImageGetter(view, context),
                null)
        } else {
            HtmlCompat.fromHtml(this.orEmpty(),
                HtmlCompat.FROM_HTML_MODE_COMPACT,
                GlideImageGetter(view, context),
                null)
        }
    } else
        HtmlCompat.fromHtml(this.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)


/**
 * Lists one choice per playable video track, labelled width x height, e.g. "1280 x 720". Each
 * label is paired with a parameters builder that removes other video overrides and pins that
 * single track. The list is empty until the selector has mapped tracks, and two tracks of the same
 * size give two entries with the same label.
 */
fun getVideoResolutionOptions(trackSelector: DefaultTrackSelector): ArrayList<Pair<String, TrackSelectionParameters.Builder>> {
    val videoResolutionOptions = ArrayList<Pair<String, TrackSelectionParameters.Builder>>()

    val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return videoResolutionOptions

    for (i in 0 until mappedTrackInfo.rendererCount) {
        if (isVideoTrack(mappedTrackInfo, i)) {
            val rendererType = mappedTrackInfo.getRendererType(i)
            val trackGroupArray = mappedTrackInfo.getTrackGroups(i)

            if (rendererType != null && (rendererType == C.TRACK_TYPE_VIDEO)) {
                for (groupIndex in 0 until trackGroupArray.length) {
                    val trackGroup = trackGroupArray[groupIndex]

                    for (trackIndex in 0 until trackGroup.length) {
                        val trackFormat = mappedTrackInfo.getTrackSupport(
                            i, groupIndex, trackIndex
                        )

                        // Tracks the device reports it can't play are left out.
                        if (trackFormat == C.FORMAT_HANDLED) {
                            val format = trackGroup.getFormat(trackIndex)
                            val resolution = "${format.width} x ${format.height}"
                            // The builder starts from defaults, not from the player's current
                            // parameters.
                            val trackSelectionOverride = TrackSelectionParameters.Builder()
                                .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                                .setOverrideForType(
                                    TrackSelectionOverride(
                                        trackGroup,
                                        listOf(trackIndex)
                                    )
                                )

                            videoResolutionOptions.add(
                                Pair(
                                    resolution,
                                    trackSelectionOverride
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    return videoResolutionOptions
}

// Joins the non-empty address parts into one comma-separated line
fun getFormattedAddress(address: Address?): CharSequence {
    // Each present part is followed by ", " and the pin code goes last without one. Room "12",
    // city "Springfield" and pin 411001 give "12, Springfield, 411001". Without a pin the trailing
    // ", " stays, and a null address gives "".
    var formattedAddress = ""
    if (!address?.roomNumber.isNullOrEmpty()) {
        formattedAddress = "${address?.roomNumber}, "
    }
    if (!address?.line1.isNullOrEmpty()) {
        formattedAddress = "$formattedAddress${address?.line1}, "
    }
    if (!address?.line2.isNullOrEmpty()) {
        formattedAddress = "$formattedAddress${address?.line2}, "
    }
    if (!address?.landmark.isNullOrEmpty()) {
        formattedAddress = "$formattedAddress${address?.landmark}, "
    }
    if (!address?.city.isNullOrEmpty()) {
        formattedAddress = "$formattedAddress${address?.city}, "
    }
    if (!address?.stateName.isNullOrEmpty()) {
        formattedAddress = "$formattedAddress${address?.stateName}, "
    }
    return if (!address?.pinCode?.toString().isNullOrEmpty())
        formattedAddress + address?.pinCode
    else formattedAddress
}

/**
 * Returns false for a renderer with no track groups. It also returns false for a null
 * mappedTrackInfo, since the renderer-type check then compares null with the video type.
 */
fun isVideoTrack(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?, rendererIndex: Int): Boolean {
    val trackGroupArray = mappedTrackInfo?.getTrackGroups(rendererIndex)
    return (trackGroupArray?.length != 0 && mappedTrackInfo?.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO)
}

fun show(view: View?) {
    view?.visibility = View.VISIBLE
}

/**
 * GONE gives up the view's layout space; makeInvisible below keeps it.
 */
fun hide(view: View?) {
    view?.visibility = View.GONE
}

fun makeInvisible(view: View?) {
    view?.visibility = View.INVISIBLE
}

fun loadImage(view: ImageView, url: String?,placeholderRes: Int? = null) {
    // Glide ties the request to the view's context lifecycle. into() replaces any earlier request
    // on the same view, so a recycled view doesn't show a stale image.
    val requestBuilder = Glide.with(view.context).load(url)
    if (placeholderRes != null) {
        requestBuilder.apply(RequestOptions().placeholder(placeholderRes)).into(view)
    } else
        requestBuilder.into(view)

}

/**
 * Styles only the first occurrence of toHighlight, which must be present. Otherwise indexOf
 * returns -1 and setSpan rejects the negative start.
 */
fun TextView.highlightText(text: String, toHighlight: String) {
    val spannableString = SpannableString(text)
    val startIndex = text.indexOf(toHighlight)
    val endIndex = startIndex + toHighlight.length
    val typeface = ResourcesCompat.getFont(this.context,R.font.poppins_extrabold)

    // Set bold style
    val boldSpan = StyleSpan(Typeface.BOLD)
    spannableString.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(typeface, startIndex,endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The highlighted part is drawn 10% larger than the rest.
    val relativeSizeSpan = RelativeSizeSpan(1.1f)
    spannableString.setSpan(relativeSizeSpan,startIndex,endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // Set the highlighted text to the TextView
    this.text = spannableString
    this.gravity = Gravity.CENTER_VERTICAL
}

/**
 * Fires on every edit with the whole current text; addAfterTextChangedListener below fires after
 * the edit is applied.
 */
fun EditText.addOnTextChangedListener(onTextChanged: (CharSequence) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged(s.toString())
        }
        override fun afterTextChanged(s: Editable?) {}
    })
}

fun EditText.addAfterTextChangedListener(onTextChanged: (CharSequence) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            onTextChanged(s.toString())
        }
    })
}

/**
 * A value ending in ".0" loses it; any other value loses ".00". So "100.0" gives "100", "12.00"
 * gives "12", "10.5" is unchanged and null stays null.
 */
fun String?.stripDecimalZeros() : String? {
    return if (this != null && this.endsWith(".0"))
        this.replace(".0","")
    else this?.replace(".00","")
}

/**
 * Sets the parent first, then walks every descendant depth-first, so a whole form can be disabled
 * with one call on its root.
 */
fun setEnabledRecursively(view: View, enabled: Boolean) {
    view.isEnabled = enabled
    if (view is ViewGroup) {
        for (child in view.children) {
            setEnabledRecursively(child, enabled)
        }
    }
}

fun String?.parseDate(pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): Date? {
    // A new formatter is made for each call, since SimpleDateFormat holds mutable state and can't
    // be shared between threads.
    val format = SimpleDateFormat(pattern,Locale.getDefault())
    // This throws when the receiver is null or the string does not match the pattern. A pattern
    // ending in the literal 'Z' marks a UTC time, so it is read in UTC, not the device's zone.
    if (pattern.endsWith("'Z'")) format.timeZone = TimeZone.getTimeZone("UTC")
    return format.parse(this!!)
}

/**
 * Lowercases everything before raising the first character: "hELLO wORLD" gives "Hello world", and
 * an empty string stays empty.
 */
fun String?.capitalizeFirst(): String? {
    return this?.lowercase()?.replaceFirstChar {
        it.uppercaseChar()
    }
}

fun bindItemView(binding:ExploreCardBinding,icon:Int,title:String,description: String) {
    // The card is made visible before it is filled, so a card hidden earlier shows again when it
    // is bound.
    show(binding.root)
    binding.apply {
        this.ivIcon.setImageResource(icon)
        this.tvTitle.text = title
        this.tvDesc.text = description
    }
}

fun bindAltItemView(binding:RedeemCardBinding,image:Int,itemTitle:String,itemSubTitle: String) {
    show(binding.root)
    binding.apply {
        this.ivView.setImageResource(image)
        this.tvHeading.text = itemTitle
        this.tvDesc.text = itemSubTitle
    }
}

/**
 * The caller's color covers startIndex to endIndex. The bold range 0 to 4 and the black range from
 * 5 to the end are fixed, so input needs at least five characters. For "ABCD EFG" the bold part is
 * "ABCD" and "EFG" is black. Color.parseColor throws on a string it can't parse.
 */
fun TextView.styleCouponText(context: Context, input: String, hexColor: String, startIndex: Int, endIndex: Int) {
    val spannableString = SpannableString(input)
    spannableString.setSpan(
        ForegroundColorSpan(Color.parseColor(hexColor)),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // For the bold text
    spannableString.setSpan(
        StyleSpan(Typeface.BOLD),
        0, // Start index for bold formatting
        4, // End index for bold formatting
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
        ForegroundColorSpan(Color.BLACK),
        5,
        input.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    val font = ResourcesCompat.getFont(context,R.font.poppins)

    this.apply {
        text = spannableString
        // 12 scaled pixels, since setTextSize(float) uses sp.
        textSize = 12f
        setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context,R.drawable.ic_percent_coupon),
            null, null, null
        )
        // The font is the base typeface and the bold span is applied on top of it. SANS_SERIF is
        // used when the font can't be loaded.
        typeface = font ?: Typeface.SANS_SERIF
    }
}

fun ImageView.setDrawable(context: Context,drawable: Int) {
    // AppCompatResources can inflate vector drawables on older APIs, where plain getDrawable
    // can't.
    val img = AppCompatResources.getDrawable(context,drawable)
    this.setImageDrawable(img)
}

fun View.makeDebouncedClickListener(debouncedClickListener: View.OnClickListener?) {
    // A null listener still installs a DebouncedClickListener, which then does nothing on click.
    // The interval is the one that listener uses when none is given.
    this.setOnClickListener(DebouncedClickListener {
        debouncedClickListener?.onClick(it)
    })
}

fun View.setDebouncedClick(intervalMillis: Int? = null, onClick: (View) -> Unit) {
    // Without an interval, 2000 is passed to DebouncedClickListener.
    this.setOnClickListener(DebouncedClickListener(intervalMillis ?: 2000) {
        onClick.invoke(it)
    })
}

/*
 * The same helpers in the forms the screens call them: on the view as receiver, under the other
 * names they use, and (object ViewUtils2 below) as ViewUtils2.x(...) from Kotlin and Java.
 */
@JvmName("showView")
fun View?.show() = show(this)

@JvmName("hideView")
fun View?.hide() = hide(this)

@JvmName("makeViewInvisible")
fun View?.makeInvisible() = makeInvisible(this)

fun visible(view: View?) = show(view)

fun gone(view: View?) = hide(view)

/**
 * Renamed because it would share gone(View)'s JVM signature.
 */
@JvmName("goneView")
fun View?.gone() = hide(this)

fun setDebouncedClickListener(view: View, listener: View.OnClickListener?) =
    view.makeDebouncedClickListener(listener)

@JvmName("setDebouncedClickListenerOf")
fun View.setDebouncedClickListener(listener: View.OnClickListener?) = makeDebouncedClickListener(listener)

@JvmName("setDebouncedClickOn")
fun setDebouncedClick(view: View, intervalMillis: Int? = null, onClick: (View) -> Unit) =
    view.setDebouncedClick(intervalMillis, onClick)

@JvmName("setViewEnabledRecursively")
fun View.setEnabledRecursively(enabled: Boolean) = setEnabledRecursively(this, enabled)

@JvmName("loadImageInto")
fun ImageView.loadImage(url: String?, placeholderRes: Int? = null) = loadImage(this, url, placeholderRes)

/**
 * Same as loadImage, but the placeholder can't be left out.
 */
fun ImageView.loadImageWithPlaceholder(url: String?, placeholderRes: Int) = loadImage(this, url, placeholderRes)

@JvmName("fromHtmlTextOf")
fun fromHtmlText(text: String?, view: View? = null, context: Context? = null): Spanned? =
    text.fromHtmlText(view, context)

/**
 * No view or context is passed, so images in the HTML are not loaded.
 */
fun String?.toHtmlText(): Spanned? = fromHtmlText()

@JvmName("capitalizeFirstOf")
fun capitalizeFirst(text: String?): String? = text.capitalizeFirst()

fun String?.toTitleCase(): String? = capitalizeFirst()

/** "ENGLISH" or "english" gives "English". */
fun toDisplayLanguage(language: String?): String? = language.capitalizeFirst()

/** Two decimals at most, e.g. "1499.5" gives "1499.50". */
fun String?.formatDecimal(): String? = this?.toDoubleOrNull()?.let { String.format(Locale.US, "%.2f", it) }

fun formatAddress(address: Address?): CharSequence = getFormattedAddress(address)

@JvmName("formatAddressOf")
fun Address?.formatAddress(): CharSequence = getFormattedAddress(this)

@JvmName("bindAltItemViewOf")
fun RedeemCardBinding.bindAltItemView(image: Int, itemTitle: String, itemSubTitle: String) =
    bindAltItemView(this, image, itemTitle, itemSubTitle)

fun RedeemCardBinding.showEmptyState(image: Int, itemTitle: String, itemSubTitle: String) =
    bindAltItemView(this, image, itemTitle, itemSubTitle)

// Constraint changes on a view inside a ConstraintLayout (see ConstraintUtils)
fun startToStartOf(view: View, anchor: View) = ConstraintUtils.alignStartToStart(view, anchor)

fun endToEndOf(view: View, anchor: View) = ConstraintUtils.alignEndToEnd(view, anchor)

fun endToStartOf(view: View, anchor: View) = ConstraintUtils.connectEndToStart(view, anchor)

fun startToEndOf(view: View, anchor: View) = ConstraintUtils.connectStartToEnd(view, anchor)

fun topToTopOf(view: View, anchor: View) = ConstraintUtils.alignTopToTop(view, anchor)

fun topToBottomOf(view: View, anchor: View) = ConstraintUtils.connectTopToBottom(view, anchor)

fun bottomToBottomOf(view: View, anchor: View) = ConstraintUtils.alignBottomToBottom(view, anchor)

fun clearBottom(view: View) = ConstraintUtils.clearBottomConnection(view)

/**
 * Copies the parent's current constraints, changes this view's weight and applies them back. The
 * parent must be a ConstraintLayout (the cast throws otherwise) and the view needs an id. The
 * weight only takes effect for a view in a horizontal chain with a 0dp width.
 */
fun setHorizontalWeight(view: View, weight: Float) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(view.parent as ConstraintLayout)
    constraintSet.setHorizontalWeight(view.id, weight)
    constraintSet.applyTo(view.parent as ConstraintLayout)
}

/** Back to no weight (ConstraintSet.UNSET). */
fun clearWeight(view: View) = setHorizontalWeight(view, ConstraintSet.UNSET.toFloat())

/**
 * Static forwards for Java callers. Each call names the top-level function by its full package
 * path, because an unqualified show(view) inside this object would resolve to the member itself
 * and recurse.
 */
object ViewUtils2 {
    @JvmStatic fun show(view: View?) = co.talvelin.dvgdi.common.utils.show(view)
    @JvmStatic fun hide(view: View?) = co.talvelin.dvgdi.common.utils.hide(view)
    @JvmStatic fun makeInvisible(view: View?) = co.talvelin.dvgdi.common.utils.makeInvisible(view)
    @JvmStatic fun visible(view: View?) = co.talvelin.dvgdi.common.utils.show(view)
    @JvmStatic fun gone(view: View?) = co.talvelin.dvgdi.common.utils.hide(view)

    @JvmStatic fun setDebouncedClickListener(view: View, listener: View.OnClickListener?) =
        view.makeDebouncedClickListener(listener)

    // As a static method this is (View, OnClickListener), the same as setDebouncedClickListener
    // above, so it needs another JVM name. From Kotlin it can only be called with this object in
    // scope.
    @JvmStatic @JvmName("setDebouncedClickListenerOf")
    fun View.setDebouncedClickListener(listener: View.OnClickListener?) = makeDebouncedClickListener(listener)

    @JvmStatic fun setSafeClickListener(view: View, listener: View.OnClickListener?) =
        view.makeDebouncedClickListener(listener)

    @JvmStatic fun setDebouncedClick(view: View, intervalMillis: Int? = null, onClick: (View) -> Unit) =
        view.setDebouncedClick(intervalMillis, onClick)

    @JvmStatic fun setEnabledRecursively(view: View, isEnabled: Boolean) =
        co.talvelin.dvgdi.common.utils.setEnabledRecursively(view, isEnabled)

    @JvmStatic fun capitalizeFirst(text: String?): String? = text.capitalizeFirst()

    // Renamed for the same clash with capitalizeFirst(String?) above.
    @JvmStatic @JvmName("capitalizeFirstOf")
    fun String?.capitalizeFirst(): String? = this?.lowercase()?.replaceFirstChar { it.uppercaseChar() }

    // JvmOverloads also generates a Java overload without placeholderRes.
    @JvmStatic @JvmOverloads
    fun loadImage(view: ImageView, url: String?, placeholderRes: Int? = null) =
        co.talvelin.dvgdi.common.utils.loadImage(view, url, placeholderRes)

    @JvmStatic fun stripDecimalZeros(text: String?): String? = text.stripDecimalZeros()

    @JvmStatic fun setInteractive(editText: EditText, interactive: Boolean) = editText.setInteractive(interactive)

    @JvmStatic fun setInputLayoutInteractive(layout: TextInputLayout, interactive: Boolean) =
        layout.setInputLayoutInteractive(interactive)

    // Without @JvmOverloads, Java callers must pass all three arguments; the defaults apply only
    // from Kotlin.
    @JvmStatic fun fromHtmlText(text: String?, view: View? = null, context: Context? = null): Spanned? =
        text.fromHtmlText(view, context)

    @JvmStatic @JvmName("fromHtmlOf")
    fun String?.fromHtml(): Spanned? = fromHtmlText()

    // Parsed without a view or context, so images are not loaded. The result is still a styled
    // Spanned.
    @JvmStatic fun toPlainText(html: String?): Spanned? = html.fromHtmlText()

    // Adapts the CharSequence callback to a String one for Java lambdas.
    @JvmStatic fun addOnTextChangedListener(editText: EditText, onTextChanged: (String) -> Unit) =
        editText.addOnTextChangedListener { onTextChanged(it.toString()) }

    @JvmStatic fun addAfterTextChangedListener(editText: EditText, onTextChanged: (String) -> Unit) =
        editText.addAfterTextChangedListener { onTextChanged(it.toString()) }

    @JvmStatic fun formatAddress(address: Address?): CharSequence = getFormattedAddress(address)

    @JvmStatic fun setDrawable(imageView: ImageView, context: Context, drawable: Int) =
        imageView.setDrawable(context, drawable)

    // The defaults 0 and 4 color the same range that is made bold. Java callers must pass both,
    // since there is no @JvmOverloads.
    @JvmStatic fun styleCouponText(textView: TextView, context: Context, input: String, hexColor: String,
                                   startIndex: Int = 0, endIndex: Int = 4) =
        textView.styleCouponText(context, input, hexColor, startIndex, endIndex)
}


/**
 * The view helpers of ViewUtils2 under the names the study-material list calls them.
 */
object UiUtils {
    @JvmStatic fun show(view: View?) = co.talvelin.dvgdi.common.utils.show(view)

    @JvmStatic fun hide(view: View?) = co.talvelin.dvgdi.common.utils.hide(view)

    /**
     * Clicks go through the debounced listener.
     */
    @JvmStatic fun setClickListener(view: View, listener: View.OnClickListener?) =
        view.makeDebouncedClickListener(listener)

    /** "100.0" gives "100". */
    @JvmStatic fun formatNumber(number: String?): String? = number.stripDecimalZeros()
}


/**
 * The view helpers of ViewUtils2 under the names the no-internet, download and current-affairs
 * screens call them.
 */
object ViewUtils {
    @JvmStatic fun show(view: View?) = co.talvelin.dvgdi.common.utils.show(view)

    @JvmStatic fun hide(view: View?) = co.talvelin.dvgdi.common.utils.hide(view)

    @JvmStatic fun makeInvisible(view: View?) = co.talvelin.dvgdi.common.utils.makeInvisible(view)

    @JvmStatic fun setDebouncedClickListener(view: View, listener: View.OnClickListener?) =
        view.makeDebouncedClickListener(listener)

    /**
     * The view parameter is the card binding, whose root is shown before it is filled.
     */
    @JvmStatic fun bindAltItemView(view: RedeemCardBinding, imageRes: Int, title: String, description: String) =
        co.talvelin.dvgdi.common.utils.bindAltItemView(view, imageRes, title, description)
}
