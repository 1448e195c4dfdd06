/*
 * Supplies a constant zero mask to callers in this package.
 */
package app.bridge;

final class CharKeySourceB {

    static int keyMask() {
        return 0;
    }
}
