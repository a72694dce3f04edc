/*
 * Shows Active and Expired tabs over one RecyclerView, each backed by a generated list of twenty
 * labels, and refills the shared adapter when a tab is selected. onRetry builds the toolbar, the
 * tabs and the search handlers. setupList then creates both lists and attaches the adapter, and
 * only after that registers the tab listener. While the search panel is open it replaces the
 * toolbar and tabs, and the search and back icons switch between the two states.
 */
package co.talvelin.dvgdi.presentation.orderHistory

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import co.talvelin.app.R
import co.talvelin.dvgdi.common.utils.addAfterTextChangedListener
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.setDebouncedClickListener
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.databinding.ActivityOrderHistoryBinding
import co.talvelin.dvgdi.presentation.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList

class OrderHistoryActivity : BaseActivity<ActivityOrderHistoryBinding>() {
    /**
     * Created once in setupAdapter around the active list; tab changes refill this same adapter
     * rather than creating a new one.
     */
    var adapter: OrderHistoryAdapter? = null

    private var activeItems: ArrayList<String>? = null
    private var expiredItems: ArrayList<String>? = null

    override fun getResult(): ActivityOrderHistoryBinding {
        return ActivityOrderHistoryBinding.inflate(layoutInflater)
    }

    override fun onRetry() {

        setupToolbar("Order History", R.drawable.back)

        binding?.toolbar?.ivSearch.show()
        binding?.toolbar?.ivSearch?.setDebouncedClickListener {
            openSearch()
        }
        binding?.IvBack?.setDebouncedClickListener {
            closeSearch()
        }
        // Add Active tab
        binding?.tabLayout?.newTab()?.setText("Active")?.let {
            binding?.tabLayout?.addTab(it)
        }

        binding?.tabLayout?.newTab()?.setText("Expired")?.let {
            binding?.tabLayout?.addTab(it)
        }

        setupList()

        // The cancel icon appears only from two typed characters upward; one character or an empty
        // field hides it.
        binding?.etSearch?.addAfterTextChangedListener { searchText ->
            if (searchText.length > 1) {
                binding?.ivCancel.show()
            } else {
                binding?.ivCancel.hide()
            }
        }

    }

    private fun setupList() {

        activeItems = createItems("Active")
        expiredItems = createItems("Expired")

        binding?.rvOrderHistory?.layoutManager = LinearLayoutManager(this)

        setupAdapter()

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {

                // Position 0 is Active and 1 is Expired, matching the order the tabs are added in
                // onRetry; any other position leaves the list unchanged.
                when (tab.position) {

                    0 -> {
                        activeItems?.let {
                            adapter?.replaceItems(it)
                        }
                    }

                    1 -> {
                        expiredItems?.let {
                            adapter?.replaceItems(it)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun setupAdapter() {
        // No listener reacts to this selection, because setupList registers it after this call;
        // the Active list shows because the adapter is built from it.
        binding?.tabLayout?.getTabAt(0)?.select()
        adapter = activeItems?.let {
            OrderHistoryAdapter(it)
        }
        binding?.rvOrderHistory?.adapter = adapter
    }

    /**
     * Returns exactly twenty labels, for example "Expired Item 0" through "Expired Item 19".
     */
    fun createItems(type: String): ArrayList<String> {

        val list = ArrayList<String>(20)

        for (i in 0 until 20) {
            list.add("$type Item $i")
        }

        return list
    }

    private fun openSearch() {
        // Returns early when the panel is already open, and also when binding or the panel is
        // null, since that fallback counts as visible.
        if ((binding?.clSearch?.visibility ?: View.VISIBLE) == View.VISIBLE) return
        binding?.clSearch?.show()
        binding?.IvBack.show()
        binding?.toolbar?.rootContainer.hide()
        binding?.tabLayout.hide()
    }

    private fun closeSearch() {

        // A null binding or panel reads as not visible, so closing does nothing in that case.
        if (binding?.clSearch?.visibility != View.VISIBLE) return
        binding?.clSearch?.hide()
        binding?.IvBack.hide()
        binding?.toolbar?.rootContainer.show()
        binding?.tabLayout.show()
    }
}
