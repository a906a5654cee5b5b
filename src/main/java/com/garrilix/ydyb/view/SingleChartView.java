/*
 * Custom view that draws one bar per entry in the hours list, scaled against the tallest value or
 * 12 hours, whichever is larger, with the matching label centred under each bar. setData swaps
 * both lists and requests a redraw.
 */
package com.garrilix.ydyb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garrilix.ydyb.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单个柱状图: 每天一根柱子, 高度按睡眠小时数, 下方是日期
 */
public class SingleChartView extends View {
    /**
     * Lower bound of the vertical scale, so a chart of short nights is not stretched to full
     * height.
     */
    private static final float MIN_SCALE_HOURS = 12f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Float> hours = new ArrayList<>();
    private List<String> labels = new ArrayList<>();

    public SingleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(context.getColor(R.color.themeColor));
        labelPaint.setColor(context.getColor(R.color.textColor99));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Keeps the given list references rather than copying them. labels needs at least as many
     * entries as hours, because onDraw reads labels.get(i) for every bar.
     */
    public void setData(List<Float> hours, List<String> labels) {
        this.hours = hours;
        this.labels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hours.isEmpty()) {
            return;
        }
        // Example: hours [6, 9] gives a scale of 12, so the 6-hour bar reaches half of barBottom.
        // A 14-hour entry would raise the scale to 14.
        float scale = Math.max(MIN_SCALE_HOURS, Collections.max(hours));
        // Reserves one and a half text heights at the bottom for the date labels.
        float barBottom = getHeight() - labelPaint.getTextSize() * 1.5f;
        float slot = getWidth() / (float) hours.size();
        for (int i = 0; i < hours.size(); i++) {
            float left = slot * i;
            // Each bar fills the middle half of its slot, from slot/4 to 3·slot/4. Its top sits at
            // barBottom times the unused fraction of the scale.
            canvas.drawRect(left + slot / 4, barBottom * (1 - hours.get(i) / scale), left + slot * 3 / 4, barBottom, barPaint);
            // Placing the baseline at the height minus descent keeps descenders inside the view.
            canvas.drawText(labels.get(i), left + slot / 2, getHeight() - labelPaint.descent(), labelPaint);
        }
    }
}
