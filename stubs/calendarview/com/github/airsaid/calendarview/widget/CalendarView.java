/*
 * Stand-in for Airsaid's CalendarView (com.github.airsaid.calendarview, not served by any reachable
 * registry), written from the app's calls: a month grid (weeks from Sunday) that opens on the
 * current month, moves a month at a time and marks the given days (yyyyMMdd) with a circle.
 */
package com.github.airsaid.calendarview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar month = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> selected = new ArrayList<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        month.set(Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectDate(List<String> dates) {
        selected = dates;
        invalidate();
    }

    public void nextMonth() {
        month.add(Calendar.MONTH, 1);
        invalidate();
    }

    public void lastMonth() {
        month.add(Calendar.MONTH, -1);
        invalidate();
    }

    public int getYear() {
        return month.get(Calendar.YEAR);
    }

    /** 0 for January. */
    public int getMonth() {
        return month.get(Calendar.MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float rowHeight = getHeight() / 7f;
        paint.setTextSize(Math.min(cell, rowHeight) * 0.4f);
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = -7; i < days; i++) {
            int position = i < 0 ? i + 7 : i + offset + 7;
            float x = cell * (position % 7) + cell / 2;
            float y = rowHeight * (position / 7) + rowHeight / 2;
            String date = String.format(Locale.US, "%04d%02d%02d", getYear(), getMonth() + 1, i + 1);
            boolean marked = i >= 0 && selected.contains(date);
            if (marked) {
                paint.setColor(0xFF4CAF50);
                canvas.drawCircle(x, y, Math.min(cell, rowHeight) * 0.4f, paint);
            }
            paint.setColor(marked ? Color.WHITE : i < 0 ? Color.GRAY : Color.DKGRAY);
            canvas.drawText(i < 0 ? WEEK[i + 7] : String.valueOf(i + 1), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
