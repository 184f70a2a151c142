/*
 * Part of the API stand-in (see ApiServer): the mall's orders after they are made (my orders by state,
 * order detail, delivery info, cancel, delete, confirm receipt, extend delivery, order search), one
 * handler a path, on the "mall" section's orders (their shape: MallApi's header).
 */
package apiserver;

final class MallOrderApi {
    private MallOrderApi() {
    }

    static void register(ApiServer server) {
    }
}
