/*
 * Shows a list of daily tasks fetched from NetManager.byDailyTaskList and routes each tap, by the
 * task's status and id, to a video ad, a share dialog, another screen, sign-in, phone binding or a
 * reward claim. The flows that change task state on the server (binding, claiming, watching a
 * video) end by calling byDailyTaskList again. The list also reloads on pull-to-refresh, in
 * initData, in onResume and when DateChangeManager reports tab "2". The fragment registers with
 * DateChangeManager in getLayout and unregisters in onDestroy, and it posts UPDATE_FRAG_TAB,
 * UPDATE_MAIN_MAIN_CHANGE and UPDATE_MINE_KA_NEW through it.
 */
package com.talrito.lpf.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrito.lpf.R;
import com.talrito.lpf.adapter.TaskListAdapter;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.base.BaseFragment;
import com.talrito.lpf.bean.OneClickLoginBean;
import com.talrito.lpf.bean.TaskIdBean;
import com.talrito.lpf.bean.TaskListBean;
import com.talrito.lpf.bean.WatchVideoBean;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpManager;
import com.talrito.lpf.m.InsertAdBuilder;
import com.talrito.lpf.m.VideoAdBuilder3;
import com.talrito.lpf.managers.PhoneLoginManager;
import com.talrito.lpf.managers.QianDaoManager;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.managers.net.NetManager;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeCallBack;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.activity.BindPhoneCodeActivity;
import com.talrito.lpf.ui.activity.InvitationActivity;
import com.talrito.lpf.ui.activity.JiuGongGeActivity_new;
import com.talrito.lpf.ui.activity.ZhuanPanActivity;
import com.talrito.lpf.ui.dialog.Animal2Dialog;
import com.talrito.lpf.ui.dialog.JiangLiTaskNewDialog;
import com.talrito.lpf.ui.dialog.KaShowTaskDialog;
import com.talrito.lpf.ui.dialog.KaWatchVideoDialog;
import com.talrito.lpf.ui.dialog.ShareDialog;
import com.talrito.lpf.ui.dialog.ZhanHuanNumGiverDialog;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;
import com.talrito.lpf.utils.ClickUtils;
import com.talrito.lpf.utils.SPUtil;
import com.talrito.lpf.utils.ShareManager;
import com.talrito.lpf.utils.ToastUtils;

import java.util.ArrayList;

public class ActiveFragment extends BaseFragment implements DateChangeCallBack {

    /**
     * Filled only by byDailyTaskList's success callback, and item clicks read tasks back from its
     * data by position, so positions refer to the filtered list, not the server's.
     */
    public TaskListAdapter listDataAdapter;
    /**
     * Pull-to-refresh container; byDailyTaskList stops its spinner in both its success and error
     * callbacks.
     */
    public SwipeRefreshLayout refresh_view;

    @Override
    protected int getLayout() {
        // Registration happens whenever the layout id is requested and is undone only in
        // onDestroy; change() then receives the manager's events.
        DateChangeManager.get().registerChangeCallBack(this);
        return R.layout.fragment_active;
    }

