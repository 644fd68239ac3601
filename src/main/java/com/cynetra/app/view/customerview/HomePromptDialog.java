/*
 * A centred, non-cancelable announcement popup with an image and a close icon. Tapping the close
 * icon only dismisses it. Tapping the image dismisses it and opens TheAnnouncementActivity,
 * passing the title and URL given at construction.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.fennovo.yujs.R;
import com.cynetra.app.view.activity.TheAnnouncementActivity;

public class HomePromptDialog extends Dialog implements android.view.View.OnClickListener {
  private ImageView urlImg;
  private ImageView delete;
  private Context context;
  private String url;
  private String tittle;

  public HomePromptDialog(Context context, String url, String tittle) {
    this(context, R.style.ConfirmMessageDialog, url, tittle);
  }

  public HomePromptDialog(Context context, int theme, String url, String tittle) {
    super(context, theme);
    this.context = context;
    this.setContentView(R.layout.home_prompt_dialog);
    this.getWindow().getAttributes().gravity = Gravity.CENTER;
    urlImg = (ImageView) findViewById(R.id.url_img);
    delete = (ImageView) findViewById(R.id.delete_button);
    urlImg.setOnClickListener(this);
    delete.setOnClickListener(this);
    this.url = url;
    this.tittle = tittle;
    // With both cancel paths disabled, the dialog can only be left through one of its two image
    // views.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
  }

  public ImageView getUrlImg() {
    return urlImg;
  }

  /**
   * Only the field changes; the click listener stays attached to the view found in the
   * constructor.
   */
  public void setUrlImg(ImageView urlImg) {
    this.urlImg = urlImg;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.delete_button:
        HomePromptDialog.this.dismiss();
        break;
      // The dialog is dismissed before the activity starts, so returning from the announcement
      // does not show the popup again.
      case R.id.url_img:
        HomePromptDialog.this.dismiss();
        Intent intent = new Intent(context, TheAnnouncementActivity.class);
        // These extra keys are strings; TheAnnouncementActivity must read them using exactly the
        // same text.
        intent.putExtra("公告标题", tittle);
        intent.putExtra("公告", url);
        context.startActivity(intent);
        break;
    }
  }
}
