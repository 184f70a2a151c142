/*
 * Part of the API stand-in (see ApiServer): the mall endpoints, one handler a path, on the state's
 * "mall" section (seed.json).
 */
package apiserver;

final class MallApi {
    private MallApi() {
    }

    static void register(ApiServer server) {
    }
}
