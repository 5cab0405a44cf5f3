/*
 * Stands in for the app's backend, which can't be had here: the REST API under
 * /backend/v3.1/start/ (every route of ApiEndPointService), the media host under /upload/... and
 * the chat's Socket.IO server (the rooms and events SocketManager uses), all on one loopback port.
 * Everything is kept in memory; uploaded files are stored under a data directory. The wire
 * protocol is the one API.md describes; README.md beside this file lists the rules and options.
 *
 *   node server.js PORT [--data-dir DIR] [--seed FILE] [--token-ttl S] [--refresh-ttl S]
 *                       [--daily-likes N] [--message-cost N] [--country CC]
 */
'use strict';

const http = require('http');
const crypto = require('crypto');
const fs = require('fs');
const os = require('os');
const path = require('path');
const busboy = require('busboy');
const { Server } = require('socket.io');

// ---- options ------------------------------------------------------------------------------

const opt = {
    port: process.env.PORT || 0, dataDir: null, seed: null, tokenTtl: 3600, refreshTtl: 30 * 86400,
    dailyLikes: 20, messageCost: 10, country: 'TR',
};
for (let i = 2; i < process.argv.length; i++) {
    const arg = process.argv[i];
    if (!arg.startsWith('--')) { opt.port = arg; continue; }
    const [name, inline] = arg.slice(2).split('=');
    const value = inline !== undefined ? inline : process.argv[++i];
    const key = name.replace(/-(\w)/g, (m, c) => c.toUpperCase());
    if (!(key in opt)) { console.error('unknown option --' + name); process.exit(2); }
    opt[key] = typeof opt[key] === 'number' ? Number(value) : value;
}
const DATA = opt.dataDir || fs.mkdtempSync(path.join(os.tmpdir(), 'backend-'));
const KINDS = { images: ['.jpg', '.jpeg', '.png', '.gif', '.webp', '.heic'],
    video: ['.mp4', '.mov', '.m4v', '.webm', '.mkv', '.3gp'],
    voice: ['.m4a', '.aac', '.mp3', '.amr', '.ogg', '.opus', '.wav'] };
for (const kind of Object.keys(KINDS)) fs.mkdirSync(path.join(DATA, kind), { recursive: true });

// Prices and limits the app's own code names (AppConstants, the friendship adapter).
const SOCIAL_COST = 50, STORY_COST = 100, CALL_UNIT_FEE = 10, BLUR_COST = 525;
// The love game asks for its next page when 10 cards are left, so its pages hold more than 10.
const PAGE = 20, LOVE_PAGE = 20, ONLINE_MS = 5 * 60e3, STORY_MS = 24 * 3600e3, BOOST_MS = 3600e3;
const EEA = 'AT BE BG HR CY CZ DK EE FI FR DE GR HU IE IT LV LT LU MT NL PL PT RO SK SI ES SE IS LI NO'.split(' ');
const SUBSCRIPTIONS = { premium_one_week: 7, premium_one_month: 30, premium_three_month: 90 };
// Super likes that come with a coin pack (the app's coin sheet and store rows name them).
const COIN_PACK_SUPER_LIKES = { 1500: 3, 3000: 5, 5000: 10, 10000: 25, 50000: 100 };

// ---- field encryption (as the app's AesCipher) ------------------------------------------------

const keyOf = secret => crypto.createHash('sha256').update(secret, 'utf8').digest();

/** Base64(IV ‖ AES-256-CBC(text)) under SHA-256(secret); null for a null value. */
function encrypt(secret, text) {
    if (text === null || text === undefined) return null;
    const iv = crypto.randomBytes(16);
    const cipher = crypto.createCipheriv('aes-256-cbc', keyOf(secret), iv);
    return Buffer.concat([iv, cipher.update(String(text), 'utf8'), cipher.final()]).toString('base64');
}

/** The text, or null when the value does not decrypt under this secret. */
function decrypt(secret, value) {
    if (typeof value !== 'string' || !secret) return null;
    try {
        const data = Buffer.from(value, 'base64');
        if (data.length <= 16) return null;
        const decipher = crypto.createDecipheriv('aes-256-cbc', keyOf(secret), data.subarray(0, 16));
        return Buffer.concat([decipher.update(data.subarray(16)), decipher.final()]).toString('utf8');
    } catch (e) {
        return null;
    }
}

// ---- state ------------------------------------------------------------------------------------

const users = new Map();          // id -> user
const sessions = new Map();       // access token -> session
const refreshes = new Map();      // refresh token -> session
const messages = [];              // {id, from, to, text, date, read, hidden: Set of user ids}
const likes = new Map();          // "a>b" -> {status "1"/"0", superLike, date, seen}
const visits = new Map();         // "a>b" -> {date, seen}: a looked at b's profile
const kisses = new Map();         // "a>b" -> {date, seen}
const friends = new Map();        // "a>b" -> {date, seen}: a asked b; both ways = friends
const blocks = new Set();         // "a>b": a blocked b
const reports = [];
const stories = [];               // {userId, name, date, seenBy: Set}
const purchases = new Map();      // order id -> {userId, productId, token, price, type, date}
const calls = new Map();          // user id -> {channelId, charged}
const seq = { user: 1000, message: 0, image: 0 };

const now = () => Date.now();
const token = () => crypto.randomBytes(24).toString('hex');
const pair = (a, b) => a + '>' + b;
const pad = n => String(n).padStart(2, '0');
const stamp = (t, sep) => {
    const d = new Date(t);
    return `${d.getFullYear()}${sep}${pad(d.getMonth() + 1)}${sep}${pad(d.getDate())} `
        + `${pad(d.getHours())}:${pad(d.getMinutes())}:${pad(d.getSeconds())}`;
};
const chatDate = t => stamp(t, '.');      // yyyy.MM.dd HH:mm:ss (chat rows and socket payloads)
const otherDate = t => stamp(t, '-');     // yyyy-MM-dd HH:mm:ss (stories, purchases, interactions)

function newUser(fields) {
    const user = {
        id: String(++seq.user), phoneNumber: '', emailAddress: '', password: '', googleUserId: '',
        facebookUserId: '', rid: '', username: '', birthday: '', gender: '', city: '', about: '',
        socialAccounts: '', relationType: '', phoneVisibility: '0', images: [], secretKey: token(),
        premiumUntil: 0, featuredUntil: 0, coins: 0, giftCoins: 0, spent: 0, superLikes: 0, boosts: 0,
        blur: false, lastSeen: now(), ...fields,
    };
    users.set(user.id, user);
    return user;
}

const isPremium = u => u.premiumUntil > now();
const isOnline = u => now() - u.lastSeen < ONLINE_MS;
const blocked = (a, b) => blocks.has(pair(a.id, b.id)) || blocks.has(pair(b.id, a.id));
const profileImage = u => (u.images[0] ? u.images[0].name : '');
const fullProfile = u => !!(u.username && u.birthday && u.gender && u.city);
// Phone numbers are kept as digits only (country code first), as the app sends and shows them.
const phoneOf = v => String(v || '').replace(/\D/g, '');
const emailOf = v => String(v || '').trim().toLowerCase();

