/*
 * Runs a list that loads page by page through a BaseAdViewModel presenter, leaves room for a
 * footer below the last row, and switches to an empty-state layout when there is nothing to show.
 * onCreateView inflates the layout, creates the presenter and subscribes to its page, error,
 * complete and item subjects. onViewCreated then sets up the RecyclerView, the end-of-scroll
 * listener, pull-to-refresh and an adapter that shares the presenter's item list. Requests go
 * through fetch, which is guarded by a loading flag that the subject callbacks clear. Subclasses
 * supply the presenter and adapter and may override the empty-state, layout and loading hooks.
 */
package com.selmevo.daimokupro.ui.fragment.base

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.custom.EndlessRecyclerOnScrollListener
import com.selmevo.daimokupro.databinding.FeedListBinding
import com.selmevo.daimokupro.databinding.SplitFooterBinding
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.dpToPx
import com.selmevo.daimokupro.model.showErrorAlert
import com.selmevo.daimokupro.ui.activity.PremiumActivity
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import org.joda.time.DateTime
import org.joda.time.Minutes
import retrofit2.HttpException
import rx.functions.Action1
import android.content.Intent

abstract class PagedListFragment<T> : BaseFragment() {

    lateinit var listBinding: FeedListBinding
    lateinit var binding: SplitFooterBinding
    val startPage: Int = DaimokuApi.START_PAGE
    var presenter: BaseAdViewModel<T>? = null
        private set
    private lateinit var scrollEndListener: EndlessRecyclerOnScrollListener
    /**
     * Set by fetch and cleared when the presenter emits a page, an error or a completion; while it
     * is set, further fetch calls are dropped rather than queued.
     */
    private var loading: Boolean = false
    /**
     * Reset to startPage by pull-to-refresh and incremented on every page emission.
     */
    private var currentPage: Int = startPage
    /**
     * Time of the last request, which the pull-to-refresh throttle compares against.
     */
    private var lastRefreshDate: DateTime? = null
    open val emptyDescription: String? = null
    open val emptyButtonText: String? = null
    /**
     * When this returns false, the first page is loaded once in onViewCreated instead of on every
     * resume.
     */
    open fun shouldLoadOnResume(): Boolean = true
    open fun getEmptyTitleRes(): Int = R.string.empty
    /**
     * Returning 0 skips loading an image into the empty state.
     */
    open fun getEmptyImageRes(): Int = R.drawable.img_tuto_variable
    /**
     * A non-empty filter makes onCreateView ask the presenter for native ads with it.
     */
    open fun getFilter(): String = ""


    open fun fetch(page: Int, isNextPage: Boolean = false) {
        try {
            // Asking for the first page restarts the end-of-scroll counter, so later pages are
            // numbered from the start again.
            if (page == startPage) {
                scrollEndListener.reset()
            }

        } catch (e: Exception) {
            // the scroll listener is not set up before the view is created
        }

        // A request that arrives while another is in flight is ignored, so the pull-to-refresh
        // spinner then stays on until the pending load's callback clears it.
        if (loading) {
            return
        }
        loading = true
        presenter?.refresh(page, isNextPage)
        lastRefreshDate = DateTime.now()
    }

    open val isRefreshEnabled: Boolean
        get() = true

    abstract fun createPresenter(): BaseAdViewModel<T>?
    abstract fun createAdapter(): ObservableListAdapter<T>?

    open fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return object : RecyclerView.ItemDecoration() {


            override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                val itemCount = state.getItemCount()
                val pos = parent.getChildAdapterPosition(view)
                // The itemCount > 0 check keeps an empty list from matching. A view without an
                // adapter position gives -1 and gets no offset.
                if (itemCount > 0 && pos == itemCount - 1) {
                    // leave room below the last item for the footer
                    val ctrHeight = binding.footerContainer.height

                    // The footer height is in pixels. For example, a 48 px footer gives an 80 px
                    // bottom offset, while a footer not yet laid out (height 0) gives none.
                    val height = if (ctrHeight == 0)
                        0
                    else
                        ctrHeight + 32
                    outRect.set(0, 0, 0, height)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        }
    }

    open fun createLayoutManager(): androidx.recyclerview.widget.RecyclerView.LayoutManager? {
        return LinearLayoutManager(activity)
    }

    open fun createItemTouchCallback(adapter: ObservableListAdapter<T>): ItemTouchHelper.Callback? {
        return null
    }

    open fun showContent() {
        listBinding.emptyLayout.visibility = View.INVISIBLE
        listBinding.recyclerview.setBackgroundResource(R.color.light_gray)
    }

