/*
 * Supplies ImpressionBehavior implementations, one method per kind, and each call returns a new
 * instance.
 */
package com.dortatia.android.util.impressions;

public class ImpressionsModule
{
    ImpressionBehavior provideViewableImpressionBehavior()
    {
        return new ViewableImpressionBehaviorImpl();
    }

    ImpressionBehavior provideImpressionBehavior()
    {
        return new DefaultImpressionBehavior();
    }

    ImpressionBehavior provideRenderedImpressionBehavior()
    {
        return new RenderedImpressionBehaviorImpl();
    }
}