/** Coins bought are spent before coins received as gifts; noGift spends bought coins only. */
function spend(u, amount, noGift) {
    if (amount > (noGift ? u.coins : u.coins + u.giftCoins)) return false;
    const fromBought = Math.min(u.coins, amount);
    u.coins -= fromBought;
    u.giftCoins -= amount - fromBought;
    u.spent += amount;
    return true;
}

const SIGNS = [[20, 'Oğlak'], [19, 'Kova'], [20, 'Balık'], [20, 'Koç'], [21, 'Boğa'], [21, 'İkizler'],
    [22, 'Yengeç'], [22, 'Aslan'], [22, 'Başak'], [22, 'Terazi'], [21, 'Akrep'], [21, 'Yay']];

/** The zodiac sign of a dd/MM/yyyy birthday, in Turkish; "" when there is none. */
function horoscope(birthday) {
    const m = /^(\d{1,2})[./](\d{1,2})[./]\d{4}$/.exec(birthday || '');
    if (!m) return '';
    const day = Number(m[1]), month = Number(m[2]) - 1;
    if (month < 0 || month > 11) return '';
    return day <= SIGNS[month][0] ? SIGNS[month][1] : SIGNS[(month + 1) % 12][1];
}

// ---- envelope ---------------------------------------------------------------------------------

const ok = (data, code = 0, message = '') => ({ status: { isSuccess: true, error: { code, message } }, data });
const fail = (code, message) => ({ status: { isSuccess: false, error: { code, message } }, data: null });
const NOT_FOUND = () => fail(404, 'Kullanıcı bulunamadı');

// ---- sessions ---------------------------------------------------------------------------------

/** Gives the session a fresh access and refresh token; the old ones stop working. */
function issue(session) {
    sessions.delete(session.accessToken);
    refreshes.delete(session.refreshToken);
    session.accessToken = token();
    session.refreshToken = token();
    session.iat = Math.floor(now() / 1000);
    session.exp = session.iat + opt.tokenTtl;
    session.refreshExp = session.iat + opt.refreshTtl;
    sessions.set(session.accessToken, session);
    refreshes.set(session.refreshToken, session);
    return session;
}

const authData = s => ({ accessToken: s.accessToken, iat: s.iat, exp: s.exp, refreshToken: s.refreshToken,
    secretKey: s.secretKey, anonymousUserId: s.anonymousUserId });

/** Binds the session to the user: the user's secret key and new tokens, answered with the profile. */
function signIn(ctx, user, rid) {
    if (rid) user.rid = rid;
    ctx.s.userId = user.id;
    ctx.s.secretKey = user.secretKey;
    issue(ctx.s);
    ctx.key = user.secretKey;
    ctx.u = user;
    return ok({ ...authData(ctx.s), userId: user.id, user: profileRow(ctx, user) });
}

// ---- rows -------------------------------------------------------------------------------------

/** Encrypts every value of a row with the caller's secret key; null and undefined become "". */
function enc(ctx, row) {
    const out = {};
    for (const [k, v] of Object.entries(row)) out[k] = encrypt(ctx.key, v === null || v === undefined ? '' : String(v));
    return out;
}

/** The public face of a user, as the feed, love game, friends, interactions and reels read it. */
function userRow(ctx, u, extra = {}) {
    const image = u.images[0];
    return enc(ctx, {
        ID: u.id, USER_NAME: u.username, ABOUT: u.about, IMAGE_NAME: profileImage(u), CITY: u.city,
        BIRTHDAY: u.birthday, PHONE_NUMBER: u.phoneVisibility === '1' ? u.phoneNumber : '',
        HOROSCOPE: horoscope(u.birthday), GENDER: u.gender, PHONE_NUMBER_VISIBILITY: u.phoneVisibility,
        RELATION_TYPE: u.relationType, SOCIAL_ACCOUNTS: u.socialAccounts,
        IS_BLOCKED: blocks.has(pair(ctx.u.id, u.id)) ? '1' : '0', SAFE_SEARCH_TYPE: image ? image.safe : '0',
        IS_PREMIUM: isPremium(u) ? '1' : '0', MANUEL_STATUS: isOnline(u) ? '1' : '0', ...extra,
    });
}

function profileRow(ctx, u) {
    return enc(ctx, {
        ID: u.id, USER_NAME: u.username, BIRTHDAY: u.birthday, PHONE_NUMBER: u.phoneNumber,
        EMAIL_ADDRESS: u.emailAddress, CITY: u.city, GENDER: u.gender, ABOUT: u.about,
        IMAGE_NAME: profileImage(u), IS_PREMIUM: isPremium(u) ? '1' : '0', SOCIAL_ACCOUNTS: u.socialAccounts,
        HOROSCOPE: horoscope(u.birthday), COINS_BALANCE: u.coins + u.giftCoins, COINS_GIFT_BALANCE: u.giftCoins,
        CALL_UNIT_FEE, SPENT_COINS: u.spent,
    });
}

function balanceRow(ctx, u) {
    return enc(ctx, {
        COINS_BALANCE: u.coins + u.giftCoins, COINS_NO_GIFT_BALANCE: u.coins, COINS_GIFT_BALANCE: u.giftCoins,
        SPENT_COINS: u.spent, IS_PREMIUM: isPremium(u) ? '1' : '0', BLUR_STATUS: u.blur ? '1' : '0',
        SUPER_LIKE_BALANCE: u.superLikes, BOOST_BALANCE: u.boosts,
    });
}

function historyData(ctx) {
    const u = ctx.u;
    const mine = [...purchases.entries()].filter(([, p]) => p.userId === u.id);
    const row = ([orderId, p]) => enc(ctx, { ORDER_ID: orderId, PRODUCT_ID: p.productId, PRICE: p.price,
        PURCHASES_STATUS: '1', CREATION_DATE: otherDate(p.date) });
    return {
        balance: balanceRow(ctx, u),
        inAppPurchase: mine.filter(([, p]) => p.type !== 'subs').map(row),
        subs: mine.filter(([, p]) => p.type === 'subs').map(row),
        fullProfile: fullProfile(u), country: opt.country, isDma: EEA.includes(opt.country),
    };
}

/** Other users a list may show to u: a finished profile, not u, not blocked either way. */
const visible = u => [...users.values()].filter(o => o !== u && o.username && !blocked(u, o));
const page = (list, number, size) => list.slice(number * size, number * size + size);

// ---- requests ---------------------------------------------------------------------------------

/** A field of a JSON body, decrypted with the session's key; null when absent or not decryptable. */
const field = (ctx, name) => decrypt(ctx.key, ctx.json ? ctx.json[name] : undefined);

/** A login form or register body value, which the app encrypts with the session's key; '' when absent or not decryptable. */
const sent = (ctx, value) => decrypt(ctx.key, value) ?? '';

