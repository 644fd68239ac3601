/*
 * Fetches a project's attachment list and shows it in a two-column grid. initDatas sends the
 * request using the investProjectId extra of the host activity's intent. initViews then sets up
 * the RecyclerView with an ItemLoanDetailAttachAdapter over mlist, and the handler refreshes that
 * adapter when the reply arrives.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.ItemLoanDetailAttachAdapter;
import com.cynetra.app.entity.ItemInvestViewEntity;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目详情页的项目合同的实现类
 */
public class InvestmentItemLoanDetailAttachedFragment extends BaseFragment {
    private View view;
    /**
     * A message with what 1 carries an ItemInvestViewEntity whose data replaces mlist's contents.
     * If that data list is null, the previous items stay in place, but the adapter is still
     * notified. Code 4 shows obj, cast to String, as a short toast, and other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ItemInvestViewEntity itemInvestViewEntity = (ItemInvestViewEntity) msg.obj;
                    if (itemInvestViewEntity.getData() != null) {
                        // mlist is changed in place rather than reassigned because it is the list
                        // object handed to the adapter's constructor.
                        mlist.clear();
                        mlist.addAll(itemInvestViewEntity.getData());
                    }
                    LogUtil.le("----" + mlist.toString());
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };
    private RecyclerView listView;
    private ItemLoanDetailAttachAdapter adapter;
    private ImageView identityCardImageview, businessLicenseImageview;
    private ImageView licenceImageview, signImageview;

    private List<ItemInvestViewEntity.DataBean> mlist = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_investmentitemloandetailattached, null);
        initDatas();
        initViews();
        initListener();
        return view;
    }

    protected void initViews() {
        identityCardImageview = (ImageView) view.findViewById(R.id.identitycard_imageview);
        businessLicenseImageview = (ImageView) view.findViewById(R.id.businesslicense_imageview);
        licenceImageview = (ImageView) view.findViewById(R.id.licence_imageview);
        signImageview = (ImageView) view.findViewById(R.id.sign_imageview);

        listView = (RecyclerView) view.findViewById(R.id.rlv);
        // Two columns: items 0 and 1 fill the first row, items 2 and 3 the second, and so on.
        listView.setLayoutManager(new GridLayoutManager(getContext(), 2)); //为recycview 设置 布局
        adapter = new ItemLoanDetailAttachAdapter(getContext(), mlist);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private JSONObject getJSONObject(String id) {
        // Wraps the id under the "investProjectId" key. If put fails, the exception is printed and
        // the possibly empty object is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("investProjectId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void initListener() {
    }

    protected void initDatas() {
        InvestmentProjectsHttps.getInvestViews(getActivity().getIntent().getStringExtra("investProjectId"), handler);

    }
}
