// Stand-in control for the ad SDK stand-ins in stubs/: only tests set it.
package stubs

object AdStandIn {
    @JvmField var fill = false
    @JvmField var failShow = false
    @JvmField var reward = false

    @JvmStatic fun reset() {
        fill = false
        failShow = false
        reward = false
    }

    internal fun load(loaded: () -> Unit, failed: () -> Unit) = if (fill) loaded() else failed()

    internal fun show(shown: () -> Unit, rewarded: () -> Unit, closed: () -> Unit, failed: () -> Unit) {
        if (failShow) return failed()
        shown()
        if (reward) rewarded()
        closed()
    }
}
