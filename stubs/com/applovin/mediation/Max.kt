// Stand-in for AppLovin MAX (com.applovin.mediation).
package com.applovin.mediation

class MaxAd

class MaxError(val code: Int, val message: String)

class MaxReward