/** The other user named by {otherUserId: E(id)} or by a bare plain id. */
function otherUser(ctx) {
    const id = ctx.json ? field(ctx, 'otherUserId') : ctx.text.trim();
    return id ? users.get(id) || null : null;
}

function readBody(req, ctx) {
    ctx.text = '';
    ctx.form = new URLSearchParams();
    ctx.parts = {};
    const type = req.headers['content-type'] || '';
    if (type.startsWith('multipart/')) {
        return new Promise((resolve, reject) => {
            const parser = busboy({ headers: req.headers });
            parser.on('field', (name, value) => { ctx.parts[name] = value; });
            parser.on('file', (name, stream, info) => {
                const chunks = [];
                stream.on('data', c => chunks.push(c));
                stream.on('end', () => { ctx.parts[name] = { filename: info.filename || '', data: Buffer.concat(chunks) }; });
            });
            parser.on('close', resolve);
            parser.on('error', reject);
            req.pipe(parser);
        });
    }
    return new Promise((resolve, reject) => {
        const chunks = [];
        req.on('data', c => chunks.push(c));
        req.on('error', reject);
        req.on('end', () => {
            ctx.text = Buffer.concat(chunks).toString('utf8');
            if (type.startsWith('application/x-www-form-urlencoded')) ctx.form = new URLSearchParams(ctx.text);
            else if (ctx.text.trimStart().startsWith('{')) {
                try { ctx.json = JSON.parse(ctx.text); } catch (e) { ctx.json = null; }
            }
            resolve();
        });
    });
}

/** Writes an uploaded file under DATA/kind with a new name that keeps an extension of that kind. */
function store(kind, file) {
    let ext = path.extname(file.filename || '').toLowerCase();
    if (!KINDS[kind].includes(ext)) ext = KINDS[kind][0];
    const name = `${now()}_${crypto.randomBytes(6).toString('hex')}${ext}`;
    fs.writeFileSync(path.join(DATA, kind, name), file.data);
    return name;
}

const MIME = { '.jpg': 'image/jpeg', '.jpeg': 'image/jpeg', '.png': 'image/png', '.gif': 'image/gif',
    '.webp': 'image/webp', '.heic': 'image/heic', '.mp4': 'video/mp4', '.mov': 'video/quicktime',
    '.m4v': 'video/mp4', '.webm': 'video/webm', '.mkv': 'video/x-matroska', '.3gp': 'video/3gpp',
    '.m4a': 'audio/mp4', '.aac': 'audio/aac', '.mp3': 'audio/mpeg', '.amr': 'audio/amr', '.ogg': 'audio/ogg',
    '.opus': 'audio/opus', '.wav': 'audio/wav' };

function serveUpload(pathname, res) {
    const m = /^\/upload\/(images|video|voice)\/([^/]+)$/.exec(pathname);
    const file = m && path.join(DATA, m[1], path.basename(decodeURIComponent(m[2])));
    if (!file || !fs.existsSync(file)) {
        res.writeHead(404);
        return res.end();
    }
    res.writeHead(200, { 'Content-Type': MIME[path.extname(file).toLowerCase()] || 'application/octet-stream' });
    fs.createReadStream(file).pipe(res);
}

// ---- chat -------------------------------------------------------------------------------------

/** The room id SocketManager builds: "small_big" for numeric ids, else "from_to". */
function roomId(from, to) {
    const a = Number(from), b = Number(to);
    if (/^-?\d+$/.test(from) && /^-?\d+$/.test(to)) return a < b ? `${a}_${b}` : `${b}_${a}`;
    return `${from}_${to}`;
}

const visibleTo = (m, u) => !m.hidden.has(u.id);
const between = (u, o) => messages.filter(m => ((m.from === u.id && m.to === o.id) || (m.from === o.id && m.to === u.id)) && visibleTo(m, u));
const socketMessage = m => ({ ID: String(m.id), ROOM_ID: roomId(m.from, m.to), FROM_ID: m.from, TO_ID: m.to,
    MESSAGE: m.text, CREATION_DATE: chatDate(m.date) });

/** u's conversations, newest first: {other, last, unread}. */
function conversations(u) {
    const byOther = new Map();
    for (const m of messages) {
        if ((m.from !== u.id && m.to !== u.id) || !visibleTo(m, u)) continue;
        const otherId = m.from === u.id ? m.to : m.from;
        const c = byOther.get(otherId) || { other: users.get(otherId), last: null, unread: 0 };
        c.last = m;
        if (m.to === u.id && !m.read) c.unread++;
        byOther.set(otherId, c);
    }
    return [...byOther.values()].sort((x, y) => y.last.id - x.last.id);
}

const conversationFields = (c) => ({ ID: c.other.id, USER_NAME: c.other.username, IMAGE_NAME: profileImage(c.other),
    IS_PREMIUM: isPremium(c.other) ? '1' : '0', MANUEL_STATUS: isOnline(c.other) ? '1' : '0', FROM_ID: c.last.from,
    MESSAGE: c.last.text, CREATION_DATE: chatDate(c.last.date), UNREAD_COUNT: c.unread });

/** A chat-list row: MESSAGE_ID (the last message's id) plain for paging, the rest encrypted. */
const conversationRow = (ctx, c) => ({ MESSAGE_ID: c.last.id, ...enc(ctx, conversationFields(c)) });

function chatRow(ctx, m) {
    return { ID: String(m.id), ...enc(ctx, { FROM_ID: m.from, TO_ID: m.to, MESSAGE: m.text, CREATION_DATE: chatDate(m.date) }) };
}

/** Stores a message and tells both users' sockets: the room, and each user's message list. */
function deliver(from, to, text) {
    const m = { id: ++seq.message, from: from.id, to: to.id, text, date: now(), read: false, hidden: new Set() };
    messages.push(m);
    const payload = socketMessage(m);
    io.to(payload.ROOM_ID).emit('updateChat', payload);
    for (const u of [from, to]) {
        io.to('list:' + u.id).emit('updateMessages', payload);
        const c = conversations(u).find(x => x.other.id === (u === from ? to.id : from.id));
        io.to('list:' + u.id).emit('conversationUpdate', { MESSAGE_ID: m.id, ...conversationFields(c) });
    }
    return m;
}

/** The checks every message kind shares: the receiver exists, nobody blocked, coins for non-premium. */
function sendCheck(ctx, other, shortCode) {
    if (!other || other === ctx.u) return NOT_FOUND();
    if (blocked(ctx.u, other)) return fail(16, 'Bu kullanıcıya mesaj gönderemezsiniz');
    if (!isPremium(ctx.u) && !spend(ctx.u, opt.messageCost)) {
        return fail(shortCode, 'Mesaj göndermek için yeterli jetonunuz yok');
    }
    return null;
}

