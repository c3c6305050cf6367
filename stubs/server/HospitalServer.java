/*
 * Stand-in for the hospital's server, which can't be had: a small HTTP server on this machine that
 * answers the app's API calls from state kept in memory, seeded from seed.json, and serves the files
 * under files/. Protocol (README): POST /api {"api","S","params","page_no","page_size"} answered by
 * {"code","msg","data"}; GET /files/NAME.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HospitalServer {

    /**
     * The API names of one part of the app, answered from that part's state.
     */
    public abstract static class Api {
        protected final HospitalServer server;

        protected Api(HospitalServer server) {
            this.server = server;
        }

        public abstract String[] names();

        /**
         * Returns the answer's data; an ApiError becomes a failed answer with its code and message.
         */
        public abstract JSONObject handle(Call call) throws Exception;
    }

    /**
     * A failed answer: a non-zero code and the message the app shows.
     */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * One request: its API name, parameters, session and page.
     */
    public class Call {
        public final String api;
        public final JSONObject params;
        public final String session;
        public final int pageNo;
        public final int pageSize;

        Call(JSONObject body) {
            api = body.optString("api");
            params = body.optJSONObject("params") == null ? new JSONObject() : body.optJSONObject("params");
            session = params.has("S") ? params.optString("S") : body.optString("S");
            pageNo = body.optInt("page_no", 0);
            pageSize = body.optInt("page_size", 0);
        }

        public String param(String key) {
            return params.optString(key, "");
        }

        /**
         * The signed-in user's login name; a call without a valid session is refused.
         */
        public String user() throws ApiError {
            String user = sessions.get(session);
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }

        /**
         * {"list": the requested page of list, "page_no", "total_page"}; the whole list when the
         * call asks for no page.
         */
        public JSONObject page(JSONArray list) throws Exception {
            JSONObject data = new JSONObject();
            if (pageNo <= 0 || pageSize <= 0) {
                return data.put("list", list);
            }
            JSONArray page = new JSONArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(list.length(), pageNo * pageSize); i++) {
                page.put(list.get(i));
            }
            int total = (list.length() + pageSize - 1) / pageSize;
            return data.put("list", page).put("page_no", pageNo).put("total_page", Math.max(total, 1));
        }
    }

    final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<Class<?>, Api> parts = new HashMap<>();
    private final JSONObject seed;
    private final File dir;
    private final HttpServer http;

    public HospitalServer(int port) throws IOException {
        dir = new File(System.getProperty("server.dir", "stubs/server"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            String text = new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8);
            seed = new JSONObject(text.replace("${server}", url()));
        } catch (Exception e) {
            throw new IOException("seed.json: " + e.getMessage(), e);
        }
        for (Api api : new Api[]{new UserApi(this), new RegistrationApi(this), new DoctorApi(this),
                new ReportApi(this), new DiseaseApi(this), new MedicineApi(this), new HomeApi(this),
                new MoreApi(this)}) {
            parts.put(api.getClass(), api);
            for (String name : api.names()) {
                apis.put(name, api);
            }
        }
        http.createContext("/api", this::api);
        http.createContext("/files/", this::file);
    }

    public static void main(String[] args) throws IOException {
        HospitalServer server = new HospitalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8386);
        server.start();
        System.out.println("Hospital stand-in server at " + server.url());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * One section of seed.json, as loaded when this server started.
     */
    public JSONObject seed(String section) {
        return seed.optJSONObject(section) == null ? new JSONObject() : seed.optJSONObject(section);
    }

    @SuppressWarnings("unchecked")
    public <A extends Api> A part(Class<A> type) {
        return (A) parts.get(type);
    }

    /**
     * Opens a session for a user and returns its key.
     */
    public String login(String user) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, user);
        return session;
    }

    public void logout(String user) {
        sessions.values().removeIf(user::equals);
    }

    private void api(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            Call call = new Call(new JSONObject(read(exchange.getRequestBody())));
            Api api = apis.get(call.api);
            if (api == null) {
                throw new ApiError(404, "未知接口 " + call.api);
            }
            JSONObject data;
            synchronized (this) {
                data = api.handle(call);
            }
            answer.put("code", 0).put("msg", "成功").put("data", data == null ? new JSONObject() : data);
        } catch (ApiError e) {
            put(answer, e.code, e.getMessage());
        } catch (Exception e) {
            put(answer, 500, "服务器错误: " + e);
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(new File(dir, "files"), name);
        if (name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void put(JSONObject answer, int code, String msg) {
        try {
            answer.put("code", code).put("msg", msg);
        } catch (Exception ignored) {
            // both values are plain
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
