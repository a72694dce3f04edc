/*
 * Turns a non-editable text field into a multi-select dropdown: a tap opens a PopupWindow with a
 * RecyclerView of checkbox rows, plus an optional search box and clear button. The view keeps the
 * full items list and a selectedItems list in toggle order. The inner adapter shows either all
 * items or a filtered copy made by ItemFilter. A row tap maps the shown row back to its index in
 * items and goes through setSelection(position, true) to toggleSelection, which adds or removes
 * the value and rewrites the field text as a comma-joined list. setItems clears the selection and
 * may sort the given list in place.
 */
package co.talvelin.dvgdi.common.utils.components.otpview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.AppLogger
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

@SuppressLint("ClickableViewAccessibility")
class MultiCheckSpinner : TextInputEditText {

    //region // Constructors

    constructor(context: Context) : super(context) {
        // The init block runs before this body, so mClickListener is already set when initView
        // registers it. This constructor skips readAttributes and keeps the field defaults, such
        // as popupHeight 300 and clear selection off.
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        // Attributes are read after initView and only set fields that are used later, when items
        // are set, rows are created or the popup opens.
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
        readAttributes(attrs)
    }
    //endregion

    //region // Fields

    private var mClickListener: View.OnClickListener
    /**
     * Same instance the caller passed to setItems, so sorting changes the caller's list.
     */
    private var items: ArrayList<String>? = null
    /**
     * Selected values in the order they were toggled on, compared with ==; null and empty both
     * mean nothing is selected.
     */
    private var selectedItems: MutableList<Any>? = null
    /**
     * Rebuilt on each showPopup and dropped by reset.
     */
    private var adapter: ItemAdapter? = null

    /**
     * Popup height in pixels; readAttributes replaces this default with the item_space_300
     * dimension.
     */
    private var popupHeight: Int = 300// PopuView height
    /**
     * Multiplies the view's width to size the popup.
     */
    private var widthRatio: Float = 1.0f // Popuview width ratio expressed in decimal
    /**
     * Read only when setItems or setItemsNew runs.
     */
    private var sort: Boolean = true

    /** specifies if there is a search box */
    private var showSearch = false
    private var popupWindow: PopupWindow? = null

    /** specifies if this spinner is disabled*/
    private var disabled = false
    /**
     * Off here, but readAttributes defaults it to true when the attribute is absent.
     */
    private var clearSelectionEnabled = false

    /**
     * A value of 1 pins row labels to the left edge; any other value keeps the inflated layout.
     */
    private var labelAlignment = 0
    //endregion

    init {
        // Kept in a field because the public setOnClickListener override discards its argument;
        // initView registers this listener through super.
        mClickListener = OnClickListener {
            onSpinnerClick(it)
        }
    }

    private fun compareItems(
        p: (String, String) -> Int,
        o: String,
        o1: String
    ): Int = p(o, o1)

    private fun compareItemsNew(
        p: (String, String) -> Int,
        o: String,
        o1: String
    ): Int = p(o, o1)

    /**
     * Identical references, including two nulls, compare equal, and null sorts before any string.
     * Otherwise natural String order applies, where uppercase comes first, so "B" sorts before
     * "a".
     */
    private fun compareNullsFirst(s: String?, t: String?): Int = when {
        s === t -> 0
        s == null -> -1
        t == null -> 1
        else -> s.compareTo(t)
    }

    /**
     * Same ordering as compareNullsFirst, used by setItemsNew.
     */
    private fun compareNullsFirstAlt(s: String?, t: String?): Int = when {
        s === t -> 0
        s == null -> -1
        t == null -> 1
        else -> s.compareTo(t)
    }

    //region // Class

