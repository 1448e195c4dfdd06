/*
 * Answers each request through its result callback: the text request passes its two strings back,
 * and the three callback requests pass an empty array. A RuntimeException from the result callback
 * sends its message to the failure callback instead.
 */
package app.bridge;

import com.konylabs.vm.Function;

class ScriptCallHandler {

    void handleTextRequest(String first, String second, Function onResult, Function onFailure) {
        answer(onResult, onFailure, new Object[] {first, second});
    }

    void handleCallbackRequest(Function onResult, Function onFailure) {
        answer(onResult, onFailure, new Object[0]);
    }

    void handleSecondaryCallbackRequest(Function onResult, Function onFailure) {
        answer(onResult, onFailure, new Object[0]);
    }

    void handleCheckedCallbackRequest(Function onResult, Function onFailure) {
        answer(onResult, onFailure, new Object[0]);
    }

    /**
     * Only RuntimeException is caught, so an exception thrown by onFailure itself reaches the
     * caller.
     */
    private void answer(Function onResult, Function onFailure, Object[] args) {
        try {
            onResult.execute(args);
        } catch (RuntimeException e) {
            onFailure.execute(new Object[] {e.getMessage()});
        }
    }
}
