/*
 * Sends each app request through one shared NetManager, which hands the call to the Http singleton
 * and passes the reply back through the caller's NetManagerCallBack. Each request method builds an
 * anonymous HttpLibResult whose success(T), success() and error(msg) forward one to one to the
 * caller's callback, but only when that callback is non-null, so passing null still sends the
 * request while dropping its outcome. HttpLibResult.over() has no counterpart in
 * NetManagerCallBack and is empty in every method except cardConvert. Five methods also post a
 * DateChangeManager notice keyed by a Constant value with an empty string. The point at which that
 * notice is posted, relative to the caller's callback, differs between those methods. NetManager
 * keeps no fields, so any shared state lives in Http and DateChangeManager.
 */
package com.talrito.lpf.managers.net;

import com.talrito.lpf.bean.AddNumBean;
import com.talrito.lpf.bean.AddTurntableNumBean;
import com.talrito.lpf.bean.ByNumberBean;
import com.talrito.lpf.bean.CardInfoBean;
import com.talrito.lpf.bean.ChouJiangBean;
import com.talrito.lpf.bean.CreatWelfareBean;
import com.talrito.lpf.bean.GaiLvBean;
import com.talrito.lpf.bean.GiveCardBean;
import com.talrito.lpf.bean.InitBean;
import com.talrito.lpf.bean.InviteBean;
import com.talrito.lpf.bean.KaViewBean;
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
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;

import java.util.ArrayList;

/**
 * Holds no fields and returns void from every request method, so a result reaches the caller only
 * through the callback passed in, and always later, on whatever thread Http uses to report back.
 */
public class NetManager {

    /**
     * Three-way result contract taken by every request method; NetManager fills it by forwarding
     * the matching HttpLibResult call unchanged and drops over(), which it has no slot for.
     */
    public interface NetManagerCallBack<T> {
        /**
         * Receives the typed payload exactly as Http delivered it. NetManager forwards the same
         * reference without copying. The value can be null, as the null check in bySignList allows
         * for.
         */
        void success(T t);

        /**
         * Success with no payload. Http decides whether a request reports through this overload or
         * through success(T), so a caller that acts only in one of them will miss the other case.
         */
        void success();

        /**
         * Gets the message string as Http produced it; NetManager never builds, wraps or
         * translates error text, and it posts no notice on any error path.
         */
        void error(String msg);
    }

    /**
     * Holder-class lazy singleton: the JVM initialises this nested class only when getInstance
     * first reads instance, and it runs class initialisation once, so all callers share one
     * NetManager without explicit locking.
     */
    private static class SingletonClassInstance {
        private static final NetManager instance = new NetManager();
    }

    /**
     * Private, so the holder field is the only way to obtain an instance and no caller can create
     * a second one.
     */
    private NetManager() {
    }

    /**
     * Returns the same object on every call; there is no reset, replacement or teardown path,
     * which is harmless because the object carries no state of its own.
     */
    public static NetManager getInstance() {
        return NetManager.SingletonClassInstance.instance;

    }

