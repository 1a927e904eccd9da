/*
 * Lists the relation kinds a rule can declare, each read from its symbol in the config.
 * getBySymbol checks every value in turn and throws on a symbol it does not know.
 */
package com.garlanex.config

enum class Relation(val relationSymbol: String) {
  HARD_IMPLICATION("=>"),
  SOFT_IMPLICATION("->"),
  HARD_EQUIVALENCE("<=>"),
  SOFT_EQUIVALENCE("<->"),
  NO_IMPLICATION("!");

  val isImplication get() = (this == HARD_IMPLICATION) || (this == SOFT_IMPLICATION)
  val isHard get() = (this == HARD_IMPLICATION) || (this == HARD_EQUIVALENCE)
  val isNoImplication get() = (this == NO_IMPLICATION)

  companion object {
    fun getBySymbol(symbol: String): Relation {
      Relation.values().forEach {
        if (it.relationSymbol == symbol) {
          return it
        }
      }
      throw Exception("SharedStorage: unknown relation $symbol")
    }
  }
}
