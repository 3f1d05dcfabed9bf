package app.support;

import functions.NullaryFunction;

import lambdas.LambdaBase;

public final class ConstantFalseFunction extends LambdaBase implements NullaryFunction {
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
