// Stands in for the loyalty backend (test and start-example server): everything it holds, as it
// starts (one registered member, one POS customer not yet in the app, a catalogue, campaigns,
// redeem codes, countries) and as the app's calls change it, plus sessions, OTPs and sent messages.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class LoyaltyState {
    static final long OTP_LIFETIME_MS = TimeUnit.MINUTES.toMillis(5);
    static final long VERIFIED_TOKEN_LIFETIME_MS = TimeUnit.MINUTES.toMillis(30);
    static final int SERIAL_LENGTH = 4;
    static final int CODE_LENGTH = 6;

    final List<Member> members = new ArrayList<>();
    final Map<Long, CatalogueItem> catalogue = new LinkedHashMap<>();
    final Map<Long, Campaign> campaigns = new LinkedHashMap<>();
    /** Redeem code → the catalogue item whose voucher it gives; each code works once. */
    final Map<String, Long> redeemCodes = new HashMap<>();
    final Set<String> usedRedeemCodes = new HashSet<>();
    final List<Country> countries = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, Verified> verifiedTokens = new HashMap<>();
    private final Map<String, Long> sessionKeys = new HashMap<>();
    private final List<String[]> outbox = new ArrayList<>();
    private long tokenLifetimeMillis = TimeUnit.DAYS.toMillis(30);
    private long nextClientId = 1001;
    private long nextVoucherId = 5001;

    LoyaltyState() {
        seed();
    }

    // ---- what tests read and set (the server's callers hold no other way in) ----

    /** The member (registered or only a POS customer) that a phone number, email or login names. */
    public synchronized Member member(String name) {
        for (Member member : members) {
            if (member.answersTo(name)) {
                return member;
            }
        }
        return null;
    }

    /** The last OTP code sent to a phone number or email, as the SMS or mail would carry it. */
    public synchronized String lastCodeSentTo(String to) {
        String code = null;
        for (String[] message : outbox) {
            if (message[0].equalsIgnoreCase(to) && message[2] != null) {
                code = message[2];
            }
        }
        return code;
    }

    /** The texts of every message sent to a phone number or email, oldest first. */
    public synchronized List<String> messagesTo(String to) {
        List<String> texts = new ArrayList<>();
        for (String[] message : outbox) {
            if (message[0].equalsIgnoreCase(to)) {
                texts.add(message[1]);
            }
        }
        return texts;
    }

    /** How long tokens issued from now on stay valid. */
    public synchronized void setTokenLifetime(long millis) {
        tokenLifetimeMillis = millis;
    }

    /** Follows the verification link sent to an account made with an email. */
    public synchronized void confirmEmail(String username) {
        Member member = registeredMember(username);
        if (member == null) {
            throw new IllegalArgumentException("No account " + username);
        }
        member.verified = true;
    }

    // ---- members ----

    Member registeredMember(String name) {
        for (Member member : members) {
            if (member.registered && member.answersTo(name)) {
                return member;
            }
        }
        return null;
    }

    Member newMember() {
        long clientId = nextClientId++;
        Member member = new Member(clientId, "PV" + clientId);
        member.profile.addProperty("createDate", iso(System.currentTimeMillis()));
        member.profile.addProperty("accountType", "EMPIRE FRIEND");
        member.profile.addProperty("pointFactor", 1.0);
        member.profile.addProperty("derivedRate", 1.0);
        members.add(member);
        return member;
    }

    /** The POS customer that a lookup (EMAIL, MOBILE, CODE, NRIC or ALTERNATE_LOOKUP) finds. */
    Member lookupClient(String selection, String value) {
        for (Member member : members) {
            boolean found;
            switch (selection) {
                case "EMAIL":
                    found = value.equalsIgnoreCase(String.valueOf(member.email()));
                    break;
                case "MOBILE":
                    found = !Member.digits(value).isEmpty()
                            && Member.digits(value).equals(Member.digits(member.contactNumber()));
                    break;
                case "CODE":
                    found = value.equalsIgnoreCase(member.memberCode);
                    break;
                case "NRIC":
                    found = value.equalsIgnoreCase(String.valueOf(Call.string(member.profile, "nric")));
                    break;
                case "ALTERNATE_LOOKUP":
                    found = value.equalsIgnoreCase(String.valueOf(Call.string(member.profile, "alternateLookup")));
                    break;
                default:
                    throw ApiException.badRequest("Unknown lookup selection " + selection);
            }
            if (found) {
                return member;
            }
        }
        return null;
    }

    // ---- tokens ----

    /** Logs a member in: a new token, answered as the TokenInfo JSON. */
    JsonObject issueToken(Member member, String source) {
        long now = System.currentTimeMillis();
        Session session = new Session(randomHex(32), member, now + tokenLifetimeMillis, source);
        member.lastLogin = now;
        sessions.put(session.token, session);
        return tokenInfo(session);
    }

    JsonObject tokenInfo(Session session) {
        JsonObject json = new JsonObject();
        json.addProperty("token", session.token);
        json.addProperty("expiredOn", iso(session.expiresAt));
        json.addProperty("tokenSource", session.source);
        json.addProperty("isVerified", session.member.verified);
        json.addProperty("uid", String.valueOf(session.member.clientId));
        json.addProperty("lastLoginDateTime", iso(session.member.lastLogin));
        return json;
    }

    /** The live session of a token; a missing, unknown or expired token is a 401 answer. */
    Session session(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw ApiException.unauthorized();
        }
        if (session.expiresAt <= System.currentTimeMillis()) {
            sessions.remove(token);
            throw ApiException.unauthorized();
        }
        return session;
    }

    Member memberFor(String token) {
        return session(token).member;
    }

    void revoke(String token) {
        sessions.remove(session(token).token);
    }

    /** Ends every session of a member (after a password reset). */
    void revokeAll(Member member) {
        sessions.values().removeIf(session -> session.member == member);
    }

    String issueSessionKey(Session session, int validMinutes) {
        String key = randomHex(24);
        long expiresAt = Math.min(session.expiresAt,
                System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(validMinutes));
        sessionKeys.put(key, expiresAt);
        return key;
    }

    // ---- one-time passwords ----

    /**
     * Generates an OTP for a username and purpose, replacing any earlier one, and sends its code
     * to sendTo. member is the customer it will log in or bind (null for a new registration).
     */
    Otp sendOtp(String username, String purpose, Member member, String sendTo) {
        otps.values().removeIf(otp -> otp.username.equalsIgnoreCase(username) && otp.purpose.equals(purpose));
        StringBuilder serial = new StringBuilder();
        for (int i = 0; i < SERIAL_LENGTH; i++) {
            serial.append((char) ('A' + random.nextInt(26)));
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(random.nextInt(10));
        }
        Otp otp = new Otp(username, serial.toString(), code.toString(), purpose, member,
                System.currentTimeMillis() + OTP_LIFETIME_MS);
        otps.put(otp.serial, otp);
        send(sendTo, "Your verification code is " + otp.code + " (ref " + otp.serial + ").", otp.code);
        return otp;
    }

    /** Checks a code against the OTP sent under serial; consume uses it up. */
    Otp checkOtp(String username, String serial, String code, String purpose, boolean consume) {
        Otp otp = serial == null ? null : otps.get(serial);
        if (otp == null || !otp.purpose.equals(purpose) || !otp.username.equalsIgnoreCase(String.valueOf(username))) {
            throw ApiException.badRequest("Invalid verification reference, please request a new code");
        }
        if (otp.expiresAt <= System.currentTimeMillis()) {
            otps.remove(serial);
            throw ApiException.badRequest("The verification code has expired, please request a new code");
        }
        if (code == null || !otp.code.equals(code.trim())) {
            throw ApiException.badRequest("Invalid verification code");
        }
        if (consume) {
            otps.remove(serial);
        }
        return otp;
    }

    /** A token proving that username passed an OTP check; registration spends it. */
    String verifiedToken(String username, Member member) {
        Verified verified = new Verified(randomHex(32), username, member,
                System.currentTimeMillis() + VERIFIED_TOKEN_LIFETIME_MS);
        verifiedTokens.put(verified.token, verified);
        return verified.token;
    }

    Verified takeVerified(String token) {
        Verified verified = verifiedTokens.remove(token);
        if (verified == null || verified.expiresAt <= System.currentTimeMillis()) {
            throw ApiException.badRequest("Verification has expired, please verify your number again");
        }
        return verified;
    }

    void send(String to, String text, String code) {
        outbox.add(new String[] {to, text, code});
    }

    // ---- vouchers ----

    /** Gives a member a voucher of a catalogue item. */
    Voucher issueVoucher(Member member, CatalogueItem item, String groupName, String remark) {
        long now = System.currentTimeMillis();
        Voucher voucher = new Voucher();
        voucher.id = nextVoucherId++;
        voucher.campaignId = String.valueOf(item.catalogueId);
        voucher.campaign = item.rulesTitle;
        voucher.description = item.rulesDescription;
        voucher.status = "ACTIVE";
        voucher.type = "VOUCHER";
        voucher.remark = remark;
        voucher.thumbnailUrl = item.thumbnailUrl;
        voucher.photoUrl = item.photoUrl;
        voucher.thumbnailHqUrl = item.thumbnailHqUrl;
        voucher.photoHqUrl = item.photoHqUrl;
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            number.append(random.nextInt(10));
        }
        voucher.voucherNumber = number.toString();
        voucher.groupName = groupName;
        voucher.tnc = item.tnc;
        voucher.validUntilMillis = now + TimeUnit.DAYS.toMillis(item.validDays);
        voucher.validUntil = iso(voucher.validUntilMillis);
        member.vouchers.add(0, voucher);
        return voucher;
    }

    /** A member's vouchers; an active one past its date turns EXPIRED. */
    List<Voucher> vouchersOf(Member member) {
        long now = System.currentTimeMillis();
        for (Voucher voucher : member.vouchers) {
            if ("ACTIVE".equals(voucher.status) && voucher.validUntilMillis <= now) {
                voucher.status = "EXPIRED";
            }
        }
        return member.vouchers;
    }

    // ---- campaigns ----

    /** PROCESSING, COMPLETED or EXPIRED, for the member's progress (null: not joined). */
    static String campaignStatus(Campaign campaign, Map<Long, Double> progress) {
        if (campaign.expiryMillis <= System.currentTimeMillis()) {
            return "EXPIRED";
        }
        if (progress == null || campaign.trackers.isEmpty()) {
            return "PROCESSING";
        }
        for (Campaign.Tracker tracker : campaign.trackers) {
            Double done = progress.get(tracker.rulesId);
            if (done == null || done < tracker.totalProgress) {
                return "PROCESSING";
            }
        }
        return "COMPLETED";
    }

    /** A copy of a campaign whose trackers show the member's progress. */
    static Campaign viewFor(Campaign campaign, Map<Long, Double> progress) {
        Campaign view = new Campaign();
        view.campaignId = campaign.campaignId;
        view.campaignName = campaign.campaignName;
        view.campaignDescription = campaign.campaignDescription;
        view.campaignTnc = campaign.campaignTnc;
        view.campaignStartDate = campaign.campaignStartDate;
        view.lastCampaignJoinDate = campaign.lastCampaignJoinDate;
        view.expiryDate = campaign.expiryDate;
        view.thumbnailUrl = campaign.thumbnailUrl;
        view.photoUrl = campaign.photoUrl;
        view.campaignType = campaign.campaignType;
        view.joinMethod = campaign.joinMethod;
        view.redeemableVoucherNo = campaign.redeemableVoucherNo;
        view.expiryMillis = campaign.expiryMillis;
        for (Campaign.Tracker tracker : campaign.trackers) {
            Double done = progress == null ? null : progress.get(tracker.rulesId);
            view.trackers.add(new Campaign.Tracker(tracker.rulesId, tracker.rulesTitle,
                    done == null ? 0 : Math.min(done, tracker.totalProgress), tracker.totalProgress));
        }
        return view;
    }

    // ---- helpers ----

    String randomHex(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(Character.forDigit(random.nextInt(16), 16));
        }
        return text.toString();
    }

    /** The backend's date text: ISO 8601 in UTC with milliseconds, e.g. 2024-05-01T08:30:00.000Z. */
    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    // ---- the state it starts with ----

    private void seed() {
        long now = System.currentTimeMillis();
        long day = TimeUnit.DAYS.toMillis(1);

        countries.add(new Country("Malaysia", "MY", "60"));
        countries.add(new Country("Singapore", "SG", "65"));
        countries.add(new Country("Indonesia", "ID", "62"));
        countries.add(new Country("Thailand", "TH", "66"));
        countries.add(new Country("Brunei", "BN", "673"));

        addItem(101, "Free Iced Latte", "One regular iced latte at any outlet.", 300, 5, 30, now - 30 * day,
                now + 365 * day, "drinks", "featured");
        addItem(102, "RM10 Dining Voucher", "RM10 off a bill of RM50 or more.", 1000, 0, 60, now - 30 * day,
                now + 365 * day, "dining", "featured");
        addItem(103, "Free Dessert", "One dessert of the day with any main course.", 450, 2, 30, now - 30 * day,
                now + 365 * day, "dessert");
        addItem(104, "Birthday Cake Slice", "A slice of cake in your birthday month.", 0, 1, 30, now - 30 * day,
                now + 365 * day, "birthday");
        redeemCodes.put("WELCOME10", 102L);
        redeemCodes.put("FREEDESSERT", 103L);

        Campaign coffee = addCampaign(201, "Coffee Stamp Card", "Collect 8 stamps, get a free coffee.", "STAMPS",
                now - 20 * day, now + 90 * day);
        coffee.trackers.add(new Campaign.Tracker(1, "Buy a coffee", 0, 8));
        Campaign weekend = addCampaign(202, "Weekend Explorer", "Dine in on weekends and try new dishes.",
                "BADGES", now - 10 * day, now + 60 * day);
        weekend.trackers.add(new Campaign.Tracker(2, "Dine in on a weekend", 0, 4));
        weekend.trackers.add(new Campaign.Tracker(3, "Try a new dish", 0, 2));
        Campaign lunch = addCampaign(203, "Lunch Stamp Card", "Collect 5 lunch stamps, get a free drink.",
                "STAMPS", now - 40 * day, now + 30 * day);
        lunch.trackers.add(new Campaign.Tracker(4, "Buy a lunch set", 0, 5));

        Member aina = newMember();
        aina.username = "60123456789";
        aina.password = "secret123";
        aina.registered = true;
        aina.verified = true;
        aina.points = 1500;
        aina.lastLogin = now - 3 * day;
        JsonObject profile = aina.profile;
        profile.addProperty("firstName", "Aina");
        profile.addProperty("lastName", "Rahman");
        profile.addProperty("gender", "FEMALE");
        profile.addProperty("race", "MALAY");
        profile.addProperty("nric", "900101145678");
        profile.addProperty("email", "aina@example.com");
        profile.addProperty("contactNumber", "60123456789");
        profile.addProperty("dateOfBirth", "1990-01-01T00:00:00.000Z");
        profile.addProperty("street", "12 Jalan Bunga Raya");
        profile.addProperty("homeCity", "Kuala Lumpur");
        profile.addProperty("zipCode", "50450");
        profile.addProperty("homeState", "Kuala Lumpur");
        profile.addProperty("country", "Malaysia");
        profile.addProperty("allowNewsfeed", true);
        profile.addProperty("referralCode", "AINA1001");
        profile.addProperty("createDate", iso(now - 400 * day));
        profile.addProperty("lifetimePointValue", 2300.0);
        profile.addProperty("targetPoint", 5000.0);
        profile.addProperty("createdOutlet", "Bukit Bintang");
        issueVoucher(aina, catalogue.get(101L), "Purchased", "Bought with 300 points");
        Voucher used = issueVoucher(aina, catalogue.get(103L), "Purchased", "Bought with 450 points");
        used.status = "REDEEMED";
        used.redeemedAt = "Bukit Bintang";
        used.redeemedOn = iso(now - 2 * day);
        aina.progress.put(201L, new HashMap<>(Collections.singletonMap(1L, 3.0)));
        aina.progress.put(203L, new HashMap<>(Collections.singletonMap(4L, 5.0)));

        Member daniel = newMember();
        daniel.points = 120;
        daniel.profile.addProperty("firstName", "Daniel");
        daniel.profile.addProperty("lastName", "Lim");
        daniel.profile.addProperty("gender", "MALE");
        daniel.profile.addProperty("race", "CHINESE");
        daniel.profile.addProperty("nric", "880202105566");
        daniel.profile.addProperty("email", "daniel@example.com");
        daniel.profile.addProperty("contactNumber", "60198765432");
        daniel.profile.addProperty("createdOutlet", "Mid Valley");
    }

    private void addItem(long id, String title, String description, double cost, int maxPerClient,
                         int validDays, long activeOn, long expiredOn, String... tags) {
        CatalogueItem item = new CatalogueItem();
        item.catalogueId = id;
        item.rulesTitle = title;
        item.rulesDescription = description;
        item.tnc = "Valid for " + validDays + " days from purchase.\\nNot exchangeable for cash.";
        item.activeOnMillis = activeOn;
        item.expiredOnMillis = expiredOn;
        item.activeOn = iso(activeOn);
        item.expiredOn = iso(expiredOn);
        item.maxRedemptionPerClient = maxPerClient;
        item.thumbnailUrl = "https://sampleshop.example/images/catalogue/" + id + "-thumb.jpg";
        item.thumbnailHqUrl = "https://sampleshop.example/images/catalogue/" + id + "-thumb-hq.jpg";
        item.photoUrl = "https://sampleshop.example/images/catalogue/" + id + ".jpg";
        item.photoHqUrl = "https://sampleshop.example/images/catalogue/" + id + "-hq.jpg";
        item.cost = cost;
        item.type = "POINT";
        item.validDays = validDays;
        item.tags.addAll(Arrays.asList(tags));
        catalogue.put(id, item);
    }

    private Campaign addCampaign(long id, String name, String description, String type, long start, long expiry) {
        Campaign campaign = new Campaign();
        campaign.campaignId = id;
        campaign.campaignName = name;
        campaign.campaignDescription = description;
        campaign.campaignTnc = "One stamp per receipt.\\nStamps cannot be transferred.";
        campaign.campaignStartDate = iso(start);
        campaign.expiryDate = iso(expiry);
        campaign.expiryMillis = expiry;
        campaign.thumbnailUrl = "https://sampleshop.example/images/campaign/" + id + "-thumb.jpg";
        campaign.photoUrl = "https://sampleshop.example/images/campaign/" + id + ".jpg";
        campaign.campaignType = type;
        campaign.joinMethod = "AUTO";
        campaigns.put(id, campaign);
        return campaign;
    }

    static final class Session {
        final String token;
        final Member member;
        final long expiresAt;
        final String source;

        Session(String token, Member member, long expiresAt, String source) {
            this.token = token;
            this.member = member;
            this.expiresAt = expiresAt;
            this.source = source;
        }
    }

    static final class Otp {
        final String username;
        final String serial;
        final String code;
        final String purpose;
        final Member member;
        final long expiresAt;

        Otp(String username, String serial, String code, String purpose, Member member, long expiresAt) {
            this.username = username;
            this.serial = serial;
            this.code = code;
            this.purpose = purpose;
            this.member = member;
            this.expiresAt = expiresAt;
        }
    }

    static final class Verified {
        final String token;
        final String username;
        final Member member;
        final long expiresAt;

        Verified(String token, String username, Member member, long expiresAt) {
            this.token = token;
            this.username = username;
            this.member = member;
            this.expiresAt = expiresAt;
        }
    }

    /** A CountryInfo of xilnex/countryPhone. */
    static final class Country {
        final String name;
        final String countryCode;
        final String callingCode;

        Country(String name, String countryCode, String callingCode) {
            this.name = name;
            this.countryCode = countryCode;
            this.callingCode = callingCode;
        }
    }
}
