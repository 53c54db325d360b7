/*
 * Preferences wrapper that stores the ad rule as Gson JSON and keeps a click counter.
 */
package com.obderel.trains.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.obderel.trains.model.AdRule

class AppPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    /**
     * Null until a rule has been saved.
     */
    fun adRule(): AdRule? = sharedPreferences.getString("AD_RULE", null)?.let { Gson().fromJson(it, AdRule::class.java) }

    fun saveAdRule(rule: AdRule) = sharedPreferences.edit().putString("AD_RULE", Gson().toJson(rule)).apply()

    /**
     * Reads the count, adds one and writes it back asynchronously with apply; the count starts at
     * 0.
     */
    fun countClick() = sharedPreferences.edit().putInt("CLICK_COUNT", sharedPreferences.getInt("CLICK_COUNT", 0) + 1).apply()
}