function sendText(ctx) {
    const other = otherUser(ctx);
    const text = field(ctx, 'message');
    if (!text || !text.trim()) return fail(400, 'Mesaj boş olamaz');
    return sendCheck(ctx, other, 15) || ok(String(deliver(ctx.u, other, text).id));
}

function sendMedia(kind) {
    return ctx => {
        const file = ctx.parts.fileName;
        if (!file || !file.data) return fail(400, 'Dosya bulunamadı');
        const other = users.get(String(ctx.parts.otherUserId || '').trim());
        const refused = sendCheck(ctx, other, 17);
        if (refused) return refused;
        const name = store(kind, file);
        deliver(ctx.u, other, name);
        return ok(name);
    };
}

// ---- purchases ----------------------------------------------------------------------------------

/** What a product id grants: coins_N / superlike_N / boost_N packs (an _dis suffix is the offer), premium_*. */
function product(id) {
    const pack = /^(coins|superlike|boost)_(\d+)(_dis)?$/.exec(id || '');
    if (pack) return { kind: pack[1], amount: Number(pack[2]) };
    if (SUBSCRIPTIONS[id]) return { kind: 'premium', days: SUBSCRIPTIONS[id] };
    return null;
}

/**
 * Records a store purchase as the app reports it (no store verification exists here) and grants
 * its product once: the same order reported again by its owner is accepted without a second grant.
 */
function recordPurchase(u, p) {
    const item = product(p.productId);
    if (!p.orderId || !p.token || !item) return 'Satın alma bilgisi geçersiz';
    if ((p.type === 'subs') !== (item.kind === 'premium')) return 'Satın alma bilgisi geçersiz';
    const known = purchases.get(p.orderId);
    if (known) return known.userId === u.id ? null : 'Bu satın alma başka bir hesaba ait';
    for (const other of purchases.values()) {
        if (other.token === p.token) return 'Bu satın alma başka bir hesaba ait';
    }
    purchases.set(p.orderId, { userId: u.id, productId: p.productId, token: p.token, price: p.price || '0', type: p.type, date: now() });
    if (item.kind === 'coins') {
        u.coins += item.amount;
        u.superLikes += COIN_PACK_SUPER_LIKES[item.amount] || 0;
    }
    else if (item.kind === 'superlike') u.superLikes += item.amount;
    else if (item.kind === 'boost') u.boosts += item.amount;
    else u.premiumUntil = Math.max(u.premiumUntil, now()) + item.days * 86400e3;
    return null;
}

function purchase(type) {
    return ctx => {
        const error = recordPurchase(ctx.u, { orderId: field(ctx, 'orderId'), token: field(ctx, 'purchaseToken'),
            productId: field(ctx, type === 'subs' ? 'subscriptionId' : 'productId'), price: field(ctx, 'price'), type });
        return error ? fail(400, error) : ok('OK');
    };
}

/** A call the user is in, charged CALL_UNIT_FEE for each started minute of the reported duration. */
function chargeCall(ctx, seconds) {
    const call = calls.get(ctx.u.id);
    if (!call) return fail(400, 'Aktif görüşme bulunamadı');
    const due = Math.ceil(Math.max(0, seconds) / 60) * CALL_UNIT_FEE - call.charged;
    if (due > 0) {
        if (!spend(ctx.u, due)) return fail(17, 'Yeterli jetonunuz yok');
        call.charged += due;
    }
    return ok(historyData(ctx));
}

function consume(ctx) {
    const u = ctx.u;
    const type = ctx.json ? field(ctx, 'consumptionType') : ctx.text.trim();
    const poor = () => fail(17, 'Yeterli jetonunuz yok');
    switch (type) {
        case 'blur':
            if (!u.blur && !spend(u, BLUR_COST, true)) return poor();
            u.blur = true;
            break;
        case 'social':
            if (!spend(u, SOCIAL_COST)) return poor();
            break;
        case 'story':
            if (!spend(u, STORY_COST, true)) return poor();
            break;
        case 'showcase':
            if (u.boosts < 1) return fail(17, 'Öne çıkarma hakkınız yok');
            u.boosts--;
            u.featuredUntil = now() + BOOST_MS;
            break;
        case 'gift': {
            const duration = field(ctx, 'totalDuration');
            if (duration !== null) return chargeCall(ctx, Number(duration) || 0);
            const amount = Number(field(ctx, 'amount'));
            const other = otherUser(ctx);
            if (!other || other === u) return NOT_FOUND();
            if (!Number.isInteger(amount) || amount <= 0) return fail(400, 'Geçersiz miktar');
            if (blocked(u, other)) return fail(16, 'Bu kullanıcıya hediye gönderemezsiniz');
            if (!spend(u, amount)) return poor();
            other.giftCoins += amount;
            const note = field(ctx, 'note');
            deliver(u, other, `[gift]${amount}` + (note ? '|' + note : ''));
            break;
        }
        default:
            return fail(400, 'Geçersiz işlem');
    }
    return ok(historyData(ctx));
}

// ---- routes -----------------------------------------------------------------------------------
// open: no session needed; anon: a session without a user will do; otherwise a signed-in user.

const ROUTES = {};
const route = (key, fn, flags = {}) => { ROUTES[key] = { fn, ...flags }; };

route('POST auth/token', ctx => {
    let device = {};
    try { device = JSON.parse(ctx.text || '{}'); } catch (e) { /* a device without details */ }
    const session = { anonymousUserId: crypto.randomUUID(), userId: null, secretKey: token(), device };
    return ok(authData(issue(session)));
}, { open: true });

route('POST auth/token/refresh', ctx => {
    const session = refreshes.get(ctx.headers['x-refresh-token'] || '');
    if (!session || session.refreshExp * 1000 <= now()) return fail(401, 'Oturum yenilenemedi');
    return ok(authData(issue(session)));
}, { open: true });

function findLogin(kind, id) {
    for (const u of users.values()) if (id && u[kind] === id) return u;
    return null;
}

route('POST login/phone', ctx => {
    const u = findLogin('phoneNumber', phoneOf(sent(ctx, ctx.form.get('phoneNumber'))));
    if (!u || u.password !== sent(ctx, ctx.form.get('password'))) return fail(403, 'Telefon numarası veya şifre hatalı');
    return signIn(ctx, u, ctx.form.get('rid'));
}, { anon: true });

route('POST login/email', ctx => {
    const u = findLogin('emailAddress', emailOf(sent(ctx, ctx.form.get('emailAddress'))));
    if (!u || u.password !== sent(ctx, ctx.form.get('password'))) return fail(403, 'E-posta adresi veya şifre hatalı');
    return signIn(ctx, u, ctx.form.get('rid'));
}, { anon: true });

// The sign-in token of Google or Facebook is taken as the app sends it: no provider is reachable here.
for (const provider of ['google', 'facebook']) {
    route(`POST login/${provider}`, ctx => {
        const u = findLogin(provider + 'UserId', sent(ctx, ctx.form.get(provider + 'UserId')));
        if (!u || !sent(ctx, ctx.form.get(provider + 'Token'))) return fail(404, 'Bu hesapla kayıtlı kullanıcı bulunamadı');
        return signIn(ctx, u, ctx.form.get('rid'));
    }, { anon: true });
}

