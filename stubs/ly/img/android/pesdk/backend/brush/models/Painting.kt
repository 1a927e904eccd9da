// Stand-in for the img.ly photo editor's painting model (not served): the paint chunks drawn so far, behind a lock.
package ly.img.android.pesdk.backend.brush.models

import java.util.concurrent.locks.ReentrantLock

class Painting {
    val paintChunks = PaintChunkList()

    class PaintChunkList : ArrayList<Any>() {
        private val lock = ReentrantLock()
        fun lock() = lock.lock()
        fun unlock() = lock.unlock()
    }
}
