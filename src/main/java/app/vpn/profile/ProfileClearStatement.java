/*
 * SharedSQLiteStatement prepares this statement once and reuses it on each acquire. The query has
 * no WHERE clause and binds no arguments.
 */
package app.vpn.profile;

import androidx.room.SharedSQLiteStatement;

import us.ixtario.app.database.ProfileDatabase;

/**
 * Shared statement of the profile DAO (kind 1): clears the profiles table.
 */
public final class ProfileClearStatement extends SharedSQLiteStatement {
    public final ResourceHelper dao;
    public final int kind;

    public ProfileClearStatement(ResourceHelper dao, ProfileDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `profiles`";
    }
}
