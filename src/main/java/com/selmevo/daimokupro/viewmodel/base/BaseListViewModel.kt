package com.selmevo.daimokupro.viewmodel.base

import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.ui.base.BaseAdViewModel

/**
 * List view model whose subclasses load pages with loadPage and report through BaseAdViewModel's
 * subjects under the names below, so the paged list screens drive it like any BaseAdViewModel.
 */
abstract class BaseListViewModel<T> : BaseAdViewModel<T>() {
    // the count of items after a page has loaded
    val loadedSubject get() = pageSubject

    // a page failed to load
    val loadFailedSubject get() = completeSubject

    // an item changed
    val itemUpdatedSubject get() = itemSubject

    abstract fun loadPage(page: Int = DaimokuApi.START_PAGE, refresh: Boolean = false)

    override fun refresh(page: Int, reset: Boolean) = loadPage(page, reset)
}
