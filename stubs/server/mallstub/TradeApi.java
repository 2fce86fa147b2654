/*
 * Registers the Trade endpoints on the server, and they work on the server's shared State. A
 * purchase starts with confirmOrder, which prices the items and changes nothing. Next, directly or
 * placeOrder checks the address, date, stock and coupons. It then takes the stock, removes the
 * cart lines used, marks the coupons used and deducts points, while leaving the order at status 1.
 * unifiedTrade either pays from the balance through pay, which sets status 2, adds sales and
 * points and may give a reward coupon, or returns app payment fields without changing the status.
 * tradeDetection reports status 0 or 1 as unpaid.
 */
package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import mallstub.MallServer.ApiError;
import mallstub.MallServer.Req;
import mallstub.State.Addr;
import mallstub.State.CartLine;
import mallstub.State.Coupon;
import mallstub.State.Item;
import mallstub.State.Line;
import mallstub.State.Order;
import mallstub.State.User;
import mallstub.State.UserCoupon;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static mallstub.State.m;
import static mallstub.State.money;

/** Part of the backend stand-in: Trade/*, order confirmation, placing, payment, payment state and the user's orders. */
final class TradeApi {
    private TradeApi() {}

    static final int NO_BALANCE = 1187107, UNPAID = 1187108;

    static void register(MallServer srv) {
        State s = srv.state;

        srv.on("Trade/confirmOrder", true, r -> {
            List<Item> items = switch (r.p("type")) {
                case "cart" -> cartItems(s, r.user);
                case "enter" -> List.of(s.item(r.need("commodityid", "缺少商品id"), r.p("attrids"), r.num("num", 1), null));
                default -> throw new ApiError("下单类型不正确");
            };
            if (items.isEmpty()) throw new ApiError("请选择要结算的商品");
            checkStock(items);
            return subBean(s, r.user, items);
        });

        srv.on("Trade/directly", true, r -> place(s, r, items(s, r, r.need("commodity_json", "缺少商品信息"))));

        srv.on("Trade/placeOrder", true, r -> place(s, r, items(s, r, r.need("commoditys_json", "缺少商品信息"))));

        srv.on("Trade/unifiedTrade", true, r -> {
            Order o = order(s, r, r.need("tradepayno", "缺少支付单号"));
            if (!o.status.equals("1")) throw new ApiError("订单已支付或已关闭");
            String type = r.need("paid_type", "请选择支付方式");
            User u = r.user;
            switch (type) {
                case "balance" -> {
                    if (u.pay_password.isEmpty()) throw new ApiError("请先设置支付密码");
                    if (!u.pay_password.equals(r.p("pay_password"))) throw new ApiError("支付密码错误");
                    if (u.balance < o.payamount) throw new ApiError(NO_BALANCE, "余额不足，请先充值");
                    u.balance = State.round(u.balance - o.payamount);
                    pay(s, o, "balance");
                    r.msg = "支付成功";
                    return null;
                }
                case "wechatapp", "aliapp" -> {
                    o.paid_type = type;
                    String nonce = State.token().substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
                    r.msg = "请在" + State.payName(type).replace("支付", "") + "中完成支付";
                    return m("paid_type", type, "tradepayno", o.tradeno, "payamount", money(o.payamount), "appid", "wx0000000000000000",
                            "partnerid", "1900000000", "prepayid", "wx" + nonce, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                            "sign", Integer.toHexString((o.tradeno + nonce + ts).hashCode()),
                            "orderinfo", "out_trade_no=" + o.tradeno + "&total_amount=" + money(o.payamount) + "&subject=童乐商城订单");
                }
                default -> throw new ApiError("不支持的支付方式");
            }
        });

        srv.on("Trade/tradeDetection", true, r -> {
            Order o = order(s, r, r.need("tradepayno", "缺少支付单号"));
            if (o.status.equals("0") || o.status.equals("1")) throw new ApiError(UNPAID, "订单尚未支付");
            UserCoupon uc = s.userCoupons.get(o.reward_ucid);
            r.msg = "支付成功";
            return m("status", "paid", "tradepayno", o.tradeno, "payamount", money(o.payamount), "balance", money(r.user.balance),
                    "coupon", uc == null ? null : s.userCouponView(uc));
        });

        srv.on("Trade/orderList", true, r -> {
            Set<String> want = switch (r.p("status")) {
                case "", "all", "0" -> null;
                case "unpaid", "1" -> Set.of("1");
                case "paid", "2" -> Set.of("2", "3", "4", "5");
                case "delivering", "3" -> Set.of("6");
                case "valuating", "4" -> Set.of("7");
                case "refund", "service" -> Set.of("9", "10");
                default -> throw new ApiError("订单状态不正确");
            };
            List<Order> l = s.orders.values().stream().filter(o -> o.userid.equals(r.user.userid) && (want == null || want.contains(o.status)))
                    .sorted(Comparator.comparing((Order o) -> o.create_time).thenComparing(o -> o.tradeno).reversed()).collect(Collectors.toList());
            return State.list(r.page(l).stream().map(s::orderView).collect(Collectors.toList()));
        });

        srv.on("Trade/orderDetails", true, r -> s.orderView(order(s, r, r.need("tradeno", "缺少订单号"))));
    }

