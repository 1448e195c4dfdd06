/*
 * Exposes a script-callable library whose execute method routes each call by function name to one
 * of four request handlers on ScriptCallHandler. The incoming name is interned and compared by
 * reference against names built at call time from character pairs or triples, each character being
 * a key mask XORed with a constant. Each route first checks the argument count and then each
 * checked argument's type, and the first check that fails logs a message and throws a LuaError
 * with its own code from 100 to 111. A call that passes its checks gets a fresh ScriptCallHandler,
 * so no handler state carries between calls, and execute always returns null to the script side.
 */
package app.bridge;

import com.konylabs.android.KonyApplication;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;

/**
 * Registered on the script side under the name returned by getNameSpace; execute receives every
 * call made through that name.
 */
public class LuaBridgeLibrary extends JSLibrary {

    /**
     * Public name constants built once at class initialization through the same scheme used inside
     * execute: each char is a key mask from one of the key source classes XORed with an int
     * constant, and the cast to char keeps only the low 16 bits of that result.
     */
    public static final String lookupNameA = StringDecoder.decodePair("",
            (char) (CharKeySource.keyMask() ^ 0xcfc29d3f),
            (char) (CharKeySource.keyMask() ^ 0xcfc29de1));
    public static final String lookupNameB = StringDecoder.decodeTriple("",
            (char) (CharKeySourceB.keyMask() ^ 0xed8ceebd),
            (char) (CharKeySource.keyMask() ^ 0xcfc29d23),
            (char) (CharKeySourceC.keyMask() ^ 0x3d043ada));
    public static final String lookupNameC = StringDecoder.decodeTriple("",
            (char) (CharKeySource.keyMask() ^ 0xcfc29d6f),
            (char) (CharKeySourceB.keyMask() ^ 0xed8ceecd),
            (char) (CharKeySource.keyMask() ^ 0xcfc29de3));
    /**
     * Private name constants built the same way as the public ones; they are fixed when the class
     * initializes, unlike the names in execute, which are rebuilt on every call.
     */
    private static final String lookupNameD = StringDecoder.decodeTriple("",
            (char) (CharKeySourceC.keyMask() ^ 0x3d043ac4),
            (char) (CharKeySourceD.keyMask() ^ 0x15966c03),
            (char) (CharKeySourceB.keyMask() ^ 0xed8cee0b));
    private static final String lookupNameE = StringDecoder.decodeTriple("",
            (char) (CharKeySourceB.keyMask() ^ 0xed8cee3f),
            (char) (CharKeySourceB.keyMask() ^ 0xed8cee39),
            (char) (CharKeySourceD.keyMask() ^ 0x15966c63));


