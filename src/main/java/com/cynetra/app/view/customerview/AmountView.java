/*
 * Builds its three children in code, so it needs no layout file. amount holds the current value
 * and goodsStorage the upper limit. Each change made in code goes through setAmount, which writes
 * the text and moves the cursor to the end. The TextWatcher reads typed text back into amount, so
 * button taps, stock changes and typing all share one field.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Quantity stepper "- [n] +": the amount starts at 1; the buttons move it between 1 and the stock
 * set by setGoods_storage, and a typed amount above the stock is cut back to it.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    /**
     * Defaults to 1, so + does nothing until setGoods_storage raises the limit.
     */
    private int goodsStorage = 1;
    private final EditText etAmount;
    private final Button btnDecrease;
    private final Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        etAmount = new EditText(context);
        // Number input accepts digits only, with no sign.
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setMinEms(2);
        etAmount.setText(String.valueOf(amount));
        btnIncrease = new Button(context);
        btnIncrease.setText("+");
        addView(btnDecrease, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(etAmount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(btnIncrease, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed amounts above the stock are cut back to it; an empty field is left for
                // the user to finish typing.
                if (s.length() == 0) {
                    // An empty field keeps the previous amount; clearing "3" leaves amount at 3
                    // until a digit is typed.
                    return;
                }
                try {
                    amount = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // Digits too long for an int throw here, and the amount falls back to the
                    // stock, e.g. "99999999999".
                    setAmount(goodsStorage);
                    return;
                }
                if (amount > goodsStorage) {
                    // With stock 5, typing "12" becomes 5. setText fires this watcher again with
                    // 5, which is not above the stock, so it stops.
                    setAmount(goodsStorage);
                }
            }
        });
    }

    public EditText getEtAmount() {
        // Text set through the returned field still passes through the same watcher.
        return etAmount;
    }

    /**
     * Sets the stock, the upper limit of the amount.
     */
    public void setGoods_storage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
        // Lowering the stock below the current amount clamps it; amount 4 with a new stock of 3
        // becomes 3.
        if (amount > goodsStorage) {
            setAmount(goodsStorage);
        }
    }

    private void setAmount(int value) {
        amount = value;
        etAmount.setText(String.valueOf(value));
        // Puts the cursor at the end so further typing appends.
        etAmount.setSelection(etAmount.getText().length());
    }

    @Override
    public void onClick(View v) {
        // Decrease stops at 1 and increase stops at the stock.
        if (v == btnDecrease && amount > 1) {
            setAmount(amount - 1);
        } else if (v == btnIncrease && amount < goodsStorage) {
            setAmount(amount + 1);
        }
    }
}
