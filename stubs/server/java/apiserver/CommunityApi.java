/*
 * Part of the API stand-in (see ApiServer): the community endpoints, one handler a path, on the state's
 * "community" section (seed.json).
 */
package apiserver;

final class CommunityApi {
    private CommunityApi() {
    }

    static void register(ApiServer server) {
    }
}
