/*
 * Registers the handlers for app version and image upload, the home page, goods search, listing
 * and details, spec selection, reviews, merchant pages, coupons, favourites and the cart. Each
 * handler reads its parameters through Req, reads or changes the shared State, and returns nested
 * maps built with m for the server to serialize. Handlers registered with true can rely on r.user
 * being set before they run. An upload's type comes from its leading bytes when they match the PNG
 * or JPEG signature, and otherwise from the type the client sent. Cart/push merges lines that
 * share a user, goods id and spec ids, and rejects the add when the combined count exceeds the
 * spec's stock. cartView groups a user's lines by merchant and sums only lines that are checked
 * and valid.
 */
package mallstub;

import mallstub.MallServer.ApiError;
import mallstub.MallServer.Req;
import mallstub.MallServer.Upload;
import mallstub.State.AttrVal;
import mallstub.State.CartLine;
import mallstub.State.Coupon;
import mallstub.State.Eval;
import mallstub.State.Goods;
import mallstub.State.Mch;
import mallstub.State.Sku;
import mallstub.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static mallstub.State.m;
import static mallstub.State.money;

/** Part of the backend stand-in: App/*, Index/index, Commodity/*, Mch/* and Cart/*. */
final class GoodsApi {
    private GoodsApi() {}

    static void register(MallServer srv) {
        State s = srv.state;

        srv.on("App/version", false, r -> m("version_code", s.app.get("version_code"), "version_name", s.app.get("version_name"),
                "url", r.base + "App/apk", "content", s.app.get("content")));

        srv.on("App/uploadImg", true, r -> {
            if (r.files.isEmpty()) throw new ApiError("请选择图片");
            List<String> ids = new ArrayList<>();
            for (Upload u : r.files.values()) {
                String id = s.next();
                byte[] b = u.bytes;
                String type = b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "image/png"
                        : b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? "image/jpeg" : u.type;
                s.uploads.put(id, new Upload(b, type));
                ids.add(id);
            }
            r.msg = "上传成功";
            return m("rid", String.join(",", ids));
        });

        srv.on("Index/index", false, r -> {
            List<Map<String, Object>> yh = new ArrayList<>(), xp = new ArrayList<>();
            for (Goods g : s.goods.values()) {
                if (!s.onSale(g)) continue;
                if (g.privil.contains("yh")) yh.add(s.goodsRow(g, r));
                if (g.privil.contains("xp")) xp.add(s.goodsRow(g, r));
            }
            List<Mch> near = new ArrayList<>(s.mchs.values());
            try {
                double la = Double.parseDouble(r.p("latitude")), lo = Double.parseDouble(r.p("longitude"));
                near.sort(Comparator.comparingDouble(x -> State.km(x.latitude, x.longitude, la, lo)));
            } catch (NumberFormatException ignored) { /* no location: seed order */ }
            List<Map<String, Object>> rec = near.stream().map(x -> shop(s, x, r)).collect(Collectors.toList());
            Map<String, Object> d = m("slider", s.index.get("slider"), "column", s.index.get("column"), "yh", yh, "xp", xp,
                    "recommend", rec, "section", s.index.get("section"), "active", s.index.get("active"));
            return d;
        });

        // ---- Commodity ----
        srv.on("Commodity/cate", false, r -> State.list(s.cateTree(id -> true)));

        srv.on("Commodity/hotwords", false, r -> State.list(s.hotwords.entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue()).limit(10).map(e -> m("name", e.getKey())).collect(Collectors.toList())));

        srv.on("Commodity/search", false, r -> {
            String kw = r.p("name");
            if (!kw.isEmpty()) s.hotwords.merge(kw, 1, Integer::sum);
            List<Goods> l = s.goods.values().stream().filter(g -> s.onSale(g) && (kw.isEmpty() || g.name.contains(kw)
                    || s.mchs.get(g.mchid).name.contains(kw) || s.cateById.get(g.cate_id).title.contains(kw))
                    && (r.p("cate_id").isEmpty() || s.inCate(g, r.p("cate_id")))).collect(Collectors.toList());
            return rows(s, l, r);
        });

        srv.on("Commodity/listing", false, r -> {
            String cate = r.p("cate_id"), privil = r.p("privil");
            List<Goods> l = s.goods.values().stream().filter(g -> s.onSale(g) && (cate.isEmpty() || s.inCate(g, cate))
                    && (privil.isEmpty() || g.privil.contains(privil))).collect(Collectors.toList());
            return rows(s, l, r);
        });

