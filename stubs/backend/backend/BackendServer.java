// Stand-in of the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that keeps
// accounts, picture codes, SMS codes, feedback and complaints, and serves the app list, the police
// types and the newest version from backend-data.json. It prints each picture and SMS code it issues,
// in place of the picture and the phone. startForApp() points the app's OkHttpUtils at it by an
// interceptor that rewrites each request's scheme, host and port; no URL of the app changes. Tests
// can make a path fail (fail) or keep the answers back for a while (hold, release).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BackendServer {

    private static BackendServer instance;

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    private JsonObject data;
    private Map<String, JsonObject> accounts;
    private final Map<String, String> pictureCodes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, List<JsonObject>> complaints = new HashMap<>();
    private String lastPictureCode;
    private final Map<String, Map.Entry<Integer, String>> failures = new HashMap<>();
    private volatile CountDownLatch held = new CountDownLatch(0);

    private BackendServer() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            handle(exchange);
        });
        server.start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port());
    }

    /** Starts the stand-in once and sends every request of the app's OkHttpUtils to it. */
    public static synchronized BackendServer startForApp() throws IOException {
        if (instance == null) {
            instance = new BackendServer();
            final int port = instance.port();
            OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }).build());
        }
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Back to the data file's state: its accounts, no codes, no feedback, no complaints. */
    public synchronized void reset() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        accounts = new LinkedHashMap<>();
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            accounts.put(account.getAsJsonObject().get("mobile").getAsString(), account.getAsJsonObject());
        }
        pictureCodes.clear();
        smsCodes.clear();
        feedback.clear();
        complaints.clear();
        lastPictureCode = null;
        failures.clear();
        held.countDown();
    }

    /** From now on, each request whose path starts with the prefix gets this status and page. */
    public synchronized void fail(String pathPrefix, int status, String page) {
        failures.put(pathPrefix, new AbstractMap.SimpleEntry<>(status, page));
    }

    /** Keeps every answer back until release(), as a slow network would. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    public synchronized String lastPictureCode() {
        return lastPictureCode;
    }

    public synchronized String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    public synchronized JsonObject account(String mobile) {
        return accounts.get(mobile);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The complaints received at an endpoint, such as "complaints12389". */
    public synchronized List<JsonObject> complaints(String endpoint) {
        return new ArrayList<>(complaints.getOrDefault(endpoint, new ArrayList<>()));
    }

    /** The app list it serves; an app added here is offered from the next request on. */
    public synchronized JsonArray apps() {
        return data.getAsJsonArray("apps");
    }

    public synchronized void setNewestVersion(int versionCode) {
        data.getAsJsonObject("version").addProperty("versionCode", versionCode);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        byte[] answer;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Map.Entry<Integer, String> failure = null;
            for (Map.Entry<String, Map.Entry<Integer, String>> candidate : failures.entrySet()) {
                if (path.startsWith(candidate.getKey())) {
                    failure = candidate.getValue();
                }
            }
            if (failure != null) {
                status = failure.getKey();
                answer = failure.getValue().getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("/econsole/api/code/get/")) {
                answer = pictureCode(path.substring("/econsole/api/code/get/".length()));
            } else if (path.equals("/econsole/api/sms/sendCode")) {
                answer = sendSms(form(body));
            } else if (path.equals("/econsole/api/profile/wx_register")) {
                answer = register(json(body));
            } else if (path.equals("/econsole/api/profile/wx_login")) {
                answer = login(json(body));
            } else if (path.equals("/econsole/api/profile/pwd/reset")) {
                answer = resetPassword(form(body));
            } else if (path.startsWith("/econsole/api/version/1/")) {
                answer = version(Integer.parseInt(path.substring("/econsole/api/version/1/".length())));
            } else if (path.equals(data.getAsJsonObject("version").get("file").getAsString())) {
                answer = download();
                type = "application/vnd.android.package-archive";
            } else if (path.equals("/econsole/api/app/100/1")) {
                answer = ok(data.getAsJsonArray("apps"));
            } else if (path.equals("/api/base/pcc")) {
                answer = ok(data.getAsJsonArray("policeTypes"));
            } else if (path.equals("/api/apphub/appsuggest")) {
                answer = feedback(json(body));
            } else if (path.equals("/api/apphub/complaintscenter12389") || path.equals("/api/apphub/complaints12389")) {
                answer = complaint(path.substring("/api/apphub/".length()), json(body));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (RuntimeException e) {
            answer = refuse("请求格式错误");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] pictureCode(String key) throws IOException {
        String code = String.valueOf(1000 + random.nextInt(9000));
        pictureCodes.put(key, code);
        lastPictureCode = code;
        System.out.println("picture code for key " + key + ": " + code);
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return ok(Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    /** A picture code is good for one try, whatever its outcome. */
    private boolean takePictureCode(String key, String code) {
        String issued = key == null ? null : pictureCodes.remove(key);
        return issued != null && issued.equalsIgnoreCase(code);
    }

    private byte[] sendSms(Map<String, String> form) {
        String tel = form.get("tel");
        if (!takePictureCode(form.get("verCodeKey"), form.get("verCode"))) {
            return refuse("图片验证码错误");
        }
        boolean forget = "1".equals(form.get("forget"));
        if (forget && !accounts.containsKey(tel)) {
            return refuse("该手机号未注册");
        }
        if (!forget && accounts.containsKey(tel)) {
            return refuse("该手机号已注册");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(tel, code);
        System.out.println("SMS code for " + tel + ": " + code);
        return answer(true, "验证码已发送", null);
    }

    private boolean takeSmsCode(String tel, String code) {
        return code != null && code.equals(smsCodes.get(tel)) && smsCodes.remove(tel) != null;
    }

    private byte[] register(JsonObject request) {
        String mobile = string(request, "mobile");
        if (accounts.containsKey(mobile)) {
            return refuse("该手机号已注册");
        }
        if (!takeSmsCode(mobile, string(request, "validateCode"))) {
            return refuse("短信验证码错误");
        }
        JsonObject account = new JsonObject();
        account.addProperty("mobile", mobile);
        account.addProperty("password", string(request, "password"));
        account.addProperty("guid", UUID.randomUUID().toString());
        account.addProperty("identifystatus", "0");
        account.addProperty("aliasName", "");
        account.addProperty("userCode", "");
        accounts.put(mobile, account);
        return answer(true, "注册成功", null);
    }

    private byte[] login(JsonObject request) {
        if (request.has("vercodeGuid") && !takePictureCode(string(request, "vercodeGuid"), string(request, "verificationCode"))) {
            return refuse("图片验证码错误");
        }
        JsonObject account = accounts.get(string(request, "loginId"));
        if (account == null || !account.get("password").getAsString().equals(string(request, "password"))) {
            return refuse("用户名或密码错误");
        }
        JsonObject user = account.deepCopy();
        user.remove("password");
        return ok(user);
    }

    private byte[] resetPassword(Map<String, String> form) {
        JsonObject account = accounts.get(form.get("tel"));
        if (account == null) {
            return refuse("该手机号未注册");
        }
        if (!takeSmsCode(form.get("tel"), form.get("btnSendCode"))) {
            return refuse("短信验证码错误");
        }
        account.addProperty("password", form.get("password"));
        return answer(true, "密码修改成功", null);
    }

    private byte[] version(int current) {
        JsonObject version = data.getAsJsonObject("version");
        if (version.get("versionCode").getAsInt() <= current) {
            return refuse("当前已是最新版本");
        }
        JsonObject update = new JsonObject();
        update.addProperty("remark", version.get("remark").getAsString());
        update.addProperty("url", "https://portal.example:443" + version.get("file").getAsString());
        return ok(update);
    }

    /** The newest version's package: bytes of its own, not a signed package of the app. */
    private byte[] download() {
        byte[] file = new byte[64 * 1024];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) i;
        }
        return file;
    }

    private byte[] feedback(JsonObject request) {
        if (string(request, "jyuserphone").isEmpty()) {
            return refuse("请登录后再提交意见");
        }
        String content = string(request, "jycontent");
        if (content.length() < 10 || content.length() > 400) {
            return refuse("意见内容应为10到400个字");
        }
        feedback.add(request);
        return ok(request);
    }

    private byte[] complaint(String endpoint, JsonObject request) {
        JsonObject account = null;
        for (JsonObject candidate : accounts.values()) {
            if (candidate.get("guid").getAsString().equals(string(request, "creater"))) {
                account = candidate;
            }
        }
        if (account == null || !"1".equals(account.get("identifystatus").getAsString())) {
            return refuse("未实名认证，不能投诉");
        }
        String cctype = endpoint.equals("complaintscenter12389") ? "0" : "1";
        if (!cctype.equals(string(request, "cctype"))) {
            return refuse("投诉类型错误");
        }
        for (String field : new String[]{"complainttitle", "complaintudatetime", "complaintcontent"}) {
            if (string(request, field).isEmpty()) {
                return refuse("投诉内容不完整");
            }
        }
        complaints.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(request);
        return ok(request);
    }

    private byte[] ok(Object payload) {
        return answer(true, "成功", gson.toJsonTree(payload));
    }

    private byte[] refuse(String msg) {
        return answer(false, msg, null);
    }

    private byte[] answer(boolean succ, String msg, JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("succ", succ);
        answer.addProperty("code", succ ? 200 : 400);
        answer.addProperty("msg", msg);
        answer.add("data", payload);
        return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
