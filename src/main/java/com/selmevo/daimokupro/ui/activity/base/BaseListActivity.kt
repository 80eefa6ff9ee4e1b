/*
 * Base screen for paged lists backed by a BaseAdViewModel. onCreate subscribes to the view model's
 * page, error, complete, item and ad subjects, then builds the RecyclerView from subclass hooks
 * and adds an endless-scroll listener that calls loadPage for later pages. The loading flag is set
 * by loadPage and cleared by the subject callbacks. lastRefreshDate limits swipe refreshes to one
 * per minute. Either onCreate or onResume makes the first load, depending on refreshOnResume.
 * AdapterChangeObserver and the subject callbacks switch between showContent and showEmptyState,
 * and subclasses override the open members to change the empty state, the refresh behaviour and
 * the ads.
 */
package com.selmevo.daimokupro.ui.activity.base

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.custom.EndlessRecyclerOnScrollListener
import com.selmevo.daimokupro.databinding.FeedListBinding
import com.selmevo.daimokupro.databinding.SplitFooterBinding
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.dpToPx
import com.selmevo.daimokupro.model.showErrorAlert
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import org.joda.time.DateTime
import org.joda.time.Minutes
import rx.functions.Action1

abstract class BaseListActivity<T> : BaseActivity() {
    /**
     * Built in onCreate around the layout manager; reset whenever a first page is requested or the
     * adapter's items are emptied, so its page count starts over.
     */
    private lateinit var scrollEndListener: EndlessRecyclerOnScrollListener
    lateinit var binding: SplitFooterBinding
    lateinit var listBinding: FeedListBinding
    lateinit var viewModel: BaseAdViewModel<T>
    /**
     * Advanced on each page from pageSubject; set back to startPage by a swipe refresh.
     */
    private var page = 1
    /**
     * True while a loadPage request is pending, and cleared by the page, error or complete
     * callbacks. The viewModel.refresh() calls in onCreate and onResume neither set nor check it.
     */
    private var loading = false
    val startPage = DaimokuApi.START_PAGE

    open val refreshEnabled: Boolean
        get() = true
    open val refreshOnResume: Boolean
        get() = true
    open val emptyTitleRes: Int
        get() = R.string.empty
    open fun getEmptyIconRes(): Int = R.drawable.img_tuto_variable
    /**
     * Overriding with a non-empty key makes onCreate load native ads under that key.
     */
    open fun getQueryKey(): String = ""
    // 0 leaves the description empty
    open fun getEmptyDescriptionRes(): Int = 0
    open val emptyButtonText: String?
        get() = null

    /**
     * Null until the first load, so the first swipe always refreshes.
     */
    private var lastRefreshDate: DateTime? = null


    /**
     * The scroll listener is reset before the loading check, so a first-page request resets it
     * even when it is then dropped. Calls made while loading are dropped, not queued.
     */
    open fun loadPage(currentPage: Int) {
        if (currentPage == startPage) {
            scrollEndListener.reset()
        }
        if (loading) {
            return
        }
        loading = true
        viewModel.refresh(currentPage)
        lastRefreshDate = DateTime.now()
    }

