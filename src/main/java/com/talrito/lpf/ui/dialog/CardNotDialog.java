/*
 * Shows the user's cards in a two-column grid when they lack enough cards for a good, and lets
 * them watch a rewarded video to gain the selected card. initData drops the first card entry,
 * marks the row whose id matches needCard's card id, and binds the adapter. A tap rewrites
 * needCard's card id and re-marks the rows. The submit button plays a video ad; its close callback
 * calls addCardHttp, whose success opens KaChangeResultDialog, and that dialog's callback reloads
 * the cards through getThisCardInfo. Every dismissal reports "close" to the caller.
 */
package com.talrito.lpf.ui.dialog;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.bean.CardNum;
import com.talrito.lpf.bean.KaViewBean;
import com.talrito.lpf.bean.MainListBean;
import com.talrito.lpf.http.Http;
import com.talrito.lpf.http.base.HttpLibResult;
import com.talrito.lpf.m.VideoAdBuilder3;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

import java.util.ArrayList;

//卡片不够
public class CardNotDialog extends BaseDialog {

    private BaseActivity activity;
    private ArrayList<KaViewBean> kaViewBeans;
    /**
     * Item taps overwrite this object's card id, so the caller's object holding this reference
     * sees the new target card too.
     */
    private MainListBean.GoodListBean needCard;
    private Call call;
    private RecyclerView list;
    private RelativeLayoutClick submit;
    private Adapter adapter;
    private TextView title;
    private FrameLayout ad_layout;

    public CardNotDialog(BaseActivity activity, ArrayList<KaViewBean> kaViewBeans, MainListBean.GoodListBean needCard, Call call) {
        super(activity, R.style.dialogNoTransparent, true);
        this.activity = activity;
        this.kaViewBeans = kaViewBeans;
        this.needCard = needCard;
        this.call = call;
    }

    @Override
    protected void initView() {
        list = findViewById(R.id.list);
        title = findViewById(R.id.title);
        submit = findViewById(R.id.submit);
        ad_layout = findViewById(R.id.ad_layout);
    }

    @Override
    protected void initData() {

        // Removes the first entry from the caller's own list, so the caller's list changes as
        // well; an empty list makes this throw IndexOutOfBoundsException.
        kaViewBeans.remove(0);
        // The flags must be set before setNewData so the first render already shows the selected
        // background.
        select();
        adapter = new Adapter(R.layout.item_dialog_card_not);
        list.setAdapter(adapter);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter.setNewData(kaViewBeans);

        // Keeps at most five characters of the good name, e.g. a seven-character name is cut to
        // its first five; ".." is appended after the name in either case.
        String good_name = needCard.getGood_name().length() <= 5 ? needCard.getGood_name() : needCard.getGood_name().substring(0, 5);
        title.setText("兑换【"+ good_name +"..】需要" + needCard.getCard_num() + "张" + needCard.getName());
    }

    @Override
    protected void setListener() {
        // Reads the tapped bean from the adapter's data, makes its id the target card, recomputes
        // every row's flag and resets the data so each row redraws its background.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            KaViewBean bean = (KaViewBean) adapter1.getData().get(position);
            this.needCard.setCard_id(bean.getId());
            select();
            adapter1.setNewData(kaViewBeans);
        });

        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            // The string labels the ad placement; the three callbacks fire as the ad shows, is
            // clicked and is closed.
            VideoAdBuilder3.get().show("卡片不足弹窗看视频", activity, new VideoAdBuilder3.CallBack() {
                @Override
                public void show(String adSpaceId) {

                }

                @Override
                public void click(String adSpaceId) {
                    Http.getInstance().videoClick("1");
                }

                @Override
                public void close(String adSpaceId) {
                    // Reports the finished video with "9" and the ad space id before requesting
                    // the card.
                    Http.getInstance().videoOver("9", adSpaceId);
                    // Runs on every close callback, whatever the adSpaceId passed.
                    addCardHttp();
                }
            });
        });
    }

    /**
     * Requests the card that needCard currently points at; only the no-argument success opens the
     * result dialog, while the bean success, error and over callbacks do nothing.
     */
    void addCardHttp() {
        Http.getInstance().addCard(needCard.getCard_id(), new HttpLibResult<CardNum>() {
            @Override
            public void success(CardNum bean) {

            }

            @Override
            public void success() {
                // The result dialog's callback triggers a reload so the owned counts reflect the
                // newly added card.
                new KaChangeResultDialog(getContext(), needCard.getCard_id(), obj -> {
                    getThisCardInfo();
                }).show();
            }

            @Override
            public void error(String err) {

            }

            @Override
            public void over() {

            }
        });

    }

    private void getThisCardInfo() {
        Http.getInstance().getCardBagInfo(new HttpLibResult<ArrayList<KaViewBean>>() {
            @Override
            public void success(ArrayList<KaViewBean> bean) {
                // Drops the first entry just as initData does, then replaces the list reference so
                // later taps and select work on the fresh data.
                bean.remove(0);
                kaViewBeans = bean;
                select();
                adapter.setNewData(kaViewBeans);
            }

            @Override
            public void success() {

            }

            @Override
            public void error(String err) {

            }

            @Override
            public void over() {

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        call.call("close");
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * A row is marked only when its id equals needCard's card id, so rows sharing that id are all
     * marked; a null id throws NullPointerException.
     */
    private void select() {
        for (int i = 0; i < kaViewBeans.size(); i++) {
            kaViewBeans.get(i).isSelect = kaViewBeans.get(i).getId().equals(needCard.getCard_id());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog__card_not;
    }

    /**
     * Each row loads the large image with Glide, shows the owned count and picks the selected or
     * unselected background from isSelect.
     */
    static class Adapter extends BaseQuickAdapter<KaViewBean, BaseViewHolder> {
        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, KaViewBean item) {
            ImageView card_img = helper.getView(R.id.card_img);
            RelativeLayout card_back = helper.getView(R.id.card_back);
            TextView num = helper.getView(R.id.num);
            Glide.with(mContext).load(item.getBig_image_url()).into(card_img);
            num.setText("当前拥有：" + item.getNum() + "张");
            if (item.isSelect) {
                card_back.setBackgroundResource(R.drawable.not_card_select_1);
            } else {
                card_back.setBackgroundResource(R.drawable.not_card_select_0);
            }

        }
    }
}