        srv.on("Commodity/details", false, r -> {
            Goods g = s.goods(r.need("commodityid", "缺少商品id"));
            Mch x = s.mchs.get(g.mchid);
            if (r.user != null) { r.user.history.remove(g.commodityid); r.user.history.put(g.commodityid, State.now()); }
            List<Eval> ev = evals(s, g);
            StringBuilder html = new StringBuilder("<p>" + g.name + "</p>");
            for (String img : g.details) html.append("<img src=\"").append(r.base).append("App/img/id/").append(img).append("\" width=\"100%\"/>");
            return m("commodityid", g.commodityid, "name", g.name, "volume", String.valueOf(g.volume), "cover", g.cover,
                    "amount", money(g.amount), "discount", money(g.discount), "hid_amount", String.valueOf(g.amount > g.discount),
                    "shipping", money(x.shipping), "point", String.valueOf(g.point), "stock", String.valueOf(State.stock(g)),
                    "stat_commodity", String.valueOf(s.goods.values().stream().filter(k -> k.mchid.equals(x.mchid)).count()),
                    "details_html", html.toString(), "mchid", x.mchid, "mch_name", x.name, "mch_icon", x.icon, "stat_follow", String.valueOf(followers(s, x)),
                    "evaluate", m("count", String.valueOf(ev.size()), "list", ev.stream().limit(2).map(e -> evalView(s, e)).collect(Collectors.toList())),
                    "iscollect", String.valueOf(r.user != null && r.user.collects.contains(g.commodityid)),
                    "preview", g.preview, "details", g.details);
        });

        srv.on("Commodity/sku", false, r -> skuView(s.goods(r.need("commodityid", "缺少商品id")), r.p("attr_val_id")));

        srv.on("Commodity/commodityEvaliate", false, r -> {
            List<Eval> ev = evals(s, s.goods(r.need("commodityid", "缺少商品id")));
            return m("count", String.valueOf(ev.size()), "list", r.page(ev).stream().map(e -> evalView(s, e)).collect(Collectors.toList()));
        });

        srv.on("Commodity/collect", true, r -> {
            Goods g = s.goods(r.need("commodityid", "缺少商品id"));
            if (!r.user.collects.contains(g.commodityid)) r.user.collects.add(g.commodityid);
            r.msg = "收藏成功";
            return null;
        });

        srv.on("Commodity/cancelCollect", true, r -> {
            r.user.collects.remove(s.goods(r.need("commodityid", "缺少商品id")).commodityid);
            r.msg = "已取消收藏";
            return null;
        });

        // ---- Mch ----
        srv.on("Mch/pageMain", false, r -> {
            Mch x = s.mch(r.need("mchid", "缺少商家id"));
            List<Map<String, Object>> cps = s.coupons.values().stream().filter(c -> c.mchid.equals(x.mchid) && !c.reward
                    && c.end_time.compareTo(State.today()) >= 0).map(c -> m("couponid", c.couponid, "amount", money(c.amount), "sub", money(c.sub),
                    "start_time", c.start_time, "end_time", c.end_time)).collect(Collectors.toList());
            return m("mchid", x.mchid, "name", x.name, "mobile", x.mobile, "icon_medium", x.icon, "notice", x.notice, "status", "1",
                    "is_pro", x.is_pro, "is_notice", x.is_notice, "stat_volume", String.valueOf(volume(s, x)),
                    "is_collect", String.valueOf(r.user != null && r.user.mch_collects.contains(x.mchid)),
                    "coupon", cps, "cate", s.cateTree(id -> s.goods.values().stream().anyMatch(g -> g.mchid.equals(x.mchid) && g.cate_id.equals(id))),
                    "homepre", x.homepre);
        });

        srv.on("Mch/getCoupon", true, r -> {
            Coupon c = s.coupons.get(r.need("couponid", "缺少优惠券id"));
            if (c == null || c.reward || !c.mchid.equals(r.p("mchid"))) throw new ApiError("优惠券不存在");
            if (s.userCoupons.values().stream().anyMatch(uc -> uc.userid.equals(r.user.userid) && uc.couponid.equals(c.couponid)))
                throw new ApiError("您已领取过该优惠券");
            r.msg = "领取成功";
            return s.userCouponView(s.giveCoupon(r.user, c));
        });

