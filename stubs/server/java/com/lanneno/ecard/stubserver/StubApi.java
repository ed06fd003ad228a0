// Stand-in for the portal's request handling (and the kuaidi100 courier query), not reachable here: answers each
// path the app calls from state held in memory, seeded from stubs/server/data.json.
package com.lanneno.ecard.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class StubApi {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject db;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 9000;

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    StubApi(String dataFile) throws Exception {
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonElement a : arr("attachments")) {
            JsonObject o = a.getAsJsonObject();
            files.put(s(o, "path"), s(o, "content").getBytes(StandardCharsets.UTF_8));
        }
    }

    Reply handle(StubServer.Request q) {
        Map<String, String> p = q.params;
        String path = q.path.startsWith("/") ? q.path.substring(1) : q.path;
        for (JsonElement a : arr("areas")) { // an area link with a path prefixes every request on its host
            String link = s(a.getAsJsonObject(), "link");
            String prefix = link.replaceFirst("^https?://[^/]+/?", "");
            if (!prefix.isEmpty() && path.startsWith(prefix + "/")) path = path.substring(prefix.length() + 1);
        }
        JsonObject user = find("users", "id", p.get("userId"));
        switch (path) {
            case "platform-frame/xzsp_hosts.json":
                return json(arr("areas"));
            case "dsf/app/h5/protocol.do":
                return html(s(db.getAsJsonObject("pages"), "protocol"));
            case "dsf/app/h5/about.do":
                return html(s(db.getAsJsonObject("pages"), "about"));
            case "query": // www.kuaidi100.com courier tracking: its own reply shape, not the portal's
                return courier(p.get("type"), p.get("postid"));
            case "dsf/app/index/home.do":
                return ok(db.get("home"));
            case "dsf/app/sms/generateCode.do": {
                if (empty(p.get("phone"))) return fail("请输入手机号");
                String code = String.valueOf(1000 + random.nextInt(9000));
                smsCodes.put(p.get("phone"), code);
                System.out.println("SMS code for " + p.get("phone") + ": " + code); // stand-in for the SMS gateway
                return ok(new JsonPrimitive(code));
            }
            case "dsf/app/sms/validateCode.do": {
                String code = smsCodes.get(p.get("phone"));
                if (code == null || !code.equalsIgnoreCase(p.get("code"))) return fail("验证码错误");
                smsCodes.remove(p.get("phone"));
                return ok(new JsonPrimitive("验证通过"));
            }
            case "dsf/app/user/register.do":
                return register(p);
            case "dsf/app/user/login.do": {
                JsonObject u = find("users", "loginName", p.get("loginName"));
                if (u == null || !s(u, "password").equals(p.get("password"))) return fail("用户名或密码错误");
                return ok(userView(u));
            }
            case "dsf/app/user/updateSex.do":
                return setUserField(user, "sex", p.get("sex"));
            case "dsf/app/user/updateBirthday.do":
                return setUserField(user, "birthDay", p.get("birthday"));
            case "dsf/app/user/updateNation.do":
                return setUserField(user, "nation", p.get("nation"));
            case "dsf/app/user/bindEmail.do":
                return setUserField(user, "email", p.get("email"));
            case "dsf/app/user/headPic.do": {
                if (user == null) return fail("用户不存在");
                if (q.files.isEmpty()) return fail("请选择头像");
                String url = fileUrl(store(q.files.get(0)));
                user.addProperty("headPicUrl", url);
                return ok(new JsonPrimitive(url));
            }
            case "dsf/app/user/reaAuth.do": {
                if (user == null) return fail("用户不存在");
                if (empty(p.get("realName")) || empty(p.get("idCard"))) return fail("请填写姓名和身份证号");
                if (!p.get("realName").equals(s(user, "realName")) || !p.get("idCard").equalsIgnoreCase(s(user, "idCard"))) {
                    return fail("姓名与身份证号不一致");
                }
                user.addProperty("ifReal", "1");
                return ok(userView(user));
            }
            case "dsf/app/apply/checkUser.do":
                if (user == null) return fail("用户不存在");
                if (!"1".equals(s(user, "ifReal"))) return fail("请先完成实名认证");
                return ok(userView(user));
            case "dsf/app/user/corps.do": {
                if (user == null) return fail("用户不存在");
                JsonArray list = new JsonArray();
                for (JsonElement c : arr("companies")) {
                    if (s(c.getAsJsonObject(), "userId").equals(s(user, "id"))) list.add(c);
                }
                return ok(list);
            }
            case "dsf/app/corp/saveAndBond.do":
                return bindCompany(user, p);
            case "dsf/consult/list.do":
                return consultList(p);
            case "dsf/consult/save.do":
                return consultSave(user, p);
            case "dsf/app/repertory/list.do": { // the guides of a home section (type 0 departments, 1 personal, 2 business)
                JsonArray list = new JsonArray();
                for (JsonElement e : arr("guides")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.getAsJsonArray("sections").contains(new JsonPrimitive(parseLong(p.get("type"), -1)))) {
                        list.add(pick(g, "id", "name", "orgnName", "organId", "canWebApplicate", "isSupportSubscribe"));
                    }
                }
                return ok(list);
            }
            case "dsf/app/repertory/getDetail.do": {
                JsonObject g = find("guides", "id", p.get("repoId"));
                if (g == null) return fail("事项不存在");
                JsonObject r = g.deepCopy();
                r.addProperty("isCollected", collection(p.get("userId"), p.get("repoId")) == null ? 0 : 1);
                return ok(r);
            }
            case "dsf/collection/update.do": {
                if (user == null) return fail("请先登录");
                if (find("guides", "id", p.get("repoId")) == null) return fail("事项不存在");
                JsonObject c = collection(p.get("userId"), p.get("repoId"));
                if ("1".equals(p.get("isCollect"))) { // currently collected: cancel
                    if (c != null) arr("collections").remove(c);
                    return ok(new JsonPrimitive(0));
                }
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("userId", Long.parseLong(p.get("userId")));
                    c.addProperty("repoId", Long.parseLong(p.get("repoId")));
                    arr("collections").add(c);
                }
                return ok(new JsonPrimitive(1));
            }
            case "dsf/app/examine/search.do": {
                JsonObject w = find("works", "examineCode", p.get("code"));
                return w == null ? fail("未查询到办件信息") : ok(workView(w));
            }
            case "dsf/app/examine/list.do": {
                if (user == null) return fail("用户不存在");
                JsonArray list = new JsonArray();
                for (JsonElement e : arr("works")) {
                    JsonObject w = e.getAsJsonObject();
                    if (s(w, "userId").equals(s(user, "id"))) list.add(pick(w, "id", "repoName", "state", "avgStar", "examineCode"));
                }
                return ok(list);
            }
            case "dsf/app/examine/getDetail.do": {
                JsonObject w = find("works", "id", p.get("examineId"));
                return w == null ? fail("办件不存在") : ok(workView(w));
            }
            case "dsf/appraise/save.do": {
                JsonObject w = find("works", "examineCode", p.get("examineCode"));
                if (w == null) return fail("办件不存在");
                if (!"已办结".equals(s(w, "state"))) return fail("办件未办结，不能评价");
                if (w.get("isAppraised").getAsInt() == 1) return fail("该办件已评价");
                if (empty(p.get("level"))) return fail("请选择评价");
                w.addProperty("isAppraised", 1);
                w.addProperty("avgStar", p.get("level"));
                w.addProperty("remark", p.get("remark"));
                return ok(workView(w));
            }
            case "dsf/app/apply/back.do": {
                JsonObject w = find("works", "id", p.get("examineId"));
                if (w == null) return fail("办件不存在");
                if (!"预审中".equals(s(w, "state"))) return fail("只有预审中的办件可以撤回");
                w.addProperty("state", "已撤回");
                addTrack(w, "撤回");
                return ok(workView(w));
            }
            case "dsf/app/apply/create.do":
                return applyNeed(p.get("repoId"));
            case "dsf/app/apply/upload.do": {
                if (q.files.isEmpty()) return fail("请选择文件");
                String stored = store(q.files.get(0));
                return ok(new JsonPrimitive(stored.substring(7)));
            }
            case "dsf/app/apply/getFile.do": {
                JsonArray list = new JsonArray();
                for (JsonElement a : arr("attachments")) {
                    JsonObject o = a.getAsJsonObject();
                    if (s(o, "materialId").equals(p.get("id"))) list.add(pick(o, "id", "name", "path"));
                }
                return ok(list);
            }
            case "dsf/app/apply/downloadDetail.do": {
                byte[] data = files.get(p.get("path"));
                if (data == null) return new Reply(404, "text/plain;charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
                return new Reply(200, "application/octet-stream", data);
            }
            case "dsf/app/apply/save.do":
                return applySave(p.get("data"));
            case "dsf/app/apply/getPrebase.do":
                return prebase(find("works", "id", p.get("id")));
            case "dsf/app/apply/complete.do": {
                JsonObject w = find("works", "id", p.get("id"));
                if (w == null) return fail("办件不存在");
                if (!"待补正".equals(s(w, "state"))) return fail("该办件无需补正");
                if (empty(p.get("materials"))) return fail("请上传补正材料");
                JsonObject m = JsonParser.parseString(p.get("materials")).getAsJsonObject();
                JsonObject uploads = new JsonObject();
                for (JsonElement e : m.getAsJsonArray("materials")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.has("uploadDetailId") && !o.get("uploadDetailId").isJsonNull()) {
                        uploads.add(s(o, "id"), o.get("uploadDetailId"));
                    }
                }
                w.add("materials", uploads);
                w.addProperty("state", "预审中");
                addTrack(w, "补正提交");
                return ok(workView(w));
            }
            case "dsf/app/express/list.do": {
                if (user == null) return fail("用户不存在");
                if (!"1".equals(p.get("type")) && !"2".equals(p.get("type"))) return fail("未知的快递列表类型");
                boolean sent = "2".equals(p.get("type")); // 2: parcels on their way; 1: materials still to send
                JsonArray list = new JsonArray();
                for (JsonElement e : arr("expresses")) {
                    JsonObject o = e.getAsJsonObject();
                    if (s(o, "userId").equals(s(user, "id")) && empty(s(o, "EXPRESS_CODE")) != sent) list.add(o);
                }
                return ok(list);
            }
            case "dsf/app/express/getCompany.do":
                return ok(arr("couriers"));
            case "dsf/app/express/save.do": {
                JsonObject e = find("expresses", "apply_id", p.get("applyId"));
                if (e == null) return fail("办件不存在");
                if (empty(p.get("kuaidiCode")) || empty(p.get("companyName"))) return fail("请填写快递单号和快递公司");
                e.addProperty("EXPRESS_CODE", p.get("kuaidiCode"));
                e.addProperty("COMPANY", p.get("companyName"));
                return ok(e);
            }
            default:
                return new Reply(404, "text/plain;charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Reply register(Map<String, String> p) {
        String type = p.get("userType");
        if (empty(p.get("loginName")) || empty(p.get("password")) || empty(p.get("phone"))) return fail("请填写完整的注册信息");
        if (find("users", "loginName", p.get("loginName")) != null) return fail("该账号已注册");
        JsonObject u = new JsonObject();
        u.addProperty("id", ++nextId);
        u.addProperty("loginName", p.get("loginName"));
        u.addProperty("password", p.get("password"));
        u.addProperty("userType", type);
        u.addProperty("mobile", p.get("phone"));
        u.addProperty("idCard", p.get("idCard"));
        u.addProperty("address", p.get("shouhuo"));
        u.addProperty("ifReal", "0");
        u.addProperty("bindCompany", "0");
        if ("fr".equals(type)) {
            if (empty(p.get("jigouName")) || empty(p.get("zhengzhao")) || empty(p.get("faren"))) return fail("请填写完整的机构信息");
            u.addProperty("realName", p.get("faren"));
            u.addProperty("companyName", p.get("jigouName"));
            u.addProperty("businessInfo", p.get("zhengzhao"));
            u.addProperty("legalRepresent", p.get("faren"));
            u.addProperty("businessIdcard", p.get("idCard"));
            u.addProperty("cardType", "营业执照");
        } else if ("gr".equals(type)) {
            if (empty(p.get("name"))) return fail("请填写姓名");
            u.addProperty("realName", p.get("name"));
            u.addProperty("cardType", "身份证");
        } else {
            return fail("用户类型错误");
        }
        arr("users").add(u);
        return ok(userView(u));
    }

    private Reply setUserField(JsonObject user, String field, String value) {
        if (user == null) return fail("用户不存在");
        if (empty(value)) return fail("参数不能为空");
        user.addProperty(field, value);
        return ok(userView(user));
    }

    private Reply bindCompany(JsonObject user, Map<String, String> p) {
        if (user == null) return fail("用户不存在");
        if (empty(p.get("qyName")) || empty(p.get("xyNum")) || empty(p.get("frName"))) return fail("请填写完整的企业信息");
        JsonObject c;
        if (!empty(p.get("id"))) {
            c = find("companies", "id", p.get("id"));
            if (c == null || !s(c, "userId").equals(s(user, "id"))) return fail("企业不存在");
        } else {
            c = new JsonObject();
            c.addProperty("id", ++nextId);
            c.addProperty("userId", user.get("id").getAsLong());
            arr("companies").add(c);
        }
        for (String k : new String[]{"qyName", "xyNum", "frName", "frPhone"}) {
            if (p.containsKey(k)) c.addProperty(k, p.get(k));
        }
        user.addProperty("bindCompany", "1");
        return ok(c);
    }

    private Reply consultList(Map<String, String> p) {
        long start = Math.max(1, parseLong(p.get("start"), 1));
        long end = parseLong(p.get("end"), start + 29);
        JsonArray matched = new JsonArray();
        JsonArray all = arr("consultations");
        for (int i = all.size() - 1; i >= 0; i--) { // newest first
            JsonObject o = all.get(i).getAsJsonObject();
            if (!empty(p.get("type")) && !p.get("type").equals(s(o, "type"))) continue;
            if (!empty(p.get("userId")) && !p.get("userId").equals(s(o, "userId"))) continue;
            if (!empty(p.get("status")) && !p.get("status").equals(s(o, "status"))) continue;
            matched.add(o);
        }
        JsonArray page = new JsonArray();
        for (long i = start; i <= end && i <= matched.size(); i++) page.add(matched.get((int) i - 1));
        JsonObject r = new JsonObject();
        r.add("content", page);
        r.addProperty("total", matched.size());
        return ok(r);
    }

    private Reply consultSave(JsonObject user, Map<String, String> p) {
        if (user == null) return fail("请先登录");
        if (empty(p.get("content"))) return fail("请填写内容");
        JsonObject c = new JsonObject();
        c.addProperty("id", ++nextId);
        c.addProperty("type", empty(p.get("type")) ? "2" : p.get("type"));
        c.addProperty("title", empty(p.get("title")) ? p.get("content") : p.get("title"));
        c.addProperty("content", p.get("content"));
        c.addProperty("userId", s(user, "id"));
        c.addProperty("userName", s(user, "realName"));
        c.addProperty("createTime", now());
        c.addProperty("replyContent", (String) null);
        c.addProperty("replyTime", (String) null);
        c.addProperty("repoId", p.get("repoId"));
        c.addProperty("repoName", p.get("repoName"));
        c.addProperty("orgnId", p.get("orgnId"));
        c.addProperty("orgnName", p.get("orgnName"));
        c.addProperty("onlineApplyId", p.get("onlineApplyId"));
        c.addProperty("status", "1");
        arr("consultations").add(c);
        return ok(c);
    }

    private Reply applyNeed(String repoId) {
        JsonObject g = find("guides", "id", repoId);
        if (g == null) return fail("事项不存在");
        JsonObject r = new JsonObject();
        r.add("repoId", g.get("id"));
        JsonArray docs = new JsonArray();
        for (JsonElement e : arr("materials")) {
            JsonObject m = e.getAsJsonObject();
            if (!s(m, "repoId").equals(repoId)) continue;
            JsonObject d = pick(m, "name", "uuid", "ifRequire");
            d.addProperty("id", s(m, "id"));
            d.addProperty("isWindow", 0);
            docs.add(d);
        }
        r.add("docs", docs);
        return ok(r);
    }

    private Reply applySave(String data) {
        if (empty(data)) return fail("申报信息不能为空");
        JsonObject a = JsonParser.parseString(data).getAsJsonObject();
        JsonObject g = find("guides", "id", s(a, "repoId"));
        JsonObject u = find("users", "id", s(a, "userId"));
        if (g == null) return fail("事项不存在");
        if (u == null) return fail("用户不存在");
        JsonObject uploads = new JsonObject();
        if (a.has("docs") && a.get("docs").isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray("docs")) {
                JsonObject d = e.getAsJsonObject();
                boolean given = d.has("uploadDetailId") && d.get("uploadDetailId").isJsonArray()
                        && d.getAsJsonArray("uploadDetailId").size() > 0;
                if ("1".equals(s(d, "ifRequire")) && !given && !"1".equals(s(d, "isWindow"))) {
                    return fail("请上传必要材料：" + s(d, "name"));
                }
                if (given) uploads.add(s(d, "id"), d.get("uploadDetailId"));
            }
        }
        long id = ++nextId;
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("examineCode", "SZ" + new SimpleDateFormat("yyyyMM").format(new Date()) + id);
        w.addProperty("repoId", s(g, "id"));
        w.addProperty("repoName", s(g, "name"));
        w.addProperty("department", s(g, "orgnName"));
        w.addProperty("orgnId", s(g, "organId"));
        boolean corp = "FWDX02".equals(s(a, "userType"));
        JsonObject corpObj = corp ? find("companies", "id", s(a, "corpId")) : null;
        w.addProperty("applyUser", corpObj != null ? s(corpObj, "qyName") : s(u, "realName"));
        w.addProperty("userId", u.get("id").getAsLong());
        w.addProperty("userType", corp ? "FWDX02" : "FWDX01");
        w.addProperty("email", s(a, "email"));
        w.addProperty("address", s(a, "expressAddress"));
        w.addProperty("examineTime", now());
        w.addProperty("state", "预审中");
        w.addProperty("isBanJianCode", "1");
        w.addProperty("isAppraised", 0);
        w.add("avgStar", JsonNull.INSTANCE);
        w.addProperty("isLicense", "1".equals(s(a, "isExpress")) ? "1" : "0");
        w.add("materials", uploads);
        if ("1".equals(s(a, "isExpress"))) {
            JsonObject x = new JsonObject();
            x.addProperty("province", s(a, "province"));
            x.addProperty("city", s(a, "city"));
            x.addProperty("connty", s(a, "county"));
            x.addProperty("receiptAddress", s(a, "expressAddress"));
            x.addProperty("receiptUserName", s(a, "name"));
            x.addProperty("receiptUserPhone", s(a, "phone"));
            w.add("expressAddress", x);
        }
        w.add("tracks", new JsonArray());
        addTrack(w, "申请");
        arr("works").add(w);
        return ok(pick(w, "id", "examineCode", "repoName", "department", "applyUser", "examineTime", "state"));
    }

    private Reply prebase(JsonObject w) {
        if (w == null) return fail("办件不存在");
        JsonObject u = find("users", "id", s(w, "userId"));
        JsonObject pre = new JsonObject();
        pre.addProperty("userId", s(w, "userId"));
        pre.addProperty("repoId", s(w, "repoId"));
        String userType = w.has("userType") ? s(w, "userType") : ("fr".equals(s(u, "userType")) ? "FWDX02" : "FWDX01");
        pre.addProperty("userType", userType);
        pre.addProperty("name", s(u, "realName"));
        pre.addProperty("companyName", "FWDX02".equals(userType) ? s(w, "applyUser") : "");
        pre.addProperty("cardNum", "FWDX02".equals(userType) ? s(u, "businessInfo") : s(u, "idCard"));
        pre.addProperty("contactName", s(u, "realName"));
        pre.addProperty("mobile", s(u, "mobile"));
        pre.addProperty("address", w.has("address") ? s(w, "address") : s(u, "address"));
        pre.addProperty("email", w.has("email") ? s(w, "email") : s(u, "email"));
        JsonObject uploads = w.getAsJsonObject("materials");
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("materials")) {
            JsonObject m = e.getAsJsonObject();
            if (!s(m, "repoId").equals(s(w, "repoId"))) continue;
            JsonObject o = pick(m, "name", "uuid");
            o.addProperty("id", s(m, "id"));
            JsonElement up = uploads.get(s(m, "id"));
            o.addProperty("isWindow", up == null ? 1 : 0);
            o.add("uploadDetailId", up == null ? new JsonArray() : up);
            list.add(o);
        }
        JsonObject mats = new JsonObject();
        mats.addProperty("onlineApplyId", s(w, "id"));
        mats.add("materials", list);
        JsonObject r = new JsonObject();
        r.add("preBase", pre);
        r.add("materials", mats);
        r.addProperty("isLicense", s(w, "isLicense"));
        r.add("expressAddress", w.has("expressAddress") ? w.get("expressAddress") : JsonNull.INSTANCE);
        return ok(r);
    }

    private Reply courier(String type, String postid) {
        JsonObject r = new JsonObject();
        r.addProperty("nu", postid);
        r.addProperty("com", type);
        JsonElement events = empty(postid) ? null : db.getAsJsonObject("tracking").get(postid);
        if (events == null) {
            r.addProperty("message", "快递公司参数异常：单号不存在或者已经过期");
            r.addProperty("status", "201");
        } else {
            r.addProperty("message", "ok");
            r.addProperty("status", "200");
            r.addProperty("state", "3");
            r.add("data", events);
        }
        return new Reply(200, "application/json;charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps an uploaded file under a new path "upload/<id>" (not the client's file name) and returns that path. */
    private String store(StubServer.FilePart f) {
        String path = "upload/" + (++nextId);
        files.put(path, f.data);
        return path;
    }

    /** The address that downloads a stored file again. */
    private static String fileUrl(String path) {
        try {
            return "http://portal.example/dsf/app/apply/downloadDetail.do?path=" + URLEncoder.encode(path, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject collection(String userId, String repoId) {
        for (JsonElement e : arr("collections")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "userId").equals(userId) && s(o, "repoId").equals(repoId)) return o;
        }
        return null;
    }

    private void addTrack(JsonObject w, String name) {
        JsonObject t = new JsonObject();
        t.addProperty("outCodeName", name);
        t.addProperty("examineTime", now());
        w.getAsJsonArray("tracks").add(t);
    }

    private JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }

    private JsonObject workView(JsonObject w) {
        JsonObject v = w.deepCopy();
        v.remove("materials");
        v.remove("expressAddress");
        return v;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.has(k) ? o.get(k) : JsonNull.INSTANCE);
        return r;
    }

    private JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    private JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : arr(list)) {
            if (value.equals(s(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String s(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static long parseLong(String v, long dflt) {
        try {
            return Long.parseLong(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Reply ok(JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("message", "操作成功");
        r.add("result", result);
        return json(r);
    }

    private static Reply fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("message", message);
        r.add("result", JsonNull.INSTANCE);
        return json(r);
    }

    private static Reply json(JsonElement e) {
        return new Reply(200, "application/json;charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(String page) {
        return new Reply(200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
