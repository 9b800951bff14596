package app.coroutines.context

import app.eventloop.z0_2
import kotlin.coroutines.CoroutineContext

/**
 * Updates each thread context element and records its old state and the element in the [ThreadState].
 *
 * ElementCollector will be used as FoldFunction in CoroutineContext.fold
 */
internal object ElementCollector : (ThreadState, CoroutineContext.Element) -> ThreadState {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is z0_2<*>) {
            @Suppress("UNCHECKED_CAST")
            val threadContextElement = element as z0_2<Any?>
            // Updates the element for the context and keeps the value it returns, which
            // restoreThreadContext passes back later.
            val oldValue = threadContextElement.N(state.context)
            val index = state.index
            // values[index] and elements[index] pair each old value with its element, so restore
            // can walk the pairs in reverse.
            state.values[index] = oldValue
            state.index = index + 1
            state.elements[index] = threadContextElement
        }
        return state
    }
}
