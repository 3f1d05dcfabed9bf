package us.ixtario.app.database;

import k1.w_2;

import app.vpn.profile.ResourceHelper;

/**
 * Abstract base whose only member is the profileDao accessor. ProfileDatabase_Impl implements it.
 */
public abstract class ProfileDatabase extends w_2 {

    /**
     * The implementation builds one ResourceHelper lazily and returns that same instance on every
     * later call.
     */
    public abstract ResourceHelper profileDao();
}
