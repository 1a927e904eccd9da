package com.garlanex.config

/**
 * Holds the rules whose app1 and app2 both match given storage ids ("*" matches any), stored
 * newest rule first.
 */
class ActiveRules(
  allRules: List<Rule>,
  storageIds: List<String>,
  private val noImplicationKeys: Map<String, Boolean>
) {
  val rules: ArrayList<Rule> = arrayListOf() // rules filtered by the given storage ids.
  init {
    if (storageIds.size > 1) { // It's small optimization: we don't need to run through rules if we have zero or one inited app.
      allRules.indices.reversed().forEach { // From end to start: the last rule is the strongest one.
        val rule = allRules[it]
        if (isActiveForStorageIds(rule, storageIds)) {
          rules.add(rule)
        }
      }
    }
  }

  private fun isActiveForStorageIds(rule: Rule, storageIds: List<String>): Boolean {
    return (rule.app1 == "*" || storageIds.contains(rule.app1))
      && (rule.app2 == "*" || storageIds.contains(rule.app2))
  }

  // Stops and returns result on first rule that make relation.
  fun applicableAs(key: String, fromStorageId: String, toStorageId: String): Relation? {
    // The first match wins, so a later rule in the config overrides an earlier one for the same
    // key and direction. With zero or one storage id the list is empty and this always returns
    // null.
    rules.forEach {
      val relation = ruleApplicableAs(it, key, fromStorageId, toStorageId)
      if (relation != null) {
        return relation
      }
    }

    return null
  }

  fun ruleApplicableAs(rule: Rule, key: String, fromStorageId: String, toStorageId: String): Relation? {
    return if (!isNoImplicationKey(key)) { // If key has '!' rule - skip checking other rules.
      rule.applicableAs(key, fromStorageId, toStorageId)
    } else {
      null
    }
  }

  private fun isNoImplicationKey(key: String) = noImplicationKeys[key] ?: false
}
