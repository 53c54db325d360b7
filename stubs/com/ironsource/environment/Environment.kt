// Stand-in for IronSource's environment internals (com.ironsource.environment): the pool's thread factory.
package com.ironsource.environment

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class `e$e` : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(r: Runnable) = Thread(r, "ISThreadPool-" + count.incrementAndGet())
}
