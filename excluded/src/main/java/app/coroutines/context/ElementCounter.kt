package app.coroutines.context

import app.eventloop.z0_2
import kotlin.coroutines.CoroutineContext

/**
 * Counts the thread context elements; yields the element itself when there is only one.
 */
internal object ElementCounter : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        return when {
            element !is z0_2<*> -> countOrElement
            else -> {
                // A single element carried so far counts as 1, so a second element makes the count
                // 2.
                val count = (countOrElement as? Int) ?: 1
                // Zero elements so far means this one is the first, so it is returned alone.
                if (count === 0) element else count + 1
            }
        }
    }
}
