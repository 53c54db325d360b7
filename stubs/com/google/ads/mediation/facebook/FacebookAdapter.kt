// Stand-in for the AdMob Facebook mediation adapter (com.google.ads.mediation.facebook).
package com.google.ads.mediation.facebook

class FacebookAdapter