/** Register bodies: a JSON object (values encrypted, the push id plain) with the account and, maybe, profile fields. */
function register(kind) {
    return ctx => {
        const j = ctx.json || {};
        const get = name => sent(ctx, j[name]).trim();
        const fields = { password: get('password'), rid: j.rid };
        if (kind === 'phone') fields.phoneNumber = phoneOf(get('phoneNumber'));
        if (kind === 'email') fields.emailAddress = emailOf(get('emailAddress'));
        if (kind === 'google' || kind === 'facebook') {
            fields[kind + 'UserId'] = get(kind + 'UserId');
            fields.emailAddress = emailOf(get('emailAddress'));
            if (!get(kind + 'Token')) return fail(400, 'Eksik bilgi');
        }
        const idField = { phone: 'phoneNumber', email: 'emailAddress', google: 'googleUserId', facebook: 'facebookUserId' }[kind];
        if (!fields[idField] || ((kind === 'phone' || kind === 'email') && !fields.password)) return fail(400, 'Eksik bilgi');
        if (findLogin(idField, fields[idField])) return fail(409, 'Bu hesap zaten kayıtlı');
        for (const name of ['username', 'birthday', 'city']) fields[name] = get(name);
        const gender = get('gender').toUpperCase();
        fields.gender = gender === 'MALE' || gender === 'FEMALE' ? gender : '';
        return signIn(ctx, newUser(fields), fields.rid);
    };
}
for (const kind of ['phone', 'email', 'google', 'facebook']) route(`POST register/${kind}`, register(kind), { anon: true });

route('POST register/second-step', ctx => {
    const v = { username: field(ctx, 'username'), birthday: field(ctx, 'birthday'), gender: field(ctx, 'gender'), city: field(ctx, 'city') };
    if (!v.username || !v.birthday || !v.city || !['MALE', 'FEMALE'].includes(v.gender)) return fail(400, 'Lütfen tüm alanları doldurun');
    Object.assign(ctx.u, v);
    return ok('OK');
});

route('POST profile/item', ctx => {
    const item = field(ctx, 'subview');
    let value = field(ctx, item || '');
    const key = { about: 'about', accounts: 'socialAccounts', gender: 'gender', username: 'username', birthday: 'birthday',
        city: 'city', password: 'password', phoneNumber: 'phoneNumber' }[item];
    if (!key || value === null) return fail(400, 'Geçersiz istek');
    if (item === 'username' && !value.trim()) return fail(400, 'Kullanıcı adı boş olamaz');
    if (item === 'gender' && !['MALE', 'FEMALE'].includes(value)) return fail(400, 'Geçersiz cinsiyet');
    if (item === 'birthday' && !horoscope(value)) return fail(400, 'Geçersiz doğum tarihi');
    if ((item === 'city' || item === 'password') && !value.trim()) return fail(400, 'Bu alan boş olamaz');
    if (item === 'phoneNumber') {
        // The number is a login too: it must not be another account's.
        value = phoneOf(value);
        if (!value) return fail(400, 'Geçersiz telefon numarası');
        const owner = findLogin('phoneNumber', value);
        if (owner && owner !== ctx.u) return fail(409, 'Bu numara başka bir hesapta kayıtlı');
    }
    ctx.u[key] = value;
    return ok('OK');
});

route('GET profile', ctx => ok(profileRow(ctx, ctx.u)));

route('GET feed', ctx => {
    const u = ctx.u;
    const gender = ctx.q.get('gender');
    const city = (ctx.q.get('interestCity') || '').toLocaleLowerCase('tr');
    let list = visible(u).filter(o => !gender || !o.gender || o.gender !== gender);
    const tab = ctx.q.get('subView');
    if (tab === 'online') list = list.filter(isOnline).sort((a, b) => b.lastSeen - a.lastSeen);
    else if (tab === 'featured') list = list.filter(o => o.featuredUntil > now() || isPremium(o)).sort((a, b) => b.featuredUntil - a.featuredUntil);
    else if (tab === 'nearMe') list = list.filter(o => o.city.toLocaleLowerCase('tr') === city).sort((a, b) => b.lastSeen - a.lastSeen);
    else return fail(400, 'Geçersiz sekme');
    const pageNumber = Number(ctx.q.get('pageNumber')) || 0;
    const data = { feed: page(list, pageNumber, PAGE).map(o => userRow(ctx, o)) };
    if (pageNumber === 0) data.stories = storyUsers(ctx, visible(u)).map(x => x.row);
    return ok(data);
});

route('GET gallery', ctx => {
    const owner = users.get(ctx.q.get('userId') || '');
    if (!owner || (owner !== ctx.u && blocked(ctx.u, owner))) return NOT_FOUND();
    if (owner !== ctx.u) visits.set(pair(ctx.u.id, owner.id), { date: now(), seen: false });
    return ok(owner.images.map(i => enc(ctx, { ID: i.id, IMAGE_NAME: i.name, VERIFY_STATUS: i.verify, SAFE_SEARCH_TYPE: i.safe })));
});

// No review service exists here, so an uploaded photo is approved (VERIFY_STATUS 1) and safe (0).
route('POST gallery/upload', ctx => {
    const file = ctx.parts.fileName;
    if (!file || !file.data) return fail(400, 'Dosya bulunamadı');
    ctx.u.images.push({ id: String(++seq.image), name: store('images', file), verify: '1', safe: '0' });
    return ok(profileImage(ctx.u));
});

route('POST gallery/delete', ctx => {
    const id = ctx.json ? field(ctx, 'imageId') : ctx.text.trim();
    const index = ctx.u.images.findIndex(i => i.id === id);
    if (index < 0) return fail(404, 'Fotoğraf bulunamadı');
    ctx.u.images.splice(index, 1);
    return ok(profileImage(ctx.u));
});

const loveDecks = new Map();       // user id -> the love-game deck dealt with the first page

route('GET love-game', ctx => {
    const u = ctx.u;
    const number = Number(ctx.q.get('pageNumber')) || 0;
    // The first page deals a deck of the users not swiped yet; later pages go on through that
    // stable deck, and users swiped (or blocked) meanwhile drop out of their page, so nobody is skipped.
    if (number === 0 || !loveDecks.has(u.id)) {
        loveDecks.set(u.id, visible(u).filter(o => (!u.gender || !o.gender || o.gender !== u.gender) && !likes.has(pair(u.id, o.id))));
    }
    const rows = page(loveDecks.get(u.id), number, LOVE_PAGE).filter(o => !likes.has(pair(u.id, o.id)) && !blocked(u, o));
    return ok(rows.map(o => userRow(ctx, o)));
});

const today = t => new Date(t).toDateString() === new Date().toDateString();
const isMatch = (a, b) => likes.get(pair(a.id, b.id))?.status === '1' && likes.get(pair(b.id, a.id))?.status === '1';

