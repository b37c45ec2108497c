/*
 * Declares the server endpoints as a Retrofit interface, which HttpLib turns into a proxy when
 * HttpManager.init passes HttpApi.class to initHttpRx. Every method is a GET whose arguments
 * travel as query parameters. Each returns an RxJava Observable of HttpLibResultModel, which an
 * HttpLibObserver unwraps: code 200 hands the first element of the data list to onResult, and
 * other codes except 501 reach onHttpError while isToastErr is set. Calls without parameters send
 * nothing beyond the headers HttpLib's interceptor adds, such as Authorization.
 */
package com.talrito.lpf.http;

import com.talrito.lpf.bean.AddNumBean;
import com.talrito.lpf.bean.AddTurntableNumBean;
import com.talrito.lpf.bean.ByNumberBean;
import com.talrito.lpf.bean.CardInfoBean;
import com.talrito.lpf.bean.CardNum;
import com.talrito.lpf.bean.ChouJiangBean;
import com.talrito.lpf.bean.ConfigInfo;
import com.talrito.lpf.bean.ConversionList;
import com.talrito.lpf.bean.CreatWelfareBean;
import com.talrito.lpf.bean.GaiLvBean;
import com.talrito.lpf.bean.GiveCardBean;
import com.talrito.lpf.bean.InitBean;
import com.talrito.lpf.bean.InviteBean;
import com.talrito.lpf.bean.KaViewBean;
import com.talrito.lpf.bean.LuckNum;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.bean.OneClickLoginBean;
import com.talrito.lpf.bean.QianDaoOnceBean;
import com.talrito.lpf.bean.RankJiuGongBean;
import com.talrito.lpf.bean.ShareBean;
import com.talrito.lpf.bean.SignBean;
import com.talrito.lpf.bean.SynthesisBean;
import com.talrito.lpf.bean.SynthesisKaBean;
import com.talrito.lpf.bean.TaskIdBean;
import com.talrito.lpf.bean.TaskListBean;
import com.talrito.lpf.bean.UpAppBean;
import com.talrito.lpf.bean.UserBean;
import com.talrito.lpf.bean.WatchVideoBean;
import com.talrito.lpf.bean.WelfareBean;
import com.talrito.lpf.bean.ZhaoHuanInfo;
import com.talrito.lpf.bean.ZhuanPanListBean;
import com.talrito.lpf.http.base.HttpLibResultModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Each method yields a cold Observable: nothing is sent until subscription, and subscribing twice
 * sends the request twice. The call adapter is created without a scheduler, so the request runs on
 * the subscribing thread unless the caller adds subscribeOn.
 */
public interface HttpApi {
    /**
     * 初始化
     */
    @GET("api/init")
    Observable<HttpLibResultModel<InitBean>> init(@Query("code")String code, @Query("relationId")String relationId);

    /**
     * 版本查询
     */
    @GET("api/setting/version")
    Observable<HttpLibResultModel<UpAppBean>> version();

    /**
     * 配置读取
     */
    @GET("api/setting/byConfigInfo")
    Observable<HttpLibResultModel<ConfigInfo>> getConfigInfo();

    /**
     * 获取用户信息
     */
    @GET("api/user/getUserInfo")
    Observable<HttpLibResultModel<UserBean>> getUserInfo();

    /**
     * 创作激励
     */
    @GET("api/task/watchCreativeVideo")
    Observable<HttpLibResultModel<WatchVideoBean>> watchCreativeVideo();

    /**
     * 获取抽奖信息
     */
    @GET("api/turntable/newTurntableReward")
    Observable<HttpLibResultModel<ChouJiangBean>> createTurntableReward();

    /**
     * 领取抽奖奖励
     */
    @GET("api/turntable/turntableReward")
    Observable<HttpLibResultModel<ChouJiangBean>> turntableReward(@Query("relation_id") String relationId);

    /**
     * 抽奖次数增加
     */
    @GET("api/turntable/addTurntableNum")
    Observable<HttpLibResultModel<AddTurntableNumBean>> addTurntableNum();

    /**
     * 抽奖列表
     */
    @GET("api/turntable/byTurntableList")
    Observable<HttpLibResultModel<ZhuanPanListBean>> byTurntableList();

    /**
     * 查询幸运值
     */
    @GET("api/home/getLuckyNum")
    Observable<HttpLibResultModel<GaiLvBean>> getLuckyNum();

    /**
     * Takes no arguments and returns ZhaoHuanInfo, the same type as luxurySummon and
     * createSummonReward, so one HttpLibObserver<ZhaoHuanInfo> subclass can serve all three calls.
     */
    @GET("api/summon/newNormalSummon")
    Observable<HttpLibResultModel<ZhaoHuanInfo>> normalSummon();

    @GET("api/summon/newLuxurySummon")
    Observable<HttpLibResultModel<ZhaoHuanInfo>> luxurySummon();