    open fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val totalCount = state.itemCount
                val position = parent.getChildAdapterPosition(view)
                // Leave room below the last item for the footer
                if (totalCount > 0 && position == totalCount - 1) {
                    // A footer of height 0 gets no gap; otherwise the gap is its height plus 32
                    // pixels, so a 100 px footer leaves 132 px below the last item.
                    val bottom = if (binding.footerContainer.height == 0) 0 else binding.footerContainer.height + 32
                    // Indexed assignment calls Rect.set(left, top, right, bottom), so only the
                    // bottom offset is non-zero.
                    outRect[0, 0, 0] = bottom
                } else {
                    outRect[0, 0, 0] = 0
                }
            }
        }
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(this)
    }

    abstract fun createAdapter(): ObservableListAdapter<T>?

    open fun createItemTouchCallback(adapter: ObservableListAdapter<T>): ItemTouchHelper.Callback? {
        return null
    }

    abstract fun createViewModel(): BaseAdViewModel<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.ui_list)
        viewModel = createViewModel()
        // A page count of 0 shows the empty state; errors from this subject are swallowed.
        viewModel.pageSubject.subscribe(Action1 {
            listBinding.refreshLayout.isRefreshing = false
            loading = false
            page++
            if (0 == it) {
                showEmptyState()
            }
        }, ListErrorIgnoreAction)
        viewModel.errorSubject.subscribe(Action1 {
            listBinding.refreshLayout.isRefreshing = false
            loading = false
            showEmptyState()
        })
        // Completion is handled by showing the network error alert together with the empty state.
        viewModel.completeSubject.subscribe(Action1 {
            listBinding.refreshLayout.isRefreshing = false
            loading = false
            showErrorAlert(this, getString(R.string.NetworkError))
            showEmptyState()
        })
        viewModel.itemSubject.subscribe(Action1 {
            // Any item change redraws the whole adapter rather than single rows.
            listBinding.recyclerview.adapter?.notifyDataSetChanged()
        }, AdapterErrorIgnoreAction)
        listBinding = binding.listBinding

        val layoutManager: RecyclerView.LayoutManager? = createLayoutManager()
        layoutManager?.let {
            listBinding.recyclerview.layoutManager = it
        }
        listBinding.recyclerview.setHasFixedSize(true)
        // Touches are not split between children, so two fingers cannot act on two rows at once.
        listBinding.recyclerview.setMotionEventSplittingEnabled(false)

        val itemDecoration: RecyclerView.ItemDecoration? = createItemDecoration()
        if (itemDecoration != null) {
            listBinding.recyclerview.addItemDecoration(itemDecoration)
        }

        // createLayoutManager must not return null here, or the non-null assertion throws.
        scrollEndListener = object : EndlessRecyclerOnScrollListener(layoutManager!!) {
            override fun onLoadMore(currentPage: Int) {
                // The listener's count is offset by startPage before loadPage is called.
                loadPage(currentPage + startPage)
            }
        }
        listBinding.recyclerview.addOnScrollListener(scrollEndListener)
        listBinding.refreshLayout.setColorSchemeResources(R.color.red)
        listBinding.refreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            val lastRequest = lastRefreshDate
            // Skip refreshing again within the same minute
            if (lastRequest != null && Minutes.minutesBetween(lastRequest, DateTime.now())
                            .minutes == 0) {
                listBinding.refreshLayout.isRefreshing = false
                return@OnRefreshListener
            }
            page = startPage
            // Passing startPage makes loadPage reset the scroll listener.
            loadPage(page)
        })
        // The spinner shows at once when refreshing is enabled, since an initial load follows; a
        // disabled layout neither shows it nor reacts to swipes.
        listBinding.refreshLayout.isRefreshing = refreshEnabled
        listBinding.refreshLayout.isEnabled = refreshEnabled

        val listAdapter: ObservableListAdapter<T>? = createAdapter()
        if (null != listAdapter) {
            // The adapter shares the view model's item list instead of holding its own.
            listAdapter.items = viewModel.items
            listAdapter.observeItems()
            listAdapter.registerAdapterDataObserver(AdapterChangeObserver(listAdapter))
            listBinding.recyclerview.adapter = listAdapter
            val itemTouchCallback = createItemTouchCallback(listAdapter)
            if (itemTouchCallback != null) {
                val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
                itemTouchHelper.attachToRecyclerView(listBinding.recyclerview)
            }
        }

        // An empty query key loads no native ads.
        if (getQueryKey().isNotEmpty()) {
            viewModel.loadNativeAds(this, getQueryKey())
        }
        // Ads from adSubject are inserted only when the adapter is an AdsListAdapter.
        if (listAdapter is AdsListAdapter<*, *>) {
            viewModel.adSubject.subscribe(Action1 {
                listAdapter.addAd(it)
                viewModel.notifyChange()
            }, PrintErrorAction)
        }
        // With refreshOnResume off, this is the only automatic load; otherwise onResume makes it.
        if (!refreshOnResume) {
            viewModel.refresh()
            lastRefreshDate = DateTime.now()
        }
    }

    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            // Runs on every resume and is not held back by the one-minute swipe limit.
            viewModel.refresh()
            lastRefreshDate = DateTime.now()
        }
    }

    private object PrintErrorAction : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            println()
        }

    }

    private object ListErrorIgnoreAction : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            //ignore for list
        }

    }

    private object AdapterErrorIgnoreAction : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            //ignore for adapter
        }

    }

    private inner class AdapterChangeObserver(private val adapter: ObservableListAdapter<*>) : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            // A first page empties the list before it fills it, also when onResume asks for it:
            // paging counts from page 2 again.
            if (adapter.items.isEmpty()) scrollEndListener.reset()
            if (adapter.itemCount == 0) {
                showEmptyState()
            } else {
                showContent()
            }
        }
    }

    open fun showContent() {
        listBinding.emptyLayout.visibility = View.INVISIBLE
        listBinding.recyclerview.setBackgroundResource(R.color.light_gray)
    }

    @SuppressLint("SetTextI18n")
    open fun showEmptyState() {
        listBinding.emptyTitleTextview.text = getString(emptyTitleRes)
        // A resource id of 0 gives an empty description; any other id is looked up.
        listBinding.emptyDescriptionTextview.text = if (getEmptyDescriptionRes() == 0) "" else getString(getEmptyDescriptionRes())
        listBinding.emptyButton.text = emptyButtonText ?: ""
        // The button is hidden when its text is null or empty.
        listBinding.emptyButton.visibility = if (emptyButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        listBinding.emptyLayout.visibility = View.VISIBLE
        listBinding.recyclerview.setBackgroundResource(android.R.color.transparent)
        // An icon id of 0 leaves the image untouched; any other id is loaded and scaled to fit a
        // 280 dp square converted to pixels.
        if (getEmptyIconRes() != 0) {
            val size = dpToPx(resources, 280f)
            picasso
                    .load(getEmptyIconRes())
                    .resize(size, size)
                    .centerInside()
                    .into(listBinding.emptyImage)
        }
    }
}
