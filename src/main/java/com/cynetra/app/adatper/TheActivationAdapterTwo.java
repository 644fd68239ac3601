/*
 * Binds red-packet coupon rows from a MyNewGiftBagEntityTwo response into a RecyclerView, picking
 * one of five styling routines from the adapter's mode and each row's type name and status name.
 * onBindViewHolder dispatches to the init* methods, which fill the shared RecyclerViewHolder
 * views. The activation styles go through setinvestProjectTimeList and createInvestItemDialog, so
 * tapping such a row opens a project-list dialog. Claim taps report through CallBackListener, and
 * the dialog's go-invest button reports through CallBackListener2; both listeners are set after
 * construction and checked for null only when clicked.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.MyNewGiftBagEntityTwo;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.activity.NewRedHistoryActivity;
import com.cynetra.app.view.customerview.InvestItemDialog;

import java.util.List;

/**
 * @描述 type==1:我的激活红包，type==2：优惠券界面优化版
 */
public class TheActivationAdapterTwo extends RecyclerView.Adapter<TheActivationAdapterTwo.RecyclerViewHolder> {
    /**
     * Used to inflate rows, resolve colors, start the history activity and build each
     * InvestItemDialog.
     */
    private Context context;
    /**
     * Fixed at construction. Only the values 1 and 2 have a branch in onBindViewHolder.
     */
    private int type;//type==1:我的激活红包，type==2：优惠券界面优化版
    /**
     * The whole response entity; rows are read as list.getData().getList().get(position). A null
     * at any level yields zero rows.
     */
    private MyNewGiftBagEntityTwo list;
    /**
     * Receives claim taps from the to-receive styles. It may be null, and clicks then do nothing.
     */
    private CallBackListener callBackListener;
    /**
     * Receives the dialog's go-invest tap. It may be null.
     */
    private CallBackListener2 callBackListener2;
    /**
     * Holds the dialog opened most recently; each row tap replaces it with a new instance.
     */
    private InvestItemDialog dialog;

