package i2;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.vpn.profile.ProfileEntry;
import app.vpn.profile.ResourceHelper;

import us.ixtario.app.database.ProfileDatabase;

/**
 * Insertion adapter of the profiles table (kind 7); id 0 lets SQLite assign the row id.
 */
public final class b_2 extends EntityInsertionAdapter<ProfileEntry> {
    public final ResourceHelper dao;
    public final int kind;

    public b_2(ResourceHelper dao, ProfileDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR ABORT INTO `profiles` (`id`,`name`,`userOrder`,`typed`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, ProfileEntry entry) {
        statement.bindLong(1, entry.id);
        statement.bindString(2, entry.name);
        statement.bindLong(3, entry.order);
        statement.bindBlob(4, ((z1.a0_2) dao.name).fromProfile(entry.typed));
    }
}
