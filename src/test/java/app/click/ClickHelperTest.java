package app.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;
import layout.FlexItem;
import org.junit.Test;

public class ClickHelperTest {

    @Test
    public void flexibleItemsShareARowInSixteenthsWithinItsWidth() {
        ArrayList<FlexItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            FlexItem item = new FlexItem();
            item.size = 1; // three equal flexible items
            items.add(item);
        }
        for (Object shared : ClickHelper.distributeSizes(100, items))
            assertEquals(33.375f, ((FlexItem) shared).size, 0f); // a third of 100, rounded up to the next sixteenth

        items.clear();
        FlexItem measured = new FlexItem();
        measured.fixed = true;
        measured.size = 10.5f; // a measured item of 10.5 beside one flexible item
        items.add(measured);
        FlexItem flexible = new FlexItem();
        flexible.size = 1;
        items.add(flexible);
        List shared = ClickHelper.distributeSizes(100, items);
        assertEquals(89.5f, ((FlexItem) shared.get(1)).size, 0f); // the rest of the row, no more
    }

    @Test
    public void aClickWithoutATrackingSessionIsRefused() {
        assertFalse(ClickHelper.handleClick(new android.content.ContextWrapper(null), null, 0, "feed", null, false, 0));
    }
}
