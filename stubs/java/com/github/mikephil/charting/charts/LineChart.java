/*
 * Stand-in for the chart library's line chart (the library is not served): a View that draws each
 * data set as a line in its colour over the x labels, the y axes' labels through their formatters,
 * the grid lines, the description and a legend of the data sets' labels. It takes no touches, so
 * nothing is ever highlighted.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private static final int Y_LABEL_COUNT = 5;
    private static final int X_LABEL_COUNT = 6;

    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String description = "";
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data or no x labels this stub draws nothing at all, where the library's chart
        // draws its no-data text in the middle of the view instead.
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * dp);
        float lineHeight = paint.getFontSpacing();

        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (min > max) {
            min = 0;
            max = 100;
        }
        if (max - min < 1) {
            min -= 1;
            max += 1;
        }

        String[] leftLabels = yLabels(axisLeft, min, max);
        String[] rightLabels = yLabels(axisRight, min, max);
        float left = getPaddingLeft() + labelWidth(leftLabels);
        float right = getWidth() - getPaddingRight() - Math.max(labelWidth(rightLabels), lineHeight);
        float top = getPaddingTop() + lineHeight;
        int legendRows = drawLegend(null, left, right, 0, lineHeight, dp);
        float bottom = getHeight() - getPaddingBottom() - (legendRows + 1) * lineHeight;
        drawLegend(canvas, left, right, bottom + 2 * lineHeight, lineHeight, dp);

        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float y = bottom - i * (bottom - top) / (Y_LABEL_COUNT - 1);
            if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
                paint.setColor(0x33000000);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (leftLabels != null) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(leftLabels[i], getPaddingLeft(), y + lineHeight / 3, paint);
            }
            if (rightLabels != null) {
                paint.setColor(axisRight.getTextColor());
                canvas.drawText(rightLabels[i], right + dp * 4, y + lineHeight / 3, paint);
            }
        }

        int xCount = data.getXVals().size();
        float xStep = (right - left) / Math.max(1, xCount - 1);
        int labelStep = (int) Math.ceil(xCount / (float) X_LABEL_COUNT);
        for (int i = 0; i < xCount; i += labelStep) {
            float x = left + i * xStep;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(0x33000000);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                float half = paint.measureText(data.getXVals().get(i)) / 2;
                canvas.drawText(data.getXVals().get(i), x - half, bottom + lineHeight, paint);
            }
        }

        // The description goes at the top right of the plot here, while the library's chart draws
        // it at its bottom right by default.
        if (!description.isEmpty()) {
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(description, right - paint.measureText(description), top, paint);
        }

        paint.setStrokeWidth(2 * dp);
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            paint.setColor(set.getColor());
            for (Entry e : set.getYVals()) {
                float x = left + e.getXIndex() * xStep;
                float y = bottom - (e.getVal() - min) / (max - min) * (bottom - top);
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(x, y, 3 * dp, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(String.valueOf(Math.round(e.getVal())), x, y - 4 * dp, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * The axis' labels from min to max, or null when it draws none.
     */
    private String[] yLabels(YAxis axis, float min, float max) {
        if (!axis.isDrawLabelsEnabled()) {
            return null;
        }
        String[] labels = new String[Y_LABEL_COUNT];
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            labels[i] = axis.getFormattedLabel(min + i * (max - min) / (Y_LABEL_COUNT - 1));
        }
        return labels;
    }

    private float labelWidth(String[] labels) {
        float width = 0;
        if (labels != null) {
            for (String label : labels) {
                width = Math.max(width, paint.measureText(label + "  "));
            }
        }
        return width;
    }

    /**
     * A coloured square and the label of each data set, in rows from the given baseline. With a
     * null canvas it only counts the rows.
     */
    private int drawLegend(Canvas canvas, float left, float right, float baseline, float lineHeight, float dp) {
        int rows = 1;
        float x = left;
        for (LineDataSet set : data.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            float width = lineHeight + paint.measureText(label) + 8 * dp;
            if (legend.isWordWrapEnabled() && x > left && x + width > right) {
                rows++;
                x = left;
                baseline += lineHeight;
            }
            if (canvas != null) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - lineHeight / 2, x + lineHeight / 2, baseline, paint);
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(label, x + lineHeight * 0.75f, baseline, paint);
            }
            x += width;
        }
        return rows;
    }
}
