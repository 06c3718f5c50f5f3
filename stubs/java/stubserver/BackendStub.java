/*
 * Stand-in for the app's backend server. The real server commands the light controllers and cannot
 * be had here, so this plain HTTP server answers the app's calls (the ApiConfig paths under
 * /renren-fast/app/) from state it keeps in memory, loaded at start from stubserver/data.json on
 * the class path. A request is a form POST whose field "request" holds the URL-encoded JSON (the
 * form encodes it once more), or a multipart upload with parts "file" and "request". The reply is
 * {"code":200,"message":"…","result":…}; a refused request gets another code and a message, and a
 * call that needs a login gets 300 when its token is missing or unknown. The images and the update
 * file that the replies point to are served under files/ (plain placeholders made here).
 * Codes sent to phones and reset passwords are written to System.out with a "[stub]" prefix.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BackendStub implements HttpHandler {

    private static final String ROOT = "/renren-fast/app/";
    /** Calls that need no login. */
    private static final List<String> OPEN = Arrays.asList("user/Invite_code", "send_code", "user/edit/send_resetCode",
            "user/login_code", "user/login_account", "getVersions", "user/edit/resetUserPassword");
    /** controllerSetting_2 sends mode 0..3 as "lightLevel"; the controller takes the matching mode. */
    private static final String[] MODES = {"远程关机", "远程1级光", "远程2级光", "远程3级光"};
    private static final String[] LIGHT_TYPES = {"高光强A型", "中光强B型", "低光强A型", "气象光型", "中光强A型"};
    private static final String OK = "正常";

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, String> codes = new HashMap<>();       // mobile -> last code sent
    private final Map<String, JSONObject> tokens = new HashMap<>();  // token -> user
    private final Map<String, byte[]> uploads = new HashMap<>();     // file name -> bytes
    private final Random random = new Random();
    private String lastPushId;
    private JSONObject lastFeedback;

    /** An answer that refuses the request: the reply carries this code and message. */
    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendStub(int port) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("/stubserver/data.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        // lights are made from each controller's count: numbered 1..n, types, states and work modes in turn
        for (JSONObject c : controllers()) {
            JSONArray lights = new JSONArray();
            for (int i = 1, n = c.getIntValue("lights"); i <= n; i++) {
                JSONObject l = new JSONObject(true);
                l.put("lightId", String.valueOf(i));
                l.put("lightListId", c.getString("conListId") + "-" + i);
                l.put("lightType", LIGHT_TYPES[(i - 1) % LIGHT_TYPES.length]);
                l.put("lightState", !OK.equals(c.getString("controllerState")) ? "未连接" : i % 7 == 0 ? "离线" : i % 11 == 0 ? "未连接" : OK);
                l.put("lightWork", i % 2 == 1 ? "闪光" : "恒光");
                l.put("lightingFrequency", "40");
                l.put("startPoint", "0");
                l.put("flashDura", "500");
                l.put("status_2", "");
                lights.add(l);
            }
            c.put("lights", lights);
        }
        for (Object m : data.getJSONArray("messages")) ((JSONObject) m).put("deleted", false);
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the server on 127.0.0.1 and the given port (0: a free port). */
    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8265);
        System.out.println(stub.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + ROOT;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- what the server now holds, for tests ----

    /** The last code sent to this phone (login, change of phone, password reset), or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The user's record (id, account, password, mobile, userName, headImg, birthday, likes, pushId), or null. */
    public synchronized JSONObject userByMobile(String mobile) {
        for (Object u : data.getJSONArray("users")) {
            if (mobile.equals(((JSONObject) u).getString("mobile"))) return (JSONObject) u;
        }
        return null;
    }

    public synchronized String windWarning(int projectId) {
        return project(String.valueOf(projectId)).getString("warningValue");
    }

    public synchronized String controllerMode(String controllerId) {
        return controller(controllerId).getString("controllerMode");
    }

    /** A light of a controller; after home/controllerSetting it holds the sent values under "settings". */
    public synchronized JSONObject light(String controllerId, int lightId) {
        return (JSONObject) controller(controllerId).getJSONArray("lights").get(lightId - 1);
    }

    /** A message with its msgStatue (read) and deleted flags. */
    public synchronized JSONObject message(int msgId) {
        return find(data.getJSONArray("messages"), "msgId", String.valueOf(msgId));
    }

    public synchronized String lastPushId() {
        return lastPushId;
    }

    /** The last user/upload_suggestion body (userId, mobile, uName, weChat, QQNum, suggestion), or null. */
    public synchronized JSONObject lastFeedback() {
        return lastFeedback;
    }

    /** Changes the version getVersions compares with, and whether the update is forced. */
    public synchronized void setVersion(String versionName, boolean isForce) {
        data.getJSONObject("version").put("versionName", versionName);
        data.getJSONObject("version").put("isForce", isForce);
    }

    // ---- protocol ----

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        path = path.startsWith(ROOT) ? path.substring(ROOT.length()) : "";
        if (path.startsWith("files/")) {
            String name = path.substring(6);
            byte[] file = file(name);
            send(ex, file == null ? 404 : 200, name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive",
                    file == null ? new byte[0] : file);
            return;
        }
        JSONObject reply = new JSONObject(true);
        try {
            Object result = answer(path, request(ex, body));
            reply.put("code", 200);
            reply.put("message", "success");
            reply.put("result", result == null ? "" : result);
        } catch (Refused r) {
            reply.put("code", r.code);
            reply.put("message", r.getMessage());
            reply.put("result", "");
        } catch (RuntimeException e) {
            reply.put("code", 500);
            reply.put("message", "请求有误: " + e);
            reply.put("result", "");
        }
        send(ex, 200, "application/json;charset=utf-8",
                JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    /** The request's JSON: field "request" of a form (or query), or the "request" part of a multipart body. */
    private JSONObject request(HttpExchange ex, byte[] body) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String raw = null;
        byte[] file = null;
        if (type.startsWith("multipart/")) {
            Map<String, byte[]> parts = multipart(type, body);
            if (parts.containsKey("request")) raw = new String(parts.get("request"), StandardCharsets.UTF_8);
            file = parts.get("file");
        } else {
            String form = body.length > 0 ? new String(body, StandardCharsets.UTF_8) : ex.getRequestURI().getRawQuery();
            for (String pair : String.valueOf(form).split("&")) {
                if (pair.startsWith("request=")) raw = URLDecoder.decode(pair.substring(8), "UTF-8");
            }
        }
        // the app encodes the JSON once itself; a plain JSON text (e.g. from curl) is taken as it is
        JSONObject req = raw == null || raw.trim().isEmpty() ? new JSONObject()
                : JSON.parseObject(raw.trim().startsWith("{") ? raw : URLDecoder.decode(raw, "UTF-8"));
        if (file != null) req.put("file", file); // the uploaded bytes travel with the request
        return req;
    }

    /** Parts of a multipart body by name; a file part is kept as its bytes. */
    private static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int at = part.indexOf("name=\"");
            if (head < 0 || at < 0 || at > head) continue;
            String name = part.substring(at + 6, part.indexOf('"', at + 6));
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private Object answer(String path, JSONObject req) {
        JSONObject me = null;
        if (!OPEN.contains(path)) {
            me = tokens.get(req.getString("token"));
            if (me == null) throw new Refused(300, "登录已失效，请重新登录");
        }
        JSONObject company = data.getJSONObject("company");
        JSONObject r = new JSONObject(true);
        switch (path) {
            // ---- account ----
            case "user/Invite_code":
                if (!company.getString("inviteCode").equalsIgnoreCase(str(req, "code"))) throw new Refused(400, "邀请码无效");
                r.put("companyCode", company.getString("companyCode"));
                r.put("companyIcon", fileUrl(company.getString("logo")));
                r.put("companyName", company.getString("companyName"));
                return r;
            case "send_code": {
                JSONObject u = userByMobile(str(req, "mobile"));
                if (u == null) throw new Refused(400, "该手机号未注册");
                return sendCode(u.getString("mobile"));
            }
            case "user/edit/send_code": {
                String mobile = str(req, "mobile");
                if (!mobile.matches("1\\d{10}")) throw new Refused(400, "请输入正确的手机号");
                if (userByMobile(mobile) != null) throw new Refused(400, "该手机号已被使用");
                return sendCode(mobile);
            }
            case "user/edit/send_resetCode":
                return sendCode(accountUser(req).getString("mobile"));
            case "user/login_code": {
                checkCompany(req);
                JSONObject u = userByMobile(str(req, "mobile"));
                if (u == null) throw new Refused(400, "该手机号未注册");
                checkCode(u.getString("mobile"), req);
                return login(u);
            }
            case "user/login_account": {
                checkCompany(req);
                JSONObject u = find(data.getJSONArray("users"), "account", str(req, "name"));
                if (u == null || !u.getString("password").equals(str(req, "password"))) throw new Refused(400, "账号或密码错误");
                return login(u);
            }
            case "user/edit/resetUserPassword": {
                JSONObject u = accountUser(req);
                checkCode(u.getString("mobile"), req);
                String password = String.format("%06d", random.nextInt(1000000));
                u.put("password", password);
                System.out.println("[stub] new password for " + u.getString("account") + ": " + password);
                return "";
            }
            case "home/informationPush":
                lastPushId = str(req, "jPushRid");
                me.put("pushId", lastPushId);
                return "";
            case "getVersions": {
                JSONObject v = data.getJSONObject("version");
                r.put("hasUpdate", older(str(req, "versionName"), v.getString("versionName")));
                r.put("isForce", v.getBooleanValue("isForce"));
                r.put("versionName", v.getString("versionName"));
                r.put("downUrl", fileUrl(v.getString("file")));
                return r;
            }
            // ---- profile ----
            case "user/edit/updateUserMsg":
                if (str(req, "username").trim().isEmpty()) throw new Refused(400, "昵称不能为空");
                me.put("userName", str(req, "username").trim());
                return user(me);
            case "user/update_birthday":
                if (!str(req, "birthday").matches("\\d{4}-\\d{2}-\\d{2}")) throw new Refused(400, "生日格式应为 yyyy-MM-dd");
                me.put("birthday", str(req, "birthday"));
                return user(me);
            case "user/update_likes": {
                List<String> likes = strings(req.get("likes"));
                if (likes.size() > 4) throw new Refused(400, "最多选择4个爱好");
                for (String id : likes) {
                    if (find(data.getJSONArray("likes"), "id", id) == null) throw new Refused(400, "没有这个爱好: " + id);
                }
                me.put("likes", likes);
                return user(me);
            }
            case "user/update_headimg": {
                byte[] file = (byte[]) req.get("file");
                if (file == null || file.length == 0) throw new Refused(400, "没有收到图片");
                String name = "head_" + me.getString("id") + "_" + System.currentTimeMillis() + ".png";
                uploads.put(name, file);
                me.put("headImg", name);
                return user(me);
            }
            case "user/edit/updateUserMobile": {
                String mobile = str(req, "mobile");
                if (userByMobile(mobile) != null) throw new Refused(400, "该手机号已被使用");
                checkCode(mobile, req);
                me.put("mobile", mobile);
                return user(me);
            }
            case "user/edit/updateUserPassword":
                if (!me.getString("password").equals(str(req, "oldPassword"))) throw new Refused(400, "原密码错误");
                if (str(req, "newPassword").length() < 6) throw new Refused(400, "新密码至少6位");
                me.put("password", str(req, "newPassword"));
                return "";
            case "user/upload_suggestion":
                if (str(req, "suggestion").trim().isEmpty()) throw new Refused(400, "请填写反馈内容");
                lastFeedback = new JSONObject(true);
                for (String k : new String[]{"userId", "mobile", "uName", "weChat", "QQNum", "suggestion"}) lastFeedback.put(k, req.get(k));
                return "";
            case "get_likes":
                r.put("likes", data.getJSONArray("likes"));
                return r;
            // ---- projects ----
            case "home/getProjectList":
                return page(projects(null, null), req);
            case "home/queryProjectList":
                return page(projects(str(req, "name"), null), req);
            case "home/queryProjectListByCondition":
                return page(projects(null, strings(req.get("conditionValue"))), req);
            case "home/getProjectCondition":
                return data.getJSONArray("conditions");
            case "home/getProjectWindWarning":
                r.put("warningValue", project(str(req, "projectId")).getString("warningValue"));
                return r;
            case "home/setProjectWindWarning": {
                JSONObject p = project(str(req, "projectId"));
                String value = str(req, "warningValue").trim();
                if (!value.matches("\\d+(\\.\\d+)?")) throw new Refused(400, "请输入正确的风速值");
                p.put("warningValue", value);
                r.put("warningValue", value);
                return r;
            }
            case "projectDetail/projectBaseInfo": {
                JSONObject p = project(str(req, "projectId"));
                r.put("temperature", p.getString("temperature"));
                r.put("humidity", p.getString("humidity"));
                r.put("projectImg", images(p, "h", p.getIntValue("headImgs")));
                r.put("atlastImg", images(p, "a", p.getIntValue("atlasImgs")));
                return r;
            }
            // ---- controllers and lights ----
            case "home/controllerList":
            case "home/queryControllerList":
            case "home/queryControllerListByCondition": {
                JSONArray list = new JSONArray();
                String name = str(req, "name");
                for (Object o : project(str(req, "projectId")).getJSONArray("controllers")) {
                    JSONObject c = (JSONObject) o;
                    if (path.equals("home/queryControllerList") && !c.getString("conListId").contains(name) && !c.getString("controllerId").contains(name)) continue;
                    if (!all(req, c, "lightState", "controllerMode", "controllerState")) continue;
                    list.add(pick(c, "controllerId", "conListId", "controllerMode", "lightState", "controllerState", "voltage"));
                }
                return page(list, req);
            }
            case "home/queryCon":
                return pick(controller(str(req, "controllerId")), "controllerId", "conListId", "controllerMode", "lightState",
                        "controllerState", "voltage", "batteryCapacity", "position");
            case "home/controllerSetting_2": {
                int mode = req.getIntValue("lightLevel");
                if (mode < 0 || mode >= MODES.length || str(req, "lightLevel").isEmpty()) throw new Refused(400, "控制模式无效");
                List<JSONObject> list = new ArrayList<>();
                for (String id : str(req, "controllerId").split(",")) list.add(controller(id.trim()));
                for (JSONObject c : list) c.put("controllerMode", MODES[mode]);
                return "";
            }
            case "home/controllerSetting": {
                JSONObject c = controller(str(req, "controllerId"));
                int start = req.getIntValue("startLightId"), end = req.getIntValue("endLightId");
                JSONArray lights = c.getJSONArray("lights");
                if (start > end || end > 255) throw new Refused(400, "灯具编号范围无效");
                if (start > lights.size()) throw new Refused(400, "该控制器没有编号为" + start + "的灯具");
                JSONObject settings = pick(req, "switchControl", "lightLevel", "flashPeriod", "startPoint", "flashDura", "brightness");
                settings.put("sensitivity", strings(req.get("sensitivity")));
                for (Object o : lights) {
                    JSONObject l = (JSONObject) o;
                    int id = l.getIntValue("lightId");
                    if (start != 0 && (id < start || id > end)) continue; // 0..0: every light
                    l.put("settings", settings);
                    if (settings.getIntValue("switchControl") != 1) continue;
                    if (!str(req, "flashPeriod").isEmpty()) {
                        l.put("lightingFrequency", str(req, "flashPeriod"));
                        l.put("lightWork", "闪光");
                    }
                    if (!str(req, "startPoint").isEmpty()) l.put("startPoint", str(req, "startPoint"));
                    if (!str(req, "flashDura").isEmpty()) l.put("flashDura", str(req, "flashDura"));
                    if (!str(req, "lightLevel").isEmpty()) l.put("status_2", str(req, "lightLevel") + "级光 ");
                }
                return "";
            }
            case "home/queryLightDetails":
            case "home/queryLightByCondition": {
                JSONObject c = controller(str(req, "controllerId"));
                JSONArray list = new JSONArray();
                int good = 0;
                for (Object o : c.getJSONArray("lights")) {
                    JSONObject l = (JSONObject) o;
                    if (OK.equals(l.getString("lightState"))) good++;
                    if (all(req, l, "lightType", "lightState", "lightWork")) {
                        list.add(pick(l, "lightId", "lightListId", "lightType", "lightState", "lightWork", "lightingFrequency", "startPoint", "flashDura", "status_2"));
                    }
                }
                JSONObject info = new JSONObject(true);
                info.put("allLight", c.getJSONArray("lights").size());
                info.put("goodLight", good);
                info.put("badLight", c.getJSONArray("lights").size() - good);
                r.put("LightInfo", info);
                r.put("list", page(list, req).get("list"));
                return r;
            }
            // ---- messages ----
            case "home/informationList": {
                JSONArray list = new JSONArray();
                JSONArray messages = data.getJSONArray("messages");
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JSONObject m = messages.getJSONObject(i);
                    if (!m.getBooleanValue("deleted")) list.add(pick(m, "msgId", "signId", "type", "msgTitle", "msgContext", "msgTime", "msgStatue"));
                }
                return page(list, req);
            }
            case "home/informationNum": {
                int n = 0;
                for (Object o : data.getJSONArray("messages")) {
                    JSONObject m = (JSONObject) o;
                    if (!m.getBooleanValue("deleted") && !m.getBooleanValue("msgStatue")) n++;
                }
                r.put("msgNum", n);
                return r;
            }
            case "home/informationRead":
                msg("msgId", str(req, "msgId")).put("msgStatue", true);
                return "";
            case "home/informationDetails":
                return pick(msg("msgId", str(req, "msgId")), "msgId", "signId", "type", "msgTitle", "msgContext", "msgTime", "msgStatue");
            case "home/deleteInformation":
                msg("signId", str(req, "signId")).put("deleted", true);
                return "";
            default:
                throw new Refused(404, "没有这个接口: " + path);
        }
    }

    // ---- helpers ----

    private JSONObject sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[stub] code for " + mobile + ": " + code);
        JSONObject r = new JSONObject();
        r.put("mobile", mobile);
        return r;
    }

    /** The code sent must be the last one sent to this phone. */
    private void checkCode(String mobile, JSONObject req) {
        String code = codes.get(mobile);
        if (code == null || !code.equals(str(req, "code").trim())) throw new Refused(400, "验证码错误");
    }

    private void checkCompany(JSONObject req) {
        if (!data.getJSONObject("company").getString("companyCode").equals(str(req, "companyCode"))) {
            throw new Refused(400, "企业编码无效，请重新输入邀请码");
        }
    }

    /** The user whose account and phone were both sent (password reset). */
    private JSONObject accountUser(JSONObject req) {
        JSONObject u = find(data.getJSONArray("users"), "account", str(req, "account"));
        if (u == null || !u.getString("mobile").equals(str(req, "mobile"))) throw new Refused(400, "账号与手机号不匹配");
        return u;
    }

    private JSONObject login(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JSONObject r = new JSONObject(true);
        r.put("user", user(u));
        r.put("token", token);
        return r;
    }

    /** The user as the app reads it (UserBean). */
    private JSONObject user(JSONObject u) {
        JSONObject r = pick(u, "id", "account", "userName", "mobile", "birthday");
        r.put("companyName", data.getJSONObject("company").getString("companyName"));
        r.put("headImg", fileUrl(u.getString("headImg")));
        JSONArray like = new JSONArray();
        for (String id : strings(u.get("likes"))) like.add(find(data.getJSONArray("likes"), "id", id));
        r.put("like", like);
        return r;
    }

    /** Projects whose name contains the keyword, or that meet every condition ("全部" meets all). */
    private JSONArray projects(String keyword, List<String> conditions) {
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("projects")) {
            JSONObject p = (JSONObject) o;
            if (keyword != null && !p.getString("projectName").contains(keyword)) continue;
            boolean ok = true;
            for (String s : conditions == null ? new ArrayList<String>() : conditions) {
                JSONObject c = JSON.parseObject(s);
                String value = c.getString("conditionValue");
                if (!isAll(value) && !value.equals(p.getJSONObject("conditions").getString(c.getString("conditionName")))) ok = false;
            }
            if (!ok) continue;
            JSONObject r = pick(p, "projectId", "projectName", "address", "windValue", "showId");
            r.put("projectImg", fileUrl(p.getString("img")));
            int all = 0, good = 0;
            for (Object c : p.getJSONArray("controllers")) {
                all++;
                if (OK.equals(((JSONObject) c).getString("controllerState"))) good++;
            }
            r.put("projectAllNum", all);
            r.put("projectGoodNum", good);
            r.put("projectBadNum", all - good);
            list.add(r);
        }
        return list;
    }

    private JSONArray images(JSONObject p, String kind, int n) {
        JSONArray list = new JSONArray();
        for (int i = 1; i <= n; i++) {
            JSONObject img = new JSONObject();
            img.put("url", fileUrl("p" + p.getString("projectId") + "_" + kind + i + ".png"));
            list.add(img);
        }
        return list;
    }

    /** One page ({"list", "total", "pageNum", "pageSize"}); pageNum starts at 1, a page past the end is empty. */
    private static JSONObject page(JSONArray all, JSONObject req) {
        int num = Math.max(1, req.getIntValue("pageNum")), size = req.getIntValue("pageSize") > 0 ? req.getIntValue("pageSize") : 15;
        int from = Math.min(all.size(), (num - 1) * size);
        JSONObject r = new JSONObject(true);
        r.put("list", new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)))));
        r.put("total", all.size());
        r.put("pageNum", num);
        r.put("pageSize", size);
        return r;
    }

    /** Whether each named filter of the request is blank, "全部", or equal to the item's value. */
    private static boolean all(JSONObject req, JSONObject item, String... keys) {
        for (String k : keys) {
            if (!isAll(req.getString(k)) && !req.getString(k).equals(item.getString(k))) return false;
        }
        return true;
    }

    private static boolean isAll(String value) {
        return value == null || value.isEmpty() || "全部".equals(value);
    }

    private JSONObject project(String id) {
        JSONObject p = find(data.getJSONArray("projects"), "projectId", id);
        if (p == null) throw new Refused(400, "项目不存在: " + id);
        return p;
    }

    private List<JSONObject> controllers() {
        List<JSONObject> list = new ArrayList<>();
        for (Object p : data.getJSONArray("projects")) {
            for (Object c : ((JSONObject) p).getJSONArray("controllers")) list.add((JSONObject) c);
        }
        return list;
    }

    private JSONObject controller(String id) {
        for (JSONObject c : controllers()) {
            if (c.getString("controllerId").equals(id)) return c;
        }
        throw new Refused(400, "控制器不存在: " + id);
    }

    private JSONObject msg(String key, String value) {
        JSONObject m = find(data.getJSONArray("messages"), key, value);
        if (m == null || m.getBooleanValue("deleted")) throw new Refused(400, "消息不存在");
        return m;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (String.valueOf(((JSONObject) o).get(key)).equals(value)) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject r = new JSONObject(true);
        for (String k : keys) r.put(k, from.get(k));
        return r;
    }

    private static String str(JSONObject req, String key) {
        String s = req.getString(key);
        return s == null ? "" : s;
    }

    /** A list the app sent as a JSON array (or one kept in the data); anything else is refused. */
    private static List<String> strings(Object value) {
        List<String> out = new ArrayList<>();
        if (value == null) return out;
        if (!(value instanceof List)) throw new Refused(400, "参数应为数组: " + value);
        for (Object o : (List<?>) value) out.add(o == null ? "" : o.toString());
        return out;
    }

    /** Whether dotted version a is older than b ("1.1.0" < "1.2.0"). */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    private String fileUrl(String name) {
        return name.startsWith("http") ? name : baseUrl() + "files/" + name;
    }

    /** An uploaded file, the update file, or a 120x90 PNG of one solid colour made from the name. */
    private byte[] file(String name) throws IOException {
        if (uploads.containsKey(name)) return uploads.get(name);
        if (name.equals(data.getJSONObject("version").getString("file"))) {
            return ("placeholder update " + data.getJSONObject("version").getString("versionName") + "\n").getBytes(StandardCharsets.UTF_8);
        }
        if (!name.endsWith(".png")) return null;
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
