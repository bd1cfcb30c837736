/*
 * Draws a line chart as a custom Android View: eleven horizontal grid lines with scale labels on
 * the right, a blue polyline with a filled area beneath it, vertical time marks, and red and green
 * horizontal marker segments with amount labels. Callers hand data in through setValues, which
 * checks list sizes, stores the lists by reference, moves the InitialTime anchor forward and
 * requests a redraw. onDraw then recomputes min, max, point spacing and every coordinate from
 * those fields on each pass. Points occupy the left 25/40 of the padded width, the grid runs on to
 * four thirds of the point count, and the duration caption sits in the gap between. Rejected input
 * to setValues and any exception in onDraw are reported to the OnDataErrorListener instead of
 * being drawn.
 */
package com.bririno.brinovan.ui.view;

import app.util.AppUtils;

import support.graphics.paint.helper.PaintHelper;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.bririno.brinovan.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 折线图
 */
public class LineView extends View {


    /**
     * Log tag used when tracing the red marker index in onDraw.
     */
    private static final String TAG = "LineViewStrengthen";
    /**
     * Kept from the constructor; onDraw reads the fill color for the area gradient through it.
     */
    private Context mContext;
    /**
     * Entrance animator, created and started in initPaint; animStart restarts it and setAnimator
     * swaps it for another instance.
     */
    private ObjectAnimator animator;
    /**
     * Base paint created first in initPaint; paintLine is built from it.
     */
    private Paint paintRect;
    //网格线
    private Paint paintLine;
    /**
     * Solid white stroke for the vertical line drawn at index size/3*4 - 1, near the right end of
     * the grid.
     */
    private Paint paintLineWhite;
    //白色点线
    private Paint paintDottedLineWhite;
    //蓝色线条
    private Paint paintBlueLine;
    //蓝色圆圈
    private Paint paintBlueCircle;
    //白色矩形
    private Paint paintWhiteRect;
    //白色圆圈
    private Paint paintWhiteCircle;
    //x轴时间刻度字体
    private Paint paintYearText;
    /**
     * 8sp grey text for the duration caption drawn above the plot, built with Paint.Align.CENTER.
     */
    private Paint paintDurationText;
    /**
     * 12sp blue text paint, passed as the base when building paintLiftText.
     */
    private Paint paintBlueText;
    /**
     * 11sp grey text paint, passed as the base when building paintRightText.
     */
    private Paint paintLiftText;
    /**
     * Draws the eleven Y-axis scale labels at x = mWidth - 36dp - paddingRight - paddingLift;
     * built with Paint.Align.RIGHT.
     */
    private Paint paintRightText;
    /**
     * 11sp white text paint in the initPaint chain, passed as the base for paintRightTextBlack.
     */
    private Paint paintRightTextWhite;
    /**
     * 11sp dark text paint, passed as the base for paintEndLine.
     */
    private Paint paintRightTextBlack;
    /**
     * White 1dp paint, passed as the base for paintRedLine.
     */
    private Paint paintEndLine;
    //折线下方的填充区域
    private Paint zxbPaint;
    /**
     * Eleven lines give ten equal bands, so the scale labels step by a tenth of the value range.
     */
    private float lineCounts = 11f;   //Y轴线条的条数
    /**
     * Applied in onLayout whenever the bounds change.
     */
    private int backGroundColor = Color.parseColor("#2A3A6B");//背景颜色
    //折线图的控件宽度
    private float mWidth;
    //折线图的控件高度
    private float mHeight;
    //绘制的内边距
    private float paddingTop = dip2px(20), paddingLift = dip2px(10),
            paddingRight = dip2px(4);
    //折线图的起始坐标
    private float chartStartY = paddingTop;
    //折线图的终点坐标
    private float chartEndY = dip2px(350);
    /**
     * Expected number of points; setValues accepts only a list whose size equals it, and onDraw
     * compares it with totalTime to choose the time-mark layout and divides totalTime by it to
     * size marker segments.
     */
    private int value;
    /**
     * Pixel distance between neighbouring points, recomputed at the start of every draw from
     * mWidth and the point count.
     */
    private float intervalWith = 0;
    /**
     * Smallest numeric entry of lineDataList, recomputed on each draw; it maps to chartEndY.
     */
    private float minLineData;
    /**
     * Largest numeric entry of lineDataList, recomputed on each draw; it maps to chartStartY.
     */
    private float maxLineData;
    /**
     * One value per point, held as strings; non-numeric entries are left out of min/max and
     * skipped when plotting. When set by setValues it has the same length as yearsAllDataList.
     */
    public ArrayList<String> lineDataList;
    /**
     * Three times sampled by setValues at the end of each third; only the last one is read, as the
     * current time that marker expiry is measured against.
     */
    public ArrayList<String> yearsDataList;
    /**
     * One time string per point, parallel to lineDataList; the text after its first 11 characters
     * becomes an x-axis label, and its parsed value is matched against marker times.
     */
    public ArrayList<String> yearsAllDataList;
    /**
     * Each entry is parsed with Long.parseLong and also compared as text with a point's parsed
     * time, so it must hold exactly the digits that parseDateToMillis produces.
     */
    public ArrayList<String> greenList;                 //绿色标记时间
    public ArrayList<String> greenDataList;             //绿色标记金额
    /**
     * Codes "1", "2" and "3" give segment lengths of 60, 180 and 300 in the same /1000 units as
     * the times; any other code gives 0.
     */
    public ArrayList<String> greenTypeList;             //绿色标记类型
    /**
     * Entries marked "2" are drawn only when isDemo is true, and entries marked "1" only when it
     * is false.
     */
    public ArrayList<String> greenRealOrDemoList;       //绿色标记真实或虚拟
    /**
     * The four red lists follow the same rules as the green ones and must have equal sizes to be
     * drawn.
     */
    public ArrayList<String> redList;                   //红色标记时间
    public ArrayList<String> redDataList;               //红色标记金额
    public ArrayList<String> redTypeList;               //红色标记类型
    public ArrayList<String> redRealOrDemoList;         //红色标记真实或虚拟
    private boolean isDemo;
    /**
     * Percentage applied to a marker amount for its second label, as amount × (100 + symbol) /
     * 100.
     */
    private double symbol;
    /**
     * Length of the full period, in the same units as InitialTime. The values 900, 1800 and 3600
     * select the duration caption and the marker text sizes, and the period is split into thirds
     * or sixths for the time marks.
     */
    private int totalTime;
    /**
     * Anchor time held as a decimal string and kept across setValues calls; time marks are placed
     * where a point's time minus this anchor is a whole multiple of totalTime/3.
     */
    private String InitialTime;
    /**
     * Marker paints: the line and circle paints draw segments and end dots, while the 15/30/60
     * text paints shrink from 8sp to 4sp and are used for totalTime 900, 1800 and 3600.
     */
    private Paint paintGreenLine;
    private Paint paintRedLine;
    private Paint paintRedText;
    private Paint paintRedText15;
    private Paint paintRedText30;
    private Paint paintRedText60;
    private Paint paintGreentext;
    private Paint paintGreentext15;
    private Paint paintGreentext30;
    private Paint paintGreentext60;
    private Paint paintGreenCircle;
    private Paint paintRedCircle;
    /**
     * Built at the first plotted point of each draw and spanning from that point's y down to
     * chartEndY; both stops use color_trade_blue with CLAMP, so the fill is a single color.
     */
    private LinearGradient bgGradient;
    private int expirationPosition;
    /**
     * Must be set before any rejected setValues call or failing draw, because both call onError on
     * it without a null check.
     */
    private OnDataErrorListener onDataErrorListener;

