/*
 * Shows four fixed cards in a RecyclerView, each a title with its body text, using the
 * item_home_two row layout.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.yujs.R;

/**
 * 贷后监理
 * */

public class ItemLoanDetailAttachAdapterThree extends RecyclerView.Adapter<ItemLoanDetailAttachAdapterThree.MyViewHolder> {

    /**
     * Parallel to tittle: entry i of each array fills the same card, so both arrays must keep the
     * same length and order.
     */
    String[]  content={
            "独立的审查部门对借款人按银行模式进行尽职调查，再加以黑名单系统、征信查询系统、大数据信贷系统等互联网新型工具对借款人进行多维度、多途径的交叉核验，还原借款人真实状况，有效屏蔽欺诈借贷，确保呈现出高品质项目。",
            "1.完善借款文件及相关的签署。\n2.放款前对借款人资信情况的再次审查。\n3.抵（质）押物的相关物件妥善保管。",
            "1.借款人还款能力跟踪。\n2.借款人负债状态跟踪。\n3.抵（质）押状态及变现能力跟踪。",
            "1.借款人正常还款。\n2.第三方机构承诺回购。\n3.抵（质）押物及时变现处理。"
    };
    String[] tittle={"多重审核","完备借贷流程","严格贷后跟踪管理","还款保障"};
    Context context;
    public ItemLoanDetailAttachAdapterThree(Context context){
        this.context=context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLoanDetailAttachAdapterThree.MyViewHolder  myViewHolder=new ItemLoanDetailAttachAdapterThree.MyViewHolder
                (LayoutInflater.from(context).inflate(R.layout.item_home_two,parent,false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position ranges over content's length, so both arrays are indexed with the same value.
        holder.contentText.setText(content[position]);
        holder.title.setText(tittle[position]);
    }

    @Override
    public int getItemCount() {
        // The card count comes from content alone, which is why tittle must be at least as long.
        return content.length;
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView contentText,title;
        public MyViewHolder(View view){
            super(view);
            contentText=(TextView)view.findViewById(R.id.content_text);
            title=(TextView)view.findViewById(R.id.title);
        }
    }
}
