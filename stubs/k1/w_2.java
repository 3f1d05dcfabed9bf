// Adapter: androidx.room.RoomDatabase under the minifier's name, transaction members as the code calls them.
package k1;

public abstract class w_2 extends androidx.room.RoomDatabase {
    public void b() { assertNotMainThread(); }

    public void c() { beginTransaction(); }

    public void n() { setTransactionSuccessful(); }

    public void j() { endTransaction(); }
}
