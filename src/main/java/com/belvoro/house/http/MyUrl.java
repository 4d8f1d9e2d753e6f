/*
 * Holds the HTTP endpoint addresses the app calls, as public static final String constants with no
 * methods or state. Nearly every entry is built by appending a path to baseUrl, so pointing the
 * app at another server means editing that one value. GET_TOKEN is the exception: an absolute
 * address on a separate host. Every value is a compile-time constant, so the compiler copies the
 * strings into each class that reads them, and an edit here takes effect only after those classes
 * are recompiled too. Entries are grouped by the server module in their first path segment, such
 * as homeCenter, userManager, adminPublicWelfare, adminHotel, apiShopping and AdminVideos.
 */
package com.belvoro.house.http;

/**
 * 所有接口
 */


public class MyUrl {
    /**
     * Shared prefix for every endpoint below except GET_TOKEN. It ends in a slash, so the suffixes
     * are joined with no separator added. It must stay declared ahead of them, because Java
     * rejects a simple-name reference to a static field in an initializer placed before that
     * field's declaration.
     */
    public static final String baseUrl = "https://203.0.113.10:8091/doghouse/api/";

    /**
     * Uses the same scheme, host and port as baseUrl but stops at the doghouse path, without the
     * api segment or a trailing slash; nothing in this class joins it to another path.
     */
    public static final String imageUrl = "https://203.0.113.10:8091/doghouse";
    /**
     * Absolute address on a different host, not derived from baseUrl, so changing baseUrl leaves
     * it untouched.
     */
    public static final String GET_TOKEN = "https://open.ys7.com/api/lapp/token/get";


    //--------------------------------------用户相关  个人中心--------------------------------------

    public static final String GUIDE_PIC = baseUrl + "/homeCenter/getStartPic";//获取开屏启动图片
    /**
     * Suffixes in this group start with a slash, and baseUrl already ends in one, so the joined
     * value contains api//homeCenter. The entries from uploadPic on, and most later groups, omit
     * the leading slash; copy the style of the neighbouring entries when adding one, since the two
     * styles produce different strings.
     */
    public static final String CITY_LIST = baseUrl + "/homeCenter/cityList";//城市列表
    /**
     * Resolves to exactly the same string as beforeOpenDoor further down, so the two names reach
     * the same path.
     */
    public static final String OPEN_DOOR = baseUrl + "/homeCenter/beforeOpenDoor";//开门前验证
    /**
     * Same string as openDoor further down; its trailing comment and that constant's name differ,
     * but the path is identical.
     */
    public static final String DOOR_STATUS = baseUrl + "/homeCenter/openDoor";//保持开门状态
    public static final String HOUSE_DETAIL = baseUrl + "/homeCenter/houseDetail";//房源详情
    public static final String PAY = baseUrl + "/homeCenter/pay";//支付状态
    public static final String GET_USER_STATE = baseUrl + "/homeCenter/userstate";//用户状态
    public static final String APPOINTMENT = baseUrl + "/homeCenter/yuyue";//预约看房
    public static final String START_USE = baseUrl + "/homeCenter/startUse";//开房
    public static final String LINE_UP = baseUrl + "/homeCenter/lineUp";//排队接口
    public static final String LEAVE = baseUrl + "/homeCenter/leave";//退房
    public static final String HOME_DATA = baseUrl + "/homeCenter/home";//首页
    public static final String PAY_ARREARS = baseUrl + "/homeCenter/payArrears";//支付欠款
    public static final String GET_CITY_CODE = baseUrl + "/homeCenter/getCityCode";//获取城市统一码
    public static final String GET_VIDEO_URL = baseUrl + "/homeCenter/shipin";//获取摄像头地址
    public static final String IS_YUYUE = baseUrl + "/homeCenter/isyuyue";//是否预约

