"""State, seed data and the JSON handlers of the server stand-in (stubs/server/server.py serves them)."""
import datetime as dt, hashlib, json, math, random, re, threading, time, uuid

LOCK = threading.RLock()
ROUTES, GHB_ROUTES = {}, {}
log = print  # server.py sets its logger here
HOST = 'https://www.lending.example'
IMG = 'https://www.finance-app.example/fileContext/resource/index_config/imageResource?fileDefinitionId='
BANK_PAGE = HOST + '/ghbBank/gateway'

class Err(Exception):
    def __init__(self, message, code='E1001', data=None):
        super().__init__(message)
        self.message, self.code, self.data = message, code, data

def err(message, code='E1001'):
    raise Err(message, code)

def route(*paths, auth=True, ghb=False):
    def deco(f):
        for p in paths:
            (GHB_ROUTES if ghb else ROUTES)[p] = (f, auth)
        return f
    return deco

def ok(data=None, message='成功'):
    return {'code': '0', 'message': message, 'data': data}

def now_ms():
    return int(time.time() * 1000)

def fmt(ms, f='%Y-%m-%d %H:%M:%S'):
    return dt.datetime.fromtimestamp(ms / 1000).strftime(f) if ms else None

def day(ms):
    return fmt(ms, '%Y-%m-%d')

def m(x):
    return '%.2f' % x

def md5(s):
    return hashlib.md5(s.encode()).hexdigest()

def new_id(prefix=''):
    return prefix + uuid.uuid4().hex[:16]

def mask(s, head, tail):
    return s[:head] + '*' * (len(s) - head - tail) + s[len(s) - tail:] if s else None

def amount(p, key='amount'):
    try:
        a = round(float(p.get(key) or ''), 2)
    except ValueError:
        err('金额格式错误')
    if a <= 0 or math.isinf(a):
        err('金额必须大于0')
    return a

def page(items, p, size=10):
    n = int(p.get('pageNumber') or p.get('pagenumber') or 1)
    s = int(p.get('pageSize') or p.get('pagesize') or size)
    return {'totalPage': math.ceil(len(items) / s), 'total': str(len(items)), 'list': items[(n - 1) * s:n * s]}

# ---------------------------------------------------------------- state and seed
S = {}
VERSION = {}

def new_user(phone, pw):
    u = dict(id=str(100001 + len(S['users'])), phone=phone, pw=pw.lower(), payPwd=None, realName=None, idCard=None,
             card=None, bank=None, balance=0.0, frozen=0.0, recharged=0.0, cashedOut=0.0, income=0.0, points=0,
             xp=0, newHand=True, signs=[], integral=[], records=[], invests=[], packets=[], coupons=[], orders=[],
             messages=[], feedback=[], userImage=None, regId=None, created=now_ms(), pwdErr=0, idErr=0, ghb=None,
             autoBid=None, unbind=None, profile=dict.fromkeys(['address', 'qq', 'wechat', 'job', 'income', 'investPrefer']))
    S['users'][phone] = u
    return u

def project(pid, title, rate, key, t, total, loaned, status='1', add=0.0, newHand=False, coupon=True, ghb=False,
            borrower=True, days_ago=5):
    start = now_ms() - days_ago * 86400000
    S['projects'][pid] = dict(
        id=pid, title=title, no=pid[-4:], rate=rate, add=add, key=key, time=t, amount=total, loaned=loaned,
        status=status, least=100, newHand=newHand, coupon=coupon, ghb=ghb, start=start, loans=[],
        way='到期还本付息' if key == 'DAY' or t <= 3 else '按月付息到期还本', purpose='企业短期资金周转',
        insure='本息保障', note='借款企业经营稳定，还款来源为经营收入。', product='新手专享' if newHand else ('存管优选' if ghb else '稳盈宝'),
        attachments=[pid + '-A1', pid + '-A2'],
        borrower=dict(sex='男', age='42', family='已婚', industry='批发零售', credit='良好', education='本科',
                      position='法人代表', creditInvestigation='无逾期记录') if borrower else None)

def packet(u, name, kind, amt, status, need=0, days=30):
    u['packets'].append(dict(id=new_id('RP'), name=name, kind=kind, amount=amt, status=status, need=need,
                             expire=now_ms() + days * 86400000, source='系统发放'))

def coupon(u, kind, value, status='RECEIVED', least=1000, days=30):
    u['coupons'].append(dict(id=new_id('CP'), kind=kind, value=value, status=status, least=least,
                             expire=now_ms() + days * 86400000))

def record(u, kind, amt, status, channel='', ghb=False, order=None, fee=0.0):
    r = dict(id=order or new_id('TR'), kind=kind, amount=amt, status=status, channel=channel, ghb=ghb, fee=fee, ts=now_ms())
    u['records'].insert(0, r)
    return r

def message(u, title, content):
    u['messages'].insert(0, dict(id=new_id('MS'), title=title, content=content, ts=now_ms()))

def add_points(u, n, remark):
    u['points'] += n
    u['integral'].insert(0, dict(integral=n, remark=remark, ts=now_ms()))

