/*
 * A confirmation dialog for exchanging a goods item for points. The caller passes the item id,
 * amount and name. Clicking the view with id diydialog_cancel sends the exchange request through
 * IntegralMallHttps. Its callback then does one of three things: opens ForSuccessfulActivity with
 * the point figures, shows the server's message, or sends the user to LoginActivity. Clicking
 * diydialog_confirm only closes the dialog. The setters change the title, body and button text or
 * colour after construction.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.ForSuccessfulEntity;
import com.cynetra.app.httprequests.IntegralMallHttps;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.activity.ForSuccessfulActivity;
import com.cynetra.app.view.activity.LoginActivity;

public class GoodsVerifyDialog extends Dialog implements android.view.View.OnClickListener {
  private Button confirmButton;
  private Button cancelButton;
  private TextView tittle, content;
  private Context context;
  /**
   * id and amount are only sent with the exchange request; name is never shown here and is only
   * forwarded to the success screen.
   */
  private String id,name;
  private String amount;

  public GoodsVerifyDialog(Context context,String id,String amount,String name) {
    this(context, R.style.ConfirmMessageDialog,id,amount,name);
  }

  public GoodsVerifyDialog(Context context, int theme, String id, String amount,String name) {
    super(context, theme);
    this.context = context;
    this.setContentView(R.layout.goods_verify_dialog);
    // Changing the window attributes after setContentView centres the dialog on screen.
    this.getWindow().getAttributes().gravity = Gravity.CENTER;
    this.id=id;
    this.amount=amount;
    this.name=name;
    tittle = (TextView) findViewById(R.id.content_title);
    content = (TextView) findViewById(R.id.content_context);
    confirmButton = (Button) findViewById(R.id.diydialog_confirm);
    cancelButton = (Button) findViewById(R.id.diydialog_cancel);
    confirmButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    // Back presses and outside touches are both blocked, so the dialog closes only through the two
    // buttons or the request callback.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
  }

  public void setTittle(String tit) {
    tittle.setText(tit);

  }

  public void setContents(String cot) {
    content.setText(cot);
  }

  public void setButtonA(String con) {
    confirmButton.setText(con);

  }

  public void setButtonB(String con) {
    cancelButton.setText(con);
  }

  public void setButtonATextColor(int color) {
    confirmButton.setTextColor(color);
  }

  public void setButtonBTextColor(int color) {
    cancelButton.setTextColor(color);
  }

  public Button getA() {
    return confirmButton;
  }

  /**
   * Only the field is replaced: the listener and the layout still belong to the button found in
   * the constructor. onClick dispatches on view id, so it is unaffected.
   */
  public void setA(Button confirmButton) {
    this.confirmButton = confirmButton;
  }

  public Button getB() {
    return cancelButton;
  }

  public void setB(Button cancelButton) {
    this.cancelButton = cancelButton;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      // The view with this id, held in cancelButton, is the one that starts the exchange.
      case R.id.diydialog_cancel:
        // The dialog closes before the request is sent, so the callback later starts activities
        // through the stored context field rather than through the visible dialog.
        this.dismiss();
        IntegralMallHttps.getGoodsCommodityExchange("" + id, amount, new MyCallback() {
          @Override
          public void mSuccess(Object e) {
            ForSuccessfulEntity forSuccessfulEntity = (ForSuccessfulEntity) e;
            // Success needs two checks: the outer code must be "0", and the inner data code must
            // be "0" as well.
            if (forSuccessfulEntity.getCode().equals("0")) {
              if (forSuccessfulEntity.getData().getCode().equals("0")) {
                // getUserIntegral is passed on as "consumption" and getSumIntegral as "remaining";
                // the receiving activity reads these keys.
                int consumption = forSuccessfulEntity.getData().getUserIntegral();
                int remaining = forSuccessfulEntity.getData().getSumIntegral();
                Intent intent = new Intent(context, ForSuccessfulActivity.class);
                intent.putExtra("consumption", consumption);
                intent.putExtra("remaining", remaining);
                intent.putExtra("name", name);
                context.startActivity(intent);
                dismiss();
              } else {
                ToastUtils.showShortToast(forSuccessfulEntity.getData().getMessage());
                dismiss();
              }
            } else {
              // Only this exact message text triggers the login redirect; any other outer failure
              // just shows a toast.
              if (forSuccessfulEntity.getMessage().equals("需要登录")) {
                dismiss();
                context.startActivity(new Intent(context, LoginActivity.class));
              }
              // This toast runs on every outer failure, including after the login screen has been
              // started.
              Toast.makeText(context, forSuccessfulEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void mFinish() {

          }
        });
        break;
      // The button with this id only dismisses the dialog and sends no request.
      case R.id.diydialog_confirm:
        this.dismiss();
        break;
      default:
        break;
    }
  }
}
