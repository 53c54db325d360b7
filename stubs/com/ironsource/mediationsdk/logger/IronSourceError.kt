// Stand-in for the IronSource SDK's error type (com.ironsource.mediationsdk.logger).
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String)