    @Override
    protected void initView() throws Exception {
        RecyclerView list = findViewById(R.id.list);
        refresh_view = findViewById(R.id.refresh_view);

        RelativeLayoutClick left_img_root = findViewById(R.id.left_img_root);
        ImageView left_img = findViewById(R.id.left_img);

        ImageView right_img = findViewById(R.id.right_img);
        RelativeLayoutClick right_img_root = findViewById(R.id.right_img_root);

        ImageView right_img_2 = findViewById(R.id.right_img_2);
        RelativeLayoutClick right_img_2_root = findViewById(R.id.right_img_2_root);

        listDataAdapter = new TaskListAdapter(R.layout.item_active_list_item);
        list.setAdapter(listDataAdapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Focus is refused and nested scrolling is off, so the RecyclerView does not take focus or
        // start nested scrolls with an enclosing scrolling parent.
        list.setFocusable(false);
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);

        //下拉刷新
        refresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole list; the spinner is cleared by byDailyTaskList's
                // callbacks, not here.
                byDailyTaskList();
            }
        });
        //item点击监听
        listDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The tap is acted on only when ClickUtils.isFastClick() returns true;
                    // otherwise it is dropped.
                    if (ClickUtils.isFastClick()) {
                        ArrayList<TaskListBean> data = (ArrayList) adapter.getData();
                        TaskListBean bean = data.get(position);
                        String task_id = bean.getId();
                        String status = bean.getStatus();
                        // Status "-1" runs the task's action chosen by id, "-2" only tells the
                        // user it is done, "0" claims the reward, and any other status does
                        // nothing. Example: a task with id "4" and status "-1" opens
                        // ZhuanPanActivity, while the same id with status "0" calls
                        // rewardReceive("4").
                        if (status.equals("-1")) {//还没有完成的任务
                            if (task_id.equals("1")) {//看视频
                                watchVideo(bean);
                            } else if (task_id.equals("2")) {//分享
                                shareTask();
                            } else if (task_id.equals("3")) {
                                startActivity(new Intent(getActivity(), JiuGongGeActivity_new.class));
                            } else if (task_id.equals("4")) {//转盘
                                startActivity(new Intent(getActivity(), ZhuanPanActivity.class));
                            } else if (task_id.equals("5")) {
                                // Id "5" opens nothing here; it posts UPDATE_FRAG_TAB with an
                                // empty message for another listener to act on.
                                DateChangeManager.get().change(Constant.UPDATE_FRAG_TAB, "");
                            } else if (task_id.equals("6")) {//邀请好友
                                startActivity(new Intent(getActivity(), InvitationActivity.class));
                            } else if (task_id.equals("7")) {//签到
                                QianDaoManager.getInstance().startQianDao(getActivity());
                            } else if (task_id.equals("8")) {//绑定手机号
                                bindPhone();
                            }else if (task_id.equals("9")) {
                                // Id "9" likewise only posts UPDATE_MAIN_MAIN_CHANGE; ids outside
                                // "1" to "9" fall through with no action.
                                DateChangeManager.get().change(Constant.UPDATE_MAIN_MAIN_CHANGE,"");
                            }
                        } else if (status.equals("-2")) {//已完成状态
                            Toast.makeText(getActivity(), "该任务已完成，试试其他任务吧～", Toast.LENGTH_SHORT).show();
                        } else if (status.equals("0")) {//已完成，可以领取获得的奖励
                            rewardReceive(task_id);
                        }
                    }

                } catch (Exception e) {
                    // Any exception from the lookup or the string comparisons, such as a null
                    // status or id, is printed and the tap is otherwise ignored.
                    e.printStackTrace();
                }
            }
        });
        // The three header images open the same screens as tasks 3, 4 and 6, but without any
        // status check.
        left_img_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), JiuGongGeActivity_new.class));
            }
        });
        right_img_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ZhuanPanActivity.class));
            }
        });
        right_img_2_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InvitationActivity.class));
            }
        });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone() {
        // On a token from the one-click login, NetManager.oneClickLogin exchanges it for
        // authorization info; otherPhone falls back to BindPhoneCodeActivity, notSupport asks the
        // user to turn on 4G, and back does nothing.
        PhoneLoginManager.getInstance().login(getActivity(), new PhoneLoginManager.PhoneLoginCallBack() {
            @Override
            public void success(String token) {
                Log.i("一键登录token", "success");
                NetManager.getInstance().oneClickLogin(token, new NetManager.NetManagerCallBack<OneClickLoginBean>() {
                    @Override
                    public void success(OneClickLoginBean bean) {
                        // The value is persisted through SPUtil and also set on HttpManager's
                        // headers under the same "Authorization" key, and only then is the list
                        // reloaded.
                        SPUtil.put("Authorization", "Bearer" + bean.getInfo());
                        HttpManager.get().updateHeader("Authorization", "Bearer" + bean.getInfo());
                        ToastUtils.makeToast(getActivity(), "绑定成功～");
                        byDailyTaskList();
                    }

                    // A failed exchange is silent: no toast and no reload.
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success() {

                    }
                });
            }

            @Override
            public void otherPhone() {
                //转跳验证码登录界面
                startActivity(new Intent(getActivity(), BindPhoneCodeActivity.class));

            }

            @Override
            public void notSupport() {
                ToastUtils.makeToast(getActivity(), "请确认已打开4G～");
            }

            @Override
            public void back() {

            }
        });
    }

    /**
     * 领取任务奖励
     */
    public void rewardReceive(final String task_id) {
        // After a successful claim the dialog is picked by id: "2", "3", "5" and "8" show a
        // ZhanHuanNumGiverDialog with a fixed message, "9" shows JiangLiTaskNewDialog, and any
        // other id shows KaShowTaskDialog with the returned bean. Example: claiming id "8" shows
        // the same message as id "2".
        NetManager.getInstance().rewardReceive(task_id, new NetManager.NetManagerCallBack<TaskIdBean>() {
            @Override
            public void success(TaskIdBean bean) {
                if (task_id.equals("3")) {
                    new ZhanHuanNumGiverDialog(getActivity(), "获得1次豪华召唤机会").show();
                } else if (task_id.equals("5")) {
                    new ZhanHuanNumGiverDialog(getActivity(), "获得10点幸运值").show();
                } else if (task_id.equals("2")) {
                    new ZhanHuanNumGiverDialog(getActivity(), "获得1次普通召唤机会").show();
                } else if (task_id.equals("8")) {
                    new ZhanHuanNumGiverDialog(getActivity(), "获得1次普通召唤机会").show();
                }else if (task_id.equals("9")) {
                    new JiangLiTaskNewDialog(getActivity(), bean, new BaseDialog.Call() {
                        @Override
                        public void call(Object msg) {
                            // Only a "dismiss" message from the dialog shows the interstitial ad;
                            // other messages do nothing.
                            if (msg.equals("dismiss")){
                                //插屏广告
                                InsertAdBuilder.get().show(getActivity(),null);
                            }
                        }
                    }).show();
                } else {
                    new KaShowTaskDialog(getActivity(), bean, new BaseDialog.Call() {
                        @Override
                        public void call(Object msg) {

                        }
                    }).show();
                }
                // Runs after whichever dialog was shown, without waiting for it to close: the list
                // reloads and UPDATE_MINE_KA_NEW is posted. On error only the server's message is
                // shown.
                byDailyTaskList();
                DateChangeManager.get().change(Constant.UPDATE_MINE_KA_NEW, "");
            }

            @Override
            public void error(String msg) {
                ToastUtils.makeToast(getActivity(), msg);
            }

            @Override
            public void success() {

            }
        });
    }

    /**
     * 看视频
     */
    public void watchVideo(final TaskListBean bean) {
        // Logs a TDEvent carrying the task's remaining count before the ad is requested, so the
        // event is sent even if the ad never shows.
        TDEvent.get().type(TDEvent.TYPE.see_video_s.name()).addKey("keyword", "任务剩余数=" + bean.getComplate_num()).create();
        VideoAdBuilder3.get().show("任务看视频", getActivity(), new VideoAdBuilder3.CallBack() {
            @Override
            public void show(String adSpaceId) {

            }

            @Override
            public void click(String adSpaceId) {
                // An ad click is reported with videoClick("1"); the show callback does nothing.
                Http.getInstance().videoClick("1");
            }

            @Override
            public void close(String adSpaceId) {
                // Closing the ad reports videoOver with "5" and the ad space id, then asks the
                // server to record the watch. The reward dialogs appear only if that request
                // succeeds.
                Http.getInstance().videoOver("5", adSpaceId);
                NetManager.getInstance().watchCreativeVideo(new NetManager.NetManagerCallBack<WatchVideoBean>() {
                    @Override
                    public void success(final WatchVideoBean obj) {
                        // When KaWatchVideoDialog calls back with any message, Animal2Dialog opens
                        // with obj's task image. The list reload below runs as soon as the first
                        // dialog is shown, not after the user closes it.
                        new KaWatchVideoDialog(getActivity(), obj, new BaseDialog.Call() {
                            @Override
                            public void call(Object msg) {
                                new Animal2Dialog(getActivity(), obj.getTask_image(), new BaseDialog.Call() {
                                    @Override
                                    public void call(Object msg) {

                                    }
                                }).show();
                            }
                        }).show();
                        byDailyTaskList();
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.makeToast(getActivity(), msg);
                    }

                    @Override
                    public void success() {

                    }
                });
            }
        });
    }

    /**
     * 执行分享任务
     */
    public void shareTask() {
        // "left" and "right" choose invite poster type "1" or "2". shareSuccess runs on every
        // callback, including a message that matches neither, so each callback reports one share.
        new ShareDialog(getActivity(), false, new BaseDialog.Call() {
            @Override
            public void call(Object msg) {
                String type = (String) msg;
                if (type.equals("left")) {
                    new ShareManager().getInvitePoster(getActivity(), "1");
                } else if (type.equals("right")) {
                    new ShareManager().getInvitePoster(getActivity(), "2");
                }

                shareSuccess();
            }
        }).show();

    }

    /**
     * 分享成功通知后台
     */
    public void shareSuccess() {
        // A successful reply is ignored and the list is not reloaded here, so a changed task
        // status appears only on a later reload (resume, pull-to-refresh or the tab event).
        NetManager.getInstance().share_task(new NetManager.NetManagerCallBack<WatchVideoBean>() {
            @Override
            public void success(WatchVideoBean obj) {

            }

            @Override
            public void error(String msg) {
                ToastUtils.makeToast(getActivity(), msg);
            }

            @Override
            public void success() {

            }
        });
    }

    @Override
    protected void initData() {
        // onResume also calls byDailyTaskList, so both paths request the list.
        byDailyTaskList();
    }

    @Override
    protected void setListener() {

    }

    /**
     * 日常任务列表
     */
    public void byDailyTaskList() {
        NetManager.getInstance().byDailyTaskList(new NetManager.NetManagerCallBack<ArrayList<TaskListBean>>() {
            @Override
            public void success(ArrayList<TaskListBean> obj) {
                // Builds a fresh list of the non-null tasks whose is_show is "1". Example: five
                // server entries, one null and one with is_show "0", leave three rows. Replacing
                // the adapter's data, not appending, drops rows the server no longer returns.
                ArrayList<TaskListBean> list_bean = new ArrayList<>();
                for (int i = 0; i < obj.size(); i++) {
                    TaskListBean taskListBean = obj.get(i);
                    if (taskListBean != null) {
                        if (taskListBean.getIs_show().equals("1")) {
                            list_bean.add(taskListBean);
                        }
                    }
                }
                listDataAdapter.setNewData(list_bean);
                refresh_view.setRefreshing(false);
            }

            @Override
            public void error(String msg) {
                // On error the old rows stay; only the spinner stops.
                refresh_view.setRefreshing(false);
            }

            @Override
            public void success() {

            }
        });

    }

    @Override
    public void change(int code, Object msg) {
        // Only the tab-change event with message "2" triggers a reload; msg is cast to String for
        // this code.
        if (code == Constant.UPDATE_MAIN_TAB_CHANGE) {
            if (((String) msg).equals("2")) {
                byDailyTaskList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayout, so a destroyed fragment no longer receives
        // change().
        DateChangeManager.get().unregisterChangeCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        byDailyTaskList();
    }
}
