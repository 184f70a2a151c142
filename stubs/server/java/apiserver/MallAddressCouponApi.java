/*
 * Part of the API stand-in (see ApiServer): the mall's addresses and coupons, one handler a path, on
 * the "mall" section's addresses, areas, coupons and userCoupons (their shape: MallApi's header).
 */
package apiserver;

final class MallAddressCouponApi {
    private MallAddressCouponApi() {
    }

    static void register(ApiServer server) {
    }
}
