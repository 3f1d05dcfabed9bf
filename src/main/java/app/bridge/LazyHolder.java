package app.bridge;

import core.Value;

import checks.NullChecks;

import functions.Provider;

import lambdas.ValueHolder;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

public final class LazyHolder implements ValueHolder, AppBarConfiguration.OnNavigateUpListener {

    public final Provider initializer;

    /**
     * The initializer is always falseProvider, so every LazyHolder is equal to every other one and
     * they all share one hash code.
     */
    public LazyHolder() {
        ProviderLambda provider;
        provider = ProviderLambda.falseProvider;
        this.initializer = provider;
    }

    @Override
    public final Value value() {
        return initializer;
    }

    @Override
    public final boolean onNavigateUp() {
        return (Boolean) ((Function0) initializer).invoke();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LazyHolder) {
            Value newInitializer = ((ValueHolder) other).value();
            // The other holder is compared through its value() accessor.
            return NullChecks.areEqual(this.initializer, newInitializer);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.initializer.hashCode();
    }
}
