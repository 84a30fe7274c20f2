package com.dortatia.android.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import com.dortatia.android.R;
import com.dortatia.android.orders.main.OrderItemGroupV1View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Dortatia);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void mergeLayoutBindsOnTheParentItIsAddedTo() {
        DialogHeaderViewBinding binding = DialogHeaderViewBinding.inflate(inflater, parent);

        assertSame(parent, binding.getRoot());
        assertSame(parent, binding.dialogTitle.getParent());
        assertNotNull(binding.buttonIcon);
        assertNotNull(binding.divider);
    }

    @Test
    public void customViewRootHoldsItsBoundChildren() {
        SectionOrderItemGroupV1Binding binding = SectionOrderItemGroupV1Binding.inflate(inflater, parent, true);

        assertTrue(binding.getRoot() instanceof OrderItemGroupV1View);
        assertSame(parent, binding.getRoot().getParent());
        assertSame(binding.getRoot(), binding.orderItemGroupLinearLayout.getParent());
        assertSame(binding.getRoot(), binding.orderItemGroupArrow.getParent());
    }

    @Test
    public void includedHeaderIsPartOfTheSection() {
        SectionEventHorizontalV2Binding binding = SectionEventHorizontalV2Binding.inflate(inflater, parent, false);

        View header = binding.getRoot().findViewById(R.id.section_header_container);
        assertSame(binding.containerFrameBackground, header.getParent());
        assertNotNull(header.findViewById(R.id.section_header_title));
        assertNotNull(binding.sectionRecycler);
    }
}
