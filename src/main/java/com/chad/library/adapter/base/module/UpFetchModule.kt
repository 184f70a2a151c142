package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * An adapter that implements this gets its BaseUpFetchModule: BaseQuickAdapter calls addUpFetchModule
 * when it is created, as on the served library's interface of this name.
 */
interface UpFetchModule {

    fun addUpFetchModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseUpFetchModule = BaseUpFetchModule(baseQuickAdapter)
}
