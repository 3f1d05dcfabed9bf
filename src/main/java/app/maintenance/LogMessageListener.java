package app.maintenance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.ixtario.app.ui.main.LogFragment;

/**
 * The activity's log listener: true after the log was reset, false after one line was appended.
 */
public final class LogMessageListener implements Function1<Boolean, Unit> {

    public final LogFragment fragment;
    public final int kind;

    public LogMessageListener(LogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean reset) {
        fragment.refreshLog(reset);
        return Unit.INSTANCE;
    }
}
