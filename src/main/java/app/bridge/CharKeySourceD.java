/*
 * Supplies a constant zero mask to callers in this package.
 */
package app.bridge;

final class CharKeySourceD {

    static int keyMask() {
        return 0;
    }
}
