/*
 * Drives a LuaBridgeLibrary as app script would: it prints the namespace, sends one text request
 * made of the command-line arguments plus two callbacks, then sends three requests that carry only
 * the callbacks. Both callbacks print what they receive.
 */
import app.bridge.LuaBridgeLibrary;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;

import java.util.Arrays;

/** Does the Kony runtime's part: loads the library and makes the calls that app script would make. */
public class BridgeExample {

    public static void main(String[] args) {
        JSLibrary library = new LuaBridgeLibrary();
        System.out.println("namespace " + library.getNameSpace());
        Function onResult = a -> {
            System.out.println("success " + Arrays.toString(a));
            return null;
        };
        Function onFailure = a -> {
            System.out.println("failure " + Arrays.toString(a));
            return null;
        };
        // Arrays.copyOf pads the copy with two nulls, which the next lines fill with the
        // callbacks; for arguments a and b the params become {a, b, onResult, onFailure}.
        Object[] textParams = Arrays.copyOf(args, args.length + 2, Object[].class);
        textParams[args.length] = onResult;
        textParams[args.length + 1] = onFailure;
        call(library, "\u9df8\uee0e", textParams);
        for (String name : new String[] {"\u9d49\u9d59\u6c62", "\u3a59\u9dc8\u9de7", "\u9dfe\u9dc1\uee09"}) {
            call(library, name, new Object[] {onResult, onFailure});
        }
    }

    private static void call(JSLibrary library, String name, Object[] params) {
        try {
            library.execute(name, params);
        } catch (LuaError e) {
            System.out.println("error " + e.getCode());
        }
    }
}
