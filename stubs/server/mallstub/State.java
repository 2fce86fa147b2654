/*
 * Loads the seed.json classpath resource with Gson into a Seed once, copies its lists into
 * id-keyed, insertion-ordered maps, and keeps them as mutable in-memory state that the endpoint
 * classes share. That state also holds carts, SMS codes, uploads, feedback and reports. The seed
 * orders are rebuilt in load only after goods and addresses are indexed, because item and fill
 * look both up and throw for unknown goods. Ids for replies, order lines, order numbers and given
 * coupons all come from next(), a single counter whose first value is 1001. The other methods
 * build the string-valued maps that responses carry, match spec choices against skus, and price
 * orders rounded to cents, with shipping dropped once a merchant's free_over amount is reached.
 */
package mallstub;

import com.google.gson.JsonObject;
import mallstub.MallServer.ApiError;
import mallstub.MallServer.Req;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/** The stand-in's in-memory state (seeded from /mallstub/seed.json) and the views of it that several endpoints answer. */
final class State {
    // ---- entities (field names as in seed.json) ----
    static class Cate { String cate_id, title, cover; List<Cate> child = new ArrayList<>(); }
    static class AttrVal { String attr_val_id, value; }
    static class Attr { String name; List<AttrVal> vals = new ArrayList<>(); }
    static class Sku { String ids = ""; double price; int stock; }
    static class Goods {
        String commodityid, mchid, cate_id, name, cover, status = "1", create_time = "";
        List<String> preview = new ArrayList<>(), details = new ArrayList<>(), privil = new ArrayList<>();
        double amount, discount; int volume, point;
        List<Attr> attr = new ArrayList<>(); List<Sku> sku = new ArrayList<>();
    }
    static class Mch {
        String mchid, name, mobile, service_tel, icon, business, notice = "", is_pro = "false", is_notice = "false", address, synopsis, goodrate;
        List<String> homepre = new ArrayList<>(); double latitude, longitude, shipping, free_over; int follow;
    }
    static class Coupon { String couponid, mchid, start_time, end_time; double amount, sub; boolean reward; }
    static class UserCoupon { String user_couponid, couponid, userid, status = "0", take_time = ""; }
    static class Eval { String commodityid, userid, level, content, valuate_time; List<String> photos = new ArrayList<>(); }
    static class User {
        String userid, mobile, password, pay_password = "", name, avatar = "", b_name = "", b_birth = "", b_sex = "", area_id = "", def_addrid = "0", status = "2";
        transient String user_token = "";
        double balance; int points;
        List<String> collects = new ArrayList<>(), mch_collects = new ArrayList<>();
        LinkedHashMap<String, String> history = new LinkedHashMap<>();
    }
    static class Addr { String addrid, userid, name, mobile, local_name, ress, latitude = "", longitude = ""; }
    static class CartLine { String cartid, userid, commodityid, attrids; int num; boolean checked = true; }
    static class ItemSpec { String commodityid, attrids = "", cartid; int num = 1; }
    static class Line { String trade_commodityid, commodityid, mchid, attrids, attr_name, name, cover, status = "0", refund_reason = ""; double price; int num, point; }
    static class Order {
        String tradeno, userid, status, create_time, addrid, dlv_date = "", paid_type = "", paid_trade_no = "", dlv_name = "", dlv_mobile = "", refund_reason = "", remarks = "";
        String addr_name = "", addr_mobile = "", addr_local_name = "", addr_ress = "", addr_latitude = "", addr_longitude = "", reward_ucid = "";
        double amount, shipping, coupon_sub, point_sub, payamount; int point_num;
        Map<String, String> mch_remarks = new HashMap<>(); Map<String, Double> mch_shipping = new HashMap<>();
        List<Line> lines = new ArrayList<>(); List<ItemSpec> items = new ArrayList<>();
    }
    static class Plate { String cate_id, parent_id = "0", name, cover, prop = "", type = "normal"; }
    static class Reply { String replyid, userid, content, create_time; List<String> photos = new ArrayList<>(); int floor; boolean read; }
    static class Post { String postsid, cate_id, userid, title, content, create_time; List<String> photos = new ArrayList<>(); List<Reply> replies = new ArrayList<>(); }
    static class Doc { String docid, title, content; }
    static class BankRef { String prefix, bank_name, card_type, icon; }
    static class Card { String card_id, userid, card_holder, card_no, card_mobile; }
    static class PointLog { String userid, points, reason, create_time; }
    static class Feedback { String contact, content, userid, create_time; }
    static class Report { String kind, id, userid, reason, create_time; }

