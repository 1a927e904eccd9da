package com.sdk.loader

/**
 * Resolves the classes that the code names by position in an encoded name table. This copy's table is
 * empty, so every lookup ends at the table's bounds.
 */
object ClassResolver {
    private val names = CharArray(0)

    @JvmStatic
    fun resolve(key: Char, offset: Int, length: Int): Any = Class.forName(String(names, offset, length))
}

typealias ClassTable = ClassResolver
