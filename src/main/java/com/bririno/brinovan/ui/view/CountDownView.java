/*
 * Draws a countdown ring with the remaining time as mm:ss in its centre. setValues validates and
 * stores a total and a remaining count of seconds, then posts a redraw. onDraw turns the ratio
 * into a blue arc from the top and a white arc for the rest. onLayout records the view size that
 * onDraw uses, and setDraw switches drawing off or on without touching the stored values. Invalid
 * input goes to the OnDataErrorListener instead.
 */
package com.bririno.brinovan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CountDownView extends View {
    private Context mContext;
    private OnDownClickListener onDownClickListener;
    private OnDataErrorListener onDataErrorListener;
    /**
     * 总时间、目前剩余时间、背景颜色
     */
    private int allTime = -1, realTime, backGroundColor = Color.parseColor("#283764");
    private Paint paintCircleWhite;
    private Paint paintCircleBlue;
    private Paint paintTimeText;

    /**
     * 控件的高度、宽度
     */
    private int mHeight, mWidth;
    /**
     * false after setDraw(false): nothing is drawn until the next accepted setValues.
     */
    private boolean draw = true;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CountDownView(Context context) {
        this(context, null);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 构造方法
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 默认样式
     */
    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initPaint();
    }

    /**
     * 计算出来字符串的高度
     *
     * @param paint 文本对象
     * @param text  显示文本
     * @return 文本高度
     */
    private int getTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * 获取字符串长度
     *
     * @param paint 文本对象
     * @param text  显示文本
     * @return 文本长度
     */
    private int getTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /**
     * 初始化画笔文本
     */
    private void initPaint() {
        // Two stroke paints 2dp wide draw the ring parts, and a filled, centre-aligned 16sp white
        // paint draws the time, so drawText's x is the text's midpoint.
        paintCircleWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCircleWhite.setColor(Color.parseColor("#FFFFFF"));
        paintCircleWhite.setStrokeWidth(dip2px(2));
        paintCircleWhite.setStyle(Paint.Style.STROKE);
        paintCircleBlue = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCircleBlue.setColor(Color.parseColor("#049FF8"));
        paintCircleBlue.setStrokeWidth(dip2px(2));
        paintCircleBlue.setStyle(Paint.Style.STROKE);
        paintTimeText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTimeText.setColor(Color.parseColor("#FFFFFF"));
        paintTimeText.setStrokeWidth(dip2px(2));
        paintTimeText.setTextSize(sp2px(16));
        paintTimeText.setStyle(Paint.Style.FILL);
        paintTimeText.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 根据手机的分辨率将 dp 转化为 px(像素)
     *
     * @param pxValue dp值
     * @return px值
     */
    public int dip2px(int pxValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 2dp gives 5.5
        // + 0.5 = 6 px.
        return (int) (pxValue * scale + 0.5);
    }

    /**
     * 根据手机的分辨率将 sp 转化为 px(像素)
     *
     * @param pxValue sp值
     * @return px值
     */
    public int sp2px(int pxValue) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the text follows the user's font size setting as well as screen
        // density.
        return (int) (pxValue * scale + 0.5f);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (!draw) {
            return;
        }
        // Sizes at or below 60dp are raised to 60dp for drawing only; this changes the stored
        // fields, not the view's measured size.
        if (mHeight <= dip2px(60)) {
            mHeight = dip2px(60);
        }
        if (mWidth <= dip2px(60)) {
            mWidth = dip2px(60);
        }
        // Canvas angles start at 3 o'clock, so rotating by -90 about the centre makes angle 0
        // point to 12 o'clock.
        canvas.rotate(-90f, mWidth / 2, mHeight / 2);
        if (allTime != -1) {
            if (realTime > 0) {
                // The blue sweep is the remaining share of a full turn: allTime 60 and realTime 15
                // give 90 degrees of blue from the top, and the white arc covers the other 270.
                double angle = (realTime / (double) allTime * 360);
                // Insetting the rect by 2dp, the stroke width, keeps the stroke inside the view's
                // bounds.
                RectF rectFWhite = new RectF(dip2px(2), dip2px(2), mWidth - dip2px(2), mHeight - dip2px(2));
                canvas.drawArc(rectFWhite, 0, (float) angle, false, paintCircleBlue);
                RectF rectFBlue = new RectF(dip2px(2), dip2px(2), mWidth - dip2px(2), mHeight - dip2px(2));
                canvas.drawArc(rectFBlue, (float) angle, (float) (360 - angle), false, paintCircleWhite);
            } else {
                // With no time left the whole ring is white.
                RectF rectF = new RectF(dip2px(2), dip2px(2), mWidth - dip2px(2), mHeight - dip2px(2));
                canvas.drawArc(rectF, 0, 360, false, paintCircleWhite);
            }
            // Rotating back by 90 draws the text upright.
            canvas.rotate(90f, mWidth / 2, mHeight / 2);
            Paint.FontMetrics fontMetrics = paintTimeText.getFontMetrics();
            // The offset from the vertical centre to the baseline that centres the text's full
            // font height: half of bottom minus top, less bottom.
            float distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float baseTimeLine = mHeight / 2 + distance;
            // realTime is split into minutes and seconds: 125 gives 2 and 5, shown as 02:05.
            // Minutes of 10 or more get no leading zero, so 600 shows 10:00.
            int timeTextMinute = realTime / 60;
            int timeTextSec = realTime % 60;
            String timeTextStr;
            if (timeTextSec < 10) {
                timeTextStr = (timeTextMinute < 10 ? "0" : "") + timeTextMinute + ":0" + timeTextSec;
            } else {
                timeTextStr = (timeTextMinute < 10 ? "0" : "") + timeTextMinute + ":" + timeTextSec;
            }
            canvas.drawText(String.valueOf(timeTextStr), mWidth / 2, baseTimeLine, paintTimeText);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            // Size and background are refreshed only when the bounds change.
            mWidth = (right - left);
            mHeight = (bottom - top);
            setBackgroundColor(backGroundColor);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置数据错误监听器，传入的数据不合法时回调。
     *
     * @param onDataErrorListener 数据错误侦听器
     */
    public void setOnDataErrorListener(OnDataErrorListener onDataErrorListener) {
        this.onDataErrorListener = onDataErrorListener;
    }

    /**
     * 设置点击监听器。
     *
     * @param onDownClickListener 点击侦听器
     */
    public void setOnDownClickListener(OnDownClickListener onDownClickListener) {
        this.onDownClickListener = onDownClickListener;
    }

    /**
     * 设置值。
     *
     * @param allTime   设置总时间
     * @param realTime 设置实时时间
     */
    public void setValues(int allTime, int realTime) {
        // Accepts only allTime > 0 and 0 <= realTime <= allTime. Otherwise the error listener, if
        // set, is called and the previous values stay. postInvalidate allows calls from any thread.
        if (allTime > 0 && realTime >= 0 && allTime >= realTime) {
            this.allTime = allTime;
            this.realTime = realTime;
            this.draw = true;
            postInvalidate();
        } else if (onDataErrorListener != null) {
            onDataErrorListener.onError();
        }
    }

    /**
     * Stops (false) or resumes (true) drawing the ring and the time.
     */
    public void setDraw(boolean draw) {
        this.draw = draw;
        postInvalidate();
    }

    public interface OnDownClickListener {
        void onClick(int downNum, float x, float y);
    }

    public interface OnDataErrorListener {
        void onError();
    }
}