    /** The shape of seed.json. */
    static class Seed {
        Map<String, String> app; List<Cate> cates; List<Mch> merchants; List<Goods> goods; List<Eval> evaluations;
        List<Coupon> coupons; List<UserCoupon> user_coupons; List<User> users; String service_tel; List<Addr> addresses;
        List<BankRef> banks; List<Card> bank_cards; List<PointLog> point_logs; List<Order> orders; List<Plate> plates;
        List<Post> posts; List<String> hotwords; String about; List<Doc> questions; JsonObject index;
    }

    // ---- state ----
    Map<String, String> app;
    String serviceTel, about;
    JsonObject index;
    List<Cate> cates;
    final Map<String, Cate> cateById = new HashMap<>();
    final Map<String, String> cateParent = new HashMap<>();
    Map<String, Mch> mchs; Map<String, Goods> goods; Map<String, Coupon> coupons; Map<String, UserCoupon> userCoupons;
    Map<String, User> users; Map<String, Addr> addrs; Map<String, Order> orders; Map<String, Plate> plates; Map<String, Post> posts;
    Map<String, Doc> questions; Map<String, Card> cards;
    List<Eval> evals; List<BankRef> banks; List<PointLog> pointLogs;
    final Map<String, CartLine> cart = new LinkedHashMap<>();
    final Map<String, Integer> hotwords = new LinkedHashMap<>();
    final Map<String, MallServer.Upload> uploads = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();   // purpose:mobile -> code
    final Map<String, String> smsTokens = new HashMap<>();  // token -> purpose:mobile
    final Map<String, String[]> pendingRegister = new HashMap<>(); // mobile -> area_id, b_name, b_birth, b_sex
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    private int seq = 1000;

    static State load() {
        Seed s;
        try (InputStreamReader in = new InputStreamReader(State.class.getResourceAsStream("/mallstub/seed.json"), StandardCharsets.UTF_8)) {
            s = MallServer.GSON.fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /mallstub/seed.json", e);
        }
        State st = new State();
        st.app = s.app; st.serviceTel = s.service_tel; st.about = s.about; st.index = s.index; st.cates = s.cates;
        for (Cate c : s.cates) {
            st.cateById.put(c.cate_id, c);
            for (Cate k : c.child) { st.cateById.put(k.cate_id, k); st.cateParent.put(k.cate_id, c.cate_id); }
        }
        st.mchs = byId(s.merchants, m -> m.mchid);
        st.goods = byId(s.goods, g -> g.commodityid);
        st.coupons = byId(s.coupons, c -> c.couponid);
        st.userCoupons = byId(s.user_coupons, c -> c.user_couponid);
        st.users = byId(s.users, u -> u.userid);
        st.addrs = byId(s.addresses, a -> a.addrid);
        st.plates = byId(s.plates, p -> p.cate_id);
        st.posts = byId(s.posts, p -> p.postsid);
        st.questions = byId(s.questions, d -> d.docid);
        st.cards = byId(s.bank_cards, c -> c.card_id);
        st.evals = s.evaluations; st.banks = s.banks; st.pointLogs = s.point_logs;
        for (String w : s.hotwords) st.hotwords.put(w, 0);
        for (Post p : s.posts) for (Reply r : p.replies) { r.replyid = st.next(); r.floor = p.replies.indexOf(r) + 1; }
        st.orders = new LinkedHashMap<>();
        for (Order o : s.orders) {
            List<Item> items = new ArrayList<>();
            for (ItemSpec i : o.items) items.add(st.item(i.commodityid, i.attrids, i.num, null));
            st.fill(o, items, st.addrs.get(o.addrid));
            for (Line l : o.lines) if (o.status.equals("9")) { l.status = "1"; l.refund_reason = o.refund_reason; }
            if (!o.status.equals("1")) { o.paid_trade_no = "PAY" + o.tradeno.substring(1); }
            st.orders.put(o.tradeno, o);
        }
        return st;
    }

