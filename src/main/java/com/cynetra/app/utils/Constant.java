/*
 * Holds shared constants: integer codes, relative server paths, and full URLs joined to BASE_HOST.
 * Every field except SDCARD_ROOT is a compile-time constant, so Java copies its value into each
 * class that uses it, and changing one needs those classes recompiled. Several names share one
 * value, so their meaning depends on the code that reads them.
 */
package com.cynetra.app.utils;

import android.os.Environment;

public class Constant {

    /**
     * Computed from Environment when the class is first loaded, so unlike the other fields it is
     * not copied into callers and reflects the storage directory at that moment.
     */
    public static final String SDCARD_ROOT = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    /**
     * Every BASE_HOST-prefixed URL below is joined at compile time, so changing the host changes
     * all of them together.
     */
    public static final String BASE_HOST = "https://www.finance-app.example"; //正式

    /**
     * The int codes are not in numeric order across the file, and 17, 18, 23 and 24 are each
     * already used twice, so check every value before adding one.
     */
    public static final int USER_SUCCEED = 11;
    public static final int OLD_USER = 13;
    public static final int DATA_MORE = 7;
    public static final int DATA_FINISHED = 8;
    public static final int DATA_LOADING_MORE = 6;

    public static final int TYPE_CYNETRA = 17;
    /**
     * Equal to TYPE_CYNETRA (17), so the two cannot both be case labels in one switch;
     * DATA_TWO_FINISHED and TYPE_GHB share 18 the same way.
     */
    public static final int DATA_TWO_MORE = 17;
    public static final int DATA_TWO_FINISHED = 18;

    public static final int TYPE_GHB = 18;
    public static final int TYPE_TOURISTS = 19;
    public static final int TYPE_MEMBERS = 20;
    public static final int TYPE_PRIVATE_MEMBERS = 21;
    /**
     * 401 to 403 stand apart from the small codes and overlap no other value here.
     */
    public static final int NETWORK_FINISHED_ONE = 401;
    public static final int NETWORK_FINISHED_TWO = 402;
    public static final int NETWORK_FINISHED_THREE = 403;

    public static final int DATA_LOADING_FINISHED = 1;

    /**
     * Same value as USER_ISPAYPWD (23) further down.
     */
    public static final int TYPE_OPEN_ACCOUNT = 23;

    public static final int TYPE_NON_ACCOUNT = 24;//非投资人

    /**
     * Shares 24 with TYPE_NON_ACCOUNT just above; INVEST, LOOK and USER continue with 25 to 27.
     */
    public static final int HOME = 24;//home首页
    public static final int INVEST = 25;//投资页面
    public static final int LOOK = 26;
    public static final int USER = 27;
    /**
     * The DATA more/finished codes come in pairs: 7/8, 17/18, 37/38 and 39/40.
     */
    public static final int DATA_THREE_MORE = 37;
    public static final int DATA_THREE_FINISHED = 38;
    public static final int DATA_FOUR_MORE = 39;
    public static final int DATA_FOUR_FINISHED = 40;
    /**
     * STARTED, WAITING, ONLOADING and FINISHED take the consecutive values 33 to 36.
     */
    public static final int WAITING = 34;
    public static final int ONLOADING = 35;
    public static final int FINISHED = 36;
    public static final int STARTED = 33;

    public static final int ANNOUNCEMENT_SUCCEED = 9;
    public static final int ANNOUNCEMENT_FINISHED = 10;

    public static final int IMAGE_FINISH = 3;
    public static final int NEW_USER = 12;

    public static final int CHANGE_FRAGMENT = 2;
    public static final int LOGIN_FAILURE = 4;
    public static final int CHANGE_NEWFRAGMENT = 200;
    public static final int LOGIN_SUCCEED = 5;
    /**
     * Paths start with "/" and carry no host; HttpUtil's get and post hand such a string to
     * NdkUtil.getNewWorkUrl to get the request URL.
     */
    public static final String GOODS_DETAILS = "/queryGoodsInfoDetailed";//商品详情

