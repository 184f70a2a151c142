/*
 * Part of the API stand-in (see ApiServer): the mall endpoints, one handler a path, on the state's
 * "mall" section (seed.json).
 *
 * The shape of the "mall" section (other areas read goods and orders from it; prices are text with
 * two decimals, times are epoch milliseconds):
 *   goods:   {id, name, descb, classifyId, shopId, shelfStatus (1 on sale), volume (sold count), image,
 *             images [url], sellingPrice, underlinedPrice, expressFee, detailHtml,
 *             skus [{id, skuName, attrs [{key, name, value}], sellingPrice, originalPrice, stock, snapId}]}
 *             Find a goods by State.find(list("mall","goods"), "id", id), a SKU in its "skus" by "id".
 *   orders:  {id, orderNo, userId, status, shopName, items [{goodsId, skuId, title, skuName, image,
 *             price (unit), num}], goodsAmount, deliveryFee, couponAmount, payAmount, userCouponId
 *             (0: none), payState ("unpaid"/"paid"), address {realname, tel, areacode, area_address,
 *             address}, remark, createTime, payTime, deliveryTime, receiveTime, extended (delivery
 *             time extended once), cancelReason, deleted (true: hidden from the user's lists),
 *             delivery {company, number, traces [{time, text}]}}
 *             status is the code the order list reads: 1 unpaid, 2 paid and waiting for shipment,
 *             4 shipped, 9 received (may be reviewed or refunded), 8 reviewed (an appended review may
 *             follow), 5 finished, 6 closed (cancelled). The "to review" tab lists status 9.
 *   classifies [{id, name, image}], shop {id, name}, coupons [{id, name, amount, threshold, goodsIds
 *   ([] = every goods), startTime, endTime, stock}], userCoupons [{id, couponId, userId, state
 *   ("not_use"/"used"/"invalid"), receiveTime}], areas [{code, name, parent (0: a province)}],
 *   addresses [{id, userId, realname, tel, areacode, area_address, address, isup (1: default)}],
 *   carts [{id, userId, goodsId, skuId, num, selected}].
 */
package apiserver;

final class MallApi {
    private MallApi() {
    }

    static void register(ApiServer server) {
    }
}
