// Stand-in for AppLovin mediation debugger internals (com.applovin.impl.mediation.debugger.ui.a).
package com.applovin.impl.mediation.debugger.ui.a

import com.applovin.impl.mediation.debugger.ui.d.c
import com.applovin.impl.sdk.o

/**
 * Static b ignores all six arguments.
 */
class a {
    companion object {
        @JvmStatic fun b(p0: a?, p1: o?, p2: com.applovin.impl.mediation.debugger.b.a.a?,
            p3: com.applovin.impl.mediation.debugger.b.a.b?, p4: com.applovin.impl.mediation.debugger.ui.d.a?, p5: c?) {}
    }
}
