package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * An adapter that implements this gets its BaseLoadMoreModule: BaseQuickAdapter calls addLoadMoreModule
 * when it is created, as on the served library's interface of this name.
 */
interface LoadMoreModule {

    fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = BaseLoadMoreModule(baseQuickAdapter)
}
