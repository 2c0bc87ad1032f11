/*
 * Stand-in for the app's backend service: its data and endpoints, written for this project from the
 * app's callers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend stand-in's data and endpoints: one method call per /appapi/ request, answering
 * {"code":"1","mes":...,"result":...} in the shape the app's bean for it reads, or code "0" with
 * a message. Paths, request fields and answer fields are taken from http/HttpGetDate, the screens
 * that call it and the beans in com.weltenor.kemiBear.bean.
 */
class Api {
    /** Endpoints that need the user's token (request header "token"). */
    private static final Set<String> USER_PATHS = new HashSet<>(Arrays.asList(
            "userinfo", "user/updateContent", "findAllBaby", "users/userBabys", "deleteBaby",
            "user/topContacts/getByPage", "user/topContacts", "user/topContacts/delete",
            "order/sign_up", "wxPay/payOrder", "userActivity/getByOrderStatus", "userActivity/sign",
            "userActivity/cancelMyActivity", "userActivity/deleteMyActivity",
            "selectMyALLTask", "selectMyActivityTask", "updateActivityTaskStatistic",
            "toAssessMyAct", "getAllMyComment", "collection", "toCollection",
            "message/getPageMessage", "message/editStatus", "newNotiCount"));
    private static final List<String> PAID = Arrays.asList("not_sign", "assess_to", "assess_off");

    private final String desKey;
    private final Random random = new Random();
    private final Map<String, String> sms = new HashMap<>();      // phone|type -> code
    private final Map<String, String> lastSms = new HashMap<>();  // phone -> code
    private final Map<String, byte[]> uploads = new HashMap<>();
    private JsonObject data;
    private JsonArray accounts, activities;
    private int nextId;

    Api(String desKey) {
        this.desKey = desKey;
    }

    synchronized void load(JsonObject seed) {
        data = seed;
        accounts = seed.getAsJsonArray("accounts");
        activities = seed.getAsJsonArray("activities");
        sms.clear();
        lastSms.clear();
        uploads.clear();
        nextId = 10000;
    }

    synchronized String smsCode(String phone) {
        return lastSms.get(phone);
    }

