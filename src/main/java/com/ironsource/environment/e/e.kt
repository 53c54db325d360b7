/*
 * Runs tasks on a scheduled thread pool and, after each one, sends any failure to the log function
 * as a formatted line and to the report function. A failure is either the throwable passed to
 * afterExecute or the exception raised when reading a finished future's result.
 */
package com.ironsource.environment.e

import com.ironsource.environment.`e$e`
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor

class e(
    corePoolSize: Int = f.a(),
    report: (Throwable?) -> Unit = {},
    log: (String) -> Unit = {}
) : ScheduledThreadPoolExecutor(corePoolSize, `e$e`()) {

    val c: (Throwable?) -> Unit = report

    val d: (String) -> Unit = log

    fun a(message: String): String {
        return "${e::class.java.name} RuntimeException caught: $message"
    }

    override fun afterExecute(runnable: Runnable?, throwable: Throwable?) {
        super.afterExecute(runnable, throwable)
        if (throwable != null) {
            d(a(throwable.toString()))
            c(throwable)
        } else {
            // Tasks wrapped as futures keep their exception, so the throwable here is null; isDone
            // ensures get() returns without blocking.
            if (runnable is Future<*> && runnable.isDone) {
                try {
                    runnable.get()
                } catch (e: CancellationException) {
                    d(a(e.toString()))
                    c(e)
                } catch (e: ExecutionException) {
                    d(a(e.toString()))
                    // The task's own exception, the cause, is reported rather than its wrapper.
                    c(e.cause)
                } catch (e: InterruptedException) {
                    d(a(e.toString()))
                    // Interruption is logged but not reported, and the thread's interrupt flag is
                    // restored.
                    Thread.currentThread().interrupt()
                }
            }
        }
    }
}
