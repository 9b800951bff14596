/*
 * Builds a Handler for a Looper, preferring an asynchronous one, and exposes one built on the main
 * looper as main.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import app.handler.c_2
import app.handler.d_2

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching turns any exception from creating or wrapping the handler into a null main.
     */
    val main: d_2? = runCatching { c_2(createHandler(Looper.getMainLooper())) }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and above, the static createAsync factory is called reflectively with a
            // null receiver.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Below API 28 the async constructor is looked up reflectively
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // The true argument requests asynchronous messages; if the constructor is missing,
                // a plain Handler is returned.
                return constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }

        }
    }
}