    private static Order order(State s, Req r, String no) {
        Order o = s.orders.get(no);
        if (o == null || !o.userid.equals(r.user.userid)) throw new ApiError("订单不存在");
        return o;
    }

    /** The chosen, valid lines of the user's cart. */
    private static List<Item> cartItems(State s, User u) {
        List<Item> l = new ArrayList<>();
        for (CartLine c : s.cart.values()) {
            if (!c.userid.equals(u.userid) || !c.checked) continue;
            State.Sku k = State.sku(s.goods.get(c.commodityid), c.attrids);
            if (k != null && k.stock > 0 && s.onSale(s.goods.get(c.commodityid))) l.add(s.item(c.commodityid, c.attrids, c.num, c.cartid));
        }
        return l;
    }

    private static void checkStock(List<Item> items) {
        for (Item i : items) if (i.num > i.k.stock) throw new ApiError("库存不足：" + i.g.name + " " + State.attrName(i.g, i.k));
    }

    /** The items of commodity_json ({commodityid,num,attrids} or a list of them) or commoditys_json ([{cartid}]). */
    private static List<Item> items(State s, Req r, String json) {
        JsonElement e;
        try { e = MallServer.GSON.fromJson(json, JsonElement.class); } catch (RuntimeException ex) { throw new ApiError("商品信息格式不正确"); }
        JsonArray arr = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        if (e.isJsonObject()) arr.add(e);
        List<Item> l = new ArrayList<>();
        for (JsonElement x : arr) {
            JsonObject o = x.getAsJsonObject();
            if (o.has("cartid")) {
                CartLine c = s.cart.get(o.get("cartid").getAsString());
                if (c == null || !c.userid.equals(r.user.userid)) throw new ApiError("购物车中没有该商品");
                l.add(s.item(c.commodityid, c.attrids, c.num, c.cartid));
            } else {
                l.add(s.item(str(o, "commodityid"), str(o, "attrids"), Integer.parseInt(str(o, "num").isEmpty() ? "1" : str(o, "num")), null));
            }
        }
        if (l.isEmpty()) throw new ApiError("请选择要结算的商品");
        return l;
    }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    /** The confirmation of an order (modle.order.SubBean). */
    static Map<String, Object> subBean(State s, User u, List<Item> items) {
        double amount = 0, ship = 0;
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Item>> e : State.byMch(items).entrySet()) {
            double amt = State.sum(e.getValue()), sh = s.shipping(e.getKey(), amt);
            amount += amt; ship += sh;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Item i : e.getValue())
                rows.add(m("commodityid", i.g.commodityid, "cartid", i.cartid == null ? "" : i.cartid, "cover", i.g.cover, "name", i.g.name,
                        "attr_name", State.attrName(i.g, i.k), "discount", money(i.price()), "num", String.valueOf(i.num), "point", String.valueOf(i.g.point * i.num),
                        "invalid", "false", "checked", "true"));
            groups.add(m("mchid", e.getKey(), "mch_name", s.mchs.get(e.getKey()).name, "commodity_count", String.valueOf(e.getValue().stream().mapToInt(i -> i.num).sum()),
                    "shipping", money(sh), "amount", money(amt), "coupon_count", String.valueOf(s.couponCount(u, e.getKey(), amt)), "remarks", "", "list", rows));
        }
        amount = State.round(amount);
        int points = State.pointsUsable(u, amount);
        List<String> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) days.add(LocalDate.now().plusDays(d).toString());
        Addr a = s.addrs.get(u.def_addrid);
        if (a == null) a = s.addrs.values().stream().filter(x -> x.userid.equals(u.userid)).findFirst().orElse(null);
        return m("amount", money(amount), "payamount", money(amount + ship), "point_num", String.valueOf(points), "point_sub", money(points / 100.0),
                "coupon_count", String.valueOf(s.couponCount(u, "0", amount)), "dlv_time", days, "addr", a == null ? null : s.addrView(a), "commodity_list", groups);
    }

    /** Places an order: address, date, coupons (one per merchant + one of the platform), points, remarks; takes stock. */
    private static Object place(State s, Req r, List<Item> items) {
        User u = r.user;
        Addr a = s.addrs.get(r.p("addrid"));
        if (a == null || !a.userid.equals(u.userid)) throw new ApiError("请选择收货地址");
        String dlv = r.need("dlv_date", "请选择配送时间");
        checkStock(items);
        Order o = new Order();
        o.tradeno = "T" + LocalDate.now().toString().replace("-", "") + s.next();
        o.userid = u.userid; o.status = "1"; o.create_time = State.now(); o.dlv_date = dlv;
        s.fill(o, items, a);
        Map<String, Double> mchAmount = new HashMap<>();
        for (Item i : items) mchAmount.merge(i.g.mchid, i.price() * i.num, Double::sum);
        List<UserCoupon> used = new ArrayList<>();
        for (String id : State.split(r.p("user_couponid"))) {
            UserCoupon uc = s.userCoupons.get(id);
            Coupon c = uc == null ? null : s.coupons.get(uc.couponid);
            if (c == null || c.mchid.equals("0") || !s.usable(uc, u, c.mchid, mchAmount.getOrDefault(c.mchid, -1.0))) throw new ApiError("优惠券不可用");
            if (used.stream().anyMatch(x -> s.coupons.get(x.couponid).mchid.equals(c.mchid))) throw new ApiError("每个店铺只能使用一张优惠券");
            used.add(uc);
        }
        if (!r.p("couponid").isEmpty()) {
            UserCoupon uc = s.userCoupons.get(r.p("couponid"));
            if (uc == null || !s.usable(uc, u, "0", o.amount)) throw new ApiError("优惠券不可用");
            used.add(uc);
        }
        o.coupon_sub = State.round(used.stream().mapToDouble(uc -> s.coupons.get(uc.couponid).sub).sum());
        if (r.p("use_point").equals("true")) { o.point_num = State.pointsUsable(u, o.amount); o.point_sub = o.point_num / 100.0; }
        JsonElement rem;
        try { rem = MallServer.GSON.fromJson(r.p("remarks_json").isEmpty() ? "[]" : r.p("remarks_json"), JsonElement.class); } catch (RuntimeException ex) { rem = new JsonArray(); }
        List<String> notes = new ArrayList<>();
        if (rem != null && rem.isJsonArray()) for (JsonElement x : rem.getAsJsonArray()) {
            String mchid = str(x.getAsJsonObject(), "mchid"), text = str(x.getAsJsonObject(), "remarks");
            if (text.isEmpty() || !mchAmount.containsKey(mchid)) continue;
            o.mch_remarks.put(mchid, text);
            notes.add(s.mchs.get(mchid).name + "：" + text);
        }
        o.remarks = String.join("；", notes);
        o.payamount = Math.max(0, State.round(o.amount + o.shipping - o.coupon_sub - o.point_sub));
        for (Item i : items) { i.k.stock -= i.num; if (i.cartid != null) s.cart.remove(i.cartid); }
        for (UserCoupon uc : used) uc.status = "1";
        if (o.point_num > 0) { u.points -= o.point_num; s.pointLog(u, -o.point_num, "订单" + o.tradeno + "积分抵扣"); }
        s.orders.put(o.tradeno, o);
        r.msg = "下单成功";
        return m("tradepayno", o.tradeno, "tradeno", o.tradeno, "payamount", money(o.payamount), "balance", money(u.balance));
    }

    /** Marks an order paid: waits for picking, goods' sales rise, points are credited, a reward coupon may be given. */
    static void pay(State s, Order o, String type) {
        User u = s.users.get(o.userid);
        o.status = "2";
        o.paid_type = type;
        o.paid_trade_no = "PAY" + o.tradeno.substring(1);
        int points = 0;
        for (Line l : o.lines) { s.goods.get(l.commodityid).volume += l.num; points += l.point * l.num; }
        if (points > 0) { u.points += points; s.pointLog(u, points, "订单" + o.tradeno + "购物奖励"); }
        for (Coupon c : s.coupons.values())
            if (c.reward && o.amount >= c.amount && c.end_time.compareTo(State.today()) >= 0) { o.reward_ucid = s.giveCoupon(u, c).user_couponid; break; }
    }
}