        srv.on("Mch/collect", true, r -> {
            Mch x = s.mch(r.need("mchid", "缺少商家id"));
            if (!r.user.mch_collects.contains(x.mchid)) r.user.mch_collects.add(x.mchid);
            r.msg = "收藏成功";
            return null;
        });

        srv.on("Mch/cancelCollect", true, r -> {
            r.user.mch_collects.remove(s.mch(r.need("mchid", "缺少商家id")).mchid);
            r.msg = "已取消收藏";
            return null;
        });

        srv.on("Mch/commodityList", false, r -> {
            Mch x = s.mch(r.need("mchid", "缺少商家id"));
            String cate = r.p("cate_id"), kw = r.p("search");
            List<Goods> l = s.goods.values().stream().filter(g -> s.onSale(g) && g.mchid.equals(x.mchid)
                    && (cate.isEmpty() || s.inCate(g, cate)) && (kw.isEmpty() || g.name.contains(kw))).collect(Collectors.toList());
            return rows(s, l, r);
        });

        srv.on("Mch/details", false, r -> {
            Mch x = s.mch(r.need("mchid", "缺少商家id"));
            return m("mchid", x.mchid, "name", x.name, "icon_medium", x.icon, "business", x.business, "stat_volume", String.valueOf(volume(s, x)),
                    "address", x.address, "credibility_goodrate", x.goodrate, "synopsis", x.synopsis, "service_tel", x.service_tel,
                    "mobile", x.mobile, "latitude", String.valueOf(x.latitude), "longitude", String.valueOf(x.longitude));
        });

        srv.on("Mch/report", true, r -> {
            report(s, "mch", s.mch(r.need("mchid", "缺少商家id")).mchid, r);
            return null;
        });

        // ---- Cart ----
        srv.on("Cart/listing", true, r -> cartView(s, r.user));

        srv.on("Cart/push", true, r -> {
            State.Item it = s.item(r.need("commodityid", "缺少商品id"), r.p("attrids"), r.num("num", 1), null);
            CartLine same = s.cart.values().stream().filter(c -> c.userid.equals(r.user.userid) && c.commodityid.equals(it.g.commodityid)
                    && it.k.ids.equals(c.attrids)).findFirst().orElse(null);
            int total = it.num + (same == null ? 0 : same.num);
            if (total > it.k.stock) throw new ApiError("库存不足");
            if (same != null) {
                same.num = total;
            } else {
                CartLine c = new CartLine();
                c.cartid = s.next(); c.userid = r.user.userid; c.commodityid = it.g.commodityid; c.attrids = it.k.ids; c.num = it.num;
                s.cart.put(c.cartid, c);
            }
            r.msg = "已加入购物车";
            return null;
        });

        srv.on("Cart/mod", true, r -> {
            CartLine c = line(s, r, r.need("cartid", "缺少购物车id"));
            int num = r.num("num", 0);
            if (num < 1) throw new ApiError("数量不能少于1");
            Sku k = State.sku(s.goods(c.commodityid), c.attrids);
            if (k == null || num > k.stock) throw new ApiError("库存不足");
            c.num = num;
            r.msg = "修改成功";
            return cartView(s, r.user);
        });

        srv.on("Cart/pitchOn", true, r -> pitch(s, r, true));
        srv.on("Cart/pitchOff", true, r -> pitch(s, r, false));

