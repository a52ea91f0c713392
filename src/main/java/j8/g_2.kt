package j8

import kotlin.coroutines.Continuation as e_2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Base for lambdas with a fixed arity that are built on a completion.
 */
abstract class g_2(
        public override val arity: Int,
        completion: e_2<Any?>?
) : c_2(completion), FunctionBase<Any?> {

    /**
     * With no completion the lambda is printed as a lambda signature; otherwise the parent's form
     * is used.
     */
    override fun toString(): String =
            if (completion == null)
                Reflection.renderLambdaToString(this)
            else
                super.toString()
}
