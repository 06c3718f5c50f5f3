package com.jf.lightcontrol.utils;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Clickable parts of a TextView's text, with their own normal and pressed colours.
 */
public class SpannableUtils {

    public interface SpanOnClickListener {
        /** @param span the clicked text, position the index of its SpanBean */
        void onClick(String span, int position);
    }

    public static class SpanBean {
        private final int start;
        private final int end;
        private final ClickSpan span;

        public SpanBean(int start, int end, ClickSpan span) {
            this.start = start;
            this.end = end;
            this.span = span;
        }
    }

    public static class ClickSpan extends ClickableSpan {
        private final Builder b;
        private boolean pressed;
        private String text;
        private int position;

        private ClickSpan(Builder b) {
            this.b = b;
        }

        @Override
        public void onClick(View widget) {
            b.listener.onClick(text, position);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(pressed ? b.pressedTextColor : b.normalTextColor);
            ds.bgColor = pressed ? b.pressedBgColor : Color.TRANSPARENT;
        }

        public static class Builder {
            private final SpanOnClickListener listener;
            private int pressedBgColor = Color.TRANSPARENT;
            private int normalTextColor = Color.BLUE;
            private int pressedTextColor = Color.BLUE;

            public Builder(SpanOnClickListener listener) {
                this.listener = listener;
            }

            public Builder pressedBgColor(int color) {
                pressedBgColor = color;
                return this;
            }

            public Builder normalTextColor(int color) {
                normalTextColor = color;
                return this;
            }

            public Builder pressedTextColor(int color) {
                pressedTextColor = color;
                return this;
            }

            public ClickSpan build() {
                return new ClickSpan(this);
            }
        }
    }

    public static void setSpannable(TextView textView, String text, List<SpanBean> spans) {
        SpannableString ss = new SpannableString(text);
        for (int i = 0; i < spans.size(); i++) {
            SpanBean bean = spans.get(i);
            bean.span.text = text.substring(bean.start, bean.end);
            bean.span.position = i;
            ss.setSpan(bean.span, bean.start, bean.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(new PressMovementMethod());
    }

    /** LinkMovementMethod that also marks the touched span as pressed while the finger is down. */
    private static class PressMovementMethod extends LinkMovementMethod {
        private ClickSpan pressed;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                Layout layout = widget.getLayout();
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                ClickSpan[] found = buffer.getSpans(off, off, ClickSpan.class);
                pressed = found.length > 0 ? found[0] : null;
                if (pressed != null) pressed.pressed = true;
                widget.invalidate();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pressed != null) {
                pressed.pressed = false;
                pressed = null;
                widget.invalidate();
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
