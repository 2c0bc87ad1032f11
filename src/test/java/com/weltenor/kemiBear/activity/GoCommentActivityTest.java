/*
 * Walks the order-comment flow across screens. It goes from the main screen's to-review entry to
 * the third page of the orders list, into the comment screen, and then back to the list and on to
 * my comments. Each next screen is built from the intent the previous one started. The second test
 * opens the comment screen directly for an order the backend will not accept. It checks the tag
 * limits and how the tag grid rebinds views, and it expects the screen to stay open when the
 * backend refuses.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Commenting on an order: pick tags, submit; the order is then commented and the comment is among my comments. */
public class GoCommentActivityTest extends AppTestCase {

    @Test
    public void commentsOnAnOrder() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_toolbar_menu_2).performClick();
        // The tab's content appears after the click, so the entry is used only once it can be
        // found.
        waitFor(() -> main.findViewById(R.id.no_evaluate) != null);
        main.findViewById(R.id.no_evaluate).performClick();
        MyActivityActivity orders = Robolectric.buildActivity(MyActivityActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Page index 2 of the orders screen holds the orders awaiting review.
        View toReview = page(orders, 2);
        waitFor(() -> findText(toReview, "春季风筝节") != null);
        // In this order's row, order_right is the button that opens the comment screen.
        row(toReview, "春季风筝节", R.id.my_activity).findViewById(R.id.order_right).performClick();

        GoCommentActivity comment = Robolectric.buildActivity(GoCommentActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        View root = comment.getWindow().getDecorView();
        waitFor(() -> findText(root, "物超所值") != null);
        findText(root, "孩子喜欢").performClick();
        findText(root, "物超所值").performClick();
        comment.mGoComment.performClick();
        // Submission is asynchronous, so the test waits for the success toast before checking that
        // the screen finishes.
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(comment.isFinishing());

        // back on the list, a pull down reloads it: the order is now commented
        pullDown(toReview.findViewById(R.id.xListView_my_activity));
        // Once an order is commented, its row shows order_right2 and hides order_right.
        waitFor(() -> row(toReview, "春季风筝节", R.id.my_activity).findViewById(R.id.order_right2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(toReview, "春季风筝节", R.id.my_activity).findViewById(R.id.order_right).getVisibility());

        main.findViewById(R.id.my_comment).performClick();
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View list = mine.getWindow().getDecorView();
        // The new comment lists both chosen tags joined by a comma.
        waitFor(() -> findText(list, "孩子喜欢,物超所值") != null);
        assertTrue(findText(list, "春季风筝节") != null);
    }

    /** The tags must be one to three; an order already commented is refused by the backend and the screen stays. */
    @Test
    public void checksTheChosenTags() throws Exception {
        signIn();
        // Order 5001 is one the backend refuses to take a comment on, which the final step relies
        // on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoCommentActivity.class).putExtra("orderId", "5001");
        GoCommentActivity comment = Robolectric.buildActivity(GoCommentActivity.class, intent).setup().get();
        View root = comment.getWindow().getDecorView();
        waitFor(() -> findText(root, "物超所值") != null);

        click(comment.mGoComment); // the looper runs ButterKnife's re-enable for the next click
        assertEquals("请选择评价标签", ShadowToast.getTextOfLatestToast());

        // Four tags are clicked in turn; the fourth goes past the limit of three, so it is refused
        // with a toast and left unselected.
        for (String tag : new String[]{"老师专业", "环境舒适", "孩子喜欢", "物超所值"}) {
            findText(root, tag).performClick();
        }
        assertEquals("最多可以选择三个标签呦!", ShadowToast.getTextOfLatestToast());
        assertTrue(findText(root, "孩子喜欢").isSelected());
        assertFalse(findText(root, "物超所值").isSelected());

        // a chosen tag's button, bound again to a tag not chosen, shows it unchosen, and back
        Adapter tags = ((GridView) comment.findViewById(R.id.grid_view_comment)).getAdapter();
        View chosen = (View) findText(root, "孩子喜欢").getParent();
        // The view of 孩子喜欢 (position 2) is rebound to 物超所值 (position 3), which was refused, so it
        // must come back unselected; rebinding it to position 2 must select it again.
        tags.getView(3, chosen, null);
        assertFalse(findText(chosen, "物超所值").isSelected());
        tags.getView(2, chosen, null);
        assertTrue(findText(chosen, "孩子喜欢").isSelected());

        // Three valid tags pass the local check, so this click reaches the backend.
        comment.mGoComment.performClick();
        waitFor(() -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        // When the backend refuses, the screen is not finished.
        assertFalse(comment.isFinishing());
    }
}