    synchronized void markPaid(String orderNumber) {
        for (JsonElement a : accounts) {
            for (JsonElement o : a.getAsJsonObject().getAsJsonArray("orders")) {
                JsonObject order = o.getAsJsonObject();
                if (orderNumber.equals(s(order, "orderNumber"))) {
                    if (s(order, "orderStatus").equals("to_pay")) order.addProperty("orderStatus", "not_sign");
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no order " + orderNumber);
    }

    synchronized void publishVersion(String versionCode, String versionName) {
        data.getAsJsonObject("version").addProperty("versionCode", versionCode);
        data.getAsJsonObject("version").addProperty("versionName", versionName);
    }

    synchronized void putUpload(String name, byte[] bytes) {
        uploads.put(name, bytes);
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    synchronized JsonObject call(String path, JsonObject in, String token) {
        JsonObject me = null;
        for (JsonElement a : accounts) {
            if (!token.isEmpty() && token.equals(s(a.getAsJsonObject(), "token"))) me = a.getAsJsonObject();
        }
        switch (path) {
            case "tokenStatus":
                return me != null ? ok("登录有效", null) : fail("登录已失效，请重新登录");
            case "carousels":
                return ok("", data.get("banners"));
            case "informations":
                return ok("", data.get("informations"));
            case "V1.3/selectAdvertises":
                return ok("", data.get("advertises"));
            case "selectVersion":
                return ok("", data.get("version"));
            case "selectCommentTag":
                return ok("", data.get("commentTags"));
            case "recommendActivitys/getByPage":
                return ok("", page(activityItems(a -> flag(a, "recommend") && !flag(a, "past")), in));
            case "getHitoryActs":
                return ok("", page(historyItems(), in));
            case "getOnlineActPage":
                return ok("", page(activityItems(a -> !flag(a, "past") && owner(a, in)), in));
            case "getHisActPage": {
                JsonArray list = new JsonArray();
                for (JsonObject a : objects(activities)) {
                    if (!flag(a, "past") || !owner(a, in)) continue;
                    JsonObject item = pick(a, "activtyName", "activityImageUrl");
                    item.addProperty("activityId", a.get("activityID").getAsInt());
                    item.addProperty("count", signUps(a));
                    item.addProperty("commentNumber", comments(a).size());
                    list.add(item);
                }
                return ok("", page(list, in));
            }
            case "getTeacherById": {
                JsonObject t = find(data.getAsJsonArray("teachers"), "id", s(in, "id"));
                if (t == null) return fail("老师不存在");
                JsonObject r = pick(t, "id", "userName", "headImageUrl", "describe1", "introduction");
                r.addProperty("collectionNumber", collectionNumber(2, t));
                r.addProperty("isCollection", collected(me, 2, s(t, "id")) ? "1" : "0");
                return ok("", r);
            }
            case "getBusinessById": {
                JsonObject b = find(data.getAsJsonArray("businesses"), "id", s(in, "id"));
                if (b == null) return fail("机构不存在");
                JsonObject r = pick(b, "id", "businessName", "logoUrl", "serviceItems", "mobile", "address",
                        "latitude", "longitude", "businessDetails");
                r.addProperty("collectionNumber", collectionNumber(3, b));
                r.addProperty("isCollection", collected(me, 3, s(b, "id")) ? "1" : "0");
                int acts = 0;
                for (JsonObject a : objects(activities)) if (s(a, "businessId").equals(s(b, "id"))) acts++;
                r.addProperty("actNumber", acts);
                JsonArray teachers = new JsonArray();
                for (JsonObject t : objects(data.getAsJsonArray("teachers"))) {
                    if (s(t, "businessId").equals(s(b, "id"))) teachers.add(pick(t, "id", "userName", "headImageUrl"));
                }
                r.add("teacherList", teachers);
                return ok("", r);
            }
            case "getCommentTagNumber": {
                String business = s(in, "busibessId");
                JsonArray list = new JsonArray();
                for (JsonObject tag : objects(data.getAsJsonArray("commentTags"))) {
                    int n = 0;
                    for (JsonObject c : allComments()) {
                        JsonObject a = find(activities, "activityID", s(c, "activityId"));
                        if (a == null || !s(a, "businessId").equals(business)) continue;
                        for (JsonElement id : c.getAsJsonArray("commentIds")) if (id.getAsString().equals(s(tag, "id"))) n++;
                    }
                    JsonObject item = pick(tag, "id", "commentTag");
                    item.addProperty("commentTagNumber", String.valueOf(n));
                    list.add(item);
                }
                return ok("", list);
            }
            case "getSms": {
                String mobile = s(in, "mobile"), type = s(in, "type");
                if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
                boolean known = account(mobile) != null;
                if (type.equals("register") && known) return fail("该手机号已注册");
                if (type.equals("change") && !known) return fail("该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(mobile + "|" + type, code);
                lastSms.put(mobile, code);
                System.out.println("SMS to " + mobile + ": " + code);
                return ok("验证码已发送", null);
            }
            case "register": {
                String mobile = s(in, "mobile");
                if (account(mobile) != null) return fail("该手机号已注册");
                if (s(in, "password").length() < 6) return fail("密码长度至少6位");
                if (!useSms(mobile, "register", s(in, "sms"))) return fail("验证码错误");
                JsonObject a = new JsonObject();
                a.addProperty("id", nextId++);
                a.addProperty("mobile", mobile);
                a.addProperty("password", s(in, "password"));
                for (String k : new String[]{"fullName", "gender", "myHome", "headImageUrl"}) a.addProperty(k, "");
                for (String k : new String[]{"babies", "contacts", "orders", "comments", "collections", "messages", "tasks"}) a.add(k, new JsonArray());
                accounts.add(a);
                return ok("注册成功", null);
            }
            case "changePassword": {
                JsonObject a = account(s(in, "mobile"));
                if (a == null) return fail("该手机号未注册");
                if (s(in, "password").length() < 6) return fail("密码长度至少6位");
                if (!useSms(s(in, "mobile"), "change", s(in, "sms"))) return fail("验证码错误");
                a.addProperty("password", s(in, "password"));
                a.remove("token");
                return ok("密码修改成功", null);
            }
            case "V1.4/login": {
                JsonObject a = account(s(in, "username"));
                if (a == null) return fail("该手机号未注册");
                if (!s(a, "password").equals(decrypt(s(in, "password")))) return fail("密码错误");
                String newToken = UUID.randomUUID().toString().replace("-", "");
                a.addProperty("token", newToken);
                JsonObject r = ok("登录成功", null);
                r.addProperty("result", newToken);
                return r;
            }
            case "feedback": {
                if (s(in, "feedbackContent").trim().isEmpty()) return fail("请输入反馈内容");
                JsonObject f = pick(in, "mobile", "feedbackContent");
                f.addProperty("createTime", now());
                data.getAsJsonArray("feedback").add(f);
                return ok("提交成功，感谢您的反馈", null);
            }
            default:
                if (!USER_PATHS.contains(path)) return null;
                return me == null ? fail("登录已失效，请重新登录") : userCall(path, in, me);
        }
    }

    private JsonObject userCall(String path, JsonObject in, JsonObject me) {
        JsonArray orders = me.getAsJsonArray("orders");
        switch (path) {
            case "userinfo":
                return ok("", pick(me, "fullName", "headImageUrl", "gender", "myHome", "mobile"));
            case "user/updateContent":
                for (String k : new String[]{"fullName", "headImageUrl", "gender", "myHome"}) {
                    if (in.has(k)) me.addProperty(k, s(in, k));
                }
                return ok("修改成功", null);
            case "findAllBaby": {
                JsonArray list = new JsonArray();
                for (JsonObject b : objects(me.getAsJsonArray("babies"))) list.add(baby(b, me));
                return ok("", list);
            }
            case "users/userBabys": {
                if (s(in, "babyName").trim().isEmpty()) return fail("请输入宝宝姓名");
                JsonObject b = n(in, "id", 0) > 0 ? find(me.getAsJsonArray("babies"), "id", s(in, "id")) : null;
                if (b == null) {
                    if (n(in, "id", 0) > 0) return fail("宝宝不存在");
                    b = new JsonObject();
                    b.addProperty("id", nextId++);
                    me.getAsJsonArray("babies").add(b);
                }
                for (String k : new String[]{"babyName", "birthDay", "gender", "faceImageUrl"}) {
                    if (in.has(k) || !b.has(k)) b.addProperty(k, s(in, k));
                }
                return ok("保存成功", baby(b, me));
            }
            case "deleteBaby":
                return remove(me.getAsJsonArray("babies"), s(in, "id")) ? ok("删除成功", null) : fail("宝宝不存在");
            case "user/topContacts/getByPage": {
                JsonArray list = new JsonArray();
                for (JsonObject c : objects(me.getAsJsonArray("contacts"))) list.add(contact(c, me));
                return ok("", list);
            }
            case "user/topContacts": {
                if (s(in, "fullName").trim().isEmpty()) return fail("请输入姓名");
                JsonObject c = n(in, "id", 0) > 0 ? find(me.getAsJsonArray("contacts"), "id", s(in, "id")) : null;
                if (c == null) {
                    if (n(in, "id", 0) > 0) return fail("联系人不存在");
                    c = new JsonObject();
                    c.addProperty("id", nextId++);
                    c.addProperty("createdDate", now());
                    c.addProperty("viewUrl", "");
                    me.getAsJsonArray("contacts").add(c);
                }
                for (String k : new String[]{"fullName", "ageStage", "certificateType", "certificateNumber", "mobile", "gender", "relation", "remark"}) {
                    c.addProperty(k, s(in, k));
                }
                JsonObject r = contact(c, me);
                r.remove("viewUrl");
                return ok("保存成功", r);
            }
            case "user/topContacts/delete":
                return remove(me.getAsJsonArray("contacts"), s(in, "id")) ? ok("删除成功", null) : fail("联系人不存在");
            case "order/sign_up": {
                JsonObject a = find(activities, "activityID", s(in, "activityId"));
                if (a == null) return fail("活动不存在");
                if (!s(a, "isExpire").equals("ok")) return fail(s(a, "isExpire"));
                int count = n(in, "followCount", 0);
                if (count < 1) return fail("请选择出行人");
                String total = new DecimalFormat("0.00").format(Double.parseDouble(s(a, "nowPrice")) * count);
                JsonObject o = new JsonObject();
                int id = nextId++;
                o.addProperty("orderId", id);
                o.addProperty("orderNumber", "KM" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
                o.addProperty("orderStatus", "to_pay");
                o.addProperty("orderTime", now());
                o.add("activityId", a.get("activityID"));
                o.addProperty("accompanyingNumber", count);
                o.addProperty("orderAmount", total);
                o.addProperty("payPrice", total);
                o.addProperty("useRedPackage", "0.00");
                for (String k : new String[]{"contactsName", "contactsMobile", "remarks"}) o.addProperty(k, s(in, k));
                o.add("topContactsIds", in.has("topContactsIds") ? in.get("topContactsIds") : new JsonArray());
                orders.add(o);
                JsonObject r = ok("报名成功", null);
                r.addProperty("result", s(o, "orderNumber"));
                return r;
            }
            case "wxPay/payOrder": {
                JsonObject o = find(orders, "orderNumber", s(in, "orderPayID"));
                if (o == null) return fail("订单不存在");
                String status = s(o, "orderStatus");
                if (PAID.contains(status)) {
                    JsonObject r = ok("订单已支付", null);
                    r.addProperty("code", "2");
                    return r;
                }
                if (!status.equals("to_pay")) return fail(status.equals("refunded") ? "订单已退款" : "订单已取消");
                JsonObject p = new JsonObject();
                p.addProperty("appid", "wx" + hex(16));
                p.addProperty("partnerid", String.valueOf(1000000000L + random.nextInt(900000000)));
                p.addProperty("prepayid", "wx" + hex(28));
                p.addProperty("wxpackage", "Sign=WXPay");
                p.addProperty("noncestr", hex(32));
                p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                p.addProperty("sign", hex(32).toUpperCase());
                return ok("", p);
            }
            case "userActivity/getByOrderStatus": {
                String want = s(in, "orderStatus");
                JsonArray list = new JsonArray();
                for (JsonObject o : newestFirst(orders, "orderId")) {
                    String status = s(o, "orderStatus");
                    if (status.equals(want) || want.equals("assess") && status.startsWith("assess_")) list.add(order(o, me));
                }
                return ok("", page(list, in));
            }
            case "userActivity/cancelMyActivity": {
                JsonObject o = find(orders, "orderId", s(in, "orderId"));
                if (o == null) return fail("订单不存在");
                if (!s(o, "orderStatus").equals("to_pay")) return fail("该订单不能取消");
                o.addProperty("orderStatus", "canceled");
                return ok("取消成功", null);
            }
            case "userActivity/deleteMyActivity": {
                JsonObject o = find(orders, "orderId", s(in, "orderId"));
                if (o == null) return fail("订单不存在");
                if (s(o, "orderStatus").equals("to_pay") || s(o, "orderStatus").equals("not_sign")) return fail("该订单不能删除");
                remove(orders, "orderId", s(in, "orderId"));
                return ok("删除成功", null);
            }
            case "userActivity/sign": {
                for (JsonObject o : objects(orders)) {
                    if (s(o, "activityId").equals(s(in, "activityId")) && s(o, "orderStatus").equals("not_sign")) {
                        o.addProperty("orderStatus", "assess_to");
                        return ok("签到成功", null);
                    }
                }
                return fail("没有找到待签到的订单");
            }
            case "selectMyALLTask": {
                JsonArray list = new JsonArray();
                Set<String> seen = new HashSet<>();
                for (JsonObject o : objects(orders)) {
                    JsonObject a = find(activities, "activityID", s(o, "activityId"));
                    if (a == null || !PAID.contains(s(o, "orderStatus")) || !s(a, "isContainTask").equals("1") || !seen.add(s(a, "activityID"))) continue;
                    JsonObject item = pick(a, "activityEndTime");
                    item.add("activityId", a.get("activityID"));
                    item.add("activityName", a.get("activtyName"));
                    list.add(item);
                }
                return ok("", list);
            }
            case "selectMyActivityTask": {
                JsonArray list = new JsonArray();
                for (JsonObject t : objects(data.getAsJsonArray("tasks"))) {
                    if (!s(t, "activityId").equals(s(in, "activityId"))) continue;
                    JsonObject item = pick(t, "taskId", "taskTitle");
                    item.addProperty("isComplete", find(me.getAsJsonArray("tasks"), "task_id", s(t, "taskId")) != null ? "1" : "0");
                    list.add(item);
                }
                return ok("", list);
            }
            case "updateActivityTaskStatistic": {
                JsonObject t = find(data.getAsJsonArray("tasks"), "taskId", s(in, "id"));
                if (t == null) return fail("任务不存在");
                if (find(me.getAsJsonArray("tasks"), "task_id", s(t, "taskId")) != null) return fail("该任务已完成");
                JsonObject r = new JsonObject();
                r.addProperty("id", nextId++);
                r.add("task_id", t.get("taskId"));
                r.add("activity_id", t.get("activityId"));
                r.add("user_id", me.get("id"));
                r.addProperty("is_complete", "1");
                r.addProperty("create_time", now());
                r.addProperty("updateTime", now());
                me.getAsJsonArray("tasks").add(r);
                return ok("任务完成", r);
            }
            case "toAssessMyAct": {
                JsonObject o = find(orders, "orderId", s(in, "orderId"));
                if (o == null) return fail("订单不存在");
                if (!s(o, "orderStatus").equals("assess_to")) return fail("该订单不能评价");
                JsonObject c = new JsonObject();
                c.addProperty("id", nextId++);
                c.add("orderId", o.get("orderId"));
                c.add("activityId", o.get("activityId"));
                c.add("commentIds", in.has("commentIds") && in.get("commentIds").isJsonArray() ? in.get("commentIds") : new JsonArray());
                c.addProperty("commentDetail", s(in, "commentDetails"));
                c.addProperty("createTime", now());
                me.getAsJsonArray("comments").add(c);
                o.addProperty("orderStatus", "assess_off");
                return ok("评价成功", null);
            }
            case "getAllMyComment": {
                JsonArray list = new JsonArray();
                for (JsonObject c : newestFirst(me.getAsJsonArray("comments"), "id")) {
                    JsonObject item = pick(c, "id", "commentDetail", "createTime");
                    JsonObject a = find(activities, "activityID", s(c, "activityId"));
                    if (a != null) {
                        item.add("imageUrl", a.get("activityImageUrl"));
                        item.add("contentName", a.get("activtyName"));
                    }
                    list.add(item);
                }
                return ok("", page(list, in));
            }
            case "collection": {
                int type = n(in, "collectionType", 0);
                JsonArray list = new JsonArray();
                for (JsonObject c : newestFirst(me.getAsJsonArray("collections"), "createTime")) {
                    if (n(c, "collectionType", 0) != type) continue;
                    JsonObject t = target(type, s(c, "id"));
                    if (t == null) continue;
                    JsonObject item;
                    if (type == 1) {
                        item = new JsonObject();
                        item.add("id", t.get("activityID"));
                        item.addProperty("contentType", "1-1");
                        item.add("imageUrl", t.get("activityImageUrl"));
                        item.add("contentName", t.get("activtyName"));
                        JsonObject b = find(data.getAsJsonArray("businesses"), "id", s(t, "businessId"));
                        if (b != null) {
                            item.add("parentLogo", b.get("logoUrl"));
                            item.add("parentName", b.get("businessName"));
                        }
                    } else if (type == 2) {
                        item = pick(t, "id", "userName", "headImageUrl", "describe1", "introduction");
                    } else {
                        item = pick(t, "id", "logoUrl", "businessName", "serviceItems");
                        int comments = 0, teachers = 0;
                        for (JsonObject a : objects(activities)) if (s(a, "businessId").equals(s(t, "id"))) comments += comments(a).size();
                        for (JsonObject te : objects(data.getAsJsonArray("teachers"))) if (s(te, "businessId").equals(s(t, "id"))) teachers++;
                        item.addProperty("commentNumber", String.valueOf(comments));
                        item.addProperty("teacherNumber", teachers);
                    }
                    item.add("createTime", c.get("createTime"));
                    list.add(item);
                }
                return ok("", page(list, in));
            }
            case "toCollection": {
                int type = n(in, "collectionType", 0);
                String id = s(in, "commentModelId");
                if (target(type, id) == null) return fail("收藏的内容不存在");
                boolean has = collected(me, type, id);
                boolean want = s(in, "operationStatus").equals("1");
                JsonArray mine = me.getAsJsonArray("collections");
                if (want && !has) {
                    JsonObject c = new JsonObject();
                    c.addProperty("collectionType", type);
                    c.addProperty("id", n(in, "commentModelId", 0));
                    c.addProperty("createTime", now());
                    mine.add(c);
                } else if (!want) {
                    for (int i = mine.size() - 1; i >= 0; i--) {
                        JsonObject c = mine.get(i).getAsJsonObject();
                        if (n(c, "collectionType", 0) == type && s(c, "id").equals(id)) mine.remove(i);
                    }
                }
                return ok(want ? "收藏成功" : "取消收藏成功", null);
            }
            case "message/getPageMessage": {
                JsonArray list = new JsonArray();
                for (JsonObject message : newestFirst(me.getAsJsonArray("messages"), "id")) {
                    JsonObject m = message.deepCopy();
                    m.add("userId", me.get("id"));
                    list.add(m);
                }
                return ok("", page(list, in));
            }
            case "message/editStatus": {
                JsonObject m = find(me.getAsJsonArray("messages"), "id", s(in, "id"));
                if (m == null) return fail("消息不存在");
                m.addProperty("status", "1");
                return ok("", null);
            }
            case "newNotiCount": {
                int unread = 0;
                for (JsonObject m : objects(me.getAsJsonArray("messages"))) if (s(m, "status").equals("0")) unread++;
                JsonObject r = new JsonObject();
                r.addProperty("contentCount", unread);
                return ok("", r);
            }
            default:
                return null;
        }
    }

    // ---- answers

    static JsonObject ok(String mes, JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "1");
        r.addProperty("mes", mes);
        if (result != null) r.add("result", result);
        return r;
    }

    static JsonObject fail(String mes) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "0");
        r.addProperty("mes", mes);
        return r;
    }

    // ---- views of the state

    private JsonArray activityItems(Predicate<JsonObject> f) {
        JsonArray list = new JsonArray();
        for (JsonObject a : objects(activities)) {
            if (!f.test(a)) continue;
            JsonObject item = pick(a, "activityID", "activtyName", "activityStartTime", "activityEndTime", "activityLable",
                    "viewUrl", "activityImageUrl", "oldPrice", "nowPrice", "isContainTask");
            item.addProperty("count", signUps(a));
            list.add(item);
        }
        return list;
    }

    /** getHitoryActs: the write-ups of past activities, all fields as strings. */
    private JsonArray historyItems() {
        JsonArray list = new JsonArray();
        int sort = 0;
        for (JsonObject a : objects(activities)) {
            if (!flag(a, "past")) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", s(a, "activityID"));
            item.addProperty("activityId", s(a, "activityID"));
            item.addProperty("title", s(a, "activtyName"));
            item.addProperty("introduction", s(a, "introduction"));
            item.addProperty("keyWord", s(a, "activityLable"));
            item.addProperty("cotentImageUrl", s(a, "activityImageUrl"));
            item.addProperty("articleDetails", s(a, "viewUrl"));
            item.addProperty("partNumber", String.valueOf(signUps(a)));
            item.addProperty("flowRate", String.valueOf(signUps(a) * 10));
            item.addProperty("sortNumber", String.valueOf(++sort));
            item.addProperty("createdDate", s(a, "activityEndTime"));
            item.addProperty("activityBeginTime", s(a, "activityStartTime"));
            list.add(item);
        }
        return list;
    }

    private JsonObject order(JsonObject o, JsonObject me) {
        JsonObject r = pick(o, "orderId", "orderNumber", "orderStatus", "orderTime", "orderAmount", "payPrice", "useRedPackage",
                "accompanyingNumber", "contactsName", "contactsMobile", "remarks");
        JsonObject a = find(activities, "activityID", s(o, "activityId"));
        if (a != null) {
            r.add("activityName", a.get("activtyName"));
            r.add("activityTime", a.get("activityStartTime"));
            r.add("activityImageUrl", a.get("activityImageUrl"));
            r.add("isContainTask", a.get("isContainTask"));
            r.addProperty("activityUserCount", signUps(a));
        }
        r.add("mobile", me.get("mobile"));
        return r;
    }

    private JsonObject baby(JsonObject b, JsonObject me) {
        JsonObject r = pick(b, "id", "babyName", "birthDay", "gender", "faceImageUrl");
        int age = 0;
        try {
            age = Period.between(LocalDate.parse(s(b, "birthDay")), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            // no usable birthday: age 0
        }
        r.addProperty("babyAge", age);
        r.addProperty("status", 1);
        r.add("userId", me.get("id"));
        return r;
    }

    private JsonObject contact(JsonObject c, JsonObject me) {
        JsonObject r = c.deepCopy();
        r.add("userId", me.get("id"));
        return r;
    }

    private JsonObject target(int type, String id) {
        if (type == 1) return find(activities, "activityID", id);
        if (type == 2) return find(data.getAsJsonArray("teachers"), "id", id);
        if (type == 3) return find(data.getAsJsonArray("businesses"), "id", id);
        return null;
    }

    private boolean collected(JsonObject me, int type, String id) {
        if (me == null) return false;
        for (JsonObject c : objects(me.getAsJsonArray("collections"))) {
            if (n(c, "collectionType", 0) == type && s(c, "id").equals(id)) return true;
        }
        return false;
    }

    private int collectionNumber(int type, JsonObject t) {
        int n = n(t, "collectionNumber", 0);
        for (JsonObject a : objects(accounts)) if (collected(a, type, s(t, "id"))) n++;
        return n;
    }

    /** The seed's count plus everyone who has paid for the activity. */
    private int signUps(JsonObject a) {
        int n = n(a, "count", 0);
        for (JsonObject acc : objects(accounts)) {
            for (JsonObject o : objects(acc.getAsJsonArray("orders"))) {
                if (s(o, "activityId").equals(s(a, "activityID")) && PAID.contains(s(o, "orderStatus"))) n += n(o, "accompanyingNumber", 1);
            }
        }
        return n;
    }

    private List<JsonObject> allComments() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject acc : objects(accounts)) all.addAll(objects(acc.getAsJsonArray("comments")));
        return all;
    }

    private List<JsonObject> comments(JsonObject a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : allComments()) if (s(c, "activityId").equals(s(a, "activityID"))) list.add(c);
        return list;
    }

    private static boolean flag(JsonObject a, String k) {
        return a.has(k) && a.get(k).getAsBoolean();
    }

    /** The activity belongs to the businessId / teacherId the request names (if it names one). */
    private static boolean owner(JsonObject a, JsonObject in) {
        return (!in.has("businessId") || s(a, "businessId").equals(s(in, "businessId")))
                && (!in.has("teacherId") || s(a, "teacherId").equals(s(in, "teacherId")));
    }

    private JsonObject account(String mobile) {
        return find(accounts, "mobile", mobile);
    }

    private boolean useSms(String mobile, String type, String code) {
        if (code.isEmpty() || !code.equals(sms.get(mobile + "|" + type))) return false;
        sms.remove(mobile + "|" + type);
        return true;
    }

    /** The login password: Base64 of 3DES/ECB/PKCS5Padding with the desKey setting. */
    private String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(desKey.getBytes(StandardCharsets.UTF_8), "DESede"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private String hex(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- JSON helpers

    /** A field as text ("" when absent or null), whatever its JSON type. */
    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k, int def) {
        try {
            return (int) Double.parseDouble(s(o, k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (src.has(k)) r.add(k, src.get(k).deepCopy());
        return r;
    }

    private static List<JsonObject> objects(JsonArray arr) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr) list.add(e.getAsJsonObject());
        return list;
    }

    /** The rows ordered by key, largest (number) or latest (time text) first. */
    private static List<JsonObject> newestFirst(JsonArray arr, String key) {
        List<JsonObject> list = objects(arr);
        list.sort((a, b) -> {
            String x = s(a, key), y = s(b, key);
            return x.matches("\\d+") && y.matches("\\d+") ? Long.compare(Long.parseLong(y), Long.parseLong(x)) : y.compareTo(x);
        });
        return list;
    }

    private static JsonObject find(JsonArray arr, String key, String value) {
        for (JsonElement e : arr) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static boolean remove(JsonArray arr, String id) {
        return remove(arr, "id", id);
    }

    private static boolean remove(JsonArray arr, String key, String value) {
        for (int i = 0; i < arr.size(); i++) {
            if (s(arr.get(i).getAsJsonObject(), key).equals(value)) {
                arr.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Page "page" (from 0, number or string) of "size" rows (default 10). */
    private static JsonArray page(JsonArray list, JsonObject in) {
        int size = Math.max(1, n(in, "size", 10)), from = Math.max(0, n(in, "page", 0)) * size;
        JsonArray r = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) r.add(list.get(i));
        return r;
    }
}
