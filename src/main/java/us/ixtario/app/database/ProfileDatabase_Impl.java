package us.ixtario.app.database;

import a2.e0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k1.c_2;
import k1.l_2;
import k1.y_2;

import o1.d_2;
import o1.f_2;

import app.vpn.profile.ResourceHelper;

public final class ProfileDatabase_Impl extends ProfileDatabase {
    /**
     * Volatile so a caller that returns before taking the lock still sees a fully built instance.
     */
    public volatile ResourceHelper _profileDao;

    @Override
    public final l_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new l_2(this, hashMap, hashMap2, "profiles");
    }

    @Override
    public final f_2 e(c_2 databaseConfiguration) {
        y_2 roomOpenHelper = new y_2(databaseConfiguration, new e0_2(this, 1, 1), "b7bfa362ec191b0a18660e615da81e46", "3f64c297dd4fd5e253bf28f78eb37aa2");
        d_2 builder = n1.d_2.i(databaseConfiguration.a);
        builder.b = databaseConfiguration.b;
        builder.c = roomOpenHelper;
        return databaseConfiguration.c.t(builder.a());
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        // Returns a new empty list on every call. The map argument is not read.
        return new ArrayList();
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap hashMap = new HashMap();
        hashMap.put(ResourceHelper.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final ResourceHelper profileDao() {
        ResourceHelper profileDao2;
        if (this._profileDao != null) {
            return this._profileDao;
        }
        // The null check is repeated under the lock so two racing callers never create two
        // ResourceHelper instances.
        synchronized (this) {
            if (this._profileDao == null) {
                this._profileDao = new ResourceHelper(this);
            }
            profileDao2 = this._profileDao;
        }
        return profileDao2;
    }
}
