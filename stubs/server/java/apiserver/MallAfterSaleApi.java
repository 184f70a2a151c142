/*
 * Part of the API stand-in (see ApiServer): the mall's after-sale side (reviews, after-sale requests,
 * collections, arrival notices, rights cards, group buys, mall messages), one handler a path; it reads
 * the goods and orders of the "mall" section and keeps its own in "mallafter" (seed.json).
 */
package apiserver;

final class MallAfterSaleApi {
    private MallAfterSaleApi() {
    }

    static void register(ApiServer server) {
    }
}
