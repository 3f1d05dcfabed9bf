/*
 * Builds and binds the per-row statements Room runs to delete or update profiles by id. kind picks
 * both the SQL and the binding, so the two must agree.
 */
package app.vpn.profile;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import us.ixtario.app.database.ProfileDatabase;

/**
 * Row-by-id adapter of the profiles table: kind 0 deletes, kind 1 updates.
 */
public final class ProfileEntityAdapter extends EntityDeletionOrUpdateAdapter<ProfileEntry> {
    public final ResourceHelper dao;
    public final int kind;

    public ProfileEntityAdapter(ResourceHelper dao, ProfileDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Any kind other than 0 builds the UPDATE.
        return kind == 0 ? "DELETE FROM `profiles` WHERE `id` = ?"
                : "UPDATE OR ABORT `profiles` SET `name` = ?,`userOrder` = ?,`typed` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, ProfileEntry entry) {
        if (kind == 0) {
            statement.bindLong(1, entry.id);
            return;
        }
        // Bind indices follow the UPDATE's placeholders. The id goes last, at 4, for the WHERE
        // clause, and typed is serialized by the ProfileConverter held in dao.name.
        statement.bindString(1, entry.name);
        statement.bindLong(2, entry.order);
        statement.bindBlob(3, ((ProfileConverter) dao.name).fromProfile(entry.typed));
        statement.bindLong(4, entry.id);
    }
}