    /**
     * These three also sit under homeCenter, with the same leading-slash form as the entries
     * above.
     */
    public static final String MY_HOUSE_DETAIL = baseUrl + "/homeCenter/myHouseDetail";//我的租房页面数据
    public static final String MY_ORDER_lIST = baseUrl + "/homeCenter/orderList";//我的账单列表
    public static final String MY_ORDER_DETAIL = baseUrl + "/homeCenter/orderDetail";//我的账单详情

    /**
     * Duplicate of OPEN_DOOR above; a path change has to be made in both constants, or callers
     * using different names will reach different endpoints.
     */
    public static final String beforeOpenDoor = baseUrl + "/homeCenter/beforeOpenDoor";//开门接口
    /**
     * Duplicate of DOOR_STATUS above, with the same need to edit both together.
     */
    public static final String openDoor = baseUrl + "/homeCenter/openDoor";//开门

    public static final String QUESTION_TYPE = baseUrl + "/userManager/getQuestionType";//获取问题类型
    public static final String QUESTION_BACK = baseUrl + "/userManager/questionBack";//问题反馈
    /**
     * Same path, userManager/userCenter, as the userCenter constant in a later section.
     */
    public static final String PERSON_CENTER = baseUrl + "/userManager/userCenter";//获取用户信息
    public static final String didian = baseUrl + "/userManager/didian";//区域信息


    /**
     * banben lives under homeCenter, while tips on the next line lives under loginRegister despite
     * being grouped with it.
     */
    public static final String banben = baseUrl +"/homeCenter/banben";          //版本号接口
    public static final String tips = baseUrl +"/loginRegister/tips";          //提示信息

    /**
     * Worked example of the form without a leading slash: baseUrl followed directly by
     * homeCenter/uploadPic gives exactly one slash between api and homeCenter.
     */
    public static final String uploadPic = baseUrl +"homeCenter/uploadPic";          //图片上传
    public static final String uploadVideo = baseUrl +"homeCenter/uploadVideo";          //视频上传
    public static final String getCityData = baseUrl +"/homeCenter/getCityData";          //获取城市坐标
    /**
     * pay1 and pay2 are separate endpoints from PAY above, which targets homeCenter/pay.
     */
    public static final String pay1 = baseUrl +"homeCenter/pay1";          //预约接口
    public static final String pay2 = baseUrl +"homeCenter/pay2";          //续租接口


    /**
     * The only constant in the homePage module.
     */
    public static final String adminHomeRotationPictureList = baseUrl +"homePage/adminHomeRotationPictureList";        //首页轮播图列表

