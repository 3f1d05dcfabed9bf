package us.ixtario.app.database.preference;

import k1.w_2;

import keyvalue.KeyValueDao;

public abstract class KeyValueDatabase extends w_2 {
    /**
     * The implementation builds one KeyValueDao lazily and returns that same instance on every
     * later call.
     */
    public abstract KeyValueDao keyValueDao();
}
