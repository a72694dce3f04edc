/*
 * Feeds a RecyclerView with product rows and picks one of eight row layouts for each item from the
 * adapter mode, the product type and the compact flag. getItemViewType maps each position to a
 * view-type number, onCreateViewHolder inflates the binding and holder for that number, and
 * onBindViewHolder passes the ProductDto at that position to the holder's bind. Each holder sets
 * its price, tag, validity and image views from the product and reports taps through
 * actionListener, so the owner of the adapter handles navigation. fragmentName is fixed at
 * construction and showAll is set through setItems; both change how rows look. setMode and
 * setItems each rebind every row.
 */
package co.talvelin.dvgdi.presentation.home

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.CurrencyFormatter.formatAmountHtml
import co.talvelin.dvgdi.common.utils.CurrencyFormatter.toHtmlSpanned
import co.talvelin.dvgdi.common.utils.DateUtils
import co.talvelin.dvgdi.common.utils.FileDownloader
import co.talvelin.dvgdi.common.utils.ViewUtils2
import co.talvelin.dvgdi.common.utils.ViewUtils2.capitalizeFirst
import co.talvelin.dvgdi.common.utils.ViewUtils2.fromHtml
import co.talvelin.dvgdi.data.remote.model.ProductDto
import co.talvelin.dvgdi.data.remote.model.ProductType
import co.talvelin.dvgdi.databinding.BookGridRowCourseListBinding
import co.talvelin.dvgdi.databinding.CourseHomeRowBinding
import co.talvelin.dvgdi.databinding.GridRowCourseListBinding
import co.talvelin.dvgdi.databinding.RowComboPurchaseBinding
import co.talvelin.dvgdi.databinding.RowCourseListBinding
import co.talvelin.dvgdi.databinding.RowCourseWithBigImageBinding
import co.talvelin.dvgdi.databinding.RowRelatedProductsBinding
import co.talvelin.dvgdi.databinding.RowTestHomeBinding

/**
 * actionListener receives, in order: a type string; a reference number that is never null and is
 * blank when missing; the holder's adapter position at tap time; a second reference or a blank;
 * the product itself; and the navToInvoices flag.
 */