route('POST love-game', ctx => {
    const u = ctx.u, other = otherUser(ctx);
    const status = field(ctx, 'likeStatus');
    if (!other || other === u) return NOT_FOUND();
    if (status !== '1' && status !== '0') return fail(400, 'Geçersiz istek');
    // A dislike is taken even across a block: the love game swipes a card away after blocking it.
    if (status === '1' && blocked(u, other)) return fail(403, 'Bu kullanıcıyla etkileşime geçemezsiniz');
    // Users without premium have opt.dailyLikes likes a day: the last one is answered with code 1
    // (taken, pay screen), any beyond it with code 7.
    let used = 0;
    for (const [key, like] of likes) if (key.startsWith(u.id + '>') && like.status === '1' && !like.superLike && today(like.date)) used++;
    if (status === '1' && !isPremium(u) && used >= opt.dailyLikes) return fail(7, 'Günlük beğeni hakkınız doldu');
    likes.set(pair(u.id, other.id), { status, superLike: false, date: now(), seen: false });
    if (status === '1' && !isPremium(u) && used + 1 >= opt.dailyLikes) return ok('LIKED', 1, 'Günlük beğeni hakkınız doldu');
    return ok(isMatch(u, other) ? 'MATCH' : status === '1' ? 'LIKED' : 'DISLIKED');
});

route('POST love-game/super-like', ctx => {
    const u = ctx.u, other = otherUser(ctx);
    if (!other || other === u) return NOT_FOUND();
    if (blocked(u, other)) return fail(403, 'Bu kullanıcıyla etkileşime geçemezsiniz');
    if (u.superLikes < 1) return fail(17, 'Süper beğeni hakkınız yok');
    u.superLikes--;
    likes.set(pair(u.id, other.id), { status: '1', superLike: true, date: now(), seen: false });
    return ok(`${isMatch(u, other) ? 'MATCH' : 'LIKED'}|${u.superLikes}`);
});

route('POST kiss', ctx => {
    const other = otherUser(ctx);
    if (!other || other === ctx.u) return NOT_FOUND();
    if (blocked(ctx.u, other)) return fail(403, 'Bu kullanıcıyla etkileşime geçemezsiniz');
    kisses.set(pair(ctx.u.id, other.id), { date: now(), seen: false });
    return ok('OK');
});

/** Who visited, liked, matched or kissed the user, newest first; listing marks them seen. */
route('GET interactions', ctx => {
    const u = ctx.u;
    const tab = ctx.q.get('subView');
    const source = { visitor: visits, likes, match: likes, kiss: kisses, kisses }[tab];
    if (!source) return fail(400, 'Geçersiz sekme');
    const rows = [];
    for (const [key, record] of source) {
        const [fromId, toId] = key.split('>');
        const other = users.get(fromId);
        if (toId !== u.id || !other || blocked(u, other)) continue;
        if (source === likes && (record.status !== '1' || isMatch(u, other) !== (tab === 'match'))) continue;
        rows.push({ other, record });
    }
    rows.sort((a, b) => b.record.date - a.record.date);
    const out = rows.map(({ other, record }) => userRow(ctx, other, {
        STATUS: record.seen ? '1' : '0', CREATION_DATE: otherDate(record.date), SUPER_LIKE: record.superLike ? '1' : '0' }));
    for (const { record } of rows) record.seen = true;
    return ok(out);
});

route('POST friendship', ctx => {
    const u = ctx.u, other = otherUser(ctx);
    const status = field(ctx, 'friendStatus');
    if (!other || other === u) return NOT_FOUND();
    if (status === '1') {
        if (blocked(u, other)) return fail(403, 'Bu kullanıcıyla etkileşime geçemezsiniz');
        if (!friends.has(pair(u.id, other.id))) friends.set(pair(u.id, other.id), { date: now(), seen: false });
        // Answering a request accepts it, and the request counts as seen.
        if (friends.has(pair(other.id, u.id))) friends.get(pair(other.id, u.id)).seen = true;
    } else if (status === '0') {
        friends.delete(pair(u.id, other.id));
        friends.delete(pair(other.id, u.id));
    } else {
        return fail(400, 'Geçersiz istek');
    }
    return ok('OK');
});

route('GET friendship', ctx => {
    const u = ctx.u, type = ctx.q.get('type');
    if (type !== 'requests' && type !== 'myFriends') return fail(400, 'Geçersiz sekme');
    const list = visible(u).filter(o => friends.has(pair(o.id, u.id))
        && friends.has(pair(u.id, o.id)) === (type === 'myFriends'));
    if (type === 'requests') for (const o of list) friends.get(pair(o.id, u.id)).seen = true;
    return ok(page(list, Number(ctx.q.get('pageNumber')) || 0, PAGE).map(o => userRow(ctx, o)));
});

route('POST block', ctx => {
    const other = otherUser(ctx);
    if (!other || other === ctx.u) return NOT_FOUND();
    blocks.add(pair(ctx.u.id, other.id));
    return ok('OK');
});

route('POST block/delete', ctx => {
    const other = otherUser(ctx);
    if (!other) return NOT_FOUND();
    blocks.delete(pair(ctx.u.id, other.id));
    return ok('OK');
});

route('POST report/user', ctx => {
    const other = otherUser(ctx);
    const type = field(ctx, 'reportType');
    if (!other || other === ctx.u) return NOT_FOUND();
    if (!/^[0-7]$/.test(type || '')) return fail(400, 'Geçersiz şikayet türü');
    reports.push({ from: ctx.u.id, userId: other.id, type, date: now() });
    return ok('OK');
});

route('POST report', ctx => {
    const body = ctx.json ? Object.fromEntries(Object.keys(ctx.json).map(k => [k, field(ctx, k) ?? ctx.json[k]])) : ctx.text;
    reports.push({ from: ctx.u.id, body, date: now() });
    return ok('OK');
});

route('GET chat', ctx => {
    const list = page(conversations(ctx.u), Number(ctx.q.get('pageNumber')) || 0, PAGE);
    return ok(list.map(c => conversationRow(ctx, c)));
});

route('GET chat/paged', ctx => {
    const before = Number(ctx.q.get('lastMessageId')) || 0;
    const limit = Math.max(1, Number(ctx.q.get('limit')) || PAGE);
    const all = conversations(ctx.u).filter(c => before <= 0 || c.last.id < before);
    const items = all.slice(0, limit);
    const hasMore = all.length > limit;
    return ok({ items: items.map(c => conversationRow(ctx, c)),
        meta: { nextCursor: hasMore ? items[items.length - 1].last.id : null, hasMore } });
});

route('GET chat/since', ctx => {
    const after = Number(ctx.q.get('afterMessageId')) || 0;
    const items = conversations(ctx.u).filter(c => c.last.id > after);
    return ok({ items: items.map(c => conversationRow(ctx, c)), meta: { newestId: items.length ? items[0].last.id : null } });
});