def seed():
    S.clear()
    S.update(users={}, tokens={}, sms={}, captcha={}, projects={}, goods={}, bank={}, orders={}, images={})
    VERSION.update(name='1.0', code=1, canUse=True, desc='修复已知问题，优化体验')
    project('P1001', '新手专享标', 10.0, 'DAY', 30, 200000, 52000, add=2.0, newHand=True, coupon=False, borrower=False)
    project('P1002', '稳盈宝A', 8.5, 'MONTH', 3, 500000, 320000, add=0.5)
    project('P1003', '季享盈B', 9.6, 'MONTH', 6, 300000, 300000, status='7', days_ago=40)
    project('P1004', '月月盈C', 7.2, 'MONTH', 1, 100000, 100000, status='4', days_ago=60)
    project('P1005', '稳盈宝D（预告）', 8.8, 'MONTH', 3, 400000, 0, status='3', days_ago=-2)
    project('G2001', '存管稳健A', 9.0, 'MONTH', 3, 400000, 100000, coupon=False, ghb=True)
    project('G2002', '存管优选B', 10.5, 'MONTH', 12, 1000000, 250000, coupon=False, ghb=True)
    project('G2003', '存管月盈C', 7.5, 'MONTH', 1, 200000, 200000, status='4', coupon=False, ghb=True, days_ago=60)
    for gid, name, price, kind, value, need, stock, desc in [
            ('GD01', '1%加息券', 500, 'COUPON_JXQ', 1.0, 1000, 100, '投资满1000元可用，加息1%'),
            ('GD02', '免提现手续费券', 300, 'COUPON_MTXSXF', 0, 0, 100, '提现时免手续费一次'),
            ('GD03', '5元现金红包', 800, 'CASH_RED_PACKET', 5, 0, 50, '领取后直接到账'),
            ('GD04', '20元投资激活红包', 600, 'INVEST_ACTIVATE_RED_PACKET', 20, 2000, 50, '单笔投资满2000元激活'),
            ('GD05', '定制保温杯', 3000, 'REAL', 0, 0, 10, '实物商品，兑换后7个工作日内发货'),
            ('GD06', '蓝牙耳机', 12000, 'REAL', 0, 0, 5, '实物商品，兑换后7个工作日内发货')]:
        S['goods'][gid] = dict(id=gid, name=name, price=price, kind=kind, value=value, need=need, stock=stock, desc=desc)
    S['notices'] = [dict(id='N1', title='平台银行存管系统正式上线', content='<h3>银行存管上线</h3><p>平台已完成银行存管系统对接，用户资金由存管银行独立管理。</p>', ts=now_ms() - 86400000 * 3),
                    dict(id='N2', title='春节期间充值提现安排', content='<p>春节期间提现将顺延至节后首个工作日到账。</p>', ts=now_ms() - 86400000 * 10),
                    dict(id='N3', title='新手专享标限时加息2%', content='<p>新注册用户首投新手专享标享受额外2%加息。</p>', ts=now_ms() - 86400000 * 20)]
    u = new_user('13900000000', md5('123456'))
    u.update(balance=10000.0, recharged=20000.0, cashedOut=1000.0, realName='张三', idCard='11010519491231002X',
             card='6222020200112233445', bank='中国工商银行', payPwd='123456', points=1200, xp=350, newHand=False,
             ghb=dict(acno='6236680000000001', balance=5000.0, card=True, income=45.0, repays=[]))
    u['integral'] = [dict(integral=200, remark='投资奖励', ts=now_ms() - 86400000 * 2), dict(integral=-300, remark='兑换免提现手续费券', ts=now_ms() - 86400000 * 10),
                     dict(integral=300, remark='活动奖励', ts=now_ms() - 86400000 * 20), dict(integral=1000, remark='新手任务奖励', ts=now_ms() - 86400000 * 30)]
    u['orders'] = [dict(name='免提现手续费券', price=300, n=1, value='免提现手续费券', status='已完成', ts=now_ms() - 86400000 * 10)]
    u['signs'] = [now_ms() - 86400000 * d for d in (2, 3)]
    packet(u, '注册现金红包', 'CASH', 10.0, '待领取')
    packet(u, '投资激活红包', 'ACTIVATE', 50.0, '待激活', need=5000)
    packet(u, '活动现金红包', 'CASH', 8.0, '已领取')
    coupon(u, 'JXQ', 1.5)
    coupon(u, 'MTXSXF', 0, least=0)
    coupon(u, 'JXQ', 0.5, status='USED')
    for pid, a, settled, g in (('P1004', 5000, True, False), ('P1003', 10000, False, False), ('G2003', 2000, True, True)):
        invest_record(u, S['projects'][pid], a, 0.0, g, settled)
    u['ghb']['repays'].append(dict(investProjectName='存管月盈C', loanName='存管月盈C(2003)', status='S', incomeAmt=m(12.5),
                                   createDate=str(now_ms() - 86400000 * 30), amount=m(2012.5), principalAmt=m(2000)))
    record(u, 'RECHARGE', 20000.0, '成功', '宝付支付')
    record(u, 'CASHOUT', 1000.0, '成功', '中国工商银行')
    message(u, '欢迎加入', '欢迎您成为平台会员，完成实名认证即可开始投资。')

def invest_record(u, pr, a, add, ghb, settled=False):
    days = pr['time'] * {'DAY': 1, 'MONTH': 30, 'YEAR': 365}[pr['key']]
    per = {'DAY': 365, 'MONTH': 12, 'YEAR': 1}[pr['key']]
    inc = round(a * (pr['rate'] + pr['add'] + add) / 100 * pr['time'] / per, 2)
    ts = pr['start'] if settled else now_ms()
    iv = dict(id=new_id('IV'), pid=pr['id'], amount=a, add=add, ghb=ghb, settled=settled, income=inc, ts=ts, expire=ts + days * 86400000)
    u['invests'].insert(0, iv)
    pr['loans'].insert(0, (u['phone'], a, ts))
    if settled and not ghb:
        u['income'] += inc
    return iv

def user_by_token(p):
    return S['users'].get(S['tokens'].get(p.get('token') or ''))

def dispatch(path, ghb, p):
    f, auth = (ghb and GHB_ROUTES.get(path)) or ROUTES.get(path) or (None, None)
    if not f:
        return None
    with LOCK:
        u = user_by_token(p)
        if auth and not u:
            return {'code': 'E9001', 'message': '需要登录'}
        try:
            return f(p, u)
        except Err as e:
            r = {'code': e.code, 'message': e.message}
            if e.data is not None:
                r['data'] = e.data
            return r

# ---------------------------------------------------------------- account
def login_token(u):
    t = uuid.uuid4().hex
    S['tokens'][t] = u['phone']
    return t

def check_sms(p, kind, phone, code_key='verifyCode', consume=False):
    s = S['sms'].get(p.get('sessionId') or '')
    if not s or s['phone'] != phone or s['kind'] != kind:
        err('请先获取短信验证码')
    if time.time() - s['ts'] > 600:
        err('短信验证码已过期')
    if (p.get(code_key) or '') != s['code']:
        err('短信验证码错误')
    if consume:
        S['sms'].pop(p['sessionId'])

def captcha(key):
    code = ''.join(random.choice('ABCDEFGHJKLMNPQRSTUVWXYZ23456789') for _ in range(4))
    with LOCK:
        S['captcha'][key] = code
    log('CAPTCHA %s %s' % (key, code))
    return code

@route('/sendSmsCode.action', auth=False)
def send_sms(p, u):
    phone, kind = p.get('mobilePhone') or '', p.get('verifyCodeType') or ''
    if not re.fullmatch(r'1\d{10}', phone):
        err('手机号格式错误')
    if kind not in ('registeMobileCode', 'findPwdCode', 'findPayPwdCode'):
        err('验证码类型错误')
    if (p.get('imageCode') or '').upper() != S['captcha'].get(phone):
        err('图形验证码错误')
    if kind == 'registeMobileCode' and phone in S['users']:
        err('该手机号已注册')
    if kind != 'registeMobileCode' and phone not in S['users']:
        err('该手机号未注册')
    S['captcha'].pop(phone)
    sid, code = uuid.uuid4().hex, '%04d' % random.randrange(10000)
    S['sms'][sid] = dict(phone=phone, kind=kind, code=code, ts=time.time())
    log('SMS %s %s %s' % (phone, kind, code))
    return ok({'sessionId': sid}, '短信验证码已发送')

@route('/register', auth=False)
def register(p, u):
    phone, pw = p.get('mobilePhone') or '', p.get('encryptPassword') or ''
    if phone in S['users']:
        err('该手机号已注册')
    check_sms(p, 'registeMobileCode', phone, 'phoneVerifyCode', True)
    if not re.fullmatch(r'[0-9a-fA-F]{32}', pw):
        err('密码格式错误')
    u = new_user(phone, pw)
    u['channel'] = p.get('sourceChannel')
    packet(u, '新手投资激活红包', 'ACTIVATE', 20.0, '待激活', need=1000)
    coupon(u, 'JXQ', 1.0)
    message(u, '欢迎加入', '欢迎您成为平台会员，完成实名认证即可开始投资。')
    return ok({'token': login_token(u)}, '注册成功')

