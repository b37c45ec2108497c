/*
 * Wraps each server call exposed by HttpApi in one method of a single shared client, and turns its
 * RxJava stream into calls on an HttpLibResult supplied by the caller. Every request is subscribed
 * on the RxJava io scheduler and its events are moved to the Android main thread, so the caller's
 * error, success and over callbacks run there and may touch views. In the methods that take a
 * callback, the four hooks of HttpLibObserver map one to one onto HttpLibResult.error, success
 * with a value, success without one, and over. getUserInfo saves the returned user id under "uid"
 * in SPUtil, and report, videoClick, videoOver and loginEvent read that key back, so those four
 * carry the real id only after a user info call has succeeded. Those four take no callback and
 * drop every outcome.
 */
package com.talrito.lpf.http;

import android.util.Log;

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
import com.talrito.lpf.http.base.HttpLib;
import com.talrito.lpf.http.base.HttpLibObserver;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.utils.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Inherits httpApi from HttpLib, and every method casts it to HttpApi before calling it, so a base
 * instance holding any other type would throw ClassCastException on the first request. No method
 * returns data; each returns as soon as the chain is subscribed and reports later through its
 * callback.
 */
public class Http extends HttpLib {

    /**
     * The shared instance. It is null until the first getInstance call and is written only inside
     * that synchronized method, so every caller of getInstance gets the same object.
     */
    private static Http http;

    /**
     * Declaring the method synchronized locks on the Http class, which makes the null check and
     * the creation a single step. Two threads making the first call together therefore still build
     * only one Http, and later calls pay only for taking the lock.
     */
    public static synchronized Http getInstance() {
        if (http == null) {
            // Runs once, on the first call; it uses the implicit no-argument constructor, so any
            // setup HttpLib does on construction also happens only here.
            http = new Http();
        }
        // Later calls skip the branch above and return the object built on the first call.
        return http;
    }

