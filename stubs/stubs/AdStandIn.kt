// Stand-in control for the ad SDK stand-ins in stubs/: only tests set it.
package stubs

/**
 * Flags set by tests pick which load and show callbacks fire, and each call is recorded.
 */
object AdStandIn {
    @JvmField var fill = false
    @JvmField var failShow = false
    @JvmField var reward = false
    @JvmField var shows = 0
    @JvmField val loads = mutableListOf<String>()

    @JvmStatic fun reset() {
        fill = false
        failShow = false
        reward = false
        shows = 0
        loads.clear()
    }

    internal fun load(loaded: () -> Unit, failed: () -> Unit) {
        loads += loaded.javaClass.name.substringBefore('$')
        if (fill) loaded() else failed()
    }

    internal fun show(shown: () -> Unit, rewarded: () -> Unit, closed: () -> Unit, failed: () -> Unit) {
        if (failShow) return failed()
        shows++
        shown()
        if (reward) rewarded()
        closed()
    }
}
