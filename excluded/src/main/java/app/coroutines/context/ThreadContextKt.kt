package app.coroutines.context

import app.eventloop.z0_2
import f.r_2
import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS = r_2("NO_THREAD_ELEMENTS")

/**
 * Returns the state that restoreThreadContext expects: NO_THREAD_ELEMENTS, a ThreadState, or the
 * old value of the single thread context element.
 */
internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // Number of thread context elements, or the single element itself
    val countOrElement = oldState ?: fold(0, ElementCounter)!!
    return when {
        countOrElement === 0 -> NO_THREAD_ELEMENTS // very fast path when there are not ThreadContextElements in the context
        countOrElement is Int -> fold(ThreadState(this, countOrElement), ElementCollector)
        else -> {
            @Suppress("UNCHECKED_CAST")
            (countOrElement as z0_2<Any?>).N(this)
        }
    }
}

/**
 * oldState must be the value updateThreadContext returned for this same context.
 */
internal fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return // very fast path for no thread context elements
    if (oldState is ThreadState) {
        // Restore in the reverse order of the update
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.J(oldState.values[i])
        }
    } else {
        @Suppress("UNCHECKED_CAST")
        val element = fold(null, ContextElementFinder) as z0_2<Any?>
        element.J(oldState)
    }
}
