/*
 * Fold step for CoroutineContext.fold that keeps the first z0_2 element it meets; once the
 * accumulator is non-null it is passed through unchanged, so later elements are ignored.
 */
package app.coroutines.context

import app.eventloop.z0_2
import kotlin.coroutines.CoroutineContext

/**
 * Finds the first thread context element of the context.
 */
internal object ContextElementFinder : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(result: Any?, element: CoroutineContext.Element): Any? {
        @Suppress("UNCHECKED_CAST")
        result as z0_2<*>?
        return when {
            result != null -> result
            element is z0_2<*> -> element
            else -> null
        }
    }
}