    public static final String adminbhzTaskListDetail = baseUrl +"adminPublicWelfare/adminbhzTaskListDetail";//见义勇为面包店领取页面
    public static final String adminbhzTaskList = baseUrl +"adminPublicWelfare/adminbhzTaskList";//见义勇为面包店
    public static final String songyangListDetail = baseUrl +"adminPublicWelfare/songyangListDetail";//寄养狗狗详情
    public static final String songyangList = baseUrl +"adminPublicWelfare/songyangList";//寄养狗狗列表
    public static final String songyangjiekou = baseUrl +"adminPublicWelfare/songyangjiekou";//送养接口
    public static final String xieyi = baseUrl +"adminPublicWelfare/xieyi";//责任人协议
    public static final String xungouqishiListDetail = baseUrl +"adminPublicWelfare/xungouqishiListDetail";//寻狗启示详情
    public static final String xungouqishiList = baseUrl +"adminPublicWelfare/xungouqishiList";//寻狗启示列表
    public static final String xungouqishijiekou = baseUrl +"adminPublicWelfare/xungouqishijiekou";//寻狗启示接口
    public static final String ruzhutatus = baseUrl +"adminPublicWelfare/ruzhutatus";//入驻状态
    public static final String shenqingjiekou = baseUrl +"adminPublicWelfare/shenqingjiekou";//申请接口
    public static final String dianjitongyi = baseUrl +"adminPublicWelfare/dianjitongyi";//点击同意
    public static final String fabujiekou = baseUrl +"adminPublicWelfare/fabujiekou";//发布接口
    public static final String faburenlingjiekou = baseUrl +"adminPublicWelfare/faburenlingjiekou";//发布认领接口
    public static final String fangqi = baseUrl +"adminPublicWelfare/fangqi";//放弃任务
    public static final String jubaojiekou = baseUrl +"adminPublicWelfare/jubaojiekou";//举报接口
    /**
     * renlingliebiao and renlingliebiao1 on the next line share a trailing comment but are
     * distinct paths that differ only in the final digit.
     */
    public static final String renlingliebiao = baseUrl +"adminPublicWelfare/renlingliebiao";//任领列表
    public static final String renlingliebiao1 = baseUrl +"adminPublicWelfare/renlingliebiao1";//任领列表
    public static final String delete = baseUrl +"adminPublicWelfare/delete";//删除接口
    public static final String faxianjiekou = baseUrl +"adminPublicWelfare/faxianjiekou";//发现接口
    public static final String adminFaxianjiluList = baseUrl +"adminPublicWelfare/adminFaxianjiluList";//发现记录列表
    public static final String adminFaxianjiluListDetail = baseUrl +"adminPublicWelfare/adminFaxianjiluListDetail";//发现记录详情
    public static final String xiangqingjiekou = baseUrl +"adminPublicWelfare/xiangqingjiekou";//详情接口

    //登录注册
    public static final String register = baseUrl +"/loginRegister/register";//注册
    /**
     * The loginRegister entries use the leading-slash form, like the homeCenter group at the top.
     */
    public static final String getCode = baseUrl +"/loginRegister/getCode";//获取验证码
    public static final String otherLogin = baseUrl +"/loginRegister/otherLogin";//其他登录
    public static final String bindPhone = baseUrl +"/loginRegister/bindPhone";//绑定手机号


    //宠物狗
    public static final String dogType = baseUrl +"/userManager/dogType";//宠物狗品种
    /**
     * The userManager entries in this section also keep the leading-slash form.
     */
    public static final String editDog = baseUrl +"/userManager/editDog";//宠物狗编辑
    public static final String dogList = baseUrl +"/userManager/dogList";//宠物狗列表
    public static final String delDog = baseUrl +"/userManager/delDog";//宠物狗删除
    public static final String getDogInfo = baseUrl +"/userManager/getDogInfo";//宠物狗信息
    public static final String inoculationType = baseUrl +"/userManager/inoculationType";//狗疫苗
    public static final String setUserInfo = baseUrl +"/userManager/setUserInfo";//完善用户信息
    public static final String getUserInfo = baseUrl +"/userManager/getUserInfo";//获取用户信息
    /**
     * Lives under userManager, not under homeCenter where the other house entries are.
     */
    public static final String applyHouse = baseUrl +"/userManager/applyHouse";//靠谱认证申请

    public static final String myTicketList = baseUrl +"/userManager/myTicketList";//我的礼券列表
    public static final String accountDetail = baseUrl +"/userManager/accountDetail";//账户明细
    public static final String recharge = baseUrl +"/userManager/recharge";//充值


    public static final String mycredit = baseUrl +"/userManager/mycredit";//我的信用
    /**
     * Same string as PERSON_CENTER near the top.
     */
    public static final String userCenter = baseUrl +"/userManager/userCenter";//个人中心
    public static final String setPayPsw = baseUrl +"/userManager/setPayPsw";//设置支付密码
    public static final String withMoney = baseUrl +"/userManager/withMoney";//提现

