// Stand-in for sing-box's libbox (VPN core, unserved): the command server clients talk to (one per process).
package io.nekohasekai.libbox;

public final class CommandServer {
    static CommandServer running;
    BoxService service;

    public void start() {
        synchronized (CommandServer.class) {
            if (running != null) {
                throw new IllegalStateException("command server: address already in use");
            }
            running = this;
        }
    }

    public void setService(BoxService service) {
        this.service = service;
    }

    public void close() {
        synchronized (CommandServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }
}