    /**
     * Constructor for creating the view in code; chains to the three-argument form with no
     * attributes.
     */
    public LineView(Context context) {
        this(context, null);
    }

    /**
     * Constructor used for XML inflation; chains with default style 0.
     */
    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creating the view also builds every paint and starts the entrance animation, through
     * initPaint.
     */
    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();
    }

    /**
     * 寻找折线图数组的最大数
     */
    private float getMaxString(ArrayList<String> mmlist) {
        // Seeds max with the first numeric entry so that all-negative data is not clipped at 0;
        // the result stays 0 only when the list is empty or has no numeric entry.
        float max = 0f;
        for (int i = 0; i < mmlist.size(); i++) {
            if (AppUtils.isNumeric(mmlist.get(i))) {
                max = AppUtils.parseFloatSafe(mmlist.get(i));
                break;
            }
        }
        // Scanning from 1 is enough because index 0, if it is numeric, is already the seed; ["",
        // "5", "x", "9", "3"] is seeded with 5 and returns 9.
        for (int i = 1; i < mmlist.size(); i++) {
            if (AppUtils.isNumeric(mmlist.get(i))) {
                if (AppUtils.parseFloatSafe(mmlist.get(i)) > max) {
                    max = AppUtils.parseFloatSafe(mmlist.get(i));
                }
            }
        }
        return max;
    }

    /**
     * 寻找折线图数组的最小数
     */
    private float getMinString(ArrayList<String> mmlist) {
        // Mirrors getMaxString: the same list ["", "5", "x", "9", "3"] is seeded with 5 and
        // returns 3, and a list with no numeric entry yields 0.
        float min = 0f;
        for (int i = 0; i < mmlist.size(); i++) {
            if (AppUtils.isNumeric(mmlist.get(i))) {
                min = AppUtils.parseFloatSafe(mmlist.get(i));
                break;
            }
        }
        for (int i = 1; i < mmlist.size(); i++) {
            if (AppUtils.isNumeric(mmlist.get(i))) {
                if (AppUtils.parseFloatSafe(mmlist.get(i)) < min) {
                    min = AppUtils.parseFloatSafe(mmlist.get(i));
                }
            }
        }
        return min;
    }

    //获取文字高度
    private int getTextHeight(Paint paint, String str) {
        // Height of the tight glyph bounds of str rather than the font's line height, so "-"
        // measures far shorter than "Ag".
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();

    }

    //获取文字宽度
    private int getTextWidth(Paint paint, String str) {
        int iRet;
        // Advance width from measureText, truncated to whole pixels.
        iRet = (int) paint.measureText(str);
        return iRet;
    }

    /**
     * 初始化画笔和动画
     */
    @SuppressLint("ObjectAnimatorBinding")
    private void initPaint() {
        progress = 0f;
        // ObjectAnimator finds setProgress through the property name "progress" and calls it each
        // frame as the value goes from 0 to 1 over 800 ms, with the pace speeding up over the run.
        animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateInterpolator());
        // Started inside the constructor, so the animation runs as soon as the view exists, before
        // any data arrives.
        animator.start();

        // Each paint after this one comes from PaintHelper with the previous paint as its argument
        // and then gets its own color, width and size; reordering or removing a block changes the
        // argument that the next call receives.
        paintRect = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRect.setColor(Color.parseColor("#177EE6"));

        paintLine = PaintHelper.paintWithStyle(paintRect, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        paintLine.setColor(Color.parseColor("#88555555"));
        paintLine.setStrokeWidth(1);

        paintLineWhite = PaintHelper.paintWithStyle(paintLine, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        paintLineWhite.setColor(Color.parseColor("#F6F6F6"));
        paintLineWhite.setStrokeWidth(1f);

        paintDottedLineWhite = PaintHelper.paintWithStyle(paintLineWhite, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        paintDottedLineWhite.setColor(Color.parseColor("#F6F6F6"));
        paintDottedLineWhite.setStrokeWidth(1);
        paintDottedLineWhite.setStyle(Paint.Style.STROKE);
        // Dash pattern of 3px drawn and then a 2px gap, in canvas pixels, starting at phase 0.
        paintDottedLineWhite.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));

        paintBlueLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlueLine.setColor(Color.parseColor("#049FF8"));
        // Stroke width goes through dip2px, while several widths below are raw pixel values such
        // as 1 or 2.
        paintBlueLine.setStrokeWidth(dip2px(1));
        paintBlueLine.setStrokeJoin(Paint.Join.ROUND);
        paintBlueLine.setStyle(Paint.Style.STROKE);

        paintBlueCircle = PaintHelper.paintWithStyle(paintBlueLine, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        paintBlueCircle.setColor(Color.parseColor("#177EE6"));
        paintBlueCircle.setStrokeWidth(2);

        paintWhiteRect = PaintHelper.paintWithStyle(paintBlueCircle, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        paintWhiteRect.setColor(Color.parseColor("#FFFFFF"));
        paintWhiteRect.setAntiAlias(true);
        paintWhiteRect.setStrokeWidth(2);

        paintYearText = PaintHelper.paintWithStyle(paintWhiteRect, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        paintYearText.setColor(Color.parseColor("#AAAAAA"));
        // Text sizes go through sp2px, so they follow the user's font scale.
        paintYearText.setTextSize(sp2px(8));
        paintYearText.setStrokeWidth(2);

        paintDurationText = PaintHelper.paintWithAlign(paintYearText, Paint.Align.CENTER, Paint.ANTI_ALIAS_FLAG);
        paintDurationText.setColor(Color.parseColor("#AAAAAA"));
        paintDurationText.setTextSize(sp2px(8));
        paintDurationText.setStrokeWidth(2);

        paintBlueText = PaintHelper.paintWithAlign(paintDurationText, Paint.Align.CENTER, Paint.ANTI_ALIAS_FLAG);
        paintBlueText.setColor(Color.parseColor("#177EE6"));
        paintBlueText.setTextSize(sp2px(12));
        paintBlueText.setStrokeWidth(2);

        paintLiftText = PaintHelper.paintWithAlign(paintBlueText, Paint.Align.CENTER, Paint.ANTI_ALIAS_FLAG);
        paintLiftText.setColor(Color.parseColor("#AAAAAA"));
        paintLiftText.setTextSize(sp2px(11));
        paintLiftText.setStrokeWidth(2);

        paintRightText = PaintHelper.paintWithAlign(paintLiftText, Paint.Align.RIGHT, Paint.ANTI_ALIAS_FLAG);
        paintRightText.setColor(Color.parseColor("#AAAAAA"));
        paintRightText.setTextSize(sp2px(8));
        paintRightText.setStrokeWidth(2);

        paintRightTextWhite = PaintHelper.paintWithAlign(paintRightText, Paint.Align.LEFT, Paint.ANTI_ALIAS_FLAG);
        paintRightTextWhite.setColor(Color.parseColor("#FFFFFF"));
        paintRightTextWhite.setTextSize(sp2px(11));
        paintRightTextWhite.setStrokeWidth(2);

        paintRightTextBlack = PaintHelper.paintWithAlign(paintRightTextWhite, Paint.Align.LEFT, Paint.ANTI_ALIAS_FLAG);
        paintRightTextBlack.setColor(Color.parseColor("#333333"));
        paintRightTextBlack.setTextSize(sp2px(11));
        paintRightTextBlack.setStrokeWidth(2);

        paintEndLine = PaintHelper.paintWithAlign(paintRightTextBlack, Paint.Align.LEFT, Paint.ANTI_ALIAS_FLAG);
        paintEndLine.setColor(Color.parseColor("#FFFFFF"));
        paintEndLine.setStrokeWidth(dip2px(1));

        paintRedLine = PaintHelper.paintWithStyle(paintEndLine, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        paintRedLine.setColor(Color.parseColor("#DC313E"));
        paintRedLine.setStrokeWidth(dip2px(2));

        paintRedText = PaintHelper.paintWithStyle(paintRedLine, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        paintRedText.setColor(Color.parseColor("#DC313E"));
        paintRedText.setTextSize(sp2px(10));
        paintRedText.setStrokeWidth(2);

        // The 15, 30 and 60 text paints step down from 8sp to 6sp and 4sp; onDraw picks them for
        // totalTime 900, 1800 and 3600.
        paintRedText15 = PaintHelper.paintWithAlign(paintRedText, Paint.Align.CENTER, Paint.ANTI_ALIAS_FLAG);
        paintRedText15.setColor(Color.parseColor("#DC313E"));
        paintRedText15.setTextSize(sp2px(8));
        paintRedText15.setStrokeWidth(2);

        paintRedText30 = PaintHelper.paintWithAlign(paintRedText15, Paint.Align.CENTER, Paint.ANTI_ALIAS_FLAG);
        paintRedText30.setColor(Color.parseColor("#DC313E"));
        paintRedText30.setTextSize(sp2px(6));
        paintRedText30.setStrokeWidth(2);

        paintRedText60 = PaintHelper.paintWithAlign(paintRedText30, Paint.Align.CENTER, Paint.ANTI_ALIAS_FLAG);
        paintRedText60.setColor(Color.parseColor("#DC313E"));
        paintRedText60.setTextSize(sp2px(4));
        paintRedText60.setStrokeWidth(2);

        paintRedCircle = PaintHelper.paintWithAlign(paintRedText60, Paint.Align.CENTER, Paint.ANTI_ALIAS_FLAG);
        paintRedCircle.setColor(Color.parseColor("#DC313E"));
        paintRedCircle.setStrokeWidth(dip2px(4));

        paintGreenLine = PaintHelper.paintWithStyle(paintRedCircle, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        paintGreenLine.setColor(Color.parseColor("#00E367"));
        paintGreenLine.setStrokeWidth(dip2px(2));

        paintGreentext = PaintHelper.paintWithStyle(paintGreenLine, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        paintGreentext.setColor(Color.parseColor("#00E367"));
        paintGreentext.setTextSize(sp2px(10));
        paintGreentext.setStrokeWidth(2);

        paintGreentext15 = PaintHelper.paintWithAlign(paintGreentext, Paint.Align.CENTER, Paint.ANTI_ALIAS_FLAG);
        paintGreentext15.setColor(Color.parseColor("#00E367"));
        paintGreentext15.setTextSize(sp2px(8));
        paintGreentext15.setStrokeWidth(2);

        paintGreentext30 = PaintHelper.paintWithAlign(paintGreentext15, Paint.Align.CENTER, Paint.ANTI_ALIAS_FLAG);
        paintGreentext30.setColor(Color.parseColor("#00E367"));
        paintGreentext30.setTextSize(sp2px(6));
        paintGreentext30.setStrokeWidth(2);

        paintGreentext60 = PaintHelper.paintWithAlign(paintGreentext30, Paint.Align.CENTER, Paint.ANTI_ALIAS_FLAG);
        paintGreentext60.setColor(Color.parseColor("#00E367"));
        paintGreentext60.setTextSize(sp2px(4));
        paintGreentext60.setStrokeWidth(2);

        paintGreenCircle = PaintHelper.paintWithAlign(paintGreentext60, Paint.Align.CENTER, Paint.ANTI_ALIAS_FLAG);
        paintGreenCircle.setColor(Color.parseColor("#00E367"));
        paintGreenCircle.setStrokeWidth(dip2px(4));

        paintWhiteCircle = PaintHelper.paintWithStyle(paintGreenCircle, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        paintWhiteCircle.setColor(Color.parseColor("#FFFFFF"));
        paintWhiteCircle.setStrokeWidth(dip2px(2));

        // paintBlueCircle gets a second object here; the object from the earlier block remains
        // only as the argument used to build paintWhiteRect.
        paintBlueCircle = PaintHelper.paintWithStyle(paintWhiteCircle, Paint.Style.STROKE, Paint.ANTI_ALIAS_FLAG);
        paintBlueCircle.setColor(Color.parseColor("#049FF8"));
        paintBlueCircle.setStrokeWidth(dip2px(1));


        //折线下方的填充区域
        zxbPaint = PaintHelper.paintWithStyle(paintBlueCircle, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        zxbPaint.setAntiAlias(true);  //抗锯齿
        zxbPaint.setStrokeWidth(dip2px(3)); //线的宽度
    }

    //进场动画进度
    private float progress;

    /**
     * Set by the entrance animator, from 0 to 1.
     */
    public void setProgress(float progress) {
        // Stores the animated fraction and invalidates, so every animator frame triggers onDraw.
        this.progress = progress;
        invalidate();
    }

    public void animStart() {
        // Cancels a started animator before starting it again, so the 0 to 1 run begins anew.
        if (animator.isStarted()) {
            animator.cancel();
        }
        animator.start();
    }

    public int dip2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Everything sits inside one try, so any parse or index failure ends the frame and is
        // passed to onDataErrorListener.
        try {
            // A height under 200dp is raised to 200dp and written back to mHeight, so chartEndY is
            // at least 170dp even when the view is shorter.
            if (mHeight <= dip2px(200)) {
                mHeight = dip2px(200);
            }

            // Bottom of the plot; the 30dp below it holds the time labels, which are drawn at
            // mHeight - 10dp.
            chartEndY = mHeight - dip2px(30);
            // Min and max are recomputed on every draw from whatever list is stored at that
            // moment.
            if (lineDataList != null && lineDataList.size() > 0) {
                minLineData = getMinString(lineDataList);
                maxLineData = getMaxString(lineDataList);
            }

            // At least two points are needed, because the spacing divides by size - 1.
            if (lineDataList != null && lineDataList.size() > 1) {
                int listsize = lineDataList.size();             //获取绘制的点，折线数
                // Points take 25/40 of the padded width, so index size-1 lands at paddingLift +
                // 0.625 × (mWidth - paddings). With 1080px, paddings of 30 and 12 and 451 points,
                // the spacing is 1038/40*25/450 ≈ 1.44px.
                intervalWith = (mWidth - paddingLift - paddingRight) / 40f * 25f / (lineDataList.size() - 1);
                for (int i = 0; i < lineCounts; i++) {
                    Path path = new Path();
                    float locationY = 0;
                    if (i == 0) {
                        locationY = paddingTop;
                    } else if (i == lineCounts - 1) {
                        locationY = chartEndY;
                    } else {
                        locationY = paddingTop + (chartEndY - paddingTop) / (lineCounts - 1) * i;
                    }
                    path.moveTo(paddingLift, locationY);
                    // Grid lines reach size × 4/3 intervals, a third further than the data, which
                    // leaves empty space to the right of the last point.
                    path.lineTo(paddingLift + intervalWith * lineDataList.size() / 3f * 4f, locationY);

                    canvas.drawPath(path, paintLine);

                    //Y轴刻度值
                    String yTxt = "";
                    // When every value is zero, the labels run from 100 down to 0 in steps of 10,
                    // and the line is later drawn along the bottom.
                    if (maxLineData == minLineData && maxLineData == 0) {
                        yTxt = AppUtils.formatDecimal(String.valueOf(100f - 100f / (lineCounts - 1) * i));
                        canvas.drawText(yTxt, mWidth - dip2px(36) - paddingRight - paddingLift, locationY + dip2px(4), paintRightText);
                    } else if (maxLineData == minLineData && maxLineData != 0) {
                        if (maxLineData > 0) {              //当点值相同并且不为0，并且都大于零的情况下
                            yTxt = AppUtils.formatDecimal(String.valueOf(maxLineData - maxLineData / (lineCounts - 1) * i));
                            canvas.drawText(yTxt, mWidth - dip2px(36) - paddingRight - paddingLift, locationY + dip2px(4), paintRightText);

                        } else {                            //当点值相同并且不为0，并且都小于零的情况下
                            // For equal negative values the top label is 0 and the bottom label is
                            // the value: -50 gives 0, -5, …, -50, and the line runs along
                            // chartEndY.
                            yTxt = AppUtils.formatDecimal(String.valueOf(maxLineData / (lineCounts - 1) * i));
                            canvas.drawText(yTxt, mWidth - dip2px(36) - paddingRight - paddingLift, locationY + dip2px(4), paintRightText);

                        }
                    } else {
                        // Labels step linearly from max at the top to min at the bottom: max 110
                        // and min 100 give 110, 109, …, 100.
                        yTxt = AppUtils.formatDecimal(String.valueOf(maxLineData - (maxLineData - minLineData) / (lineCounts - 1) * i)); //点值不同的情况下显示
                        canvas.drawText(yTxt, mWidth - dip2px(36) - paddingRight - paddingLift, locationY + dip2px(4), paintRightText);
                    }
                }
                // Time marks need InitialTime, which setValues seeds from the last time in the
                // batch.
                if (yearsAllDataList != null && yearsAllDataList.size() > 0 && !AppUtils.isBlank(InitialTime)) {
                    int xTxt = -1;
                    //找出与初始时间相差整三分之一周期的第一个时间点
                    for (int i = 0; i < yearsAllDataList.size(); i++) {
                        // Finds the first point whose time, in the same /1000 units as
                        // InitialTime, differs from it by a whole multiple of totalTime/3. xTxt
                        // stays -1 if no point does, and a totalTime below 3 makes the divisor 0,
                        // which throws into the catch.
                        if ((Long.valueOf(AppUtils.parseDateToMillis(yearsAllDataList.get(i)) / 1000) - Long.valueOf(InitialTime)) % (totalTime / 3) == 0) {
                            xTxt = i;
                            break;
                        }
                    }
                    //划线1
                    Path xLinePath = new Path();
                    //划线2
                    Path xBgLinePath = new Path();
                    // Half-resolution layout: when value and the list size are both totalTime/2,
                    // one third of the period spans totalTime/6 indices, e.g. 150 for totalTime
                    // 900.
                    if (value == totalTime / 2 && yearsAllDataList.size() == totalTime / 2) {

                        // Four marks one step apart start at xTxt when it lies in the first step;
                        // the fourth lands at or past the end of the data in the extended grid, so
                        // only the first three get a label.
                        if (xTxt >= 0 && xTxt < totalTime / 6) {
                            for (int i = 0; i < 4; i++) {
                                float xMark = paddingLift + intervalWith * (xTxt + totalTime * i / 6);
                                xLinePath.moveTo(xMark, paddingTop);
                                xLinePath.lineTo(xMark, chartEndY);
                                // The label is the time text after its first 11 characters, and
                                // strings of 11 characters or fewer are skipped.
                                if (i < 3 && yearsAllDataList.get(xTxt + totalTime * i / 6).length() > 11) {
                                    canvas.drawText(yearsAllDataList.get(xTxt + totalTime * i / 6).substring(11), xMark, mHeight - dip2px(10), paintYearText);
                                }
                            }
                        } else if (xTxt >= totalTime / 6 && xTxt < totalTime / 6 * 2) {
                            // An xTxt in the second step is moved back one step: totalTime 900
                            // with xTxt 170 puts the marks at 20, 170, 320 and 470.
                            for (int i = 0; i < 4; i++) {
                                float xMark = paddingLift + intervalWith * (xTxt - totalTime / 6 + totalTime * i / 6);
                                xLinePath.moveTo(xMark, paddingTop);
                                xLinePath.lineTo(xMark, chartEndY);
                                if (i < 3 && yearsAllDataList.get(xTxt - totalTime / 6 + totalTime * i / 6).length() > 11) {
                                    canvas.drawText(yearsAllDataList.get(xTxt - totalTime / 6 + totalTime * i / 6).substring(11), xMark, mHeight - dip2px(10), paintYearText);
                                }
                            }
                        } else if (xTxt >= totalTime / 6 * 2 && xTxt < totalTime / 6 * 3) {
                            // An xTxt in the third step is moved back two steps, so the first mark
                            // still falls within the first step.
                            for (int i = 0; i < 4; i++) {
                                float xMark = paddingLift + intervalWith * (xTxt - totalTime / 6 * 2 + totalTime * i / 6);
                                xLinePath.moveTo(xMark, paddingTop);
                                xLinePath.lineTo(xMark, chartEndY);
                                if (i < 3 && yearsAllDataList.get(xTxt - totalTime / 6 * 2 + totalTime * i / 6).length() > 11) {
                                    canvas.drawText(yearsAllDataList.get(xTxt - totalTime / 6 * 2 + totalTime * i / 6).substring(11), xMark, mHeight - dip2px(10), paintYearText);
                                }
                            }
                        } else if (xTxt == totalTime / 6 * 3) {
                            // When xTxt is exactly three steps in, the marks sit at 0,
                            // totalTime/6, 2 × totalTime/6 and 3 × totalTime/6.
                            for (int i = 0; i < 4; i++) {
                                float xMark = paddingLift + intervalWith * (totalTime * i / 6);
                                xLinePath.moveTo(xMark, paddingTop);
                                xLinePath.lineTo(xMark, chartEndY);
                                if (i < 3 && yearsAllDataList.get(totalTime * i / 6).length() > 11) {
                                    canvas.drawText(yearsAllDataList.get(totalTime * i / 6).substring(11), xMark, mHeight - dip2px(10), paintYearText);
                                }
                            }
                        }

                    } else if (value == totalTime && yearsAllDataList.size() == totalTime) {
                        // Full-resolution layout: with value equal to totalTime, one third of the
                        // period spans totalTime/3 indices, and the same four-mark pattern uses
                        // that step.
                        if (xTxt >= 0 && xTxt < totalTime / 3) {
                            for (int i = 0; i < 4; i++) {
                                float xMark = paddingLift + intervalWith * (xTxt + totalTime * i / 3);
                                xLinePath.moveTo(xMark, paddingTop);
                                xLinePath.lineTo(xMark, chartEndY);
                                if (i < 3 && yearsAllDataList.get(xTxt + totalTime * i / 3).length() > 11) {
                                    canvas.drawText(yearsAllDataList.get(xTxt + totalTime * i / 3).substring(11), xMark, mHeight - dip2px(10), paintYearText);
                                }
                            }

                        } else if (xTxt >= totalTime / 3 && xTxt < totalTime / 3 * 2) {
                            // Same shift as in the half layout, one or two steps back, with
                            // totalTime/3 as the step.
                            for (int i = 0; i < 4; i++) {
                                float xMark = paddingLift + intervalWith * (xTxt - totalTime / 3 + totalTime * i / 3);
                                xLinePath.moveTo(xMark, paddingTop);
                                xLinePath.lineTo(xMark, chartEndY);
                                if (i < 3 && yearsAllDataList.get(xTxt - totalTime / 3 + totalTime * i / 3).length() > 11) {
                                    canvas.drawText(yearsAllDataList.get(xTxt - totalTime / 3 + totalTime * i / 3).substring(11), xMark, mHeight - dip2px(10), paintYearText);
                                }
                            }

                        } else if (xTxt >= totalTime / 3 * 2 && xTxt < totalTime) {
                            for (int i = 0; i < 4; i++) {
                                float xMark = paddingLift + intervalWith * (xTxt - totalTime / 3 * 2 + totalTime * i / 3);
                                xLinePath.moveTo(xMark, paddingTop);
                                xLinePath.lineTo(xMark, chartEndY);
                                if (i < 3 && yearsAllDataList.get(xTxt - totalTime / 3 * 2 + totalTime * i / 3).length() > 11) {
                                    canvas.drawText(yearsAllDataList.get(xTxt - totalTime / 3 * 2 + totalTime * i / 3).substring(11), xMark, mHeight - dip2px(10), paintYearText);
                                }
                            }

                        } else if (xTxt == totalTime) {
                            for (int i = 0; i < 4; i++) {
                                float xMark = paddingLift + intervalWith * (totalTime * i / 3);
                                xLinePath.moveTo(xMark, paddingTop);
                                xLinePath.lineTo(xMark, chartEndY);
                                if (i < 3 && yearsAllDataList.get(totalTime * i / 3).length() > 11) {
                                    canvas.drawText(yearsAllDataList.get(totalTime * i / 3).substring(11), xMark, mHeight - dip2px(10), paintYearText);
                                }
                            }
                        }
                    }

                    // All vertical mark lines are collected in one path and stroked once with the
                    // grid paint.
                    canvas.drawPath(xLinePath, paintLine);
                    canvas.drawPath(xBgLinePath, paintDottedLineWhite);
                }
                Path xRightPath = new Path();
                Path xLeftPath = new Path();
                // Dotted vertical line at the last data point, index size - 1.
                xRightPath.moveTo(paddingLift + intervalWith * (lineDataList.size() - 1), paddingTop);
                xRightPath.lineTo(paddingLift + intervalWith * (lineDataList.size() - 1), chartEndY);
                canvas.drawPath(xRightPath, paintDottedLineWhite);
                // Solid white line at index size/3*4 - 1 using integer division, e.g. 599 for 450
                // points, one interval before the grid's right end at 600.
                xLeftPath.moveTo(paddingLift + intervalWith * (lineDataList.size() / 3 * 4 - 1), paddingTop);
                xLeftPath.lineTo(paddingLift + intervalWith * (lineDataList.size() / 3 * 4 - 1), chartEndY);
                canvas.drawPath(xLeftPath, paintLineWhite);

                // The caption's x is size × 7/6 intervals, halfway between the data end (size) and
                // the grid end (size × 4/3), minus 1px, and it sits 2dp above paddingTop. The
                // values 900, 1800 and 3600 pick their own strings; any other value uses the
                // default string.
                switch (totalTime) {
                    case 900:
                        canvas.drawText(getContext().getResources().getString(R.string.trade_duration_5m), paddingLift + intervalWith * lineDataList.size() / 6f * 7f - 1, paddingTop - dip2px(2), paintDurationText);
                        break;
                    case 1800:
                        canvas.drawText(getContext().getResources().getString(R.string.trade_duration_10m), paddingLift + intervalWith * lineDataList.size() / 6f * 7f - 1, paddingTop - dip2px(2), paintDurationText);
                        break;
                    case 3600:
                        canvas.drawText(getContext().getResources().getString(R.string.trade_duration_20m), paddingLift + intervalWith * lineDataList.size() / 6f * 7f - 1, paddingTop - dip2px(2), paintDurationText);
                        break;

                    default:
                        canvas.drawText(getContext().getResources().getString(R.string.trade_duration_100s), paddingLift + intervalWith * lineDataList.size() / 6f * 7f - 1, paddingTop - dip2px(2), paintDurationText);
                        break;
                }

                Path lineBluePath = new Path();//定义蓝色折线路径
                Path bgPath = new Path();//定义底部填充的路径
                // isStartXY turns the first plotted point into a moveTo and every later one into a
                // lineTo, so skipped entries are bridged by a straight segment.
                boolean isStartXY = false;
                for (int i = 0; i < listsize; i++) {
                    // In the flat cases each non-blank point is placed on one edge and bgPath
                    // stays empty, so no fill area is built.
                    if (maxLineData == minLineData && maxLineData == 0) {
                        if (!AppUtils.isBlank(lineDataList.get(i))) {
                            if (isStartXY) {
                                lineBluePath.lineTo(paddingLift + intervalWith * i, chartEndY);

                            } else {
                                isStartXY = true;
                                lineBluePath.moveTo(paddingLift + intervalWith * i, chartEndY);
                            }
                        }
                    } else if (maxLineData == minLineData && maxLineData != 0) {
                        if (maxLineData > 0) {
                            if (!AppUtils.isBlank(lineDataList.get(i))) {
                                if (isStartXY) {
                                    lineBluePath.lineTo(paddingLift + intervalWith * i, chartStartY);
                                } else {
                                    isStartXY = true;
                                    lineBluePath.moveTo(paddingLift + intervalWith * i, chartStartY);
                                }
                            }
                        } else {
                            if (!AppUtils.isBlank(lineDataList.get(i))) {
                                if (isStartXY) {
                                    lineBluePath.lineTo(paddingLift + intervalWith * i, chartEndY);
                                } else {
                                    isStartXY = true;
                                    lineBluePath.moveTo(paddingLift + intervalWith * i, chartEndY);
                                }
                            }
                        }
                    } else {
                        //计算Y坐标
                        if (!AppUtils.isNumeric(lineDataList.get(i)))
                            continue;
                        // Normal case: y is interpolated so that min sits on chartEndY and max
                        // sits on chartStartY.
                        float totalData = maxLineData - minLineData;                //数据范围
                        float everyData = AppUtils.parseFloatSafe(lineDataList.get(i)) - minLineData;    //每个点数据所占有的分量
                        // For example, chartStartY 60, chartEndY 540, min 100, max 110 and value
                        // 105 give 540 − 480 × 0.5 = 300.
                        float dataY = chartEndY - (chartEndY - chartStartY) * (everyData / totalData);
                        if (isStartXY) {
                            bgPath.lineTo(paddingLift + intervalWith * i, dataY);
                            lineBluePath.lineTo(paddingLift + intervalWith * i, dataY);
                        } else {
                            isStartXY = true;
                            lineBluePath.moveTo(paddingLift + intervalWith * i, dataY);
                            // The fill starts on the baseline below the first point and rises to
                            // it, so the outline begins at the bottom.
                            bgPath.moveTo(paddingLift + intervalWith * i, chartEndY);
                            bgPath.lineTo(paddingLift + intervalWith * i, dataY);
                            // The gradient is recreated on every draw, from this first point's y
                            // down to the bottom.
                            bgGradient = new LinearGradient(0, dataY - 0, 0, chartEndY,
                                    mContext.getResources().getColor(R.color.color_trade_blue),
                                    mContext.getResources().getColor(R.color.color_trade_blue),
                                    Shader.TileMode.CLAMP);
                        }
                    }
                }
                canvas.drawPath(lineBluePath, paintBlueLine);
                // Dropping to the baseline below the last index and closing back to the start
                // completes the area under the line.
                bgPath.lineTo(paddingLift + intervalWith * (lineDataList.size() - 1), chartEndY);
                bgPath.close();
                zxbPaint.setShader(bgGradient);
                canvas.drawPath(bgPath, zxbPaint);


                //画红色实线
                if (redList != null && redList.size() > 0 && redDataList != null && redDataList.size() > 0
                        && redTypeList != null && redTypeList.size() > 0 && redRealOrDemoList != null && redRealOrDemoList.size() > 0
                        && redList.size() == redDataList.size() && redList.size() == redTypeList.size()
                        && redList.size() == redRealOrDemoList.size()) {
                    // Every red segment goes into this one path, which is stroked after the loop;
                    // dots and text are drawn at once.
                    Path redPath = new Path();

                    for (int i = 0; i < redList.size(); i++) {
                        // Only entries for the current mode are drawn: "2" when isDemo is true and
                        // "1" otherwise.
                        if ((isDemo && AppUtils.stringEquals("2", redRealOrDemoList.get(i))) || (!isDemo && AppUtils.stringEquals("1", redRealOrDemoList.get(i)))) {
                            if (yearsDataList != null && yearsDataList.size() > 0
                                    && !AppUtils.isBlank(yearsDataList.get(0))
                                    && !AppUtils.isBlank(yearsDataList.get(yearsDataList.size() - 1))
                                    && !AppUtils.isBlank(redTypeList.get(i))) {
                                // The last sampled time in yearsDataList serves as now; when the
                                // list size is divisible by 3, it is the list's final time.
                                long newPosition = AppUtils.parseDateToMillis(yearsDataList.get(yearsDataList.size() - 1)) / 1000;
                                // The marker time is parsed as a long and divided by 1000, so it
                                // can be compared with the other /1000 values.
                                long currentRedPosition = Long.parseLong(redList.get(i)) / 1000;
                                long redExpirationPosition = 0;
                                // The type sets the segment length; an unknown type leaves 0 and
                                // gives a zero-length segment.
                                switch (redTypeList.get(i)) {
                                    case "1":
                                        redExpirationPosition = 60;
                                        break;
                                    case "2":
                                        redExpirationPosition = 180;
                                        break;
                                    case "3":
                                        redExpirationPosition = 300;
                                        break;
                                }

                                // A marker is drawn only while its start plus its length is later
                                // than now: start 1000, type "2" (180) and now 1150 give 1180 >
                                // 1150, so it is shown.
                                if (currentRedPosition + redExpirationPosition > newPosition) {
                                    if (yearsAllDataList != null && yearsAllDataList.size() > 0) {
                                        for (int j = 0; j < yearsAllDataList.size(); j++) {
                                            // The marker must equal a point's parsed time as text,
                                            // and only the first matching point is used, because
                                            // of the break below.
                                            if (AppUtils.stringEquals(String.valueOf(AppUtils.parseDateToMillis(yearsAllDataList.get(j))), redList.get(i))) {
                                                // Time units per index, using long division, e.g.
                                                // 900/450 = 2; the segment then spans length/2
                                                // intervals, so a length of 180 covers 90 intervals.
                                                long redExpirationPositionIndex = totalTime / value;

                                                float everyRedData = maxLineData - minLineData;
                                                // k counts points from the end. Because setValues
                                                // makes yearsAllDataList and lineDataList the same
                                                // size, both xRed and the value read below resolve
                                                // to index j.
                                                int k = yearsAllDataList.size() - j - 1;
                                                Log.i(TAG, "l2: " + k + "      lineDataList.size(): "+lineDataList.size());
                                                float yRedData;
                                                float xRed = paddingLift + lineDataList.size() * intervalWith - (k + 1) * intervalWith;
                                                float redValue = AppUtils.parseFloatSafe(lineDataList.get(lineDataList.size() - k - 1)) - minLineData;    //每个点数据所占有的分量
                                                // Uses the same mapping as the blue line, so the dot
                                                // sits on the line at that point.
                                                yRedData = chartEndY - (chartEndY - chartStartY) * (redValue / everyRedData);
                                                redPath.moveTo(xRed, yRedData);
                                                redPath.lineTo(xRed + intervalWith * (redExpirationPosition / redExpirationPositionIndex), yRedData);

                                                //画圆点
                                                canvas.drawCircle(xRed, yRedData, dip2px(2), paintRedCircle);
                                                canvas.drawCircle(xRed + intervalWith * (redExpirationPosition / redExpirationPositionIndex), yRedData, dip2px(2), paintRedCircle);

                                                //画数字
                                                String redNum;
                                                redNum = redDataList.get(i);
                                                // The second amount is redNum scaled by (100 +
                                                // symbol)/100 in BigDecimal: symbol 5 and redNum
                                                // "200" give 1.05 × 200 = 210.0 before
                                                // stripTrailingZeros. A redNum that is not a number
                                                // throws NumberFormatException into the catch.
                                                double redNum2 = BigDecimal.valueOf((100.0 + symbol) / 100.0).multiply(BigDecimal.valueOf((Double.valueOf(redNum)))).doubleValue();
                                                // For 900, 1800 and 3600, both amounts are joined
                                                // with " ~ " and drawn at the segment's midpoint x
                                                // in shrinking text; for any other value the entry
                                                // amount is drawn at the start and the scaled amount
                                                // at the end.
                                                switch (totalTime) {
                                                    case 900:
                                                        canvas.drawText(getContext().getResources().getString(R.string.common_money) + redNum + " ~ " + getContext().getResources().getString(R.string.common_money) + AppUtils.stripTrailingZeros(String.valueOf(redNum2)), xRed + intervalWith * (redExpirationPosition / redExpirationPositionIndex) / 2, yRedData - dip2px(4), paintRedText15);
                                                        break;
                                                    case 1800:
                                                        canvas.drawText(getContext().getResources().getString(R.string.common_money) + redNum + " ~ " + getContext().getResources().getString(R.string.common_money) + AppUtils.stripTrailingZeros(String.valueOf(redNum2)), xRed + intervalWith * (redExpirationPosition / redExpirationPositionIndex) / 2, yRedData - dip2px(4), paintRedText30);
                                                        break;
                                                    case 3600:
                                                        canvas.drawText(getContext().getResources().getString(R.string.common_money) + redNum + " ~ " + getContext().getResources().getString(R.string.common_money) + AppUtils.stripTrailingZeros(String.valueOf(redNum2)), xRed + intervalWith * (redExpirationPosition / redExpirationPositionIndex) / 2, yRedData - dip2px(4), paintRedText60);
                                                        break;
                                                    default:
                                                        canvas.drawText(getContext().getResources().getString(R.string.common_money) + redNum, xRed, yRedData - dip2px(4), paintRedText);
                                                        canvas.drawText(getContext().getResources().getString(R.string.common_money) + AppUtils.stripTrailingZeros(String.valueOf(redNum2)), xRed + intervalWith * (redExpirationPosition / redExpirationPositionIndex), yRedData - dip2px(4), paintRedText);
                                                        break;
                                                }
                                                break;

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Stroked once after all entries, so every live red segment is drawn in a
                    // single call.
                    canvas.drawPath(redPath, paintRedLine);
                }

                //画绿色实线
                if (greenList != null && greenList.size() > 0 && greenDataList != null && greenDataList.size() > 0
                        && greenTypeList != null && greenTypeList.size() > 0 && greenRealOrDemoList != null && greenRealOrDemoList.size() > 0
                        && greenList.size() == greenDataList.size() && greenList.size() == greenTypeList.size()
                        && greenList.size() == greenRealOrDemoList.size()) {
                    // Green markers repeat the red logic with the green lists and paints; they are
                    // drawn after red, so green covers red where the two overlap.
                    Path greenPath = new Path();
                    for (int i = 0; i < greenList.size(); i++) {
                        if ((isDemo && AppUtils.stringEquals("2", greenRealOrDemoList.get(i))) || (!isDemo && AppUtils.stringEquals("1", greenRealOrDemoList.get(i)))) {
                            if (yearsDataList != null && yearsDataList.size() > 0
                                    && !AppUtils.isBlank(yearsDataList.get(0))
                                    && !AppUtils.isBlank(yearsDataList.get(yearsDataList.size() - 1))
                                    && !AppUtils.isBlank(greenTypeList.get(i))) {
                                long newPosition = AppUtils.parseDateToMillis(yearsDataList.get(yearsDataList.size() - 1)) / 1000;
                                long currentGreenPosition = Long.parseLong(greenList.get(i)) / 1000;
                                long greenExpirationPosition = 0;
                                switch (greenTypeList.get(i)) {
                                    case "1":
                                        greenExpirationPosition = 60;
                                        break;
                                    case "2":
                                        greenExpirationPosition = 180;
                                        break;
                                    case "3":
                                        greenExpirationPosition = 300;
                                        break;
                                }

                                if (currentGreenPosition + greenExpirationPosition > newPosition) {
                                    for (int j = 0; j < yearsAllDataList.size(); j++) {
                                        if (AppUtils.stringEquals(String.valueOf(AppUtils.parseDateToMillis(yearsAllDataList.get(j))), greenList.get(i))) {
                                            long greenExpirationPositionIndex = totalTime / value;

                                            float everyGreenData = maxLineData - minLineData;
                                            int k = yearsAllDataList.size() - j - 1;
                                            float yGreenData;
                                            float xGreen = paddingLift + lineDataList.size() * intervalWith - (k + 1) * intervalWith;
                                            float greenValue = AppUtils.parseFloatSafe(lineDataList.get(lineDataList.size() - k - 1)) - minLineData;    //每个点数据所占有的分量
                                            yGreenData = chartEndY - (chartEndY - chartStartY) * (greenValue / everyGreenData);
                                            greenPath.moveTo(xGreen, yGreenData);
                                            greenPath.lineTo(xGreen + intervalWith * (greenExpirationPosition / greenExpirationPositionIndex), yGreenData);

                                            //画圆点
                                            canvas.drawCircle(xGreen, yGreenData, dip2px(2), paintGreenCircle);
                                            canvas.drawCircle(xGreen + intervalWith * (greenExpirationPosition / greenExpirationPositionIndex), yGreenData, dip2px(2), paintGreenCircle);

                                            //画数字
                                            String greenNum;
                                            greenNum = greenDataList.get(i);
                                            // Same (100 + symbol)/100 scaling as the red amounts.
                                            double greenNum2 = BigDecimal.valueOf((100.0 + symbol) / 100.0).multiply(BigDecimal.valueOf((Double.valueOf(greenNum)))).doubleValue();
                                            switch (totalTime) {
                                                case 900:
                                                    canvas.drawText(getContext().getResources().getString(R.string.common_money) + greenNum + " ~ " + getContext().getResources().getString(R.string.common_money) + AppUtils.stripTrailingZeros(String.valueOf(greenNum2)), xGreen + intervalWith * (greenExpirationPosition / greenExpirationPositionIndex) / 2, yGreenData - dip2px(4), paintGreentext15);
                                                    break;
                                                case 1800:
                                                    canvas.drawText(getContext().getResources().getString(R.string.common_money) + greenNum + " ~ " + getContext().getResources().getString(R.string.common_money) + AppUtils.stripTrailingZeros(String.valueOf(greenNum2)), xGreen + intervalWith * (greenExpirationPosition / greenExpirationPositionIndex) / 2, yGreenData - dip2px(4), paintGreentext30);
                                                    break;
                                                case 3600:
                                                    canvas.drawText(getContext().getResources().getString(R.string.common_money) + greenNum + " ~ " + getContext().getResources().getString(R.string.common_money) + AppUtils.stripTrailingZeros(String.valueOf(greenNum2)), xGreen + intervalWith * (greenExpirationPosition / greenExpirationPositionIndex) / 2, yGreenData - dip2px(4), paintGreentext60);
                                                    break;
                                                default:
                                                    canvas.drawText(getContext().getResources().getString(R.string.common_money) + greenNum, xGreen, yGreenData - dip2px(4), paintGreentext);
                                                    canvas.drawText(getContext().getResources().getString(R.string.common_money) + AppUtils.stripTrailingZeros(String.valueOf(greenNum2)), xGreen + intervalWith * (greenExpirationPosition / greenExpirationPositionIndex), yGreenData - dip2px(4), paintGreentext);
                                                    break;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    canvas.drawPath(greenPath, paintGreenLine);
                }
            }
        } catch (Exception e) {
            // Reports any exception thrown while drawing; whatever reached the canvas before the
            // failure stays as it is.
            onDataErrorListener.onError();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Size and background are updated only when the bounds change; onDraw reads mWidth and
        // mHeight on every frame.
        if (changed) {
            mWidth = right - left;
            mHeight = bottom - top;
            setBackgroundColor(backGroundColor);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

    }

    public void startAnim() {
    }

    /**
     * Replaces the animator that animStart cancels and restarts; the animator started in initPaint
     * is not stopped here.
     */
    public void setAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }

    /**
     * @param list 填充折线图的数据
     */
    public void setValues(ArrayList<String> list, ArrayList<String> yearsList,
                          ArrayList<String> greenValueList, ArrayList<String> redValueList, ArrayList<String> greenList, ArrayList<String> redList,
                          ArrayList<String> greenTypeList, ArrayList<String> redTypeList, ArrayList<String> greenRealOrDemo, ArrayList<String> redRealOrDemo,
                          double symbol, int value, boolean polling, int totalTime, boolean isDemo, int expirationPosition) {
        // Data is accepted only when points and times are non-empty, equal in size and equal to
        // value; anything else goes to onError and leaves the previous data in place.
        if (list != null && list.size() > 0 && yearsList != null && yearsList.size() > 0 && list.size() == yearsList.size() && list.size() == value) {
            ArrayList<String> yearsList2 = new ArrayList<>();
            // Samples the time at the end of each third, at indices size/3−1, 2×size/3−1 and
            // 3×(size/3)−1: 450 gives 149, 299 and 449, while 10 gives 2, 5 and 8. Fewer than
            // three entries make the first index −1, which ArrayList rejects.
            for (int i = 0; i < 3; i++) {
                yearsList2.add(String.valueOf(yearsList.get(((i + 1) * (yearsList.size() / 3)) - 1)));
            }
            int intervalTime = totalTime / 300;
            ArrayList<String> greenList2 = new ArrayList<>();
            ArrayList<String> redList2 = new ArrayList<>();
            // Polling clears the anchor, so it is re-seeded below from this batch's last time.
            if (polling) {
                InitialTime = "";
            }
            // The lists are stored by reference, so later changes the caller makes to them show up
            // on the next draw.
            lineDataList = list;
            yearsDataList = yearsList2;
            yearsAllDataList = yearsList;
            this.value = value;
            this.totalTime = totalTime;
            this.symbol = symbol;
            this.isDemo = isDemo;
            this.expirationPosition = expirationPosition;
            String lastTime = yearsList.get(yearsList.size() - 1);
            if (!AppUtils.isBlank(lastTime)) {
                // The anchor moves forward by at most one totalTime per call. With anchor 1000 and
                // totalTime 900, a last time of 2000 moves it to 1900, and a last time of 3000
                // also moves it only to 1900 in this call.
                long lastTime2 = AppUtils.parseDateToMillis(lastTime) / 1000;
                if (!AppUtils.isBlank(InitialTime)) {
                    if (Long.valueOf(InitialTime) + totalTime < lastTime2) {
                        lastTime2 = Long.valueOf(InitialTime) + totalTime;
                        InitialTime = String.valueOf(lastTime2);
                    }
                } else {
                    // With no anchor set, this batch's last time becomes the anchor.
                    InitialTime = String.valueOf(lastTime2);
                }

            }

            // The red lists are kept only as a complete set of equal size; otherwise they become
            // empty lists, which onDraw skips.
            if (redList != null && redList.size() > 0 && redValueList != null && redValueList.size() > 0
                    && redTypeList != null && redTypeList.size() > 0 && redRealOrDemo != null && redRealOrDemo.size() > 0
                    && redList.size() == redValueList.size() && redList.size() == redTypeList.size()
                    && redList.size() == redRealOrDemo.size()) {
                this.redList = redList;
                this.redTypeList = redTypeList;
                this.redDataList = redValueList;
                this.redRealOrDemoList = redRealOrDemo;
            } else {
                this.redList = new ArrayList<String>();
                this.redTypeList = new ArrayList<String>();
                this.redDataList = new ArrayList<String>();
                this.redRealOrDemoList = new ArrayList<String>();
            }

            // The green lists follow the same all-or-nothing rule.
            if (greenList != null && greenList.size() > 0 && greenValueList != null && greenValueList.size() > 0
                    && greenTypeList != null && greenTypeList.size() > 0 && greenRealOrDemo != null && greenRealOrDemo.size() > 0
                    && greenList.size() == greenValueList.size() && greenList.size() == greenTypeList.size()
                    && greenList.size() == greenRealOrDemo.size()) {
                this.greenList = greenList;
                this.greenTypeList = greenTypeList;
                this.greenDataList = greenValueList;
                this.greenRealOrDemoList = greenRealOrDemo;
            } else {
                this.greenList = new ArrayList<String>();
                this.greenTypeList = new ArrayList<String>();
                this.greenDataList = new ArrayList<String>();
                this.greenRealOrDemoList = new ArrayList<String>();
            }
            //刷新
            postInvalidate();
        } else {
            // Rejected input leaves every stored field unchanged, including InitialTime.
            onDataErrorListener.onError();
        }
    }

    public void setOnDataErrorListener(OnDataErrorListener listener) {
        this.onDataErrorListener = listener;
    }

    /**
     * Callback for input that setValues rejects and for exceptions thrown inside onDraw.
     */
    public interface OnDataErrorListener {
        /**
         * 发生异常
         */
        void onError();
    }

    public int sp2px(int sp) {
        // Uses scaledDensity, so the result follows the user's font size setting: 8sp at
        // scaledDensity 3.3 gives 26.4 + 0.5, which becomes 26.
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