    //民宿
    public static final String AdminHotelList = baseUrl +"adminHotel/AdminHotelList";//民宿列表
    /**
     * The adminHotel group switches back to suffixes without a leading slash.
     */
    public static final String chaxunAdminHotelList = baseUrl +"adminHotel/chaxunAdminHotelList";//民宿列表查询
    /**
     * Carries the same trailing comment as chaxunAdminHotelList but targets a different path,
     * adminHotel/adminHotelHome.
     */
    public static final String adminHotelHome = baseUrl +"adminHotel/adminHotelHome";//民宿列表查询
    public static final String adminHotelOrderManagerDetails = baseUrl +"adminHotel/adminHotelOrderManagerDetails";//民宿支付接口
    public static final String myAdminHoteEnshrinelList = baseUrl +"adminHotel/myAdminHoteEnshrinelList";//收藏列表
    public static final String addAdminHotelEnshrinel = baseUrl +"adminHotel/addAdminHotelEnshrinel";//收藏接口
    public static final String deleteAdminHotelEnshrinel = baseUrl +"adminHotel/deleteAdminHotelEnshrinel";//取消收藏接口
    public static final String addAdminHotelOrderManager = baseUrl +"adminHotel/addAdminHotelOrderManager";//预约民宿
    /**
     * Despite its name, its trailing comment matches adminCancelOrder two lines down; the two are
     * still different paths.
     */
    public static final String addAdminHotelOrderManager1 = baseUrl +"adminHotel/addAdminHotelOrderManager1";//取消预约
    public static final String adminNotarizeOrder = baseUrl +"adminHotel/adminNotarizeOrder";//确认预约
    public static final String adminCancelOrder = baseUrl +"adminHotel/adminCancelOrder";//取消预约
    public static final String adminDeleteOrder = baseUrl +"adminHotel/adminDeleteOrder";//删除预约
    public static final String adminMyHotelOrderList = baseUrl +"adminHotel/adminMyHotelOrderList";//订单列表


    /**
     * The shippingAddress module appears only in these three entries.
     */
    public static final String addShippingAddress = baseUrl +"shippingAddress/addShippingAddress";//添加收货地址
    public static final String shippingAddressList = baseUrl +"shippingAddress/shippingAddressList";//收货地址列表
    public static final String deleteShippingAddress = baseUrl +"shippingAddress/deleteShippingAddress";//删除收货地址
    /**
     * apiShopping and AdminVideos entries are interleaved from here on, so the module is read from
     * each suffix, not from position.
     */
    public static final String myAddShangpinTrolley = baseUrl +"apiShopping/myAddShangpinTrolley";//商品加入购物车
    public static final String myShangpinFenLeiList = baseUrl +"apiShopping/myShangpinFenLeiList";//分类列表
    public static final String myShangpinDetails = baseUrl +"apiShopping/myShangpinDetails";//商品详情
    public static final String myShangpinList = baseUrl +"apiShopping/myShangpinList";//商品列表
    public static final String myShangpinTrolleyList = baseUrl +"apiShopping/myShangpinTrolleyList";//购物车列表
    public static final String myDeleteShangpinTrolley = baseUrl +"apiShopping/myDeleteShangpinTrolley";//删除购物车商品
    /**
     * The AdminVideos segment is written with a capital A in every entry of that module, and each
     * new entry must match it exactly.
     */
    public static final String addAdminVideosComment = baseUrl +"AdminVideos/addAdminVideosComment";//窝视频评论
    public static final String adminVideosComment = baseUrl +"AdminVideos/adminVideosComment";//窝视频评论列表
    public static final String myDianZanjilu = baseUrl +"AdminVideos/myDianZanjilu";//点赞
    public static final String myAdminVideoList = baseUrl +"AdminVideos/myAdminVideoList";//我的视频列表
    public static final String addDianZanjilu = baseUrl +"AdminVideos/addDianZanjilu";//点赞接口
    public static final String myShangpinKouweiList = baseUrl +"apiShopping/myShangpinKouweiList";//口味接口
    public static final String myShangpinGuigeList = baseUrl +"apiShopping/myShangpinGuigeList";//规格接口
    public static final String myShangpinYouhuijuan = baseUrl +"apiShopping/myShangpinYouhuijuan";//优惠券列表
    public static final String myShangpinPLNewestOne = baseUrl +"apiShopping/myShangpinPLNewestOne";//最新一条评论
    public static final String myShangpinPLNewestAll = baseUrl +"apiShopping/myShangpinPLNewestAll";//最新评论
    public static final String addAdminOrderManager = baseUrl +"apiShopping/addAdminOrderManager";//下订单
    public static final String myShangpinQuxiaoOrder = baseUrl +"apiShopping/myShangpinQuxiaoOrder";//取消订单
    public static final String myShangpinOrderDetails = baseUrl +"apiShopping/myShangpinOrderDetails";//订单详情
    public static final String myShangpinQuerenOrder = baseUrl +"apiShopping/myShangpinQuerenOrder";//确认订单

