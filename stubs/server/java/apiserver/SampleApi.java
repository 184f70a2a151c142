/*
 * Part of the API stand-in (see ApiServer): the sample endpoints, one handler a path, on the state's
 * "sample" section (seed.json).
 */
package apiserver;

final class SampleApi {
    private SampleApi() {
    }

    static void register(ApiServer server) {
    }
}