        srv.on("Cart/remove", true, r -> {
            for (String id : State.split(r.need("cartid", "请选择要删除的商品"))) s.cart.remove(line(s, r, id).cartid);
            r.msg = "删除成功";
            return cartView(s, r.user);
        });
    }

    private static Object pitch(State s, Req r, boolean on) {
        for (String id : State.split(r.need("cartid", "请选择商品"))) line(s, r, id).checked = on;
        return cartView(s, r.user);
    }

    private static CartLine line(State s, Req r, String cartid) {
        CartLine c = s.cart.get(cartid);
        if (c == null || !c.userid.equals(r.user.userid)) throw new ApiError("购物车中没有该商品");
        return c;
    }

    /** The user's cart as modle.cart.CartBaen: lines by merchant, amount of the chosen valid lines. */
    static Map<String, Object> cartView(State s, User u) {
        Map<String, List<Map<String, Object>>> byMch = new java.util.LinkedHashMap<>();
        double amount = 0;
        for (CartLine c : s.cart.values()) {
            if (!c.userid.equals(u.userid)) continue;
            Goods g = s.goods.get(c.commodityid);
            Sku k = State.sku(g, c.attrids);
            boolean invalid = !s.onSale(g) || k == null || k.stock < 1;
            double price = k == null ? g.discount : k.price;
            if (c.checked && !invalid) amount += price * c.num;
            byMch.computeIfAbsent(g.mchid, x -> new ArrayList<>()).add(m("cartid", c.cartid, "commodityid", g.commodityid, "cover", g.cover,
                    "name", g.name, "attr_name", State.attrName(g, k), "discount", money(price), "num", String.valueOf(c.num),
                    "point", String.valueOf(g.point), "stock", String.valueOf(k == null ? 0 : k.stock),
                    "invalid", String.valueOf(invalid), "checked", String.valueOf(c.checked)));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        byMch.forEach((id, rows) -> list.add(m("mchid", id, "mch_name", s.mchs.get(id).name, "list", rows)));
        return m("amount", money(amount), "list", list);
    }

    /** The spec chooser for a chosen combination (modle.suk.SukBean): checked, disabled and the price. */
    static Map<String, Object> skuView(Goods g, String ids) {
        String[] sel = State.selection(g, ids);
        for (int i = sel.length - 1; i >= 0; i--) if (sel[i] != null && !State.available(g, sel, i, sel[i])) sel[i] = null;
        List<Map<String, Object>> attrs = new ArrayList<>();
        for (int i = 0; i < g.attr.size(); i++) {
            List<Map<String, Object>> vals = new ArrayList<>();
            for (AttrVal v : g.attr.get(i).vals)
                vals.add(m("attr_val_id", v.attr_val_id, "value", v.value, "checked", String.valueOf(v.attr_val_id.equals(sel[i])),
                        "disabled", String.valueOf(!State.available(g, sel, i, v.attr_val_id))));
            attrs.add(m("name", g.attr.get(i).name, "attr_val", vals));
        }
        Sku k = State.sku(g, String.join(",", java.util.Arrays.stream(sel).filter(x -> x != null).toArray(String[]::new)));
        return m("commodityid", g.commodityid, "cover", g.cover, "name", g.name, "discount", money(k == null ? g.discount : k.price),
                "amount", money(g.amount), "stock", String.valueOf(k == null ? State.stock(g) : k.stock), "attr", attrs);
    }

    static Map<String, Object> rows(State s, List<Goods> l, Req r) {
        State.sort(l, r.p("sort"));
        return State.list(r.page(l).stream().map(g -> s.goodsRow(g, r)).collect(Collectors.toList()));
    }

    static Map<String, Object> shop(State s, Mch x, Req r) {
        return m("mchid", x.mchid, "name", x.name, "icon", x.icon, "cover", x.homepre.isEmpty() ? x.icon : x.homepre.get(0),
                "is_pro", x.is_pro, "stat_volume", String.valueOf(volume(s, x)), "address", x.address,
                "distance", State.distance(x, r.p("latitude"), r.p("longitude")));
    }

    static int volume(State s, Mch x) { return s.goods.values().stream().filter(g -> g.mchid.equals(x.mchid)).mapToInt(g -> g.volume).sum(); }

    static long followers(State s, Mch x) { return x.follow + s.users.values().stream().filter(u -> u.mch_collects.contains(x.mchid)).count(); }

    static List<Eval> evals(State s, Goods g) {
        return s.evals.stream().filter(e -> e.commodityid.equals(g.commodityid))
                .sorted((a, b) -> b.valuate_time.compareTo(a.valuate_time)).collect(Collectors.toList());
    }

    static Map<String, Object> evalView(State s, Eval e) {
        User u = s.users.get(e.userid);
        return m("avatar", u.avatar, "username", u.name, "level", e.level, "content", e.content, "valuate_time", e.valuate_time, "photos", e.photos);
    }

    static void report(State s, String kind, String id, Req r) {
        State.Report rep = new State.Report();
        rep.kind = kind; rep.id = id; rep.userid = r.user.userid; rep.reason = r.need("reason", "请输入举报理由"); rep.create_time = State.now();
        s.reports.add(rep);
        r.msg = "举报成功，我们会尽快处理";
    }
}