/** Reading a room marks the messages to the reader as read. */
function readRoom(ctx) {
    const other = users.get(ctx.q.get('otherUserId') || '');
    if (!other) return null;
    const list = between(ctx.u, other);
    for (const m of list) if (m.to === ctx.u.id) m.read = true;
    return list;
}

route('GET chat/room', ctx => {
    const list = readRoom(ctx);
    if (!list) return NOT_FOUND();
    const n = Number(ctx.q.get('pageNumber')) || 0;
    const end = Math.max(0, list.length - n * PAGE);
    return ok(list.slice(Math.max(0, end - PAGE), end).map(m => chatRow(ctx, m)));
});

route('GET chat/room/paged', ctx => {
    const list = readRoom(ctx);
    if (!list) return NOT_FOUND();
    const before = Number(ctx.q.get('beforeMessageId')) || 0;
    const limit = Math.max(1, Number(ctx.q.get('limit')) || 50);
    const older = list.filter(m => before <= 0 || m.id < before);
    const items = older.slice(-limit);
    const hasMore = older.length > items.length;
    return ok({ items: items.map(m => chatRow(ctx, m)), meta: {
        prevCursor: hasMore ? items[0].id : null, newestId: list.length ? list[list.length - 1].id : null, hasMore } });
});

route('POST message/text', sendText);
route('POST message/text-coins', sendText);
route('POST message/image', sendMedia('images'));
route('POST message/video', sendMedia('video'));
route('POST message/voice', sendMedia('voice'));

route('POST message/location', ctx => {
    const other = otherUser(ctx);
    const lat = Number(field(ctx, 'latitude')), lng = Number(field(ctx, 'longitude'));
    if (!Number.isFinite(lat) || !Number.isFinite(lng)) return fail(400, 'Geçersiz konum');
    return sendCheck(ctx, other, 15) || ok(String(deliver(ctx.u, other, `[loc]${lat},${lng}`).id));
});

/** The sender deletes a message for both; the receiver hides it for himself. */
route('POST message/delete', ctx => {
    const id = Number(ctx.json ? field(ctx, 'messageId') : ctx.text.trim());
    const index = messages.findIndex(m => m.id === id && (m.from === ctx.u.id || m.to === ctx.u.id));
    if (index < 0) return fail(404, 'Mesaj bulunamadı');
    if (messages[index].from === ctx.u.id) messages.splice(index, 1);
    else messages[index].hidden.add(ctx.u.id);
    return ok('OK');
});

/** Marks the messages from one user ({otherUserId}) as read, or all of them. */
route('POST notification/read', ctx => {
    const other = ctx.json ? otherUser(ctx) : null;
    for (const m of messages) if (m.to === ctx.u.id && (!other || m.from === other.id)) m.read = true;
    return ok('OK');
});

route('GET notifications', ctx => {
    const u = ctx.u;
    const unread = messages.filter(m => m.to === u.id && !m.read && visibleTo(m, u) && users.has(m.from) && !blocked(u, users.get(m.from))).length;
    let unseen = 0;
    for (const map of [visits, likes, kisses, friends]) {
        for (const [key, record] of map) if (key.endsWith('>' + u.id) && !record.seen && record.status !== '0') unseen++;
    }
    const bought = [...purchases.values()].some(p => p.userId === u.id);
    return ok(enc(ctx, { unReadMessageCount: unread, unSeenOther: unseen, isDiscountedProduct: !bought && !isPremium(u) ? '1' : '0' }));
});

// No push service exists here: the push id is kept, and a test push only checks that there is one.
route('POST notification/token', ctx => {
    ctx.u.rid = ctx.text.trim();
    return ok('OK');
});
route('POST notification/test', ctx => (ctx.u.rid ? ok('OK') : fail(404, 'Bildirim kimliği kayıtlı değil')));

route('POST password/forgot', ctx => {
    const type = field(ctx, 'type');
    const u = type === 'phone' ? findLogin('phoneNumber', phoneOf(field(ctx, 'phoneNumber')))
        : type === 'email' ? findLogin('emailAddress', emailOf(field(ctx, 'emailAddress'))) : null;
    // No mail or SMS service exists here; the answer only tells whether the account exists.
    return u ? ok('OK') : fail(404, 'Bu bilgilere ait hesap bulunamadı');
}, { anon: true });

route('GET region', () => ok({ country: opt.country, isDma: EEA.includes(opt.country) }), { anon: true });

route('GET purchase/history', ctx => ok(historyData(ctx)));
route('POST purchase/premium', purchase('subs'));
route('POST purchase/in-app', purchase('inApp'));
route('POST purchase/consumption', consume);

route('POST purchase/restore', ctx => {
    const list = ctx.json && Array.isArray(ctx.json.purchaseList) ? ctx.json.purchaseList : [];
    let restored = 0;
    for (const item of list) {
        const get = name => decrypt(ctx.key, item ? item[name] : undefined);
        const type = get('type') === 'subs' ? 'subs' : 'inApp';
        if (!recordPurchase(ctx.u, { orderId: get('orderId'), token: get('purchaseToken'), productId: get('productId'), price: get('price'), type })) restored++;
    }
    if (!restored) return fail(5, 'Geri yüklenecek satın alma bulunamadı');
    return ok(enc(ctx, { premiumActive: isPremium(ctx.u) ? '1' : '0', tokenActive: ctx.u.coins + ctx.u.giftCoins, tokenUsed: ctx.u.spent }));
});

// ---- stories ----------------------------------------------------------------------------------

const activeStories = u => stories.filter(s => s.userId === u.id && now() - s.date < STORY_MS);

/** Users with stories of the last day, the viewer first, each with TOTAL_STORY and IS_UNREAD. */
function storyUsers(ctx, others) {
    return [ctx.u, ...others].map(o => ({ o, list: activeStories(o) })).filter(x => x.list.length).map(({ o, list }) => ({
        o, row: userRow(ctx, o, { TOTAL_STORY: list.length, IS_REEL: '0', GALLERY_IMAGES: '',
            IS_UNREAD: list.some(s => !s.seenBy.has(ctx.u.id)) ? '1' : '0' }) }));
}

route('POST story/upload', ctx => {
    const file = ctx.parts.fileName;
    if (!file || !file.data) return fail(400, 'Dosya bulunamadı');
    // The story itself is paid by the "story" consumption the app reports after the upload.
    if (ctx.u.coins < STORY_COST) return fail(15, 'Hikaye paylaşmak için yeterli jetonunuz yok');
    const name = store('images', file);
    stories.push({ userId: ctx.u.id, name, date: now(), seenBy: new Set() });
    return ok(name);
});

route('GET story', ctx => {
    const owner = users.get(ctx.q.get('userId') || '');
    if (!owner || (owner !== ctx.u && blocked(ctx.u, owner))) return NOT_FOUND();
    const list = activeStories(owner);
    for (const s of list) s.seenBy.add(ctx.u.id);
    return ok(list.map(s => enc(ctx, { IMAGE_NAME: s.name, CREATION_DATE: otherDate(s.date) })));
});

