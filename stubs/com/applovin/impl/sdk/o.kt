// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk).
package com.applovin.impl.sdk

class o
