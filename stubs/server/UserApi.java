/*
 * Part of the hospital server's stand-in (see HospitalServer): users and sessions, SMS codes, treatment cards; seeded from seed.json's
 * "user" section. An SMS is printed on the console and kept (sms(phone)) in place of a text message.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class UserApi extends HospitalServer.Api {
    /** The key AesUtils.encryptPass encrypts passwords with. */
    private static final String PASS_KEY = "jhzxyy-pass-key1";
    private static final int MAX_CARDS = 4;

    /** Login name (the phone) to user: id, login_name, password, name, sex, id_card, treate_card, address. */
    private final Map<String, JSONObject> users = new HashMap<>();
    /** The hospital's cards: card_no, card_type, pat_name, telephone_no, id_card. */
    private final JSONArray cards;
    /** Login name to the cards bound to it. */
    private final Map<String, JSONArray> bound = new HashMap<>();
    /** Phone to the last SMS sent to it. */
    private final Map<String, String> sms = new HashMap<>();
    private final Random random = new Random();
    private int nextCardId = 1;

    UserApi(HospitalServer server) {
        super(server);
        JSONObject seed = server.seed("user");
        JSONArray list = seed.optJSONArray("users");
        for (int i = 0; list != null && i < list.length(); i++) {
            users.put(list.optJSONObject(i).optString("login_name"), list.optJSONObject(i));
        }
        cards = seed.optJSONArray("cards") == null ? new JSONArray() : seed.optJSONArray("cards");
        JSONObject seedBound = seed.optJSONObject("bound");
        try {
            for (Iterator<String> it = seedBound == null ? null : seedBound.keys(); it != null && it.hasNext(); ) {
                String user = it.next();
                JSONArray numbers = seedBound.getJSONArray(user);
                for (int i = 0; i < numbers.length(); i++) {
                    bind(user, card(numbers.getString(i), ""));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("seed.json user.bound: " + e.getMessage(), e);
        }
    }

    @Override
    public String[] names() {
        return new String[]{"U001003", "U001016", "U001002", "U001015", "U001005", "U001006", "U001007", "U001009",
                "U001020", "U001021", "U001017", "U001011"};
    }

    /**
     * The user's bound cards, each with id, card_no/patient_id, card_type, pat_name/name,
     * telephone_no/phone and id_card.
     */
    public JSONArray boundCards(String user) {
        JSONArray list = bound.get(user);
        if (list == null) {
            list = new JSONArray();
            bound.put(user, list);
        }
        return list;
    }

    /**
     * The last SMS sent to a phone (a code, or a new password), as the user would read it.
     */
    public String sms(String phone) {
        return sms.get(phone);
    }

    @Override
    public JSONObject handle(HospitalServer.Call call) throws Exception {
        JSONObject data = new JSONObject();
        switch (call.api) {
            case "U001003": { // login: login_name, password
                JSONObject user = users.get(call.param("login_name"));
                if (user == null || !user.getString("password").equals(decrypt(call.param("password")))) {
                    throw new HospitalServer.ApiError(1, "用户名或密码错误");
                }
                return data.put("S", server.login(user.getString("login_name"))).put("user", profile(user, "name"));
            }
            case "U001016": { // SMS code: phone, type (0 register, 1 forgotten password)
                String phone = call.param("phone");
                if ("0".equals(call.param("type")) && users.containsKey(phone)) {
                    throw new HospitalServer.ApiError(2, "该手机号已注册");
                }
                if ("1".equals(call.param("type")) && !users.containsKey(phone)) {
                    throw new HospitalServer.ApiError(3, "该手机号未注册");
                }
                sendCode(phone);
                return data;
            }
            case "U001002": { // register: phone, valid, password
                String phone = call.param("phone");
                if (users.containsKey(phone)) {
                    throw new HospitalServer.ApiError(2, "该手机号已注册");
                }
                checkCode(phone, call.param("valid"));
                JSONObject user = new JSONObject().put("id", users.size() + 1).put("login_name", phone)
                        .put("password", decrypt(call.param("password")));
                users.put(phone, user);
                return data;
            }
            case "U001015": { // reset a forgotten password: phone, valid, password
                JSONObject user = user(call.param("phone"));
                checkCode(call.param("phone"), call.param("valid"));
                user.put("password", decrypt(call.param("password")));
                server.logout(call.param("phone"));
                return data;
            }
            case "U001005": { // forgotten password, other branch: a new password sent by SMS to login_name
                JSONObject user = user(call.param("login_name"));
                String pass = String.format("%06d", random.nextInt(1000000));
                user.put("password", pass);
                server.logout(call.param("login_name"));
                send(call.param("login_name"), "您的新密码为 " + pass);
                return data;
            }
            case "U001006": // the signed-in user's profile
                return profile(users.get(call.user()), "real_name");
            case "U001007": { // profile update: real_name, treate_card, id_card, sex, address
                JSONObject user = users.get(call.user());
                user.put("name", call.param("real_name")).put("treate_card", call.param("treate_card"))
                        .put("id_card", call.param("id_card")).put("sex", call.param("sex"))
                        .put("address", call.param("address"));
                return data;
            }
            case "U001009": { // password change: old_password, password
                JSONObject user = users.get(call.user());
                if (!user.getString("password").equals(decrypt(call.param("old_password")))) {
                    throw new HospitalServer.ApiError(5, "原密码错误");
                }
                user.put("password", decrypt(call.param("password")));
                return data;
            }
            case "U001020": // the signed-in user's bound cards
                return call.page(boundCards(call.user()));
            case "U001021": { // a treated patient's phone check: PatName, CardType, CardNo, Phone; sends a code
                JSONObject card = card(call.param("CardNo"), call.param("CardType"));
                checkOwner(card, call.param("PatName"), call.param("Phone"));
                sendCode(call.param("Phone"));
                return data;
            }
            case "U001017": { // bind: CardType, CardNo, PatName, Phone, Valid; or patientId, name, phone, idCard
                String user = call.user();
                boolean withPhone = call.params.has("CardNo");
                JSONObject card = card(withPhone ? call.param("CardNo") : call.param("patientId"), call.param("CardType"));
                checkOwner(card, withPhone ? call.param("PatName") : call.param("name"),
                        withPhone ? call.param("Phone") : call.param("phone"));
                if (withPhone) {
                    checkCode(call.param("Phone"), call.param("Valid"));
                } else if (!card.getString("id_card").equalsIgnoreCase(call.param("idCard"))) {
                    throw new HospitalServer.ApiError(7, "身份证号与就诊卡登记信息不符");
                }
                for (int i = 0; i < boundCards(user).length(); i++) {
                    if (boundCards(user).getJSONObject(i).getString("card_no").equals(card.getString("card_no"))) {
                        throw new HospitalServer.ApiError(8, "该就诊卡已绑定");
                    }
                }
                if (boundCards(user).length() >= MAX_CARDS) {
                    throw new HospitalServer.ApiError(9, "最多只能绑定4张就诊卡");
                }
                bind(user, card);
                return data;
            }
            case "U001011": { // unbind: id
                JSONArray list = boundCards(call.user());
                for (int i = 0; i < list.length(); i++) {
                    if (call.param("id").equals(list.getJSONObject(i).getString("id"))) {
                        list.remove(i);
                        return data;
                    }
                }
                throw new HospitalServer.ApiError(10, "未找到该就诊卡");
            }
            default:
                throw new HospitalServer.ApiError(404, "未知接口 " + call.api);
        }
    }

    private JSONObject user(String loginName) throws HospitalServer.ApiError {
        JSONObject user = users.get(loginName);
        if (user == null) {
            throw new HospitalServer.ApiError(3, "该手机号未注册");
        }
        return user;
    }

    /**
     * The profile as the app reads it, the real name under nameKey.
     */
    private static JSONObject profile(JSONObject user, String nameKey) throws Exception {
        return new JSONObject().put("id", user.getInt("id")).put("login_name", user.getString("login_name"))
                .put(nameKey, user.optString("name")).put("sex", user.optString("sex"))
                .put("id_card", user.optString("id_card")).put("treate_card", user.optString("treate_card"))
                .put("address", user.optString("address"));
    }

    /**
     * The hospital's card with this number (and this type, unless type is empty).
     */
    private JSONObject card(String number, String type) throws Exception {
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.getString("card_no").equals(number) && (type.isEmpty() || card.getString("card_type").equals(type))) {
                return card;
            }
        }
        throw new HospitalServer.ApiError(6, "未找到该就诊卡");
    }

    private static void checkOwner(JSONObject card, String name, String phone) throws Exception {
        if (!card.getString("pat_name").equals(name) || !card.getString("telephone_no").equals(phone)) {
            throw new HospitalServer.ApiError(6, "姓名或手机号与就诊卡登记信息不符");
        }
    }

    private void bind(String user, JSONObject card) throws Exception {
        boundCards(user).put(new JSONObject(card.toString()).put("id", nextCardId++)
                .put("patient_id", card.getString("card_no")).put("name", card.getString("pat_name"))
                .put("phone", card.getString("telephone_no")));
    }

    private void sendCode(String phone) {
        send(phone, String.format("%06d", random.nextInt(1000000)));
    }

    private void send(String phone, String text) {
        System.out.println("[SMS to " + phone + "] " + text);
        sms.put(phone, text);
    }

    /**
     * A code is good for one use.
     */
    private void checkCode(String phone, String code) throws HospitalServer.ApiError {
        if (code.isEmpty() || !code.equals(sms.get(phone))) {
            throw new HospitalServer.ApiError(4, "验证码错误");
        }
        sms.remove(phone);
    }

    private static String decrypt(String pass) throws HospitalServer.ApiError {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PASS_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(pass)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new HospitalServer.ApiError(400, "密码格式错误");
        }
    }
}
