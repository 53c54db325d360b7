// Stand-in for AppLovin mediation debugger internals (com.applovin.impl.mediation.debugger.b.a).
package com.applovin.impl.mediation.debugger.b.a

class a

class b
