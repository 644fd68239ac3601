/*
 * A centred dialog with a title, a two-column grid of strings and a back button that dismisses it.
 * setRecyclerView fills the grid through InvestItemListAdapter. getGoInvest hands the go-invest
 * text view to the caller, because this class attaches no listener to it.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.InvestItemListAdapter;

import java.util.List;

public class InvestItemDialog extends Dialog {
  private TextView tittle;
  private TextView goInvest;
  private InvestItemListAdapter investItemListAdapter;
  private RecyclerView recyclerView;
  private TextView back;
  private Context context;

  public InvestItemDialog(Context context) {
    this(context, R.style.ConfirmMessageDialog);
  }

  public InvestItemDialog(Context context, int theme) {
    super(context, theme);
    this.context=context;
    this.setContentView(R.layout.diydialog_invest);
    this.getWindow().getAttributes().gravity = Gravity.CENTER;

    tittle = (TextView) findViewById(R.id.titles);
    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    back=(TextView)findViewById(R.id.back);
    goInvest=(TextView)findViewById(R.id.go_invest);
    // Back is the only close action wired here; the dialog's default cancelable behaviour is left
    // unchanged.
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       dismiss();
      }
    });
  }

  public void setTittle(String titl) {
    tittle.setText(titl);

  }
/**
 * 添加数据
 */
  public void setRecyclerView(List<String> mlist) {
    // Each call installs a new two-column layout manager and a new adapter, replacing any earlier
    // list instead of appending to it.
    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    investItemListAdapter = new InvestItemListAdapter(getContext(),mlist);
    recyclerView.setAdapter(investItemListAdapter);
    investItemListAdapter.notifyDataSetChanged();
  }

  /**
   * The caller must add its own click handling through this view, since the dialog sets none on
   * it.
   */
  public TextView getGoInvest() {
    return goInvest;
  }
}
