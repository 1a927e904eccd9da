package com.alrolio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * The JS side's part: plays a file of calls (-Dcalls=FILE) against the modules and view managers
 * that MainApplication's packages create, printing each result, callback and event. Run only
 * by the README's run command; its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JsLauncher {
    private lateinit var context: ReactApplicationContext
    private lateinit var activity: Activity

    @Test
    fun play() {
        val calls = File(System.getProperty("calls") ?: error("give the calls file with -Dcalls=FILE"))
        // The user answers every permission prompt with yes.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val requested = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*requested.orEmpty())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = (activity.application as ReactApplication).reactNativeHost.reactInstanceManager
        context = manager.currentReactContext as ReactApplicationContext
        context.setJSModuleHandler(InvocationHandler { _, method, args ->
            when (method.name) {
                "emit" -> println("event ${args[0]} ${toJson(args.getOrNull(1))}")
                "receiveEvent" -> println("event ${args[1]} ${toJson(args[2])}")
            }
            null
        })
        println("started ${activity.javaClass.name}")
        // A module that ends the process (RestartAppManager) is stopped here, so the play goes on.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit($status)")
        })
        try {
            play(calls, manager.viewManagers)
        } finally {
            System.setSecurityManager(null)
        }
    }

    private fun play(calls: File, viewManagers: List<ViewManager<*, *>>) {
        for (line in calls.readLines().map { it.trim() }) {
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            try {
                when (line.substringBefore(' ')) {
                    "start" -> start(line.substringAfter(' '))
                    "view" -> view(line.substringAfter(' '), viewManagers)
                    "shot" -> shot(File(line.substringAfter(' ').trim()))
                    else -> call(line)
                }
                settle()
            } catch (e: Throwable) {
                println("error ${(e as? java.lang.reflect.InvocationTargetException)?.targetException ?: e}")
            }
            while (true) {
                val intent = shadowOf(context.applicationContext as android.app.Application).nextStartedActivity ?: break
                println("intent $intent")
            }
        }
    }

    private fun settle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(rest: String) {
        val name = rest.substringBefore(' ').trim()
        val intent = Intent(context, Class.forName(name))
        if (rest.contains(' ')) {
            val extras = JSONObject(rest.substringAfter(' '))
            for (key in extras.keys()) {
                when (val value = extras.get(key)) {
                    is Boolean -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    else -> intent.putExtra(key, value.toString())
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        context.onHostResume(activity)
        printTree(activity.window.decorView, 0)
    }

    private fun view(rest: String, managers: List<ViewManager<*, *>>) {
        val name = rest.substringBefore(' ').trim()
        @Suppress("UNCHECKED_CAST")
        val manager = managers.first { it.name == name } as ViewManager<View, *>
        val view = manager.createView(ThemedReactContext(context, activity))
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val props = if (rest.contains(' ')) JSONObject(rest.substringAfter(' ')) else JSONObject()
        manager.updateProperties(view, Arguments.makeNativeMap(toMap(props)))
        settle()
        printTree(view, 0)
    }

    private fun shot(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("shot ${file.path} ${bitmap.width}x${bitmap.height}")
    }

    private fun call(line: String) {
        val target = line.substringBefore('(').trim()
        val moduleName = target.substringBefore('.')
        val methodName = target.substringAfter('.')
        val module: NativeModule = context.getNativeModule(moduleName) ?: error("no module $moduleName")
        val args = JSONArray("[" + line.substringAfter('(').substringBeforeLast(')') + "]")
        val method = module.javaClass.methods.firstOrNull {
            it.name == methodName && (it.isAnnotationPresent(ReactMethod::class.java) || it.name == "getConstants") &&
                it.parameterTypes.count { p -> p != Promise::class.java && p != Callback::class.java } <= args.length()
        } ?: error("no method $methodName in $moduleName")
        val result = method.invoke(module, *arguments(method, args, target))
        if (method.parameterTypes.none { it == Promise::class.java || it == Callback::class.java } &&
            method.returnType != Void.TYPE && result != null && result != Unit
        ) println("$target -> return ${toJson(result)}")
    }

    private fun arguments(method: Method, args: JSONArray, target: String): Array<Any?> {
        var next = 0
        return method.parameterTypes.map { type ->
            when (type) {
                Promise::class.java -> PromiseImpl(
                    { values -> println("$target -> resolve ${toJson(values.getOrNull(0))}") },
                    { values ->
                        val error = values[0] as ReadableMap
                        println("$target -> reject ${error.getString("code")} ${error.getString("message")}")
                    },
                )
                Callback::class.java ->
                    Callback { values -> println("$target -> callback ${toJson(values.toList())}") }
                else -> convert(if (args.isNull(next)) null else args.get(next), type).also { next++ }
            }
        }.toTypedArray()
    }

    private fun convert(value: Any?, type: Class<*>): Any? = when {
        value == null -> null
        type == String::class.java -> value.toString()
        type == java.lang.Boolean.TYPE || type == java.lang.Boolean::class.java -> value as Boolean
        type == Integer.TYPE || type == Integer::class.java -> (value as Number).toInt()
        type == java.lang.Long.TYPE || type == java.lang.Long::class.java -> (value as Number).toLong()
        type == java.lang.Float.TYPE || type == java.lang.Float::class.java -> (value as Number).toFloat()
        type == java.lang.Double.TYPE || type == java.lang.Double::class.java -> (value as Number).toDouble()
        ReadableMap::class.java.isAssignableFrom(type) -> Arguments.makeNativeMap(toMap(value as JSONObject))
        ReadableArray::class.java.isAssignableFrom(type) -> Arguments.makeNativeArray(toList(value as JSONArray))
        else -> value
    }

    private fun toMap(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { plain(json.get(it)) }

    private fun toList(json: JSONArray): List<Any?> = (0 until json.length()).map { plain(json.get(it)) }

    private fun plain(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> toList(value)
        is Int -> value.toDouble()
        is Long -> value.toDouble()
        else -> value
    }

    private fun toJson(value: Any?): String = JSONObject.wrap(jsonable(value))?.toString() ?: "null"

    private fun jsonable(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is ReadableMap -> jsonable(value.toHashMap())
        is ReadableArray -> jsonable(value.toArrayList())
        is Map<*, *> -> JSONObject().also { o -> value.forEach { (k, v) -> o.put(k.toString(), jsonable(v)) } }
        is Iterable<*> -> JSONArray().also { a -> value.forEach { a.put(jsonable(it)) } }
        is Array<*> -> jsonable(value.toList())
        is String, is Number, is Boolean -> value
        else -> value.toString()
    }

    private fun printTree(view: View, depth: Int) {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.name + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }
}