class ProductAdapter(
    private var items: List<ProductDto>? = null,
    val fragmentName: String = "",
    private var compact: Boolean = false,
    val actionListener: (String?, String, Int, String?, ProductDto?, navToInvoices: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 0 picks the layout per product type, 1 puts every row in the DetailViewHolder layout, and
     * any other value uses PlainViewHolder for every row.
     */
    private var mode = 0
    /**
     * Starts as the constructor list and is reassigned together with items in setItems.
     */
    private var allItems: List<ProductDto>? = items
    /**
     * Read only by ComboListViewHolder. False gives the order-history layout with invoice, enroll
     * and details controls. True gives the compact layout where the whole row takes the tap.
     */
    private var showAll = false

    /**
     * A mode change changes the view type of every row, so the whole data set is invalidated
     * rather than single items.
     */
    fun setMode(mode: Int) {
        this.mode = mode
        notifyDataSetChanged()
    }

    /**
     * Sets the text and the text colour, then recolours the outline and fill of the tag's
     * background shape. ComboListViewHolder passes resolved colour ints from getColor, not
     * resource ids, despite the parameter names.
     */
    fun styleTag(
        tv: TextView,
        text: String,
        textColorRes: Int,
        strokeColorRes: Int,
        fillColorRes: Int
    ) {
        tv.text = text
        tv.setTextColor(textColorRes)

        // The cast throws ClassCastException unless the TextView background is a GradientDrawable,
        // so the tag layout must give it a shape background. mutate() stops this drawable sharing
        // state with other views inflated from the same resource, so recolouring one tag leaves
        // the others alone.
        val drawable = tv.background as GradientDrawable
        drawable.mutate()
        // The stroke width is 1 pixel.
        drawable.setStroke(1, strokeColorRes)
        drawable.setColor(fillColorRes)
    }


    /**
     * A null list counts as empty, so no row is bound until a list is set.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Worked case: in mode 0, a BOOK item with compact false returns 4 and gets the BookViewHolder
     * grid. In mode 1 the same item returns 6, whatever its type.
     */
    override fun getItemViewType(position: Int): Int {
        if (mode == 0) {
            // Each branch compares productType with the enum constant's toString(), so the match
            // is exact and case-sensitive. A type that matches no branch, including a null one,
            // reaches the final else and gets 0, the course layout.
            if (items?.get(position)?.productType == ProductType.COURSE.toString()) {
                return 0
            } else if (items?.get(position)?.productType == ProductType.TEST_SERIES.toString()) {
                return 1
            } else if (items?.get(position)?.productType == ProductType.COURSE_LIST.toString()) {
                return 2
            } else if (items?.get(position)?.productType == ProductType.TEST_SERIES_LIST.toString()) {
                return 3
            } else if (items?.get(position)?.productType == ProductType.BOOK.toString() && compact) {
                return 9
            } else if (items?.get(position)?.productType == ProductType.BOOK.toString() && !compact)
                return 4
            else if (items?.get(position)?.productType == ProductType.RELATED_PRODUCTS.toString())
                return 5
            else if (items?.get(position)?.productType == ProductType.COMBO_LIST.toString())
                return 8
            else
                return 0
        } else if (mode == 1)
            return 6
        else return 7
    }

    /**
     * Replaces the list as a whole and stores showAll for combo rows. Callers that omit showAll
     * get false and so the order-history layout. No diffing is done, so every visible row rebinds.
     */
    fun setItems(list: List<ProductDto>?, showAll: Boolean = false) {
        this.showAll = showAll
        allItems = list
        items = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Positions come from getItemCount, so a list is present here. The safe call only makes
        // product nullable in type.
        val product = items?.get(position)

        // Matches on the holder class created in onCreateViewHolder. Each bind must set every view
        // it can change, because a holder is reused for other positions and keeps the state of its
        // last binding.
        when (holder) {
            is CourseViewHolder -> holder.bind(product)
            is TestSeriesViewHolder -> holder.bind(product)
            is ListViewHolder -> holder.bind(product)
            is DetailViewHolder -> holder.bind(product)
            is BookViewHolder -> holder.bind(product)
            is PlainViewHolder -> holder.bind(product)
            is RelatedViewHolder -> holder.bind(product)
            is ComboListViewHolder -> holder.bind(product)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Types 2, 3 and 9 share one layout. An unknown number throws, so any new value that
        // getItemViewType returns needs a branch here.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> CourseViewHolder(CourseHomeRowBinding.inflate(inflater, parent, false))
            1 -> TestSeriesViewHolder(RowTestHomeBinding.inflate(inflater, parent, false))
            2, 3, 9 -> ListViewHolder(RowCourseListBinding.inflate(inflater, parent, false))
            4 -> BookViewHolder(BookGridRowCourseListBinding.inflate(inflater, parent, false))
            5 -> RelatedViewHolder(RowRelatedProductsBinding.inflate(inflater, parent, false))
            6 -> DetailViewHolder(GridRowCourseListBinding.inflate(inflater, parent, false))
            7 -> PlainViewHolder(RowCourseWithBigImageBinding.inflate(inflater, parent, false))
            8 -> ComboListViewHolder(RowComboPurchaseBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Used for view type 0, which covers COURSE rows and any unmatched type in mode 0.
     */
    inner class CourseViewHolder(private val binding: CourseHomeRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(product: ProductDto?) {

            binding.tvName.text = product?.name

            // There are three price states. A purchased row shows only the Enrolled or Purchased
            // badge. A free unpurchased row shows Free, a zero price and the struck-through
            // preferred price. A paid row shows the effective price, and shows the tag badge and
            // struck preferred price only when tag is non-empty.
            if (product?.purchased == true) {
                //Purchased
                ViewUtils2.makeInvisible(binding.tvEffectivePrice)
                ViewUtils2.hide(binding.tvPrefferedPrice)
                ViewUtils2.show(binding.cvTag)

                // The purchased check smart-casts product to non-null. A FREE purchase (any case)
                // reads as enrolled. Any other purchasedType, including null, reads as purchased,
                // because Kotlin's String?.equals returns false for a null receiver.
                if (product.purchasedType.equals("FREE", ignoreCase = true)) {
                    binding.tvDiscount.text =
                        binding.root.context.getString(R.string.enrolled)
                } else {
                    binding.tvDiscount.text =
                        binding.root.context.getString(R.string.purchased)
                }


            } else {
                // Free is judged from purchasedType even though the product is not purchased. A
                // null product or null type gives false and takes the paid branch.
                if (product?.purchasedType.equals("FREE", ignoreCase = true)) {
                    ViewUtils2.show(binding.cvTag)
                    binding.tvDiscount.text = "Free"
                    binding.tvEffectivePrice.text = "0".toHtmlSpanned()

                    binding.tvPrefferedPrice.text =
                        product?.preferredPrice?.formatAmountHtml()
                    // The assignment replaces all existing paint flags with the strike-through
                    // flag alone.
                    binding.tvPrefferedPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    ViewUtils2.show(binding.tvPrefferedPrice)

                } else {
                    // With no tag there is no discount to show, so the tag badge and the original
                    // price are both made invisible. The effective price below is still set.
                    if (product?.tag.isNullOrEmpty()) {
                        //Hide Tag
                        ViewUtils2.makeInvisible(binding.cvTag)
                        //Hide Preferred Price
                        ViewUtils2.makeInvisible(binding.tvPrefferedPrice)
                    } else {
                        binding.tvDiscount.text = product?.tag
                        ViewUtils2.show(binding.cvTag)

                        binding.tvPrefferedPrice.text =
                            product?.preferredPrice?.formatAmountHtml()
                        binding.tvPrefferedPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        ViewUtils2.show(binding.tvPrefferedPrice)
                    }
                    binding.tvEffectivePrice.text =
                        product?.preferredEffectivePrice?.formatAmountHtml()
                }
                // Shown at the end of both unpurchased branches, which undoes the makeInvisible
                // from an earlier purchased binding of this recycled holder.
                ViewUtils2.show(binding.tvEffectivePrice)
            }

            // bindingAdapterPosition is read when the tap happens, not at bind time, so it
            // reflects later inserts or removals. The fourth argument is blank for this row type.
            binding.root.setOnClickListener {
                actionListener(
                    product?.productType,
                    product?.referenceNumber ?: "",
                    bindingAdapterPosition,
                    "",
                    product, false
                )
            }
            // placeholder_course is passed as the fallback drawable for the product image.
            ViewUtils2.loadImage(binding.ivImage, product?.image, R.drawable.placeholder_course)
        }
    }

    /**
     * Used for every row when mode is 1. Shows type, name, short texts, a price or validity block,
     * and either a coloured card or an image.
     */
    inner class DetailViewHolder(private val binding: GridRowCourseListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once when the holder is built, before any bind changes the card. This lets a
         * COURSE_LIST row with a blank colour restore the layout's own card colour after a
         * recycled holder showed another colour.
         */
        private val defaultCardColor = binding.cvImage.cardBackgroundColor
        fun bind(product: ProductDto?) {
            // Only books show the invoice view, category and language; for other products the
            // invoice view is hidden and the category and language are cleared.
            if (product?.productType == "BOOK") {
                ViewUtils2.show(binding.tvInvoice)
                binding.tvCategory.text = product.entityCategory
                binding.tvLanguage.text = product.entityLanguage
            } else {
                ViewUtils2.hide(binding.tvInvoice)
                binding.tvCategory.text = null
                binding.tvLanguage.text = null
            }

            // Purchased rows branch on fragmentName. DownloadFragment shows tag as plain validity
            // text. MyPurchasesFragment shows a valid-till date plus an Expired status. Every
            // other screen shows the Enrolled or Purchased badge.
            if (product?.purchased == true) {
                //Purchased
                ViewUtils2.hide(binding.tvEffectivePrice)
                ViewUtils2.hide(binding.tvPreferredPrice)
                ViewUtils2.hide(binding.cvType)

                if (fragmentName == "DownloadFragment") {
                    ViewUtils2.hide(binding.cvTag)
                    ViewUtils2.hide(binding.cvType)
                    // On the download screen tag is shown unchanged, not formatted as a date.
                    binding.tvValidity.text = product.tag
                    ViewUtils2.show(binding.tvValidity)

                } else if (fragmentName == "MyPurchasesFragment") {
                    //Show tag as valid till
                    ViewUtils2.hide(binding.cvTag)
                    // On this screen tag is treated as a date. DateUtils.formatDayMonthYear
                    // formats it, and toString() turns the result into the value for the
                    // format_valid_till_x placeholder.
                    binding.tvValidity.text =
                        binding.root.context.getString(
                            R.string.format_valid_till_x,
                            DateUtils.formatDayMonthYear(product.tag).toString()
                        )

                    val tv = binding.tvStatus
                    // Expired shows for inactive-and-expired or published-and-expired, compared
                    // without regard to case. For example, entityStatus "PUBLISHED" with
                    // validityStatus "expired" shows the red label. A published product with any
                    // other validity, or any other entityStatus, hides the label.
                    when {
                        product.entityStatus.equals("inactive", true) &&
                                product.validityStatus.equals("expired", true) -> {
                            tv.text = "Expired"
                            tv.setTextColor(
                                ContextCompat.getColor(tv.context, R.color.expiry_red)
                            )
                            ViewUtils2.show(tv)
                        }

                        product.entityStatus.equals("published", true) -> {
                            if (product.validityStatus.equals("expired", true)) {
                                tv.text = "Expired"
                                tv.setTextColor(
                                    ContextCompat.getColor(tv.context, R.color.expiry_red)
                                )
                                ViewUtils2.show(tv)
                            } else {
                                ViewUtils2.hide(tv)
                            }
                        }

                        else -> ViewUtils2.hide(tv)
                    }
                    ViewUtils2.show(binding.tvValidity)
                    // cvType was hidden at the start of the purchased branch and is shown again
                    // only for this screen.
                    ViewUtils2.show(binding.cvType)

                } else {
                    ViewUtils2.hide(binding.cvType)
                    ViewUtils2.hide(binding.tvValidity)
                    if (product.purchasedType.equals("FREE", ignoreCase = true)) {
                        binding.tvDiscount.text =
                            binding.root.context.getString(R.string.enrolled)
                    } else {
                        binding.tvDiscount.text =
                            binding.root.context.getString(R.string.purchased)
                    }
                    ViewUtils2.show(binding.cvTag)
                }
            } else {
                // fragmentName is a non-null String, so this is an empty check. The default empty
                // name gives the shop layout with both prices. Any named screen shows tag as
                // validity text instead of prices.
                if (fragmentName.isNullOrEmpty()) {
                    ViewUtils2.hide(binding.cvType)
                    ViewUtils2.hide(binding.tvValidity)

                    binding.tvPreferredPrice.text = product?.preferredPrice?.formatAmountHtml()
                    binding.tvPreferredPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvEffectivePrice.text =
                        product?.preferredEffectivePrice?.formatAmountHtml()
                    ViewUtils2.show(binding.tvEffectivePrice)
                    ViewUtils2.show(binding.tvPreferredPrice)
                    ViewUtils2.show(binding.cvTag)
                } else {
                    ViewUtils2.hide(binding.cvTag)
                    ViewUtils2.hide(binding.tvEffectivePrice)
                    ViewUtils2.hide(binding.tvPreferredPrice)
                    binding.tvValidity.text = product?.tag
                    ViewUtils2.show(binding.cvType)
                    ViewUtils2.show(binding.tvValidity)
                }

                // Runs after the block above and overrides it. A FREE product always shows the
                // Free badge, even on a named screen where cvTag was just hidden. A paid product
                // without a tag has its tag badge and original price made invisible.
                if (product?.purchasedType.equals("FREE", ignoreCase = true)) {
                    binding.tvEffectivePrice.text = "0".toHtmlSpanned()
                    binding.tvDiscount.text = "Free"
                    ViewUtils2.show(binding.cvTag)
                } else {
                    if (product?.tag.isNullOrEmpty()) {
                        //Hide Tag
                        ViewUtils2.makeInvisible(binding.tvPreferredPrice)
                        ViewUtils2.makeInvisible(binding.cvTag)
                    } else {
                        binding.tvDiscount.text = product?.tag
                    }
                }
            }

            // Worked case: for "COURSE_LIST", underscores become spaces, giving "COURSE LIST".
            // Removing "LIST" gives "COURSE " with a trailing space, and capitalizeFirst is
            // applied to that. A null productType stays null through the safe calls.
            binding.tvType.text =
                product?.productType?.replace("_", " ")?.replace("LIST", "").capitalizeFirst()
            binding.tvName.text = product?.name

            // Only COURSE_LIST rows use the colour card. Every other type hides it and loads
            // product.image into ivImageList instead.
            if (product?.productType == ProductType.COURSE_LIST.toString()) {
                ViewUtils2.show(binding.cvImage)
                ViewUtils2.hide(binding.ivImageList)
                // COURSE_LIST rows show a coloured card instead of an image. Color.parseColor
                // accepts #RRGGBB, #AARRGGBB and some colour names, and throws
                // IllegalArgumentException on other text. A blank colour restores the card's
                // default background.
                val bgColor = product.color
                if (!bgColor.isNullOrBlank()) {
                    binding.cvImage.setCardBackgroundColor(Color.parseColor(bgColor))
                } else {
                    binding.cvImage.setCardBackgroundColor(defaultCardColor)
                }
            } else {
                ViewUtils2.hide(binding.cvImage)
                ViewUtils2.show(binding.ivImageList)
                AppLogger.logInfoWithTag("dkfjdsgjs", product?.image)
                ViewUtils2.loadImage(
                    binding.ivImageList,
                    product?.image,
                    R.drawable.placeholder_course
                )
            }

            // shortName and shortDesc hold HTML and are rendered through fromHtml. A null value
            // sets null text, which a TextView shows as empty.
            binding.tvShortName.text = product?.shortName?.fromHtml()
            binding.tvShortDesc.text = product?.shortDesc?.fromHtml()

            // Unlike the course, plain and related rows, this row passes parentReferenceNumber as
            // the fourth argument.
            binding.root.setOnClickListener {
                actionListener(
                    product?.productType,
                    product?.referenceNumber ?: "",
                    bindingAdapterPosition,
                    product?.parentReferenceNumber,
                    product,
                    false
                )
            }
        }
    }

    /**
     * Used for view types 2, 3 and 9: COURSE_LIST, TEST_SERIES_LIST and compact BOOK rows in mode
     * 0. Binds by the same rules as DetailViewHolder but never touches category, language or
     * invoice views.
     */
    inner class ListViewHolder(private val binding: RowCourseListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured for the same reason as in DetailViewHolder: to restore the layout colour on a
         * recycled card whose new product has a blank colour.
         */
        private val defaultCardColor = binding.cvImage.cardBackgroundColor
        fun bind(product: ProductDto?) {

            // Follows the same purchased, fragmentName and FREE rules as DetailViewHolder, in the
            // same order, so the later FREE block overrides the fragmentName block.
            if (product?.purchased == true) {
                //Purchased
                ViewUtils2.hide(binding.tvEffectivePrice)
                ViewUtils2.hide(binding.tvPreferredPrice)
                ViewUtils2.hide(binding.cvType)

                if (fragmentName == "DownloadFragment") {
                    ViewUtils2.hide(binding.cvTag)
                    ViewUtils2.hide(binding.cvType)
                    binding.tvValidity.text = product.tag
                    ViewUtils2.show(binding.tvValidity)

                } else if (fragmentName == "MyPurchasesFragment") {
                    //Show tag as valid till
                    ViewUtils2.hide(binding.cvTag)
                    binding.tvValidity.text =
                        binding.root.context.getString(
                            R.string.format_valid_till_x,
                            DateUtils.formatDayMonthYear(product?.tag).toString()
                        )

                    val tv = binding.tvStatus
                    when {
                        product?.entityStatus.equals("inactive", true) &&
                                product?.validityStatus.equals("expired", true) -> {
                            tv.text = "Expired"
                            tv.setTextColor(
                                ContextCompat.getColor(tv.context, R.color.expiry_red)
                            )
                            ViewUtils2.show(tv)
                        }

                        product?.entityStatus.equals("published", true) -> {
                            if (product?.validityStatus.equals("expired", true)) {
                                tv.text = "Expired"
                                tv.setTextColor(
                                    ContextCompat.getColor(tv.context, R.color.expiry_red)
                                )
                                ViewUtils2.show(tv)
                            } else {
                                ViewUtils2.hide(tv)
                            }
                        }

                        else -> ViewUtils2.hide(tv)
                    }
                    ViewUtils2.show(binding.tvValidity)
                    ViewUtils2.show(binding.cvType)

                } else {
                    ViewUtils2.hide(binding.cvType)
                    ViewUtils2.hide(binding.tvValidity)
                    if (product?.purchasedType.equals("FREE", ignoreCase = true)) {
                        binding.tvDiscount.text =
                            binding.root.context.getString(R.string.enrolled)
                    } else {
                        binding.tvDiscount.text =
                            binding.root.context.getString(R.string.purchased)
                    }
                    ViewUtils2.show(binding.cvTag)
                }
            } else {
                if (fragmentName.isNullOrEmpty()) {
                    ViewUtils2.hide(binding.cvType)
                    ViewUtils2.hide(binding.tvValidity)

                    binding.tvPreferredPrice.text = product?.preferredPrice?.formatAmountHtml()
                    binding.tvPreferredPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvEffectivePrice.text =
                        product?.preferredEffectivePrice?.formatAmountHtml()
                    ViewUtils2.show(binding.tvEffectivePrice)
                    ViewUtils2.show(binding.tvPreferredPrice)
                    ViewUtils2.show(binding.cvTag)
                } else {
                    ViewUtils2.hide(binding.cvTag)
                    ViewUtils2.hide(binding.tvEffectivePrice)
                    ViewUtils2.hide(binding.tvPreferredPrice)
                    binding.tvValidity.text = product?.tag
                    ViewUtils2.show(binding.cvType)
                    ViewUtils2.show(binding.tvValidity)
                }

                if (product?.purchasedType.equals("FREE", ignoreCase = true)) {
                    binding.tvEffectivePrice.text = "0".toHtmlSpanned()
                    binding.tvDiscount.text = "Free"
                    ViewUtils2.show(binding.cvTag)
                } else {
                    if (product?.tag.isNullOrEmpty()) {
                        //Hide Tag
                        ViewUtils2.makeInvisible(binding.tvPreferredPrice)
                        ViewUtils2.makeInvisible(binding.cvTag)
                    } else {
                        binding.tvDiscount.text = product?.tag
                    }
                }
            }

            binding.tvType.text =
                product?.productType?.replace("_", " ")?.replace("LIST", "").capitalizeFirst()
            binding.tvName.text = product?.name

            // Uses the same colour-card rule as DetailViewHolder, including the reset to
            // defaultCardColor when the colour is blank.
            if (product?.productType == ProductType.COURSE_LIST.toString()) {
                ViewUtils2.show(binding.cvImage)
                ViewUtils2.hide(binding.ivImageList)
                val bgColor = product.color
                if (!bgColor.isNullOrBlank()) {
                    binding.cvImage.setCardBackgroundColor(Color.parseColor(bgColor))
                } else {
                    binding.cvImage.setCardBackgroundColor(defaultCardColor)
                }
            } else {
                ViewUtils2.hide(binding.cvImage)
                ViewUtils2.show(binding.ivImageList)
                AppLogger.logInfoWithTag("dkfjdsgjs", product?.image)
                ViewUtils2.loadImage(
                    binding.ivImageList,
                    product?.image,
                    R.drawable.placeholder_course
                )
            }

            binding.tvShortName.text = product?.shortName?.fromHtml()
            binding.tvShortDesc.text = product?.shortDesc?.fromHtml()

            binding.root.setOnClickListener {
                actionListener(
                    product?.productType,
                    product?.referenceNumber ?: "",
                    bindingAdapterPosition,
                    product?.parentReferenceNumber,
                    product,
                    false
                )
            }
        }
    }

    /**
     * Used for non-compact BOOK rows in mode 0. Fills category and language on every bind, then
     * applies the same purchased, fragmentName and FREE rules as the list holders.
     */
    inner class BookViewHolder(private val binding: BookGridRowCourseListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(product: ProductDto?) {
            // Set before the branches so they are current on each recycled binding. The
            // named-screen branch below sets them again to the same values.
            binding.tvCategory.text = product?.entityCategory
            binding.tvLanguage.text = product?.entityLanguage

            if (product?.purchased == true) {
                //Purchased
                ViewUtils2.hide(binding.tvEffectivePrice)
                ViewUtils2.hide(binding.tvPreferredPrice)
                ViewUtils2.hide(binding.cvType)
                if (fragmentName == "DownloadFragment") {
                    ViewUtils2.hide(binding.cvTag)
                    ViewUtils2.hide(binding.cvType)
                    binding.tvValidity.text = product.tag
                    ViewUtils2.show(binding.tvValidity)
                } else if (fragmentName == "MyPurchasesFragment") {
                    //Show tag as valid till
                    ViewUtils2.hide(binding.cvTag)
                    binding.tvValidity.text =
                        binding.root.context.getString(
                            R.string.format_valid_till_x,
                            DateUtils.formatDayMonthYear(product.tag).toString()
                        )

                    val tv = binding.tvStatus
                    when {
                        product.entityStatus.equals("inactive", true) &&
                                product.validityStatus.equals("expired", true) -> {
                            tv.text = "Expired"
                            tv.setTextColor(
                                ContextCompat.getColor(tv.context, R.color.expiry_red)
                            )
                            ViewUtils2.show(tv)
                        }

                        product.entityStatus.equals("published", true) -> {
                            if (product.validityStatus.equals("expired", true)) {
                                tv.text = "Expired"
                                tv.setTextColor(
                                    ContextCompat.getColor(tv.context, R.color.expiry_red)
                                )
                                ViewUtils2.show(tv)
                            } else {
                                ViewUtils2.hide(tv)
                            }
                        }

                        else -> ViewUtils2.hide(tv)
                    }
                    ViewUtils2.show(binding.tvValidity)
                    ViewUtils2.show(binding.cvType)

                } else {
                    ViewUtils2.hide(binding.cvType)
                    ViewUtils2.hide(binding.tvValidity)
                    if (product?.purchasedType.equals("FREE", ignoreCase = true)) {
                        binding.tvDiscount.text =
                            binding.root.context.getString(R.string.enrolled)
                    } else {
                        binding.tvDiscount.text =
                            binding.root.context.getString(R.string.purchased)
                    }
                    ViewUtils2.show(binding.cvTag)
                }
            } else {
                if (fragmentName.isNullOrEmpty()) {
                    ViewUtils2.hide(binding.cvType)
                    ViewUtils2.hide(binding.tvValidity)

                    binding.tvPreferredPrice.text = product?.preferredPrice?.formatAmountHtml()
                    binding.tvPreferredPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvEffectivePrice.text =
                        product?.preferredEffectivePrice?.formatAmountHtml()
                    ViewUtils2.show(binding.tvEffectivePrice)
                    ViewUtils2.show(binding.tvPreferredPrice)
                    ViewUtils2.show(binding.cvTag)
                } else {
                    // On a named screen an unpurchased book shows validity text and the invoice
                    // view in place of prices.
                    ViewUtils2.hide(binding.cvTag)
                    ViewUtils2.hide(binding.tvEffectivePrice)
                    ViewUtils2.hide(binding.tvPreferredPrice)
                    binding.tvValidity.text = product?.tag
                    ViewUtils2.show(binding.cvType)
                    ViewUtils2.show(binding.tvValidity)
                    ViewUtils2.hide(binding.tvEffectivePrice)
                    ViewUtils2.show(binding.tvInvoice)
                    binding.tvCategory.text = product?.entityCategory
                    binding.tvLanguage.text = product?.entityLanguage
                }


                if (product?.purchasedType.equals("FREE", ignoreCase = true)) {
                    binding.tvEffectivePrice.text = "0".toHtmlSpanned()
                    binding.tvDiscount.text = "Free"
                    ViewUtils2.show(binding.cvTag)
                } else {
                    if (product?.tag.isNullOrEmpty()) {
                        //Hide Tag
                        ViewUtils2.makeInvisible(binding.tvPreferredPrice)
                        ViewUtils2.makeInvisible(binding.cvTag)
                    } else {
                        binding.tvDiscount.text = product?.tag
                    }
                }
            }

            binding.tvType.text =
                product?.productType?.replace("_", " ")?.replace("LIST", "").capitalizeFirst()
            binding.tvName.text = product?.name

            // In the mode-0 mapping this holder only receives BOOK rows, so those rows take the
            // image branch.
            if (product?.productType == ProductType.COURSE_LIST.toString()) {
                ViewUtils2.show(binding.cvImage)
                ViewUtils2.hide(binding.ivImageList)
                val bgColor = product.color
                if (!bgColor.isNullOrBlank()) {
                    binding.cvImage.setCardBackgroundColor(Color.parseColor(bgColor))
                }
            } else {
                ViewUtils2.hide(binding.cvImage)
                ViewUtils2.show(binding.ivImageList)
                AppLogger.logInfoWithTag("dkfjdsgjs", product?.image)
                ViewUtils2.loadImage(
                    binding.ivImageList,
                    product?.image,
                    R.drawable.placeholder_course
                )
            }

            binding.tvShortName.text = product?.shortName?.fromHtml()
            binding.tvShortDesc.text = product?.shortDesc?.fromHtml()

            binding.root.setOnClickListener {
                actionListener(
                    product?.productType,
                    product?.referenceNumber ?: "",
                    bindingAdapterPosition,
                    product?.parentReferenceNumber,
                    product,
                    false
                )
            }
        }
    }

    /**
     * Used for RELATED_PRODUCTS rows. Shows name, image and a single price, with no purchase
     * state.
     */
    inner class RelatedViewHolder(private val binding: RowRelatedProductsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(product: ProductDto?) {
            binding.tvName.text = product?.name
            // Free is judged here from subscriptionType, not from purchasedType as in the other
            // holders. FREE in any case shows the free string. Anything else, including null,
            // shows the formatted effective price.
            if (product?.subscriptionType.equals("FREE", ignoreCase = true)) {
                binding.tvEffectivePrice.text =
                    ContextCompat.getString(binding.root.context, R.string.free)

            } else {
                binding.tvEffectivePrice.text =
                    product?.preferredEffectivePrice?.formatAmountHtml()
            }

            // The reported type is always COURSE, whatever productType the related item has, and
            // the fourth argument is blank.
            binding.root.setOnClickListener {
                actionListener(
                    ProductType.COURSE.toString(),
                    product?.referenceNumber ?: "",
                    bindingAdapterPosition,
                    "",
                    product,
                    false
                )
            }

            ViewUtils2.loadImage(binding.ivImage, product?.image, R.drawable.placeholder_course)
        }
    }


    /**
     * Row for TEST_SERIES items.
     */
    inner class TestSeriesViewHolder(private val binding: RowTestHomeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Uses the same three price states as CourseViewHolder, except that purchased rows make
         * both prices invisible instead of hiding the preferred one.
         */
        fun bind(product: ProductDto?) {
            binding.tvName.text = product?.name

            if (product?.purchased == true) {
                //Purchased
                ViewUtils2.makeInvisible(binding.tvEffectivePrice)
                ViewUtils2.makeInvisible(binding.tvPrefferedPrice)
                ViewUtils2.show(binding.cvTag)

                if (product.purchasedType.equals("FREE", ignoreCase = true)) {
                    binding.tvDiscount.text = binding.root.context.getString(R.string.enrolled)
                } else {
                    binding.tvDiscount.text = binding.root.context.getString(R.string.purchased)
                }

            } else {
                if (product?.purchasedType.equals("FREE", ignoreCase = true)) {
                    ViewUtils2.show(binding.cvTag)
                    binding.tvDiscount.text = "Free"
                    binding.tvEffectivePrice.text = "0".toHtmlSpanned()

                    binding.tvPrefferedPrice.text = product?.preferredPrice?.formatAmountHtml()
                    binding.tvPrefferedPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    ViewUtils2.show(binding.tvPrefferedPrice)

                } else {
                    if (product?.tag.isNullOrEmpty()) {
                        //Hide Tag
                        ViewUtils2.makeInvisible(binding.cvTag)
                        //Hide Preferred Price
                        ViewUtils2.makeInvisible(binding.tvPrefferedPrice)
                    } else {
                        binding.tvDiscount.text = product?.tag
                        ViewUtils2.show(binding.cvTag)

                        binding.tvPrefferedPrice.text = product?.preferredPrice?.formatAmountHtml()
                        binding.tvPrefferedPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        ViewUtils2.show(binding.tvPrefferedPrice)

                    }
                    binding.tvEffectivePrice.text = product?.preferredEffectivePrice?.formatAmountHtml()
                }
                ViewUtils2.show(binding.tvEffectivePrice)
            }

            // referenceNumber is sent both as the second and as the fourth argument; other rows
            // send a blank or the parent reference there.
            binding.root.setOnClickListener {
                actionListener(
                    product?.productType,
                    product?.referenceNumber ?: "",
                    bindingAdapterPosition,
                    product?.referenceNumber,
                    product,
                    false
                )
            }

            binding.tvShortName.text = product?.shortName?.fromHtml()
            binding.tvShortDesc.text = product?.shortDesc?.fromHtml()

            // For a #RRGGBB colour, E6 is inserted after the hash, so "#1A73E8" becomes
            // "#E61A73E8", which Color.parseColor reads as #AARRGGBB with alpha E6. When the
            // colour is blank, the background keeps whatever it had before.
            val colour = product?.color
            if (!colour.isNullOrBlank()) {
                binding.view.setBackgroundColor(
                    Color.parseColor(
                        product?.color.toString().replace("#", "#E6")
                    )
                )
            }
        }
    }

    /**
     * Used for every row when mode is neither 0 nor 1. Binds like CourseViewHolder, but on the
     * big-image layout.
     */
    inner class PlainViewHolder(private val binding: RowCourseWithBigImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(product: ProductDto?) {

            binding.tvName.text = product?.name

            if (product?.purchased == true) {
                //Purchased
                ViewUtils2.makeInvisible(binding.tvEffectivePrice)
                ViewUtils2.hide(binding.tvPrefferedPrice)
                ViewUtils2.show(binding.cvTag)

                if (product.purchasedType.equals("FREE", ignoreCase = true)){
                    binding.tvDiscount.text = binding.root.context.getString(R.string.enrolled)
                } else {
                    binding.tvDiscount.text = binding.root.context.getString(R.string.purchased)
                }

            } else {
                if (product?.purchasedType.equals("FREE", ignoreCase = true)) {
                    ViewUtils2.show(binding.cvTag)
                    binding.tvDiscount.text = "Free"
                    binding.tvEffectivePrice.text = "0".toHtmlSpanned()

                    binding.tvPrefferedPrice.text = product?.preferredPrice?.formatAmountHtml()
                    binding.tvPrefferedPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    ViewUtils2.show(binding.tvPrefferedPrice)

                } else {
                    if (product?.tag.isNullOrEmpty()) {
                        //Hide Tag
                        ViewUtils2.makeInvisible(binding.cvTag)
                        //Hide Preferred Price
                        ViewUtils2.makeInvisible(binding.tvPrefferedPrice)
                    } else {
                        binding.tvDiscount.text = product?.tag
                        ViewUtils2.show(binding.cvTag)

                        binding.tvPrefferedPrice.text =
                            product?.preferredPrice?.formatAmountHtml()
                        binding.tvPrefferedPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        ViewUtils2.show(binding.tvPrefferedPrice)
                    }
                    binding.tvEffectivePrice.text =
                        product?.preferredEffectivePrice?.formatAmountHtml()
                }
                ViewUtils2.show(binding.tvEffectivePrice)
            }

            // Passes the same arguments as CourseViewHolder: a blank fourth argument and
            // navToInvoices false.
            binding.root.setOnClickListener {
                actionListener(
                    product?.productType,
                    product?.referenceNumber ?: "",
                    bindingAdapterPosition,
                    "",
                    product, false
                )
            }
            ViewUtils2.loadImage(binding.ivImage, product?.image, R.drawable.placeholder_course)
        }
    }

    /**
     * Used for COMBO_LIST rows. Its taps report entityType rather than productType, and its layout
     * depends on showAll, subscriptionType and whether the entity is a book.
     */
    inner class ComboListViewHolder(private val binding: RowComboPurchaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(product: ProductDto?) {

            with(binding) {
                tvComboName.text = product?.name
                // Default button text, replaced only in the grey fallback branch of the when
                // below.
                tvEnrollNow.text =
                    root.context.getString(R.string.explore_order_history)

                // Tag colour depends on validityStatus and entityTypeLabel. validityStatus must
                // equal "ACTIVE" exactly, because equals is case-sensitive here. The label is
                // compared with the localized course string case-sensitively, and with the test
                // series, book and combo strings ignoring case. Anything else, such as "active" or
                // a null label, falls to the grey branch.
                when {
                    product?.validityStatus.equals("ACTIVE") &&
                            product?.entityTypeLabel.equals(
                                root.context.getString(R.string.course)
                            ) -> {
                        // toString() on a null label yields the text "null", so the tag always
                        // gets some text.
                        styleTag(
                            tv = tvTag,
                            text = product?.entityTypeLabel.toString(),
                            textColorRes = root.context.getColor(R.color.tag_text_green),
                            strokeColorRes = root.context.getColor(R.color.stroke_tag_green),
                            fillColorRes = root.context.getColor(R.color.bg_tag_green)
                        )
                    }

                    product?.validityStatus.equals("ACTIVE") &&
                            product?.entityTypeLabel.equals(
                                root.context.getString(R.string.test_series), ignoreCase = true
                            ) -> {
                        styleTag(
                            tv = tvTag,
                            text = product?.entityTypeLabel.toString(),
                            textColorRes = root.context.getColor(R.color.tag_text_blue),
                            strokeColorRes = root.context.getColor(R.color.stroke_tag_blue),
                            fillColorRes = root.context.getColor(R.color.bg_tag_blue)
                        )
                    }

                    product?.validityStatus.equals("ACTIVE") &&
                            product?.entityTypeLabel.equals(
                                root.context.getString(R.string.book), ignoreCase = true
                            ) -> {
                        styleTag(
                            tv = tvTag,
                            text = product?.entityTypeLabel.toString(),
                            textColorRes = root.context.getColor(R.color.tag_text_sky_blue),
                            strokeColorRes = root.context.getColor(R.color.stroke_tag_sky_blue),
                            fillColorRes = root.context.getColor(R.color.bg_tag_sky_blue)
                        )
                    }

                    product?.validityStatus.equals("ACTIVE") &&
                            product?.entityTypeLabel.equals(
                                root.context.getString(R.string.combo), ignoreCase = true
                            ) -> {
                        styleTag(
                            tv = tvTag,
                            text = product?.entityTypeLabel.toString(),
                            textColorRes = root.context.getColor(R.color.tag_text_purple),
                            strokeColorRes = root.context.getColor(R.color.stroke_tag_purple),
                            fillColorRes = root.context.getColor(R.color.bg_tag_purple)
                        )
                    }

                    else -> {
                        styleTag(
                            tv = tvTag,
                            text = product?.entityTypeLabel.toString(),
                            textColorRes = root.context.getColor(R.color.tag_text_grey),
                            strokeColorRes = root.context.getColor(R.color.stroke_tag_grey),
                            fillColorRes = root.context.getColor(R.color.bg_tag_grey)
                        )
                        // Only rows in the grey branch get a purchase prompt. A subscriptionType
                        // of exactly PAID shows buy_now. Any other value, including null, shows
                        // the enroll text.
                        tvEnrollNow.text =
                            if (product?.subscriptionType.equals("PAID")) {
                                binding.root.context.getString(R.string.buy_now)
                            } else {
                                binding.root.context.getString(R.string.enroll_now_order_history)
                            }
                    }
                }

                // With showAll false, the order-history layout applies. The root listener is set
                // with null here, while the showAll branch sets a real one. The free tag and
                // order-info link are hidden.
                if (!showAll) {
                    ViewUtils2.setDebouncedClickListener(root, null)
                    ViewUtils2.hide(tvFreeTag)
                    ViewUtils2.hide(tvOrderInfo)
                    // The invoice button is shown only when the invoice URL is non-empty. A tap
                    // opens the URL through FileDownloader.openPdf and logs an analytics event.
                    if (!product?.entityInvoiceUrl.isNullOrEmpty()) {
                        ViewUtils2.show(btnDownloadInvoice)
                        btnDownloadInvoice.setOnClickListener {
                            FileDownloader.openPdf(
                                root.context,
                                product?.entityInvoiceUrl.toString()
                            )
                            AnalyticsLogger.logEvent2(
                                root.context,
                                "T2C_onInvoiceButtonClicked",
                                null
                            )
                        }
                    } else ViewUtils2.hide(btnDownloadInvoice)
                    // Enroll sends referenceNumber with navToInvoices false.
                    ViewUtils2.setDebouncedClickListener(btnEnrollNow) {
                        actionListener(
                            product?.entityType,
                            product?.referenceNumber ?: "",
                            bindingAdapterPosition,
                            "",
                            product, false
                        )
                        AnalyticsLogger.logEvent2(
                            root.context,
                            "T2C_onExploreButtonClicked",
                            null
                        )
                    }
                    // View details sends orderReferenceNumber with navToInvoices true, so the
                    // listener can tell this tap from enroll by both the reference and the flag.
                    ViewUtils2.setDebouncedClickListener(tvViewDetails) {
                        actionListener(
                            product?.entityType,
                            product?.orderReferenceNumber ?: "",
                            bindingAdapterPosition,
                            "",
                            product, true
                        )
                        AnalyticsLogger.logEvent2(
                            root.context,
                            "T2C_onOrderInfoButtonClicked",
                            null
                        )
                    }
                    // The layout is chosen by subscriptionType (exact case) and entityType. A FREE
                    // non-book gets the free layout and enroll button. A "100%" non-book gets the
                    // coupon line, view details and enroll. Any book gets the price block with
                    // view details and no enroll. Everything else gets enroll and view details,
                    // with no coupon or price block.
                    if (product?.subscriptionType.equals("FREE") &&
                        !product?.entityType.equals(ProductType.BOOK.toString())
                    ) {
                        ViewUtils2.show(layoutFree)
                        ViewUtils2.hide(tvViewDetails)
                        ViewUtils2.hide(tvDiscountCoupon)
                        ViewUtils2.show(btnEnrollNow)
                        ViewUtils2.hide(layoutPriceBook)
                    } else if (product?.subscriptionType.equals("100%") &&
                        !product?.entityType.equals(ProductType.BOOK.toString())
                    ) {
                        // tvViewDetails is hidden here and shown again a few lines below, so it
                        // ends up visible.
                        ViewUtils2.hide(tvViewDetails)
                        ViewUtils2.hide(layoutFree)
                        ViewUtils2.styleCouponText(
                            tvDiscountCoupon,
                            root.context,
                            "100% Discount Applied",
                            "#047857"
                        )
                        ViewUtils2.show(tvDiscountCoupon)
                        ViewUtils2.show(tvViewDetails)
                        ViewUtils2.hide(layoutPriceBook)
                        ViewUtils2.show(btnEnrollNow)
                    } else if (product?.entityType.equals(ProductType.BOOK.toString())
                    ) {
                        ViewUtils2.hide(btnEnrollNow)
                        ViewUtils2.hide(layoutFree)
                        ViewUtils2.show(tvViewDetails)
                        ViewUtils2.show(layoutPriceBook)
                        if (product?.entityOriginalPrice.equals(product?.entityTotalAmount)
                        ) {
                            ViewUtils2.hide(tvStrikePrice)
                            ViewUtils2.show(tvPrice)
                            tvPrice.text = product?.entityTotalAmount
                                ?.toDouble()
                                .formatAmountHtml()
                        } else {
                            ViewUtils2.show(tvPrice)
                            ViewUtils2.show(tvStrikePrice)
                            tvPrice.text = product?.entityTotalAmount
                                ?.toDouble().formatAmountHtml()
                            tvStrikePrice.text = product?.entityOriginalPrice
                                ?.toDouble().formatAmountHtml()
                            tvStrikePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                            ViewUtils2.show(tvStrikePrice)
                        }
                        ViewUtils2.hide(tvDiscountCoupon)
                    } else {
                        ViewUtils2.show(btnEnrollNow)
                        ViewUtils2.hide(layoutFree)
                        ViewUtils2.show(tvViewDetails)
                        ViewUtils2.hide(tvDiscountCoupon)
                        ViewUtils2.hide(layoutPriceBook)
                    }
                } else {
                    // With showAll true, the compact layout applies and the whole row reports
                    // referenceNumber. Any subscriptionType other than exactly FREE, null
                    // included, also gets an order-info link that sends orderReferenceNumber with
                    // navToInvoices true. FREE rows show the free tag instead.
                    if (!product?.subscriptionType.equals("FREE")) {
                        ViewUtils2.show(tvOrderInfo)
                        ViewUtils2.hide(tvFreeTag)
                        ViewUtils2.setDebouncedClickListener(tvOrderInfo) {
                            actionListener(
                                product?.entityType,
                                product?.orderReferenceNumber ?: "",
                                bindingAdapterPosition,
                                "",
                                product, true
                            )
                            AnalyticsLogger.logEvent2(
                                root.context,
                                "T2C_onOrderInfoButtonClicked",
                                null
                            )
                        }
                    } else {
                        ViewUtils2.hide(tvOrderInfo)
                        ViewUtils2.show(tvFreeTag)
                        ViewUtils2.hide(tvViewDetails)
                    }
                    ViewUtils2.setDebouncedClickListener(root) {
                        actionListener(
                            product?.entityType,
                            product?.referenceNumber ?: "",
                            bindingAdapterPosition,
                            "",
                            product, false
                        )
                    }
                    // Hides every order-history control, so a holder last bound with showAll false
                    // shows none of them now.
                    ViewUtils2.hide(tvDiscountCoupon)
                    ViewUtils2.hide(btnDownloadInvoice)
                    ViewUtils2.hide(tvViewDetails)
                    ViewUtils2.hide(layoutPriceBook)
                    ViewUtils2.hide(btnEnrollNow)
                    ViewUtils2.hide(layoutFree)
                }

                // Books show deliveryText and anything else shows validityText. orEmpty turns a
                // null entityType into an empty string, which counts as not a book. This BOOK
                // check ignores case, unlike the entityType checks above.
                if (!product?.entityType.orEmpty().equals(
                        ProductType.BOOK.toString(),
                        true
                    )
                ) {
                    binding.tvValidityText.text = product?.validityText
                } else {
                    binding.tvValidityText.text = product?.deliveryText
                }
            }
        }
    }
}
