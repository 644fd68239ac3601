/*
 * A centred modal Dialog in the diydialog_imitation_ios layout, with a title, a message and two
 * buttons. It cannot be closed by back or outside taps. Callers set the texts and colours and
 * attach listeners to the buttons returned by getA and getB.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.fennovo.yujs.R;

public class ShapeDiyThreeDialog extends Dialog {

    private Context context;

    private TextView tittle;
    private TextView content;
    /**
     * getA returns this button, found under the diydialog_confirm id.
     */
    private Button buttonA;
    /**
     * getB returns this button, found under the diydialog_cancel id.
     */
    private Button buttonB;

    public ShapeDiyThreeDialog(Context context) {
        this(context, R.style.ConfirmMessageDialog);
    }

    public ShapeDiyThreeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.diydialog_imitation_ios);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        tittle = (TextView) findViewById(R.id.content_title);
        content = (TextView) findViewById(R.id.content_context);
        buttonA = (Button) findViewById(R.id.diydialog_confirm);
        buttonB = (Button) findViewById(R.id.diydialog_cancel);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    public void setTittle(String tittlestr){
        // Unlike the other dialogs here, there is no null check; the argument goes straight to
        // setText.
        tittle.setText(tittlestr);
    }
    public void setContents(String contentstr){
        content.setText(contentstr);
    }
    public void setButtonA(String stra){
        buttonA.setText(stra);
    }
    public void setButtonB(String strb){
        buttonB.setText(strb);
    }
    public void setButtonATextColor(int color){
        buttonA.setTextColor(color);
    }
    public void setButtonBTextColor(int color){
        buttonB.setTextColor(color);
    }
    public Button getA() {
        return buttonA;
    }

    public void setA(Button a) {
        // Changes only the stored reference that getA returns, not the button in the layout.
        this.buttonA = a;
    }

    public Button getB() {
        return buttonB;
    }

    public void setB(Button b) {
        this.buttonB = b;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
