// Stand-in for the img.ly photo editor's ConfigMap (not served): assets (or titles, panels) of one
// type, by id.
package ly.img.android.pesdk.linker

class ConfigMap(val configType: Class<*>) {
    /** What a ConfigMap holds: anything with an id. */
    interface Item {
        val id: String?
    }

    private val map = LinkedHashMap<String?, Item>()

    /** Keeps an existing entry with the same id. */
    fun add(item: Item): ConfigMap = apply { if (!map.containsKey(item.id)) map[item.id] = item }

    fun addOrReplace(item: Item): ConfigMap = apply { map[item.id] = item }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(id: String?): T? = map[id] as T?
}
