/*
 * Checks two small helpers under Robolectric. The first is a generator-backed sequence that starts
 * from a seed supplier and ends when the successor function returns null. The second is a no-op
 * timeout that never fires but still rejects a null time unit.
 */
package app.sequence;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.timeout.NoOpTimeout;

@RunWith(RobolectricTestRunner.class)
public class SequenceTimeoutTest {
    @Test
    public void generatorYieldsSeedAndSuccessorsThenEndsOnNull() {
        // The successor function returns null once i reaches 3, so the seed 1 is followed by 2 and
        // 3 and then iteration stops.
        Iterator<Integer> it = new GeneratorSequence<Integer>(() -> 1, i -> i < 3 ? i + 1 : null).iterator();
        List<Integer> got = new ArrayList<>();
        while (it.hasNext()) {
            got.add(it.next());
        }
        assertEquals(Arrays.asList(1, 2, 3), got);
        assertFalse(it.hasNext());
        // An exhausted iterator must throw rather than hand back null or repeat the last value.
        assertThrows(NoSuchElementException.class, it::next);
    }

    @Test
    public void noOpTimeoutNeverThrowsButRejectsANullUnit() {
        NoOpTimeout timeout = new NoOpTimeout();
        timeout.throwIfReached();
        assertThrows(NullPointerException.class, () -> timeout.timeout(1, null));
    }
}
