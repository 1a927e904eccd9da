package com.garlanex

import com.garlanex.config.Relation
import com.garlanex.config.Relation.HARD_IMPLICATION
import com.garlanex.config.Relation.NO_IMPLICATION
import com.garlanex.config.Relation.SOFT_IMPLICATION
import com.garlanex.config.Rule
import com.garlanex.config.Rules
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rule engine: Relation, Rule, Rules and ActiveRules. */
class RulesTest {
  private fun rule(key: String, app1: String, app2: String, relation: String) =
    JSONObject().put("key", key).put("app1", app1).put("app2", app2).put("relation", relation)

  private fun rules(vararg rules: JSONObject) = Rules(JSONArray(rules.toList()))

  @Test
  fun relationSymbolsAndKinds() {
    assertEquals(Relation.values().toList(), listOf("=>", "->", "<=>", "<->", "!").map { Relation.getBySymbol(it) })
    assertThrows(Exception::class.java) { Relation.getBySymbol("<=") }
    assertThrows(Exception::class.java) { rules(rule("k", "a", "b", "=>"), rule("k", "a", "b", "==")) }
    assertEquals(listOf(true, false, true, false, false), Relation.values().map { it.isHard })
    assertEquals(listOf(true, true, false, false, false), Relation.values().map { it.isImplication })
  }

  @Test
  fun implicationAppliesOneWayAndEquivalenceBothWaysAsImplication() {
    val implication = Rule(rule("k", "a", "b", "->"))
    assertEquals(SOFT_IMPLICATION, implication.applicableAs("k", "a", "b"))
    assertNull(implication.applicableAs("k", "b", "a"))
    assertNull(implication.applicableAs("other", "a", "b"))
    val equivalence = Rule(rule("k", "a", "b", "<=>"))
    assertEquals(HARD_IMPLICATION, equivalence.applicableAs("k", "a", "b"))
    assertEquals(HARD_IMPLICATION, equivalence.applicableAs("k", "b", "a"))
    assertNull(equivalence.applicableAs("k", "a", "c"))
    assertEquals(SOFT_IMPLICATION, Rule(rule("k", "a", "b", "<->")).applicableAs("k", "b", "a"))
  }

  @Test
  fun wildcardMatchesOnlyInTheRule() {
    assertEquals(HARD_IMPLICATION, Rule(rule("*", "*", "b", "=>")).applicableAs("x", "z", "b"))
    assertNull(Rule(rule("*", "*", "b", "=>")).applicableAs("x", "b", "z"))
    assertNull(Rule(rule("k", "a", "b", "=>")).applicableAs("*", "a", "b"))
    assertEquals(NO_IMPLICATION, Rule(rule("k", "a", "b", "!")).applicableAs("k", "x", "y"))
  }

  @Test
  fun activeRulesKeepRulesOfTheGivenAppsLastRuleFirst() {
    val all = rules(rule("k", "a", "b", "->"), rule("k", "a", "b", "=>"), rule("k", "a", "c", "=>"), rule("*", "*", "b", "<->"))
    val active = all.getActiveRules(listOf("a", "b"))
    assertEquals(listOf("*", "k", "k"), active.rules.map { it.key })
    assertEquals(SOFT_IMPLICATION, active.applicableAs("k", "a", "b"))
    assertNull(active.applicableAs("k", "a", "c"))
    assertEquals(HARD_IMPLICATION, rules(rule("k", "a", "b", "->"), rule("k", "a", "b", "=>")).getActiveRules(listOf("a", "b")).applicableAs("k", "a", "b"))
    assertTrue(all.getActiveRules(listOf("a")).rules.isEmpty())
  }

  @Test
  fun noImplicationKeyBlocksEveryRule() {
    val active = rules(rule("*", "*", "*", "<=>"), rule("secret", "a", "b", "!")).getActiveRules(listOf("a", "b"))
    assertEquals(1, active.rules.size)
    assertNull(active.applicableAs("secret", "a", "b"))
    assertNull(active.ruleApplicableAs(active.rules[0], "secret", "b", "a"))
    assertEquals(HARD_IMPLICATION, active.applicableAs("other", "b", "a"))
  }
}