    /**
     * 奖励领取
     */
    @GET("api/summon/createSummonReward")
    Observable<HttpLibResultModel<ZhaoHuanInfo>> createSummonReward(@Query("relation_id") String relationId);

    /**
     * 查询用户数量
     */
    @GET("api/summon/byNumber")
    Observable<HttpLibResultModel<ByNumberBean>> byNumber();

    /**
     * 保存信息
     */
    @GET("api/user/saveUser")
    Observable<HttpLibResultModel<ShareBean>> saveUser(@Query("username") String username);

    /**
     * 添加普通的召唤次数
     */
    @GET("api/summon/addNormalSummonNum")
    Observable<HttpLibResultModel<AddNumBean>> addNormalSummonNum();

    /**
     * 发送验证码
     */
    @GET("api/user/sendCode")
    Observable<HttpLibResultModel<ByNumberBean>> sendCode(@Query("phone") String phone);

    /**
     * 绑定手机号
     */
    @GET("api/user/bindPhone")
    Observable<HttpLibResultModel<ByNumberBean>> bindPhone(@Query("phone") String phone,
                                                           @Query("code") String code);

    /**
     * 查询邀请列表
     */
    @GET("api/user/getInviteList")
    Observable<HttpLibResultModel<ArrayList<InviteBean>>> getInviteList();

    /**
     * 绑定微信
     * @param code
     */
    @GET("api/user/bindWechat")
    Observable<HttpLibResultModel<ShareBean>> bindWechat(@Query("code")String code);

    /**
     * 解绑微信
     */
    @GET("api/user/removeBindWechat")
    Observable<HttpLibResultModel<ShareBean>> removeBindWechat();

    /**
     * 添加幸运值
     */
    @GET("api/home/addLuckyNum")
    Observable<HttpLibResultModel<LuckNum>> addLuckyNum();

    /**
     * 创建福利信息
     */
    @GET("api/welfare/createWelfareInfo")
    Observable<HttpLibResultModel<CreatWelfareBean>> createWelfareInfo();

    /**
     * Returns WelfareBean while createWelfareInfo above returns CreatWelfareBean, so observers for
     * the two calls are not interchangeable.
     */
    @GET("api/welfare/getWelfareList")
    Observable<HttpLibResultModel<WelfareBean>> getWelfareList();

    /**
     * 邀请海报
     */
    @GET("api/user/getInvitePoster")
    Observable<HttpLibResultModel<ShareBean>> share();

    /**
     * The data type is ArrayList<KaViewBean>, so onResult receives a whole list, the first entry
     * of the model's data, not a single KaViewBean; getCardBagInfo delivers the same type.
     */
    @GET("api/welfare/addStaminaNum")
    Observable<HttpLibResultModel<ArrayList<KaViewBean>>> addStaminaNum();

    @GET("api/welfare/getRankList")
    Observable<HttpLibResultModel<RankJiuGongBean>> getRankList();

    @GET("api/user/oneClickLogin")
    Observable<HttpLibResultModel<OneClickLoginBean>> oneClickLogin(@Query("token")String token);

    /**
     * SynthesisKaBean is also what createColorfulReward returns, so both can share one result
     * handler while sending different query keys.
     */
    @GET("api/home/newSynthesisReward")
    Observable<HttpLibResultModel<SynthesisKaBean>> synthesisReward(@Query("good_id") String goodId);

    @GET("api/home/createColorfulReward")
    Observable<HttpLibResultModel<SynthesisKaBean>> createColorfulReward(@Query("colorful_id") String colorfulId);

    @GET("api/user/getSynthesisDetails")
    Observable<HttpLibResultModel<ArrayList<SynthesisBean>>> getSynthesisDetails();

    /**
     * 添加卡片
     */
    @GET("api/home/addCardNum")
    Observable<HttpLibResultModel<CardNum>> addCard(@Query("card_id") String cardId);

    /**
     * Returns ArrayList<TaskListBean>, the same type cardConvert uses, so one handler type can
     * take either result.
     */
    @GET("api/task/byDailyTaskList")
    Observable<HttpLibResultModel<ArrayList<TaskListBean>>> byDailyTaskList();

    /**
     * Sends the id as "task_id".
     */
    @GET("api/task/rewardReceive")
    Observable<HttpLibResultModel<TaskIdBean>> rewardReceive(@Query("task_id") String taskId);

    /**
     * Unlike rewardReceive, no task id is sent, and the reply shares WatchVideoBean with
     * watchCreativeVideo.
     */
    @GET("api/task/share")
    Observable<HttpLibResultModel<WatchVideoBean>> share_task();

    /**
     * Data is declared as Object, so no bean mapping applies; callers must check the delivered
     * value's type themselves.
     */
    @GET("api/home/userFollow")
    Observable<HttpLibResultModel<Object>> userFollow(@Query("good_id") String good_id);