    inner class ItemAdapter(
        /** Items */
        private var mItems: ArrayList<String>?,
        mCallback: Callback?
    ) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>(), Filterable {

        private var mDisplayedItems: ArrayList<String>? = ArrayList()
        /**
         * Created once per adapter, so every search keystroke reuses the same filter.
         */
        private var itemFilter: Filter? = ItemFilter(this)

        /**
         * Returns mItems, which after filtering is the filtered list, so adapter positions index
         * into it and not into items.
         */
        val displayItems: ArrayList<String>?
            get() = mItems

        /**
         * Replaces the backing list without notifying; the caller must call notifyDataSetChanged.
         */
        fun setList(list: ArrayList<String>?) {
            this.mItems = list
        }

        override fun getItemCount(): Int = mItems?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, position: Int): ItemViewHolder {
            // Inflated with no parent, so explicit RecyclerView params make the row fill the
            // width.
            val itemRoot = View.inflate(parent.context, R.layout.multispinner_selection_item, null)
            itemRoot.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return ItemViewHolder(
                itemRoot
            )
        }


        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            bindItem(holder, position)
        }

        override fun getFilter(): Filter {
            return itemFilter!!
        }

        fun bindItem(holder: ItemViewHolder, position: Int) {

            // Position indexes the shown list, which may be filtered.
            val item = mItems!![position]

            holder.label.text = item.toString()

            // With no selection at all, this row's checkbox and text color are not set here.
            if (selectedItems != null) {
                var isChecked = false
                for (i in selectedItems!!) {
                    // Linear scan with ==, so each bound row costs time in proportion to the
                    // selection size.
                    if (i == mItems!![position]) {
                        isChecked = true
                        break
                    }
                }

                val colorStateList = arrayOf(
                    intArrayOf(1),
                    intArrayOf(1),
                    intArrayOf(2),
                    intArrayOf(3)
                )

                if (isChecked) {
                    // Uses the text color unless that resource resolves to 0, in which case it
                    // falls back to colorPrimary.
                    if (ContextCompat.getColor(context, R.color.text) != 0) {
                        holder.label.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.text
                            )
                        )
                        val colors = intArrayOf(
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            ),
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            ),
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            ),
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            )
                        )
                        val colorStateList2 = ColorStateList(colorStateList, colors)

                    } else {
                        holder.label.setTextColor(
                            ContextCompat.getColor(context, R.color.colorPrimary)
                        )
                        val colors = intArrayOf(
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            ),
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            ),
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            ),
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            )
                        )
                        val colorStateList2 = ColorStateList(colorStateList, colors)

                    }
                } else {
                    // Unselected rows use the border color.
                    holder.label.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.border
                        )
                    )
                    val colors = intArrayOf(
                        Color.BLACK,
                        Color.BLACK,
                        Color.BLACK,
                        Color.BLACK
                    )
                    val colorStateList2 = ColorStateList(colorStateList, colors)

                }
                // Reflects the scan result; taps on the checkbox itself toggle through the row
                // listener.
                holder.checkBox.isChecked = isChecked

            }
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val itemRoot: View = itemView
            val label: TextView = itemView.findViewById(R.id.tvExam)
            val checkBox: MaterialCheckBox = itemRoot.findViewById(R.id.cbItem)

            init {
                // Runs once per created holder. Only value 1 replaces the label's layout params,
                // and those RelativeLayout params take effect only inside a RelativeLayout row.
                if (labelAlignment != 0) {
                    if (labelAlignment == 1) {
                        val params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        // -1 is RelativeLayout.TRUE, which switches on this rule.
                        params.addRule(RelativeLayout.CENTER_VERTICAL, -1)
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        params.leftMargin =
                            context.resources.getDimension(R.dimen.item_space_5).toInt()
                        label.layoutParams = params
                    }
                }

                // Forwards the checkbox tap to the row, so both kinds of tap toggle once through
                // toggleItem.
                checkBox.setOnClickListener {
                    itemRoot.performClick()
                    // Rebinds every row so checkboxes and colors match the new selection.
                    this@ItemAdapter.notifyDataSetChanged()
                }

                itemRoot.setOnClickListener {
                    toggleItem()
                    this@ItemAdapter.notifyDataSetChanged()
                }
            }

            // perform a selection/deselection based on current state
            fun toggleItem() {
                // -1 is NO_POSITION, which a holder reports while it has no valid position.
                if (adapterPosition != -1) {
                    // Maps the shown row back to its index in the full list. With items [A,B,C]
                    // filtered by "c", the list shows [C]; row 0 gives indexOf("C") = 2, so
                    // setSelection(2, true) toggles C.
                    setSelection(
                        items!!.indexOf(displayItems!![adapterPosition]),  //this is super easy to mess up
                        true
                    )
                }
            }
        }

        /** Returns a filter that can be used to constrain data with a filtering pattern.*/
        inner class ItemFilter constructor(adapter: ItemAdapter) : Filter() {

            private var adapter: ItemAdapter = adapter
            /**
             * Runs on the Filter's worker thread and reads the spinner's items directly; both
             * branches need items to be non-null.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                var items: ArrayList<String> = ArrayList()

                val result = FilterResults()
                // An empty query restores a copy of all items.
                if (constraint.isEmpty()) {
                    items.addAll(this@MultiCheckSpinner.items!!)
                } else {
                    AppLogger.logInfoWithTag("dsfhsdf", constraint.toString())
                    AppLogger.logInfoWithTag("dsfhsdf", this@MultiCheckSpinner.items.toString())
                    for (item in this@MultiCheckSpinner.items!!) {
                        AppLogger.logInfoWithTag("dsfhsdf", item.toString())
                        // Case-insensitive substring match with US-locale lowercasing, so "Ab"
                        // matches "cab".
                        if (item.lowercase(Locale.US).contains(constraint.toString().lowercase(Locale.US)))
                            items.add(item)
                    }

                }
                result.values = items
                result.count = items.size

                return result
            }

            /**
             * Runs on the UI thread and installs the filtered list as the adapter's data.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                adapter.setList(results.values as ArrayList<String>?)
                adapter.notifyDataSetChanged()
            }

        }
    }

    //endregion

    //region // Events

    private fun onSpinnerClick(v: View) {
        // Disabling only stops the popup from opening; selection from code still works.
        if (!disabled) {
            showPopup()
        }
    }

    interface Callback {
    }

    /**
     * Indices in items whose value is selected, in the order of items: items [A,B,C] with
     * selection [C,A] give [0,2]. Needs both lists to be non-null.
     */
    private val selectedItemsPosition: List<Int>
        get() {
            val selections: MutableList<Int> = ArrayList()

            for (i in 0 until items!!.size) {
                val item = items!![i]
                for (j in 0 until selectedItems!!.size) {
                    if (item == selectedItems!![j]) {
                        selections.add(i)
                        break
                    }
                }
            }
            return selections
        }

    //endregion

    //region // Private Methods

    /** resets the selection, the text, the items and the adapter*/
    private fun reset() {
        // Leaves the view with no items, selection, text or adapter, ready for a new list.
        selectedItems = null
        setText("")
        if (items != null) {
            items = null
        }
        if (adapter != null) {
            adapter = null
        }
    }

    /** creates the spinner*/
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initView() {
        // this prevents the keyboard from showing in all of them
        isCursorVisible = false
        isFocusable = false
        isFocusableInTouchMode = false

        // Goes through super because this class's setOnClickListener override ignores its
        // argument.
        super.setOnClickListener(mClickListener)
    }

    /** shows the popup for selection/multi selection*/
    private fun showPopup() {
        // Builds a new layout, adapter and PopupWindow on every open, so search text from an
        // earlier popup is not kept.
        val layout = View.inflate(context, R.layout.selection_popup_menu, null)
        val rv = layout.findViewById<RecyclerView>(R.id.rvItems)
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With no items set, an empty list keeps the adapter usable.
        val itemsL = items ?: ArrayList()
        adapter = ItemAdapter(itemsL, null)
        rv.adapter = adapter
        val searchInput = layout.findViewById<EditText>(R.id.search_field)

        if (showSearch) {
            searchInput.run {
                addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(
                        s: CharSequence, start: Int,
                        before: Int, count: Int,
                    ) {
                        // Each keystroke queues a filter over the full items list; the results
                        // arrive later in publishResults.
                        adapter!!.filter.filter(searchInput.text.toString())
                    }

                    override fun beforeTextChanged(
                        s: CharSequence, start: Int,
                        count: Int, after: Int,
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
            }
        } else
            (searchInput.visibility) = View.GONE
        val clearSelectionBtn = layout.findViewById<View>(R.id.clear_selection)
        val selections = this@MultiCheckSpinner.selectedItems?.run { this@MultiCheckSpinner.selectedItems }
        // The clear button appears only when clearing is enabled and at least one value is
        // selected.
        if (clearSelectionEnabled && selections != null && selections.size > 0) {
            clearSelectionBtn.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    if (this@MultiCheckSpinner.selectedItems == null) {
                        this@MultiCheckSpinner.setText("")
                        clearSelectionBtn.postDelayed({
                            popupWindow?.dismiss()
                        }, 200)
                    } else {
                        // Clears the selection and text, then dismisses the popup after 200 ms.
                        this@MultiCheckSpinner.selectedItems = null
                        this@MultiCheckSpinner.setText("")
                        clearSelectionBtn.postDelayed({
                            popupWindow?.dismiss()
                        }, 200)
                    }
                }
                return@apply
            }
        } else
            clearSelectionBtn.visibility = View.GONE
        popupWindow =
            PopupWindow(layout, (width * widthRatio).toInt(), popupHeight).apply {
                elevation = 10f
                isOutsideTouchable = true
                // Focusable so the search field can take input; together with outside touch, a tap
                // elsewhere dismisses the popup.
                isFocusable = true
            }
        popupWindow?.run {
            update()
        }
        // Anchored below this view, offset 4 px right and 4 px down.
        popupWindow?.showAsDropDown(this, 4, 4)
    }

    /** reads the spinner's attributes*/
    fun readAttributes(attrs: AttributeSet?) {
        val typedArrayAttr = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MultiSelectionSpinner, 0, 0
        )
        try {
            showSearch =
                typedArrayAttr.getBoolean(R.styleable.MultiSelectionSpinner_showSearch, false)

            labelAlignment =
                typedArrayAttr.getInt(R.styleable.MultiSelectionSpinner_label_alignment, 0)

            sort = typedArrayAttr.getBoolean(R.styleable.MultiSelectionSpinner_sort, true)

            clearSelectionEnabled =
                typedArrayAttr.getBoolean(R.styleable.MultiSelectionSpinner_clear_selection, true)

            widthRatio =
                typedArrayAttr.getFloat(R.styleable.MultiSelectionSpinner_width_ratio, 1f)
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArrayAttr.recycle()
        }
        // Always overrides popupHeight from resources, so a different height must be set through
        // setPopupHeight after construction.
        popupHeight = context.resources.getDimension(R.dimen.item_space_300).toInt()
    }

    /** Performs a toggle selection
     * @param what the object which is supposed to be selected*/
    fun toggleSelection(
        what: Any?,
        sendCallback: Boolean,
    ) {

        // A null value or an unset item list clears the whole selection and text instead of
        // toggling.
        if (what != null && this@MultiCheckSpinner.items != null) {
            if (this@MultiCheckSpinner.selectedItems == null) {
                selectedItems = ArrayList()
            }

            val sItems: MutableList<Any>? = this@MultiCheckSpinner.selectedItems
            var added = true
            // Removes the first equal value and stops; if nothing matched, the value is appended
            // below, so each call toggles it.
            for (item in this@MultiCheckSpinner.selectedItems!!) {
                if (item == what) {
                    sItems!!.remove(item)
                    added = false
                    break
                }
            }
            this@MultiCheckSpinner.selectedItems = sItems
            if (added) {
                sItems!!.add(what)
            }

            var position = 0

            for (i in 0 until this@MultiCheckSpinner.items!!.size) {
                if (this@MultiCheckSpinner.items!![i] == what) {
                    position = i
                    break
                }
            }

            // Lists selections in toggle order joined by ", ": toggling B then A shows "B, A", and
            // toggling B again leaves "A".
            val sb = StringBuilder()
            if (this@MultiCheckSpinner.selectedItems != null && this@MultiCheckSpinner.selectedItems!!.size > 0) {
                sb.append(this@MultiCheckSpinner.selectedItems!![0])
                if (this@MultiCheckSpinner.selectedItems!!.size > 1) {
                    for (i in 1 until this@MultiCheckSpinner.selectedItems!!.size) {
                        sb.append(", ").append(this@MultiCheckSpinner.selectedItems!![i])
                    }
                }
                setText(sb)
            } else {
                setText("")
            }
        } else {
            selectedItems = null
            setText("")
        }
    }

    /** sets this spinner disabled*/
    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }

    override fun setError(s: CharSequence?) {
        super.setError(s)
    }

    /**
     * reset runs first, so old selections never carry over to the new items.
     */
    fun setItems(list: ArrayList<String>?) {
        this.reset()
        this@MultiCheckSpinner.items = list

        // Sorts the caller's list in place, so [b, A, a] becomes [A, a, b].
        if (sort && list != null && list.isNotEmpty()) {
            val a1: (String, String) -> Int = { s, t -> this@MultiCheckSpinner.compareNullsFirst(s, t) }
            list.sortWith { o, o1 ->
                this@MultiCheckSpinner.compareItems(a1, o, o1)
            }
        }
    }

    fun setItemsNew(list: ArrayList<String>?) {
        this.reset()
        this@MultiCheckSpinner.items = list

        if (sort && list != null && list.isNotEmpty()) {
            val a1: (String?, String?) -> Int = { s, t -> compareNullsFirstAlt(s, t) }
            list.sortWith { o, o1 ->
                compareItemsNew(a1, o, o1)
            }
        }
    }

    fun getMClickListener(): View.OnClickListener {
        return mClickListener
    }

    fun setMClickListener(clickListener: View.OnClickListener) {
        this.mClickListener = clickListener
    }

    /**
     * Drops listeners set from outside, so the popup listener stays the only click handler.
     */
    override fun setOnClickListener(l: View.OnClickListener?) { }

    fun setPopupHeight(height: Int) {
        this.popupHeight = height
    }

    /**
     * Overrides EditText's cursor setSelection: an int here toggles the item at that index.
     */
    override fun setSelection(position: Int) {
        setSelection(position, false)
    }

    fun setSort(sort: Boolean) {
        this.sort = sort
    }

    fun setText(text: String?) {
        super.setText(text)
    }

    fun setSelection(position: Int, sendCallback: Boolean) {
        // Does nothing until setItems has supplied a list.
        if (items == null) {
            return
        }
        when {
            // A negative position toggles the empty string as a value.
            position < 0 -> {
                toggleSelection("", sendCallback)
                return
            }
            else -> {
                val maxBound = items!!.size
                // Indexes past the end are ignored.
                if (position >= maxBound) return
                else toggleSelection(
                    items!![position],
                    sendCallback,
                )
            }
        }
    }

    /**
     * Toggles by value; a null value clears the whole selection.
     */
    fun setSelection(obj: Any?) {
        toggleSelection(obj, false)
    }

    /**Retrieves the list of items*/
    fun getItems(): ArrayList<String>? {
        // Returns the live list, which setItems may have sorted in place.
        return items
    }

    /**Retrieves the list of selected items*/
    fun getSelectedItems(): List<Any>? {
        // Returns the live list, which later toggles change in place.
        return this@MultiCheckSpinner.selectedItems
    }

    //endregion
}
