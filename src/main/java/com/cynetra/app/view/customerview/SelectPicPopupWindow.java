package com.cynetra.app.view.customerview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fennovo.yujs.R;

/**
 * Bottom popup with two choices (by default "take photo" and "pick from album") and a cancel
 * button, wrapping a PopupWindow. The two choices go to the given listener, which tells them apart
 * by the ids R.id.btn_take_photo and R.id.btn_pick_photo and dismisses the popup itself.
 */
public class SelectPicPopupWindow {
    private final PopupWindow popupWindow;
    private final Button btn_take_photo;
    private final Button btn_pick_photo;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        View menuView = LayoutInflater.from(context).inflate(R.layout.popupwindow_select_pic, null);
        btn_take_photo = (Button) menuView.findViewById(R.id.btn_take_photo);
        btn_pick_photo = (Button) menuView.findViewById(R.id.btn_pick_photo);
        Button btn_cancel = (Button) menuView.findViewById(R.id.btn_cancel);
        btn_take_photo.setText("拍照");
        btn_pick_photo.setText("从相册中选择");
        btn_cancel.setText("取消");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_take_photo.setOnClickListener(itemsOnClick);
        btn_pick_photo.setOnClickListener(itemsOnClick);
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background, so a touch outside or the back key closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public Button getBtn_take_photo() {
        return btn_take_photo;
    }

    public Button getBtn_pick_photo() {
        return btn_pick_photo;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
