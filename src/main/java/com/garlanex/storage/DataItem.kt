package com.garlanex.storage

/**
 * One imported entry: the value of key in the storage of storageId.
 */
class DataItem(val storageId: String, val key: String, val value: String)
