/*
 * Checks what the two callbacks given to e receive when tasks throw. The first should get the
 * IOException from submit unwrapped, then the IllegalStateException from execute, and the second a
 * line naming an ExecutionException.
 */
package com.obderel.trains

import com.ironsource.environment.e.e
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ThreadPoolTest {
    @Test
    fun reportsTheCauseThatASubmittedTaskThrows() {
        val reported = LinkedBlockingQueue<Throwable>()
        val logged = LinkedBlockingQueue<String>()
        val pool = e(1, { reported.put(it) }, { logged.put(it) })
        pool.submit { throw IOException("disk gone") }
        pool.execute { throw IllegalStateException("bad state") }
        // A report that never arrives leaves null after 5 seconds, so the !! below fails the test
        // instead of hanging it.
        val first = reported.poll(5, TimeUnit.SECONDS)
        val second = reported.poll(5, TimeUnit.SECONDS)
        pool.shutdown()
        assertEquals(IOException::class.java, first!!.javaClass)
        assertEquals("bad state", second!!.message)
        assertTrue(logged.poll()!!.startsWith("com.ironsource.environment.e.e RuntimeException caught: java.util.concurrent.ExecutionException"))
    }
}