    private static <T> Map<String, T> byId(List<T> list, Function<T, String> id) {
        Map<String, T> m = new LinkedHashMap<>();
        for (T t : list) m.put(id.apply(t), t);
        return m;
    }

    String next() { return String.valueOf(++seq); }

    static String token() {
        byte[] b = new byte[12];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    User byToken(String tok) {
        for (User u : users.values()) if (tok.equals(u.user_token)) return u;
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    // ---- small helpers ----
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> list(List<?> l) { return m("list", l); }

    static String money(double v) { return String.format("%.2f", Math.round(v * 100) / 100.0); }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }

    static String today() { return LocalDate.now().toString(); }

    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    Goods goods(String id) {
        Goods g = goods.get(id);
        if (g == null) throw new ApiError("商品不存在");
        return g;
    }

    Mch mch(String id) {
        Mch m = mchs.get(id);
        if (m == null) throw new ApiError("商家不存在");
        return m;
    }

    /** Distance text from the caller's location, e.g. "850m" or "2.3km"; "" without a location. */
    static String distance(Mch m, String lat, String lng) {
        double la, lo;
        try { la = Double.parseDouble(lat); lo = Double.parseDouble(lng); } catch (NumberFormatException e) { return ""; }
        return distanceText(km(m.latitude, m.longitude, la, lo));
    }

    static double km(double la1, double lo1, double la2, double lo2) {
        double r = Math.PI / 180, a = Math.sin((la2 - la1) * r / 2), b = Math.sin((lo2 - lo1) * r / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a * a + Math.cos(la1 * r) * Math.cos(la2 * r) * b * b));
    }