@route('/login', auth=False)
def login(p, u):
    u = S['users'].get(p.get('mobilePhone') or '')
    if not u:
        err('该手机号未注册')
    if (p.get('encryptPassword') or '').lower() != u['pw']:
        u['pwdErr'] += 1
        err('密码错误')
    u['pwdErr'] = 0
    return ok({'token': login_token(u), 'isGHBClose': not u.get('ghbOff'), 'isGHBCloseBeta': False,
               'maskUserName': mask(u['realName'], 1, 0) or mask(u['phone'], 3, 4)}, '登录成功')

@route('/verifySmsCode', auth=False)
def verify_sms(p, u):
    check_sms(p, p.get('verifyCodeType'), p.get('mobilePhone'))
    return ok(True, '验证成功')

@route('/resetPwd', auth=False)
def reset_pwd(p, u):
    u = S['users'].get(p.get('mobilePhone') or '') or err('该手机号未注册')
    check_sms(p, 'findPwdCode', u['phone'], consume=True)
    if not re.fullmatch(r'[0-9a-fA-F]{32}', p.get('encryptNewPassword') or ''):
        err('密码格式错误')
    u['pw'] = p['encryptNewPassword'].lower()
    return ok(None, '密码重置成功')

@route('/editPwd')
def edit_pwd(p, u):
    if (p.get('encryptOldPassword') or '').lower() != u['pw']:
        err('原密码错误')
    if len(p.get('newPassword') or '') < 6:
        err('新密码不能少于6位')
    u['pw'] = md5(p['newPassword'])
    return ok(None, '成功')

@route('/resetPayPwd')
def reset_pay_pwd(p, u):
    if not re.fullmatch(r'\d{6}', p.get('payPwd') or ''):
        err('交易密码须为6位数字')
    check_sms(p, 'findPayPwdCode', u['phone'], consume=True)
    u['payPwd'] = p['payPwd']
    return ok(None, '交易密码设置成功')

@route('/verifyPaypwd')
def verify_pay_pwd(p, u):
    if not u['payPwd']:
        return ok(False, '未设置交易密码')
    good = p.get('payPwd') == u['payPwd']
    return ok(good, '验证成功' if good else '交易密码错误')

def user_view(u):
    today = day(now_ms())
    return dict(
        checkInToday=any(day(s) == today for s in u['signs']), id=u['id'], loginName=u['phone'],
        userName=u['realName'] or u['phone'], mobilePhone=u['phone'], type='PERSONAL', createDate=u['created'],
        lastUpdateDate=now_ms(), clientSource='APP', cardType='ID', realNameAuthentication=bool(u['realName']),
        idCardNumber=mask(u['idCard'], 4, 4), bankCardBinding=bool(u['card']), bankCardNumber=mask(u['card'], 4, 4),
        bankCardName=u['bank'], idcardAuthenticationErrCount=u['idErr'], pwdErrCount=u['pwdErr'],
        bankCardAuthenticationErrCount=0, phoneBinding=True, emailBinding=False, valid=True, locked=False,
        activated=True, newhand=u['newHand'], settingGesturePwd=False, userImage=u['userImage'],
        gender=bool(u['idCard'] and int(u['idCard'][16]) % 2), maskUserName=mask(u['realName'], 1, 0) or mask(u['phone'], 3, 4),
        maskMobilePhone=mask(u['phone'], 3, 4), maskIdCardNumber=mask(u['idCard'], 4, 4),
        maskBankCardNumber=mask(u['card'], 4, 4), maskMail=None, **u['profile'])

@route('/getBaseClientInfo')
def base_info(p, u):
    return ok({'isGHBClose': not u.get('ghbOff'), 'isGHBCloseBeta': False, 'operatorDetailView': user_view(u)})

@route('/updateClientOtherInfo')
def update_info(p, u):
    for k in u['profile']:
        if p.get(k) is not None:
            u['profile'][k] = p[k]
    return ok(True, '保存成功')

@route('/uploadUserImg')
def upload_img(p, u):
    f = p.get('uploadUserImg')
    if not isinstance(f, dict) or not f['data']:
        err('请选择头像图片')
    u['userImage'] = new_id('IMG')
    S['images'][u['userImage']] = (f['type'], f['data'])
    return ok({'userImage': u['userImage']}, '头像上传成功')

@route('/isRealNameAuthentication')
def is_real_name(p, u):
    return ok(bool(u['realName']))

@route('/isBandBankCard')
def is_card(p, u):
    return ok(bool(u['card']))

@route('/isSettingPayPwd')
def is_pay_pwd(p, u):
    return ok(bool(u['payPwd']))

def id_ok(n):
    if not re.fullmatch(r'\d{17}[\dXx]', n or ''):
        return False
    s = sum(int(c) * w for c, w in zip(n, (7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)))
    return '10X98765432'[s % 11] == n[17].upper()

def bind_card(u, no):
    if not re.fullmatch(r'\d{16,19}', no or ''):
        err('银行卡号格式错误')
    if u['card']:
        err('已绑定银行卡，如需更换请申请解绑')
    u['card'] = no
    u['bank'] = {'622202': '中国工商银行', '621700': '中国建设银行', '622848': '中国农业银行', '621483': '招商银行'}.get(no[:6], '银联借记卡')

@route('/realNameAuthentication')
def real_name(p, u):
    if u['realName']:
        err('已完成实名认证')
    if u['idErr'] >= 3:
        err('实名认证错误次数达到3次，请联系客服')
    name, no = (p.get('realName') or '').strip(), (p.get('certNo') or '').upper()
    if not re.fullmatch(r'[\u4e00-\u9fa5·]{2,15}', name) or not id_ok(no):
        u['idErr'] += 1
        err('实名认证错误次数达到3次，请联系客服' if u['idErr'] >= 3 else '姓名或身份证号有误，还可尝试%d次' % (3 - u['idErr']))
    if any(o['idCard'] == no for o in S['users'].values()):
        err('该身份证号已被认证')
    bind_card(u, p.get('bankCardNo'))
    u['realName'], u['idCard'] = name, no
    return ok(None, '实名认证成功')

@route('/bankCardAuthentication')
def card_auth(p, u):
    if not u['realName']:
        err('请先完成实名认证')
    bind_card(u, p.get('bankCardNo'))
    return ok(None, '银行卡绑定成功')

@route('/getUnbindBankStatus')
def unbind_status(p, u):
    b = u['unbind']
    if not b:
        return ok({'applyed': False})
    return ok({'applyed': True, 'status': b['status'], 'createDate': fmt(b['ts']), 'dealDate': fmt(b['dealt']),
               'refuseReason': b['reason']})

@route('/applyForUnbindBankCard')
def apply_unbind(p, u):
    if not u['card']:
        err('尚未绑定银行卡')
    if u['unbind'] and u['unbind']['status'] == 'UNCHECK':
        err('已有待审核的申请，请耐心等待')
    imgs = {}
    for k in ('idCardAImg', 'idCardBImg', 'photoImg', 'oldBankImg', 'newBankImg'):
        f = p.get(k)
        if isinstance(f, dict) and f['data']:
            imgs[k] = new_id('IMG')
            S['images'][imgs[k]] = (f['type'], f['data'])
        elif k != 'newBankImg':
            err('请上传完整的证件照片')
    u['unbind'] = dict(status='UNCHECK', ts=now_ms(), dealt=None, reason=None, remark=p.get('remark'), images=imgs)
    return ok(None, '申请已提交，请等待审核')

