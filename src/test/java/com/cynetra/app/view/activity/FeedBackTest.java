/*
 * Tests the feedback screen, reached from the "more" screen. Each test resets the stub server, and
 * open() then logs in the seeded user, clicks the feedback entry and casts the activity it starts.
 * One test sends a text and checks both the success dialog and the server's stored state. The
 * other checks that the commit button is enabled only while the text is not empty.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Send feedback, from the "more" screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Before
    public void reset() throws Exception {
        // Only the reset happens here; open() logs in, so each test gets a freshly logged-in
        // session.
        AppDriver.stub("/__test/reset");
    }

    private FeedBackActivity open() throws Exception {
        AppDriver.logInSeededUser();
        MoreFunctionActivity more = AppDriver.start(MoreFunctionActivity.class, new Intent());
        more.findViewById(R.id.feedback).performClick();
        return (FeedBackActivity) AppDriver.follow(more);
    }

    @Test
    public void feedbackIsSentAndKept() throws Exception {
        FeedBackActivity feedback = open();
        ((EditText) feedback.findViewById(R.id.create_topic_tv_sign)).setText("希望增加夜间模式");
        // The text was typed into the sign field just above. Committing sends it, and the reply is
        // shown later as a dialog.
        feedback.findViewById(R.id.create_topic_btn_commit).performClick();
        // VersionUpdateTest.shown is the shared lookup for a dialog that shows the given text. It
        // returns null until the dialog appears.
        AppDriver.waitUntil(() -> VersionUpdateTest.shown("反馈提交成功，感谢您的反馈") != null);
        // The server's state for the seeded phone must now hold the exact text that was sent.
        assertTrue(AppDriver.stub("/__test/state?phone=13900000000").contains("希望增加夜间模式"));
        // Closing the success dialog also finishes the feedback screen, as the next assertion
        // checks.
        VersionUpdateTest.shown("反馈提交成功，感谢您的反馈").findViewById(R.id.diydialog_cancel).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackCannotBeSent() throws Exception {
        FeedBackActivity feedback = open();
        EditText text = (EditText) feedback.findViewById(R.id.create_topic_tv_sign);
        // The button starts disabled and follows the text: it is enabled for "a" and disabled
        // again once the text is cleared.
        assertFalse(feedback.findViewById(R.id.create_topic_btn_commit).isEnabled());
        text.setText("a");
        assertTrue(feedback.findViewById(R.id.create_topic_btn_commit).isEnabled());
        text.setText("");
        assertFalse(feedback.findViewById(R.id.create_topic_btn_commit).isEnabled());
    }
}
