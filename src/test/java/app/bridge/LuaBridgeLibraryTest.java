/*
 * Checks LuaBridgeLibrary through JSLibrary alone: its namespace, four request names that reach
 * the result callback, a throwing result callback whose message reaches the failure callback, and
 * wrong arguments refused with given LuaError codes. Both callbacks record their argument arrays
 * in lists, so each test asserts exactly what was called back.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class LuaBridgeLibraryTest {

    private static final String TEXT = "\u9df8\uee0e";
    private static final String CALLBACK = "\u9d49\u9d59\u6c62";
    private static final String SECONDARY = "\u3a59\u9dc8\u9de7";
    private static final String CHECKED = "\u9dfe\u9dc1\uee09";

    private final JSLibrary library = new LuaBridgeLibrary();
    /**
     * JUnit builds a new instance for each test, so these lists start empty every time.
     */
    private final List<Object[]> results = new ArrayList<>();
    private final List<Object[]> failures = new ArrayList<>();
    private final Function onResult = args -> {
        results.add(args);
        return null;
    };
    private final Function onFailure = args -> {
        failures.add(args);
        return null;
    };

    @Test
    public void namespace() {
        assertEquals("\u3a68\u6c61", library.getNameSpace());
    }

    @Test
    public void textRequestHandsBothTextsToTheResultCallback() {
        // new String gives a distinct instance, so the library must match the name by content, not
        // by reference.
        library.execute(new String(TEXT), new Object[] {"hello", "world", onResult, onFailure});
        assertEquals(1, results.size());
        assertArrayEquals(new Object[] {"hello", "world"}, results.get(0));
        assertTrue(failures.isEmpty());
    }

    @Test
    public void callbackRequestCallsItsResultCallback() {
        assertCallsResultCallback(CALLBACK);
    }

    @Test
    public void secondaryCallbackRequestCallsItsResultCallback() {
        assertCallsResultCallback(SECONDARY);
    }

    @Test
    public void checkedCallbackRequestCallsItsResultCallback() {
        assertCallsResultCallback(CHECKED);
    }

    @Test
    public void aFailingResultCallbackBringsItsMessageToTheFailureCallback() {
        Function throwing = args -> {
            throw new IllegalStateException("script failed");
        };
        library.execute(CHECKED, new Object[] {throwing, onFailure});
        assertEquals(1, failures.size());
        assertArrayEquals(new Object[] {"script failed"}, failures.get(0));
    }

    @Test
    public void badArgumentsAreRefusedWithTheirCodes() {
        // Each case breaks one slot or the count: a single text expects 100, a number as first
        // text 101, a string where onResult belongs 103, and the callback-only requests expect
        // 105, 107, 108 and 111 for their own wrong shapes.
        assertRefused(100, TEXT, "hello", onResult, onFailure);
        assertRefused(101, TEXT, 1, "world", onResult, onFailure);
        assertRefused(103, TEXT, "hello", "world", "x", onFailure);
        assertRefused(105, CALLBACK, onResult);
        assertRefused(107, SECONDARY, onResult);
        assertRefused(108, SECONDARY, "x", onFailure);
        assertRefused(111, CHECKED, onResult, "x");
        // A refused call must reach neither callback.
        assertTrue(results.isEmpty());
        assertTrue(failures.isEmpty());
    }

    private void assertCallsResultCallback(String name) {
        library.execute(name, new Object[] {onResult, onFailure});
        assertEquals(1, results.size());
        // Callback-only requests hand back an empty argument array.
        assertEquals(0, results.get(0).length);
        assertTrue(failures.isEmpty());
    }

    private void assertRefused(int code, String name, Object... params) {
        try {
            library.execute(name, params);
            // fail throws an AssertionError, which the LuaError catch doesn't swallow, so a call
            // that returns normally fails the test.
            fail("expected LuaError " + code);
        } catch (LuaError e) {
            assertEquals(code, e.getCode());
        }
    }
}
