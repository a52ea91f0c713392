package coroutines

import kotlin.coroutines.Continuation

/**
 * Base of code that runs on behalf of a completion, which is resumed when it is done.
 */
abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) {

    /**
     * The runtime class name is used, so each subclass prints its own name.
     */
    override fun toString(): String = "Continuation at " + javaClass.name
}