    // 兑换记录
    public static final String FOR_RECORD = "/queryOrderInfoPagedList";
    public static final String STATICDATA = "/queryAppStaticParams";
    public static final String IMMEDIATE_INVESTMENT = "/immediateInvestment";
    /**
     * Same string as IMMEDIATE_INVESTMENT, so the two names are interchangeable values.
     */
    public static final String QRTZ = "/immediateInvestment";
    /**
     * Same string as QUERY_INVEST_PROJECT_LIST; MY_ACCOUNT_INFO and USER_ASSET,
     * QUERY_MY_INVESTMENT and USER_INVESTMENT_PROJECTS, and USER_TRADEDETAIL and
     * INCOM_OUTCOM_QUERY are likewise equal pairs.
     */
    public static final String TZLB = "/queryInvestProjectList";
    public static final String NEWSTANDARD = "/queryMostRecommendNewHandInvestProject";
    public static final String HDZX = "/wap/activity/activeCenterList";
    // 商品列表
    public static final String LIST_OF_GOODS = "/queryGoodsInfo";
    public static final String REGISTER = "/register";
    // 公司风采
    public static final String COMPANYDEMEANOUR = "/getCorporateStyleImages";
    // 忘记密码
    public static final String RESTPWD = "/resetPwd";
    // 提现
    public static final String CASHOUT = "/cashout";
    // 充值
    public static final String RECHARGE = "/recharge";
    // 广告
    public static final String GUANGGAO = "/getAppStartPage";
    // 投资项目的详细
    public static final String INVESTMENT_DETAILS = "/getInvestProjectDetail";
    public static final String INVESTMENT_Views = "/getInvestProjectAttachmentViews";
    //推荐项目
    public static final String RECOMMENDEDPROJECT = "/queryMostRecommendInvestProject";
    // 版本号
    public static final String VERSION = "/checkVersion";
    //安全保障
    public static final String SECURITY = "/app/h5/securify/securify.html";
    // 开户注册验证码
    public static final String VERIFYCODE = "/getVerifyCode";
    //开户
    public static final String ACCOUNT_OPENING = "/openAccount";
    //设置支付密码
    public static final String USER_SET_PAY_PASSWORD = "/resetPayPwd";
    // 融宝验证码
    public static final String SENDSMSCODE = "/sendSmsCode.action";
    /**
     * SENDSMSCODE just above ends in ".action" while SEND_SMS_CODE does not, so the two are
     * different paths despite their similar names.
     */
    public static final String BIND_BANK_CARD = "/bindBankCard";
    //小客服
    public static final String KFC = "/getStaffInfoMap";
    //签到明细
    public static final String CHECK_THE_DETAILS = "/checkinHistory";
    //投资项目列表
    public static final String QUERY_INVEST_PROJECT_LIST = "/queryInvestProjectList";
    //我的投资
    public static final String QUERY_MY_INVESTMENT = "/queryMyInvestment";
    //短信验证码
    public static final String SEND_SMS_CODE = "/sendSmsCode";
    //校验短信验证码
    public static final String USER_CHECK_MESSAGE = "/verifySmsCode";

    //银行卡解绑申请书
    public static final String APPLYSOLUTION = "/applyForUnbindBankCard";
    //银行卡解绑状态
    public static final String SOLUTIONSTATE = "/getUnbindBankStatus";
    //消息列表
    public static final String MESSAGELIST = "/myMessageInfoList";

    //积分明细
    public static final String THE_INTEGRAL_SUBSIDIARY = "/integralTradingList";
    //回款明细
    public static final String THE_RECEIVABLE_RECORDS = "/getRepayRecord";
    //我的金额
    public static final String MY_ACCOUNT_INFO = "/myAccountInfo";
    //保存推送注册ID
    public static final String REGISTRATIONID = "/saveRegistrationID";

