/*
 * Unit tests for the axis arithmetic: how LinearRasterizer maps between real and pixel values,
 * which tick sizes and label format NumberTickSizeProducer picks, and what range and ticks a
 * Graph's vertical axis settles on in configureAxis. Each test builds fresh objects and asserts
 * exact numbers, with some fields set directly before the calls under test.
 */
package org.renmefen.tg;

import static org.junit.Assert.assertEquals;

import java.text.Format;

import org.junit.Test;

public class AxisRulesTest {

    @Test
    public void rasterizerMapsBothWaysAndBack() {
        LinearRasterizer y = new LinearRasterizer(1, 0, 300, 2);
        // With these arguments the mapping must send real 10 to pixel 280 and pixel 280 back to
        // exactly 10, so the two directions must undo each other.
        assertEquals(280, y.getPixelValue(10));
        assertEquals(10, y.getRealValue(280), 0);
        LinearRasterizer x = new LinearRasterizer(2, 5, 100, 4);
        assertEquals(120, x.getPixelValue(10));
        // A real span of 5, from 10 to 15, must come out as 20 pixels under this rasterizer.
        assertEquals(20, x.getPixelDistance(10, 15));
    }

    @Test
    public void tickSizesStepOneTwoFive() {
        NumberTickSizeProducer p = new NumberTickSizeProducer();
        // Each expected size is the next value strictly above the input in a series of 1, 2 and 5
        // times a power of ten: 0.3 gives 0.5, 5 gives 10 rather than 5, and 1000 gives 2000.
        assertEquals(0.5, p.getNearestGreaterTickSize(0.3), 1e-12);
        assertEquals(10, p.getNearestGreaterTickSize(5), 1e-12);
        assertEquals(2000, p.getNearestGreaterTickSize(1000), 1e-9);
        // lastTickSize is set by hand so the label format can be checked without running a size
        // search first; a step of 0.05 must give labels with two decimals.
        p.lastTickSize = 0.05;
        Format f = p.getLastTickLabelFormat();
        assertEquals("0.15", f.format(new Double(0.15)));
    }

    /** An automatic range widens to whole ticks, and the ticks still keep their distance. */
    @Test
    public void automaticRangeWidensToWholeTicks() {
        XYDataSeries ds = new BasicMultiDataSeriesXY();
        // The graph wraps a series with no data added and serves here only to hand out its
        // vertical axis.
        Graph graph = new Graph(ds);
        VerticalAxis axis = graph.getVerticalAxis();
        // Set before configureAxis because the tick sizes asserted below are expected for this
        // pixel spacing.
        axis.tickRealPixelSize = 40;
        axis.configureAxis(400, 100, 3, 97, 3, 97);
        assertEquals(0, axis.realMinValue, 0);
        assertEquals(100, axis.realMaxValue, 0);
        assertEquals(10, axis.tickSize, 0);
        // zoomed in: the range stays as asked
        axis.configureAxis(400, 100, 3, 97, 12.5, 31);
        assertEquals(12.5, axis.realMinValue, 0);
        assertEquals(31, axis.realMaxValue, 0);
        assertEquals(2, axis.tickSize, 0);
        // 14 is the first multiple of the tick size 2 that is not below the minimum 12.5.
        assertEquals(14, axis.firstTickValue, 0);
    }

    private static class BasicMultiDataSeriesXY extends BasicMultiDataSeries implements XYDataSeries {
        BasicMultiDataSeriesXY() {
            super(new int[] {DataSeries.NUMBER, DataSeries.NUMBER});
        }

        /**
         * The second entry of the inherited series array serves as the Y series.
         */
        public DataSeries getYDataSeries() {
            return series[1];
        }
    }
}
