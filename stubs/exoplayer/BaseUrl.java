// Stand-in: ExoPlayer DASH BaseUrl (not served): url, service location, priority, weight.
package exoplayer;

import java.util.Objects;

public final class BaseUrl {
    public final String url;
    public final String serviceLocation;
    public final int priority;
    public final int weight;

    public BaseUrl(String url, String serviceLocation, int priority, int weight) {
        this.url = url;
        this.serviceLocation = serviceLocation;
        this.priority = priority;
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BaseUrl)) return false;
        BaseUrl other = (BaseUrl) o;
        return priority == other.priority && weight == other.weight && url.equals(other.url) && serviceLocation.equals(other.serviceLocation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, serviceLocation, priority, weight);
    }
}
