// A stand-in for the app's backend, which can't be had: a plain HTTP server on 127.0.0.1 that
// answers every relative endpoint of com.talrito.lpf.http.HttpApi from one user's state in memory.
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Every answer is HTTP 200 with {"code":...,"message":"...","data":...}: code 200 and the data
 * computed from the state and the request, or code 400 and a message when the request is refused.
 * "data": [] is the app's "OK, no payload". All scalars are strings. Images are one placeholder PNG,
 * and a release's download is release.apk.
 */
public class StandInBackend {
    private static final int PAGE_SIZE = 6;
    private static final int MAX_STAMINA = 10;
    private static final int COST = 2;
    private static final long STAMINA_MS = 10 * 60 * 1000L;
    private static final int STAMINA_VIDEOS = 5;
    private static final int SPIN_VIDEOS = 3;
    private static final int SUMMON_VIDEOS = 3;
    private static final List<Object> NONE = new ArrayList<>(); // "data": [], never filled
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final String base;
    private final Catalogue cat;
    private final byte[] png;
    private final byte[] apk;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private boolean verbose;

    // The one user. Every token (Authorization, "Bearer" stripped) is this user.
    private final String userId = "10001";
    private String username = "玩家10001";
    private String phone = "";
    private boolean wechat;
    private int lucky = 5;
    private final int[] bag = {3, 1, 0, 2, 4};
    private final Set<String> follows = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private int normalLeft = 3;
    private int luxuryLeft = 1;
    private int summonVideos = SUMMON_VIDEOS;
    private final Map<String, List<Prize>> pendingSummons = new HashMap<>();
    private int spins = 2;
    private int spinVideos;
    private final Map<String, Prize> pendingSpins = new HashMap<>();
    private int stamina = 6;
    private long staminaSince = System.currentTimeMillis();
    private int staminaVideos;
    private int position = 1;
    private int laps;
    private int signDay;
    private String signStatus = "0";
    private final boolean[] signed = new boolean[7];
    private final Map<String, String> taskStatus = new HashMap<>();
    private final Map<String, Integer> taskLeft = new HashMap<>();
    private final Map<String, Integer> pendingColorful = new HashMap<>();
    private final List<Map<String, Object>> syntheses = new ArrayList<>();
    private final List<Map<String, String>> gifts = new ArrayList<>();
    private int nextId = 1;
    private LocalDate today = LocalDate.now();

