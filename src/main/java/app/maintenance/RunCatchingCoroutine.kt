package app.maintenance

import app.data.Entry
import app.data.Repository

private suspend fun RunCatchingCoroutine(required: Entry) {
    // Failures are deliberately ignored.
    runCatching {
        // Any Throwable from remove is discarded, so callers never see it fail.
        Repository.remove(required)
    }
}