    // 立即兑换
    public static final String COMMODITY_EXCHANGE = "/buyGoods";
    // 测试
    public static final String TEST = "/queryServerKind";
    // 公告
    public static final String USER_ANNOUNCEMENT = "/noticeList";
    // 广告
    public static final String ADVERTISING = "/platformActivityController/popActivity";
    // 获取用户的剩余资金
    public static final String USER_ASSET = "/myAccountInfo";
    // 上传头像
    public static final String USER_HEAD = "/uploadUserImg";
    // 获取用户信息
    public static final String USER_GET_INFO = "/getBaseClientInfo";
    // 获取用户VIP升级
    public static final String USER_GET_INFO_LEVEL = "/vipLevelShow";
    //保存个人信息
    public static final String USER_INFO = "/updateClientOtherInfo";
    // 提交反馈
    public static final String USER_FEEL_MESSAGE = "/insertFeedback";
    // 是否实名认证
    public static final String USER_ISREALNAME = "/isRealNameAuthentication";
    /**
     * An int among the String paths; its 23 equals TYPE_OPEN_ACCOUNT.
     */
    public static final int USER_ISPAYPWD = 23;
    // 实名认证
    public static final String USER_BBQ = "/realNameAuthentication";
    public static final int USER_FINISH = 22;
    /**
     * 30 and USER_CASHIN_SUCCESS's 32 are used by no other constant here.
     */
    public static final int USER_CASHOUT_SUCCEED = 30;
    // 是否绑定银行卡
    public static final String USER_ISBBQ = "/isBandBankCard";
    // 绑定银行卡
    public static final String USER_BANDCARD = "/bankCardAuthentication";
    public static final int USER_CASHIN_SUCCESS = 32;
    // 交易明细
    public static final String USER_TRADEDETAIL = "/incomOutcomQuery";
    // 我的福利
    public static final String USER_MY_GIFT_BAG = "/redPacketList";
    /**
     * USER_TO_BAG and USER_TO_GHB_BAG differ only by the GHB segment in the path.
     */
    public static final String USER_TO_BAG = "/receiveRedPacket";
    public static final String USER_TO_GHB_BAG = "/receiveGHBRedPacket";
    // 公司风采---图片
    public static final String USERIMG = BASE_HOST + "/fileContext/resource/index_config/imageResource?fileDefinitionId="; //正式
    /**
     * Ends with "/", so a page appended to it needs no leading slash, or the URL gets a double
     * slash; the image URLs above and below instead end in "=" or "?" so a query value or
     * parameters are appended.
     */
    public static final String MY_HOST = BASE_HOST + "/app/native/";//正式
    /**
     * Same form as MY_HOST with an extra /ghb segment.
     */
    public static final String MY_BANK_HOST = BASE_HOST + "/app/ghb/native/";//正式
    // 首页图标
    public static final String INVESTMENT_IMG = BASE_HOST + "/fileContext/resource/index_config/imageResource?";
    // 我的投资项目
    public static final String USER_INVESTMENT_PROJECTS = "/queryMyInvestment";
    // 积分
    public static final String USER_POINS = "/myIntegral";
    // 我的优惠券
    public static final String USER_COUPONS = "/myCouponList";

    // 借款人信息
    public static final String PROJECTBORROWERINFO = "/getProjectBorrowerInfo";
    // 项目成立的附件
    public static final String PROJECTCHECKATTACHMENT = "/getProjectCheckAttachment";
    // 资金保障
    public static final String PROJECTFUNDSECURITYS = "/getProjectFundSecuritys";
    // 回款日历
    public static final String USER_REMITTANCE_CALENDAR = "/getRepayByDate2";

    //我的自动投标规则
    public static final String MY_AUTO_BID_RULE = "/myAutoBidRule";

    //选择还款方式
    public static final String BORROW_SINGLE_PAY = "/borrowSinglePay";

    //修改自动投标
    public static final String UPDATE_AUTO_BID_RULE = "/updateAutoBidRule";

    //撤销自动投标
    public static final String AUTO_BID_REVOKE = "/autoBidRevoke";

    //前往自动投标
    public static final String GOTO_AUTO_BID = "/gotoAutoBid";

    //  用户签到
    public static final String USER_SIGN_IN = "/checkin";
    //  幸运大转盘
    public static final String ISLUCKYDRAW = "/gotoLottery";
    //  积分流水明细
    public static final String INCOM_OUTCOM_QUERY = "/incomOutcomQuery";

    //是否设置支付密码
    public static final String USER_ISSETTINGPAYPWD = "/isSettingPayPwd";

    // 判断是否支持第三方充值
    public static final String ISPAYIN = "/getCurrentRechargeWay";

    // 查询我的兑换
    public static final String QUERY_MY_PAYMENT = "/queryMyPayment";

    //徽章
    public static final String BADGE = "/app/getClientMedal?";
}
