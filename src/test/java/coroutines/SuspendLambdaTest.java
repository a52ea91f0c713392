/*
 * Checks that a suspend lambda taking one String, built with no completion continuation, prints as
 * its Function1 type.
 */
package coroutines;

import static org.junit.Assert.assertEquals;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class SuspendLambdaTest {
    static final class Lambda extends SuspendLambda implements Function1<String, Object> {
        Lambda(Continuation<Object> completion) {
            // Arity 1 matches the single parameter of Function1.
            super(1, completion);
        }

        @Override
        public Object invoke(String value) {
            return value;
        }
    }

    @Test
    public void printsAsALambdaWithoutCompletion() {
        assertEquals("Function1<java.lang.String, java.lang.Object>", new Lambda(null).toString());
    }
}
