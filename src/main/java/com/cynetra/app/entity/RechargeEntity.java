/*
 * Holds ten flat text fields of a payment form, named in snake case with matching accessors. No
 * field is checked or encoded here, so values pass through to whatever posts the form exactly as
 * set.
 */
package com.cynetra.app.entity;

/**
 * 宝付充值表单: the data of the recharge reply, posted by BFZFActivity to the gateway.
 */
public class RechargeEntity extends BaseEntity {

    /**
     * Every field starts as null, so concatenating an unset field into form text yields the word
     * null instead of an empty value.
     */
    private String version;
    /**
     * The names keep underscores in both field and accessor, e.g. getInput_charset, so a rename
     * changes the accessor names too.
     */
    private String input_charset;
    private String language;
    private String terminal_id;
    private String txn_type;
    private String txn_sub_type;
    private String member_id;
    private String data_type;
    /**
     * This is kept as one opaque String; this class neither parses nor verifies its content.
     */
    private String data_content;
    /**
     * This is stored as received; nothing here checks that it is a well-formed URL.
     */
    private String back_url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getInput_charset() {
        return input_charset;
    }

    public void setInput_charset(String input_charset) {
        this.input_charset = input_charset;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public void setTxn_type(String txn_type) {
        this.txn_type = txn_type;
    }

    public String getTxn_sub_type() {
        return txn_sub_type;
    }

    public void setTxn_sub_type(String txn_sub_type) {
        this.txn_sub_type = txn_sub_type;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getData_content() {
        return data_content;
    }

    public void setData_content(String data_content) {
        this.data_content = data_content;
    }

    public String getBack_url() {
        return back_url;
    }

    public void setBack_url(String back_url) {
        this.back_url = back_url;
    }
}
