package mallstub;

import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Smoke test of the backend stand-in: login, cart, order and balance payment over HTTP. */
public class MallServerTest {
    private MallServer server;

    @Before
    public void start() { server = new MallServer(0); server.start(); }

    @After
    public void stop() { server.stop(); }

    private JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) { os.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return MallServer.GSON.fromJson(in, JsonObject.class);
        }
    }

    @Test
    public void buyWithBalance() throws Exception {
        assertEquals(401, post("User/counts", "userid", "1", "user_token", "bad").get("code").getAsInt());
        JsonObject user = post("Security/login", "mobile", "13800000000", "password", "123456").getAsJsonObject("data");
        String uid = user.get("userid").getAsString(), tok = user.get("user_token").getAsString();
        assertEquals(200, post("Cart/push", "userid", uid, "user_token", tok, "commodityid", "3", "attrids", "7,9", "num", "2").get("code").getAsInt());
        JsonObject sub = post("Trade/confirmOrder", "userid", uid, "user_token", tok, "type", "cart").getAsJsonObject("data");
        assertEquals("138.00", sub.get("amount").getAsString());
        String cartid = sub.getAsJsonArray("commodity_list").get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("cartid").getAsString();
        JsonObject placed = post("Trade/placeOrder", "userid", uid, "user_token", tok, "commoditys_json", "[{\"cartid\":\"" + cartid + "\"}]",
                "addrid", "1", "dlv_date", sub.getAsJsonArray("dlv_time").get(1).getAsString(), "couponid", "", "user_couponid", "", "use_point", "false", "remarks_json", "[]");
        String no = placed.getAsJsonObject("data").get("tradepayno").getAsString();
        assertEquals(200, post("Security/paypwdSetting", "userid", uid, "user_token", tok, "token", "", "password", "123456", "confirm", "123456").get("code").getAsInt());
        assertEquals(200, post("Trade/unifiedTrade", "userid", uid, "user_token", tok, "tradepayno", no, "paid_type", "balance", "pay_password", "123456").get("code").getAsInt());
        JsonObject paid = post("Trade/tradeDetection", "userid", uid, "user_token", tok, "tradepayno", no).getAsJsonObject("data");
        assertEquals("862.00", paid.get("balance").getAsString());
        assertTrue(paid.get("coupon").isJsonObject());
        assertEquals("2", post("Trade/orderDetails", "userid", uid, "user_token", tok, "tradeno", no).getAsJsonObject("data").get("status").getAsString());
    }
}
