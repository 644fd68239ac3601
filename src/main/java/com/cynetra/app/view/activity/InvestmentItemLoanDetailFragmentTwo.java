/*
 * Shows an invest project's loan note as text and an image below it loaded with Glide, using the
 * project id and detail entity that newInstance put into the fragment arguments. onCreateView
 * reads the arguments, starts the attachment request, and then builds the views and fills the text
 * at once. The image is filled later, when the handler gets the request result: it is the
 * attachment when an id is returned and a fixed fallback picture otherwise. A pull on the scroll
 * view only moves the host activity back to its top.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.GetInvestProjectDetailEntity;
import com.cynetra.app.entity.ProjectCheckAttachmentEntity;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.pullview.library.PullToRefreshBase;
import com.cynetra.app.view.pullview.library.PullToRefreshScrollView;

public class InvestmentItemLoanDetailFragmentTwo extends BaseFragment {

    private View view;
    private GetInvestProjectDetailEntity getInvestProjectDetailEntity;
    private TextView contentText;
    private ImageView contentImg;
    private String investProjectId;
    private ProjectCheckAttachmentEntity projectCheckAttachmentEntity;
    private PullToRefreshScrollView pullToRefreshScrollView;


    /**
     * Both values go into the arguments bundle so they survive when the framework recreates the
     * fragment; the entity must be Serializable for putSerializable, and onCreateView reads both
     * keys back.
     */
    public static InvestmentItemLoanDetailFragmentTwo newInstance(String investProjectId, GetInvestProjectDetailEntity getInvestProjectDetailEntity) {
        InvestmentItemLoanDetailFragmentTwo newFragment = new InvestmentItemLoanDetailFragmentTwo();
        Bundle bundle = new Bundle();
        bundle.putString("investProjectId", investProjectId);
        bundle.putSerializable("GetInvestProjectDetailEntity", getInvestProjectDetailEntity);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_investmentitemloandetail, null);

        investProjectId = getArguments().getString("investProjectId");
        getInvestProjectDetailEntity = (GetInvestProjectDetailEntity) getArguments().getSerializable("GetInvestProjectDetailEntity");
        // initDatas uses the handler field; that field is set by its initializer when the fragment
        // is constructed, so it already exists here even though it is declared further down.
        initDatas();
        initViews();
        initListeners();
        return view;
    }

    protected void initViews() {
        contentText = (TextView) view.findViewById(R.id.content_text);
        contentImg = (ImageView) view.findViewById(R.id.content_img);
        // Same pull behaviour as InvestmentItemLoanDetailAttachedFragmentTwo: the refresh ends at
        // once, and the only other step is scrollTop on one of the two known host activity types.
        pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        pullToRefreshScrollView.getHeaderLayout().setPullLabel("下拉回到详情");
        pullToRefreshScrollView.getHeaderLayout().setReleaseLabel("松开回到详情");
        pullToRefreshScrollView.getHeaderLayout().setRefreshingLabel("正在回到详情");
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (pullToRefreshScrollView.isRefreshing()) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
                if (getActivity() instanceof InvestmentDetailActivityTwo) {
                    ((InvestmentDetailActivityTwo) getActivity()).scrollTop();
                } else if (getActivity() instanceof GHBInvestmentDetailActivityTwo) {
                    ((GHBInvestmentDetailActivityTwo) getActivity()).scrollTop();
                }
            }
        });
        setText();
    }

    private void setText() {
        // A null entity or a null note leaves the layout's own text in place.
        if (getInvestProjectDetailEntity != null) {
            if (getInvestProjectDetailEntity.getLoanNote() != null) {
                contentText.setText(getInvestProjectDetailEntity.getLoanNote());
            }
        }
    }


    private void initListeners() {
    }

    protected void initDatas() {
        InvestmentProjectsHttps.getProjectCheckAttachment(investProjectId, handler);
    }

    /**
     * Result codes: 401 and 8 show their text as a toast, and 7 carries a
     * ProjectCheckAttachmentEntity or null, which decides the image.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 401:
                    ToastUtils.showShortToast(msg.obj + "");
                    break;
                case 7:
                    // A result can arrive after the fragment has left its activity; stopping here
                    // keeps Glide from being handed a null activity.
                    if (getActivity() == null) {
                        break;
                    }
                    projectCheckAttachmentEntity = (ProjectCheckAttachmentEntity) msg.obj;
                    if (projectCheckAttachmentEntity != null){
                        setImg(projectCheckAttachmentEntity);
                    }else {
                        setExitImage();
                    }
                    break;
                case 8:
                    ToastUtils.showShortToast(msg.obj + "");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Chooses the image source. When data is present and has an attachment id, that id is appended
     * as the fileDefinitionId query value of the resource URL; when data is null or the id is
     * null, both cases fall through to setExitImage.
     */
    private void setImg(ProjectCheckAttachmentEntity projectCheckAttachmentEntity) {
        if (projectCheckAttachmentEntity.getData() != null){
            if(projectCheckAttachmentEntity.getData().getAttachmentId() != null){
                Glide.with(getActivity()).load("https://www.lender.example/fileContext/resource/index_config/imageResource?fileDefinitionId="+projectCheckAttachmentEntity.getData().getAttachmentId()).asBitmap().crossFade().into(contentImg);
            }else {
                setExitImage();
            }
        }else {
            setExitImage();
        }
    }

    /**
     * The fallback image is loaded the same way as an attachment, as a bitmap with a cross fade
     * into contentImg.
     */
    private void setExitImage() {
        Glide.with(getActivity()).load("https://www.lender.example/resources/images/investProject/app/checkInfo.png").asBitmap().crossFade().into(contentImg);
    }


}
