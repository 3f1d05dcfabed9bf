// Adapter: the minifier's name for kotlin.jvm.internal.FunctionReferenceImpl (kotlin-stdlib), bound and without flags.
package lambdas;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }
}
