// Stand-in: ExoPlayer's comparator (not served); kind 2 orders DASH base URLs by priority, then service location.
package exoplayer;

import java.util.Comparator;

public final class BaseUrlComparator implements Comparator<Object> {
    public final int kind;

    public BaseUrlComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        BaseUrl a = (BaseUrl) first;
        BaseUrl b = (BaseUrl) second;
        int byPriority = Integer.compare(a.priority, b.priority);
        return byPriority != 0 ? byPriority : a.serviceLocation.compareTo(b.serviceLocation);
    }
}
