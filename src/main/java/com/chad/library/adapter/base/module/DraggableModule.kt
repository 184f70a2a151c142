package com.chad.library.adapter.base.module

/**
 * Declares no members, so implementers take on no methods.
 */
interface DraggableModule