def deal_unbind(u, status, reason=None):
    b = u['unbind'] or err('没有解绑申请')
    b.update(status=status, dealt=now_ms(), reason=reason)
    if status == 'AGREE':
        u['card'] = u['bank'] = None
    message(u, '银行卡解绑审核结果', '您的银行卡解绑申请' + ('已通过' if status == 'AGREE' else '未通过：%s' % reason))

@route('/insertFeedback')
def feedback(p, u):
    if not (p.get('content') or '').strip():
        err('反馈内容不能为空')
    u['feedback'].append(dict(content=p['content'], type=p.get('type'), system=p.get('system'), version=p.get('version'), ts=now_ms()))
    return ok(None, '提交成功，感谢您的反馈')

@route('/saveRegistrationID')
def save_reg(p, u):
    u['regId'] = p.get('registrationID')
    return ok(None, '保存成功')

LEVELS = [0, 100, 500, 2000, 5000, 10000, 10 ** 9]

@route('/vipLevelShow')
def vip(p, u):
    lv = max(i for i, x in enumerate(LEVELS) if u['xp'] >= x)
    pct = min(100.0, (u['xp'] - LEVELS[lv]) * 100.0 / (LEVELS[lv + 1] - LEVELS[lv]))
    return ok({'level': lv, 'xp': u['xp'], 'upgradeLevelPercent': '%.1f' % pct, 'nextLevelXp': LEVELS[lv + 1]})

@route('/getInviteUrl')
def invite(p, u):
    return ok(HOST + '/app/h5/invite.html?inviteCode=' + u['id'])

# ---------------------------------------------------------------- projects and investment
def pview(pr):
    avail = pr['amount'] - pr['loaned']
    return dict(
        id=pr['id'], title=pr['title'], loanName='%s(%s)' % (pr['title'], pr['no']), loanNameWithoutBracket=pr['title'],
        loanAmount=pr['amount'], timeLimit='%d%s' % (pr['time'], {'DAY': '天', 'MONTH': '月', 'YEAR': '年'}[pr['key']]),
        timeLimitKey=pr['key'], time=str(pr['time']), investProgress=round(pr['loaned'] * 100.0 / pr['amount'], 2),
        interestRate=pr['rate'], addInterestRate=pr['add'], yearRateDec='预期年化收益率', status=pr['status'],
        leastInvestAmount=pr['least'], repayDivisionWay=pr['way'], loanPurpose=pr['purpose'], insureWay=pr['insure'],
        loanNote=pr['note'], loanedAmount=m(pr['loaned']), avalableAmount=m(avail), investProjectProductName=pr['product'],
        newHand=pr['newHand'], coupon=pr['coupon'], bankDepository=pr['ghb'], platformActiveId=None, platformActive=None,
        projectBorrowerInfoView='open' if pr['borrower'] else None, investAvlDate=fmt(pr['start']),
        deadline=fmt(pr['start'] + 7 * 86400000), demandId=None, tradeId=None)

def proj(p):
    return S['projects'].get(p.get('investProjectId') or '') or err('项目不存在', 'E4004')

def listed(ghb):
    return sorted((x for x in S['projects'].values() if x['ghb'] == ghb), key=lambda x: (x['status'] != '1', x['status'], x['id']))

@route('/queryInvestProjectList', auth=False)
def project_list(p, u):
    return ok(page([pview(x) for x in listed(p.get('bankDepository') == '1')], p, 100))

@route('/queryHotInvestProjectList', auth=False)
def hot_list(p, u):
    hot = [x for x in S['projects'].values() if x['status'] == '1' and not x['newHand']]
    return ok(page([pview(x) for x in sorted(hot, key=lambda x: -x['loaned'] / x['amount'])], p, 100))

@route('/queryMostRecommendInvestProject', auth=False)
def recommend(p, u):
    c = [x for x in listed(False) if x['status'] == '1' and not x['newHand']]
    return ok(pview(max(c, key=lambda x: x['rate'] + x['add'])) if c else None)

@route('/queryMostRecommendNewHandInvestProject', auth=False)
def recommend_new(p, u):
    c = [x for x in S['projects'].values() if x['newHand']]
    return ok(pview(c[0]) if c else None)

@route('/getInvestProjectDetail', auth=False)
def detail(p, u):
    return ok(pview(proj(p)))

@route('/getInvestProjectAttachmentViews', auth=False)
def attachments(p, u):
    return ok([{'attachmentId': a} for a in proj(p)['attachments']])

@route('/getProjectBorrowerInfo', auth=False)
def borrower(p, u):
    return ok(proj(p)['borrower'])

@route('/getProjectCheckAttachment', auth=False)
def check_attachment(p, u):
    return ok({'attachmentId': proj(p)['id'] + '-CHECK'})

@route('/getProjectFundSecuritys', auth=False)
def fund_securitys(p, u):
    pr = proj(p)
    return ok([{'attachmentId': pr['id'] + '-F1', 'name': '担保函'}, {'attachmentId': pr['id'] + '-F2', 'name': '抵押登记证明'}])

@route('/queryProjectLoanList', auth=False)
def loan_list(p, u):
    return ok(page([{'investPhone': mask(ph, 3, 4), 'investMoney': m(a), 'investDate': fmt(ts)} for ph, a, ts in proj(p)['loans']], p, 1000))

@route('/toRob')
def to_rob(p, u):
    c = [x['id'] for x in S['projects'].values() if x['newHand'] and x['status'] == '1']
    return ok({'newHand': u['newHand'], 'newHandProjectId': c[0] if c else None})

def check_invest(u, p, ghb):
    pr = proj(p)
    if pr['ghb'] != ghb:
        err('存管项目请使用存管账户投资' if pr['ghb'] else '该项目不支持存管账户投资')
    if pr['status'] != '1':
        err('该项目当前不可投资')
    if not ghb and not u['realName']:  # a depository account was opened in the user's name at the bank
        err('请先完成实名认证')
    a = amount(p)
    if a < pr['least']:
        err('起投金额为%d元' % pr['least'])
    if a % 100:
        err('投资金额须为100的整数倍')
    if a > pr['amount'] - pr['loaned']:
        err('超过项目剩余可投金额')
    if a > (u['ghb']['balance'] if ghb else u['balance']):
        err('账户余额不足')
    if pr['newHand'] and not u['newHand']:
        err('该项目仅限新手投资一次')
    if pr['newHand'] and a > 50000:
        err('新手标单笔限投50000元')
    return pr, a

