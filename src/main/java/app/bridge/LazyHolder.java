/*
 * Up-navigation listener whose answer comes from a Function0 held as its delegate; the constructor
 * always installs ProviderLambda.falseProvider, so onNavigateUp returns false.
 */
package app.bridge;

import kotlin.Function;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionAdapter;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

public final class LazyHolder implements FunctionAdapter, AppBarConfiguration.OnNavigateUpListener {

    public final Function0 initializer;

    public LazyHolder() {
        ProviderLambda provider;
        provider = ProviderLambda.falseProvider;
        this.initializer = provider;
    }

    @Override
    public final Function getFunctionDelegate() {
        return initializer;
    }

    @Override
    public final boolean onNavigateUp() {
        return (Boolean) initializer.invoke();
    }

    @Override
    public final boolean equals(Object other) {
        // Holders are equal when their delegates are equal; because every instance holds the same
        // shared provider, any two holders compare equal and share one hash code.
        if (other instanceof LazyHolder) {
            Function newInitializer = ((FunctionAdapter) other).getFunctionDelegate();
            // The other holder is compared through its getFunctionDelegate() accessor.
            return Intrinsics.areEqual(this.initializer, newInitializer);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.initializer.hashCode();
    }
}
