"""Stand-in for the app's server: serves every path the app calls, with its state in memory.

Run: python3 stubs/server/server.py [--cert target/server/cert.pem] [--key target/server/key.pem]
     [--log target/server/server.log] [--bind 127.0.0.1] [--https-port 443] [--http-port 80]
https on :443 (the build's key), plain http on :80; stubs/hosts points the app's host names here.
Paths: doubled slashes collapse; the prefixes /app/native/ and /app/ghb/native/ (the depository
variant) and /cynetra-wtweb are stripped. JSON paths are in api.py; images answer PNGs, H5 pages HTML.
Depository (GHB) steps the app asks for (open account, bind card, auto-bid, withdrawal, investment) are taken as
done by the bank at once; a depository recharge is a payment and stays unpaid until /__test/pay.
Log (stdout and the log file): `REQ <method> <host><path> <status> <code>`, `SMS <phone> <type> <code>`
(type ghbOtp for the depository OTP), `CAPTCHA <mobilePhone> <code>`, `RECHARGE <phone> <orderId> <amount> <channel>`.
Test-only control paths (GET or POST): /__test/pay?orderId= (a recharge order is paid),
/__test/version?name=&code=&canUse=&desc=, /__test/unbind?phone=&status=AGREE|REFUSE&reason=,
/__test/state?phone= (the user's state), /__test/reset (back to the seed),
/__test/payPwd?phone=&payPwd= (sets the user's pay password; none given clears it).
Gateway notice: /app/native/fyRechargeNotify (MCHNTORDERID, AMT in cents, RESPONSECODE 0000), the BACKURL
of /getFyRechargeParms, pays the order; only the Fuiou stand-in sends it, once a test set it paid.
/__test/depository?phone=&open=false (the depository is off for the user: isGHBClose false).
/__test/project?id=&loaned= (a project's amount raised; full makes it 抢光了), /__test/newhand?phone=&newHand=true|false.

Seed user: phone 13900000000, login password "123456" (sent as MD5 e10adc3949ba59abbe56e057f20f883e),
pay password 123456, real name 张三 (ID 11010519491231002X), card 6222020200112233445 (中国工商银行),
balance 10000.00, 1200 points (four ledger entries, one earlier exchange order), depository account 6236680000000001 with 5000.00 and a bound card,
red packets (10元 cash to claim, 50元 activated by investing 5000, one claimed), coupons (1.5% JXQ,
a MTXSXF, a used one), one settled and one running investment, one message.
Seed projects: P1001 new-hand, P1002 (recommended), P1003 running, P1004 done, P1005 not started;
depository G2001, G2002, G2003 (done). Goods GD01-GD06; three notices; app version 1.0 (code 1).
"""
import argparse, hashlib, json, os, posixpath, random, re, ssl, struct, sys, threading, traceback, zlib
from html import escape
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import api  # noqa: E402

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
LOG_LOCK = threading.Lock()
LOG_FILE = None

def log(line):
    with LOG_LOCK:
        print(line, flush=True)
        if LOG_FILE:
            LOG_FILE.write(line + '\n')
            LOG_FILE.flush()

# ---------------------------------------------------------------- PNG drawing
GLYPHS = dict(zip('0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ', (
    'ehjlphe 4c4444e eh1248v v2421he 26aiv22 vgu11he 68guhhe v124888 ehhehhe ehhf12c ehhvhhh uhhuhhu ehggghe '
    'sihhhis vgguggv vgguggg ehgnhhf hhhvhhh e44444e 72222ic hikokih ggggggv hrllhhh hhpljhh ehhhhhe uhhuggg '
    'ehhhlid uhhukih fgge11u v444444 hhhhhhe hhhhha4 hhhllla hha4ahh hha4444 v1248gv').split()))

def png(w, h, pixel):
    rows = b''.join(b'\0' + bytes(c for x in range(w) for c in pixel(x, y)) for y in range(h))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))

