/*
 * When run, passes its stored fragment, refs, product type and back type unchanged to
 * CashinFragment.invokeRechargeUpdate, so that call can be posted and run later.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import kotlin.jvm.internal.Ref

class CashinRunnable(val fragment: CashinFragment, val ref: Ref.ObjectRef<*>, val productType: String, val backType: Ref.IntRef, val entity: Ref.ObjectRef<*>, val product_entity: Ref.ObjectRef<*>) : Runnable {
    override fun run() {
        fragment.invokeRechargeUpdate(ref, productType, backType, entity, product_entity)
    }
}
