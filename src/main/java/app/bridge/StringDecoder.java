/*
 * Joins a prefix with two or three chars and interns the result, so equal results share one String
 * instance.
 */
package app.bridge;

final class StringDecoder {

    static String decodePair(String prefix, char first, char second) {
        return (prefix + first + second).intern();
    }

    static String decodeTriple(String prefix, char first, char second, char third) {
        return (prefix + first + second + third).intern();
    }
}
