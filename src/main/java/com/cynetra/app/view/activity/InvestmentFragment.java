/*
 * Shows two pages in a ViewPager, InvestmentNewFragment then GHBInvestmentNewFragment, switched by
 * two header buttons or by swiping. onClick and onPageSelected share selectedButtonIndex and
 * currentFragmentIndex and follow the same styling rule. The chosen button becomes selected at
 * size 16 in black, and the previous one reverts to size 14 in white. A third button scrolls
 * whichever page is chosen back to its top.
 */
package com.cynetra.app.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.InvestmentViewPagerAdatper;
import com.cynetra.app.view.customerview.InvestmentFragmentButtonIndicatorT;

import java.util.ArrayList;
import java.util.List;

public class InvestmentFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private InvestmentFragmentButtonIndicatorT investmentFragmentButtonIndicator;
    private Button investmentProjectsForButton, investmentProjectsHasButton;
    private InvestmentViewPagerAdatper investmentViewPagerAdatper;
    /**
     * Index of the button currently styled as selected. It starts at 0, matching the first page.
     */
    private int currentFragmentIndex;
    private InvestmentNewFragment investmentNewFragment;
    private View view;
    private GHBInvestmentNewFragment ghbInvestmentNewFragment;
    private int selectedButtonIndex;//投资按钮索引

    /**
     * Only slots 0 and 1 are filled. Indices always come from a two-page list, so they stay within
     * those slots.
     */
    private Button[] buttonArray = new Button[3];
    private List<Fragment> list = new ArrayList<>();
    private Button newButton;
    private Button liveButton;
    private Button hotButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. initViews and initListener both look up views inside this root,
        // so it must be set first.
        view = View.inflate(getActivity(), R.layout.fragment_ghb_investment, null);
        initViews();
        initListener();
        return view;
    }

    private void initViews() {
        viewPager = (ViewPager) view.findViewById(R.id.investement_viewpager);
        investmentProjectsForButton = (Button) view.findViewById(R.id.investment_projects_for_button);
        investmentProjectsHasButton = (Button) view.findViewById(R.id.investment_projects_has_button);
        buttonArray[0] = investmentProjectsForButton;
        buttonArray[1] = investmentProjectsHasButton;
        // Initial header state: button 0 is marked selected and button 1 gets the unselected white
        // colour. This matches currentFragmentIndex being 0.
        investmentProjectsHasButton.setTextColor(Color.WHITE);
        buttonArray[currentFragmentIndex].setSelected(true);
        investmentFragmentButtonIndicator = (InvestmentFragmentButtonIndicatorT) view.findViewById(R.id.investment_fragmentbuttonindicator);
        investmentNewFragment=new InvestmentNewFragment();
        list.add(investmentNewFragment);
        ghbInvestmentNewFragment=new GHBInvestmentNewFragment();
        // The list order sets page indices: 0 is InvestmentNewFragment and 1 is
        // GHBInvestmentNewFragment. Both buttonArray and the new_button branch rely on this order.
        list.add(ghbInvestmentNewFragment);
        newButton=(Button)view.findViewById(R.id.new_button);
    }

    private void initListener() {
        // The adapter uses the activity's fragment manager and the two-page list built in
        // initViews, which must run first.
        investmentViewPagerAdatper = new InvestmentViewPagerAdatper(getActivity().getSupportFragmentManager(), list);
        viewPager.setAdapter(investmentViewPagerAdatper);
        viewPager.addOnPageChangeListener(this);
        investmentProjectsForButton.setOnClickListener(this);
        investmentProjectsHasButton.setOnClickListener(this);
        investmentFragmentButtonIndicator.setOnInvestmentIndicatorChange(viewPager, 0, 2);
        newButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.investment_projects_for_button:
                selectedButtonIndex = 0;

                break;
            case R.id.investment_projects_has_button:
                selectedButtonIndex = 1;

                break;

            // Scrolls the shown tab back to the top. selectedButtonIndex is unchanged, so the
            // code below keeps that tab.
            case R.id.new_button:
                if(selectedButtonIndex==0){
                    investmentNewFragment.setScllorToTop();
                }else{
                    ghbInvestmentNewFragment.setScllorToTop();
                }
                break;
        }
        // Example: on page 0, tapping has_button sets the index to 1. Button 0 becomes 14 and
        // white, button 1 becomes 16 and black, and currentFragmentIndex becomes 1.
        if (selectedButtonIndex != currentFragmentIndex) {
            buttonArray[currentFragmentIndex].setSelected(false);
            buttonArray[currentFragmentIndex].setTextSize(14);
            buttonArray[currentFragmentIndex].setTextColor(Color.WHITE);
            buttonArray[selectedButtonIndex].setSelected(true);
            buttonArray[selectedButtonIndex].setTextSize(16);
            buttonArray[selectedButtonIndex].setTextColor(Color.BLACK);
            currentFragmentIndex = selectedButtonIndex;
        }
        // Runs after every tap, including new_button, so the pager is moved with smooth scrolling
        // to the chosen page.
        viewPager.setCurrentItem(selectedButtonIndex, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header and selectedButtonIndex in step with swipes, using the same styling
        // rule as onClick.
        selectedButtonIndex = position;
        // If onClick has already moved currentFragmentIndex to this position, the check fails and
        // the header is not restyled a second time.
        if (position != currentFragmentIndex) {
            buttonArray[currentFragmentIndex].setSelected(false);
            buttonArray[currentFragmentIndex].setTextColor(Color.WHITE);
            buttonArray[currentFragmentIndex].setTextSize(14);
            buttonArray[position].setSelected(true);
            buttonArray[position].setTextSize(16);
            buttonArray[position].setTextColor(Color.BLACK);
            currentFragmentIndex = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
