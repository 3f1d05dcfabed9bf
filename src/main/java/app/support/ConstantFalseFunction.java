package app.support;

import functions.Provider;

import lambdas.LambdaBase;

public final class ConstantFalseFunction extends LambdaBase implements Provider {
    public static final ConstantFalseFunction INSTANCE;

    static {
        // Shared zero-arity instance whose invoke always returns Boolean.FALSE.
        INSTANCE = new ConstantFalseFunction(0);
    }

    public ConstantFalseFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