    static String distanceText(double km) { return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km); }

    /** A goods row as lists show it (modle.goods.GoodsBean). */
    Map<String, Object> goodsRow(Goods g, Req r) {
        Mch m = mchs.get(g.mchid);
        return m("commodityid", g.commodityid, "name", g.name, "cover", g.cover, "discount", money(g.discount), "amount", money(g.amount),
                "hid_amount", String.valueOf(g.amount > g.discount), "is_pro", m.is_pro, "volume", String.valueOf(g.volume),
                "point", String.valueOf(g.point), "mchid", m.mchid, "mch_name", m.name, "mch_icon", m.icon,
                "distance", distance(m, r.p("latitude"), r.p("longitude")), "stock", String.valueOf(stock(g)));
    }

    static int stock(Goods g) { return g.sku.stream().mapToInt(k -> k.stock).sum(); }

    boolean onSale(Goods g) { return g.status.equals("1"); }

    /** Goods list order: default (newest first), volume, max_amount (dearest first), min_amount. */
    static void sort(List<Goods> l, String sort) {
        switch (sort) {
            case "volume" -> l.sort((a, b) -> b.volume - a.volume);
            case "max_amount" -> l.sort((a, b) -> Double.compare(b.discount, a.discount));
            case "min_amount" -> l.sort((a, b) -> Double.compare(a.discount, b.discount));
            default -> l.sort((a, b) -> b.create_time.compareTo(a.create_time));
        }
    }

    /** True when the goods' category is cateId or a child of it. */
    boolean inCate(Goods g, String cateId) { return g.cate_id.equals(cateId) || cateId.equals(cateParent.get(g.cate_id)); }

    /** The category tree (modle.classify.ClassifyBean), keeping only the children that pass the filter. */
    List<Map<String, Object>> cateTree(java.util.function.Predicate<String> keepChild) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Cate c : cates) {
            List<Map<String, Object>> kids = new ArrayList<>();
            for (Cate k : c.child) if (keepChild.test(k.cate_id)) kids.add(m("cate_id", k.cate_id, "title", k.title, "cover", k.cover, "child", List.of()));
            if (!kids.isEmpty()) out.add(m("cate_id", c.cate_id, "title", c.title, "cover", c.cover, "child", kids));
        }
        return out;
    }

    // ---- specs ----
    /** Index of the attribute group holding this value id, or -1. */
    static int group(Goods g, String valId) {
        for (int i = 0; i < g.attr.size(); i++) for (AttrVal v : g.attr.get(i).vals) if (v.attr_val_id.equals(valId)) return i;
        return -1;
    }

    /** The chosen value per group from a comma list of value ids. */
    static String[] selection(Goods g, String ids) {
        String[] sel = new String[g.attr.size()];
        for (String id : split(ids)) { int i = group(g, id); if (i >= 0) sel[i] = id; }
        return sel;
    }

    /** True when some sku in stock has value v in group gi and agrees with the choice in the other groups. */
    static boolean available(Goods g, String[] sel, int gi, String v) {
        for (Sku k : g.sku) {
            if (k.stock <= 0) continue;
            String[] ids = k.ids.split(",");
            boolean ok = ids[gi].equals(v);
            for (int j = 0; ok && j < sel.length; j++) if (j != gi && sel[j] != null && !ids[j].equals(sel[j])) ok = false;
            if (ok) return true;
        }
        return false;
    }

    /** The sku of a complete choice (one value per group), or null. */
    static Sku sku(Goods g, String ids) {
        String[] sel = selection(g, ids);
        if (sel.length != split(ids).size()) return null;
        String key = String.join(",", sel);
        for (Sku k : g.sku) if (k.ids.equals(key)) return k;
        return null;
    }

    static String attrName(Goods g, Sku k) {
        if (k == null || k.ids.isEmpty()) return "";
        String[] ids = k.ids.split(",");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) for (AttrVal v : g.attr.get(i).vals) if (v.attr_val_id.equals(ids[i])) names.add(v.value);
        return String.join(" ", names);
    }

    // ---- order items, pricing ----
    static class Item { Goods g; Sku k; int num; String cartid; double price() { return k.price; } }

    /** A line to buy; refuses an incomplete spec, goods off sale and too little stock. */
    Item item(String commodityid, String attrids, int num, String cartid) {
        Item it = new Item();
        it.g = goods(commodityid);
        it.k = sku(it.g, attrids == null ? "" : attrids);
        it.num = num;
        it.cartid = cartid;
        if (it.k == null) throw new ApiError("请选择正确的规格");
        if (!onSale(it.g)) throw new ApiError("商品已下架：" + it.g.name);
        if (num < 1) throw new ApiError("购买数量不正确");
        return it;
    }

    static Map<String, List<Item>> byMch(List<Item> items) {
        return items.stream().collect(Collectors.groupingBy(i -> i.g.mchid, LinkedHashMap::new, Collectors.toList()));
    }

    static double sum(List<Item> items) { return round(items.stream().mapToDouble(i -> i.price() * i.num).sum()); }

    double shipping(String mchid, double amount) {
        Mch m = mchs.get(mchid);
        return amount >= m.free_over ? 0 : m.shipping;
    }

    boolean usable(UserCoupon uc, User u, String mchid, double amount) {
        Coupon c = coupons.get(uc.couponid);
        return uc.userid.equals(u.userid) && uc.status.equals("0") && c.mchid.equals(mchid) && amount >= c.amount && c.end_time.compareTo(today()) >= 0;
    }

    long couponCount(User u, String mchid, double amount) {
        return userCoupons.values().stream().filter(uc -> usable(uc, u, mchid, amount)).count();
    }

    /** Points usable on an order: 100 points = 1 yuan, at most 10% of the goods amount. */
    static int pointsUsable(User u, double amount) { return (int) Math.min(u.points, Math.floor(amount * 0.1 * 100)); }

    /** Fills an order's lines, amounts and address from its items (no coupons or points yet). */
    void fill(Order o, List<Item> items, Addr a) {
        o.lines.clear();
        o.amount = 0; o.shipping = 0;
        for (Map.Entry<String, List<Item>> e : byMch(items).entrySet()) {
            double amt = sum(e.getValue()), ship = shipping(e.getKey(), amt);
            o.amount += amt; o.shipping += ship;
            o.mch_shipping.put(e.getKey(), ship);
            for (Item i : e.getValue()) {
                Line l = new Line();
                l.trade_commodityid = next(); l.commodityid = i.g.commodityid; l.mchid = i.g.mchid; l.attrids = i.k.ids;
                l.attr_name = attrName(i.g, i.k); l.name = i.g.name; l.cover = i.g.cover; l.price = i.price(); l.num = i.num; l.point = i.g.point;
                o.lines.add(l);
            }
        }
        o.amount = round(o.amount);
        o.payamount = round(o.amount + o.shipping - o.coupon_sub - o.point_sub);
        if (a != null) {
            o.addrid = a.addrid; o.addr_name = a.name; o.addr_mobile = a.mobile; o.addr_local_name = a.local_name; o.addr_ress = a.ress;
            o.addr_latitude = a.latitude; o.addr_longitude = a.longitude;
        }
    }

    static final String[] STATUS = {"已取消", "待付款", "待发货", "拣货中", "等待打印", "打印中", "待收货", "待评价", "已评价", "申请退款", "退款中"};

    /** An order as modle.mine.OrderDetails. */
    Map<String, Object> orderView(Order o) {
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, List<Line>> byMch = o.lines.stream().collect(Collectors.groupingBy(l -> l.mchid, LinkedHashMap::new, Collectors.toList()));
        for (Map.Entry<String, List<Line>> e : byMch.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            double amt = 0;
            for (Line l : e.getValue()) {
                amt += l.price * l.num;
                rows.add(m("trade_commodityid", l.trade_commodityid, "commodityid", l.commodityid, "name", l.name, "cover", l.cover,
                        "discount", money(l.price), "num", String.valueOf(l.num), "point", String.valueOf(l.point), "invalid", "0",
                        "status", l.status, "is_valuate", o.status.equals("7") ? "0" : (o.status.equals("8") ? "1" : ""),
                        "refund_reason", l.refund_reason, "refund_reply_refuse", "", "refund_amount", "", "refund_num", "", "attr_name", l.attr_name));
            }
            groups.add(m("mch_name", mchs.get(e.getKey()).name, "mchid", e.getKey(), "amount", money(amt),
                    "shipping", money(o.mch_shipping.getOrDefault(e.getKey(), 0.0)), "remarks", o.mch_remarks.getOrDefault(e.getKey(), ""), "list", rows));
        }
        int st = Integer.parseInt(o.status);
        return m("userid", o.userid, "tradeno", o.tradeno, "tradepayno", o.tradeno, "dlvid", o.dlv_name.isEmpty() ? "" : "1",
                "dlv_name", o.dlv_name, "dlv_mobile", o.dlv_mobile, "amount", money(o.amount), "coupon_sub", money(o.coupon_sub),
                "point_num", String.valueOf(o.point_num), "point_sub", money(o.point_sub), "shipping", money(o.shipping), "payamount", money(o.payamount),
                "paid_type", o.paid_type, "paid_type_name", payName(o.paid_type), "paid_trade_no", o.paid_trade_no,
                "addr_name", o.addr_name, "addr_mobile", o.addr_mobile, "addr_local_name", o.addr_local_name, "addr_ress", o.addr_ress,
                "addr_latitude", o.addr_latitude, "addr_longitude", o.addr_longitude, "remarks", o.remarks, "create_time", o.create_time,
                "refuse", "", "status", o.status, "status_name", STATUS[st], "disorder_date", o.dlv_date, "disorder_time", "",
                "mchid", o.lines.isEmpty() ? "" : o.lines.get(0).mchid, "commodity_list", groups);
    }

    static String payName(String type) {
        return switch (type) {
            case "balance" -> "余额支付";
            case "wechatapp" -> "微信支付";
            case "aliapp" -> "支付宝支付";
            default -> "";
        };
    }

    // ---- views shared by several modules ----
    Map<String, Object> userView(User u) {
        List<Order> mine = orders.values().stream().filter(o -> o.userid.equals(u.userid)).collect(Collectors.toList());
        java.util.function.Function<String[], String> count = sts -> String.valueOf(mine.stream().filter(o -> Arrays.asList(sts).contains(o.status)).count());
        return m("userid", u.userid, "user_token", u.user_token, "mobile", u.mobile, "name", u.name, "avatar", u.avatar,
                "def_addrid", u.def_addrid, "status", u.status, "b_name", u.b_name, "b_birth", u.b_birth, "b_sex", u.b_sex,
                "balance", money(u.balance), "points", String.valueOf(u.points),
                "stat_collect", String.valueOf(u.collects.size()), "stat_posts", String.valueOf(posts.values().stream().filter(p -> p.userid.equals(u.userid)).count()),
                "stat_history", String.valueOf(u.history.size()),
                "unpaid", count.apply(new String[]{"1"}), "paid", count.apply(new String[]{"2", "3", "4", "5"}),
                "delivering", count.apply(new String[]{"6"}), "valuating", count.apply(new String[]{"7"}), "service", count.apply(new String[]{"9", "10"}),
                "setted_paypwd", u.pay_password.isEmpty() ? "0" : "1", "cart_num", String.valueOf(cartNum(u)), "posts_num", String.valueOf(unreadReplies(u)),
                "service_tel", serviceTel);
    }

    int cartNum(User u) { return (int) cart.values().stream().filter(c -> c.userid.equals(u.userid)).count(); }

    /** Replies by others to the user's posts that the user has not yet seen in Posts/myReply. */
    int unreadReplies(User u) {
        int n = 0;
        for (Post p : posts.values()) if (p.userid.equals(u.userid)) for (Reply r : p.replies) if (!r.read && !r.userid.equals(u.userid)) n++;
        return n;
    }

    Map<String, Object> addrView(Addr a) {
        return m("addrid", a.addrid, "name", a.name, "mobile", a.mobile, "local_name", a.local_name, "ress", a.ress,
                "latitude", a.latitude, "longitude", a.longitude, "is_default", String.valueOf(a.addrid.equals(users.get(a.userid).def_addrid)));
    }

    /** A taken coupon as modle.mine.Coupon.ListBean / BusinessDeatilsAty.Coupon. */
    Map<String, Object> userCouponView(UserCoupon uc) {
        Coupon c = coupons.get(uc.couponid);
        String st = uc.status.equals("0") && c.end_time.compareTo(today()) < 0 ? "2" : uc.status;
        return m("user_couponid", uc.user_couponid, "couponid", c.couponid, "mchid", c.mchid,
                "mch_name", c.mchid.equals("0") ? "平台通用" : mchs.get(c.mchid).name, "amount", money(c.amount), "sub", money(c.sub),
                "start_time", c.start_time, "end_time", c.end_time, "status", st, "status_name", st.equals("0") ? "未使用" : st.equals("1") ? "已使用" : "已过期",
                "take_time", uc.take_time);
    }

    UserCoupon giveCoupon(User u, Coupon c) {
        UserCoupon uc = new UserCoupon();
        uc.user_couponid = next(); uc.couponid = c.couponid; uc.userid = u.userid; uc.take_time = now();
        userCoupons.put(uc.user_couponid, uc);
        return uc;
    }

    void pointLog(User u, int delta, String reason) {
        PointLog l = new PointLog();
        l.userid = u.userid; l.points = (delta >= 0 ? "+" : "") + delta; l.reason = reason; l.create_time = now();
        pointLogs.add(l);
    }
}