    // 初始化
    public void init(String code, String relationId, HttpLibResult<InitBean> httpResult) {
        ((HttpApi) httpApi).init(code, relationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<InitBean>() {
                    // Passes code and relationId unchanged to HttpApi.init. The chain sets the
                    // pattern that every other method repeats: subscribeOn(Schedulers.io()) moves
                    // the subscription, and with it the request, off the calling thread, and
                    // observeOn(AndroidSchedulers.mainThread()) brings every event back to the
                    // main thread, so these four hooks, and the caller's callbacks they invoke,
                    // always run there. init itself returns before any hook fires, so a caller
                    // must not expect InitBean to be ready when the call returns.
                    @Override
                    protected void onHttpError(String message) {
                        // httpResult is captured by this anonymous observer, so the one object
                        // passed to this call receives every callback for this request, and a
                        // second init call gets its own observer and its own callback.
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(InitBean bean) {
                        // Hands the decoded InitBean on as it is. HttpLibObserver, not this class,
                        // chooses between this overload and the no-argument one below, so a caller
                        // should be ready for either success form.
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        // The success form that carries no bean; this class only relays it, so
                        // whatever condition makes HttpLibObserver pick it lives in that class.
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        // over() is relayed on its own, apart from success and error; when it
                        // fires relative to them is decided inside HttpLibObserver.
                        httpResult.over();
                    }
                });
    }


    // 搜索
    public void goodsSearch(String keyword, HttpLibResult<ArrayList<MainListBean.GoodListBean>> httpResult) {
        ((HttpApi) httpApi).goodsSearch(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ArrayList<MainListBean.GoodListBean>>() {
                    // Sends keyword unchanged to HttpApi.goodsSearch, with no trimming or empty
                    // check on the client. The result is a list of MainListBean.GoodListBean, the
                    // same element type getGoodsList returns, so one callback type serves both
                    // search results and paged goods.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ArrayList<MainListBean.GoodListBean> bean) {
                        // The list reaches the caller exactly as HttpLibObserver delivered it;
                        // nothing here filters, sorts or copies it.
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 首页列表
     *
     * @param httpResult
     */
    public void byHomeCardList(HttpLibResult<MainListBean> httpResult) {
        ((HttpApi) httpApi).byHomeCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<MainListBean>() {
                    // Sends no parameters and passes the whole MainListBean through. That bean
                    // nests the GoodListBean type used by goodsSearch and getGoodsList, so items
                    // from all three calls share one element type.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(MainListBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 更多商品
     *
     * @param page
     * @param httpResult
     */
    public void getGoodsList(String page, String categoryId, HttpLibResult<ArrayList<MainListBean.GoodListBean>> httpResult) {
        ((HttpApi) httpApi).getGoodsList(page, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ArrayList<MainListBean.GoodListBean>>() {
                    // page and categoryId are both strings and go to the request unchecked, so the
                    // caller must turn a page number into text, for example 2 into "2", and keep
                    // track of which page comes next; nothing in this class remembers the last
                    // page requested.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ArrayList<MainListBean.GoodListBean> bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 关注
     *
     * @param goodId
     * @param httpResult
     */
    public void userFollow(String goodId, HttpLibResult<Object> httpResult) {
        ((HttpApi) httpApi).userFollow(goodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<Object>() {
                    // goodId is forwarded as is. The result is typed Object, so success(bean)
                    // hands the caller whatever HttpLibObserver produced, with no bean class to
                    // rely on; a caller that needs fields must check and cast it itself.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(Object bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 大转盘奖励列表
     *
     * @param httpResult
     */
    public void byTurntableList(HttpLibResult<ZhuanPanListBean> httpResult) {
        ((HttpApi) httpApi).byTurntableList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ZhuanPanListBean>() {
                    // No request parameters; the ZhuanPanListBean is passed through unchanged.
                    // Drawing a prize is a separate call, either createTurntableReward or
                    // turntableReward, and adding draws is addTurntableNum, so this list is not
                    // updated by those calls unless it is fetched again.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ZhuanPanListBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 大转盘增加抽奖次数
     *
     * @param httpResult
     */
    public void addTurntableNum(HttpLibResult<AddTurntableNumBean> httpResult) {
        ((HttpApi) httpApi).addTurntableNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<AddTurntableNumBean>() {
                    // A request with no parameters whose AddTurntableNumBean result is relayed
                    // unchanged. No local state is touched, so any count the caller shows has to
                    // be read from this bean or fetched again.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(AddTurntableNumBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 大转盘抽奖
     *
     * @param httpResult
     */
    public void createTurntableReward(HttpLibResult<ChouJiangBean> httpResult) {
        ((HttpApi) httpApi).createTurntableReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ChouJiangBean>() {
                    // Sends no id, unlike turntableReward, which passes one; both deliver a
                    // ChouJiangBean, so one handler can process either kind of draw.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ChouJiangBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 获取签到列表信息
     *
     * @param httpResult
     */
    public void bySignList(HttpLibResult<SignBean> httpResult) {
        ((HttpApi) httpApi).bySignList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<SignBean>() {
                    // Fetches a SignBean with no parameters. Signing in is the separate
                    // createSignInfo call, and this list reflects it only when requested again
                    // after that call succeeds.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(SignBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 获取福利列表
     *
     * @param httpResult
     */
    public void getWelfareList(HttpLibResult<WelfareBean> httpResult) {
        ((HttpApi) httpApi).getWelfareList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<WelfareBean>() {
                    // No parameters; the WelfareBean is relayed to the caller on the main thread
                    // without inspection.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(WelfareBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 获取合成卡片信息
     *
     * @param httpResult
     */
    public void getSynthesisDetails(HttpLibResult<ArrayList<SynthesisBean>> httpResult) {
        ((HttpApi) httpApi).getSynthesisDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ArrayList<SynthesisBean>>() {
                    // Returns a list of SynthesisBean with no parameters. Performing a synthesis
                    // goes through synthesisReward, which takes a goodId and returns a different
                    // type, SynthesisKaBean.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ArrayList<SynthesisBean> bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 获取卡片背包详情
     *
     * @param httpResult
     */
    public void getCardBagInfo(HttpLibResult<ArrayList<KaViewBean>> httpResult) {
        ((HttpApi) httpApi).getCardBagInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ArrayList<KaViewBean>>() {
                    // Returns ArrayList of KaViewBean, the same type addStaminaNum delivers, so
                    // both responses can be handled by the same code.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ArrayList<KaViewBean> bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 增加体力
     *
     * @param httpResult
     */
    public void addStaminaNum(HttpLibResult<ArrayList<KaViewBean>> httpResult) {
        ((HttpApi) httpApi).addStaminaNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ArrayList<KaViewBean>>() {
                    // Sends a request with no parameters yet receives the card bag list type of
                    // getCardBagInfo, ArrayList of KaViewBean. The value is passed on without
                    // being looked at.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ArrayList<KaViewBean> bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 随机卡包领取
     *
     * @param httpResult
     */
    public void createWelfareInfo(HttpLibResult<CreatWelfareBean> httpResult) {
        ((HttpApi) httpApi).createWelfareInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<CreatWelfareBean>() {
                    // Parameterless request whose CreatWelfareBean result is relayed untouched;
                    // nothing is stored on the client.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(CreatWelfareBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 签到领取金百万
     *
     * @param httpResult
     */
    public void createSignInfo(HttpLibResult<QianDaoOnceBean> httpResult) {
        ((HttpApi) httpApi).createSignInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<QianDaoOnceBean>() {
                    // Shares the QianDaoOnceBean result type with signDouble, so a single handler
                    // can process the plain and the doubled reward.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(QianDaoOnceBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }


    /**
     * 金百万签到领取双倍
     *
     * @param httpResult
     */
    public void signDouble(HttpLibResult<QianDaoOnceBean> httpResult) {
        ((HttpApi) httpApi).signDouble()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<QianDaoOnceBean>() {
                    // A separate parameterless endpoint from createSignInfo. Nothing in this class
                    // links the two calls or checks that createSignInfo ran first, so any required
                    // order has to be kept by the caller.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(QianDaoOnceBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 获取排行榜信息
     *
     * @param httpResult
     */
    public void getRankList(HttpLibResult<RankJiuGongBean> httpResult) {
        ((HttpApi) httpApi).getRankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<RankJiuGongBean>() {
                    // No parameters; the RankJiuGongBean is relayed unchanged, on the main thread.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(RankJiuGongBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 获取用户金额信息
     *
     * @param httpResult
     */
    public void getUserInfo(HttpLibResult<UserBean> httpResult) {
        ((HttpApi) httpApi).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<UserBean>() {
                    // The only method in this class that writes shared state before answering its
                    // caller: the id from the returned UserBean is saved first, then the bean is
                    // handed on.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(UserBean bean) {
                        // Stores the id under "uid" before the caller hears of success, so code
                        // inside the success callback already reads the new value, and report,
                        // videoClick, videoOver and loginEvent send it when they are next called.
                        // If bean were null this line would throw a NullPointerException and the
                        // success call below would not be reached. The write happens on the main
                        // thread because of the observeOn step above.
                        SPUtil.put("uid",bean.getId());
                        // Runs only after the uid write above has completed.
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        // The value-less success path skips the uid write, so "uid" keeps whatever
                        // it held before this request.
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 合成卡片
     *
     * @param goodId
     * @param httpResult
     */
    public void synthesisReward(String goodId, HttpLibResult<SynthesisKaBean> httpResult) {
        ((HttpApi) httpApi).synthesisReward(goodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<SynthesisKaBean>() {
                    // goodId selects what to synthesize and is sent as is. The SynthesisKaBean
                    // result type is shared with createColorfulReward, so both rewards can go to
                    // the same handler.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(SynthesisKaBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }


    /**
     * 对应卡片，领取金币
     *
     * @param colorfulId
     * @param httpResult
     */
    public void createColorfulReward(String colorfulId, HttpLibResult<SynthesisKaBean> httpResult) {
        ((HttpApi) httpApi).createColorfulReward(colorfulId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<SynthesisKaBean>() {
                    // Sends colorfulId rather than a goodId, yet answers with the same
                    // SynthesisKaBean type as synthesisReward.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(SynthesisKaBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 获取幸运值
     *
     * @param httpResult
     */
    public void getLuckyNum(HttpLibResult<GaiLvBean> httpResult) {
        ((HttpApi) httpApi).getLuckyNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<GaiLvBean>() {
                    // Reads a GaiLvBean with no parameters. Raising the value is the separate
                    // addLuckyNum call, which returns LuckNum instead, so the two results are not
                    // interchangeable.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(GaiLvBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 获取分享二维码
     *
     * @param httpResult
     */
    public void share(HttpLibResult<ShareBean> httpResult) {
        ((HttpApi) httpApi).share()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ShareBean>() {
                    // No parameters. ShareBean is also the result type of bindWechat,
                    // removeBindWechat, saveUser, giveCardPoster, askCard, receiveCard and
                    // freeCard, so one ShareBean handler can be reused across those calls.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ShareBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 绑定微信
     *
     * @param code
     * @param httpResult
     */
    public void bindWechat(String code, HttpLibResult<ShareBean> httpResult) {
        ((HttpApi) httpApi).bindWechat(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ShareBean>() {
                    // code is passed through unchanged; the answer comes back as a ShareBean and
                    // nothing is saved locally.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ShareBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 解除绑定
     *
     * @param httpResult
     */
    public void removeBindWechat(HttpLibResult<ShareBean> httpResult) {
        ((HttpApi) httpApi).removeBindWechat()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ShareBean>() {
                    // Parameterless counterpart of bindWechat, with the same ShareBean result; no
                    // local binding state exists in this class to clear.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ShareBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 邀请添加
     *
     * @param username
     * @param httpResult
     */
    public void saveUser(String username, HttpLibResult<ShareBean> httpResult) {
        ((HttpApi) httpApi).saveUser(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ShareBean>() {
                    // username is forwarded verbatim, with no trimming or empty check on the
                    // client.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ShareBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }


    /**
     * 获取每日任务列表
     *
     * @param httpResult
     */
    public void byDailyTaskList(HttpLibResult<ArrayList<TaskListBean>> httpResult) {
        ((HttpApi) httpApi).byDailyTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ArrayList<TaskListBean>>() {
                    // Returns ArrayList of TaskListBean with no parameters. Claiming a task goes
                    // through rewardReceive with a taskId, and this list changes only when fetched
                    // again.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ArrayList<TaskListBean> bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 幸运值转换卡片、卡片转换幸运值
     *
     * @param cardId
     * @param cardNum
     * @param httpResult
     */
    public void cardConvert(String cardId, String cardNum, HttpLibResult<ArrayList<TaskListBean>> httpResult) {
        ((HttpApi) httpApi).cardConvert(cardId, cardNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ArrayList<TaskListBean>>() {
                    // cardId and cardNum are both strings, so a count such as 3 has to be passed
                    // as "3". The result shares its list type with byDailyTaskList.
                    @Override
                    protected void onHttpError(String message) {
                        // String concatenation turns a null message into the four-letter text
                        // null, so error never receives a null reference from this method; every
                        // other method passes message through unchanged.
                        httpResult.error("" + message);
                    }

                    @Override
                    protected void onResult(ArrayList<TaskListBean> bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 赠送卡片海报
     *
     * @param cardId
     * @param httpResult
     */
    public void giveCardPoster(String cardId, HttpLibResult<ShareBean> httpResult) {
        ((HttpApi) httpApi).giveCardPoster(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ShareBean>() {
                    // cardId picks the card; the poster data arrive as a ShareBean.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ShareBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 索要卡片海报
     *
     * @param cardId
     * @param httpResult
     */
    public void askCard(String cardId, HttpLibResult<ShareBean> httpResult) {
        ((HttpApi) httpApi).askCard(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ShareBean>() {
                    // Same shape as giveCardPoster: one cardId goes out, a ShareBean comes back.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ShareBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 领取卡片海报
     *
     * @param recordId
     * @param httpResult
     */
    public void receiveCard(String recordId, String cardId, HttpLibResult<ShareBean> httpResult) {
        ((HttpApi) httpApi).receiveCard(recordId, cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ShareBean>() {
                    // Sends recordId and then cardId, matching the argument order of
                    // HttpApi.receiveCard. Both are strings, so swapping them at a call site would
                    // still compile and would only show up in the server's answer.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ShareBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 获取卡片信息
     *
     * @param recordId
     * @param cardId
     * @param httpResult
     */
    public void getCardInfo(String recordId, String cardId, HttpLibResult<CardInfoBean> httpResult) {
        ((HttpApi) httpApi).getCardInfo(recordId, cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<CardInfoBean>() {
                    // Takes the same recordId and cardId pair as receiveCard, in the same order,
                    // but returns a CardInfoBean.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(CardInfoBean bean) {
                        // Writes the bean's toString to logcat at info level before forwarding;
                        // this is the only logging in the class. String concatenation makes a null
                        // bean log as null rather than throw.
                        Log.i("dat22a", "onResult: "+bean);
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 赠送卡片、索要卡片 记录
     *
     * @param httpResult
     */
    public void byGiveCardList(HttpLibResult<ArrayList<GiveCardBean>> httpResult) {
        ((HttpApi) httpApi).byGiveCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ArrayList<GiveCardBean>>() {
                    // Lists GiveCardBean records with no parameters; unlike getGoodsList, no page
                    // is sent, so the full list comes back in one response.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ArrayList<GiveCardBean> bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 我的邀请
     *
     * @param httpResult
     */
    public void getInviteList(HttpLibResult<ArrayList<InviteBean>> httpResult) {
        ((HttpApi) httpApi).getInviteList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ArrayList<InviteBean>>() {
                    // No parameters; the list of InviteBean is relayed unchanged.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ArrayList<InviteBean> bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 免费领取卡片
     *
     * @param accountId
     * @param cardId
     * @param httpResult
     */
    public void freeCard(String accountId, String cardId, HttpLibResult<ShareBean> httpResult) {
        ((HttpApi) httpApi).freeCard(accountId, cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ShareBean>() {
                    // accountId and cardId go out in that order. The result is a ShareBean, as
                    // with the other card exchange calls.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ShareBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 判断手机号是否绑定
     *
     * @param httpResult
     */
    public void byNumber(HttpLibResult<ByNumberBean> httpResult) {
        ((HttpApi) httpApi).byNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ByNumberBean>() {
                    // Parameterless check whose ByNumberBean result type is shared with sendCode
                    // and bindPhone.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ByNumberBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @param phone
     * @param httpResult
     */
    public void sendCode(String phone, HttpLibResult<ByNumberBean> httpResult) {
        ((HttpApi) httpApi).sendCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ByNumberBean>() {
                    // Only phone is sent, and no format check happens here before the request.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ByNumberBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param code
     * @param httpResult
     */
    public void bindPhone(String phone, String code, HttpLibResult<ByNumberBean> httpResult) {
        ((HttpApi) httpApi).bindPhone(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ByNumberBean>() {
                    // phone and code go out together. Nothing here checks that sendCode ran first
                    // or that phone matches the number used there.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ByNumberBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 普通召唤次数累计
     *
     * @param httpResult
     */
    public void addNormalSummonNum(HttpLibResult<AddNumBean> httpResult) {
        ((HttpApi) httpApi).addNormalSummonNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<AddNumBean>() {
                    // Parameterless; the AddNumBean result is relayed. The summon itself is the
                    // separate normalSummon call.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(AddNumBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }


    /**
     * 普通召唤
     *
     * @param httpResult
     */
    public void normalSummon(HttpLibResult<ZhaoHuanInfo> httpResult) {
        ((HttpApi) httpApi).normalSummon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ZhaoHuanInfo>() {
                    // Shares the ZhaoHuanInfo result type with luxurySummon and
                    // createSummonReward, so all three summons can feed one handler.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ZhaoHuanInfo bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 豪华召唤
     *
     * @param httpResult
     */
    public void luxurySummon(HttpLibResult<ZhaoHuanInfo> httpResult) {
        ((HttpApi) httpApi).luxurySummon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ZhaoHuanInfo>() {
                    // Differs from normalSummon only in the HttpApi method it calls; arguments,
                    // threads and callbacks are the same.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(ZhaoHuanInfo bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 一键登录
     *
     * @param httpResult
     */
    public void oneClickLogin(String token, HttpLibResult<OneClickLoginBean> httpResult) {
        ((HttpApi) httpApi).oneClickLogin(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<OneClickLoginBean>() {
                    // token goes to HttpApi.oneClickLogin unchanged. The OneClickLoginBean is
                    // relayed without saving anything, unlike getUserInfo, which stores uid, so
                    // the reporting calls below keep using the earlier uid until getUserInfo runs
                    // again.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(OneClickLoginBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 观看激励视频
     *
     * @param httpResult
     */
    public void watchCreativeVideo(HttpLibResult<WatchVideoBean> httpResult) {
        ((HttpApi) httpApi).watchCreativeVideo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<WatchVideoBean>() {
                    // Parameterless; its WatchVideoBean result type is shared with share_task.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(WatchVideoBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 分享任务
     *
     * @param httpResult
     */
    public void share_task(HttpLibResult<WatchVideoBean> httpResult) {
        ((HttpApi) httpApi).share_task()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<WatchVideoBean>() {
                    // Parameterless, with the same WatchVideoBean result as watchCreativeVideo.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(WatchVideoBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 任务领取
     *
     * @param taskId
     * @param httpResult
     */
    public void rewardReceive(String taskId, HttpLibResult<TaskIdBean> httpResult) {
        ((HttpApi) httpApi).rewardReceive(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<TaskIdBean>() {
                    // taskId names the task to claim. TaskIdBean is also the type the fire and
                    // forget reporting calls below subscribe with, though they discard it.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(TaskIdBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * 版本更新
     *
     * @param httpResult
     */
    public void version(HttpLibResult<UpAppBean> httpResult) {
        ((HttpApi) httpApi).version()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<UpAppBean>() {
                    // Fetches an UpAppBean with no parameters; any comparison with the installed
                    // app version is left to the caller.
                    @Override
                    protected void onHttpError(String message) {
                        httpResult.error(message);
                    }

                    @Override
                    protected void onResult(UpAppBean bean) {
                        httpResult.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        httpResult.success();
                    }

                    @Override
                    protected void onOver() {
                        httpResult.over();
                    }
                });
    }

    /**
     * Sends the stored uid followed by nickname, imei, oaid, mac and startAdId, in that order. The
     * uid is read from SPUtil when report is called, while the arguments are evaluated and before
     * the request is built, so a uid saved by a getUserInfo call that finishes later is not picked
     * up. No callback is taken, so the caller cannot learn whether the report arrived.
     */
    public void report(String nickname, String imei, String oaid, String mac, String startAdId) {
        ((HttpApi) httpApi).report(SPUtil.getString("uid",""), nickname, imei, oaid, mac, startAdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<TaskIdBean>() {
                    // An error ends here, with no log, no retry and no callback.
                    @Override
                    protected void onHttpError(String message) {

                    }

                    // The TaskIdBean emitted by the request is discarded.
                    @Override
                    protected void onResult(TaskIdBean bean) {
                    }

                    @Override
                    protected void onResult() {

                    }

                    // Nothing waits on completion, so a caller can fire this and move on at once.
                    @Override
                    protected void onOver() {
                    }
                });
    }

    /**
     * Sends the type together with the stored uid without waiting for a result. Nothing is
     * returned to the caller, success or failure.
     */
    public void videoClick(String type) {
        ((HttpApi) httpApi).videoClick(SPUtil.getString("uid",""),type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<TaskIdBean>() {
                    // As in report, uid is read at call time. The request still runs on the io
                    // scheduler, and these empty hooks run on the main thread.
                    @Override
                    protected void onHttpError(String message) {

                    }

                    @Override
                    protected void onResult(TaskIdBean bean) {
                    }

                    @Override
                    protected void onResult() {

                    }

                    @Override
                    protected void onOver() {
                    }
                });
    }

    /**
     * Like videoClick, but it also sends adSpaceId. The outcome is ignored.
     */
    public void videoOver(String type, String adSpaceId) {
        ((HttpApi) httpApi).videoOver(SPUtil.getString("uid",""),type,adSpaceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<TaskIdBean>() {
                    // The request receives uid, type and adSpaceId in that order; each hook below
                    // discards its input.
                    @Override
                    protected void onHttpError(String message) {

                    }

                    @Override
                    protected void onResult(TaskIdBean bean) {
                    }

                    @Override
                    protected void onResult() {

                    }

                    @Override
                    protected void onOver() {
                    }
                });
    }

    /**
     * Sends only the stored uid. If getUserInfo has never saved one, the default passed to
     * SPUtil.getString goes out instead, so this carries the user's id only when called after a
     * successful getUserInfo.
     */
    public void loginEvent() {
        ((HttpApi) httpApi).loginEvent(SPUtil.getString("uid",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<TaskIdBean>() {
                    // Errors are dropped, as in the other reporting calls.
                    @Override
                    protected void onHttpError(String message) {

                    }

                    @Override
                    protected void onResult(TaskIdBean bean) {
                    }

                    @Override
                    protected void onResult() {

                    }

                    @Override
                    protected void onOver() {
                    }
                });
    }

    /**
     * Follows the forwarding pattern of the methods above, with the callback named result instead
     * of httpResult; ConfigInfo is relayed unchanged.
     */
    public void getConfigInfo(HttpLibResult<ConfigInfo> result){
        ((HttpApi) httpApi).getConfigInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ConfigInfo>() {
                    @Override
                    protected void onHttpError(String message) {
                        result.error(message);
                    }

                    @Override
                    protected void onResult(ConfigInfo bean) {
                        // The bean is not cached, so each caller that needs the config must
                        // request it again.
                        result.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        result.success();
                    }

                    @Override
                    protected void onOver() {
                        result.over();
                    }
                });
    }

    /**
     * Same callback pattern as getConfigInfo.
     */
    public void addLuckyNum(HttpLibResult<LuckNum> result){
        ((HttpApi) httpApi).addLuckyNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<LuckNum>() {
                    // Returns LuckNum rather than the GaiLvBean of getLuckyNum, so a caller
                    // refreshing a displayed value after this call reads a different type.
                    @Override
                    protected void onHttpError(String message) {
                        result.error(message);
                    }

                    @Override
                    protected void onResult(LuckNum bean) {
                        result.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        result.success();
                    }

                    @Override
                    protected void onOver() {
                        result.over();
                    }
                });
    }

    /**
     * The card id goes straight to HttpApi.addCard.
     */
    public void addCard(String cardId, HttpLibResult<CardNum> result){
        ((HttpApi) httpApi).addCard(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<CardNum>() {
                    // cardId is the only argument. The CardNum result type is shared with
                    // feedback, so the same handler type fits both.
                    @Override
                    protected void onHttpError(String message) {
                        result.error(message);
                    }

                    @Override
                    protected void onResult(CardNum bean) {
                        result.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        result.success();
                    }

                    @Override
                    protected void onOver() {
                        result.over();
                    }
                });
    }

    /**
     * Sends the type, content and number strings as given, with no checks on the client. The
     * result type is CardNum, the same as addCard.
     */
    public void feedback(String type, String content, String number, HttpLibResult<CardNum> result){
        ((HttpApi) httpApi).feedback(type,content,number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<CardNum>() {
                    @Override
                    protected void onHttpError(String message) {
                        // The error text reaches the caller unchanged; no message of its own is
                        // added here.
                        result.error(message);
                    }

                    @Override
                    protected void onResult(CardNum bean) {
                        result.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        result.success();
                    }

                    @Override
                    protected void onOver() {
                        result.over();
                    }
                });
    }

    /**
     * The relation id picks the summon reward on the server.
     */
    public void createSummonReward(String relationId, HttpLibResult<ZhaoHuanInfo> result){
        ((HttpApi) httpApi).createSummonReward(relationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ZhaoHuanInfo>() {
                    // The only summon call here that sends an id; normalSummon and luxurySummon
                    // send none but return the same ZhaoHuanInfo type.
                    @Override
                    protected void onHttpError(String message) {
                        result.error(message);
                    }

                    @Override
                    protected void onResult(ZhaoHuanInfo bean) {
                        result.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        result.success();
                    }

                    @Override
                    protected void onOver() {
                        result.over();
                    }
                });
    }

    /**
     * Draws with an explicit id, in contrast to the parameterless createTurntableReward; both
     * deliver a ChouJiangBean on the main thread.
     */
    public void turntableReward(String id, HttpLibResult<ChouJiangBean> result){
        ((HttpApi) httpApi).turntableReward(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ChouJiangBean>() {
                    @Override
                    protected void onHttpError(String message) {
                        result.error(message);
                    }

                    @Override
                    protected void onResult(ChouJiangBean bean) {
                        result.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        result.success();
                    }

                    @Override
                    protected void onOver() {
                        result.over();
                    }
                });
    }

    /**
     * Success, error and over() reach the caller.
     */
    public void cardConversionList(HttpLibResult<ConversionList> result){
        ((HttpApi) httpApi).cardConversionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLibObserver<ConversionList>() {
                    // Fetches a ConversionList with no parameters. Performing a conversion is
                    // cardConvert, which takes a cardId and a cardNum, and this list changes only
                    // when it is requested again.
                    @Override
                    protected void onHttpError(String message) {
                        result.error(message);
                    }

                    @Override
                    protected void onResult(ConversionList bean) {
                        result.success(bean);
                    }

                    @Override
                    protected void onResult() {
                        result.success();
                    }

                    @Override
                    protected void onOver() {
                        result.over();
                    }
                });
    }
}
