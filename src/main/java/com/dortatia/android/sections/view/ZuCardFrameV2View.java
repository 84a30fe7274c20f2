/*
 * A card frame that shows its items through a nested one-column section laid out with narrower
 * side margins. bindSection first wraps its model as a section context whose width and margin are
 * overridden. It then copies the phone or tablet header into the card header model and points the
 * first item with key "header" at that header. Finally it builds or reuses the one-column model,
 * binds it with the inset context and refreshes the nested view. The inset context must exist
 * before initializeOneColumn, which passes it to bindSection.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.model.frame.ZucardFrameV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.InjectV1Model;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class ZuCardFrameV2View extends AbstractSectionView<ZucardFrameV2Model> {
    private ZucardFrameV2Model zucardFrameV2Model;
    private SectionsHelper.SectionContext mainSectionContext;
    private OneColumnFrameV1Model oneColumnFrameV1Model;
    /**
     * This is found in onFinishInflate, so bindSection depends on inflation having finished.
     */
    private OneColumnFrameV1View mMainContentSection;

    /**
     * The inject item is kept across binds. Once found, later bindSection calls do not rescan the
     * items.
     */
    private InjectV1Model headerInject;

    public ZuCardFrameV2View(Context context) {
        super(context);
    }

    public ZuCardFrameV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            mMainContentSection = (OneColumnFrameV1View) findViewById(R.id.zucard_one_column);
        } catch (HandledException e) {
            // exception already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void bindSection(ZucardFrameV2Model zucardFrameV2Model) {
        this.zucardFrameV2Model = zucardFrameV2Model;
        try {
            mainSectionContext = new InsetSectionContextProxy(zucardFrameV2Model);
            if(DeviceHelper.INSTANCE.isPhone()){
                // The header must be chosen before initInjectSection, which hands zuCardV2Header
                // to the inject item.
                zucardFrameV2Model.zuCardV2Header.zuCardV2FrameHeader = zucardFrameV2Model.header.phone;
            } else {
                zucardFrameV2Model.zuCardV2Header.zuCardV2FrameHeader = zucardFrameV2Model.header.tablet;
            }
            initInjectSection();
            initializeOneColumn(zucardFrameV2Model);

            mMainContentSection.onAllDataChanged();
        } catch (HandledException e) {
            // exception already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    private void initializeOneColumn(ZucardFrameV2Model zucardFrameV2Model) {
        // The one-column model is created only on the first bind of this view; later calls skip
        // this step, including the section binding.
        if(oneColumnFrameV1Model == null) {
            // use the supplied one column section if there is one, otherwise build it from the items
            if (zucardFrameV2Model.oneColumnSection == null) {
                oneColumnFrameV1Model = new OneColumnFrameV1Model();
                // The new model shares the card's item list, so the header inject item is part of
                // its sections too.
                oneColumnFrameV1Model.sections = zucardFrameV2Model.items;
                //also save on main model so its only made once
                zucardFrameV2Model.oneColumnSection = oneColumnFrameV1Model;
            } else {
                oneColumnFrameV1Model = zucardFrameV2Model.oneColumnSection;
            }

            oneColumnFrameV1Model.bindSection(mMainContentSection,mainSectionContext);
        }
    }

    private void initInjectSection() {
        // The loop stops at the first item with key "header", and items of other types or keys are
        // ignored.
        for(int i = 0; i < zucardFrameV2Model.items.size() && headerInject == null; i++){

            FullWidthModel curModel = zucardFrameV2Model.items.get(i);
            if(curModel instanceof InjectV1Model){
                InjectV1Model inject = (InjectV1Model) curModel;
                switch (inject.key){
                    case "header":
                        headerInject = inject;
                        break;
                }
            }
        }

        if(headerInject != null) {
            headerInject.setBackingSection(zucardFrameV2Model.zuCardV2Header);
        }
    }

    // insets the section context so the zucard content lays out as a regular section
    private class InsetSectionContextProxy extends SectionsHelper.SectionContextProxy{
        private int widthDp;
        private int marginLeftRight;

        public InsetSectionContextProxy(SectionsHelper.SectionContext sectionContext) {
            super(sectionContext);

            try {
                // The width is captured once here, so later width changes in the wrapped context
                // are not seen.
                widthDp = sectionContext.getWidthDp();

                double zucardV2SlopeX = 0.028316832;
                double zucardV2SlopeY = 9.900990099009902e-05;

                int childWidthPx = DisplayUtil.convertDpToPx(widthDp);

                // The margin fraction grows linearly with width in points. For a width of 400pt it
                // is 0.0283 + 400 × 0.000099 ≈ 0.0679, so a 1000px child width gives a margin of
                // (int) 67.9 = 67px.
                double marginSpecifiedInPt = zucardV2SlopeX + ((double) DisplayUtil.convertDpToPt(widthDp) * zucardV2SlopeY);

                marginLeftRight = ((int) (marginSpecifiedInPt * (double) childWidthPx));
                }catch(HandledException e){
                    // exception already logged
                }catch(Throwable e){
                    ErrorHelper.log(e);
            }
        }

        @Override
        public int getWidthDp(){
            return widthDp;
        }

        /**
         * Only the width and this margin are overridden; all other values come from the wrapped
         * model context.
         */
        @Override
        public int getFullWidthRightMarginPixel(){
            return marginLeftRight;
        }
    }
}