    /**
     * 初始化
     */
    public void init(String oaid, String company, NetManagerCallBack<InitBean> httpResult) {
        // oaid and company go to Http in that order, with no null or empty check here. The
        // resulting InitBean reaches the caller through success(InitBean), or the caller gets
        // error(msg) instead.
        Http.getInstance().init(oaid, company, new HttpLibResult<InitBean>() {
            @Override
            public void success(InitBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            // Left empty, as in almost every method below; since NetManagerCallBack has no
            // completion hook, a caller learns that a request ended only when success or error is
            // called.
            @Override
            public void over() {

            }
        });
    }

    /**
     * 首页卡片和视频轮播
     */
    public void byHomeCardList(NetManagerCallBack<MainListBean> httpResult) {
        // Takes no arguments beyond the callback; the MainListBean is forwarded untouched, with no
        // local caching, so each call triggers a fresh request through Http.
        Http.getInstance().byHomeCardList(new HttpLibResult<MainListBean>() {
            @Override
            public void success(MainListBean data) {
                // This null check recurs in every forwarding override: with a null callback the
                // request still runs in Http, but its result, empty success and error are all
                // silently discarded.
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 首页商品列表
     */
    public void getGoodsList(String page, String categoryId, NetManagerCallBack<ArrayList<MainListBean.GoodListBean>> httpResult) {
        // page and categoryId are passed on as strings with no range check. Any paging rules are
        // enforced by Http or the server.
        Http.getInstance().getGoodsList(page, categoryId, new HttpLibResult<ArrayList<MainListBean.GoodListBean>>() {
            @Override
            public void success(ArrayList<MainListBean.GoodListBean> list) {
                // Hands over the very list Http passed in; NetManager neither copies, filters nor
                // sorts it, so a change the caller makes to it acts on that same list object.
                if (httpResult != null) {
                    httpResult.success(list);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 首页商品搜索
     */
    public void goodsSearch(String keyword, NetManagerCallBack<ArrayList<MainListBean.GoodListBean>> httpResult) {
        // keyword is forwarded unchanged, so an empty or null keyword is not filtered out here;
        // any handling of such values is up to Http or the server.
        Http.getInstance().goodsSearch(keyword, new HttpLibResult<ArrayList<MainListBean.GoodListBean>>() {
            @Override
            public void success(ArrayList<MainListBean.GoodListBean> list) {
                // Results use the same element type, MainListBean.GoodListBean, as getGoodsList,
                // so one success handler can serve both the category list and the search results.
                if (httpResult != null) {
                    httpResult.success(list);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * HomeCardList关注用户
     *
     * @param goodId 关注的商品id
     */
    public void userFollow(String goodId, NetManagerCallBack<Object> httpResult) {
        // goodId is the only request argument. The reply is typed as Object, so callers receive
        // whatever Http produces and must check or cast it themselves before use.
        Http.getInstance().userFollow(goodId, new HttpLibResult<Object>() {
            @Override
            public void success(Object o) {
                if (httpResult != null) {
                    httpResult.success(o);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 获取转盘
     **/
    public void byTurntableList(NetManagerCallBack<ZhuanPanListBean> httpResult) {
        // Fetches the turntable with no arguments. Unlike createTurntableReward, it posts no
        // DateChangeManager notice on any path.
        Http.getInstance().byTurntableList(new HttpLibResult<ZhuanPanListBean>() {
            @Override
            public void success(ZhuanPanListBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 增加转盘幸运币次数
     **/
    public void addTurntableNum(NetManagerCallBack<AddTurntableNumBean> httpResult) {
        // No arguments. The AddTurntableNumBean is forwarded unchanged, and no UPDATE_MINE_KA_NEW
        // notice is posted, so code that listens for that key is not told about this call.
        Http.getInstance().addTurntableNum(new HttpLibResult<AddTurntableNumBean>() {

            @Override
            public void success(AddTurntableNumBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 领取创造值
     **/
    public void createTurntableReward(NetManagerCallBack<ChouJiangBean> httpResult) {
        // One of five methods that post UPDATE_MINE_KA_NEW. The others are createWelfareInfo,
        // normalSummon and luxurySummon after success(T), and cardConvert from over().
        Http.getInstance().createTurntableReward(new HttpLibResult<ChouJiangBean>() {
            @Override
            public void success(ChouJiangBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                    // The UPDATE_MINE_KA_NEW notice sits inside the null check and after the caller's
                    // success. If no callback is passed, nothing is notified, and the caller's
                    // handler always runs first.
                    DateChangeManager.get().change(Constant.UPDATE_MINE_KA_NEW, "");
                }
            }

            // This payload-free success posts no notice, so UPDATE_MINE_KA_NEW fires only when
            // Http reports through success(ChouJiangBean) and a callback exists.
            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            // The error path forwards the message only; nothing is posted, so listeners on
            // UPDATE_MINE_KA_NEW see no change when the request fails.
            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 签到列表
     **/
    public void bySignList(NetManagerCallBack<SignBean> httpResult) {
        // The only method in this class that reads the payload before handing it to the caller;
        // every other method forwards its reply blind.
        Http.getInstance().bySignList(new HttpLibResult<SignBean>() {
            @Override
            public void success(SignBean data) {
                if (httpResult != null) {
                    // Worked cases: status "2" posts UPDATE_QIANDAO and then forwards; status "1",
                    // an empty string, null or " 2" with a space skips the notice and only
                    // forwards, because equals compares the exact characters.
                    if (data != null && data.getStatus() != null && data.getStatus().equals("2")) {
                        // The UPDATE_QIANDAO notice is sent before the caller receives the data,
                        // and only when the status is exactly the string "2". A null bean or a
                        // null status skips it without throwing.
                        DateChangeManager.get().change(Constant.UPDATE_QIANDAO, "");
                    }
                    // Runs whether or not the notice was posted, so a non-null callback always
                    // receives the bean, null included. A callback that reacts to the notice sees
                    // it before this call.
                    httpResult.success(data);
                }
            }

            // A payload-free success carries no status to test, so this path never posts
            // UPDATE_QIANDAO even if the sign-in state changed on the server.
            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 获取福利，看视频加钱
     **/
    public void getWelfareList(NetManagerCallBack<WelfareBean> httpResult) {
        // No arguments. The WelfareBean is forwarded unchanged with no notice, in contrast to
        // createWelfareInfo below, which posts UPDATE_MINE_KA_NEW after its result.
        Http.getInstance().getWelfareList(new HttpLibResult<WelfareBean>() {
            @Override
            public void success(WelfareBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 合成细节列表
     **/
    public void getSynthesisDetails(NetManagerCallBack<ArrayList<SynthesisBean>> httpResult) {
        // Typed as ArrayList<SynthesisBean>. The list reference is passed on unfiltered and
        // unsorted, so any ordering the caller relies on comes from Http or the server.
        Http.getInstance().getSynthesisDetails(new HttpLibResult<ArrayList<SynthesisBean>>() {
            @Override
            public void success(ArrayList<SynthesisBean> list) {
                if (httpResult != null) {
                    httpResult.success(list);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 	卡牌包 列表
     **/
    public void getCardBagInfo(NetManagerCallBack<ArrayList<KaViewBean>> httpResult) {
        // Shares its callback type, ArrayList<KaViewBean>, with addStaminaNum, so one callback
        // class can be reused for both requests.
        Http.getInstance().getCardBagInfo(new HttpLibResult<ArrayList<KaViewBean>>() {
            @Override
            public void success(ArrayList<KaViewBean> list) {
                if (httpResult != null) {
                    httpResult.success(list);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    public void addStaminaNum(NetManagerCallBack<ArrayList<KaViewBean>> httpResult) {
        // No arguments. The reply is typed as the same KaViewBean list as getCardBagInfo and is
        // forwarded without any notice on success, empty success or error.
        Http.getInstance().addStaminaNum(new HttpLibResult<ArrayList<KaViewBean>>() {
            @Override
            public void success(ArrayList<KaViewBean> list) {
                if (httpResult != null) {
                    httpResult.success(list);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /****
     * 生成福利列表
     */
    public void createWelfareInfo(NetManagerCallBack<CreatWelfareBean> httpResult) {
        // Same ordering as createTurntableReward: the caller's success(bean) runs first, and
        // UPDATE_MINE_KA_NEW is posted only afterwards.
        Http.getInstance().createWelfareInfo(new HttpLibResult<CreatWelfareBean>() {
            @Override
            public void success(CreatWelfareBean bean) {
                if (httpResult != null) {
                    httpResult.success(bean);
                    // Same rule as in createTurntableReward. UPDATE_MINE_KA_NEW fires only when a
                    // callback was given, and only after it has received the bean.
                    DateChangeManager.get().change(Constant.UPDATE_MINE_KA_NEW, "");
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 签到-领取钻石
     **/
    public void createSignInfo(NetManagerCallBack<QianDaoOnceBean> httpResult) {
        // Shares QianDaoOnceBean with signDouble, and neither method posts UPDATE_QIANDAO. In this
        // class only a bySignList reply whose status is "2" triggers that notice.
        Http.getInstance().createSignInfo(new HttpLibResult<QianDaoOnceBean>() {
            @Override
            public void success(QianDaoOnceBean bean) {
                if (httpResult != null) {
                    httpResult.success(bean);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 签到-看视频领取双倍
     **/
    public void signDouble(NetManagerCallBack<QianDaoOnceBean> httpResult) {
        // Takes no arguments. Its reply follows the same path as createSignInfo's, with the bean,
        // empty success or error forwarded and no side effect here.
        Http.getInstance().signDouble(new HttpLibResult<QianDaoOnceBean>() {
            @Override
            public void success(QianDaoOnceBean bean) {
                if (httpResult != null) {
                    httpResult.success(bean);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 获取排行榜
     **/
    public void getRankList(NetManagerCallBack<RankJiuGongBean> httpResult) {
        // No arguments. The RankJiuGongBean is forwarded unchanged, with no notice or caching, so
        // every call reaches Http again.
        Http.getInstance().getRankList(new HttpLibResult<RankJiuGongBean>() {
            @Override
            public void success(RankJiuGongBean bean) {
                if (httpResult != null) {
                    httpResult.success(bean);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 个人中心数据
     **/
    public void getUserInfo(NetManagerCallBack<UserBean> httpResult) {
        // No arguments. The UserBean is forwarded as received; NetManager keeps no copy, so
        // callers that need it later must store it themselves.
        Http.getInstance().getUserInfo(new HttpLibResult<UserBean>() {

            @Override
            public void success(UserBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 	合成卡牌
     * cardId 卡牌id
     **/
    public void synthesisReward(String cardId, NetManagerCallBack<SynthesisKaBean> httpResult) {
        // cardId is the only argument. Unlike the reward and summon methods, this one posts no
        // UPDATE_MINE_KA_NEW notice on any path, so listeners must be updated by the caller if
        // needed.
        Http.getInstance().synthesisReward(cardId, new HttpLibResult<SynthesisKaBean>() {
            @Override
            public void success(SynthesisKaBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 碎片召唤-获取设置的各项概率
     **/
    public void getLuckyNum(NetManagerCallBack<GaiLvBean> httpResult) {
        // No arguments. The GaiLvBean is forwarded unchanged; NetManager does not read or check
        // any value inside it.
        Http.getInstance().getLuckyNum(new HttpLibResult<GaiLvBean>() {
            @Override
            public void success(GaiLvBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 请求分享任务
     **/
    public void share(NetManagerCallBack<ShareBean> httpResult) {
        // First of eight methods whose reply is a ShareBean: share, bindWechat, removeBindWechat,
        // saveUser, giveCardPoster, freeCard, askCard and receiveCard.
        Http.getInstance().share(new HttpLibResult<ShareBean>() {
            @Override
            public void success(ShareBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 绑定微信
     * code 微信登陆返回的code
     **/
    public void bindWechat(String code, NetManagerCallBack<ShareBean> httpResult) {
        // code is forwarded untouched and not checked for null or empty; the ShareBean reply
        // reaches the caller through success(ShareBean) or success().
        Http.getInstance().bindWechat(code, new HttpLibResult<ShareBean>() {
            @Override
            public void success(ShareBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 解除绑定微信
     **/
    public void removeBindWechat(NetManagerCallBack<ShareBean> httpResult) {
        // No arguments. The reply is typed as ShareBean like bindWechat, so the same callback type
        // fits both binding and unbinding.
        Http.getInstance().removeBindWechat(new HttpLibResult<ShareBean>() {
            @Override
            public void success(ShareBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 保存/获取用户信息
     * username  用户信息
     **/
    public void saveUser(String username, NetManagerCallBack<ShareBean> httpResult) {
        // username is sent to Http unchanged as a single string. Any serialisation has to be done
        // before this call.
        Http.getInstance().saveUser(username, new HttpLibResult<ShareBean>() {
            @Override
            public void success(ShareBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 获取任务列表
     **/
    public void byDailyTaskList(NetManagerCallBack<ArrayList<TaskListBean>> httpResult) {
        // Task list with no arguments. Its element type, TaskListBean, is also the callback type
        // of cardConvert, so a callback written for either compiles for the other.
        Http.getInstance().byDailyTaskList(new HttpLibResult<ArrayList<TaskListBean>>() {
            @Override
            public void success(ArrayList<TaskListBean> list) {
                if (httpResult != null) {
                    httpResult.success(list);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 卡片抽卡的意思--卡片升级的
     * cardId  旧卡的id
     * cardNum  转换的张数
     **/
    public void cardConvert(String cardId, String cardNum, NetManagerCallBack<ArrayList<TaskListBean>> httpResult) {
        // The response is typed as a list of TaskListBean; the card id and the count are passed on
        // in that order.
        Http.getInstance().cardConvert(cardId, cardNum, new HttpLibResult<ArrayList<TaskListBean>>() {
            @Override
            public void success(ArrayList<TaskListBean> list) {
                if (httpResult != null) {
                    httpResult.success(list);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            // Only this method uses over(). It does not check httpResult, so UPDATE_MINE_KA_NEW is
            // posted even when the caller passed null, and its timing follows Http's call to
            // over() rather than success or error.
            @Override
            public void over() {
                DateChangeManager.get().change(Constant.UPDATE_MINE_KA_NEW, "");
            }
        });
    }

    public void giveCardPoster(String cardId, NetManagerCallBack<ShareBean> httpResult) {
        // cardId is the only argument. The ShareBean reply is forwarded unchanged, and no notice
        // is posted, unlike cardConvert just above.
        Http.getInstance().giveCardPoster(cardId, new HttpLibResult<ShareBean>() {
            @Override
            public void success(ShareBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 免费赠送卡片
     * cardId  卡片id
     **/
    public void freeCard(String accountId, String cardId, NetManagerCallBack<ShareBean> httpResult) {
        // accountId and cardId go to Http in that order. Both are plain strings, and neither is checked
        // here.
        Http.getInstance().freeCard(accountId, cardId, new HttpLibResult<ShareBean>() {
            @Override
            public void success(ShareBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 发起索要卡片
     * cardId   卡片id
     **/
    public void askCard(String cardId, NetManagerCallBack<ShareBean> httpResult) {
        // Takes only cardId. The ShareBean reply is forwarded with no notice, so any refresh after
        // a request is left to the caller.
        Http.getInstance().askCard(cardId, new HttpLibResult<ShareBean>() {
            @Override
            public void success(ShareBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     *  接受卡片
     *  cardId  分享的卡片id
     *  recordId  他人分享链接中的uid
     **/
    public void receiveCard(String recordId, String cardId, NetManagerCallBack<ShareBean> httpResult) {
        // The argument order matches getCardInfo, recordId first and then cardId. Keep it aligned
        // with Http.receiveCard.
        Http.getInstance().receiveCard(recordId, cardId, new HttpLibResult<ShareBean>() {
            @Override
            public void success(ShareBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     *  获取分享卡片的信息
     *  cardId  分享的卡片id
     *  recordId  他人分享链接中的uid
     **/
    public void getCardInfo(String recordId, String cardId, NetManagerCallBack<CardInfoBean> httpResult) {
        // recordId comes first and cardId second, the same order as receiveCard. Both are String,
        // so swapping them still compiles and is only caught at run time.
        Http.getInstance().getCardInfo(recordId, cardId, new HttpLibResult<CardInfoBean>() {
            @Override
            public void success(CardInfoBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 拿卡片列表
     **/
    public void byGiveCardList(final NetManagerCallBack<ArrayList<GiveCardBean>> httpResult) {
        // Marking httpResult final here and in the methods below is allowed but changes nothing.
        // The earlier methods show that the anonymous class can capture a parameter that is only
        // effectively final.
        Http.getInstance().byGiveCardList(new HttpLibResult<ArrayList<GiveCardBean>>() {
            @Override
            public void success(ArrayList<GiveCardBean> list) {
                if (httpResult != null) {
                    httpResult.success(list);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 获取邀请人的信息
     **/
    public void getInviteList(final NetManagerCallBack<ArrayList<InviteBean>> httpResult) {
        // No arguments. The InviteBean list is forwarded by reference with no filtering, so an
        // empty list still arrives through success(list).
        Http.getInstance().getInviteList(new HttpLibResult<ArrayList<InviteBean>>() {
            @Override
            public void success(ArrayList<InviteBean> list) {
                if (httpResult != null) {
                    httpResult.success(list);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 获取绑定手机号的信息
     **/
    public void byNumber(final NetManagerCallBack<ByNumberBean> httpResult) {
        // ByNumberBean is the reply type of byNumber, sendCode and bindPhone, so one callback
        // class can handle all three steps.
        Http.getInstance().byNumber(new HttpLibResult<ByNumberBean>() {
            @Override
            public void success(ByNumberBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 发送绑定手机号的验证码
     **/
    public void sendCode(String phoneNumber, final NetManagerCallBack<ByNumberBean> httpResult) {
        // phoneNumber is forwarded with no format, length or null check; any validation has to
        // happen before this call or in Http.
        Http.getInstance().sendCode(phoneNumber, new HttpLibResult<ByNumberBean>() {
            @Override
            public void success(ByNumberBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 绑定手机号
     **/
    public void bindPhone(String phone, String code, final NetManagerCallBack<ByNumberBean> httpResult) {
        // phone comes first and code second. Both are String, so the order must be kept in line
        // with Http.bindPhone by hand, as the compiler cannot catch a swap.
        Http.getInstance().bindPhone(phone, code, new HttpLibResult<ByNumberBean>() {
            @Override
            public void success(ByNumberBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 获取看视频获得正常召唤的次数
     **/
    public void addNormalSummonNum(final NetManagerCallBack<AddNumBean> httpResult) {
        // No arguments. The AddNumBean is forwarded unchanged, and no UPDATE_MINE_KA_NEW is posted
        // even though normalSummon below does post it.
        Http.getInstance().addNormalSummonNum(new HttpLibResult<AddNumBean>() {
            @Override
            public void success(AddNumBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 进行正常召唤
     **/
    public void normalSummon(final NetManagerCallBack<ZhaoHuanInfo> httpResult) {
        // Pairs with luxurySummon: both reply with ZhaoHuanInfo and both post UPDATE_MINE_KA_NEW
        // after the caller's success, so one callback class can serve both.
        Http.getInstance().normalSummon(new HttpLibResult<ZhaoHuanInfo>() {
            @Override
            public void success(ZhaoHuanInfo data) {
                if (httpResult != null) {
                    httpResult.success(data);
                    // A normal summon sends UPDATE_MINE_KA_NEW only after httpResult.success(data),
                    // and only when httpResult is non-null.
                    DateChangeManager.get().change(Constant.UPDATE_MINE_KA_NEW, "");
                }
            }

            // The payload-free success path posts no notice; only a ZhaoHuanInfo delivered to a
            // non-null callback triggers UPDATE_MINE_KA_NEW.
            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 进行华丽召唤
     **/
    public void luxurySummon(final NetManagerCallBack<ZhaoHuanInfo> httpResult) {
        Http.getInstance().luxurySummon(new HttpLibResult<ZhaoHuanInfo>() {
            @Override
            public void success(ZhaoHuanInfo data) {
                if (httpResult != null) {
                    httpResult.success(data);
                    // The luxury summon sends the same UPDATE_MINE_KA_NEW notice as the normal
                    // summon, under the same condition and in the same order.
                    DateChangeManager.get().change(Constant.UPDATE_MINE_KA_NEW, "");
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            // The error path forwards the message and posts nothing, so a failed luxury summon
            // leaves DateChangeManager listeners untouched.
            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 一键登陆
     **/
    public void oneClickLogin(String token, final NetManagerCallBack<OneClickLoginBean> httpResult) {
        // token is forwarded unchanged. The OneClickLoginBean reply is passed on without any local
        // side effect, and nothing from it is stored in this class.
        Http.getInstance().oneClickLogin(token, new HttpLibResult<OneClickLoginBean>() {
            @Override
            public void success(OneClickLoginBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 抽卡中-看广告礼包
     **/
    public void watchCreativeVideo(final NetManagerCallBack<WatchVideoBean> httpResult) {
        // WatchVideoBean is shared with share_task. The bean is forwarded as received, with no
        // notice on any path.
        Http.getInstance().watchCreativeVideo(new HttpLibResult<WatchVideoBean>() {
            @Override
            public void success(WatchVideoBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 转发任务完成
     * **/
    public void share_task(final NetManagerCallBack<WatchVideoBean> httpResult) {
        // No arguments. The reply is typed as WatchVideoBean like watchCreativeVideo and is
        // forwarded unchanged.
        Http.getInstance().share_task(new HttpLibResult<WatchVideoBean>() {
            @Override
            public void success(WatchVideoBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 领取奖励
     * taskId --任务id
     */
    public void rewardReceive(String taskId, final NetManagerCallBack<TaskIdBean> httpResult) {
        // taskId is the only argument and is not checked. The TaskIdBean is forwarded unchanged,
        // with no notice.
        Http.getInstance().rewardReceive(taskId, new HttpLibResult<TaskIdBean>() {
            @Override
            public void success(TaskIdBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            @Override
            public void over() {

            }
        });
    }

    /**
     * 检查更新
     */
    public void version(final NetManagerCallBack<UpAppBean> httpResult) {
        // No arguments. The UpAppBean is forwarded unchanged; NetManager does not read it.
        Http.getInstance().version(new HttpLibResult<UpAppBean>() {
            @Override
            public void success(UpAppBean data) {
                if (httpResult != null) {
                    httpResult.success(data);
                }
            }

            @Override
            public void success() {
                if (httpResult != null) {
                    httpResult.success();
                }
            }

            @Override
            public void error(String msg) {
                if (httpResult != null) {
                    httpResult.error(msg);
                }
            }

            // Empty like every over() except the one in cardConvert, so the version check has no
            // effect beyond the caller's own callback.
            @Override
            public void over() {

            }
        });
    }
}