def do_invest(u, pr, a, ghb, add=0.0):
    pr['loaned'] += a
    if pr['loaned'] >= pr['amount']:
        pr['status'] = '2'
    if ghb:
        u['ghb']['balance'] -= a
    else:
        u['balance'] -= a
    if pr['newHand']:
        u['newHand'] = False
    u['xp'] += int(a // 100)
    for k in u['packets']:
        if k['kind'] == 'ACTIVATE' and k['status'] == '待激活' and a >= k['need']:
            k['status'] = '待领取'
    record(u, 'INVEST', a, '成功', pr['title'], ghb)
    iv = invest_record(u, pr, a, add, ghb)
    message(u, '投资成功', '您已成功投资%s %s元，预期收益%s元。' % (pr['title'], m(a), m(iv['income'])))
    return iv

@route('/immediateInvestment')
def invest(p, u):
    pr, a = check_invest(u, p, False)
    add, cid = 0.0, p.get('couponIds')
    if cid:
        c = next((c for c in u['coupons'] if c['id'] == cid), None) or err('优惠券不存在')
        if c['status'] != 'RECEIVED' or c['expire'] < now_ms() or c['kind'] != 'JXQ':
            err('该优惠券不可用')
        if not pr['coupon']:
            err('该项目不支持使用优惠券')
        if a < c['least']:
            err('投资金额未达到优惠券使用条件')
        c['status'], add = 'USED', c['value']
    do_invest(u, pr, a, False, add)
    return ok(None, '投资成功')

@route('/gotoLottery')
def lottery(p, u):
    iv = next((i for i in u['invests'] if i['pid'] == p.get('investProjectId')), None)
    yes = bool(iv and iv['amount'] >= 5000)
    return ok({'enableLottery': '0' if yes else '-1', 'activityUrl': 'https://www.finance-app.example/wap/activity/lottery?investId=%s' % iv['id'] if yes else None})

def invest_view(iv):
    pr = S['projects'][iv['pid']]
    return dict(
        id=iv['id'], amount=iv['amount'], investAmount=iv['amount'], investDate=day(iv['ts']), expiredDate=day(iv['expire']),
        investProjectId=pr['id'], investProjectTitle=pr['title'], loanName='%s(%s)' % (pr['title'], pr['no']),
        projectAmount=pr['amount'], projectTimeLimit=pview(pr)['timeLimit'], repayWay=pr['way'], incomeRate=pr['rate'],
        addInterestRate='%g' % pr['add'], addYearIncomeRate='%g' % iv['add'] if iv['add'] else None, yearRateDec='预期年化收益率',
        receivableIncomeAmount=iv['income'], waitReceiveIncomeAmount=0 if iv['settled'] else iv['income'],
        actualReceivedIncomeAmount=iv['income'] if iv['settled'] else 0, bidType='手动投标', status='1' if iv['settled'] else '0',
        statusName='已回款' if iv['settled'] else '回款中', time=pr['time'], timeUnit=pr['key'], totalPeriod=1,
        nextSettleDate=None if iv['settled'] else day(iv['expire']), tradeId=iv['id'], needAmount=0,
        investedPercent=pview(pr)['investProgress'])

@route('/queryMyInvestment')
def my_invest(p, u, ghb=False):
    st = p.get('status') == '1'
    return ok(page([invest_view(i) for i in u['invests'] if i['ghb'] == ghb and i['settled'] == st], p, 1000))

@route('/getRepayByDate2')
def repay_calendar(p, u):
    d = re.findall(r'\d+', p.get('dateStr') or '') or [day(now_ms())[:4], day(now_ms())[5:7]]
    y, mo = (int(d[0][:4]), int(d[0][4:6] or 1)) if len(d) == 1 else (int(d[0]), int(d[1]))
    nxt = (y + mo // 12, mo % 12 + 1)
    rows, repaid, wait, wait_next = [], 0.0, 0.0, 0.0
    for iv in (i for i in u['invests'] if not i['ghb']):
        e = dt.datetime.fromtimestamp(iv['expire'] / 1000)
        total = iv['amount'] + iv['income']
        if (e.year, e.month) == nxt and not iv['settled']:
            wait_next += total
        if (e.year, e.month) != (y, mo):
            continue
        repaid += total if iv['settled'] else 0
        wait += 0 if iv['settled'] else total
        rows.append(dict(investProjectId=iv['pid'], investProjectName=S['projects'][iv['pid']]['title'],
                         investAmount=iv['amount'], receivablePrincipalAmount=iv['amount'],
                         waitReceiveIncomeAmount=0 if iv['settled'] else iv['income'], waitReceiveAmount=0 if iv['settled'] else total,
                         receivableAmount=total, actualReceivedAmount=total if iv['settled'] else 0, settle=iv['settled'],
                         formatShouldSettleDate=day(iv['expire']), formatSettleDate=day(iv['expire']) if iv['settled'] else None,
                         feeItem={'key': 'PRINCIPAL_INCOME', 'name': '本息'}))
    return ok({'repaid': int(round(repaid)), 'waitRepay': round(wait, 2), 'nextMonthWaitRepay': round(wait_next, 2), 'list': rows})

# ---------------------------------------------------------------- money
def account_view(u):
    live = [i for i in u['invests'] if not i['settled'] and not i['ghb']]
    wp, wi = sum(i['amount'] for i in live), sum(i['income'] for i in live)
    return {'clientAccount': dict(
        id='CA' + u['id'], clientId=u['id'], userName=u['realName'] or u['phone'], availableSum=m(u['balance']),
        frozenSum=u['frozen'], investSum=m(wp), waitReceivePrincipalSum=m(wp), waitReceiveIncomeSum=m(wi),
        incomeSum=m(u['income']), incomeYesterday=m(0), assetSum=m(u['balance'] + u['frozen'] + wp + wi),
        rechargeSum=u['recharged'], cashoutSum=u['cashedOut'], receivablePrincipalSum=wp, receivableIncomeSum=wi,
        receivableSum=wp + wi, actualReceivedIncomeSum=u['income'], sum=u['balance'] + u['frozen'],
        createDate=u['created'], lastUpdateDate=now_ms())}

@route('/myAccountInfo')
def my_account(p, u):
    return ok(account_view(u))

@route('/getCurrentRechargeWay')
def recharge_ways(p, u):
    return ok(['BFZF', 'FYZF'])

def new_order(u, a, channel, ghb=False):
    if not ghb and not (u['realName'] and u['card']):
        err('请先完成实名认证并绑定银行卡')
    if a < 2:
        err('充值金额不能小于2元')
    oid = 'RC' + time.strftime('%Y%m%d%H%M%S') + '%04d' % random.randrange(10000)
    S['orders'][oid] = dict(id=oid, phone=u['phone'], amount=a, ghb=ghb, paid=False,
                            rec=record(u, 'RECHARGE', a, '待支付', channel, ghb, oid))
    log('RECHARGE %s %s %s %s' % (u['phone'], oid, m(a), channel))
    return oid

def pay_order(oid):
    o = S['orders'].get(oid) or err('订单不存在')
    if o['paid']:
        err('订单已支付')
    u = S['users'][o['phone']]
    o['paid'], o['rec']['status'] = True, '成功'
    if o['ghb']:
        u['ghb']['balance'] += o['amount']
    else:
        u['balance'] += o['amount']
        u['recharged'] += o['amount']
    message(u, '充值成功', '您的账户已充值%s元。' % m(o['amount']))
    return ok({'orderId': oid, 'amount': o['amount']}, '支付成功')

@route('/recharge')
def recharge(p, u):
    oid = new_order(u, amount(p), '宝付支付' if p.get('paymentChannel', 'BFZF') == 'BFZF' else p['paymentChannel'])
    return ok(dict(orderId=oid, version='4.0.0.0', input_charset='1', language='1', terminal_id='100000990',
                   txn_type='03311', txn_sub_type='09', member_id='100000178', data_type='json',
                   data_content=oid, back_url='https://www.company.example/wap/function/bfAppRechargeSuccessCallBack?orderId=' + oid))

@route('/getFyRechargeParms')
def fy_recharge(p, u):
    a = amount(p)
    oid = new_order(u, a, '富友支付')
    d = dict(MCHNTCD='0002900F0096235', AMT=str(int(round(a * 100))), BACKURL=HOST + '/app/native/fyRechargeNotify',
             BANKCARD=u['card'], MCHNTORDERID=oid, IDTYPE='0', USERID=u['id'], IDNO=u['idCard'], NAME=u['realName'])
    d['SIGN'] = md5('|'.join(d[k] for k in ('MCHNTCD', 'USERID', 'MCHNTORDERID', 'AMT', 'BANKCARD', 'BACKURL', 'NAME', 'IDNO', 'IDTYPE')))
    return ok(d)

@route('/fyRechargeNotify', auth=False)
def fy_notify(p, u):
    """Fuiou's notice to BACKURL that an order was paid (only the Fuiou stand-in sends it, when a test set it paid)."""
    o = S['orders'].get(p.get('MCHNTORDERID') or '') or err('订单不存在')
    if p.get('RESPONSECODE') != '0000' or p.get('AMT') != str(int(round(o['amount'] * 100))):
        err('通知内容有误')
    return pay_order(o['id'])

@route('/cashout')
def cashout(p, u):
    a = amount(p)
    if not u['card']:
        err('请先绑定银行卡')
    if a > u['balance']:
        err('可用余额不足')
    u['balance'] -= a
    u['frozen'] += a
    u['cashedOut'] += a
    record(u, 'CASHOUT', a, '处理中', u['bank'])
    return ok(None, '提现申请已提交')

TYPE_NAMES = {'RECHARGE': '充值', 'CASHOUT': '提现', 'INVEST': '投资', 'REWARD': '红包奖励'}

@route('/incomOutcomQuery')
def records(p, u, ghb=False):
    t = (p.get('type') or '').upper().replace('WITHDRAW', 'CASHOUT')
    rows = [dict(id=r['id'], type=r['kind'], amount=r['amount'], createDate=fmt(r['ts']), statusName=r['status'],
                 typeName=TYPE_NAMES[r['kind']], factTransferAmount=r['amount'] - r['fee'], handFee=r['fee'],
                 channelInfo=r['channel']) for r in u['records'] if r['ghb'] == ghb and (not t or r['kind'] in t)]
    return ok(page(rows, p, 1000))

# ---------------------------------------------------------------- gift bags, points, mall
def packet_view(k):
    if k['status'] in ('待领取', '待激活') and k['expire'] < now_ms():
        k['status'] = '已过期'
    got = k['status'] == '已领取'
    return dict(id=k['id'], redPacketName=k['name'], typeName='现金红包' if k['kind'] == 'CASH' else '投资激活红包',
                statusName=k['status'], amount=k['amount'], usedAmount=k['amount'] if got else 0.0,
                useAbleAmount=k['amount'], expiredDate=day(k['expire']), investAmountOfCanActive=k['need'],
                investProjectTimeList=['1个月', '3个月', '6个月', '12个月'], source={'value': k['source']}, useRange='通用')

@route('/redPacketList')
def packets(p, u):
    return ok(page([packet_view(k) for k in u['packets']], p, 1000))

def take_packet(u, p, ghb):
    k = next((k for k in u['packets'] if k['id'] == p.get('redPacketId')), None)
    if not k:
        if any(c['id'] == p.get('redPacketId') for c in u['coupons']):
            err('优惠券已在账户中，投资时可直接使用')
        err('红包不存在')
    packet_view(k)
    if k['status'] != '待领取':
        err({'待激活': '红包尚未激活，请先投资激活', '已领取': '红包已领取', '已过期': '红包已过期'}[k['status']])
    if ghb and not u['ghb']:
        err('请先开通存管账户')
    k['status'] = '已领取'
    if ghb:
        u['ghb']['balance'] += k['amount']
    else:
        u['balance'] += k['amount']
    record(u, 'REWARD', k['amount'], '成功', k['name'], ghb)
    return ok(None, '领取成功，%s元已存入%s' % (m(k['amount']), '存管账户' if ghb else '账户余额'))

@route('/receiveRedPacket')
def receive(p, u):
    return take_packet(u, p, False)

@route('/receiveGHBRedPacket')
def receive_ghb(p, u):
    return take_packet(u, p, True)

COUPON_STATUS = {'RECEIVED': '已领取', 'FROZEN': '已冻结', 'USED': '已使用', 'EXPIRED': '已过期'}

@route('/myCouponList')
def coupons(p, u):
    want = (p.get('status') or 'RECEIVED').split(',')
    rows = []
    for c in u['coupons']:
        if c['status'] == 'RECEIVED' and c['expire'] < now_ms():
            c['status'] = 'EXPIRED'
        if c['status'] in want:
            rows.append(dict(id=c['id'], couponValue=c['value'], minInvestAmount=c['least'], formatExpiredDate=day(c['expire']),
                             couponType={'code': c['kind'], 'name': '加息券' if c['kind'] == 'JXQ' else '免提现手续费券'},
                             couponStatus={'code': c['status'], 'name': COUPON_STATUS[c['status']]}))
    return ok(page(rows, p, 100))

@route('/myIntegral')
def my_points(p, u):
    return ok({'availableIntegralSum': u['points']})

@route('/integralTradingList')
def points_list(p, u):
    return ok(page([dict(integral=i['integral'], remark=i['remark'], formatCreateDate=fmt(i['ts'])) for i in u['integral']], p, 1000))

@route('/checkin')
def checkin(p, u):
    if user_view(u)['checkInToday']:
        err('今天已经签到过了', 'E3001')
    u['signs'].append(now_ms())
    u['xp'] += 5
    add_points(u, 10, '每日签到')
    return ok({'integral': 10, 'availableIntegralSum': u['points']}, '签到成功，获得10积分')

@route('/checkinHistory')
def checkin_history(p, u):
    d = re.sub(r'\D', '', p.get('dateStr') or '') or time.strftime('%Y%m')
    y, mo = int(d[:4]), int(d[4:6] or 1)
    signs = [s for s in sorted(u['signs']) if dt.datetime.fromtimestamp(s / 1000).timetuple()[:2] == (y, mo)]
    today = user_view(u)['checkInToday']
    return ok({'signInfos': [{'date': s, 'formatDate': day(s)} for s in signs], 'integralOfToday': 10 if today else 0})

def goods_view(g):
    return dict(id=g['id'], goodsName=g['name'], goodsPrice=g['price'], attachmentId='GOODS-' + g['id'], goodsDesc=g['desc'],
                dummyGoods=g['kind'] != 'REAL', stock=g['stock'], goodType=g['kind'])

@route('/queryGoodsInfo')
def goods(p, u):
    t = p.get('goodType')
    return ok(page([goods_view(g) for g in S['goods'].values() if not t or g['kind'] in t.split(',')], p, 50))

@route('/buyGoods')
def buy(p, u):
    g = S['goods'].get(p.get('goodsId') or '')
    try:
        n = int(p.get('sum') or 1)
    except ValueError:
        n = 0
    fail = '商品不存在' if not g else '兑换数量有误' if n < 1 else '库存不足' if n > g['stock'] else \
        '积分不足' if n * g['price'] > u['points'] else None
    if fail:
        return ok({'code': 'E5001', 'message': fail, 'userIntegral': 0, 'sumIntegral': u['points']})
    cost = n * g['price']
    g['stock'] -= n
    add_points(u, -cost, '兑换' + g['name'])
    for _ in range(n):
        if g['kind'].startswith('COUPON'):
            coupon(u, g['kind'][7:], g['value'], least=g['need'] or 0)
        elif g['kind'] != 'REAL':
            packet(u, g['name'], 'CASH' if g['kind'] == 'CASH_RED_PACKET' else 'ACTIVATE', float(g['value']), '待激活' if g['need'] else '待领取', g['need'])
    u['orders'].insert(0, dict(name=g['name'], price=g['price'], n=n, value=g['name'] if g['kind'] != 'REAL' else '',
                               status='已完成' if g['kind'] != 'REAL' else '待发货', ts=now_ms()))
    return ok({'code': '0', 'message': '兑换成功', 'userIntegral': cost, 'sumIntegral': u['points']}, '兑换成功')

@route('/queryOrderInfoPagedList')
def orders(p, u):
    return ok(page([dict(integralGoodsName=o['name'], goodsPrice=o['price'], goodsQuantity=o['n'], formatDummyGoodsValue=o['value'],
                         orderStatus={'name': o['status']}, formatCreateDate=fmt(o['ts'])) for o in u['orders']], p, 1000))

# ---------------------------------------------------------------- content
@route('/noticeList', auth=False)
def notices(p, u):
    return ok([dict(id=n['id'], title=n['title'], content=n['content'], createDate=fmt(n['ts'])) for n in S['notices']])

@route('/myMessageInfoList')
def my_messages(p, u):
    return ok(page([dict(id=x['id'], title=x['title'], content=x['content'], createDate=fmt(x['ts']), formatCreateDate=fmt(x['ts']))
                    for x in u['messages']], p, 1000))

@route('/platformActivityController/popActivity', auth=False)
def pop(p, u):
    return {'code': '1', 'message': '成功', 'url': 'https://www.finance-app.example/wap/activity/activeCenterList', 'imgId': 'POPUP-1'}

@route('/getIndexImages', auth=False)
def banners(p, u):
    b = [('新手福利', 'BANNER_APP', HOST + '/app/h5/activity/newcomer.html', None),
         ('银行存管上线', 'BANNER_APP', HOST + '/app/h5/activity/depository.html', None),
         ('官方QQ群', 'BANNER_QQ_QUN', None, 'qqkey0123456789')]
    return ok([dict(imgUrl=IMG + 'BANNER-%d' % i, name=n, linkUrl=l, androidKey=k, type={'key': t, 'name': n}) for i, (n, t, l, k) in enumerate(b)])

@route('/getAppStartPage', auth=False)
def start_page(p, u):
    return ok({'url': 'http://www.company.example/app/native/startup/startup.png'})

@route('/queryAppStaticParams', auth=False)
def static_params(p, u):
    return ok({'remind_gesture_pwd': {'paramValue': '1'}, 'newhand_title1': {'paramValue': '新手专享，预期年化12%'},
               'newhand_title2': {'paramValue': '注册即送投资激活红包'}})

@route('/findStaticData', auth=False)
def plate_data(p, u):
    users = S['users'].values()
    trade = 128000000 + sum(i['amount'] for x in users for i in x['invests'])
    people = 35000 + len(S['users'])
    income = 6800000 + sum(x['income'] for x in users)
    return ok(dict(TRADING_SUM=m(trade), TRADING_SUM2=trade, PEOPLE_SUM=str(people), PEOPLE_SUM2=people,
                   INCOME_SUM=m(income), INCOME_SUM2=income, START_SERVICE_DATETIME='2016-06-18'))

CORP = {'BGHJ': ('办公环境', 3), 'TDFC': ('团队风采', 2), 'YGFC': ('员工风采', 2)}

@route('/getCorporateStyleImages', auth=False)
def corp_images(p, u):
    t = p.get('type') or 'BGHJ'
    name, n = CORP.get(t) or err('类型错误')
    return ok([dict(thumbnailImageUrlFullPath=IMG + '%s-%d&thumbnail=1' % (t, i), imageUrlFullPath=IMG + '%s-%d' % (t, i),
                    type={'key': t, 'name': name}) for i in range(1, n + 1)])

@route('/getStaffInfoMap', auth=False)
def staff(p, u):
    on = 9 <= dt.datetime.now().hour < 21
    groups = [('客服专员', [('小雅', '400-800-1234', '800012345', '账户与充值问题'), ('小林', '400-800-1235', '800012346', '投资咨询')]),
              ('理财顾问', [('王经理', '138-0000-1111', '800012347', '资产配置'), ('李经理', '138-0000-2222', '800012348', '存管业务')])]
    return ok([{'staffType': {'name': g}, 'list': [dict(name=n, phone=ph, qq=qq, expertIn=e, onWork=on, staffType={'name': g},
                                                         thumbnailImageUrlFullPath=IMG + 'STAFF-' + qq) for n, ph, qq, e in l]} for g, l in groups])

def vtuple(v):
    return tuple(int(x) for x in re.findall(r'\d+', v or '0')) or (0,)

@route('/checkVersion', auth=False)
def check_version(p, u):
    v = p.get('version') or ''
    cur = VERSION['name'] if '.' in v else str(VERSION['code'])
    return ok(dict(version=VERSION['name'], versionCode=VERSION['code'], isLastVersion=vtuple(v) >= vtuple(cur),
                   isVersionCanUse=VERSION['canUse'] or vtuple(v) >= vtuple(cur), desc=VERSION['desc'],
                   downloadUrl='https://www.lending-app.example/app/native/version/client.apk'))

@route('/queryServerKind', auth=False)
def server_kind(p, u):
    return ok('stand-in', '测试服务器')

# ---------------------------------------------------------------- GHB bank depository
CODES = {'openAccount': 'OGW00042', 'bindBankCard': 'OGW00044', 'recharge': 'OGW00045', 'cashout': 'OGW00047',
         'invest': 'OGW00052', 'autoBid': 'OGW00056'}

def bank_form(u, op, **args):
    """The bank takes each step but a recharge (a payment: unpaid until /__test/pay) as done once asked for."""
    rid = new_id('GHB')
    S['bank'][rid] = b = dict(op=op, phone=u['phone'], done=False, **args)
    if op != 'recharge':
        b['done'], b['result'] = True, bank_step(b)
    return ok({'requestData': rid, 'transCode': CODES[op], 'ghbRequestUrl': BANK_PAGE})

def ghb_acc(u):
    return u['ghb'] or err('请先开通存管账户')

@route('/myAccountInfo', ghb=True)
def ghb_info(p, u):
    g = u['ghb']
    return ok({'clientAccount': g and dict(acno=g['acno'], balance=m(g['balance']), availablebal=m(g['balance']),
                                           totalIncomeAmt=m(g['income']), mobile=u['phone'], userName=u['realName'],
                                           bindCard=g['card'])})

@route('/openAccount', ghb=True)
def ghb_open(p, u):
    if u['ghb']:
        err('已开通存管账户')
    return bank_form(u, 'openAccount')  # the bank's own page takes the user's name and ID

@route('/bindBankCard', ghb=True)
def ghb_bind(p, u):
    if ghb_acc(u)['card']:
        err('存管账户已绑定银行卡')
    return bank_form(u, 'bindBankCard')

@route('/recharge', ghb=True)
def ghb_recharge(p, u):
    ghb_acc(u)
    return bank_form(u, 'recharge', orderId=new_order(u, amount(p), '存管充值', True))

@route('/cashout', ghb=True)
def ghb_cashout(p, u):
    g, a = ghb_acc(u), amount(p)
    if not g['card']:
        err('请先绑定银行卡')
    if a > g['balance']:
        err('存管账户可用余额不足')
    return bank_form(u, 'cashout', amount=a)

@route('/immediateInvestment', ghb=True)
def ghb_invest(p, u):
    ghb_acc(u)
    pr, a = check_invest(u, p, True)
    return bank_form(u, 'invest', pid=pr['id'], amount=a)

def rule_in(p):
    try:
        r = json.loads(p.get('autoBidRule') or '')
    except ValueError:
        err('自动投标规则格式错误')
    try:
        lo, hi, t0, t1, money = (float(r.get(k) or d) for k, d in (('minAnnualRate', 0), ('maxAnnualRate', 'inf'), ('minTime', 0), ('maxTime', 'inf'), ('autoMoney', 0)))
    except (ValueError, AttributeError):
        err('自动投标规则格式错误')
    if lo > hi or t0 > t1:
        err('利率或期限范围有误')
    if r.get('moneyType') == '2' and money < 100:
        err('投标金额不能少于100元')
    return {k: str(r.get(k) or '') for k in ('minAnnualRate', 'maxAnnualRate', 'minTime', 'maxTime', 'repayType', 'moneyType', 'autoMoney')}

@route('/myAutoBidRule', ghb=True)
def ghb_rule(p, u):
    return ok({'autoBidRule': u['autoBid']})

@route('/gotoAutoBid', ghb=True)
def ghb_goto_auto(p, u):
    ghb_acc(u)
    return bank_form(u, 'autoBid', rule=rule_in(p))

@route('/updateAutoBidRule', ghb=True)
def ghb_update_rule(p, u):
    r = u['autoBid'] or err('尚未设置自动投标')
    r.update(rule_in(p))
    return ok({'message': '自动投标规则已更新'}, '成功')

@route('/sendSmsCode', ghb=True)
def ghb_sms(p, u):
    ghb_acc(u)
    seq, code = new_id('OTP'), '%06d' % random.randrange(10 ** 6)
    S['sms'][seq] = dict(phone=u['phone'], kind='ghbOtp', code=code, ts=time.time())
    log('SMS %s ghbOtp %s' % (u['phone'], code))
    return ok({'otpSeqNo': seq}, '短信验证码已发送')

@route('/autoBidRevoke', ghb=True)
def ghb_revoke(p, u):
    r = u['autoBid'] or err('尚未设置自动投标')
    check_sms(dict(p, sessionId=p.get('otpSeqNo')), 'ghbOtp', u['phone'], 'otpNo', True)
    r['open'] = False
    return ok({'message': '自动投标已撤销'}, '成功')

@route('/queryMyInvestment', ghb=True)
def ghb_my_invest(p, u):
    return my_invest(p, u, True)

@route('/incomOutcomQuery', ghb=True)
def ghb_records(p, u):
    return records(p, u, True)

@route('/getRepayRecord', ghb=True)
def ghb_repays(p, u):
    return ok(page(list(ghb_acc(u)['repays']), p, 100))

def bank_page(p):
    """The GHB bank's page for a request: the step's result, or the unpaid recharge."""
    with LOCK:
        b = S['bank'].get(p.get('requestData') or '')
        if not b:
            return '存管银行', '请求无效或已过期。'
        if b['op'] == 'recharge':
            o = S['orders'][b['orderId']]
            return '存管银行充值', '充值订单 %s 金额 %s 元，%s。' % (o['id'], m(o['amount']), '已支付' if o['paid'] else '等待支付（存管银行支付未接入）')
        return '存管银行', b['result']

def bank_step(b):
    u, op = S['users'][b['phone']], b['op']
    if op == 'openAccount':
        u['ghb'] = dict(acno='623668%010d' % int(u['id']), balance=0.0, card=False, income=0.0, repays=[])
        return '存管账户开户成功，账号 %s。' % u['ghb']['acno']
    if op == 'bindBankCard':
        u['ghb']['card'] = True
        return '存管账户绑卡成功。'
    if op == 'autoBid':
        u['autoBid'] = dict(b['rule'], id=new_id('AB'), open=True)
        return '自动投标授权成功。'
    if op == 'cashout':
        u['ghb']['balance'] -= b['amount']
        record(u, 'CASHOUT', b['amount'], '成功', '存管账户', True)
        return '提现 %s 元成功。' % m(b['amount'])
    pr = S['projects'][b['pid']]
    do_invest(u, pr, b['amount'], True)
    return '投资 %s %s 元成功。' % (pr['title'], m(b['amount']))

def test_control(path, p):
    """Control paths for tests only (the app never calls them)."""
    with LOCK:
        try:
            if path == '/__test/pay':
                return pay_order(p.get('orderId') or '')
            if path == '/__test/version':
                VERSION.update(name=p.get('name', VERSION['name']), code=int(p.get('code', VERSION['code'])),
                               canUse=p.get('canUse', 'true') != 'false', desc=p.get('desc', VERSION['desc']))
                return ok(dict(VERSION))
            if path == '/__test/reset':
                seed()
                return ok(None, 'reset')
            if path == '/__test/project':
                pr = S['projects'].get(p.get('id') or '') or err('项目不存在')
                pr['loaned'] = float(p.get('loaned', pr['loaned']))
                if pr['loaned'] >= pr['amount']:
                    pr['status'] = '2'
                return ok(pview(pr))
            u = S['users'].get(p.get('phone') or '') or err('用户不存在')
            if path == '/__test/newhand':
                u['newHand'] = p.get('newHand', 'true') != 'false'
                return ok(None)
            if path == '/__test/unbind':
                deal_unbind(u, p.get('status') or 'AGREE', p.get('reason'))
                return ok(None)
            if path == '/__test/payPwd':
                u['payPwd'] = p.get('payPwd') or None
                return ok(None)
            if path == '/__test/depository':
                u['ghbOff'] = p.get('open') == 'false'
                return ok(None)
            if path == '/__test/state':
                return ok(json.loads(json.dumps(u, default=str)))
            err('未知的控制路径')
        except Err as e:
            return {'code': e.code, 'message': e.message}

seed()