def text_png(text, bg, fg, scale=3, pad=6, noise=0):
    on = set()
    for i, ch in enumerate(text):
        for r, v in enumerate(GLYPHS.get(ch.upper(), '0000000')):
            for c in range(5):
                if int(v, 32) >> (4 - c) & 1:
                    on.add((i * 6 + c, r))
    w, h = len(text) * 6 * scale + 2 * pad, 7 * scale + 2 * pad
    dots = {(random.randrange(w), random.randrange(h)) for _ in range(noise)}
    return png(w, h, lambda x, y: fg if ((x - pad) // scale, (y - pad) // scale) in on and x >= pad and y >= pad
               or (x, y) in dots else bg)

def image_png(key):
    d = hashlib.md5(key.encode()).digest()
    return png(64, 48, lambda x, y: (d[0] | 64, d[1] | 64, d[2] | 64) if 3 < x < 60 and 3 < y < 44 else (90, 90, 90))

# ---------------------------------------------------------------- pages
PAGES = {'/wap/activity/activeCenterList': ('活动中心', '当前活动：新手专享加息、投资抽奖。'),
         '/wap/activity/lottery': ('幸运抽奖', '恭喜获得一次抽奖机会。'),
         '/faq/faqList.jsp': ('常见问题', '如何充值？绑定银行卡后在“我的”页点击充值。'),
         '/app/h5/securify/securify.html': ('安全保障', '资金由银行存管，项目本息保障。'),
         '/app/h5/invite.html': ('邀请好友', '好友注册并投资，双方均可获得奖励。'),
         '/apipay/wap': ('宝付支付', '支付网关（测试替身）：订单未支付。'),
         '/mobile_pay/update/receiveSDK.pay': ('富友支付', '支付网关（测试替身）：订单未支付。'),
         '/wap/function/bfAppRechargeSuccessCallBack': ('充值结果', '充值处理中，请返回应用查看。'),
         '/login/login': ('登录', '请在应用内登录。')}

def page(path, p):
    if path == api.BANK_PAGE[len(api.HOST):]:
        title, text = api.bank_page(p)
    elif path == '/app/getClientMedal':
        u = api.user_by_token(p) or api.S['users'].get(api.S['tokens'].get(next(iter(p), '')))
        title, text = '我的勋章', ('经验值 %d，积分 %d。' % (u['xp'], u['points']) if u else '请先登录。')
    else:
        title, text = PAGES.get(path, (posixpath.basename(path) or '页面', '页面内容。'))
        o = api.S['orders'].get(p.get('orderId') or p.get('data_content') or p.get('MCHNTORDERID') or '')
        if o:
            text += ' 订单 %s 金额 %s 元：%s。' % (o['id'], api.m(o['amount']), '已支付' if o['paid'] else '未支付')
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1><p>%s</p></body></html>'
            % (escape(title), escape(title), escape(text))).encode()

def is_page(path):
    return (path in PAGES or path == '/app/getClientMedal' or path.startswith(('/app/h5/', '/wap/', '/ghbBank/'))
            or path.endswith(('.html', '.htm', '.jsp')))

# ---------------------------------------------------------------- request handling
def norm(path):
    path = posixpath.normpath(re.sub('/+', '/', path or '/'))
    if path.startswith('/cynetra-wtweb/'):
        path = path[14:]
    for pre, ghb in (('/app/ghb/native/', True), ('/app/native/', False)):
        if path.startswith(pre):
            return path[len(pre) - 1:], ghb
    return path, False

def parse_multipart(body, ctype):
    b = re.search(r'boundary="?([^";]+)"?', ctype).group(1).encode()
    out = {}
    for part in body.split(b'--' + b)[1:]:
        if part.startswith(b'--'):
            break
        head, _, data = part.partition(b'\r\n\r\n')
        data = data[:-2] if data.endswith(b'\r\n') else data
        head = head.decode('utf-8', 'replace')
        cd = re.search(r'(?im)^content-disposition:(.*)$', head)
        attrs = {k.lower(): a if q else b2.strip() for k, q, a, b2 in
                 re.findall(r';\s*([\w*]+)=(?:(")([^"]*)"|([^;\r\n]*))', cd.group(1) if cd else '')}
        ct = re.search(r'(?im)^content-type:\s*([^\s;]+)', head)
        if 'filename' in attrs:
            out[attrs.get('name', '')] = {'filename': attrs['filename'], 'type': ct.group(1) if ct else 'application/octet-stream', 'data': data}
        else:
            out[attrs.get('name', '')] = data.decode('utf-8', 'replace')
    return out

class Server(ThreadingHTTPServer):
    daemon_threads = True

    def handle_error(self, request, address):
        print('connection error from %s: %s' % (address[0], sys.exc_info()[1]), file=sys.stderr)