    //addAdminOrderManager1  跳过生成订单 直接支付
    public static final String addAdminOrderManager1 = baseUrl +"apiShopping/addAdminOrderManager1";//跳过订单 直接支付


    public static final String myShangchengOrderList = baseUrl +"apiShopping/myShangchengOrderList";//订单列表
    /**
     * The numbered variants 1 to 4 are four separate paths, each tied by its trailing comment to
     * one order state.
     */
    public static final String myShangpinOrderDetails1 = baseUrl +"apiShopping/myShangpinOrderDetails1";//已取消订单
    public static final String myShangpinOrderDetails2 = baseUrl +"apiShopping/myShangpinOrderDetails2";//待发货订单
    public static final String myShangpinOrderDetails3 = baseUrl +"apiShopping/myShangpinOrderDetails3";//待付款订单
    public static final String myShangpinOrderDetails4 = baseUrl +"apiShopping/myShangpinOrderDetails4";//退单
    public static final String myShangpinShanchuOrder = baseUrl +"apiShopping/myShangpinShanchuOrder";//删除订单
    public static final String addAdminRefund = baseUrl +"apiShopping/addAdminRefund";//申请退货接口
    public static final String adminRefundCauseList = baseUrl +"apiShopping/adminRefundCauseList";//申请退货原因接口
    public static final String addAdminGoodsComment = baseUrl +"apiShopping/addAdminGoodsComment";//申请评价接口
    /**
     * AdminVideos follow and subscription entries continue the same capitalised module segment.
     */
    public static final String AdminVideosGZYHList = baseUrl +"AdminVideos/AdminVideosGZYHList";//关注用户列表
    public static final String addGuanZhujilu = baseUrl +"AdminVideos/addGuanZhujilu";//关注用户
    public static final String AdminVideosList = baseUrl +"AdminVideos/AdminVideosList";//视频列表
    /**
     * AdminVideosList1 differs from AdminVideosList only by the trailing digit; both carry the
     * same comment.
     */
    public static final String AdminVideosList1= baseUrl +"AdminVideos/AdminVideosList1";//视频列表
    public static final String addAdminVideos = baseUrl +"AdminVideos/addAdminVideos";//添加窝视频
    public static final String adminVideosDetail = baseUrl +"AdminVideos/adminVideosDetail";//窝视频详情
    public static final String searchAdminVideosList = baseUrl +"AdminVideos/searchAdminVideosList";//窝视频搜索
    /**
     * Same relationship to searchAdminVideosList as AdminVideosList1 has to AdminVideosList.
     */
    public static final String searchAdminVideosList1 = baseUrl +"AdminVideos/searchAdminVideosList1";//窝视频搜索
    public static final String deleteMyAdminVideo = baseUrl +"AdminVideos/deleteMyAdminVideo";//删除视频
    /**
     * Its trailing comment says search, but its path follows the AdminVideosList numbering, not
     * the searchAdminVideosList one.
     */
    public static final String AdminVideosList2 = baseUrl +"AdminVideos/AdminVideosList2";//窝视频搜索

}
