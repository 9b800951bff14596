/*
 * Buffers tasks in a lazily created ring buffer, runs one per processUnconfinedEvent call, and
 * calls shutdown once a decremented use count reaches zero after a shutdown request.
 */
package app.eventloop

import app.coroutines.context.a_2

abstract class EventLoop : EventLoopBase() {
    var useCount = 0L

    var shutdownRequested = false

    var queue: a_2<Task<*>>? = null

    fun enqueue(task: Task<*>) {
        val queue = queue ?: a_2<Task<*>>().also { queue = it }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // Masking with size minus one wraps the tail, which only works while the array length is a
        // power of two.
        queue.c = (tail + 1) and (elements.size - 1)
        val head = queue.b
        if (queue.c == head) {
            // Ring buffer is full: double its capacity and unwrap it starting at the head
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            // Example: with size 4 and head 2, slots 2..3 move to 0..1 and slots 0..1 move to
            // 2..3, so order is kept.
            elements.copyInto(grown, destinationOffset = elements.size - head, endIndex = head)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    fun processUnconfinedEvent(): Boolean {
        val queue = queue ?: return false
        val head = queue.b
        if (head == queue.c) return false
        val elements = queue.a
        val element = elements[head]
        elements[head] = null
        queue.b = (head + 1) and (elements.size - 1)
        val task = element as Task<*>
        task.run()
        return true
    }

    // The use count is kept in the upper 32 bits
    fun decrementUseCount() {
        useCount -= 1L shl 32
        // Shutdown runs only when the count is zero or below and a shutdown was requested.
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    open fun shutdown() {}
}
