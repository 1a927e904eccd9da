/*
 * Reads one rule from JSON and decides whether it relates a key from one storage id to another.
 * "*" in the rule's key, app1 or app2 matches any value.
 */
package com.garlanex.config

import org.json.JSONObject

class Rule(jsonObject: JSONObject) {
  val key: String = jsonObject.getString("key")
  val app1: String = jsonObject.getString("app1")
  val app2: String = jsonObject.getString("app2")
  val relation: Relation = Relation.getBySymbol(jsonObject.getString("relation"))

  companion object;

  private fun isStringMatchMask(string: String, mask: String) = (string == mask) || (mask == "*")

  fun applicableAs(key: String, fromId: String, toId: String): Relation? {
    if (!isStringMatchMask(key, this.key)) {
      return null // Not applicable.
    }

    // A no-implication rule matches on the key alone and ignores the app ids.
    if (relation.isNoImplication) {
      return Relation.NO_IMPLICATION // No implications to any other key.
    }

    val isDirectDirection = isStringMatchMask(fromId, app1) && isStringMatchMask(toId, app2)

    if (relation.isImplication) {
      return if (isDirectDirection) this.relation else null // Not applicable.
    } else { // Equivalence
      // An equivalence matches both ways and is reduced to the implication of the same strength,
      // e.g. "<=>" between A and B, read from B to A, gives HARD_IMPLICATION.
      val isOppositeDirection = isStringMatchMask(fromId, app2) && isStringMatchMask(toId, app1)
      return if (isDirectDirection || isOppositeDirection) {
        if (relation.isHard) {
          Relation.HARD_IMPLICATION
        } else {
          Relation.SOFT_IMPLICATION
        }
      } else { // Not applicable.
        null
      }
    }
  }
}
