// Stand-in for AppLovin mediation debugger internals (com.applovin.impl.mediation.debugger.ui.d).
package com.applovin.impl.mediation.debugger.ui.d

class a

class c

class d {
    interface a {
        fun onClick(adapter: com.applovin.impl.mediation.debugger.ui.d.a?, item: c?)
    }
}