    /**
     * Because each branch rebuilds its name before comparing, every call pays for up to four
     * decode calls before the matching branch is reached. A name that matches no branch runs no
     * checks, throws nothing and returns null, just like a successful call.
     */
    @Override
    public Object[] execute(String funcname, Object[] params) {
        // function names are matched by identity against the decoded strings
        String name = funcname.intern();
        // Routes to the text request, which needs four arguments: two Strings followed by two
        // Functions.
        if (name == StringDecoder.decodePair("",
                (char) (CharKeySource.keyMask() ^ 0xcfc29df8),
                (char) (CharKeySourceB.keyMask() ^ 0xed8cee0e))) {
            // The count check runs before any index is read, so a call with three arguments raises
            // error 100 here instead of an ArrayIndexOutOfBoundsException on params[3]. Arguments
            // past the fourth are accepted and ignored.
            if (params.length < 4) {
                // Every failure path logs first and then throws, passing 1 and two decoded strings
                // to the logger, so each rejected call leaves a log entry before the error reaches
                // the script.
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodePair("",
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee47),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee0b)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySourceB.keyMask() ^ 0xed8cee35),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043adb)));
                // The numeric code tells callers which check failed: 100 for a short argument list
                // on this route, then 101 to 104 for the type of arguments zero to three.
                throw new LuaError(100, StringDecoder.decodeTriple("",
                        (char) (CharKeySourceD.keyMask() ^ 0x15966cdf),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8ceee6),
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043add)), StringDecoder.decodeTriple("",
                        (char) (CharKeySourceB.keyMask() ^ 0xed8ceee5),
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043a6a),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee0c)));
            }
            // instanceof is false for null, so a missing or null first argument is rejected with
            // code 101 just like a value of the wrong type.
            if (!(params[0] instanceof String)) {
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodePair("",
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043aa2),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee0b)),
                        StringDecoder.decodeTriple("",
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043af6),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043a07),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043ad9)));
                throw new LuaError(101, StringDecoder.decodeTriple("",
                        (char) (CharKeySourceD.keyMask() ^ 0x15966ce8),
                        (char) (CharKeySource.keyMask() ^ 0xcfc29d8c),
                        (char) (CharKeySourceD.keyMask() ^ 0x15966c63)), StringDecoder.decodePair("",
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee15),
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043add)));
            }
            // Checks run in argument order and stop at the first failure; for example, a call
            // whose second and third arguments are both wrong reports only code 102.
            if (!(params[1] instanceof String)) {
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodeTriple("",
                        (char) (CharKeySource.keyMask() ^ 0xcfc29d25),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8ceeb0),
                        (char) (CharKeySourceD.keyMask() ^ 0x15966c67)),
                        StringDecoder.decodeTriple("",
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043a0a),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043a30),
                                (char) (CharKeySource.keyMask() ^ 0xcfc29de0)));
                throw new LuaError(102, StringDecoder.decodeTriple("",
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee05),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee2a),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee0a)), StringDecoder.decodePair("",
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee60),
                        (char) (CharKeySource.keyMask() ^ 0xcfc29dea)));
            }
            // The third and fourth arguments must be script Function objects, which the handler
            // receives as its two callbacks.
            if (!(params[2] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodeTriple("",
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043ada),
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043a1f),
                        (char) (CharKeySourceD.keyMask() ^ 0x15966c60)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySource.keyMask() ^ 0xcfc29d36),
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c67)));
                throw new LuaError(103, StringDecoder.decodePair("",
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043a1c),
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043adf)), StringDecoder.decodePair("",
                        (char) (CharKeySourceD.keyMask() ^ 0x15966c99),
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043ada)));
            }
            // Last type check on this route; once it passes, all four casts below are certain to
            // succeed.
            if (!(params[3] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodePair("",
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee43),
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043ad4)),
                        StringDecoder.decodeTriple("",
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c2a),
                                (char) (CharKeySourceB.keyMask() ^ 0xed8ceeed),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043ada)));
                throw new LuaError(104, StringDecoder.decodePair("",
                        (char) (CharKeySourceD.keyMask() ^ 0x15966c49),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee07)), StringDecoder.decodePair("",
                        (char) (CharKeySourceD.keyMask() ^ 0x15966cda),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee0c)));
            }
            // Each accepted call builds a new ScriptCallHandler and passes the two Strings and two
            // Functions in the same order they were checked. Anything the handler returns is
            // dropped, since execute returns null afterwards.
            new ScriptCallHandler().handleTextRequest((String) params[0], (String) params[1], (Function) params[2], (Function) params[3]);
        } else if (name == StringDecoder.decodeTriple("",
                (char) (CharKeySource.keyMask() ^ 0xcfc29d49),
                (char) (CharKeySource.keyMask() ^ 0xcfc29d59),
                (char) (CharKeySourceD.keyMask() ^ 0x15966c62))) {
            // The callback route needs at least two arguments; a call with one argument fails here
            // with code 105 before params[1] is ever read.
            if (params.length < 2) {
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1,
                        StringDecoder.decodeTriple("",
                                (char) (CharKeySourceB.keyMask() ^ 0xed8cee08),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043a86),
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c60)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c9f),
                                (char) (CharKeySourceB.keyMask() ^ 0xed8cee07)));
                throw new LuaError(105, StringDecoder.decodePair("",
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043ae1),
                        (char) (CharKeySource.keyMask() ^ 0xcfc29de5)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043ab5),
                                (char) (CharKeySource.keyMask() ^ 0xcfc29de2)));
            }
            // Only the first argument's type is checked on this route, and a failure raises code
            // 106.
            if (!(params[0] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodeTriple("",
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043ab0),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee3b),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee0e)),
                        StringDecoder.decodeTriple("",
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c87),
                                (char) (CharKeySourceD.keyMask() ^ 0x15966ca6),
                                (char) (CharKeySource.keyMask() ^ 0xcfc29de6)));
                throw new LuaError(106, StringDecoder.decodeTriple("",
                        (char) (CharKeySourceB.keyMask() ^ 0xed8ceeff),
                        (char) (CharKeySourceD.keyMask() ^ 0x15966c61),
                        (char) (CharKeySource.keyMask() ^ 0xcfc29de0)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c2f),
                                (char) (CharKeySourceB.keyMask() ^ 0xed8cee08)));
            }
            // Passes both arguments, cast to Function, to the callback handler in their given
            // order.
            new ScriptCallHandler().handleCallbackRequest((Function) params[0], (Function) params[1]);
        } else if (name == StringDecoder.decodeTriple("",
                (char) (CharKeySourceC.keyMask() ^ 0x3d043a59),
                (char) (CharKeySource.keyMask() ^ 0xcfc29dc8),
                (char) (CharKeySource.keyMask() ^ 0xcfc29de7))) {
            // The secondary callback route mirrors the callback route: two arguments are required,
            // and a shorter list raises code 107.
            if (params.length < 2) {
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1,
                        StringDecoder.decodeTriple("",
                                (char) (CharKeySourceD.keyMask() ^ 0x15966cfc),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043a19),
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c67)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySourceB.keyMask() ^ 0xed8ceed2),
                                (char) (CharKeySource.keyMask() ^ 0xcfc29de6)));
                throw new LuaError(107, StringDecoder.decodePair("",
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee96),
                        (char) (CharKeySourceD.keyMask() ^ 0x15966c67)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySourceB.keyMask() ^ 0xed8ceec5),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043adc)));
            }
            // As on the callback route, only the first argument's type is checked, and a failure
            // raises code 108.
            if (!(params[0] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodePair("",
                        (char) (CharKeySource.keyMask() ^ 0xcfc29d2f),
                        (char) (CharKeySource.keyMask() ^ 0xcfc29de7)),
                        StringDecoder.decodeTriple("",
                                (char) (CharKeySource.keyMask() ^ 0xcfc29d15),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043a5b),
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c66)));
                throw new LuaError(108, StringDecoder.decodeTriple("",
                        (char) (CharKeySourceB.keyMask() ^ 0xed8ceec5),
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043a0c),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee0d)),
                        StringDecoder.decodeTriple("",
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043ae0),
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c45),
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c65)));
            }
            // Hands both arguments, cast to Function, to the secondary callback handler on a new
            // ScriptCallHandler.
            new ScriptCallHandler().handleSecondaryCallbackRequest((Function) params[0], (Function) params[1]);
        } else if (name == StringDecoder.decodeTriple("",
                (char) (CharKeySource.keyMask() ^ 0xcfc29dfe),
                (char) (CharKeySource.keyMask() ^ 0xcfc29dc1),
                (char) (CharKeySourceB.keyMask() ^ 0xed8cee09))) {
            // The checked callback route requires two arguments, and a shorter list raises code
            // 109.
            if (params.length < 2) {
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1,
                        StringDecoder.decodeTriple("",
                                (char) (CharKeySourceD.keyMask() ^ 0x15966cf3),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043ad7),
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c60)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySource.keyMask() ^ 0xcfc29d9b),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043adb)));
                throw new LuaError(109, StringDecoder.decodeTriple("",
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043a5e),
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043a3c),
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043ade)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySourceD.keyMask() ^ 0x15966c44),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043ada)));
            }
            // This route checks both argument types; a non-Function first argument raises 110, and
            // that check runs before the second argument's check.
            if (!(params[0] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, StringDecoder.decodeTriple("",
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043af0),
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043a84),
                        (char) (CharKeySource.keyMask() ^ 0xcfc29de0)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySourceD.keyMask() ^ 0x15966cd8),
                                (char) (CharKeySourceB.keyMask() ^ 0xed8cee0e)));
                throw new LuaError(110, StringDecoder.decodePair("",
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043a2c),
                        (char) (CharKeySourceB.keyMask() ^ 0xed8cee0f)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043a7f),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043ade)));
            }
            // A non-Function second argument raises code 111, so on this route both casts below
            // are guaranteed to succeed.
            if (!(params[1] instanceof Function)) {
                KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1,
                        StringDecoder.decodePair("",
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043a53),
                                (char) (CharKeySourceB.keyMask() ^ 0xed8cee0d)),
                        StringDecoder.decodeTriple("",
                                (char) (CharKeySource.keyMask() ^ 0xcfc29d9a),
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043a19),
                                (char) (CharKeySourceB.keyMask() ^ 0xed8cee0b)));
                throw new LuaError(111, StringDecoder.decodePair("",
                        (char) (CharKeySourceC.keyMask() ^ 0x3d043a5b),
                        (char) (CharKeySourceD.keyMask() ^ 0x15966c65)),
                        StringDecoder.decodePair("",
                                (char) (CharKeySourceC.keyMask() ^ 0x3d043abb),
                                (char) (CharKeySource.keyMask() ^ 0xcfc29de5)));
            }
            // Both arguments arrive at the checked callback handler in the order they were
            // validated.
            new ScriptCallHandler().handleCheckedCallbackRequest((Function) params[0], (Function) params[1]);
        }
        // Reached after any handled call and after any unmatched name, so the script side gets no
        // return values from any route.
        return null;
    }


    /**
     * Returns a name rebuilt from two chars on each call using the same key-mask XOR scheme;
     * callers see one fixed namespace string as long as the key masks do not change.
     */
    @Override
    public String getNameSpace() {
        return StringDecoder.decodePair("",
                (char) (CharKeySourceC.keyMask() ^ 0x3d043a68),
                (char) (CharKeySourceD.keyMask() ^ 0x15966c61));
    }
}
