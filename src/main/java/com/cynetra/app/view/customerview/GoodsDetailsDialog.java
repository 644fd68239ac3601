/*
 * Shows a full-screen detail dialog for one exchangeable item with its name, point cost and a
 * quantity picker. On confirm it reads the quantity and checks it first against remaining stock
 * (goodsindex), then against the user's points (userIntegral). Only when both checks pass does it
 * close itself and open a GoodsVerifyDialog with the id, the quantity text and the name. The close
 * image just dismisses the dialog.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.LogUtil;

/**
 * 详细信息查看diolog
 */
public class GoodsDetailsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private AmountView amountView;
    /**
     * Remaining stock for the item; the chosen quantity is compared against it.
     */
    private int goodsindex;
    private TextView index, jifen, goodsName;
    private ImageView xfinsh;
    private Button itemConfirm;
    private String id, name;
    /**
     * integral is the point cost of one unit, and userIntegral is the number of points the user
     * has available.
     */
    private int integral;
    private int userIntegral;

    public GoodsDetailsDialog(Context context, String id, String name, int integral, int goodsindex, int userIntegral) {
        this(context, R.style.BottomMessageDialog, id, name, integral, goodsindex, userIntegral);
    }

    public GoodsDetailsDialog(Context context, int themeResId, String id, String name, int integral, int goodsindex, int userIntegral) {
        super(context, themeResId);
        this.context = context;

        this.id = id;
        this.name = name;
        this.goodsindex = goodsindex;
        this.integral = integral;
        this.userIntegral = userIntegral;

        setContentView(R.layout.dialog_goods_details);
        // Stretches the window to fill the screen, overriding the size set by the theme.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        amountView = (AmountView) findViewById(R.id.amount_view);
        index = (TextView) findViewById(R.id.index);
        xfinsh = (ImageView) findViewById(R.id.xfinsh);
        jifen = (TextView) findViewById(R.id.jifen);
        goodsName = (TextView) findViewById(R.id.goods_name);
        // Appending "" turns a null name into the text "null" and turns the int cost into a
        // string.
        goodsName.setText(name + "");
        jifen.setText(integral + "");
        itemConfirm = (Button) findViewById(R.id.item_confirm);
        itemConfirm.setOnClickListener(this);
        xfinsh.setOnClickListener(this);
    }

    public TextView getIndex() {
        return index;
    }

    public void setIndex(TextView index) {
        this.index = index;
    }

    public AmountView getAmountView() {
        return amountView;
    }

    public void setAmountView(AmountView amountView) {
        this.amountView = amountView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xfinsh:
                dismiss();
                break;
            case R.id.item_confirm:
                LogUtil.le("--goodindex=" + goodsindex + "index" + amountView.getEtAmount().getText().toString());
                // The quantity is parsed from the amount field; empty or non-numeric text shows
                // a message and stops here. Stock is checked first, so a quantity over both
                // limits only shows the stock message.
                int amount;
                try {
                    amount = Integer.parseInt(amountView.getEtAmount().getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "请输入正确的兑换数量", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Example with stock 10, unit cost 200 and 1000 points: quantity 12 fails the
                // stock check. Quantity 6 passes the stock check, but 6 * 200 = 1200 exceeds 1000.
                // Quantity 5 costs exactly 1000 and passes, because only a strictly greater cost
                // is rejected.
                if (goodsindex < amount) {
                    Toast.makeText(context, "已超过剩余商品数量，请重新选择", Toast.LENGTH_SHORT).show();
                }else if(userIntegral < amount*integral){
                    Toast.makeText(context, "兑换商品积分已超过可用积分,请重新选择", Toast.LENGTH_SHORT).show();
                }else {
                    // This dialog is dismissed before the verify dialog is shown, so the two never
                    // appear together.
                    dismiss();
                    // The quantity is passed on as the field's text, not as the parsed number.
                    GoodsVerifyDialog goodsVerifyDialog = new GoodsVerifyDialog(context, id + "", amountView.getEtAmount().getText().toString(), name);
                    goodsVerifyDialog.show();
                }
                break;
        }
    }
}