    open fun showEmptyState() {
        // getString and resources need an attached context, so a detached fragment leaves the
        // views untouched.
        if (context == null) {
            return
        }
        listBinding.emptyTitleTextview.text = getString(getEmptyTitleRes())
        listBinding.emptyDescriptionTextview.text = emptyDescription ?: ""
        listBinding.emptyButton.text = emptyButtonText ?: ""
        // The button is hidden when its text is null or empty.
        listBinding.emptyButton.visibility = if (emptyButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        listBinding.emptyLayout.visibility = View.VISIBLE
        listBinding.recyclerview.setBackgroundResource(android.R.color.transparent)
        if (getEmptyImageRes() != 0) {
        // 280 dp is converted to pixels for a square resize, and centerInside keeps the image's
        // aspect ratio within it.
        val size = dpToPx(resources, 280f)
            picasso
                    .load(getEmptyImageRes())
                    .resize(size, size)
                    .centerInside()
                    .into(listBinding.emptyImage)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_list, container, false)

        presenter = createPresenter()
        // Each page emission stops the refresh spinner and ends the loading state, and an emitted
        // value of 0 shows the empty state. Errors raised by the subject itself are ignored.
        presenter?.pageSubject?.subscribe(Action1<Int> {
            listBinding.refreshLayout.isRefreshing = false
            loading = false
            currentPage++
            if (it == 0)
                showEmptyState()
        }, Action1<Throwable> { })

        presenter?.errorSubject?.subscribe(Action1<HttpException> {
            listBinding.refreshLayout.isRefreshing = false
            loading = false
            showEmptyState()
        }, Action1<Throwable> { })

        // A completion emission is handled as a network failure: it shows the network error alert
        // as well as the empty state.
        presenter?.completeSubject?.subscribe(Action1<Void> {
            listBinding.refreshLayout.isRefreshing = false
            loading = false
            showErrorAlert(activity, getString(R.string.NetworkError))
            showEmptyState()
        }, Action1<Throwable> { })

        // The subscriptions above read listBinding only when a subject emits; it is taken here
        // from the inflated layout.
        listBinding = binding.listBinding

        presenter?.itemSubject?.subscribe(Action1<T> {
            listBinding.recyclerview.adapter?.notifyDataSetChanged()
        }, Action1<Throwable> { })

        if (getFilter().isNotEmpty()) {
            // context!! relies on the fragment being attached, which is the case while
            // onCreateView runs.
            presenter?.loadNativeAds(context!! ,getFilter())
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (shouldLoadOnResume()) {
            // This goes to the presenter directly, so it does not set the loading flag; the scroll
            // listener starts over when the first page empties the list.
            presenter?.refresh(startPage,true)
            lastRefreshDate = DateTime.now()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = createLayoutManager()
        if (layoutManager != null) {
            listBinding.recyclerview.layoutManager = layoutManager
        }
        listBinding.recyclerview.setHasFixedSize(true)
        listBinding.recyclerview.isMotionEventSplittingEnabled = false
        val itemDecoration = createItemDecoration()
        if (itemDecoration != null) {
            listBinding.recyclerview.addItemDecoration(itemDecoration)
        }

        // createLayoutManager must return non-null here, or this line throws.
        scrollEndListener = object : EndlessRecyclerOnScrollListener(layoutManager!!) {
            override fun onLoadMore(currentPage: Int) {
                // The listener's count is offset by startPage, so a count of 1 requests page
                // startPage + 1.
                fetch(currentPage + startPage)
            }
        }
        listBinding.recyclerview.addOnScrollListener(scrollEndListener)

        listBinding.refreshLayout.setColorSchemeResources(R.color.red)
        listBinding.refreshLayout.setOnRefreshListener {
            // ignore pull-to-refresh within a minute of the last refresh
            if (lastRefreshDate != null) {
                // minutesBetween counts whole minutes, so 59 seconds gives 0 and the refresh is
                // dropped, while 61 seconds gives 1 and the refresh goes ahead.
                val minutes = Minutes.minutesBetween(lastRefreshDate, DateTime.now())
                if (minutes.minutes == 0) {
                    listBinding.refreshLayout.isRefreshing = false
                    return@setOnRefreshListener
                }
            }

            // Pull-to-refresh always reloads from the first page, which also resets the scroll
            // listener inside fetch.
            currentPage = startPage;
            fetch(currentPage)
        }

        // The spinner starts on when refresh is enabled and stays on until the first page or error
        // callback turns it off.
        listBinding.refreshLayout.isRefreshing = isRefreshEnabled
        listBinding.refreshLayout.isEnabled = isRefreshEnabled

        val adapter = createAdapter()

        if (adapter != null) {
            if (presenter != null) {
                // The adapter uses the presenter's own list, so the presenter's changes show up
                // through notifyDataSetChanged in the item subscription.
                adapter.items = presenter!!.items
            }
            adapter.observeItems()
            adapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    // A first page empties the list before it fills it, however it was asked for
                    // (fetch, a search, a filter, a refresh): paging counts from page 2 again.
                    if (adapter.items.isEmpty()) scrollEndListener.reset()
                    // Whether the empty state or the content is shown depends on the adapter's
                    // itemCount, checked after every full data change.
                    if (adapter.itemCount == 0) {
                        showEmptyState()
                    } else {
                        showContent()
                    }
                }
            })

            listBinding.recyclerview.adapter = adapter

            val callback = createItemTouchCallback(adapter)
            if (callback != null) {
                val itemTouchHelper = ItemTouchHelper(callback)
                itemTouchHelper.attachToRecyclerView(listBinding.recyclerview)
            }
        }

        if (adapter is AdsListAdapter<*, *>) {
            // Each ad the presenter emits is inserted into the adapter, then the presenter is told
            // to notify its change.
            presenter?.adSubject?.subscribe(Action1<Any> {

                (adapter as AdsListAdapter<T, *>).addAd(it)
                presenter?.notifyChange()
            }, Action1<Throwable> { println() })
            // ad clicks open the premium screen
            adapter.adClicks.subscribe(Action1<Void?> {
                startActivity(Intent(activity, PremiumActivity::class.java))
            }, Action1<Throwable> { })
        }

        // This covers subclasses that load only when the view is created rather than on each
        // resume.
        if (!shouldLoadOnResume()) {
            presenter?.refresh(startPage,true)
            lastRefreshDate = DateTime.now()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs the inherited clearCache after the base class has torn down the view.
        clearCache()
    }
}
