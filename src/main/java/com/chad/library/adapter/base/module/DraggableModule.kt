package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * An adapter that implements this gets its BaseDraggableModule: BaseQuickAdapter calls addDraggableModule
 * when it is created, as on the served library's interface of this name.
 */
interface DraggableModule {

    fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule = BaseDraggableModule(baseQuickAdapter)
}
