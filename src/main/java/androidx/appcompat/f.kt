package androidx.appcompat

/** App flag that the shrinker moved into this package: native ads are requested as native banners. */
object f {
    @JvmField
    var c = false
}