    private StandInBackend(int port) throws IOException {
        base = "http://127.0.0.1:" + port;
        try (InputStream in = StandInBackend.class.getResourceAsStream("catalogue.json")) {
            cat = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        }
        try (InputStream in = StandInBackend.class.getResourceAsStream("placeholder.png")) {
            png = in.readAllBytes();
        }
        try (InputStream in = StandInBackend.class.getResourceAsStream("release.apk")) {
            apk = in.readAllBytes();
        }
        resetTasks();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static StandInBackend start(int port) throws IOException {
        StandInBackend backend = new StandInBackend(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes the catalogue's latest release this number, with this force flag ("1" forces it). */
    public synchronized void setLatestRelease(String number, String force) {
        cat.release.number = number;
        cat.release.force = force;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18321;
        StandInBackend backend = start(port);
        backend.verbose = true;
        System.out.println("stand-in backend on " + backend.base + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            if (path.startsWith("img/")) {
                send(ex, "image/png", png);
                return;
            }
            if (path.startsWith("download/")) {
                send(ex, "application/vnd.android.package-archive", apk);
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? "" : auth.replaceFirst("^Bearer ?", "").trim();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (verbose) {
                System.out.println(path + " " + q + (token.isEmpty() ? "" : " token " + token));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            try {
                newDay();
                Object data = answer(path, q, ex.getRequestHeaders().getFirst("version"));
                body.put("code", 200);
                body.put("message", "ok");
                body.put("data", data);
            } catch (RuntimeException e) {
                if (!(e instanceof Refusal)) {
                    System.err.println("[stand-in backend] " + path + " " + q + ": " + e);
                }
                body.put("code", 400);
                body.put("message", e instanceof Refusal ? e.getMessage() : "参数错误");
                body.put("data", NONE);
            }
            send(ex, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object answer(String path, Map<String, String> q, String appVersion) {
        switch (path) {
            case "api/init": return obj();
            case "api/setting/version": return version(appVersion == null ? "" : appVersion);
            case "api/setting/byConfigInfo":
                return obj("info", obj("popupRate", 30, "subpageRate", 30, "popupPosition", 1,
                        "addNumberSwitch", 0, "jumpCardNotDialog", 0));
            case "api/user/getUserInfo":
                return obj("id", userId, "username", username, "avatar", img("avatar"), "lucky_num", "" + lucky,
                        "rate", rate(), "card_num", "" + Arrays.stream(bag).sum(), "phone", phone,
                        "wechat", wechat ? "1" : "0");
            case "api/user/saveUser": return saveUser(q.get("username"));
            case "api/user/sendCode": return sendCode(q.get("phone"));
            case "api/user/bindPhone": return bindPhone(q.get("phone"), q.get("code"));
            case "api/user/oneClickLogin": return oneClickLogin(q.get("token"));
            case "api/user/bindWechat":
                wechat = true;
                return NONE;
            case "api/user/removeBindWechat":
                wechat = false;
                return NONE;
            case "api/user/feedback":
                feedback.add(new String[]{q.get("type"), q.get("content"), q.get("number")});
                System.out.println("[stand-in backend] feedback " + q);
                return NONE;
            case "api/user/getInviteList": return invites();
            case "api/user/getInvitePoster": return obj("info", img("poster_invite"));
            case "api/summon/byNumber":
                return obj("general_video_num", "" + summonVideos, "normal_summon_num", "" + normalLeft,
                        "luxury_summon_num", "" + luxuryLeft, "general_num", "" + normalLeft,
                        "luxury_num", "" + luxuryLeft, "info", cat.summon_marquee);
            case "api/summon/addNormalSummonNum":
                refuseIf(summonVideos <= 0, "今日次数已用完");
                summonVideos--;
                normalLeft++;
                return obj();
            case "api/summon/newNormalSummon": return summon(false);
            case "api/summon/newLuxurySummon": return summon(true);
            case "api/summon/createSummonReward": return claimSummon(q.get("relation_id"));
            case "api/turntable/byTurntableList": return turntable();
            case "api/turntable/newTurntableReward": return spin();
            case "api/turntable/turntableReward": return claimSpin(q.get("relation_id"));
            case "api/turntable/addTurntableNum":
                refuseIf(spinVideos >= SPIN_VIDEOS, "今日次数已用完");
                spinVideos++;
                spins++;
                return obj("status", spinVideos >= SPIN_VIDEOS ? "1" : "0", "surplus_num", "" + spins);
            case "api/home/byHomeCardList":
                return obj("tab_info", cat.tabs, "good_list", page("1", 1), "machine_info", cat.marquee);
            case "api/home/getGoodsList": return page(q.get("category_id"), Integer.parseInt(q.get("page")));
            case "api/home/goodsSearch": return search(q.getOrDefault("name", "").trim());
            case "api/home/getLuckyNum": return obj("lucky_num", "" + lucky, "rate", rate());
            case "api/home/addLuckyNum":
                lucky++;
                return obj("luckyNum", "" + lucky, "lucky_num", "" + lucky, "rate", rate());
            case "api/home/newSynthesisReward": return synthesis(q.get("good_id"));
            case "api/home/createColorfulReward": return claimColorful(q.get("colorful_id"));
            case "api/home/userFollow": return follow(q.get("good_id"));
            case "api/home/addCardNum":
                bag[card(q.get("card_id"))]++;
                return NONE;
            case "api/user/getSynthesisDetails": return syntheses;
            case "api/user/cardConversionList": return obj("conversion_num", cat.conversion_num);
            case "api/user/getCardBagInfo": return cardBag();
            case "api/user/cardConvert": return convert(q.get("card_id"), Integer.parseInt(q.get("card_num")));
            case "api/user/giveCardPoster": return givePoster(q.get("card_id"));
            case "api/user/getCardInfo": return cardInfo(q.getOrDefault("record_id", ""), q.get("card_id"));
            case "api/user/receiveCard": return receive(q.get("recordId"));
            case "api/user/freeCard": return freeCard(q.get("account_id"), q.get("card_id"));
            case "api/user/askCard":
                card(q.get("card_id"));
                return obj("info", img("poster_ask" + q.get("card_id")));
            case "api/user/byGiveCardList": return giveList();
            case "api/task/byDailyTaskList": return tasks();
            case "api/task/rewardReceive": return claimTask(q.get("task_id"));
            case "api/task/watchCreativeVideo": return watchVideo();
            case "api/task/share":
                report("2");
                return NONE;
            case "api/sign/bySignList": return signList();
            case "api/sign/createSignInfo":
                refuseIf(!signStatus.equals("0"), "今天已签到");
                signStatus = "1";
                signed[signDay] = true;
                report("7");
                return grant(cat.sign_days.get(signDay));
            case "api/sign/signDouble":
                refuseIf(!signStatus.equals("1"), signStatus.equals("0") ? "请先签到" : "今天已翻倍");
                signStatus = "2";
                return grant(cat.sign_days.get(signDay));
            case "api/welfare/getWelfareList": return welfare();
            case "api/welfare/createWelfareInfo": return roll();
            case "api/welfare/addStaminaNum":
                regen();
                refuseIf(staminaVideos >= STAMINA_VIDEOS, "今日次数已用完");
                staminaVideos++;
                stamina = Math.min(MAX_STAMINA, stamina + COST);
                return NONE;
            case "api/welfare/getRankList": return rank();
            default:
                throw new Refusal("没有这个接口");
        }
    }

    // ---- settings

    /** The latest release when it is newer than the app's version, else "data": []. */
    private Object version(String appVersion) {
        Release r = cat.release;
        if (!newer(r.number, appVersion)) {
            return NONE;
        }
        return obj("latestVersionNumber", r.number, "latestVersionDownUrl", base + "/download/lpf-" + r.number + ".apk",
                "force", r.force, "latestVersionUpdateContent", r.notes);
    }

    /** Compares the numbers part by part, so 3.10.0 is newer than 3.9.0; a missing part is 0. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }

    // ---- user

    private Object saveUser(String name) {
        name = name == null ? "" : name.trim();
        refuseIf(name.isEmpty() || name.length() > 12, "昵称为1到12个字");
        username = name;
        return NONE;
    }

    private Object sendCode(String to) {
        refuseIf(to == null || !to.matches("1\\d{10}"), "手机号不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(to, code);
        System.out.println("[stand-in backend] code for " + to + ": " + code);
        return NONE;
    }

    private Object bindPhone(String to, String code) {
        refuseIf(code == null || !code.equals(smsCodes.get(to)), "验证码错误");
        smsCodes.remove(to);
        phone = to;
        report("8");
        return NONE;
    }

    private Object oneClickLogin(String sdkToken) {
        refuseIf(sdkToken == null || sdkToken.isEmpty(), "登录失败");
        String session = "s" + userId + "x" + Integer.toHexString(random.nextInt());
        phone = "138****0000";
        report("8");
        return obj("info", session);
    }

    private Object invites() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < cat.invites.size(); i++) {
            list.add(obj("username", cat.invites.get(i).get("username"), "avatar", img("avatar" + i)));
        }
        return list;
    }

    private String rate() {
        return "" + Math.min(100, lucky);
    }

    // ---- summons, turntable, board

    private Object summon(boolean luxury) {
        refuseIf(luxury ? luxuryLeft <= 0 : normalLeft <= 0, "剩余次数不足");
        List<Prize> pool = luxury ? cat.luxury_pool : cat.normal_pool;
        List<Prize> drawn = new ArrayList<>();
        for (int i = 0; i < (luxury ? 2 : 1); i++) {
            drawn.add(pool.get(random.nextInt(pool.size())));
        }
        if (luxury) {
            luxuryLeft--;
        } else {
            normalLeft--;
        }
        String id = "" + nextId++;
        pendingSummons.put(id, drawn);
        report("5");
        return summonInfo(id, drawn);
    }

    private Object claimSummon(String id) {
        List<Prize> drawn = pendingSummons.remove(id);
        refuseIf(drawn == null, "奖励已领取");
        drawn.forEach(this::grant);
        Map<String, String> line = new LinkedHashMap<>();
        line.put("nickname", username);
        line.put("card_name", name(drawn.get(0)));
        cat.summon_marquee.add(0, line);
        if (cat.summon_marquee.size() > 10) {
            cat.summon_marquee.remove(10);
        }
        return summonInfo(id, drawn);
    }

    private Object summonInfo(String id, List<Prize> drawn) {
        List<Object> info = new ArrayList<>();
        for (Prize p : drawn) {
            info.add(obj("name", name(p), "small_image_url", image(p)));
        }
        return obj("relationship_id", id, "info", info);
    }

    private Object turntable() {
        List<Object> list = new ArrayList<>();
        for (Prize p : cat.turntable) {
            list.add(obj("id", p.id, "name", name(p), "small_image_url", image(p)));
        }
        return obj("status", spinVideos >= SPIN_VIDEOS ? "1" : "0", "turntable_max_num", "" + spins,
                "turntable_list", list);
    }

    private Object spin() {
        refuseIf(spins <= 0, "抽奖次数不足");
        spins--;
        Prize p = cat.turntable.get(random.nextInt(cat.turntable.size()));
        String id = "" + nextId++;
        pendingSpins.put(id, p);
        report("4");
        Map<String, Object> m = describe(p);
        m.put("turntable_id", p.id);
        m.put("relation_id", id);
        return m;
    }

    private Object claimSpin(String id) {
        Prize p = pendingSpins.remove(id);
        refuseIf(p == null, "奖励已领取");
        Map<String, Object> m = grant(p);
        m.put("turntable_id", p.id);
        m.put("relation_id", id);
        return m;
    }

    /** One stamina point comes back every STAMINA_MS while below the maximum. */
    private void regen() {
        long now = System.currentTimeMillis();
        long points = (now - staminaSince) / STAMINA_MS;
        if (stamina < MAX_STAMINA && points > 0) {
            stamina = (int) Math.min(MAX_STAMINA, stamina + points);
            staminaSince += points * STAMINA_MS;
        }
        if (stamina >= MAX_STAMINA) {
            staminaSince = now;
        }
    }

    private Object welfare() {
        regen();
        List<Object> list = new ArrayList<>();
        for (Prize p : cat.cells) {
            list.add(obj("id", p.id, "name", name(p), "small_image_url", image(p)));
        }
        return obj("list", list, "num", "" + laps, "stamina_num", "" + stamina, "maxValue", "" + MAX_STAMINA,
                "postion_id", "" + position, "cost", "" + COST, "video_limit_count", "" + STAMINA_VIDEOS,
                "video_count", "" + staminaVideos,
                "end_time", stamina >= MAX_STAMINA ? "" : "" + (staminaSince + STAMINA_MS) / 1000);
    }

    private Object roll() {
        regen();
        refuseIf(stamina < COST, "体力不足");
        stamina -= COST;
        int dice = 1 + random.nextInt(6);
        int step = position - 1 + dice;
        if (step >= cat.cells.size()) {
            laps++;
        }
        position = step % cat.cells.size() + 1;
        report("3");
        Map<String, Object> m = grant(cat.cells.get(position - 1));
        m.put("mt_rand", "" + dice);
        return m;
    }

    private Object rank() {
        List<Map<String, String>> rows = new ArrayList<>(cat.rank);
        Map<String, String> mine = new LinkedHashMap<>();
        mine.put("username", username);
        mine.put("num", "" + laps);
        rows.add(mine);
        rows.sort((a, b) -> Integer.parseInt(b.get("num")) - Integer.parseInt(a.get("num")));
        return obj("list", rows);
    }

    // ---- goods and cards

    private Map<String, Object> good(Good g) {
        int have = bag[card(g.card_id)];
        int need = Integer.parseInt(g.card_num);
        return obj("id", g.id, "good_name", g.good_name, "pic", img("good" + g.id),
                "name", cat.cards.get(card(g.card_id)).name, "small_image_url", img("card" + g.card_id),
                "card_id", g.card_id, "card_num", g.card_num, "status", have >= need ? "1" : "0",
                "is_complete", g.is_complete, "follow_status", follows.contains(g.id) ? "1" : "0",
                "lack_card_num", "" + Math.max(0, need - have), "yesterday_count", g.yesterday_count);
    }

    private List<Object> page(String tab, int page) {
        List<Object> list = new ArrayList<>();
        int index = 0;
        for (Good g : cat.goods) {
            if (g.tab.equals(tab) && index++ / PAGE_SIZE == page - 1) {
                list.add(good(g));
            }
        }
        return list;
    }

    private List<Object> search(String name) {
        List<Object> list = new ArrayList<>();
        for (Good g : cat.goods) {
            if (!name.isEmpty() && g.good_name.contains(name)) {
                list.add(good(g));
            }
        }
        return list;
    }

    private Good findGood(String id) {
        for (Good g : cat.goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        throw new Refusal("没有这个商品");
    }

    private Object follow(String goodId) {
        findGood(goodId);
        if (!follows.remove(goodId)) {
            follows.add(goodId);
        }
        report("9");
        return obj("follow_status", follows.contains(goodId) ? "1" : "0");
    }

    private Object synthesis(String goodId) {
        Good g = findGood(goodId);
        int card = card(g.card_id);
        int need = Integer.parseInt(g.card_num);
        refuseIf(bag[card] < need, "卡片不足");
        bag[card] -= need;
        report("9");
        boolean done = g.is_complete.equals("1");
        syntheses.add(0, obj("name", g.good_name, "created_at", LocalDateTime.now().format(TIME),
                "status", done ? "1" : "0", "image", img("good" + g.id)));
        if (done) {
            return obj("staus", "1", "pic", img("good" + g.id), "wx_url", img("reward" + g.id),
                    "num", g.card_num, "colorful_id", "");
        }
        String colorfulId = "" + nextId++;
        pendingColorful.put(colorfulId, 1);
        return obj("staus", "-1", "pic", img("good" + g.id), "wx_url", "", "num", "1", "colorful_id", colorfulId);
    }

    private Object claimColorful(String colorfulId) {
        Integer num = pendingColorful.remove(colorfulId);
        refuseIf(num == null, "奖励已领取");
        bag[0] += num;
        return NONE;
    }

    private Object cardBag() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < bag.length; i++) {
            Card c = cat.cards.get(i);
            list.add(obj("id", c.id, "name", c.name, "num", "" + bag[i], "small_image_url", img("card" + c.id),
                    "big_image_url", img("card" + c.id + "_big")));
        }
        return list;
    }

    private Object convert(String cardId, int num) {
        int card = card(cardId);
        refuseIf(card == 0 || num <= 0, "参数错误");
        refuseIf(bag[0] < num, "炫彩卡片数量不足");
        bag[0] -= num;
        bag[card] += num;
        return NONE;
    }

    private Map<String, String> gift(String cardId, String to, String status) {
        Map<String, String> g = new LinkedHashMap<>();
        g.put("id", "" + nextId++);
        g.put("card_id", cardId);
        g.put("to", to);
        g.put("status", status);
        g.put("created_at", LocalDateTime.now().format(TIME));
        gifts.add(0, g);
        return g;
    }

    private Object givePoster(String cardId) {
        int card = card(cardId);
        refuseIf(bag[card] < 1, "卡片不足");
        bag[card]--;
        Map<String, String> g = gift(cardId, "", "0");
        return obj("info", img("poster_give" + g.get("id")));
    }

    private Map<String, String> findGift(String recordId) {
        for (Map<String, String> g : gifts) {
            if (g.get("id").equals(recordId)) {
                return g;
            }
        }
        return null;
    }

    private Object cardInfo(String recordId, String cardId) {
        Map<String, String> g = recordId.isEmpty() ? null : findGift(recordId);
        String status = recordId.isEmpty() ? "0" : g == null ? "-1" : g.get("status");
        Card c = cat.cards.get(card(g != null ? g.get("card_id") : cardId));
        return obj("status", status, "list", obj("name", c.name, "small_image_url", img("card" + c.id)));
    }

    private Object receive(String recordId) {
        Map<String, String> g = findGift(recordId);
        refuseIf(g == null || !g.get("status").equals("0"), "来晚一步，卡片已被领取");
        g.put("status", "1");
        g.put("to", userId);
        bag[card(g.get("card_id"))]++;
        return NONE;
    }

    private Object freeCard(String accountId, String cardId) {
        int card = card(cardId);
        refuseIf(bag[card] < 1, "卡片不足");
        bag[card]--;
        gift(cardId, accountId, "1");
        return NONE;
    }

    private Object giveList() {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> g : gifts) {
            Card c = cat.cards.get(card(g.get("card_id")));
            list.add(obj("name", c.name, "created_at", g.get("created_at"), "status", g.get("status"),
                    "small_image_url", img("card" + c.id)));
        }
        return list;
    }

    // ---- tasks and sign-in

    private void resetTasks() {
        for (Task t : cat.tasks) {
            taskStatus.put(t.id, t.status);
            taskLeft.put(t.id, Integer.parseInt(t.times));
        }
    }

    /** The task's action was done once more; when no times are left it can be claimed. */
    private void report(String taskId) {
        int left = Math.max(0, taskLeft.get(taskId) - 1);
        taskLeft.put(taskId, left);
        if (left == 0 && taskStatus.get(taskId).equals("-1")) {
            taskStatus.put(taskId, "0");
        }
    }

    private Object tasks() {
        List<Object> list = new ArrayList<>();
        for (Task t : cat.tasks) {
            list.add(obj("id", t.id, "name", t.name, "reward", t.reward, "status", taskStatus.get(t.id),
                    "is_show", "1", "complate_num", "" + taskLeft.get(t.id), "small_image_url", image(t)));
        }
        return list;
    }

    private Object claimTask(String taskId) {
        String status = taskStatus.get(taskId);
        refuseIf(status == null, "没有这个任务");
        refuseIf(status.equals("-2"), "该任务已完成");
        refuseIf(!status.equals("0"), "任务还没有完成");
        taskStatus.put(taskId, "-2");
        for (Task t : cat.tasks) {
            if (t.id.equals(taskId)) {
                return grant(t);
            }
        }
        return NONE;
    }

    private Object watchVideo() {
        refuseIf(taskLeft.get("1") <= 0, "今日视频已看完");
        List<Prize> cards = new ArrayList<>();
        for (Prize card : cat.normal_pool) {
            if (card.gift.equals("card")) {
                cards.add(card);
            }
        }
        Prize p = cards.get(random.nextInt(cards.size()));
        grant(p);
        report("1");
        return obj("info", "恭喜获得1张" + name(p), "task_image", image(p));
    }

    private Object signList() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < cat.sign_days.size(); i++) {
            Prize p = cat.sign_days.get(i);
            list.add(obj("name", name(p), "small_image_url", image(p), "num", p.num,
                    "status", signed[i] ? "1" : "-1"));
        }
        return obj("status", signStatus, "list", list);
    }

    /** On a new calendar day the daily counts start over and the sign-in day moves on. */
    private void newDay() {
        LocalDate now = LocalDate.now();
        if (now.equals(today)) {
            return;
        }
        today = now;
        if (!signStatus.equals("0")) {
            signDay = (signDay + 1) % signed.length;
            if (signDay == 0) {
                Arrays.fill(signed, false);
            }
        }
        signStatus = "0";
        resetTasks();
        summonVideos = SUMMON_VIDEOS;
        spinVideos = 0;
        staminaVideos = 0;
        laps = 0;
        for (Map<String, String> g : gifts) {
            if (g.get("status").equals("0")) {
                g.put("status", "-1");
                bag[card(g.get("card_id"))]++;
            }
        }
    }

    // ---- prizes

    private int card(String id) {
        int i = Integer.parseInt(id) - 1;
        refuseIf(i < 0 || i >= bag.length, "没有这张卡片");
        return i;
    }

    private String name(Prize p) {
        return p.gift.equals("card") ? cat.cards.get(card(p.card_id)).name : cat.gifts.get(p.gift);
    }

    private String image(Prize p) {
        return p.gift.equals("card") ? img("card" + p.card_id) : img(p.gift);
    }

    private Map<String, Object> describe(Prize p) {
        return obj("name", name(p), "small_image_url", image(p), "num", p.num);
    }

    /** Gives the prize to the user and describes it. */
    private Map<String, Object> grant(Prize p) {
        int n = Integer.parseInt(p.num);
        switch (p.gift) {
            case "card":
                bag[card(p.card_id)] += n;
                break;
            case "lucky":
                lucky += n;
                break;
            case "normal":
                normalLeft += n;
                break;
            case "luxury":
                luxuryLeft += n;
                break;
            case "stamina":
                regen();
                stamina = Math.min(MAX_STAMINA, stamina + n);
                break;
            default:
                throw new Refusal("没有这种奖励");
        }
        return describe(p);
    }

    // ---- plumbing

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static void refuseIf(boolean refused, String message) {
        if (refused) {
            throw new Refusal(message);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A request the state refuses: answered with code 400 and the message. */
    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private static class Catalogue {
        Map<String, String> gifts;
        List<Card> cards;
        List<Map<String, String>> tabs;
        List<Good> goods;
        List<Task> tasks;
        List<Prize> normal_pool;
        List<Prize> luxury_pool;
        List<Prize> turntable;
        List<Prize> cells;
        List<Prize> sign_days;
        List<String> conversion_num;
        List<Map<String, String>> marquee;
        List<Map<String, String>> summon_marquee;
        List<Map<String, String>> rank;
        List<Map<String, String>> invites;
        Release release;
    }

    private static class Release {
        String number;
        String force;
        List<String> notes;
    }

    private static class Card {
        String id;
        String name;
    }

    private static class Good {
        String id;
        String tab;
        String good_name;
        String card_id;
        String card_num;
        String is_complete;
        String yesterday_count;
    }

    /** A gift: a card (card_id) or one of the catalogue's gifts, num times. */
    private static class Prize {
        String id;
        String gift;
        String card_id;
        String num;
    }

    private static class Task extends Prize {
        String name;
        String reward;
        String times;
        String status;
    }
}
