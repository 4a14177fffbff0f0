/*
 * Map scale bar that draws a horizontal bar one physical inch wide, using the screen's horizontal
 * dpi, and labels it with the ground distance that inch covers at the map's center. A MapboxMap
 * must be supplied through setMapboxMap before anything is drawn. Each camera-move notification
 * invalidates the view, so onDraw recomputes the distance from the current projection. Units come
 * from a UnitFormatter that setScaleUnit replaces, and setMapMode switches the line and text color
 * between black and white.
 */
package com.taldera.map.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;

import com.taldera.base.map.utils.MapSettings;
import com.taldera.map.R;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;

import java.text.DecimalFormat;
import java.util.Locale;

public class ScaleBar extends View implements MapboxMap.OnCameraMoveListener {

    public MapboxMap mapboxMap;

    /**
     * Defaults to imperial. init reads this value when building the first formatter, because field
     * initializers run before the constructor body calls init.
     */
    public boolean imperialUnits = true;
    public UnitFormatter formatter;
    /**
     * Horizontal pixels per inch. It is used both as the bar length in pixels and as the on-screen
     * span that is measured.
     */
    public float dpi;
    public float barHeight;
    public int textSize;
    public float lineWidth;
    public Paint linePaint;
    public Paint textPaint;

    /**
     * Immutable unit choice. setScaleUnit replaces the instance rather than changing it.
     */
    public static class UnitFormatter {
        public final boolean imperial;
        public final DecimalFormat decimalFormat;

        public UnitFormatter(boolean imperial) {
            this.imperial = imperial;
            decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern("#.#");
        }
    }

    public ScaleBar(Context context) {
        super(context);
        init();
    }

    public ScaleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        formatter = new UnitFormatter(imperialUnits);

        Resources resources = getContext().getResources();
        dpi = resources.getDisplayMetrics().xdpi;

        barHeight = (float) resources.getDimensionPixelSize(R.dimen.scalebar_height);
        textSize = resources.getDimensionPixelSize(R.dimen.scalebar_text);
        lineWidth = (float) resources.getDimensionPixelSize(R.dimen.scalebar_line_width);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLACK);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
    }

    @Override
    public void onCameraMove() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until a map is attached, because the projection is needed to measure
        // distance.
        if (mapboxMap == null) {
            return;
        }

        canvas.save();

        // Zoom dependant width
        Projection projection = mapboxMap.getProjection();
        float viewDpi = dpi;
        // The two probe points lie one inch apart, centered on this view's midpoint. For example,
        // with xdpi 400 and width 600 they sit at x 100 and x 500 before being converted to
        // coordinates.
        LatLng p1 = projection.fromScreenLocation(new PointF((float) getWidth() / 2 - viewDpi / 2, (float) getHeight() / 2));
        LatLng p2 = projection.fromScreenLocation(new PointF((float) getWidth() / 2 + viewDpi / 2, (float) getHeight() / 2));

        Location location1 = new Location("ScaleBar location p1");
        Location location2 = new Location("ScaleBar location p2");
        location1.setLatitude(p1.getLatitude());
        location2.setLatitude(p2.getLatitude());
        location1.setLongitude(p1.getLongitude());
        location2.setLongitude(p2.getLongitude());

        double distance = location1.distanceTo(location2);
        String unit;
        // Location.distanceTo yields meters. Imperial example: 804.5 m is 0.5 mi, which is below
        // 1, so it becomes 2639.4 ft and is shown truncated as "2639 ft". Metric example: 2500 m
        // is 2.5 km, shown as "2.50 km". At 1000 miles or kilometers or more, the value is
        // truncated to a whole number. Below one foot or meter, a fixed "<1" label is used.
        if (formatter.imperial) {
            double miles = distance / 1609.0;
            if (miles >= 1000) {
                unit = String.format(Locale.US, "%d mi", (int) miles);
            } else if (miles < 1) {
                double feet = distance / 0.3048;
                if (feet < 1) {
                    unit = "<1 ft";
                } else {
                    unit = String.format(Locale.US, "%d ft", (int) feet);
                }
            } else {
                unit = String.format(Locale.US, "%.2f mi", miles);
            }
        } else {
            double kilometers = distance / 1000.0;
            if (kilometers >= 1000) {
                unit = String.format(Locale.US, "%d km", (int) kilometers);
            } else if (kilometers < 1) {
                if (distance < 1) {
                    unit = "<1 m";
                } else {
                    unit = String.format(Locale.US, "%d m", (int) distance);
                }
            } else {
                unit = String.format(Locale.US, "%.2f km", kilometers);
            }
        }

        Rect rect = new Rect();
        // The measured text bounds size the tick marks and center the label, so both follow the
        // label's length and text size.
        textPaint.getTextBounds(unit, 0, unit.length(), rect);

        // One fifth of the text height, so 25 px text gives a 5 px gap between the label and the
        // bar.
        int verticalTextPadding = (int) (rect.height() / 5.0);
        int height = getHeight() / 2;
        // The bar runs along the vertical middle of the view. The end ticks are inset by one pixel
        // and rise by the label height plus line width and gap, so they frame the label drawn
        // centered above the bar.
        canvas.drawLine(0, height, dpi, height, linePaint);
        canvas.drawLine(1, height, 1, height - rect.height() - lineWidth - verticalTextPadding, linePaint);
        canvas.drawLine(dpi - 1, height, dpi - 1, height - rect.height() - lineWidth - verticalTextPadding, linePaint);
        canvas.drawText(unit, (float) dpi / 2 - rect.width() / 2.0F, height - lineWidth - verticalTextPadding, textPaint);

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Desired view size
        int desiredWidth = (int) dpi + getPaddingStart() + getPaddingEnd();
        // The natural size is one inch plus horizontal padding wide, and scalebar_height plus
        // vertical padding tall.
        int desiredHeight = (int) barHeight + getPaddingTop() + getPaddingBottom();

        // Retrieve maximums from specs
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Calculate actual width
        if (widthMode == MeasureSpec.EXACTLY) {
            // EXACTLY takes the parent's size as is, AT_MOST caps the natural size, and
            // UNSPECIFIED keeps it. For example, a natural width of 420 under AT_MOST 300 measures
            // 300.
            desiredWidth = maxWidth;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            desiredWidth = Math.min(desiredWidth, maxWidth);
        }

        // Calculate actual height
        if (heightMode == MeasureSpec.EXACTLY) {
            desiredHeight = maxHeight;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            desiredHeight = Math.min(desiredHeight, maxHeight);
        }

        // Set final dimensions
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public void setMapMode(MapSettings.MapMode mapMode) {
        int color;
        // The first map mode draws black, every other one white
        if (mapMode.ordinal() != 0) {
            color = Color.WHITE;
        } else {
            color = Color.BLACK;
        }
        // Both paints change together so the bar and label stay the same color, and invalidate
        // redraws them right away.
        linePaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    public void setMapboxMap(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        invalidate();
    }

    public void setScaleUnit(boolean imperial) {
        this.imperialUnits = imperial;
        // The redraw relabels the bar in the new unit, while the bar length stays one inch.
        formatter = new UnitFormatter(imperial);
        invalidate();
    }
}