    /**
     * With this constructor type stays 0, so the switch in onBindViewHolder matches no case and
     * rows keep their inflated appearance.
     */
    public TheActivationAdapterTwo(Context context, MyNewGiftBagEntityTwo list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The mode constructor: pass 1 for the claimed/expired list or 2 for the unused list, matching
     * the switch cases.
     */
    public TheActivationAdapterTwo(Context context, MyNewGiftBagEntityTwo list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only for layout params.
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_listview_theactivation_two, parent, false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Same null chain as getItemCount, so binding never dereferences a missing list.
        if (list == null || list.getData() == null || list.getData().getList() == null) {
            return;
        }
        // Holders are recycled, so every branch must set each view it relies on again. A row whose
        // strings match no known value only hides receive_ll and keeps the rest of its old state.
        switch (type) {
            case 1://type==1代表【我的激活红包】和【历史激活红包】
                // equals is called on the entity's status string, so a null status name throws
                // NullPointerException here; the type name below has the same requirement.
                if (list.getData().getList().get(position).getStatusName().equals("已领取")) {//判断为已领取
                    if (list.getData().getList().get(position).getTypeName().equals("投资激活红包")) {//激活红包
                        initHistoryActivation(holder, position);
                    } else if (list.getData().getList().get(position).getTypeName().equals("现金红包")) {//现金红包
                        initHistoryRed(holder, position);
                    } else {
                        holder.receive_ll.setVisibility(View.GONE);
                    }
                } else if (list.getData().getList().get(position).getStatusName().equals("已过期")) {//判断为已过期
                    if (list.getData().getList().get(position).getTypeName().equals("投资激活红包")) {//激活红包
                        initHistoryActivation(holder, position);
                    } else if (list.getData().getList().get(position).getTypeName().equals("现金红包")) {//现金红包
                        initHistoryRed(holder, position);
                    } else {
                        holder.receive_ll.setVisibility(View.GONE);
                    }
                } else {
                    holder.receive_ll.setVisibility(View.GONE);
                }
                // Mode 1 hides the history link on every row.
                holder.history.setVisibility(View.GONE);
                break;
            case 2://type==2代表【待使用】
                if (list.getData().getList().get(position).getTypeName().equals("投资激活红包")) {//激活红包
                    if (list.getData().getList().get(position).getStatusName().equals("待激活")) {//待激活
                        initActivationToActivate(holder, position);
                    } else if (list.getData().getList().get(position).getStatusName().equals("待领取")) {//待领取
                        initActivationToReceive(holder, position);
                    } else {
                        holder.receive_ll.setVisibility(View.GONE);
                    }
                } else if (list.getData().getList().get(position).getTypeName().equals("现金红包")) {//现金红包
                    if (list.getData().getList().get(position).getStatusName().equals("待领取")) {
                        initCashBonus(holder, position);
                    } else {//其它状态暂为扩展
                        holder.receive_ll.setVisibility(View.GONE);
                    }
                } else {//其它类型红包暂为扩展
                    holder.receive_ll.setVisibility(View.GONE);
                }
                // Only the last row shows the history link; with 5 items that is position 4. The
                // else branch hides it so a recycled holder does not carry it onto other rows.
                if (position == (list.getData().getList().size() - 1)) {
                    holder.history.setVisibility(View.VISIBLE);
                    // The listener is set again on each bind of the last row. It starts
                    // NewRedHistoryActivity with the int extra "type" = 1.
                    holder.history.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent(context, NewRedHistoryActivity.class);
                            intent1.putExtra("type", 1);
                            context.startActivity(intent1);
                        }
                    });
                } else {
                    holder.history.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 初始化优惠券界面--投资激活红包处于待激活状态的样式
     *
     * @param holder
     * @param position
     */
    public void initActivationToActivate(final RecyclerViewHolder holder, final int position) {
        // This style gives receive_ll no claim action. Clearing the listener stops a holder that
        // was last bound as a claimable row from keeping its claim callback.
        holder.receive_ll.setVisibility(View.VISIBLE);
        holder.receive_ll.setOnClickListener(null);
        holder.receive_ll.setBackgroundResource(R.drawable.coupon);
        holder.name.setTextColor(ContextCompat.getColor(context, R.color.newgiftbag));
        holder.name.setText(list.getData().getList().get(position).getRedPacketName());
        holder.date.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.date.setText(list.getData().getList().get(position).getExpiredDate() + "到期");
        holder.activate_ll.setVisibility(View.VISIBLE);
        holder.activation.setVisibility(View.VISIBLE);

        holder.activation.setTextColor(ContextCompat.getColor(context, R.color.newgiftbag));
        // Shows the used amount over the total, for example usedAmount 3 and amount 10 give
        // "3/10元".
        holder.activation.setText(list.getData().getList().get(position).getUsedAmount() + "/" + list.getData().getList().get(position).getAmount() + "元");
        holder.investAmountOfCanActive.setVisibility(View.VISIBLE);
        // The activation threshold is concatenated into the hint, so a threshold of 100 reads
        // "满100激活1元...".
        holder.investAmountOfCanActive.setText("满" + list.getData().getList().get(position).getInvestAmountOfCanActive() + "激活1元...");

        // Sets the scope label from the row's use range and attaches the project-list dialog to
        // the item tap.
        setinvestProjectTimeList(holder, position, 1);

        // ll_two and ll_three are alternative right-hand panels. This state shows ll_two, with the
        // status name in activate.
        holder.ll_three.setVisibility(View.GONE);
        holder.ll_two.setVisibility(View.VISIBLE);
        holder.rmb.setTextColor(ContextCompat.getColor(context, R.color.newgiftbag));
        holder.rmb.setVisibility(View.VISIBLE);
        holder.activate.setTextColor(ContextCompat.getColor(context, R.color.newgiftbag));
        holder.activate.setText(list.getData().getList().get(position).getStatusName());

        // The red shape is paired with white scope text. The transparent-shape styles switch that
        // text to another color.
        holder.itemLinearLayoutBackground.setBackgroundResource(R.drawable.item_listview_theactivation_red_shape);
        holder.investProjectTimeList.setTextColor(ContextCompat.getColor(context, R.color.white));

    }

    /**
     * 初始化优惠券界面--投资激活红包处于待领取状态的样式
     *
     * @param holder
     * @param position
     */
    public void initActivationToReceive(final RecyclerViewHolder holder, final int position) {
        // Same layout as the to-activate style, except it shows ll_three with the remaining amount
        // and attaches a claim listener at the end.
        holder.receive_ll.setVisibility(View.VISIBLE);
        holder.receive_ll.setBackgroundResource(R.drawable.coupon);
        holder.name.setTextColor(ContextCompat.getColor(context, R.color.pickerview_topbar_title));
        holder.name.setText(list.getData().getList().get(position).getRedPacketName());
        holder.date.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.date.setText(list.getData().getList().get(position).getExpiredDate() + "到期");
        holder.activate_ll.setVisibility(View.VISIBLE);
        holder.activation.setVisibility(View.VISIBLE);

        holder.activation.setTextColor(ContextCompat.getColor(context, R.color.newgiftbag));
        holder.activation.setText(list.getData().getList().get(position).getUsedAmount() + "/" + list.getData().getList().get(position).getAmount() + "元");
        holder.investAmountOfCanActive.setVisibility(View.VISIBLE);
        holder.investAmountOfCanActive.setText("满" + list.getData().getList().get(position).getInvestAmountOfCanActive() + "激活1元...");

        setinvestProjectTimeList(holder, position, 1);

        holder.ll_three.setVisibility(View.VISIBLE);
        holder.ll_two.setVisibility(View.GONE);
        holder.activate_two.setTextColor(ContextCompat.getColor(context, R.color.pickerview_topbar_title));
        // The subtraction runs before the string concatenation, so useAbleAmount 10 and usedAmount
        // 3 display "7" and not "103".
        holder.activate_two.setText(list.getData().getList().get(position).getUseAbleAmount() - list.getData().getList().get(position).getUsedAmount() + "");
        holder.rmb.setTextColor(ContextCompat.getColor(context, R.color.pickerview_topbar_title));
        holder.rmb.setVisibility(View.VISIBLE);
        holder.activate_three.setTextColor(ContextCompat.getColor(context, R.color.pickerview_topbar_title));
        holder.activate_three.setText(list.getData().getList().get(position).getStatusName());

        holder.itemLinearLayoutBackground.setBackgroundResource(R.drawable.item_listview_theactivation_red_shape);
        holder.investProjectTimeList.setTextColor(ContextCompat.getColor(context, R.color.white));

        // Reports mode 1, the bound position, the coupon id and the amount formatted through
        // Utils.getString. Position is captured at bind time, and the row is read again from list
        // on click.
        holder.receive_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    callBackListener.getPosition(1, position, list.getData().getList().get(position).getId(), Utils.getString("" + list.getData().getList().get(position).getAmount()));
                }
            }
        });


    }

    /**
     * 初始化优惠券界面--现金红包处于待领取状态的样式
     *
     * @param holder
     * @param position
     */
    public void initCashBonus(final RecyclerViewHolder holder, final int position) {
        // This style never calls setinvestProjectTimeList, so the item tap is cleared here;
        // otherwise a recycled holder could still open an activation dialog.
        holder.itemLinearLayout.setOnClickListener(null);
        holder.receive_ll.setVisibility(View.VISIBLE);
        holder.receive_ll.setBackgroundResource(R.drawable.coupon2);
        holder.name.setTextColor(ContextCompat.getColor(context, R.color.pickerview_topbar_title));
        holder.name.setText(list.getData().getList().get(position).getRedPacketName());
        holder.date.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.date.setText(list.getData().getList().get(position).getExpiredDate() + "到期");
        holder.activate_ll.setVisibility(View.GONE);
        holder.investAmountOfCanActive.setVisibility(View.GONE);

        // Cash rows take their scope text from the source value, not from the use range, so
        // getSource() must be non-null.
        holder.investProjectTimeList.setText(list.getData().getList().get(position).getSource().getValue());

        holder.ll_three.setVisibility(View.VISIBLE);
        holder.ll_two.setVisibility(View.GONE);
        holder.activate_two.setTextColor(ContextCompat.getColor(context, R.color.pickerview_topbar_title));
        // Cash rows show the full usable amount, with no used amount taken away.
        holder.activate_two.setText(list.getData().getList().get(position).getUseAbleAmount() + "");
        holder.rmb.setTextColor(ContextCompat.getColor(context, R.color.pickerview_topbar_title));
        holder.rmb.setVisibility(View.VISIBLE);
        holder.activate_three.setTextColor(ContextCompat.getColor(context, R.color.pickerview_topbar_title));
        holder.activate_three.setText(list.getData().getList().get(position).getStatusName());

        // Transparent background with title-colored scope text, in contrast to the red shape with
        // white text used for activation rows.
        holder.itemLinearLayoutBackground.setBackgroundResource(R.drawable.item_listview_theactivation_trasparent_shape);
        holder.investProjectTimeList.setTextColor(ContextCompat.getColor(context, R.color.pickerview_topbar_title));

        // Same claim callback as the activation to-receive style; the leading 1 is identical, and
        // the id tells the listener which coupon was claimed.
        holder.receive_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    callBackListener.getPosition(1, position, list.getData().getList().get(position).getId(), Utils.getString("" + list.getData().getList().get(position).getAmount()));
                }
            }
        });
    }

    /**
     * 初始化优惠券界面--激活红包处于已领取或已过期状态的样式
     *
     * @param holder
     * @param position
     */
    public void initHistoryActivation(final RecyclerViewHolder holder, final int position) {
        // The history style for activation rows: coupon3 background and newgifthuise text for
        // every label, otherwise the same fields as the active styles.
        holder.receive_ll.setVisibility(View.VISIBLE);
        holder.receive_ll.setBackgroundResource(R.drawable.coupon3);
        holder.name.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.name.setText(list.getData().getList().get(position).getRedPacketName());
        holder.date.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.date.setText(list.getData().getList().get(position).getExpiredDate() + "到期");
        holder.activate_ll.setVisibility(View.VISIBLE);
        holder.activation.setVisibility(View.VISIBLE);
        holder.activation.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.activation.setText(list.getData().getList().get(position).getUsedAmount() + "/" + list.getData().getList().get(position).getAmount() + "元");
        holder.investAmountOfCanActive.setVisibility(View.VISIBLE);
        holder.investAmountOfCanActive.setText("满" + list.getData().getList().get(position).getInvestAmountOfCanActive() + "激活1元...");


        // Still attaches the project-list dialog, so a claimed or expired activation row opens it
        // when tapped.
        setinvestProjectTimeList(holder, position, 0);


        // The grey shape replaces the red one, and the scope text stays white.
        holder.itemLinearLayoutBackground.setBackgroundResource(R.drawable.item_listview_theactivation_gray_shape);
        holder.investProjectTimeList.setTextColor(ContextCompat.getColor(context, R.color.white));
        holder.ll_three.setVisibility(View.GONE);
        holder.ll_two.setVisibility(View.VISIBLE);
        holder.rmb.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.rmb.setVisibility(View.VISIBLE);
        holder.activate.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.activate.setText(list.getData().getList().get(position).getStatusName());
    }

    /**
     * 初始化优惠券界面--现金红包处于已领取或已过期状态的样式
     *
     * @param holder
     * @param position
     */
    public void initHistoryRed(final RecyclerViewHolder holder, final int position) {
        // As in initCashBonus, the item tap is cleared because no dialog is attached for cash
        // rows.
        holder.itemLinearLayout.setOnClickListener(null);
        holder.receive_ll.setVisibility(View.VISIBLE);
        holder.receive_ll.setBackgroundResource(R.drawable.coupon3);
        holder.name.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.name.setText(list.getData().getList().get(position).getRedPacketName());
        holder.date.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.date.setText(list.getData().getList().get(position).getExpiredDate() + "到期");
        holder.activate_ll.setVisibility(View.GONE);
        holder.investAmountOfCanActive.setVisibility(View.GONE);

        // The source value must be non-null here too; the scope text is greyed to match the other
        // labels.
        holder.investProjectTimeList.setText(list.getData().getList().get(position).getSource().getValue());
        holder.investProjectTimeList.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));

        holder.itemLinearLayoutBackground.setBackgroundResource(R.drawable.item_listview_theactivation_trasparent_shape);


        // ll_three holds the amount and the status for this style, and ll_two is hidden.
        holder.ll_three.setVisibility(View.VISIBLE);
        holder.ll_two.setVisibility(View.GONE);

        holder.activate.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.activate.setText(list.getData().getList().get(position).getStatusName());

        holder.activate_two.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        // Shows the usable amount as-is, like the active cash style.
        holder.activate_two.setText(list.getData().getList().get(position).getUseAbleAmount() + "");
        holder.rmb.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.rmb.setVisibility(View.VISIBLE);
        holder.activate_three.setTextColor(ContextCompat.getColor(context, R.color.newgifthuise));
        holder.activate_three.setText(list.getData().getList().get(position).getStatusName());
    }

    /**
     * Maps the use range to a scope label and the same dialog. A range other than the three
     * handled strings leaves both the text and the item listener as the previous bind left them.
     */
    private void setinvestProjectTimeList(RecyclerViewHolder holder, int position, int type) {
        // The use range must be non-null, since equals is called on it.
        if (list.getData().getList().get(position).getUseRange().equals("通用")) {
            holder.investProjectTimeList.setText("通用");

            createInvestItemDialog(holder, list.getData().getList().get(position).getInvestProjectTimeList());

        } else if (list.getData().getList().get(position).getUseRange().equals("专享")) {
            // This branch reads the first project entry, so the list must hold at least one
            // element; a first entry "X" displays "X标专享".
            holder.investProjectTimeList.setText(list.getData().getList().get(position).getInvestProjectTimeList().get(0) + "标专享");

            createInvestItemDialog(holder, list.getData().getList().get(position).getInvestProjectTimeList());

        } else if (list.getData().getList().get(position).getUseRange().equals("部分可用")) {
            holder.investProjectTimeList.setText("部分可用");

            createInvestItemDialog(holder, list.getData().getList().get(position).getInvestProjectTimeList());
        }


    }

    private void createInvestItemDialog(RecyclerViewHolder holder, final List<String> investProjectTimeList) {
        // The listener captures this row's project list. The dialog is built only when tapped, not
        // at bind time.
        holder.itemLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog with a fixed title and the captured list, then
                // wires the go-invest button before showing it.
                dialog = new InvestItemDialog(context);
                dialog.setTittle("可激活项目");
                dialog.setRecyclerView(investProjectTimeList);
                dialog.getGoInvest().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener is notified. The listener
                        // always receives 1 from this button.
                        dialog.dismiss();
                        if (callBackListener2 != null) {
                            callBackListener2.getPosition(1);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the entity, its data or its list is null, so the RecyclerView shows no
        // rows instead of failing.
        return list == null || list.getData() == null || list.getData().getList() == null ? 0 : list.getData().getList().size();
    }

    /**
     * Notified only from the dialog's go-invest button.
     */
    public interface CallBackListener2 {//激活红包（去投资）
        void getPosition(int type);
    }

    /**
     * Notified when receive_ll is tapped on a to-receive row. All calls in this adapter pass 1 as
     * type.
     */
    public interface CallBackListener {//使用
        void getPosition(int type, int position, String coupon_id, String coupon_amount);
    }

    public CallBackListener getCallBackListener() {
        return callBackListener;
    }

    /**
     * Both setters share this name and Java picks one by parameter type. A bare null argument is
     * ambiguous and needs a cast.
     */
    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public CallBackListener2 getCallBackListener2() {
        return callBackListener2;
    }

    /**
     * Overload for CallBackListener2; the dialog's go-invest button reads the listener stored here
     * when it is tapped.
     */
    public void setCallBackListener(CallBackListener2 callBackListener2) {
        this.callBackListener2 = callBackListener2;
    }


    /**
     * Looks each view up once per inflated row, so binding only sets properties.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Claim area; its background drawable and click listener change per style.
         */
        private LinearLayout receive_ll;//背景
        private LinearLayout activate_ll;
        /**
         * Right-hand panel with the status name, used by the to-activate and history activation
         * styles.
         */
        private LinearLayout ll_two;
        /**
         * Right-hand panel with amount, currency mark and status, used by the to-receive and cash
         * styles.
         */
        private LinearLayout ll_three;
        private TextView name;
        private TextView date;
        /**
         * Scope label: the use range text for activation rows, the source value for cash rows.
         */
        private TextView investProjectTimeList;
        private TextView investAmountOfCanActive;
        private TextView activate;
        private TextView activation;
        private TextView activate_two;
        private TextView activate_three;
        /**
         * History link, shown only on the last row in mode 2.
         */
        private LinearLayout history;
        /**
         * Tap target for the project-list dialog; cash styles clear its listener.
         */
        private LinearLayout itemLinearLayout;
        private TextView rmb;
        /**
         * Receives the red, grey or transparent shape that frames the scope label.
         */
        private LinearLayout itemLinearLayoutBackground;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in item_listview_theactivation_two, or the cast field stays null
            // and binding throws on first use.
            receive_ll = (LinearLayout) itemView.findViewById(R.id.receive_ll);
            activate_ll = (LinearLayout) itemView.findViewById(R.id.activate_ll);
            ll_two = (LinearLayout) itemView.findViewById(R.id.ll_two);
            ll_three = (LinearLayout) itemView.findViewById(R.id.ll_three);
            name = (TextView) itemView.findViewById(R.id.name);
            date = (TextView) itemView.findViewById(R.id.date);
            investProjectTimeList = (TextView) itemView.findViewById(R.id.investProjectTimeList);
            investAmountOfCanActive = (TextView) itemView.findViewById(R.id.investAmountOfCanActive);
            activate = (TextView) itemView.findViewById(R.id.activate);
            activation = (TextView) itemView.findViewById(R.id.activation);
            activate_two = (TextView) itemView.findViewById(R.id.activate_two);
            activate_three = (TextView) itemView.findViewById(R.id.activate_three);
            history = (LinearLayout) itemView.findViewById(R.id.history);
            itemLinearLayout = (LinearLayout) itemView.findViewById(R.id.item_linearLayout);
            rmb = (TextView) itemView.findViewById(R.id.rmb);
            itemLinearLayoutBackground = (LinearLayout) itemView.findViewById(R.id.item_linearLayout_background);
        }
    }
}
