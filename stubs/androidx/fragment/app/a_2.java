// Adapter: minifier name of fragment's BackStackRecord as the code builds it: a transaction of fm, d = add (op 1), f = commit.
package androidx.fragment.app;

public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(FragmentManager fm) {
        this.transaction = fm.beginTransaction();
    }

    public void d(int containerViewId, Fragment fragment, String tag, int op) {
        if (op != 1) {
            throw new IllegalArgumentException("Unsupported op " + op);
        }
        transaction.add(containerViewId, fragment, tag);
    }

    public int f(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
