/*
 * An empty BaseFragment subclass with no members of its own.
 */
package com.cynetra.app.view.activity;

public class InvestmentNewFragmentText extends BaseFragment {
}
