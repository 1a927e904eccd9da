/*
 * Parses the rule array and keeps no-implication rules only as a set of keys, with the other rules
 * in config order. getActiveRules passes both to ActiveRules, which then blocks every rule for
 * those keys.
 */
package com.garlanex.config

import org.json.JSONArray

class Rules(jsonArray: JSONArray) {
  private val rules: MutableList<Rule> = mutableListOf()
  private val noImplicationKeys = mutableMapOf<String, Boolean>() // Map is faster on get().

  init {
    (0 until jsonArray.length()).forEach {
      val jsonObject = jsonArray.getJSONObject(it)
      val rule = Rule(jsonObject)

      if (rule.relation.isNoImplication) {
        noImplicationKeys[rule.key] = true
      } else {
        rules.add(rule)
      }
    }
  }

  fun getActiveRules(storageIds: List<String>): ActiveRules {
    return ActiveRules(rules, storageIds, noImplicationKeys)
  }
}