class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def setup(self):
        self.request.settimeout(60)
        if isinstance(self.request, ssl.SSLSocket):
            self.request.do_handshake()
        super().setup()

    def log_message(self, *args):
        pass

    def params(self):
        u = urlsplit(self.path)
        p = {k: v[0] for k, v in parse_qs(u.query, keep_blank_values=True).items()}
        if 'chunked' in (self.headers.get('Transfer-Encoding') or '').lower():
            body = b''
            while True:
                n = int(self.rfile.readline().split(b';')[0], 16)
                if not n:
                    while self.rfile.readline() not in (b'\r\n', b'\n', b''):
                        pass
                    break
                body += self.rfile.read(n)
                self.rfile.readline()
        else:
            body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        ctype = self.headers.get('Content-Type') or ''
        if 'multipart/form-data' in ctype:
            p.update(parse_multipart(body, ctype))
        elif body:
            p.update({k: v[0] for k, v in parse_qs(body.decode('utf-8', 'replace'), keep_blank_values=True).items()})
        return {k: v.replace('\\/', '/') if isinstance(v, str) else v for k, v in p.items()}

    def do_GET(self):
        try:
            status, ctype, body, code = self.answer()
        except Exception:
            log('ERR ' + traceback.format_exc().replace('\n', ' | '))
            status, ctype, body, code = 500, 'application/json', json.dumps({'code': 'E500', 'message': '服务器错误'}).encode(), 'E500'
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.send_header('Cache-Control', 'no-store')
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)
        log('REQ %s %s%s %d %s' % (self.command, self.headers.get('Host', ''), self.path, status, code))

    do_POST = do_PUT = do_HEAD = do_GET

    def answer(self):
        p = self.params()
        path, ghb = norm(urlsplit(self.path).path)
        if path.startswith('/__test/'):
            r = api.test_control(path, p)
        else:
            r = api.dispatch(path, ghb, p)
        if r is not None:
            return 200, 'application/json;charset=UTF-8', json.dumps(r, ensure_ascii=False).encode(), r.get('code')
        if path == '/getVerifyCode':
            return 200, 'image/png', text_png(api.captcha(p.get('mobilePhone', '')), (235, 240, 250), (30, 60, 150), noise=60), '-'
        if path == '/version/client.apk':
            return 200, 'application/vnd.android.package-archive', b'PK\x05\x06' + b'\0' * 18, '-'
        if path.endswith('/imageResource') or re.search(r'\.(png|jpe?g|gif|webp)$', path, re.I) or 'thumbnail' in path:
            key = p.get('fileDefinitionId') or path
            img = api.S['images'].get(key)
            return (200, img[0], img[1], '-') if img else (200, 'image/png', image_png(key), '-')
        if is_page(path):
            return 200, 'text/html;charset=UTF-8', page(path, p), '-'
        return 404, 'application/json;charset=UTF-8', json.dumps({'code': 'E0404', 'message': '接口不存在'}, ensure_ascii=False).encode(), 'E0404'

def main():
    global LOG_FILE
    a = argparse.ArgumentParser(description='Stand-in for the app server')
    a.add_argument('--cert', default=os.path.join(ROOT, 'target/server/cert.pem'))
    a.add_argument('--key', default=os.path.join(ROOT, 'target/server/key.pem'))
    a.add_argument('--log', default=os.path.join(ROOT, 'target/server/server.log'))
    a.add_argument('--bind', default='127.0.0.1')
    a.add_argument('--https-port', type=int, default=443)
    a.add_argument('--http-port', type=int, default=80)
    o = a.parse_args()
    os.makedirs(os.path.dirname(os.path.abspath(o.log)), exist_ok=True)
    LOG_FILE = open(o.log, 'w', encoding='utf-8')
    api.log = log
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(o.cert, o.key)
    servers = [Server((o.bind, o.https_port), Handler), Server((o.bind, o.http_port), Handler)]
    servers[0].socket = ctx.wrap_socket(servers[0].socket, server_side=True, do_handshake_on_connect=False)
    for s in servers:
        threading.Thread(target=s.serve_forever, daemon=True).start()
    log('START https://%s:%d http://%s:%d' % (o.bind, o.https_port, o.bind, o.http_port))
    threading.Event().wait()

if __name__ == '__main__':
    main()