    /**
     * Both values go out as text; for getGoodsList("2", null) the null category is dropped and the
     * request becomes api/home/getGoodsList?page=2.
     */
    @GET("api/home/getGoodsList")
    Observable<HttpLibResultModel<ArrayList<MainListBean.GoodListBean>>> getGoodsList(@Query("page")String page, @Query("category_id")String category_id);


    @GET("api/user/getCardBagInfo")
    Observable<HttpLibResultModel<ArrayList<KaViewBean>>> getCardBagInfo();

    /**
     * Needs both the record id and the card id; receiveCard takes the same pair.
     */
    @GET("api/user/getCardInfo")
    Observable<HttpLibResultModel<CardInfoBean>> getCardInfo(@Query("record_id") String recordId, @Query("card_id") String cardId);

    /**
     * The record id is sent under the key recordId and the card under card_id.
     */
    @GET("api/user/receiveCard")
    Observable<HttpLibResultModel<ShareBean>> receiveCard(@Query("recordId") String recordId, @Query("card_id") String cardId);

    /**
     * giveCardPoster and askCard each send only card_id and, like share and saveUser, return
     * ShareBean.
     */
    @GET("api/user/giveCardPoster")
    Observable<HttpLibResultModel<ShareBean>> giveCardPoster(@Query("card_id") String cardId);

    @GET("api/user/askCard")
    Observable<HttpLibResultModel<ShareBean>> askCard(@Query("card_id") String cardId);

    @GET("api/user/freeCard")
    Observable<HttpLibResultModel<ShareBean>> freeCard(@Query("account_id") String account_id, @Query("card_id") String card_id);

    @GET("api/user/byGiveCardList")
    Observable<HttpLibResultModel<ArrayList<GiveCardBean>>> byGiveCardList();

    /**
     * card_num is a string, so the caller formats the count itself, e.g. "3"; the reply is an
     * ArrayList<TaskListBean>, as from byDailyTaskList.
     */
    @GET("api/user/cardConvert")
    Observable<HttpLibResultModel<ArrayList<TaskListBean>>> cardConvert(@Query("card_id") String card_id, @Query("card_num") String card_num);

    @GET("api/user/cardConversionList")
    Observable<HttpLibResultModel<ConversionList>> cardConversionList();

    /**
     * Returns MainListBean, whose nested GoodListBean is the element type of getGoodsList and
     * goodsSearch.
     */
    @GET("api/home/byHomeCardList")
    Observable<HttpLibResultModel<MainListBean>> byHomeCardList();

    /**
     * Retrofit percent-encodes the name, so spaces and non-ASCII search text reach the server
     * intact.
     */
    @GET("api/home/goodsSearch")
    Observable<HttpLibResultModel<ArrayList<MainListBean.GoodListBean>>> goodsSearch(@Query("name")String name);

    /**
     * All three values travel in the query string, so a long content text lengthens the URL
     * itself; the reply type is CardNum, as from addCard.
     */
    @GET("api/user/feedback")
    Observable<HttpLibResultModel<CardNum>> feedback(@Query("type") String type, @Query("content") String content,
            @Query("number") String number);

    /**
     * createSignInfo and signDouble both return QianDaoOnceBean, while bySignList below returns
     * SignBean.
     */
    @GET("api/sign/createSignInfo")
    Observable<HttpLibResultModel<QianDaoOnceBean>> createSignInfo();

    @GET("api/sign/signDouble")
    Observable<HttpLibResultModel<QianDaoOnceBean>> signDouble();

    @GET("api/sign/bySignList")
    Observable<HttpLibResultModel<SignBean>> bySignList();

//    ---------------------------------h5广告接口---------------------------------
    @GET("https://tracker.example/tracker/boxver/click")
    Observable<HttpLibResultModel<TaskIdBean>> videoClick(@Query("uid") String uid, @Query("type") String type);

    @GET("https://tracker.example/tracker/video/in")
    Observable<HttpLibResultModel<TaskIdBean>> videoOver(@Query("uid") String uid,
                                                         @Query("type") String type,
                                                         @Query("ad_space_id") String ad_space_id);

    @GET("https://tracker.example/tracker/login/to")
    Observable<HttpLibResultModel<TaskIdBean>> loginEvent(@Query("uid") String uid);

    /**
     * imei, oaid and mac also travel in the header map set by HttpManager.init, so here they are
     * sent twice, once as query parameters.
     */
    @GET("https://tracker.example/tracker/monitor/Activate")
    Observable<HttpLibResultModel<TaskIdBean>> report(@Query("uid") String uid,
                                                      @Query("nickname") String nickname,
                                                      @Query("imei") String imei,
                                                      @Query("oaid") String oaid,
                                                      @Query("mac") String mac,
                                                      @Query("startadid") String startadid
                                                         );

}
