// Stand-in for Unity Mediation's error types (com.unity3d.mediation.errors).
package com.unity3d.mediation.errors

enum class SdkInitializationError { UNKNOWN }

enum class LoadError { NO_FILL }

enum class ShowError { UNKNOWN }
