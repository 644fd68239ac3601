/*
 * Adapts a message-list reply to a ListView, reading rows through the entity's data object on
 * every call. It reuses inflated rows through a view holder stored as the view's tag.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.MessageListEntity;

import java.util.List;

/**
 * Rows of the message centre: title, content and date of each message.
 */
public class MessageListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The whole reply is kept, and the list is looked up on each call, so the adapter always shows
     * whichever list the entity holds at that moment.
     */
    private MessageListEntity messageListEntity;

    public MessageListAdapter(Context context, MessageListEntity messageListEntity) {
        this.context = context;
        this.messageListEntity = messageListEntity;
    }

    private List<MessageListEntity.DataBean.ListBean> getList() {
        // getData() must not be null; only a missing list inside it is tolerated.
        return messageListEntity.getData().getList();
    }

    @Override
    public int getCount() {
        // A reply with no messages may leave out the list.
        return getList() == null ? 0 : getList().size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getView do not check for a null list; the ListView only asks for positions
        // below getCount, which is 0 in that case.
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once, on inflation, and cached in the tag; recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.message_title);
            holder.content = (TextView) convertView.findViewById(R.id.message_content);
            holder.date = (TextView) convertView.findViewById(R.id.message_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each bind, so a recycled row never keeps text from a previous
        // message.
        MessageListEntity.DataBean.ListBean bean = getList().get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        holder.date.setText(bean.getFormatCreateDate());
        return convertView;
    }

    class ViewHolder {
        TextView title, content, date;
    }
}
