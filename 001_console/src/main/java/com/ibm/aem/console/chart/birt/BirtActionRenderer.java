/*
 * Hooks into BIRT chart rendering to replace the placeholder text of data point tooltips. BIRT
 * calls processAction once for each action. The text is replaced only when a handler is present,
 * the action shows a tooltip, and its source is a series data point with a date base value and a
 * numeric value. In that case the handler receives the point's time in milliseconds, its value and
 * the current text (the series' data id), and the handler's result becomes the tooltip text.
 */
package com.ibm.aem.console.chart.birt;

import org.eclipse.birt.chart.computation.DataPointHints;
import org.eclipse.birt.chart.event.StructureSource;
import org.eclipse.birt.chart.event.StructureType;
import org.eclipse.birt.chart.factory.RunTimeContext;
import org.eclipse.birt.chart.model.attribute.ActionType;
import org.eclipse.birt.chart.model.attribute.TooltipValue;
import org.eclipse.birt.chart.model.data.Action;
import org.eclipse.birt.chart.render.ActionRendererAdapter;
import org.eclipse.birt.chart.util.CDateTime;

/**
 * Puts the text of each data point's tooltip: a series' tooltip holds its data id, which the
 * tooltip handler turns into the text of the point at that time and value.
 */
public class BirtActionRenderer extends ActionRendererAdapter
{
    static final String copyright = "(C)Copyright Example Vendor  2008, 2008";

    private BirtTooltipI _tooltipHandler;

    public BirtActionRenderer(BirtTooltipI tooltipHandler)
    {
        _tooltipHandler = tooltipHandler;
    }

    @Override
    public void processAction(Action action, StructureSource source, RunTimeContext context)
    {
        // Any other action type, any other source, or a missing handler leaves the action
        // unchanged.
        if (_tooltipHandler != null && action.getType() == ActionType.SHOW_TOOLTIP_LITERAL
            && source.getType() == StructureType.SERIES_DATA_POINT
            && source.getSource() instanceof DataPointHints)
        {
            DataPointHints point = (DataPointHints) source.getSource();
            TooltipValue tooltip = (TooltipValue) action.getValue();
            // If the base value is not a date or the value is not a number, the tooltip keeps its
            // placeholder text.
            if (point.getBaseValue() instanceof CDateTime && point.getOrthogonalValue() instanceof Number)
            {
                long x = ((CDateTime) point.getBaseValue()).getTimeInMillis();
                double y = ((Number) point.getOrthogonalValue()).doubleValue();
                tooltip.setText(_tooltipHandler.getTooltipText(x, y, tooltip.getText()));
            }
        }
    }
}