route('GET story/users', ctx => ok(storyUsers(ctx, visible(ctx.u)).map(x => x.row)));

/** Reels: users with stories, then users with photos (IS_REEL 1), without excludeIds, `pictureLimit` at a time. */
route('GET story/reel-feed', ctx => {
    const exclude = new Set((ctx.q.get('excludeIds') || '').split(',').map(s => s.trim()).filter(Boolean));
    const others = visible(ctx.u).filter(o => !exclude.has(o.id));
    const withStories = storyUsers(ctx, others).filter(x => x.o !== ctx.u);
    const taken = new Set(withStories.map(x => x.o));
    const reels = others.filter(o => !taken.has(o) && o.images.length).map(o => userRow(ctx, o, {
        TOTAL_STORY: 0, IS_REEL: '1', IS_UNREAD: '0', GALLERY_IMAGES: o.images.map(i => i.name).join(',') }));
    const limit = Math.max(1, Number(ctx.q.get('pictureLimit')) || 10);
    return ok([...withStories.map(x => x.row), ...reels].slice(0, limit));
});

// ---- showcase and calls -----------------------------------------------------------------------

route('POST showcase', ctx => {
    if (!isPremium(ctx.u)) return fail(403, 'Vitrin yalnızca premium üyeler içindir');
    ctx.u.featuredUntil = Math.max(ctx.u.featuredUntil, now() + BOOST_MS);
    return ok('OK');
});

route('POST showcase/boost', ctx => {
    if (ctx.u.boosts < 1) return fail(17, 'Öne çıkarma hakkınız yok');
    ctx.u.boosts--;
    ctx.u.featuredUntil = now() + BOOST_MS;
    return ok('OK');
});

/** A call: the channel "callerId_calleeId" and a token for it; minutes are charged as the app reports them. */
function startCall(ctx) {
    const other = otherUser(ctx);
    if (!other || other === ctx.u) return NOT_FOUND();
    if (blocked(ctx.u, other)) return fail(16, 'Bu kullanıcıyı arayamazsınız');
    if (ctx.u.coins + ctx.u.giftCoins < CALL_UNIT_FEE) return fail(17, 'Yeterli jetonunuz yok');
    const channelId = `${ctx.u.id}_${other.id}`;
    calls.set(ctx.u.id, { channelId, charged: 0 });
    calls.set(other.id, { channelId, charged: 0 });
    return ok(enc(ctx, { channelId, token: token() }));
}
route('POST call/video', startCall);
route('POST call/voice', startCall);

// ---- server -----------------------------------------------------------------------------------

const API = '/backend/v3.1/start/';

function send(res, code, body) {
    const text = JSON.stringify(body);
    res.writeHead(code, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text) });
    res.end(text);
}

async function handle(req, res) {
    const url = new URL(req.url, 'http://localhost');
    if (req.method === 'GET' && url.pathname.startsWith('/upload/')) return serveUpload(url.pathname, res);
    const entry = url.pathname.startsWith(API) && ROUTES[req.method + ' ' + url.pathname.slice(API.length).replace(/\/+$/, '')];
    if (!entry) {
        req.resume();
        return send(res, 404, fail(404, 'Bulunamadı'));
    }
    const ctx = { q: url.searchParams, headers: req.headers, json: null };
    await readBody(req, ctx);
    if (!entry.open) {
        // An expired or unknown access token is answered 200 with code 401, which starts the app's refresh.
        const session = sessions.get(req.headers['x-access-token'] || '');
        if (!session || session.exp * 1000 <= now()) return send(res, 200, fail(401, 'Oturum süresi doldu'));
        ctx.s = session;
        ctx.key = session.secretKey;
        ctx.u = session.userId ? users.get(session.userId) : null;
        if (ctx.u) ctx.u.lastSeen = now();
        else if (!entry.anon) return send(res, 200, fail(402, 'Oturumunuz sona erdi, lütfen tekrar giriş yapın'));
    }
    send(res, 200, entry.fn(ctx));
}

const server = http.createServer((req, res) => {
    handle(req, res).catch(e => {
        console.error(e);
        if (!res.headersSent) send(res, 500, fail(500, 'Sunucu hatası'));
    });
});

// The chat socket: a client joins its message list ("list:<id>") and at most one chat room.
const io = new Server(server, { cors: { origin: true } });
const payloadOf = data => {
    if (typeof data === 'string') {
        try { return JSON.parse(data); } catch (e) { return {}; }
    }
    return data || {};
};
const leaveRooms = (socket, keep) => {
    for (const room of socket.rooms) if (room !== socket.id && !keep(room)) socket.leave(room);
};

io.on('connection', socket => {
    socket.on('subscribeMessageList', data => {
        const id = String(payloadOf(data).FROM_ID || '');
        leaveRooms(socket, () => false);
        if (id) socket.join('list:' + id);
    });
    socket.on('subscribeChatRoom', data => {
        const p = payloadOf(data);
        const from = String(p.FROM_ID || ''), to = String(p.TO_ID || '');
        if (!from || !to) return;
        leaveRooms(socket, room => room === 'list:' + from);
        socket.join('list:' + from);
        socket.join(roomId(from, to));
    });
    // A message a client sends over the socket is passed on live to the others in its room and
    // to the receiver's list; it is stored (and paid) only through the REST message calls.
    socket.on('newMessage', data => {
        const p = payloadOf(data);
        const from = String(p.FROM_ID || ''), to = String(p.TO_ID || '');
        if (!from || !to || typeof p.MESSAGE !== 'string') return;
        const sender = users.get(from), receiver = users.get(to);
        if (sender && receiver && blocked(sender, receiver)) return;
        const payload = { ROOM_ID: roomId(from, to), FROM_ID: from, TO_ID: to, MESSAGE: p.MESSAGE,
            CREATION_DATE: p.CREATION_DATE || chatDate(now()) };
        socket.to(payload.ROOM_ID).emit('updateChat', payload);
        socket.to('list:' + to).emit('updateMessages', payload);
    });
    socket.on('unsubscribe', () => leaveRooms(socket, () => false));
});

if (opt.seed) {
    for (const fields of JSON.parse(fs.readFileSync(opt.seed, 'utf8'))) {
        newUser({ ...fields, phoneNumber: phoneOf(fields.phoneNumber), emailAddress: emailOf(fields.emailAddress) });
    }
}

// A data directory made here is removed when the process is stopped.
for (const signal of ['SIGINT', 'SIGTERM']) {
    process.on(signal, () => {
        if (!opt.dataDir) fs.rmSync(DATA, { recursive: true, force: true });
        process.exit(0);
    });
}

server.listen(Number(opt.port), '127.0.0.1', () => {
    console.log(`backend stand-in on http://127.0.0.1:${server.address().port} (data ${DATA}, ${users.size} users)`);
});
