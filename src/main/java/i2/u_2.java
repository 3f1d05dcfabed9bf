package i2;

import androidx.room.SharedSQLiteStatement;

import app.vpn.profile.ResourceHelper;

import us.ixtario.app.database.ProfileDatabase;

/**
 * Shared statement of the profile DAO (kind 1): clears the profiles table.
 */
public final class u_2 extends SharedSQLiteStatement {
    public final ResourceHelper dao;
    public final int kind;

    public u_2(ResourceHelper dao, ProfileDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `profiles`";
    }
}
