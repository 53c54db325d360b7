// Stand-in for the IronSource SDK's placement type (com.ironsource.mediationsdk.model).
package com.ironsource.mediationsdk.model

class Placement
