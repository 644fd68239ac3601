package com.cynetra.app.adatper;

import android.content.Context;

import com.cynetra.app.entity.ProjectFundSecuritysEntity;

import java.util.List;

/**
 * 资金保障: one picture per fund-security attachment; a tap opens all of them full screen at the
 * tapped one, as the project attachments do.
 */
public class ItemLoanDetailAttachAdapterTwo extends ItemLoanDetailAttachAdapter {

    public ItemLoanDetailAttachAdapterTwo(Context context, List<ProjectFundSecuritysEntity.DataBean> mlist) {
        super(context, mlist);
    }
}
