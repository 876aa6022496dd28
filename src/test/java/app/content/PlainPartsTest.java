/*
 * Robolectric tests of small helpers, one per test: ArrayMap storage and pooling, right-to-left
 * detection by locale, the PointerState swap, the ValueKind copy, WeakListenerList notification,
 * the ErrorInfo default, SWIG enum mapping, and deletion of a non-owning native wrapper. Some
 * tests read fields or call members that are visible only within the package.
 */
package app.content;

import static org.junit.Assert.*;

import com.syvovex.kadrm_java_proxy.CClientLogger;
import com.syvovex.kadrm_java_proxy.UfsAuthorizationData;
import com.syvovex.kadrm_java_proxy.UfsLtvKeyData;
import com.syvovex.kadrm_java_proxy.UfsMediaEvent;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntFunction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlainPartsTest {

    @Test
    public void arrayMapKeepsCollidingAndNullKeysThroughGrowthAndShrinking() {
        ArrayMap<String, Integer> map = new ArrayMap<>();
        // "Aa" and "BB" share the hash code 2112, so the map must tell colliding keys apart by
        // equals.
        assertEquals("Aa".hashCode(), "BB".hashCode());
        map.put("Aa", 1);
        map.put("BB", 2);
        // A null key is stored alongside the others.
        map.put(null, 3);
        // Thirty more keys force the arrays to grow several times, giving 33 entries in all.
        for (int i = 0; i < 30; i++) {
            map.put("k" + i, i);
        }
        // Putting an existing key returns the old value and does not change the size.
        assertEquals(Integer.valueOf(2), map.put("BB", 22));
        assertEquals(33, map.size());

        // Removing 28 keys shrinks the map. The colliding key, the null key, k28 and k29 must
        // survive the shrinking.
        for (int i = 0; i < 28; i++) {
            assertEquals(Integer.valueOf(i), map.remove("k" + i));
        }
        assertEquals(Integer.valueOf(1), map.remove("Aa"));
        // A second removal of the same key finds nothing and returns null.
        assertNull(map.remove("Aa"));
        assertEquals(Integer.valueOf(22), map.get("BB"));
        assertEquals(Integer.valueOf(3), map.get(null));
        assertEquals(Integer.valueOf(29), map.get("k29"));
        assertTrue(map.containsKey(null));
        assertFalse(map.containsKey("k0"));
        // BB, null, k28 and k29 remain.
        assertEquals(4, map.size());
    }

    @Test
    public void arrayMapReusesFreedArraysFromThePool() {
        ArrayMap<String, String> first = new ArrayMap<>();
        first.put("a", "1");
        Object[] freed = first.array;
        // Clearing a one-entry map hands its array back to the shared pool.
        first.clear();

        ArrayMap<String, String> second = new ArrayMap<>();
        second.put("b", "2");
        // A new map of the same small size takes that very array from the pool.
        assertSame(freed, second.array);
        assertEquals("2", second.get("b"));
        // The reused array is blank, so the old key "a" is not visible.
        assertNull(second.get("a"));
        assertEquals(1, second.size());
    }

    @Test
    public void localeDirectionKnowsRightToLeftScripts() {
        // isRtl returns 1 for right-to-left and 0 otherwise, rather than a boolean.
        assertEquals(1, LocaleDirection.isRtl(new Locale("ar")));
        assertEquals(1, LocaleDirection.isRtl(new Locale("he")));
        assertEquals(0, LocaleDirection.isRtl(Locale.ENGLISH));
        assertEquals(0, LocaleDirection.isRtl(LocaleDirection.EMPTY_LOCALE));
        // Both the empty locale and null read as left-to-right.
        assertEquals(0, LocaleDirection.isRtl(null));
        // A script subtag decides the direction: Arab script gives 1, while Deva gives 0.
        assertEquals(1, LocaleDirection.isRtl(Locale.forLanguageTag("uz-Arab")));
        assertEquals(0, LocaleDirection.isRtl(Locale.forLanguageTag("sd-Deva")));
    }

    @Test
    public void pointerStateSwapsPendingValuesButNotCommits() {
        PointerState state = new PointerState();
        state.swapped = true;
        // With swapped set, the value 5 lands in secondValue, and the test expects firstValue to
        // stay 0 rather than Integer.MIN_VALUE.
        state.setPending(5, Integer.MIN_VALUE);
        assertEquals(0, state.firstValue);
        assertEquals(5, state.secondValue);
        assertTrue(state.pending);

        // commit ignores swapped, storing 7 and 8 in order and clearing pending.
        state.commit(7, 8);
        assertFalse(state.pending);
        assertEquals(7, state.firstValue);
        assertEquals(8, state.secondValue);
    }

    @Test
    public void valueKindValuesIsACopy() {
        // values returns a fresh array each call, so writing into one does not change later
        // results.
        ValueKind.values()[0] = 99;
        assertArrayEquals(new int[] {1, 2, 3}, ValueKind.values());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void weakListenerListNotifiesLiveListenersAndSkipsClearedOnes() throws Exception {
        WeakListenerList<String> list = new WeakListenerList<>();
        // Reflection reaches the private list so a reference that is already cleared can be
        // inserted directly, since garbage collection cannot be forced in a test.
        Field field = WeakListenerList.class.getDeclaredField("references");
        field.setAccessible(true);
        LinkedList<WeakReference<ChangeListener<String>>> references =
                (LinkedList<WeakReference<ChangeListener<String>>>) field.get(list);
        AtomicInteger calls = new AtomicInteger();
        ChangeListener<String> first = calls::incrementAndGet;
        ChangeListener<String> second = () -> calls.addAndGet(10);
        WeakReference<ChangeListener<String>> cleared = new WeakReference<>(() -> calls.addAndGet(100));
        cleared.clear();
        references.add(new WeakReference<>(first));
        references.add(cleared);
        references.add(new WeakReference<>(second));

        list.notifyListeners(() -> { });
        // 1 + 10 = 11: both live listeners ran, and the cleared one, which would add 100, was
        // skipped.
        assertEquals(11, calls.get());
    }

    @Test
    public void errorInfoStartsAsInternalError() {
        assertEquals(ErrorInfo.ErrorCode.INTERNAL_ERROR, new ErrorInfo().error);
    }

    /**
     * Each index must map to the constant at that position, and -1 and one past the end must throw
     * IllegalArgumentException whose message ends with "with value" and the number.
     */
    private static void assertSwigValues(Object[] constants, IntFunction<Object> toEnum) {
        for (int i = 0; i < constants.length; i++) {
            assertSame(constants[i], toEnum.apply(i));
        }
        for (int unknown : new int[] {-1, constants.length}) {
            try {
                toEnum.apply(unknown);
                fail("no enum for " + unknown);
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage().endsWith("with value " + unknown));
            }
        }
    }

    @Test
    public void swigToEnumMapsDeclarationOrderAndRejectsUnknownValues() {
        assertSwigValues(new Object[] {UfsMediaEvent.EVENT_PLAY, UfsMediaEvent.EVENT_PAUSE,
                UfsMediaEvent.EVENT_STOP, UfsMediaEvent.EVENT_END_OF_CONTENT, UfsMediaEvent.EVENT_SEEK,
                UfsMediaEvent.EVENT_ERROR}, UfsMediaEvent::swigToEnum);
        assertSwigValues(new Object[] {UfsLtvKeyData.Status.SUCCESS, UfsLtvKeyData.Status.KEY_NOT_FOUND,
                UfsLtvKeyData.Status.IP_MISMATCH, UfsLtvKeyData.Status.INTERNAL_ERROR},
                UfsLtvKeyData.Status::swigToEnum);
        assertSwigValues(new Object[] {UfsAuthorizationData.Status.SUCCESS,
                UfsAuthorizationData.Status.INVALID_KEY, UfsAuthorizationData.Status.EXPIRED_CONTENT,
                UfsAuthorizationData.Status.OTHER}, UfsAuthorizationData.Status::swigToEnum);
        assertSwigValues(new Object[] {CClientLogger.Verbosity.LEVEL_TRACE, CClientLogger.Verbosity.LEVEL_DEBUG,
                CClientLogger.Verbosity.LEVEL_INFO, CClientLogger.Verbosity.LEVEL_WARNING,
                CClientLogger.Verbosity.LEVEL_ERROR, CClientLogger.Verbosity.LEVEL_FATAL},
                CClientLogger.Verbosity::swigToEnum);
        // toString gives the constant's name, here LEVEL_INFO for value 2.
        assertEquals("LEVEL_INFO", CClientLogger.Verbosity.swigToEnum(2).toString());
    }

    /** A wrapper around native memory it does not own. */
    private static class BorrowedLogger extends CClientLogger {
        BorrowedLogger(long pointer) {
            super(pointer, false);
        }

        long pointer() {
            return getCPtr(this);
        }
    }

    @Test
    public void deleteOfANonOwningWrapperOnlyForgetsThePointer() {
        BorrowedLogger logger = new BorrowedLogger(0x1234L);
        logger.delete();
        // Deleting a second time must not fail, and afterwards the stored pointer reads 0.
        logger.delete();
        assertEquals(0L, logger.pointer());
    }
}
