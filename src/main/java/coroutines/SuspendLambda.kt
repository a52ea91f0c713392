/*
 * Gives a lambda-style string from Reflection when there is no completion continuation, and
 * otherwise uses the superclass's string.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(
        public override val arity: Int,
        completion: Continuation<Any?>?
) : BaseContinuationImpl(completion), FunctionBase<Any?> {

    override fun toString(): String =
            if (completion == null)
                Reflection.renderLambdaToString(this)
            else
                super.toString()
}
