/*
 * Builds and binds the INSERT Room runs for new profile rows; typed is marshalled to bytes through
 * the ProfileConverter held in dao.name.
 */
package app.vpn.profile;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import us.ixtario.app.database.ProfileDatabase;

/**
 * Insertion adapter of the profiles table (kind 7); id 0 lets SQLite assign the row id.
 */
public final class ProfileInsertionAdapter extends EntityInsertionAdapter<ProfileEntry> {
    public final ResourceHelper dao;
    public final int kind;

    public ProfileInsertionAdapter(ResourceHelper dao, ProfileDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // OR ABORT makes an insert with an existing id fail instead of replacing that row.
        return "INSERT OR ABORT INTO `profiles` (`id`,`name`,`userOrder`,`typed`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, ProfileEntry entry) {
        // Placeholders bind in column order: id, name, userOrder (from order), then typed.
        statement.bindLong(1, entry.id);
        statement.bindString(2, entry.name);
        statement.bindLong(3, entry.order);
        statement.bindBlob(4, ((ProfileConverter) dao.name).fromProfile(entry.typed));
    }
}
