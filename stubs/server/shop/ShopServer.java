// A small stand-in for the shop server that the app reaches at ECMobileAppConst's address, for runs and tests on this machine.
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServer {
    static { System.setProperty("java.awt.headless", "true"); }

    /** A member's state, as the server keeps it. */
    public static class Member {
        public String uid, sid, name, password, mobile, email;
        public int points;
        public Map<String, Integer> cart = new LinkedHashMap<>();
        public JSONObject receiver;
        public List<JSONObject> coupons = new ArrayList<>();
        public List<JSONObject> pointHistory = new ArrayList<>();
        public List<JSONObject> comments = new ArrayList<>();
        public List<JSONObject> orders = new ArrayList<>();
    }

    /** Thrown by a handler to refuse a request. */
    static class Refusal extends Exception {
        final int code;
        Refusal(int code, String desc) { super(desc); this.code = code; }
        Refusal(String desc) { this(1, desc); }
    }

    private final HttpServer http;
    private final JSONObject seed;
    private final Map<String, JSONObject> goods = new LinkedHashMap<>();      // id -> goods (with category_id)
    private final Map<String, JSONObject> regions = new LinkedHashMap<>();    // id -> {id,name,parent}
    private final Map<String, Member> members = new LinkedHashMap<>();        // name -> member
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private int nextOrder = 1;

    private ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not on the class path");
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            load();
        } catch (JSONException e) {
            throw new IOException("bad seed.json", e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ShopServer start(int port) throws IOException { return new ShopServer(port); }

    /**
     * Unlike the real server, which the app reaches at its own address, this sets the JVM-wide
     * http.proxyHost and http.proxyPort, so plain HTTP requests from this process to any host come
     * here.
     */
    public static ShopServer startAsProxy() throws IOException {
        ShopServer s = start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public synchronized Member member(String name) { return members.get(name); }

    public synchronized String smsCode(String mobile) { return smsCodes.get(mobile); }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.port());
    }

    // ---- seed ----

    private void load() throws JSONException {
        JSONArray cats = seed.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            JSONArray gs = c.getJSONArray("goods");
            for (int j = 0; j < gs.length(); j++) {
                JSONObject g = gs.getJSONObject(j);
                g.put("category_id", c.getString("id"));
                goods.put(g.getString("id"), g);
            }
        }
        addRegions(seed.getJSONArray("regions"), "0");
        JSONArray ms = seed.getJSONArray("members");
        for (int i = 0; i < ms.length(); i++) {
            JSONObject o = ms.getJSONObject(i);
            Member m = new Member();
            m.uid = o.getString("uid");
            m.sid = o.getString("sid");
            m.name = o.getString("name");
            m.password = o.getString("password");
            m.mobile = o.getString("mobile");
            m.email = o.optString("email");
            m.points = o.optInt("points");
            m.receiver = o.optJSONObject("receiver");
            m.coupons = list(o.optJSONArray("coupons"));
            m.pointHistory = list(o.optJSONArray("point_history"));
            m.comments = list(o.optJSONArray("comments"));
            members.put(m.name, m);
        }
    }

    private void addRegions(JSONArray a, String parent) throws JSONException {
        for (int i = 0; i < a.length(); i++) {
            JSONObject r = a.getJSONObject(i);
            JSONObject flat = new JSONObject().put("id", r.getString("id")).put("name", r.getString("name"))
                    .put("parent", parent).put("more", r.has("children") ? 1 : 0);
            regions.put(r.getString("id"), flat);
            if (r.has("children")) addRegions(r.getJSONArray("children"), r.getString("id"));
        }
    }

    private static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path == null) path = "";
            if (path.equals("/wapapp/") || path.equals("/wapapp")) {
                Map<String, String> f = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), f);
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), f);
                JSONObject reply = act(f.getOrDefault("act", ""), f);
                if (reply == null) send(ex, 404, "text/plain", "unknown act".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/") && path.endsWith(".png") && path.length() > 12) {
                // Each matching .png path gets a generated 60 by 60 picture filled with one colour
                // taken from the name's hash, where a shop server would serve stored pictures.
                send(ex, 200, "image/png", png(path.substring(8, path.length() - 4)));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | JSONException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xffffff).getRGB();
        for (int y = 0; y < 60; y++) for (int x = 0; x < 60; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- protocol ----

    private synchronized JSONObject act(String act, Map<String, String> f) throws JSONException {
        JSONObject r = new JSONObject();
        try {
            Object data;
            switch (act) {
                case "sendsmscode": data = sendSmsCode(f); break;
                case "signup": data = signup(f); break;
                case "changepwd": data = changePwd(f); break;
                case "user_defreceiver": data = defReceiver(f); break;
                case "fastorder_submit": data = fastOrder(f); break;
                case "coupon_list": data = couponList(f, r); break;
                case "exchangecoupon_list": data = exchangeCouponList(f, r); break;
                case "doexchangecoupon": data = doExchangeCoupon(f); break;
                case "point_list": data = pointList(f, r); break;
                case "home": data = home(); break;
                case "goods_list": data = goodsList(f, r); break;
                case "goods_detail": data = goodsDetail(f); break;
                case "cart_add": data = cartAdd(f); break;
                case "member_comments": data = comments(f, r); break;
                case "help": data = seed.getJSONArray("help"); break;
                case "region": data = region(f); break;
                default: return null;
            }
            r.put("status", new JSONObject().put("succeed", 1).put("error_code", 0).put("error_desc", ""));
            r.put("data", data);
            return r;
        } catch (Refusal e) {
            return new JSONObject()
                    .put("status", new JSONObject().put("succeed", 0).put("error_code", e.code).put("error_desc", e.getMessage()))
                    .put("data", new JSONObject());
        }
    }

    private Member session(Map<String, String> f) throws Refusal {
        String uid = f.get("uid"), sid = f.get("sid");
        for (Member m : members.values())
            if (m.uid.equals(uid) && m.sid.equals(sid)) return m;
        throw new Refusal(100, "请先登录");
    }

    private static boolean blank(String s) { return s == null || s.isEmpty(); }

    private static int intField(Map<String, String> f, String key, int dflt) {
        try {
            int v = Integer.parseInt(f.getOrDefault(key, "").trim());
            return v >= 1 ? v : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Returns the requested page of items and puts the "paginated" object into the reply. */
    private static JSONArray page(List<?> items, Map<String, String> f, JSONObject reply) throws JSONException {
        int page = intField(f, "page", 1), count = intField(f, "count", 10);
        JSONArray a = slice(items, page, count);
        reply.put("paginated", new JSONObject().put("total", items.size()).put("count", a.length())
                .put("more", (long) page * count < items.size() ? 1 : 0));
        return a;
    }

    private static JSONArray slice(List<?> items, int page, int count) {
        JSONArray a = new JSONArray();
        long from = (long) (page - 1) * count;
        for (long i = from; i < Math.min(items.size(), from + count); i++) a.put(items.get((int) i));
        return a;
    }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    private Object sendSmsCode(Map<String, String> f) throws Refusal {
        String mobile = f.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) throw new Refusal("手机号码格式不正确");
        // The stored code is the one the client sent in the code field; it is only kept for the
        // number and no text message is sent.
        smsCodes.put(mobile, f.getOrDefault("code", ""));
        return new JSONObject();
    }

    private Object signup(Map<String, String> f) throws Refusal, JSONException {
        String name = f.get("name"), password = f.get("password"), email = f.get("email"), mobile = f.get("mobile");
        if (blank(name) || blank(password) || blank(email) || blank(mobile)) throw new Refusal("信息不完整");
        if (members.containsKey(name)) throw new Refusal("用户名已存在");
        int maxUid = 0;
        for (Member m : members.values()) {
            if (m.mobile.equals(mobile)) throw new Refusal("该手机号已注册");
            try { maxUid = Math.max(maxUid, Integer.parseInt(m.uid)); } catch (NumberFormatException ignored) { }
        }
        Member m = new Member();
        m.uid = String.valueOf(maxUid + 1);
        m.sid = UUID.randomUUID().toString().replace("-", "");
        m.name = name;
        m.password = password;
        m.email = email;
        m.mobile = mobile;
        members.put(name, m);
        return new JSONObject().put("session", new JSONObject().put("uid", m.uid).put("sid", m.sid))
                .put("user", new JSONObject().put("id", m.uid).put("name", m.name));
    }

    private Object changePwd(Map<String, String> f) throws Refusal {
        Member m = session(f);
        if (!m.password.equals(f.get("old_password"))) throw new Refusal("原密码错误");
        String pw = f.get("new_password");
        if (blank(pw) || !pw.equals(f.get("confirm_password"))) throw new Refusal("两次输入的密码不一致");
        m.password = pw;
        return new JSONObject();
    }

    private Object defReceiver(Map<String, String> f) throws Refusal, JSONException {
        Member m = session(f);
        return m.receiver == null ? new JSONObject() : new JSONObject(m.receiver.toString());
    }

    private Object fastOrder(Map<String, String> f) throws Refusal, JSONException {
        Member m = session(f);
        int nums = intField(f, "nums", 0);
        if (nums < 1) throw new Refusal("购买数量不正确");
        String[] keys = {"consignee", "tel", "mail", "addr", "fullarea"};
        for (String k : keys) if (blank(f.get(k))) throw new Refusal("收货信息不完整");
        String fullarea = f.get("fullarea");
        JSONObject city = null, province = null, country = null;
        if (fullarea.matches("mainland:[^/:]+/[^/:]+/[^/:]+:[^:]+")) {
            city = regions.get(fullarea.substring(fullarea.lastIndexOf(':') + 1));
            province = city == null ? null : regions.get(city.getString("parent"));
            country = province == null ? null : regions.get(province.getString("parent"));
        }
        if (country == null || !country.getString("parent").equals("0")) throw new Refusal("收货地区不正确");
        String id = String.valueOf(nextOrder++);
        JSONObject order = new JSONObject().put("order_id", id).put("time", now()).put("nums", nums);
        for (String k : new String[] {"uname", "fullarea", "addr", "consignee", "tel", "mail", "smscode"})
            order.put(k, f.getOrDefault(k, ""));
        m.orders.add(order);
        m.receiver = new JSONObject().put("ship_name", f.get("consignee")).put("ship_mobile", f.get("tel"))
                .put("ship_email", f.get("mail")).put("ship_addr", f.get("addr")).put("uname", f.getOrDefault("uname", ""))
                .put("fullarea", fullarea)
                .put("country", country.getString("id")).put("province", province.getString("id"))
                .put("city", city.getString("id")).put("district", "")
                .put("country_name", country.getString("name")).put("province_name", province.getString("name"))
                .put("city_name", city.getString("name"));
        return new JSONObject().put("order_id", id);
    }

    private static String couponStatus(JSONObject c) {
        if ("已使用".equals(c.optString("memc_status"))) return "已使用";
        return c.optString("to_time").compareTo(LocalDate.now().toString()) < 0 ? "已过期" : "可使用";
    }

    private Object couponList(Map<String, String> f, JSONObject reply) throws Refusal, JSONException {
        Member m = session(f);
        List<JSONObject> can = new ArrayList<>(), cannot = new ArrayList<>();
        for (JSONObject c : m.coupons) {
            String status = couponStatus(c);
            (status.equals("可使用") ? can : cannot).add(new JSONObject(c.toString()).put("memc_status", status));
        }
        String type = f.getOrDefault("type", "all");
        int page = intField(f, "page", 1), count = intField(f, "count", 10);
        List<JSONObject> none = new ArrayList<>();
        List<JSONObject> a = type.equals("cannotuse") ? none : can, b = type.equals("canuse") ? none : cannot;
        JSONArray pa = slice(a, page, count), pb = slice(b, page, count);
        long end = (long) page * count;
        reply.put("canusecoupon_nums", can.size()).put("notcanusecoupon_nums", cannot.size());
        reply.put("paginated", new JSONObject().put("total", a.size() + b.size()).put("count", pa.length() + pb.length())
                .put("more", end < a.size() || end < b.size() ? 1 : 0));
        return new JSONObject().put("canuse", pa).put("cannotuse", pb);
    }

    private Object exchangeCouponList(Map<String, String> f, JSONObject reply) throws Refusal, JSONException {
        Member m = session(f);
        List<JSONObject> offers = new ArrayList<>();
        for (JSONObject o : list(seed.getJSONArray("exchange_coupons")))
            offers.add(new JSONObject(o.toString()).put("memc_status", ""));
        reply.put("total", m.points);
        return page(offers, f, reply);
    }

    private Object doExchangeCoupon(Map<String, String> f) throws Refusal, JSONException {
        Member m = session(f);
        JSONObject offer = null;
        for (JSONObject o : list(seed.getJSONArray("exchange_coupons")))
            if (o.getString("cpns_id").equals(f.get("cpns_id"))) offer = o;
        if (offer == null) throw new Refusal("优惠券不存在");
        int cost = offer.getInt("cpns_point");
        if (m.points < cost) throw new Refusal("积分不足");
        String code;
        do code = String.format("CP%06d", random.nextInt(1000000)); while (couponCodeTaken(code));
        m.points -= cost;
        m.coupons.add(0, new JSONObject(offer.toString()).put("memc_status", "可使用").put("memc_code", code));
        m.pointHistory.add(0, new JSONObject().put("reason", "兑换优惠券 " + offer.getString("cpns_name"))
                .put("change_point", -cost).put("point", m.points).put("addtime", now()));
        return new JSONObject().put("total", m.points);
    }

    private boolean couponCodeTaken(String code) {
        for (Member m : members.values())
            for (JSONObject c : m.coupons) if (code.equals(c.optString("memc_code"))) return true;
        return false;
    }

    private Object pointList(Map<String, String> f, JSONObject reply) throws Refusal, JSONException {
        Member m = session(f);
        reply.put("total", m.points);
        return page(m.pointHistory, f, reply);
    }

    private JSONObject simpleGoods(JSONObject g) throws JSONException {
        return new JSONObject().put("id", g.getString("id")).put("name", g.getString("name"))
                .put("shop_price", g.getString("shop_price")).put("market_price", g.getString("market_price"))
                .put("img", g.getJSONObject("img"));
    }

    private JSONArray goodsArray(JSONArray ids) throws JSONException {
        JSONArray a = new JSONArray();
        for (int i = 0; i < ids.length(); i++) a.put(simpleGoods(goods.get(ids.getString(i))));
        return a;
    }

    private Object home() throws JSONException {
        JSONObject h = seed.getJSONObject("home"), d = new JSONObject();
        for (String k : new String[] {"player", "area_c", "area_d_title", "area_e_title", "area_e_left_right", "area_e_pics"})
            d.put(k, h.getJSONArray(k));
        d.put("goods", goodsArray(h.getJSONArray("goods")));
        d.put("area_d_goods", goodsArray(h.getJSONArray("area_d_goods")));
        JSONArray cg = new JSONArray(), cats = seed.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            JSONArray gs = c.getJSONArray("goods"), first = new JSONArray();
            for (int j = 0; j < Math.min(6, gs.length()); j++) first.put(simpleGoods(gs.getJSONObject(j)));
            cg.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")).put("goods", first));
        }
        d.put("categorygoods", cg);
        return d;
    }

    private Object goodsList(Map<String, String> f, JSONObject reply) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : goods.values())
            if (g.getString("category_id").equals(f.get("category_id"))) l.add(simpleGoods(g));
        return page(l, f, reply);
    }

    private Object goodsDetail(Map<String, String> f) throws Refusal, JSONException {
        JSONObject g = goods.get(f.getOrDefault("goods_id", ""));
        if (g == null) throw new Refusal("商品不存在");
        return simpleGoods(g).put("category_id", g.getString("category_id")).put("desc", g.getString("desc"));
    }

    private Object cartAdd(Map<String, String> f) throws Refusal, JSONException {
        Member m = session(f);
        String id = f.getOrDefault("goods_id", "");
        if (!goods.containsKey(id)) throw new Refusal("商品不存在");
        m.cart.merge(id, intField(f, "number", 1), Integer::sum);
        int sum = 0;
        for (int q : m.cart.values()) sum += q;
        return new JSONObject().put("cart_count", sum);
    }

    private Object comments(Map<String, String> f, JSONObject reply) throws Refusal, JSONException {
        Member m = session(f);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : m.comments) {
            JSONObject g = goods.get(c.getString("goods_id"));
            l.add(new JSONObject(c.toString()).put("goods_name", g == null ? "" : g.getString("name"))
                    .put("goods_img", g == null ? new JSONObject() : g.getJSONObject("img")));
        }
        return page(l, f, reply);
    }

    private Object region(Map<String, String> f) throws JSONException {
        String parent = f.getOrDefault("parent_id", "0");
        if (parent.isEmpty()) parent = "0";
        JSONArray a = new JSONArray();
        for (JSONObject r : regions.values())
            if (r.getString("parent").equals(parent))
                a.put(new JSONObject().put("id", r.getString("id")).put("name", r.getString("name")).put("more", r.getInt("more")));
        return a;
    }
}
