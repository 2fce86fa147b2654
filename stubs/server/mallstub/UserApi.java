/*
 * Registers request handlers on the MallServer for login, SMS codes and passwords, the user
 * profile, coupons, favourites, history, points, bank cards, addresses, documents and feedback.
 * Each handler reads its parameters from the Req, throws ApiError with a message for the user when
 * a check fails, and changes or reads the shared State. Most handlers also set r.msg and return a
 * map, a list or null. The SMS flows take three calls in order: the send call stores a code under
 * purpose and mobile, the check call consumes that code and returns a one-time token, and the
 * final call (register, forgotPwdSetting, or paypwdSetting once a pay password is set) consumes
 * that token through useToken. Bank cards are matched to a bank by the longest known prefix of the
 * card number.
 */
package mallstub;

import mallstub.MallServer.ApiError;
import mallstub.MallServer.Req;
import mallstub.State.Addr;
import mallstub.State.BankRef;
import mallstub.State.Card;
import mallstub.State.User;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static mallstub.State.m;

/** Part of the backend stand-in: Security/* (login, SMS codes, passwords), User/*, Addr/*, Document/*, Feedback/send and App/bankReference. */
final class UserApi {
    private UserApi() {}

    static void register(MallServer srv) {
        State s = srv.state;

        // ---- Security ----
        srv.on("Security/login", false, r -> {
            User u = s.userByMobile(r.need("mobile", "请输入手机号"));
            String pwd = r.need("password", "请输入密码");
            if (u == null) throw new ApiError("该手机号未注册");
            if (!u.password.equals(pwd)) throw new ApiError("密码错误");
            u.user_token = State.token();
            r.msg = "登录成功";
            return s.userView(u);
        });

        srv.on("Security/registerSendSms", false, r -> {
            String mobile = mobile(r);
            if (s.userByMobile(mobile) != null) throw new ApiError("该手机号已注册");
            s.pendingRegister.put(mobile, new String[]{r.p("area_id"), r.p("b_name"), r.p("b_birth"), r.p("b_sex")});
            return sms(s, r, "register", mobile);
        });
        srv.on("Security/registerCheckSms", false, r -> check(s, r, "register", mobile(r)));
        srv.on("Security/register", false, r -> {
            String mobile = mobile(r), pwd = password(r);
            useToken(s, r, "register", mobile);
            if (s.userByMobile(mobile) != null) throw new ApiError("该手机号已注册");
            String[] baby = s.pendingRegister.getOrDefault(mobile, new String[]{"", "", "", ""});
            User u = new User();
            u.userid = s.next(); u.mobile = mobile; u.password = pwd; u.name = "用户" + mobile.substring(7);
            u.area_id = baby[0]; u.b_name = baby[1]; u.b_birth = baby[2]; u.b_sex = baby[3]; u.status = u.b_name.isEmpty() ? "1" : "2";
            s.users.put(u.userid, u);
            s.pendingRegister.remove(mobile);
            r.msg = "注册成功";
            return null;
        });

        srv.on("Security/forgotPwdSendSms", false, r -> {
            String mobile = mobile(r);
            if (s.userByMobile(mobile) == null) throw new ApiError("该手机号未注册");
            return sms(s, r, "forgot", mobile);
        });
        srv.on("Security/forgotPwdCheckSms", false, r -> check(s, r, "forgot", mobile(r)));
        srv.on("Security/forgotPwdSetting", false, r -> {
            String mobile = mobile(r), pwd = password(r);
            useToken(s, r, "forgot", mobile);
            User u = s.userByMobile(mobile);
            if (u == null) throw new ApiError("该手机号未注册");
            u.password = pwd;
            u.user_token = "";
            r.msg = "密码已重置，请重新登录";
            return null;
        });

        srv.on("Security/isSettingPaypwd", true, r -> m("status", r.user.pay_password.isEmpty() ? "unset" : "setted"));
        srv.on("Security/paypwdSettingSendSms", true, r -> sms(s, r, "paypwd", r.user.mobile));
        srv.on("Security/paypwdSettingCheckSms", true, r -> check(s, r, "paypwd", r.user.mobile));
        srv.on("Security/paypwdSetting", true, r -> {
            String pwd = password(r);
            if (!r.user.pay_password.isEmpty()) useToken(s, r, "paypwd", r.user.mobile);
            r.user.pay_password = pwd;
            r.msg = "支付密码设置成功";
            return null;
        });

        srv.on("Security/pwdSetting", true, r -> {
            if (!r.user.password.equals(r.need("old", "请输入原密码"))) throw new ApiError("原密码错误");
            r.user.password = password(r);
            r.msg = "密码修改成功";
            return null;
        });

        // ---- User ----
        srv.on("User/getStat", true, r -> s.userView(r.user));

        // A visitor (no login: the goods details ask too) has nothing in the cart and no replies.
        srv.on("User/counts", false, r -> r.user == null ? m("cart_num", "0", "posts_num", "0")
                : m("cart_num", String.valueOf(s.cartNum(r.user)), "posts_num", String.valueOf(s.unreadReplies(r.user))));

        srv.on("User/setBinfo", true, r -> {
            String sex = r.p("b_sex");
            if (!sex.isEmpty() && !sex.equals("boy") && !sex.equals("girl")) throw new ApiError("请选择宝宝性别");
            if (!r.p("b_birth").isEmpty() && !r.p("b_birth").matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiError("生日格式不正确");
            User u = r.user;
            u.b_name = r.need("b_name", "请输入宝宝名字");
            if (!r.p("b_birth").isEmpty()) u.b_birth = r.p("b_birth");
            if (!sex.isEmpty()) u.b_sex = sex;
            u.status = "2";
            r.msg = "修改成功";
            return null;
        });

        srv.on("User/coupons", true, r -> {
            String mchid = r.p("mchid");
            double amount;
            try { amount = r.p("amount").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(r.p("amount")); } catch (NumberFormatException e) { throw new ApiError("金额不正确"); }
            return State.list(r.page(s.userCoupons.values().stream().filter(uc -> uc.userid.equals(r.user.userid)
                    && (mchid.isEmpty() || s.usable(uc, r.user, mchid, amount)))
                    .sorted(Comparator.comparing(uc -> -Integer.parseInt(uc.user_couponid))).collect(Collectors.toList()))
                    .stream().map(s::userCouponView).collect(Collectors.toList()));
        });

        srv.on("User/collectList", true, r -> {
            List<String> ids = new ArrayList<>(r.user.collects);
            java.util.Collections.reverse(ids);
            return State.list(r.page(ids).stream().map(id -> s.goodsRow(s.goods.get(id), r)).collect(Collectors.toList()));
        });

        srv.on("User/history", true, r -> {
            List<Map.Entry<String, String>> h = new ArrayList<>(r.user.history.entrySet());
            java.util.Collections.reverse(h);
            return State.list(r.page(h).stream().map(e -> {
                Map<String, Object> row = s.goodsRow(s.goods.get(e.getKey()), r);
                row.put("browse_time", e.getValue());
                return row;
            }).collect(Collectors.toList()));
        });

        srv.on("User/pointsLog", true, r -> {
            List<State.PointLog> l = s.pointLogs.stream().filter(p -> p.userid.equals(r.user.userid)).collect(Collectors.toList());
            java.util.Collections.reverse(l);
            return m("points", String.valueOf(r.user.points), "list", r.page(l).stream()
                    .map(p -> m("points", p.points, "reason", p.reason, "create_time", p.create_time)).collect(Collectors.toList()));
        });

        srv.on("User/bankList", true, r -> State.list(s.cards.values().stream().filter(c -> c.userid.equals(r.user.userid)).map(c -> {
            BankRef b = bank(s, c.card_no);
            return m("card_id", c.card_id, "icon", r.base + "App/img/id/" + b.icon, "card_name", b.bank_name,
                    "card_no", c.card_no.substring(c.card_no.length() - 4), "card_type", b.card_type, "card_holder", c.card_holder);
        }).collect(Collectors.toList())));

        srv.on("User/bankPush", true, r -> {
            String holder = r.need("card_holder", "请输入持卡人姓名"), no = r.need("card_no", "请输入银行卡号").replace(" ", "");
            String mobile = r.need("card_mobile", "请输入预留手机号");
            if (!mobile.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
            BankRef b = bank(s, no);
            if (s.cards.values().stream().anyMatch(c -> c.userid.equals(r.user.userid) && c.card_no.equals(no))) throw new ApiError("该银行卡已绑定");
            Card c = new Card();
            c.card_id = s.next(); c.userid = r.user.userid; c.card_holder = holder; c.card_no = no; c.card_mobile = mobile;
            s.cards.put(c.card_id, c);
            r.msg = "绑定成功";
            return m("card_id", c.card_id, "bank_name", b.bank_name, "card_type", b.card_type);
        });

        srv.on("User/bankRemove", true, r -> {
            Card c = s.cards.get(r.need("card_id", "缺少银行卡id"));
            if (c == null || !c.userid.equals(r.user.userid)) throw new ApiError("银行卡不存在");
            s.cards.remove(c.card_id);
            r.msg = "解绑成功";
            return null;
        });

        srv.on("App/bankReference", true, r -> {
            BankRef b = bank(s, r.need("card_no", "请输入银行卡号").replace(" ", ""));
            return m("bank_name", b.bank_name, "card_type", b.card_type, "icon", r.base + "App/img/id/" + b.icon);
        });

        // ---- Addr ----
        srv.on("Addr/listing", true, r -> m("def_addrid", r.user.def_addrid, "list", s.addrs.values().stream()
                .filter(a -> a.userid.equals(r.user.userid)).map(s::addrView).collect(Collectors.toList())));

        srv.on("Addr/push", true, r -> {
            Addr a = new Addr();
            a.userid = r.user.userid;
            a.name = r.need("name", "请输入收货人");
            a.mobile = r.need("mobile", "请输入手机号");
            if (!a.mobile.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
            a.local_name = r.need("local_name", "请选择所在地区");
            a.ress = r.need("ress", "请输入详细地址");
            a.latitude = r.p("latitude"); a.longitude = r.p("longitude");
            a.addrid = s.next();
            s.addrs.put(a.addrid, a);
            if (r.user.def_addrid.equals("0") || !s.addrs.containsKey(r.user.def_addrid)) r.user.def_addrid = a.addrid;
            r.msg = "添加成功";
            return s.addrView(a);
        });

        // ---- Document, Feedback ----
        srv.on("Document/about", false, r -> m("content", s.about));
        srv.on("Document/issueList", false, r -> State.list(s.questions.values().stream()
                .map(d -> m("docid", d.docid, "title", d.title)).collect(Collectors.toList())));
        srv.on("Document/issueDetail", false, r -> {
            State.Doc d = s.questions.get(r.need("docid", "缺少问题id"));
            if (d == null) throw new ApiError("问题不存在");
            return m("docid", d.docid, "title", d.title, "content", d.content);
        });
        srv.on("Feedback/send", false, r -> {
            State.Feedback f = new State.Feedback();
            f.content = r.need("content", "请输入反馈内容"); f.contact = r.p("contact");
            f.userid = r.user == null ? "" : r.user.userid; f.create_time = State.now();
            s.feedbacks.add(f);
            r.msg = "提交成功";
            return null;
        });
    }

    private static String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        return m;
    }

    private static String password(Req r) {
        String p = r.need("password", "请输入密码"), c = r.need("confirm", "请再次输入密码");
        if (!p.equals(c)) throw new ApiError("两次输入的密码不一致");
        if (p.length() < 6) throw new ApiError("密码至少6位");
        return p;
    }

    /** The SMS gateway stand-in: makes a code, keeps it and prints it. */
    private static Object sms(State s, Req r, String purpose, String mobile) {
        String code = String.format("%06d", new SecureRandom().nextInt(1_000_000));
        s.smsCodes.put(purpose + ":" + mobile, code);
        s.lastSms.put(mobile, code);
        System.out.println("[SMS to " + mobile + "] 您的验证码是" + code + "（" + purpose + "）");
        r.msg = "验证码已发送";
        return m("mobile", mobile);
    }

    /** Checks a code; answers a one-time token for the next step. */
    private static Object check(State s, Req r, String purpose, String mobile) {
        String code = s.smsCodes.get(purpose + ":" + mobile);
        if (code == null || !code.equals(r.need("verify", "请输入验证码"))) throw new ApiError("验证码错误");
        s.smsCodes.remove(purpose + ":" + mobile);
        String tok = State.token();
        s.smsTokens.put(tok, purpose + ":" + mobile);
        r.msg = "验证成功";
        return m("token", tok);
    }

    private static void useToken(State s, Req r, String purpose, String mobile) {
        if (!(purpose + ":" + mobile).equals(s.smsTokens.remove(r.p("token")))) throw new ApiError("验证已失效，请重新获取验证码");
    }

    /** The bank of a card number, by the longest known prefix. */
    static BankRef bank(State s, String no) {
        if (!no.matches("\\d{16,21}")) throw new ApiError("银行卡号格式不正确");
        return s.banks.stream().filter(b -> no.startsWith(b.prefix)).max(Comparator.comparingInt(b -> b.prefix.length()))
                .orElseThrow(() -> new ApiError("暂不支持该银行卡"));
    }
}
