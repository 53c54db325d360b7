// Stand-in for IronSource's environment internals (com.ironsource.environment.e): the pool's core size.
package com.ironsource.environment.e

object f {
    fun a() = Runtime.getRuntime().availableProcessors()
}
