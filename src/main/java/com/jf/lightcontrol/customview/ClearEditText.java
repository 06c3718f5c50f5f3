/*
 * EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. The icon is shown or hidden by swapping the right
 * compound drawable, so that drawable's presence is the only visibility state, and onTouchEvent
 * checks it before clearing. Focus changes and text changes each recompute visibility, and
 * optional callbacks pass focus and the trimmed text to the owner.
 */
package com.jf.lightcontrol.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.utils.SkinHelper;

/**
 * 有一个清除按钮的EditText 。
 * 重写了 TextWatcher、OnFocusChangeListener 的方法，还有 Callback 接口，用来编辑监听和焦点监听输入框。
 */



public class ClearEditText extends EditText implements
       View.OnFocusChangeListener, TextWatcher {

    /**
     * Kept even while hidden so it can be put back. It comes from the XML right drawable, or from
     * the skin default when none is set.
     */
    private Drawable mClearDrawable;
    private EditableCallback editableCallback;
    private FocusChangeCallback focusChangeCallback;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setEditableCallback(EditableCallback editableCallback) {

        this.editableCallback = editableCallback;

    }

    public interface EditableCallback {
        void editableNull(String phoneContent);
    }

    public void setFocusChangeCallback(FocusChangeCallback focusChangeCallback) {

        this.focusChangeCallback = focusChangeCallback;

    }

    public interface FocusChangeCallback {
        void onFocusChange(Boolean foucs);
    }


    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = SkinHelper.getDrawable(R.drawable.search_clear_normal);

        }
        // setCompoundDrawables draws using the drawable's own bounds, so without this the icon
        // would have zero size and never appear.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认不显示清除按钮
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟它
     * 当我们按下的位置在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度
     * 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP :
                // The right drawable is null while the icon is hidden, so a tap in that area
                // clears nothing then.
                if (getCompoundDrawables()[2] != null) {

                    // Example: width 400, paddingRight 12, and an icon 40 wide with no drawable
                    // padding give a total right padding of 52, so any x between 348 and 388
                    // clears the text; y is not checked.
                    boolean touchable = event.getX() > (getWidth()
                            - getTotalPaddingRight())
                            && (event.getX() < ((getWidth() - getPaddingRight())));

                    if (touchable) {
                        this.setText("");
                    }
                }
                break;
        }
        // The event still reaches the superclass, so the tap also places the cursor and keeps
        // normal focus handling.
        return super.onTouchEvent(event);
    }
    /**
     * Mirrors focus so that onTextChanged does not show the icon for text set while the field is
     * unfocused.
     */
    private boolean hasFoucs ;

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
            setSelection(getText().length());

        } else {
            setClearIconVisible(false);
        }
        if(focusChangeCallback != null){
            focusChangeCallback.onFocusChange(hasFoucs);

        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if(hasFoucs){

            setClearIconVisible(s.length() > 0);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(editableCallback != null){
            // Fires after every edit with the trimmed text, including the empty text after a clear
            // tap, not only when the field is empty.
            editableCallback.editableNull(this.getText().toString().trim());
        }
    }
}
